/*
 * Shows the stock screen: a list of normal-state batches from the server and, for the selected
 * batch, an owner header, its goods, in/sold/remaining totals and a letter index rail.
 * getBatchList selects the first batch and drives setPersonData and getGoodsListInBatch; tapping a
 * batch runs the same path for that batch. Two search fields filter the batch and goods lists
 * through one TextWatcher factory, and the index rail and its overflow popup write letters into
 * the goods search field. Shared state is the full lists batchBeanList and goodsBeans, the
 * highlight indexes pos and indexPos, and batchBean, which must be set before goods load or any
 * batch action runs. EventBus messages, a LiveEventBus key and the child fragments for adding
 * batches, adding goods and stock operations lead to reloads.
 */
package com.dratavik.mcbcashier.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.EventMessage;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.GoodsStockAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.fragment.goods.KuCunFragment;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.dratavik.mcbcashier.view.pop.IndexPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockManagementFragment extends MyBaseLazyFragment {

    @BindView(R.id.et_owner_search)
    EditText etOwnerSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rtv_add_batch)
    RoundTextView rtvAddBatch;
    @BindView(R.id.rv_batch)
    RecyclerView rvBatch;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.tv_carNo)
    TextView tvCarNo;
    @BindView(R.id.rtv_chime)
    RoundTextView rtvChime;
    @BindView(R.id.tv_total_housing)
    TextView tvTotalHousing;
    @BindView(R.id.tv_total_sale)
    TextView tvTotalSale;
    @BindView(R.id.tv_total_stock)
    TextView tvTotalStock;
    @BindView(R.id.iv_clear_goods)
    ImageView ivClearGoods;
    @BindView(R.id.et_goods_search)
    EditText etGoodsSearch;
    @BindView(R.id.rtv_add_goods)
    RoundTextView rtvAddGoods;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.tv_total_amount_housing)
    TextView tvTotalAmountHousing;
    @BindView(R.id.tv_total_weight_housing)
    TextView tvTotalWeightHousing;
    @BindView(R.id.rtv_stock_operate)
    RoundTextView rtvStockOperate;
    @BindView(R.id.tv_total_amount_sale)
    TextView tvTotalAmountSale;
    @BindView(R.id.tv_total_weight_sale)
    TextView tvTotalWeightSale;
    @BindView(R.id.tv_total_amount_stock)
    TextView tvTotalAmountStock;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_total_weight_stock)
    TextView tvTotalWeightStock;
    @BindView(R.id.rv_goods_count)
    TextView rvGoodsCount;
    @BindView(R.id.v_placeHolder)
    View vPlaceHolder;

    /**
     * Full batch list from the last server reply; the adapter may show a filtered subset, so
     * filterData and clearSearchText always read from here.
     */
    private List<BatchBean> batchBeanList;
    private BaseQuickAdapter batchAdapter;
    /**
     * Index into batchBeanList of the highlighted batch; reset to 0 on every non-empty batch
     * reload.
     */
    private int pos = 0;
    /**
     * Selected batch, read by the header, goods loading, add goods, sold-out and stock operations;
     * it stays null until a non-empty batch list arrives.
     */
    private BatchBean batchBean;

    /**
     * Full goods of the selected batch, replaced on each goods reload; the goods filters read from
     * it.
     */
    private List<GoodsBean> goodsBeans;
    private GoodsStockAdapter goodsAdapter;

    private BaseQuickAdapter indexAdapter;
    /**
     * Rows behind the index rail: "全" followed by head letters, ten entries right after a goods
     * reload, growing by one each time the popup inserts a letter while "全" is selected.
     */
    private List<String> indexList;
    /**
     * Letters offered by the overflow popup; it starts with the entry at position indexMaxCount,
     * which the rail hides behind its icon.
     */
    private List<String> otherIndexList;

    /**
     * The rail shows at most indexMaxCount + 1 = 10 rows, and row 9 shows an icon that opens the
     * popup instead of its letter.
     */
    private int indexMaxCount = 9;
    /**
     * Highlighted rail row; 0 is the "全" row.
     */
    private int indexPos = 0;
    private int status;

    public static StockManagementFragment newInstance() {
        Bundle args = new Bundle();
        StockManagementFragment fragment = new StockManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_stock_management;
    }

    @Override
    protected void initView(View view) {
        setLoadSir(llContent);

        rvBatch.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvBatch.setAdapter(batchAdapter = new BaseQuickAdapter<BatchBean, BaseViewHolder>(R.layout.item_owner1) {
            @Override
            protected void convert(BaseViewHolder helper, BatchBean item) {
                helper.setText(R.id.tv_name, item.getCargoOwnerName());
                helper.setText(R.id.tv_num, item.getBatchNum());

                // Colors are reset to white and gray on every bind before the highlight is
                // applied, because recycled holders keep the colors of the row they last showed.
                RoundLinearLayout rll = helper.findView(R.id.rll);
                rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                helper.setTextColorRes(R.id.tv_name, R.color.gray_66);
                helper.setTextColorRes(R.id.tv_num, R.color.gray_66);

                // pos is an index into batchBeanList, the full list that is shown once the owner
                // search is cleared.
                if (pos == helper.getLayoutPosition()) {
                    rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                    helper.setTextColorRes(R.id.tv_name, R.color.white);
                    helper.setTextColorRes(R.id.tv_num, R.color.white);
                }
            }
        });
        batchAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item comes from the adapter data, which may be filtered, so it is
                // mapped back to its index in the full list.
                batchBean = (BatchBean) batchAdapter.getData().get(position);

                pos = batchBeanList.indexOf(batchBean);
                indexPos = 0;
                // Clearing the owner search restores the full batch list, and pos indexes that
                // list, so the highlight stays on the tapped batch.
                etOwnerSearch.setText("");
                batchAdapter.notifyDataSetChanged();
                setPersonData();

                // The goods search is cleared before the reload so the new batch's goods are not
                // shown under the old key.
                etGoodsSearch.setText("");
                getGoodsListInBatch();
            }
        });

        rvGoods.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvGoods.setAdapter(goodsAdapter = new GoodsStockAdapter(R.layout.item_goods_stock));
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Only the sell-status icon is a child click target; tapping it toggles that goods entry
        // between normal and forbidden.
        goodsAdapter.addChildClickViewIds(R.id.iv_sell_sttus);
        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = (GoodsBean) goodsAdapter.getData().get(position);
                updateGoodsInBatchState(bean);
            }
        });

        rvIndex.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvIndex.setAdapter(indexAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_index1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
                helper.setVisible(R.id.tv_title, true);
                helper.setVisible(R.id.iv, false);

                helper.setVisible(R.id.line, true);

                // All four corners are reset and then rounded only for the first and last rows,
                // since recycled holders keep earlier radii.
                RoundFrameLayout rfl = helper.findView(R.id.rfl);
                rfl.getDelegate().setCornerRadius_TL(0);
                rfl.getDelegate().setCornerRadius_TR(0);

                if (helper.getLayoutPosition() == 0) {
                    rfl.getDelegate().setCornerRadius_TL((int) 8);
                    rfl.getDelegate().setCornerRadius_TR((int) 8);
                }

                rfl.getDelegate().setCornerRadius_BL(0);
                rfl.getDelegate().setCornerRadius_BR(0);

                // getItemCount here is the capped count: with 13 entries the last visible position
                // is 9, which equals indexMaxCount, so the title hides and the icon shows; with 6
                // entries the last row is position 5, rounded but still showing its letter.
                if (getItemCount() - 1 == helper.getLayoutPosition()) {
                    rfl.getDelegate().setCornerRadius_BL((int) 8);
                    rfl.getDelegate().setCornerRadius_BR((int) 8);

                    helper.setVisible(R.id.line, false);

                    if (indexMaxCount == helper.getLayoutPosition()) {
                        helper.setVisible(R.id.tv_title, false);
                        helper.setVisible(R.id.iv, true);
                    }
                }

                rfl.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));

                if (indexPos == helper.getLayoutPosition()) {
                    rfl.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                }
            }

            @Override
            public int getItemCount() {
                // Caps the rows shown: 13 data entries give 10 rows, 7 entries give 7.
                return super.getItemCount() > indexMaxCount ? indexMaxCount + 1 : super.getItemCount();
            }
        });
        indexAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String text = (String) indexAdapter.getData().get(position);

                // The last row of a full rail opens the popup and leaves indexPos and the search
                // text unchanged.
                if (position == indexMaxCount) {
                    showIndexPopupWindow();
                } else {
                    indexPos = position;
                    indexAdapter.notifyDataSetChanged();

                    // Choosing "全" empties the search, and the explicit clearGoodsSearchText call
                    // resets indexPos to 0 and restores the full goods list.
                    if (text.equals("全")) {
                        etGoodsSearch.setText("");
                        clearGoodsSearchText();
                    } else {
                        // Any other letter goes into the search field, whose watcher then filters
                        // the goods.
                        etGoodsSearch.setText(text);
                    }
                }
            }
        });

        etOwnerSearch.addTextChangedListener(listener(etOwnerSearch));
        etGoodsSearch.addTextChangedListener(listener(etGoodsSearch));

        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * One watcher factory serves both search fields; the identity check on v decides which list
     * the key filters.
     */
    private TextWatcher listener(View v) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();

                if (v == etOwnerSearch) {

                    // An empty owner key hides the clear icon and shows the full batch list again.
                    if (TextUtils.isEmpty(key)) {
                        ivClear.setVisibility(View.GONE);
                        clearSearchText();
                    } else {
                        ivClear.setVisibility(View.VISIBLE);
                        // Before the batch list has loaded, typing only toggles the clear icon.
                        if (batchBeanList != null) {
                            filterData(key);
                        }
                    }

                } else {

                    if (TextUtils.isEmpty(key)) {
                        ivClearGoods.setVisibility(View.GONE);
                        clearGoodsSearchText();
                    } else {
                        ivClearGoods.setVisibility(View.VISIBLE);
                        if (goodsBeans != null) {
                            filterGoodsData(key);
                        }
                    }
                }
            }
        };
    }

    /**
     * Case-sensitive substring match on the owner name; batchBeanList itself is not changed.
     */
    private void filterData(String key) {
        List<BatchBean> filterDataList = new ArrayList<>();
        for (BatchBean bean : batchBeanList) {
            if (bean.getCargoOwnerName().contains(key)) {
                filterDataList.add(bean);
            }
        }
        batchAdapter.setList(filterDataList);
    }

    private void clearSearchText() {
        batchAdapter.setList(batchBeanList);
    }

    private void filterGoodsData(String key) {
        List<GoodsBean> filterDataList = new ArrayList<>();
        for (GoodsBean bean : goodsBeans) {
            // A goods entry matches when its title contains the key or its head text equals the
            // key, so the rail letter "A" keeps entries whose head text is "A" and any whose title
            // contains "A".
            if (bean.getTitle().contains(key) || key.equals(bean.getHeadText())) {
                filterDataList.add(bean);
            }
        }
        goodsAdapter.setList(filterDataList);
    }

    /**
     * Returns the rail highlight to "全" and shows every goods entry of the batch.
     */
    private void clearGoodsSearchText() {
        indexPos = 0;
        indexAdapter.notifyDataSetChanged();
        goodsAdapter.setList(goodsBeans);
    }

    private void showIndexPopupWindow() {
        IndexPopupWindow indexPopupWindow = new IndexPopupWindow(getActivity());
        indexPopupWindow.setList(otherIndexList);

        indexPopupWindow.setOnSelectListener(new IndexPopupWindow.OnSelectListener() {
            @Override
            public void onClick(String text, int position) {

                // With "全" highlighted, the chosen letter is inserted at row 1: for rail [全,A..I]
                // and popup [I,J,K], picking J (position 1) makes the rail [全,J,A..I] and puts the
                // new row-9 entry H into the popup, giving [I,H,K].
                if (indexPos == 0) {
                    indexPos = 1;
                    indexList.add(indexPos, text);
                    otherIndexList.set(position, indexList.get(indexMaxCount));
                } else {
                    // With a letter already at row 1, the chosen letter and the row-1 letter trade
                    // places between the rail and the popup.
                    indexPos = 1;
                    otherIndexList.set(position, indexList.get(1));
                    indexList.set(1, text);
                }

                indexAdapter.setList(indexList);
                indexPopupWindow.setList(otherIndexList);

                // Setting the text triggers the goods watcher, which filters by the chosen letter.
                etGoodsSearch.setText(text);
            }
        });

        // 78 times the pixel size of one dp, so the popup sits 78 dp in from the right edge.
        int xoff = (int) (78 * getContext().getResources().getDimension(R.dimen.dp_1));//可以自己调整偏移
        indexPopupWindow.showAtLocation(rvIndex, Gravity.BOTTOM | Gravity.RIGHT, xoff, 0);
    }

    @Override
    protected void initData() {
        // commonModel must exist before getBatchList, which uses it right away.
        commonModel = new CommonModel<>();

        getBatchList();

        // The observer is tied to this fragment's lifecycle and reloads the goods of the current
        // batch when "REF_KUCUN" is posted.
        LiveEventBus.get("REF_KUCUN").observe(this, msg -> {
            LogUtils2.logString("接收中心");
            getGoodsListInBatch();
        });
    }

    @Override
    protected void onRetryBtnClick() {
    }

    final void getBatchList() {
        showLoading();

        HashMap<String, String> map = new HashMap<>();
        // Only batches in the "normal" state are requested.
        map.put("state", "normal");

        commonModel.getBatchList(getContext(), map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse response = (BaseResponse) o;

                batchBeanList = ((BaseList) response.getData()).getList();
                // On an empty reply the empty view is shown and batchBean, pos and the goods views
                // keep their previous values.
                if (batchBeanList.size() == 0) {
                    showEmpty();
                } else {
                    pos = 0;
                    indexPos = 0;
                    batchBean = batchBeanList.get(0);

                    setPersonData();
                    getGoodsListInBatch();
                }

                // Runs in both branches, so an empty reply also empties the batch list on screen.
                batchAdapter.setList(batchBeanList);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showContent();
            }
        });
    }

    private void getGoodsListInBatch() {
        HashMap map = new HashMap<>();
        // Requires batchBean to be set; "all" asks for goods in every state, so forbidden entries
        // are listed too.
        map.put("goodsBatchId", batchBean.getId());
        map.put("state", "all");

        commonModel.getGoodsListInBatch(getContext(), map, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse response = (BaseResponse) o;

                goodsBeans = ((BaseList) response.getData()).getList();
                // The error path also calls showContent, so the loading view ends either way.
                showContent();

                setGoodsData();
                goodsAdapter.setList(goodsBeans);

                // 获取首字母
                List<String> indexList = new ArrayList<>();
                // Distinct head texts in first-seen order: heads B, A, B, C give [B, A, C], then
                // [全, B, A, C] after "全" is prefixed.
                for (GoodsBean bean : goodsBeans) {
                    if(!indexList.contains(bean.getHeadText())){
                        indexList.add(bean.getHeadText());
                    }
                }
                indexList.add(0, "全");

                // The rail is hidden by default and shown only when there are more than 9 entries,
                // that is at least 9 distinct head texts; otherwise the rail fields keep their
                // earlier contents.
                vPlaceHolder.setVisibility(View.GONE);
                rvIndex.setVisibility(View.GONE);

                // 超出9个显示更多
                if (indexList.size() > indexMaxCount) {
                    vPlaceHolder.setVisibility(View.VISIBLE);
                    rvIndex.setVisibility(View.VISIBLE);

                    StockManagementFragment.this.indexList = new ArrayList();
                    otherIndexList = new ArrayList();

                    // For 13 entries, the rail gets entries 0 to 9 and the popup gets entries 9 to
                    // 12, so entry 9 sits in both: hidden behind the icon and listed in the popup.
                    StockManagementFragment.this.indexList.addAll(indexList.subList(0, indexMaxCount + 1));
                    otherIndexList.addAll(indexList.subList(indexMaxCount, indexList.size()));

                    indexAdapter.setList(StockManagementFragment.this.indexList);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showContent();
            }
        });
    }

    private void updateGoodsInBatchState(GoodsBean bean) {
        HashMap map = new HashMap<>();
        map.put("id", bean.getId());
        // Toggles the state: "normal" becomes "forbidden", and any other value becomes "normal".
        map.put("state", bean.getGoodsInBatchState().equals("normal") ? "forbidden" : "normal");

        commonModel.updateGoodsInBatchState(getContext(), map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // After a successful change the goods search is reset and the batch's goods are
                // reloaded so the new state shows.
                etGoodsSearch.setText("");
                clearGoodsSearchText();
                getGoodsListInBatch();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }
        });

    }

    private void setPersonData() {
        tvOwner.setText(batchBean.getCargoOwnerName());

        // Keeps the text before the first space of the creation time; a value with no space is
        // shown whole.
        String timeStr = batchBean.getCreateTime().split(" ")[0];
        tvCarNo.setText(timeStr + " 车牌号：" + batchBean.getCarNum());
    }

    private void setGoodsData() {
        // The header counts goods kinds, one per entry in goodsBeans.
        rvGoodsCount.setText(String.format("货品（%d种）", goodsBeans.size()));

        double inAmount = 0;
        double inWeight = 0;

        double saleAmount = 0;
        double saleWeight = 0;

        double stockAmount = 0;
        double stockWeight = 0;

        for (GoodsBean bean : goodsBeans) {
            // Stock-in figures are summed as numbers, while sold and remaining figures come as
            // strings and are parsed first; sale numbers "3" and "2.5" add up to 5.5.
            inAmount += bean.getAddNum();
            inWeight += bean.getAddWeight();

            saleAmount += ValueUtils.string2Double(bean.getSaleNum());
            saleWeight += ValueUtils.string2Double(bean.getSaleWeight());

            stockAmount += ValueUtils.string2Double(bean.getSkuNum());
            stockWeight += ValueUtils.string2Double(bean.getSkuWeight());
        }

        // Each total reads as pieces (件) followed by weight in jin (斤).
        tvTotalHousing.setText(String.format("%s件(%s斤)", ValueUtils.showM2(inAmount), ValueUtils.showM2(inWeight)));
        tvTotalSale.setText(String.format("%s件(%s斤)", ValueUtils.showM2(saleAmount), ValueUtils.showM2(saleWeight)));
        tvTotalStock.setText(String.format("%s件(%s斤)", ValueUtils.showM2(stockAmount), ValueUtils.showM2(stockWeight)));

        tvTotalAmountHousing.setText(String.format("总数：%s", ValueUtils.showM2(inAmount)));
        tvTotalWeightHousing.setText(String.format("总重：%s", ValueUtils.showM2(inWeight)));

        tvTotalAmountSale.setText(String.format("总数：%s", ValueUtils.showM2(saleAmount)));
        tvTotalWeightSale.setText(String.format("总重：%s", ValueUtils.showM2(saleWeight)));

        tvTotalAmountStock.setText(String.format("总数：%s", ValueUtils.showM2(stockAmount)));
        tvTotalWeightStock.setText(String.format("总重：%s", ValueUtils.showM2(stockWeight)));
    }

    private void showOperatePopupWindow() {
        List<String> list = new ArrayList<>();
        list.add("入库");
        list.add("调出");
        list.add("盘点");
        list.add("报损");

        CommonPopupWindow popupWindow = new CommonPopupWindow(getActivity());
        popupWindow.setList(list);

        popupWindow.setOnSelectListener(new CommonPopupWindow.OnSelectListener() {
            @Override
            public void onClick(String name) {
                // Every option opens KuCunFragment with the option name and the current batch; the
                // switch below takes no action for any case.
                addFragment(KuCunFragment.newInstance(name, batchBean));

                switch (name) {
                    case "入库":
                        break;
                    case "调出":
                        break;
                    case "盘点":
                        break;
                    case "报损":
                        break;
                    default:
                        break;
                }
            }
        });

        popupWindow.showAsDropDown(rtvStockOperate);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // "BATCH_ADD" resets both searches and reloads all batches, which reselects the first one;
        // "BATCH_CHANGED" reloads only the current batch's goods.
        switch (msg.getCode()) {
            case "BATCH_ADD":
                etOwnerSearch.setText("");
                clearSearchText();

                etGoodsSearch.setText("");
                clearGoodsSearchText();

                getBatchList();
                break;
            case "BATCH_CHANGED":
                etGoodsSearch.setText("");
                clearGoodsSearchText();
                getGoodsListInBatch();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors the registration in initView so the fragment stops receiving events after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.rtv_add_batch, R.id.iv_clear, R.id.rtv_chime, R.id.rtv_stock_operate, R.id.rtv_add_goods, R.id.iv_clear_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etOwnerSearch.setText("");
                clearSearchText();
                break;
            case R.id.iv_clear_goods:
                etGoodsSearch.setText("");
                clearGoodsSearchText();
                break;
            case R.id.rtv_add_batch:
                addFragment(new AddBatchFragment());
                break;
            case R.id.rtv_add_goods:
                SelectGoodsFragment selectGoodsFragment = new SelectGoodsFragment();
                // The batch is handed over and addGood is called before the fragment is added.
                selectGoodsFragment.setBatchBean(batchBean);
                selectGoodsFragment.addGood();
                addFragment(selectGoodsFragment);
                break;
            case R.id.rtv_chime:

                try {
                    // After confirmation the current batch is marked "soldOut" on the server.
                    DefaultConfirmDialog dialog = new DefaultConfirmDialog(mActivity);
                    dialog.setMessage("确认售罄此批次吗?");
                    dialog.setConfirmClickListener(() -> {
                        HashMap map = new HashMap<>();
                        map.put("id", batchBean.getId());
                        map.put("state", "soldOut");

                        commonModel.updateBatchState(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
                            @Override
                            public void onSuccess(Object o) {
                                BaseResponse response = (BaseResponse) o;
                                // The toast appears only for status 200, but the batch list is
                                // reloaded after any successful reply.
                                if (response.getStatus() == 200) {
                                    ToastUtils.showShort("操作成功!");
                                }

                                getBatchList();
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable throwable) {

                            }
                        });
                    });
                    dialog.show();
                } catch (Exception e) {
                }

                break;
            case R.id.rtv_stock_operate:
                showOperatePopupWindow();
                break;
        }
    }
}
