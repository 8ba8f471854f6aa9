/*
 * Shows the buyer list with each buyer's arrears and lets the user sort it by amount, days or
 * count, search it, and open a buyer's detail, purchase-record or print-record screen. Every
 * reload goes through getBuyerList. It builds the sort and search parameters and asks commonModel
 * for the list. On success it stores the list in tempList, gives it to the adapter and fills the
 * totals line. The six sort arrows share clickIndex, which initSortBG reads to colour them, and
 * the search box keeps searchText, which every request sends.
 */
package com.dratavik.mcbcashier.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.BuyerManageAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.bean.BuyerEntity;
import com.dratavik.mcbcashier.fragment.buyer.BuyerRecordFrament;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.view.TriangleDrawable;
import com.dratavik.mcbcashier.view.dialog.StopBuyerDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyerManageFragment extends MyBaseLazyFragment {

    private BuyerManageAdapter buyerManageAdapter;


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_buyer_off)
    LinearLayout llBuyerOff;
    @BindView(R.id.tv_sort_money)
    TextView tvSortMoney;
    @BindView(R.id.ll_sort_money)
    LinearLayout llSortMoney;
    @BindView(R.id.tv_sort_day)
    TextView tvSortDay;
    @BindView(R.id.ll_sort_day)
    LinearLayout llSortDay;
    @BindView(R.id.ll_sort_amount)
    LinearLayout llSortAmount;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.iv_sort_money_0)
    View ivSortMoney0;
    @BindView(R.id.iv_sort_money_1)
    View ivSortMoney1;
    @BindView(R.id.iv_sort_day_0)
    View ivSortDay0;
    @BindView(R.id.iv_sort_day_1)
    View ivSortDay1;
    @BindView(R.id.iv_sort_amount_0)
    View ivSortAmount0;
    @BindView(R.id.iv_sort_amount_1)
    View ivSortAmount1;
    @BindView(R.id.totalView)
    TextView totalView;
    @BindView(R.id.tv_sort_amount)
    TextView tvSortAmount;
    @BindView(R.id.bt0)
    LinearLayout bt0;
    @BindView(R.id.bt1)
    LinearLayout bt1;
    @BindView(R.id.bt2)
    LinearLayout bt2;
    @BindView(R.id.bt3)
    LinearLayout bt3;
    @BindView(R.id.bt4)
    LinearLayout bt4;
    @BindView(R.id.bt5)
    LinearLayout bt5;

    private int pageIndex = 1;
    /**
     * Hex strings passed to Color.parseColor in initSortBG: the selected arrow gets clickColor and
     * every other arrow gets defaultColor.
     */
    private String clickColor = "#01A731";
    private String defaultColor = "#999999";

    // 点击的排序
    // 0,1 下欠金额升序 降序
    // 2,3 下欠天数升序 降序
    // 4,5 下欠篓数升序 降序
    private int clickIndex = -1;

    /**
     * Sent as the search parameter on every request. The text watcher and the clear handler keep
     * it in step with etSearch.
     */
    private String searchText = "";


    /**
     * The arguments are an empty Bundle, but setting them still gives the fragment a non-null
     * getArguments().
     */
    public static BuyerManageFragment newInstance() {
        Bundle args = new Bundle();
        BuyerManageFragment fragment = new BuyerManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_buyer_manage;
    }

    @Override
    protected void initView(View rootView) {
        // Another screen can post a user id on this event to open that buyer's detail. The
        // observer is bound to this fragment's lifecycle, and String.valueOf turns a null payload
        // into the text "null".
        LiveEventBus.get("SHOW_USER_DETIAL").observe(
                this, o -> addFragment(BuyerDetailFragment.newInstance(String.valueOf((Object) o)))
        );
        initSort();
        initRecyclerView();
        initSmartRefresh();


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);

                }
                searchText = s;
                getBuyerList(0, null);
            }
        });
        // This replaces the @OnClick listener bound to iv_clear, because the binding's listener is
        // set earlier, during binding. From then on only this lambda runs, and it empties the text
        // in etSearch.
        ivClear.setOnClickListener(view -> {
            // Setting empty text also fires afterTextChanged above, which on its own clears
            // searchText, hides the icon and requests the list; the three lines below then repeat
            // those steps.
            etSearch.setText("");
            searchText = "";
            ivClear.setVisibility(View.GONE);
            getBuyerList(0, null);
        });
    }

    /**
     * Filters tempList locally, with no request, keeping entries whose nickname or mobile contains
     * text as a substring. For example, text "ab" keeps nickname "cab", and empty text keeps every
     * entry. tempList stays null until the first successful load.
     */
    private void filterData(String text) {
        // 是筛选后的数据,使用搜索结果
        List<BuyerEntity.ChildEntity> tempList2 = new ArrayList<>();
        for (BuyerEntity.ChildEntity cateEntity : tempList) {
            if (cateEntity.getNickName().contains(text) ||
                    cateEntity.getMobile().contains(text)
            ) {
                tempList2.add(cateEntity);
            }
        }
        buyerManageAdapter.setList(tempList2);
    }

    /**
     * Puts the full last-loaded list back into the adapter, undoing filterData.
     */
    private void clearSearchText() {
        buyerManageAdapter.setList(tempList);
    }

    /**
     * Repaints all six arrows from clickIndex with new drawables, and only the arrow whose index
     * equals clickIndex gets clickColor. For example, clickIndex 3 colours ivSortDay1 with
     * clickColor and the other five with defaultColor; clickIndex -1 gives every arrow
     * defaultColor.
     */
    private void initSortBG() {
        ivSortMoney0.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 0 ? clickColor : defaultColor)));
        ivSortMoney1.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 1 ? clickColor : defaultColor)));
        ivSortDay0.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 2 ? clickColor : defaultColor)));
        ivSortDay1.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 3 ? clickColor : defaultColor)));
        ivSortAmount0.setBackground(new TriangleDrawable(12, Color.parseColor(clickIndex == 4 ? clickColor : defaultColor)));
        ivSortAmount1.setBackground(new TriangleDrawable(13, Color.parseColor(clickIndex == 5 ? clickColor : defaultColor)));


    }

    /**
     * Must run after the views are bound, since it sets listeners on them. Each bt view forwards
     * its tap to the matching arrow through callOnClick, so the wider area and the arrow share one
     * handler.
     */
    private void initSort() {
        initSortBG();
        bt0.setOnClickListener(view -> ivSortMoney0.callOnClick());
        bt1.setOnClickListener(view -> ivSortMoney1.callOnClick());
        bt2.setOnClickListener(view -> ivSortDay0.callOnClick());
        bt3.setOnClickListener(view -> ivSortDay1.callOnClick());
        bt4.setOnClickListener(view -> ivSortAmount0.callOnClick());
        bt5.setOnClickListener(view -> ivSortAmount1.callOnClick());
        ivSortMoney0.setOnClickListener(view -> {
            // Tapping the selected arrow again resets clickIndex to -1 and clears the highlight,
            // yet the request below still uses this key and direction. For example, with
            // clickIndex 0 a tap gives -1 and all arrows defaultColor, and the request is asc
            // arrearsMoney. The same holds for the five handlers below; passing 1 means ascending
            // and 0 descending.
            clickIndex = clickIndex == 0 ? -1 : 0;
            initSortBG();
            //下欠金额升序
            getBuyerList(1, "arrearsMoney");

        });
        ivSortMoney1.setOnClickListener(view -> {
            clickIndex = 1 == clickIndex ? -1 : 1;
            initSortBG();
            //下欠金额降序
            getBuyerList(0, "arrearsMoney");
        });
        ivSortDay0.setOnClickListener(view -> {
            clickIndex = 2 == clickIndex ? -1 : 2;
            initSortBG();
            //下欠天数升序
            getBuyerList(1, "arrearsTime");

        });
        ivSortDay1.setOnClickListener(view -> {
            clickIndex = 3 == clickIndex ? -1 : 3;
            initSortBG();
            //下欠天数降序
            getBuyerList(0, "arrearsTime");
        });
        ivSortAmount0.setOnClickListener(view -> {
            clickIndex = 4 == clickIndex ? -1 : 4;
            initSortBG();
            //下欠篮数升序
            getBuyerList(1, "arrearsCount");
        });
        ivSortAmount1.setOnClickListener(view -> {
            clickIndex = 5 == clickIndex ? -1 : 5;
            initSortBG();
            //下欠篮数降序
            getBuyerList(0, "arrearsCount");
        });
    }

    /**
     * The assignment inside setAdapter is what stores the adapter in buyerManageAdapter. Only the
     * four child ids listed below raise onItemChildClick.
     */
    private void initRecyclerView() {

        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCommon.setAdapter(buyerManageAdapter = new BuyerManageAdapter(R.layout.item_buyer_manage));
        buyerManageAdapter.addChildClickViewIds(R.id.ll_detail, R.id.buy_record, R.id.bu_item, R.id.ll_print);
        buyerManageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, which is whatever list was last
                // passed to setList, full or filtered. ll_detail and bu_item both open the detail
                // screen.
                if (view.getId() == R.id.ll_detail || view.getId() == R.id.bu_item) {
                    //查看明细
                    addFragment(BuyerDetailFragment.newInstance(String.valueOf(buyerManageAdapter.getData().get(position).getUserId())));

                } else if (view.getId() == R.id.buy_record) {
                    addFragment(BuyerRecordFrament.newInstance(String.valueOf(buyerManageAdapter.getData().get(position).getUserId())));

                } else if (view.getId() == R.id.ll_print) {
                    //打印机记录
                    addFragment(PrintRecFragment.newInstance(String.valueOf(buyerManageAdapter.getData().get(position).getUserId())));

                }
            }
        });

    }

    /**
     * Pull-to-refresh reloads in descending order with no sort key. Load-more is turned off, so
     * the list comes as a single fetch.
     */
    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                getBuyerList(0, null);
            }
        });
        smartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // commonModel must exist before autoRefresh, because autoRefresh triggers the refresh
        // listener, which calls getBuyerList. A REF_BUYER_LIST post from elsewhere reloads the
        // list the same way.
        commonModel = new CommonModel<>();

        smartRefresh.autoRefresh();
        LiveEventBus.get("REF_BUYER_LIST").observe(this,
                o -> smartRefresh.autoRefresh());

    }

    /**
     * Builds the query map: orderBy 0 sends "des" and any other value sends "asc". orderKey is
     * left out when null, and search always comes from searchText. For example, ivSortDay0 calls
     * (1, "arrearsTime"), which gives orderBy=asc, orderKey=arrearsTime plus the current search.
     * bindToLifecycle ties the request to this fragment's lifecycle.
     */
    private void getBuyerList(int orderBy, String orderKey) {
        HashMap<String, String> param = new HashMap<>();
        if (orderBy == 0) {
            param.put("orderBy", "des");

        } else {
            param.put("orderBy", "asc");
        }
        if (orderKey != null) {
            param.put("orderKey", orderKey);
        }
        param.put("search", searchText);

        commonModel.getBuyerList(
                getContext(),
                param,
                false,
                false,
                bindToLifecycle(), new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The response can arrive after unbind has set the bound views to null.
                        // This check stops the handler from touching them then, and in that case
                        // it also skips finishSmart.
                        if (totalView == null) return;
                        BaseResponse response = (BaseResponse) o;

                        // Keeping the server list lets filterData and clearSearchText work on it
                        // without another request.
                        tempList = ((BuyerEntity) response.getData()).getList();
                        buyerManageAdapter.setList(tempList);
                        // 总编单数  下欠总金额 总虚拟篓数
                        totalView.setText(String.format("共%s单  总下欠金额：%s   " +
                                        "总差筐：%s",
                                ((BuyerEntity) response.getData()).getOrderCount(),
                                ((BuyerEntity) response.getData()).getTotalArrearsMoney(),
                                ((BuyerEntity) response.getData()).getTotalBasketCount()
                        ));
                        finishSmart();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // An error only stops the refresh indicator; the list and totals keep
                        // their previous contents.
                        finishSmart();
                    }
                });
    }

    /**
     * Stops both the load-more and refresh indicators. The null check covers calls that arrive
     * after unbind.
     */
    private void finishSmart() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }

    /**
     * ll_sort_money, ll_sort_day and ll_sort_amount match no case below, so a tap on them does
     * nothing here.
     */
    @OnClick({R.id.iv_clear, R.id.ll_buyer_off, R.id.ll_sort_money, R.id.ll_sort_day, R.id.ll_sort_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etSearch.setText("");
                clearSearchText();
                break;
            case R.id.ll_buyer_off:
                // 停用或启用买家
                new StopBuyerDialog(
                        mActivity,
                        commonModel,
                        bindToLifecycle()
                ).show();
                break;
        }
    }

    /**
     * The last list loaded from the server, read by filterData and clearSearchText; it is null
     * until the first successful response.
     */
    List<BuyerEntity.ChildEntity> tempList;

}
