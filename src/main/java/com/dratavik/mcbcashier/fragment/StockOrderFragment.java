/*
 * Lets the user pick goods for a batch and then submits the batch. `initData` fetches the batch's
 * goods into `goodsBeans`, fills the three-column grid, and builds a letter index. Tapping a grid
 * item appends it to `rightGoodsBeans`, which the right-hand list displays. That list's delete
 * icon removes the item and unselects it in the full list. Typing in the search box filters the
 * grid by title or head letter. Index taps set the search text, and the index's last slot opens a
 * popup with the remaining letters. Confirming serializes the selection, stores it locally, sends
 * it with the batch fields, and on success returns to `AddBatchFragment`.
 */
package com.dratavik.mcbcashier.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.SelectGoodsAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.view.pop.IndexPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StockOrderFragment extends MyBaseLazyFragment {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_goods_search)
    EditText etGoodsSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;

    @BindView(R.id.rv_goods_batch)
    RecyclerView rvGoodsBatch;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.rtv_ok)
    RoundTextView rtvOk;
    /**
     * Shows either the full `goodsBeans` list or a filtered copy of it. In both cases it holds the
     * same `GoodsBean` objects.
     */
    private SelectGoodsAdapter goodsAdapter;
    private BaseQuickAdapter indexAdapter;
    /**
     * Built directly over `rightGoodsBeans`, so adding to or removing from that list and then
     * notifying updates the right panel.
     */
    private BaseQuickAdapter goodsBatchAdapter;

    private BatchBean batchBean;
    /**
     * The full goods list from the server. It stays null until the fetch succeeds, and the search
     * watcher checks for that.
     */
    private List<GoodsBean> goodsBeans;
    /**
     * Index letters currently shown. Entry 0 is "全", and entry `indexMaxCount` is the "more" cell.
     * `otherIndexList` holds the letters offered in the popup. Both lists are created only when
     * the index overflows.
     */
    private List<String> indexList;
    private List<String> otherIndexList;
    /**
     * The index column shows at most this many letters, plus one extra cell that opens the popup.
     */
    private int indexMaxCount = 12;
    private List<GoodsBean> rightGoodsBeans = new ArrayList<>();
    /**
     * The highlighted index row. 0 is "全", meaning no filter.
     */
    private int indexPos = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_stock_order;
    }

    @Override
    protected void initView(View view) {

        tvTitle.setText("选择货品");

        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setAdapter(goodsAdapter = new SelectGoodsAdapter(R.layout.item_goods_select));
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                goodsAdapter.setPos(position);
                goodsAdapter.notifyDataSetChanged();

                // `position` refers to the adapter's current data, which may be the filtered list.
                // Its beans are the same objects as in `goodsBeans`, so `setSelected` also marks
                // the item in the full list.
                GoodsBean goodsBean = (GoodsBean) goodsAdapter.getData().get(position);
                // Tapping an item that is already selected adds nothing, so the right list never
                // holds duplicates.
                if (!rightGoodsBeans.contains(goodsBean)) {
                    goodsBean.setSelected(true);
                    rightGoodsBeans.add(goodsBean);
                    goodsBatchAdapter.notifyDataSetChanged();
                    goodsAdapter.notifyDataSetChanged();
                    setData();
                }
            }
        });

        //设置索引关键字
        rvIndex.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvIndex.setAdapter(indexAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_index1) {


            @Override
            protected void convert(@NonNull BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_title, s);

                holder.setVisible(R.id.tv_title, true);
                holder.setVisible(R.id.iv, false);
                holder.setVisible(R.id.line, true);

                RoundFrameLayout frameLayout = holder.findView(R.id.rfl);

                // Holders are reused, so every corner is reset before being set. Only the first
                // row gets rounded top corners, and only the last row gets rounded bottom corners.
                frameLayout.getDelegate().setCornerRadius_TL(0);
                frameLayout.getDelegate().setCornerRadius_TR(0);
                if (holder.getLayoutPosition() == 0) {
                    frameLayout.getDelegate().setCornerRadius_TL(8);
                    frameLayout.getDelegate().setCornerRadius_TR(8);
                }
                frameLayout.getDelegate().setCornerRadius_BL(0);
                frameLayout.getDelegate().setCornerRadius_BR(0);
                // `getItemCount` here is the capped override. With 20 letters, the last row is
                // position 12, not 19.
                if (getItemCount() - 1 == holder.getLayoutPosition()) {
                    frameLayout.getDelegate().setCornerRadius_BL(8);
                    frameLayout.getDelegate().setCornerRadius_BR(8);

                    holder.setVisible(R.id.line, false);

                    // When the list is capped, the last row (position 12) shows the icon instead
                    // of text. It is the cell that opens the popup.
                    if (indexMaxCount == holder.getLayoutPosition()) {
                        holder.setVisible(R.id.tv_title, false);
                        holder.setVisible(R.id.iv, true);
                    }
                }
                frameLayout.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (indexPos == holder.getLayoutPosition()) {
                    frameLayout.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                }

            }

            @Override
            public int getItemCount() {
                // Caps the row count. For example, 20 entries give 13 rows and 8 entries give 8
                // rows.
                return super.getItemCount() > indexMaxCount ? indexMaxCount + 1 : super.getItemCount();
            }
        });
        indexAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                String s = (String) indexAdapter.getData().get(position);

                // Position 12 opens the popup instead of filtering.
                if (position == indexMaxCount) {
                    //索引
                    showIndexPopupWindow();
                } else {
                    indexPos = position;
                    indexAdapter.notifyDataSetChanged();

                    // `setText("")` already fires the watcher's empty branch. The explicit call
                    // then repeats the same reset.
                    if (s.equals("全")) {
                        etGoodsSearch.setText("");
                        clearSearchText();
                    } else {
                        //设置搜索框
                        etGoodsSearch.setText(s);
                    }
                }
            }
        });

        //设置右侧已选商品
        rvGoodsBatch.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // `convert` binds nothing to the row.
        rvGoodsBatch.setAdapter(goodsBatchAdapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_goods_batch, rightGoodsBeans) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, GoodsBean goodsBean) {
            }
        });
        // Only the delete icon raises a child click.
        goodsBatchAdapter.addChildClickViewIds(R.id.iv_delete);
        goodsBatchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // `position` is an index into `rightGoodsBeans`, because the adapter wraps that
                // list.
                GoodsBean goodsBean = rightGoodsBeans.get(position);

                // Beans are matched by id to clear the selection mark in the full list. The loop
                // stops at the first match.
                for (GoodsBean bean : goodsBeans) {
                    if (bean.getId() == goodsBean.getId()) {
                        bean.setSelected(false);
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                rightGoodsBeans.remove(goodsBean);
                goodsBatchAdapter.notifyDataSetChanged();

                setData();

            }
        });

        // The `View` argument is ignored. The watcher reads `etGoodsSearch` directly.
        etGoodsSearch.addTextChangedListener(listener(etGoodsSearch));

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private TextWatcher listener(View v) {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String str = etGoodsSearch.getText().toString();
                // Empty text hides the clear button. Restoring the full list is done by
                // clearSearchText.
                if (TextUtils.isEmpty(str)) {
                    ivClear.setVisibility(View.GONE);
                    clearSearchText();
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    //开始筛选
                    if (goodsBeans != null) {
                        filterData(str);
                    }
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        };

    }

    /**
     * Substring match on the title, or the head letter. setList swaps in the filtered copy and
     * leaves goodsBeans untouched, so clearing the search can restore it.
     */
    private void filterData(String str) {
        // The match is case-sensitive. The title may contain the text anywhere, but the head
        // letter must equal it exactly.
        List<GoodsBean> list = new ArrayList<>();

        for (GoodsBean goodsBean : goodsBeans) {
            if (goodsBean.getTitle().contains(str) || str.equals(goodsBean.getHeadText())) {
                list.add(goodsBean);
            }
        }
        goodsAdapter.setList(list);
        goodsAdapter.notifyDataSetChanged();
    }


    private void showIndexPopupWindow() {

        IndexPopupWindow puw = new IndexPopupWindow(getActivity());
        puw.setList(otherIndexList);
        puw.setOnSelectListener(new IndexPopupWindow.OnSelectListener() {
            @Override
            public void onClick(String item, int pos) {

                // In the "全" state, the chosen letter is inserted at row 1. This shifts the old
                // row 11 into slot 12, which is hidden behind the icon, and that letter takes the
                // chosen one's place in the popup. For example, [全,a1..a11,b] becomes
                // [全,x,a1..a11,b] and a11 moves to the popup. This branch grows `indexList` by one
                // each time.
                if (indexPos == 0) {
                    indexPos = 1;

                    indexList.add(indexPos, item);
                    otherIndexList.set(pos, indexList.get(indexMaxCount));
                } else {
                    // Otherwise, row 1 and the chosen popup letter swap places.
                    indexPos = 1;

                    otherIndexList.set(pos, indexList.get(1));
                    indexList.set(1, item);
                }
                indexAdapter.setList(indexList);
                puw.setList(otherIndexList);
                etGoodsSearch.setText(item);
            }
        });
        // The popup is anchored bottom-left on `rvIndex`'s window, offset 85 times the `dp_1`
        // dimension to the right.
        int i = (int) (getContext().getResources().getDimension(R.dimen.dp_1) * 85);
        puw.showAtLocation(rvIndex, Gravity.BOTTOM | Gravity.LEFT, i, 0);
    }

    /**
     * Clears the highlight and restores the unfiltered grid.
     */
    private void clearSearchText() {
        indexPos = 0;
        indexAdapter.notifyDataSetChanged();

        goodsAdapter.setList(goodsBeans);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        commonModel = new CommonModel<>();

        getGoodsListInBatch();
    }

    //批次商品
    private void getGoodsListInBatch() {
        // `batchBean` must be set before `initData` runs, or building this map throws.
        HashMap map = new HashMap();
        map.put("goodsBatchId", batchBean.getId());
        map.put("state", "all");
        commonModel.getGoodsListInBatch(getContext(), map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse<BaseList<GoodsBean>> baseRes = (BaseResponse<BaseList<GoodsBean>>) o;
                goodsBeans = baseRes.getData().getList();
                goodsAdapter.setList(goodsBeans);

                List<String> list = new ArrayList<>();
                // Collects the distinct head letters in first-seen order, then puts "全" in front.
                for (GoodsBean goodsBean : goodsBeans) {
                    if (!list.contains(goodsBean.getHeadText())) {
                        list.add(goodsBean.getHeadText());
                    }
                }
                list.add(0, "全");

                // Example: 15 distinct letters give a list of 16. `indexList` gets entries 0 to 12
                // and `otherIndexList` gets entries 12 to 15. Entry 12 is in both, because its row
                // shows the icon. With 12 entries or fewer, the column stays hidden and both index
                // lists stay null.
                rvIndex.setVisibility(View.GONE);
                if (list.size() > indexMaxCount) {
                    rvIndex.setVisibility(View.VISIBLE);

                    indexList = new ArrayList<>();//当前显示索引集
                    otherIndexList = new ArrayList<>();//其它索引集

                    indexList.addAll(list.subList(0, indexMaxCount + 1));
                    otherIndexList.addAll(list.subList(indexMaxCount, list.size()));
                    indexAdapter.setList(indexList);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }
        });
    }

    private void addBatch() {

        HashMap map = new HashMap();
        map.put("batchNum", batchBean.getBatchNum());
        map.put("carNum", batchBean.getCarNum());
        map.put("cargoOwnerId", batchBean.getCargoOwnerId());
        map.put("inPlace", batchBean.getInPlace());
        map.put("salesType", batchBean.getSalesType());
        map.put("saleRate", batchBean.getSaleRate());

        // An empty selection only shows a toast, and no request is sent.
        if (rightGoodsBeans.size() == 0) {
            ToastUtils.make().setBgColor(getContext().getResources().getColor(R.color.translucent)).setTextSize(24)
                    .setTextColor(getContext().getResources().getColor(R.color.white)).show("请选择商品");
            return;
        }
        // These are the same objects shown in the grid, so their image is overwritten there too.
        for (GoodsBean bean : rightGoodsBeans) {
            bean.setImage("");
        }
        String goodsListJson = new Gson().toJson(rightGoodsBeans);

        map.put("goodsListJson", goodsListJson);
        LogUtils.d(map);
        LogUtils2.logObject(map);
        // The JSON is saved under "goodsList" before the request, so it stays saved even if the
        // request fails.
        SPStaticUtils.put("goodsList", goodsListJson);

        commonModel.addBatch(getContext(), map, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // On error nothing happens, and the screen stays as it is.
                popToFragment(AddBatchFragment.class);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
            }
        });
    }

    /**
     * With 3 items selected the label reads "货品（3种）". With none it reads just "货品".
     */
    private void setData() {
        tvGoodsAmount.setText("货品");
        if (rightGoodsBeans.size() > 0) {
            tvGoodsAmount.setText(String.format("货品（%d种）", rightGoodsBeans.size()));
        }
    }

    @OnClick({R.id.ll_back, R.id.iv_clear, R.id.rtv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                popFragment();
                break;
            case R.id.iv_clear:
                etGoodsSearch.setText("");
                clearSearchText();
                break;
            case R.id.rtv_ok:
                addBatch();
                break;
        }
    }

    /**
     * Left empty, so the retry button does nothing on this screen.
     */
    @Override
    protected void onRetryBtnClick() {
    }

}
