/*
 * Drives a goods-management screen with a category column, a five-column goods grid, a
 * first-letter index strip and a search box. initData creates the model and loads the category
 * list and the goods list. getGoodsList keeps the full result in goodsBeans and rebuilds the index
 * lists from it. Search text, index taps and category taps all narrow what the grid shows without
 * touching goodsBeans. A grid tap fetches that item's details into goodsBean and opens a dialog
 * whose delete and state actions reload the list. An EventBus subscription, registered in initView
 * and removed in onDestroy, reloads the list on a "GOODS_CHANGED" event.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.EventMessage;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseEntity;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.ClassfyBean;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.GlideUtils;
import com.dratavik.mcbcashier.view.dialog.GoodsDetailDialog;
import com.dratavik.mcbcashier.view.pop.IndexPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsManagementFragment extends MyBaseLazyFragment {

    @BindView(R.id.et_goods_search)
    EditText etGoodsSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rtv_all_goods)
    RoundTextView rtvAllGoods;
    @BindView(R.id.rv_classfy)
    RecyclerView rvClassfy;
    @BindView(R.id.rtv_add_goods)
    RoundTextView rtvAddGoods;
    @BindView(R.id.rv_goods_count)
    TextView rvGoodsCount;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /*分类适配器*/
    private BaseQuickAdapter classfyAdapter;
    /**
     * Grid adapter for goods; its data is either goodsBeans itself or a filtered copy built by
     * filterData.
     */
    private BaseQuickAdapter goodsAdapter;
    /*索引适配器*/
    private BaseQuickAdapter indexAdapter;
    /*索引的数量*/
    private int indexMaxCount = 9;

    /*是否点击全部商品*/
    private boolean isAll = true;
    /*选中的分类坐标*/
    private int pos = -1;

    /*分类id*/
    private int goods_cls_id = -1;
    /*当前选中的商品*/
    private GoodsBean goodsBean;
    /*所有商品列表*/
    private List<GoodsBean> goodsBeans;
    /*索引的开头字母集合*/
    private List<String> indexList;
    /*其他索引集合*/
    private List<String> otherIndexList;
    /*索引的坐标*/
    private int indexPos = 0;
    /*点击的列表的id*/
    private int clickId = 0;
    /**
     * The arguments bundle is empty, so the fragment starts with the defaults set on its fields.
     */
    public static GoodsManagementFragment newInstance() {

        Bundle args = new Bundle();

        GoodsManagementFragment fragment = new GoodsManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_goods_management;
    }

    @Override
    protected void initView(View view) {
        setLoadSir(llContent);
        /*设置分类列表*/
        rvClassfy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // convert resets the row to white and gray before highlighting, because recycled rows keep
        // the colours of their previous binding; pos of -1 highlights no row.
        rvClassfy.setAdapter(classfyAdapter = new BaseQuickAdapter<ClassfyBean, BaseViewHolder>(R.layout.item_classfy) {
            @Override
            protected void convert(BaseViewHolder helper, ClassfyBean item) {
                helper.setText(R.id.tv_name, item.getName());
                RoundLinearLayout rll = helper.findView(R.id.rll);
                rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                helper.setTextColorRes(R.id.tv_name, R.color.gray_66);
                if (pos == helper.getLayoutPosition()) {
                    rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                    helper.setTextColorRes(R.id.tv_name, R.color.white);
                }
            }
        });
        classfyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The search box is cleared before the reload, which fires the text watcher and
                // resets the index highlight. The category id is then sent with getGoodsList, so 0
                // requests the locally added uncategorised entry.
                ClassfyBean classfyBean = (ClassfyBean) classfyAdapter.getData().get(position);
                goods_cls_id = classfyBean.getId();
                pos = position;
                isAll = false;
                etGoodsSearch.setText("");
                changeUI();
                indexPos = 0;
                getGoodsList();
            }
        });

        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvGoods.setAdapter(goodsAdapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_goods_management) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                ImageView iv = helper.findView(R.id.iv);
                GlideUtils.loadImage(getContext(), item.getImage(), iv);
                helper.setText(R.id.tv_title, item.getTitle());
                // setGone(id, false) shows the view, so the stp badge appears only for items whose
                // state is 0.
                if (item.getState() == 0) {
                    helper.setGone(R.id.stp, false);
                } else {
                    helper.setGone(R.id.stp, true);
                }
                RoundTextView rtvGoodsType = helper.findView(R.id.rtv_goods_type);
                // Package types 0, 1 and 2 each get their own tag colours and label; only type 0
                // appends the goods spec.
                switch (item.getPackageType()) {
                    case 0:
                        rtvGoodsType.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                        rtvGoodsType.setTextColor(Color.parseColor("#01A731"));
                        rtvGoodsType.setText("定 " + item.getGoodsSpec());
                        break;
                    case 1:
                        rtvGoodsType.getDelegate().setBackgroundColor(Color.parseColor("#FFCCC7"));
                        rtvGoodsType.setTextColor(Color.parseColor("#A8071A"));
                        rtvGoodsType.setText("非");
                        break;
                    case 2:
                        rtvGoodsType.getDelegate().setBackgroundColor(Color.parseColor("#BAE7FF"));
                        rtvGoodsType.setTextColor(Color.parseColor("#096DD9"));
                        rtvGoodsType.setText("散");
                        break;
                }

                RoundLinearLayout rllGoods = helper.findView(R.id.rll_goods);
                TextView tvTitle = helper.findView(R.id.tv_title);
                /*点击高亮*/
                if (clickId == item.getId()) {
                    rllGoods.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                    helper.setTextColorRes(R.id.tv_title, R.color.white);
                    rtvGoodsType.getDelegate().setBackgroundColor(Color.parseColor("#135200"));
                    rtvGoodsType.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    rllGoods.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    helper.setTextColorRes(R.id.tv_title, R.color.black_33);
                }
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // goodsBean is only a placeholder until getGoodsInfo replaces it with the detailed
                // entity that the dialog and its actions use.
                goodsBean = (GoodsBean) goodsAdapter.getData().get(position);
                clickId = goodsBean.getId();
                goodsAdapter.notifyDataSetChanged();
                /*获取商品详情*/
                getGoodsInfo();

            }
        });

        /*索引列表*/
        rvIndex.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvIndex.setAdapter(indexAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_index1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
                helper.setVisible(R.id.tv_title, true);
                helper.setVisible(R.id.iv, false);
                helper.setVisible(R.id.line, true);
                RoundFrameLayout rfl = helper.findView(R.id.rfl);
                // Corner radii are reset on every bind, so only the first row gets rounded top
                // corners and only the last row gets rounded bottom corners.
                rfl.getDelegate().setCornerRadius_TL(0);
                rfl.getDelegate().setCornerRadius_TR(0);
                if (helper.getLayoutPosition() == 0) {
                    rfl.getDelegate().setCornerRadius_TL(8);
                    rfl.getDelegate().setCornerRadius_TR(8);
                }
                rfl.getDelegate().setCornerRadius_BL(0);
                rfl.getDelegate().setCornerRadius_BR(0);
                if (getItemCount() - 1 == helper.getLayoutPosition()) {
                    rfl.getDelegate().setCornerRadius_BL(8);
                    rfl.getDelegate().setCornerRadius_BR(8);
                    helper.setVisible(R.id.line, false);
                    // When the list was capped, the last row sits at indexMaxCount. That row shows
                    // the icon instead of its letter and acts as the "other letters" button.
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
                // Caps the visible rows at indexMaxCount + 1. For example, an indexList of 11
                // entries shows 10 rows: rows 0 to 8 are letters and row 9 is the icon. Anything
                // beyond row 9 stays hidden but can still be reached through the popup.
                return super.getItemCount() > indexMaxCount ? indexMaxCount + 1 : super.getItemCount();
            }
        });

        indexAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String head_text = (String) indexAdapter.getData().get(position);
                // Row indexMaxCount opens the popup and does not change indexPos. Other rows move
                // the highlight, and setting the search text fires the watcher, which filters by
                // that letter.
                if (position == indexMaxCount) {
                    /*点击其他按钮*/
                    showIndexPopupWindow();
                } else {
                    indexPos = position;
                    indexAdapter.notifyDataSetChanged();
                    /*过滤数据*/
                    if (head_text.equals("全")) {
                        etGoodsSearch.setText("");
                        clearSearchText();
                    } else {
                        etGoodsSearch.setText(head_text);
                    }
                }

            }
        });

        etGoodsSearch.addTextChangedListener(listener(etGoodsSearch));
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // repeated initView calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 搜索文字变化监听
     */
    private TextWatcher listener(final View v) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and restores the full list. Other text filters
                // only once a list has loaded, since goodsBeans is null until then.
                String key = etGoodsSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    ivClear.setVisibility(View.GONE);
                    clearSearchText();
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    if (goodsBeans != null) {
                        filterData(key);
                    }
                }
            }
        };
        return watcher;
    }

    /**
     * 根据关键字查询列表数据
     */
    private void filterData(String key) {
        // Builds a new list and leaves goodsBeans untouched, so clearing the search can restore
        // everything. An item matches if its title contains the key or its head text equals the
        // key exactly, so the key "B" keeps items with head text "B" as well as any title
        // containing "B".
        List<GoodsBean> tempData = new ArrayList<>();
        for (GoodsBean goodsBean : goodsBeans) {
            if (goodsBean.getTitle().contains(key) || key.equals(goodsBean.getHeadText())) {
                tempData.add(goodsBean);
            }
        }
        goodsAdapter.setList(tempData);
    }

    /*显示其他首字母集合*/
    private void showIndexPopupWindow() {
        IndexPopupWindow indexPopupWindow = new IndexPopupWindow(getActivity());
        indexPopupWindow.setList(otherIndexList);
        indexPopupWindow.setOnSelectListener(new IndexPopupWindow.OnSelectListener() {
            @Override
            public void onClick(String content, int position) {
                // First pick while the highlight is still on row 0: the choice is inserted at
                // index 1, which pushes the entries after it down by one. The entry now at index
                // indexMaxCount has been pushed behind the icon row, so it replaces the picked
                // entry in the popup list. On later picks the choice simply swaps places with the
                // entry at index 1. Either way the chosen letter ends up at row 1, is highlighted
                // and becomes the search text.
                if (indexPos == 0) {
                    /*未点击其他首字母的情况下*/
                    indexPos = 1;
                    indexList.add(indexPos, content);
                    otherIndexList.set(position, indexList.get(indexMaxCount));
                } else {
                    /*点击其他首字母*/
                    indexPos = 1;
                    otherIndexList.set(position, indexList.get(1));
                    indexList.set(1, content);
                }
                indexAdapter.setList(indexList);
                indexPopupWindow.setList(otherIndexList);
                etGoodsSearch.setText(content);
            }
        });
        // The horizontal offset is 78 times the dp_1 dimension in pixels, measured from the
        // bottom-right corner of the window that holds rvIndex.
        int x = (int) (getContext().getResources().getDimension(R.dimen.dp_1) * 78f);
        indexPopupWindow.showAtLocation(rvIndex, Gravity.BOTTOM | Gravity.RIGHT, x, 0);
    }

    /*显示详情对话框*/
    private void showGoodsDetailDialog() {
        GoodsDetailDialog goodsDetailDialog = new GoodsDetailDialog(getContext());
        goodsDetailDialog.setGoodsBean(goodsBean);
        goodsDetailDialog.setOnClickListener(new GoodsDetailDialog.OnClickListener() {
            @Override
            public void onClick(int tag) {
                // Dialog tags map to actions: 0 deletes the item, 1 opens AddgoodsFragment to edit
                // it by id, and 2 toggles its state.
                switch (tag) {
                    case 0:
                        //删除
                        deleteGoods();
                        break;
                    case 1:
                        //编辑
                        AddgoodsFragment addgoodsFragment = new AddgoodsFragment();
                        addgoodsFragment.setGoodsId(goodsBean.getId());
                        addFragment(addgoodsFragment);
                        break;
                    case 2:
                        //操作
                        updateGoodsState();
                        break;
                }
            }
        });
        goodsDetailDialog.show();
    }

    /*切换UI的状态*/
    private void changeUI() {
        // The "all" button is reset first and highlighted again only when isAll is set. The
        // category list is also refreshed, so its highlight follows pos.
        rtvAllGoods.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        rtvAllGoods.setTextColor(getContext().getResources().getColor(R.color.gray_66));
        classfyAdapter.notifyDataSetChanged();
        if (isAll) {
            rtvAllGoods.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            rtvAllGoods.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void initData() {
        // The model has to exist before the two requests below run. The first goods request uses
        // the initial category id of -1.
        commonModel = new CommonModel();
        getClsList();
        getGoodsList();
    }

    /*获取分类列表*/
    private void getClsList() {
        HashMap<String, String> map = new HashMap<>();
        commonModel.getClsList(getContext(), map, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object result) {
                BaseResponse<BaseList<ClassfyBean>> response = (BaseResponse<BaseList<ClassfyBean>>) result;
                List<ClassfyBean> list = response.getData().getList();
                /*在首位添加未分类项*/
                ClassfyBean classfyBean = new ClassfyBean();
                classfyBean.setId(0);
                classfyBean.setName("未分类");
                list.add(0, classfyBean);
                classfyAdapter.setList(list);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /*根据商品分类获取列表*/
    private void getGoodsList() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_cls_id", goods_cls_id);
        commonModel.getGoodsList(getContext(), map, false, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object result) {
                BaseResponse<BaseList<GoodsBean>> response = (BaseResponse<BaseList<GoodsBean>>) result;
                goodsBeans = response.getData().getList();
                // The header count comes from the server total, not from the size of the returned
                // list.
                int size = response.getData().getTotal();
                rvGoodsCount.setText(String.format("货品列表（共%d种）", size));
                if (goodsBeans.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                    goodsAdapter.setList(goodsBeans);

                    List<String> allList = new ArrayList<>();
                    /*组装数据*/
                    for (GoodsBean goodsBean : goodsBeans) {
                        if (!allList.contains(goodsBean.getHeadText())) {
                            allList.add(goodsBean.getHeadText());
                        }
                    }
                    allList.add(0, "全");

                    /*获取首字母容器*/
                    rvIndex.setVisibility(View.GONE);
                    // The index is shown only with more than indexMaxCount entries. For example,
                    // 12 distinct letters give 13 entries: indexList takes 全 and letters 1 to 9,
                    // and otherIndexList takes letters 9 to 12. Letter 9 sits in both lists
                    // because its row is drawn as the icon. The lists are rebuilt only in this
                    // branch.
                    if (allList.size() > indexMaxCount) {
                        /*显示索引*/
                        rvIndex.setVisibility(View.VISIBLE);
                        indexList = new ArrayList<>();
                        otherIndexList = new ArrayList<>();
                        indexList.addAll(allList.subList(0, indexMaxCount + 1));
                        otherIndexList.addAll(allList.subList(indexMaxCount, allList.size()));
                        indexAdapter.setList(indexList);
                    }

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // showContent drops the loading state that was set before the request.
                showContent();
                ToastUtils.showShort("加载失败");
            }
        });
    }

    /*获取商品详情*/
    private void getGoodsInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", goodsBean.getId());
        commonModel.getGoodsInfo(getContext(), map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object result) {
                BaseResponse<BaseEntity<GoodsBean>> response = (BaseResponse<BaseEntity<GoodsBean>>) result;
                // The detail response replaces the grid item, so the dialog and its delete, edit
                // and state actions work on the detailed entity.
                goodsBean = (GoodsBean) response.getData().getEntity();
                showGoodsDetailDialog();

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /*切换商品上下架状态*/
    private void updateGoodsState() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", goodsBean.getId());
        // State 1 is sent as "0", and any other state is sent as "1". The reload that follows
        // redraws the stp badge.
        map.put("state", goodsBean.getState() == 1 ? "0" : "1");
        commonModel.updateGoodsState(getContext(), map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object result) {
                BaseResponse<Object> response = (BaseResponse<Object>) result;
                ToastUtils.showShort(response.getMsg());
                /*刷新列表*/
                getGoodsList();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }


    /*删除商品*/
    private void deleteGoods() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", goodsBean.getId());
        commonModel.deleteGoods(getContext(), map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // Clearing the search restores the full list and the "all" highlight before the
                // list is reloaded from the server.
                etGoodsSearch.setText("");
                indexPos = 0;
                /*刷新列表*/
                getGoodsList();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(EventMessage event) {
        switch (event.getCode()) {
            case "GOODS_CHANGED":
                //商品发生改变时需要刷新该页面
                if (isVisible()) {
                    getGoodsList();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView so the destroyed fragment receives no further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /*清空搜索文字*/
    private void clearSearchText() {
        // Moves the index highlight back to "全" and shows the unfiltered list.
        indexPos = 0;
        indexAdapter.notifyDataSetChanged();
        goodsAdapter.setList(goodsBeans);

    }

    @OnClick({R.id.rtv_add_goods, R.id.rtv_all_goods, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_all_goods:
                // Mirrors a category tap but sends -1 and clears the category highlight, so the
                // list reloads for every category.
                goods_cls_id = -1;
                pos = -1;
                isAll = true;
                etGoodsSearch.setText("");
                changeUI();
                indexPos = 0;
                getGoodsList();
                break;
            case R.id.rtv_add_goods:
                addFragment(new AddgoodsFragment());
                break;
            case R.id.iv_clear:
                // clearSearchText is called explicitly even though the emptied text also triggers
                // it through the watcher.
                etGoodsSearch.setText("");
                clearSearchText();
                break;
        }
    }
}
