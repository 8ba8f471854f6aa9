/*
 * Runs the code-order screen: it loads pages of code orders grouped by buyer, filters them by
 * buyer head text, search code and biller, and turns the orders the user selects into a
 * take-order, a price-fill or a checkout request. getCodeOrderList is the one loader;
 * pull-to-refresh, load-more, search, the index tabs, the biller popup and autoRefresh calls all
 * reach it, and its success path feeds the adapter and then handleData. handleData rebuilds the
 * bottom bar from the adapter's selection, and EventBus events re-run it whenever the selection
 * changes. Checkout runs in two steps: payCodeOrder01 fetches the zero price and opens
 * takeOrderDialog, and payCodeOrder02 submits the values read back from that dialog. The shared
 * fields hold the paging cursor, the active filters, the cached biller list and the open dialog,
 * and commonModel must be created in initData before any request runs.
 */
package com.dratavik.mcbcashier.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.EventMessage;
import com.dratavik.base.commons.Common;
import com.dratavik.base.commons.P;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.CodeOrderAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BasketParam;
import com.dratavik.mcbcashier.bean.BillerBean;
import com.dratavik.mcbcashier.bean.BuyerBean;
import com.dratavik.mcbcashier.bean.BuyerBean1;
import com.dratavik.mcbcashier.bean.CodeOrderBean;
import com.dratavik.mcbcashier.bean.CodeOrderContentBean;
import com.dratavik.mcbcashier.bean.CreateOrderBean;
import com.dratavik.mcbcashier.bean.GetStore;
import com.dratavik.mcbcashier.bean.OrderListBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ProcessT;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.utils.ValueUtilsKt;
import com.dratavik.mcbcashier.view.dialog.AddBuyerDialog;
import com.dratavik.mcbcashier.view.dialog.AddPriceDialog;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.dialog.TakeOrderDialog;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.dratavik.mcbcashier.view.pop.IndexPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 码单页面
 */
public class CodeCenterFragment extends MyBaseLazyFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.tv_biller)
    TextView tvBiller;
    @BindView(R.id.rll_biller)
    RoundLinearLayout rllBiller;
    @BindView(R.id.tv_total_price1)
    TextView tvTotalPrice1;
    @BindView(R.id.tv_code_count)
    TextView tvCodeCount;
    @BindView(R.id.rtv_take_orders)
    RoundTextView rtvTakeOrders;
    @BindView(R.id.rtv_cash_register)
    RoundTextView rtvCashRegister;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.rtv_code_record)
    RoundTextView rtvCodeRecord;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rtv_premium)
    RoundTextView rtvPremium;
    @BindView(R.id.rtv_quick_premium)
    RoundTextView rtvQuickPremium;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.ll_last_order)
    LinearLayout llLastOrder;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;

    /**
     * Adapter for the head-text tabs; its getItemCount override below caps how many tabs render.
     */
    private BaseQuickAdapter indexAdapter;
    /**
     * indexList holds the tab entries and otherIndexList holds the entries offered in the popup;
     * both are built once, on the first successful load, and the popup swaps entries between them.
     */
    private List<String> indexList, otherIndexList;
    /**
     * Position of the last visible tab cell, which opens the popup instead of filtering, so at
     * most indexMaxCount + 1 = 3 cells render.
     */
    private int indexMaxCount = 2; // 最大下标数
    /**
     * Position of the highlighted tab; 0 is the "全" entry, meaning no head-text filter.
     */
    private int indexPos = 0;
    private CodeOrderAdapter codeOrderAdapter;
    /**
     * Next page to request; reset to 1 on refresh and advanced after each non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Guards the one-time build of the head-text tabs from the first successful response.
     */
    private boolean firstLoad = true;
    /**
     * Head text sent as a filter; empty when "全" is selected.
     */
    private String headText = "";
    /**
     * Biller filter sent with every list request; 0 matches the synthetic "all billers" entry
     * added in getAllInvoicingUser.
     */
    private int invoicingUserId = 0;
    /**
     * Cached biller list; null until the first fetch, after which the biller button reuses it.
     */
    private List<BillerBean> billerBeanList;
    /**
     * Checkout dialog, assigned only in payCodeOrder01's success callback and then read by
     * payCodeOrder02 and the GET_SELECT_BUYER handler.
     */
    TakeOrderDialog takeOrderDialog;
    /**
     * The most recently received page of buyer groups, not the whole adapter content.
     */
    private List<CodeOrderBean> codeOrderBeanList;

    @Override
    protected void initView(View rootView) {
        //初始化recyclerView
        initRecyclerView();
        //下拉刷新控件
        initSmartRefresh();
        // 初始化搜索框
        initSearchListener();
        // The empty listener makes the root clickable, so taps on it are consumed here rather than
        // passing through.
        parentLayout.setOnClickListener(v -> {
        });
        // Sticky observation also delivers an event posted before this fragment started observing,
        // so a checkout request made elsewhere still opens the cash dialog with the given order id
        // and buyer.
        LiveEventBus.get("SHOW_YIN").observeSticky(this, event -> {
            JSONObject jsonObject = (JSONObject) event;
            try {
                // id and userId are read as ints and turned into strings, because payCodeOrder01
                // takes string ids; if a key is missing or mistyped, the exception is printed and
                // no dialog opens.
                payCodeOrder01(String.valueOf(jsonObject.getInt("id")), String.valueOf(jsonObject.getInt("userId")), jsonObject.getString("userName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        // Copies the picked buyer into the open checkout dialog; it relies on payCodeOrder01
        // having already created takeOrderDialog.
        LiveEventBus.get("GET_SELECT_BUYER").observe(this, event -> {
            BuyerBean1 buyerBean1 = (BuyerBean1) event;
            BuyerBean buyerBean = new BuyerBean();
            buyerBean.setName(buyerBean1.getNickName());
            buyerBean.setUserId(buyerBean1.getUserId());
            takeOrderDialog.setBuyerBean(buyerBean);
        });
    }

    private void initSearchListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed; an empty box just hides the
                // keyboard without reloading.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        getCodeOrderList(true, false);
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides the clear icon and reloads after 500 ms through
                // autoRefresh, which drops the code-number filter because the search text is now
                // empty.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(mActivity);
                    etSearch.postDelayed(() -> smartRefresh.autoRefresh(), 500);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRecyclerView() {
        // Ten grid columns, though getItemCount below lets at most three cells render.
        rvIndex.setLayoutManager(new GridLayoutManager(getContext(), 10));
        rvIndex.setAdapter(indexAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_index) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_title, item);
                holder.setVisible(R.id.tv_title, true);
                holder.setVisible(R.id.iv, false);
                holder.setVisible(R.id.line, true);
                // All corner radii are zeroed first because holders are recycled, and a cell can
                // carry the rounding from a previous position.
                RoundFrameLayout rfl = holder.findView(R.id.rfl);
                rfl.getDelegate().setCornerRadius_TL(0);
                rfl.getDelegate().setCornerRadius_TR(0);
                //第一个
                if (holder.getLayoutPosition() == 0) {
                    rfl.getDelegate().setCornerRadius_TL(8);
                    rfl.getDelegate().setCornerRadius_BL(8);
                }
                rfl.getDelegate().setCornerRadius_BL(0);
                rfl.getDelegate().setCornerRadius_BR(0);
                //最后一个
                if (getItemCount() - 1 == holder.getLayoutPosition()) {
                    rfl.getDelegate().setCornerRadius_TR(8);
                    rfl.getDelegate().setCornerRadius_BR(8);
                    holder.setVisible(R.id.line, false);
                    if (CodeCenterFragment.this.indexMaxCount == holder.getLayoutPosition()) {
                        holder.setVisible(R.id.tv_title, false);
                        holder.setVisible(R.id.iv, true);
                    }
                }

                // The background is reset before the selection check for the same recycling
                // reason.
                rfl.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
                //选中
                if (CodeCenterFragment.this.indexPos == holder.getLayoutPosition()) {
                    rfl.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                }
            }

            @Override
            public int getItemCount() {
                // +1是为了解决判断最后一个选项
                return super.getItemCount() > CodeCenterFragment.this.indexMaxCount ? indexMaxCount + 1 : super.getItemCount();
            }
        });
        indexAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is read before the position check, but it is only used when a normal
                // tab is chosen.
                String item = (String) CodeCenterFragment.this.indexAdapter.getData().get(position);
                if (position == CodeCenterFragment.this.indexMaxCount) {
                    CodeCenterFragment.this.showIndexPopupWindow();
                } else {
                    //设置选中
                    CodeCenterFragment.this.indexPos = position;
                    // A full notify is needed because both the old and the new highlighted cell
                    // must redraw.
                    CodeCenterFragment.this.indexAdapter.notifyDataSetChanged();

                    // "全" maps to an empty headText, so the request carries no head-text filter.
                    if (item.equals("全")) {
                        headText = "";
                    } else {
                        headText = item;
                    }

                    getCodeOrderList(true, false);
                }
            }
        });

        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCommon.setAdapter(codeOrderAdapter = new CodeOrderAdapter(R.layout.item_code_order, getActivity()));
        // Row callbacks pass codeIndex as the buyer group's position in the adapter and pos as the
        // order's position inside that group.
        codeOrderAdapter.setOnButtonClickListener(new CodeOrderAdapter.OnButtonClickListener() {
            @Override
            public void delete(int id, int codeIndex) {
                // Deletion asks for confirmation first; only a status of 200 shows the server
                // message and reloads page one through autoRefresh.
                DefaultConfirmDialog dialog = new DefaultConfirmDialog(getContext());
                dialog.setMessage("确定删除码单吗？");
                dialog.setConfirmClickListener(new DefaultConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick() {
                        HashMap map = new HashMap();
                        map.put("id", id);
                        commonModel.deleteCodeOrder(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
                            @Override
                            public void onSuccess(Object response) {
                                P.c("结果");
                                BaseResponse data = (BaseResponse) response;
                                if (data.getStatus() == 200) {
                                    ToastUtils.showShort(data.getMsg());
                                    smartRefresh.autoRefresh();
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable error) {

                            }
                        });
                    }
                });
                dialog.show();
            }

            @Override
            public void checkDetail(int id, int pos, int codeIndex, String buyName) {
                P.c((Object) codeOrderAdapter.getData().get(codeIndex).getOrderList().get(pos));
                // The detail screen receives the order id, the order bean taken from the adapter
                // data and the buyer name.
                addFragment(CodeOrderDetailFragment.newInstance(String.valueOf(id), (OrderListBean) codeOrderAdapter.getData().get(codeIndex).getOrderList().get(pos), buyName));
            }
        });
        // Paired with the unregister in onDestroyView; onEvent only receives messages while this
        // registration is active.
        EventBus.getDefault().register(this);
    }

    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page one with isSmart true, and load-more requests the
                // next page; in both cases the model's third flag is the inverse of isSmart.
                getCodeOrderList(true, true);
            }
        });
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                P.c("加载更多");
                getCodeOrderList(false, true);
            }
        });
    }

    private void showIndexPopupWindow() {
        IndexPopupWindow indexPopupWindow = new IndexPopupWindow(getActivity());
        indexPopupWindow.setList(otherIndexList);
        indexPopupWindow.setOnSelectListener(new IndexPopupWindow.OnSelectListener() {
            @Override
            public void onClick(String text, int position) {
                //如果当前选中全部，插入到第2位
                if (indexPos == 0) {
                    // With "全" selected, the chosen text is inserted at slot 1, shifting the old
                    // slot-1 entry into slot 2, and that shifted entry replaces the chosen one in
                    // the popup list. Example: tabs [全, A, B] with popup [B, C, D]; picking C at
                    // position 1 gives tabs [全, C, A, B] and popup [B, A, D].
                    indexPos = 1;
                    indexList.add(indexPos, text);
                    otherIndexList.set(position, indexList.get(indexMaxCount));
                } else {
                    // Otherwise slot 1 and the chosen popup entry trade places, so each entry
                    // stays in exactly one of the two lists at the positions involved.
                    indexPos = 1;//直接存第2位
                    otherIndexList.set(position, indexList.get(1));
                    indexList.set(1, text);
                }
                //更新1
                indexAdapter.setList(indexList);
                //更新2
                indexPopupWindow.setList(otherIndexList);
                headText = text;
                getCodeOrderList(true, false);
            }
        });
        //marginLeft 1dp
        getContext().getResources().getDimension(R.dimen.dp_1);
        indexPopupWindow.showAsDropDown(rvIndex);
    }

    @Override
    protected void initData() {
        // commonModel is created here, so no request can run before initData.
        commonModel = new CommonModel();
        //显示最近一条消息
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));
        getCodeOrderList(true, false);
    }

    private void getCodeOrderList(boolean isRefresh, boolean isSmart) {
        // A refresh restarts paging at page 1; load-more keeps the current pageIndex.
        if (isRefresh) {
            pageIndex = 1;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("pageNum", pageIndex);
        hashMap.put("pageSize", 15);
        // Asks the server to also return the buyer head-text list, which the firstLoad block uses.
        hashMap.put("needQueryHeadTextList", "1");
        hashMap.put("headText", headText);
        hashMap.put("invoicingUserId", invoicingUserId);
        // The trimmed search text is sent as the code-number filter; an empty box means no filter.
        hashMap.put("codeNumber", etSearch.getText().toString().trim());
        commonModel.getCodeOrderList(getContext(), hashMap, !isSmart, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                BaseResponse<CodeOrderContentBean> data = (BaseResponse<CodeOrderContentBean>) response;
                codeOrderBeanList = data.getData().getList();
                // A null list ends the callback here, before the adapter, the paging state or the
                // bottom bar change.
                if (codeOrderBeanList == null) {
                    return;
                }
                // count totals orders across all groups on this page, not groups. Example: groups
                // with 5, 6 and 4 orders give 15.
                int count = 0;
                for (int i = 0; i < codeOrderBeanList.size(); i++) {
                    count += codeOrderBeanList.get(i).getOrderList().size();
                }
                P.c("码单数量" + codeOrderBeanList.size());
                // A refresh replaces the adapter data and load-more appends to it.
                if (isRefresh) {
                    codeOrderAdapter.setList(codeOrderBeanList);
                } else {
                    codeOrderAdapter.addData(codeOrderBeanList);
                }
                if (codeOrderBeanList.size() == 0) {
                    codeOrderAdapter.setEmptyView(R.layout.base_layout_empty);
                }
                if (smartRefresh != null) {
                    // pageSize is 15, so load-more stays enabled only when this page held at least
                    // 15 orders; 5 + 6 + 4 = 15 keeps it on, and 14 turns it off.
                    smartRefresh.setEnableLoadMore(count >= 15);
                }
                // pageIndex advances only after a non-empty page, so an empty page is requested
                // again next time.
                if (count != 0) {
                    pageIndex++;
                }
                finishSmart();
                // The selection summary is recomputed because the adapter data has just changed.
                handleData();

                if (firstLoad) {
                    firstLoad = false;

                    List<String> headTextList = data.getData().getOrderBuyerHeadTextList();
                    // "全" is put in front so tab 0 means no filter. Example: server [A, B, C]
                    // becomes [全, A, B, C].
                    headTextList.add(0, "全");
                    rvIndex.setVisibility(View.GONE);
                    // The tabs appear only with more than two entries. With [全, A, B, C],
                    // indexList takes [全, A, B] and otherIndexList takes [B, C], so the entry at
                    // index 2 lands in both lists, and that slot is the popup trigger.
                    if (headTextList.size() > 2) {
                        rvIndex.setVisibility(View.VISIBLE);
                        indexList = new ArrayList<>();
                        otherIndexList = new ArrayList<>();
                        indexList.addAll(headTextList.subList(0, 3));
                        otherIndexList.addAll(headTextList.subList(2, headTextList.size()));
                        indexAdapter.setList(indexList);
                    }

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                finishSmart();
            }
        });
    }

    private void getAllInvoicingUser() {
        HashMap<String, String> params = new HashMap<>();
        commonModel.getAllInvoicingUser(getContext(), params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                BaseResponse<BaseList<BillerBean>> data = (BaseResponse<BaseList<BillerBean>>) response;
                // The returned list is changed in place: a synthetic entry with id 0 is put first
                // so that choosing it clears the biller filter.
                billerBeanList = data.getData().getList();
                BillerBean billerBean = new BillerBean();
                billerBean.setNickName("全部开单员");
                billerBean.setId(0);
                billerBeanList.add(0, billerBean);
                // The popup opens as soon as the fetch succeeds; later clicks reuse the cached
                // list.
                showBillerPopupWindow();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                finishSmart();
            }
        });
    }

    /**
     * Ends both the refresh and load-more animations, whichever one started the request; the null
     * check covers calls after the views are gone.
     */
    private void finishSmart() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }

    /**
     * This recomputes the bottom bar from every selected order in the adapter. totalPrice is the
     * sum of getAllPrice, formatted by ValueUtils.showM2.
     */
    private void handleData() {
        List<CodeOrderBean> codeOrderBeans = codeOrderAdapter.getData();
        double totalPrice = 0;
        int totalCount = 0;
        // Collects each distinct buyer nickname among the selected orders, used below to detect a
        // selection spanning several buyers.
        List<String> nickNameList = new ArrayList<>();
        boolean hasNeedPr = false;
        for (int i = 0; i < codeOrderBeans.size(); i++) {
            CodeOrderBean codeOrderBean = codeOrderBeans.get(i);
            for (int j = 0; j < codeOrderBean.getOrderList().size(); j++) {
                if (codeOrderBean.getOrderList().get(j).isSelect()) {
                    totalCount++;
                    totalPrice += codeOrderBean.getOrderList().get(j).getAllPrice();
                    if (!nickNameList.contains(codeOrderBean.getNickName())) {
                        nickNameList.add(codeOrderBean.getNickName());
                    }
                    // needSetPrice == 1 marks an order that still needs a price, which blocks
                    // checkout below.
                    if (codeOrderBean.getOrderList().get(j).getNeedSetPrice() == 1) {
                        hasNeedPr = true;
                    }
                }
            }
        }
        // The bar starts hidden and is shown only when at least one order is selected. Example:
        // two selected orders of one buyer priced 12.5 and 7.5 give the formatted total of 20 and
        // the text for 2 orders, with take-order hidden and cash register shown.
        llBottom.setVisibility(View.GONE);
        if (totalCount > 0) {
            llBottom.setVisibility(View.VISIBLE);
            tvTotalPrice1.setTextColor(getContext().getResources().getColor(R.color.red_fc5952));
            tvCodeCount.setVisibility(View.VISIBLE);
            tvTotalPrice1.setText(ValueUtils.showM2(totalPrice));
            tvCodeCount.setText("元（共选" + totalCount + "个码单）");
            rtvTakeOrders.setVisibility(View.VISIBLE);
            // Take-order stays visible only for exactly one selected order, which onViewClicked
            // relies on when it takes a single id.
            if (totalCount > 1) {
                rtvTakeOrders.setVisibility(View.GONE);
            }
            rtvCashRegister.setVisibility(View.VISIBLE);
            llTips.setVisibility(View.GONE);
            // When the selected orders belong to more than one nickname, the price shows "-", the
            // tips row appears and both the take-order and cash-register buttons are hidden, so
            // checkout only starts for one buyer.
            if (nickNameList.size() > 1) {
                boolean flag1 = true;
                String temp = nickNameList.get(0);
                for (int i = 1; i < nickNameList.size(); i++) {
                    if (!temp.equals(nickNameList.get(i))) {
                        flag1 = false;
                        break;
                    }
                }
                if (!flag1) {
                    tvTotalPrice1.setTextColor(getContext().getResources().getColor(R.color.black));
                    tvTotalPrice1.setText("-");
                    tvCodeCount.setVisibility(View.GONE);
                    llTips.setVisibility(View.VISIBLE);
                    rtvTakeOrders.setVisibility(View.GONE);
                    rtvCashRegister.setVisibility(View.GONE);
                }
            }
            rtvPremium.setVisibility(View.GONE);
            // Any selected order still needing a price replaces the total with "-", shows the
            // price-fill button and hides cash register; this check runs after the buyer check, so
            // both can apply at once.
            if (hasNeedPr) {
                tvTotalPrice1.setTextColor(getContext().getResources().getColor(R.color.black));
                tvTotalPrice1.setText("-");
                rtvPremium.setVisibility(View.VISIBLE);
                tvCodeCount.setVisibility(View.GONE);
                rtvCashRegister.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 展开
     */
    private void showBillerPopupWindow() {
        // Names are listed in billerBeanList order, so the popup position picked below indexes
        // straight back into that list.
        List<String> buyerNames = new ArrayList<>();
        for (BillerBean buyerBean : billerBeanList) {
            buyerNames.add(buyerBean.getNickName());
        }
        CommonPopupWindow priceLevelPopupWindow = new CommonPopupWindow(getActivity());
        priceLevelPopupWindow.setList(buyerNames);
        priceLevelPopupWindow.setOnSelectListener2(new CommonPopupWindow.OnSelectListener2() {
            @Override
            public void onClick(String text, int position) {
                BillerBean billerBean1 = billerBeanList.get(position);
                // Setting the biller filter reloads page one, and the label shows the chosen name,
                // including the synthetic all-billers entry.
                invoicingUserId = billerBean1.getId();
                getCodeOrderList(true, false);
                tvBiller.setText(billerBean1.getNickName());
            }
        });

        priceLevelPopupWindow.showAsDropDown(rllBiller);
    }

    /**
     * Sticky delivery means the last posted EventMessage also reaches this method right after
     * registering; CODEORDER_SELECT rebuilds the bottom bar and CODEORDER_CENTER_REF reloads page
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage messageEvent) {
        if (Objects.equals(messageEvent.getCode(), "CODEORDER_SELECT")) {
            handleData();
        } else if (Objects.equals(messageEvent.getCode(), "CODEORDER_CENTER_REF")) {
            //刷新数据
            smartRefresh.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //关闭注册
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_clear, R.id.rll_biller, R.id.rtv_take_orders, R.id.rtv_code_record, R.id.rtv_premium, R.id.rtv_quick_premium, R.id.rtv_cash_register, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text also fires afterTextChanged, which schedules its own delayed
                // refresh on top of this direct call.
                etSearch.setText("");
                getCodeOrderList(false, false);
                break;
            case R.id.rll_biller:
                // Billers are fetched once; after that the cached list opens the popup directly.
                if (billerBeanList != null) {
                    showBillerPopupWindow();
                } else {
                    getAllInvoicingUser();
                }
                break;
            case R.id.rtv_take_orders:
                // The last selected order's id wins; handleData shows this button only when
                // exactly one order is selected.
                String str = "";
                List<CodeOrderBean> codeOrderBeans = codeOrderAdapter.getData();
                for (int i = 0; i < codeOrderBeans.size(); i++) {
                    List<OrderListBean> orderListBeans = codeOrderBeans.get(i).getOrderList();
                    for (int j = 0; j < orderListBeans.size(); j++) {
                        if (orderListBeans.get(j).isSelect()) {
                            str = String.valueOf(orderListBeans.get(j).getId());
                        }
                    }
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("id", str);
                commonModel.codeOrderToShopCar(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        P.c(response);
                        BaseResponse data = (BaseResponse) response;
                        // The response data is read as a string map and its tabId is posted on
                        // GET_SHOPCAR_HOME so another screen can open that shopping-cart tab.
                        String tabId = ((Map<String, String>) data.getData()).get("tabId");
                        GetStore getStore = new GetStore();
                        getStore.setTabId(tabId);
                        LiveEventBus.get("GET_SHOPCAR_HOME").post(getStore);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {

                    }
                });
                break;
            case R.id.rtv_code_record:
                addFragment(new CodeOrderRecordFragment());
                break;
            case R.id.ll_back:
                popFragment();
                break;
            case R.id.rtv_premium:
                // Builds the dialog input from the buyer groups that have selected orders, each
                // given a list holding only its selected orders.
                List<CodeOrderBean> codeOrderBeans1 = codeOrderAdapter.getData();
                List<CodeOrderBean> codeOrderBeans2 = new ArrayList<>();

                //只保留选中的订单
                for (int i = 0; i < codeOrderBeans1.size(); i++) {
                    CodeOrderBean codeOrderBeanX = codeOrderBeans1.get(i);
                    List<OrderListBean> orderListBeans = codeOrderBeans1.get(i).getOrderList();
                    boolean flag = false;
                    List<OrderListBean> orderListBeanList = new ArrayList<>(); //临时
                    for (int j = 0; j < orderListBeans.size(); j++) {
                        if (orderListBeans.get(j).isSelect()) {
                            orderListBeanList.add(orderListBeans.get(j));
                            flag = true;
                        }
                    }
                    if (flag) {
                        codeOrderBeanX.setOrderList(orderListBeanList);
                        codeOrderBeans2.add(codeOrderBeanX);
                    }
                }
                // A successful price fill reloads page one, which also rebuilds the selection
                // summary.
                AddPriceDialog addPriceDialog = new AddPriceDialog(mActivity, commonModel, bindToLifecycle(), codeOrderBeans2, new ProcessT() {
                    @Override
                    public void success(Object o) {
                        smartRefresh.autoRefresh();
                    }

                    @Override
                    public void error() {

                    }
                });
                addPriceDialog.setInit("补价");
                addPriceDialog.show();

                break;
            case R.id.rtv_quick_premium:
                // Quick price fill ignores the selection and works on every loaded order.
                getUnPrices();
                break;
            case R.id.rtv_cash_register:
                // A null id list makes payCodeOrder01 build the ids and the buyer from the current
                // selection.
                payCodeOrder01(null, "", "");
                break;
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_code_center;
    }

    /**
     * Checkout step one: with realIDs given (the SHOW_YIN path) it uses the passed ids and buyer;
     * with null it derives them from the selection, requests the zero price, then opens
     * takeOrderDialog whose actions lead to payCodeOrder02.
     */
    private void payCodeOrder01(@Nullable String realIDs, String tempUserId, String tempUserName) {
        HashMap<String, String> params = new HashMap<>();
        // This branch needs at least one selected order for get(0); handleData shows the
        // cash-register button only in that case.
        if (realIDs == null) {
            List<CodeOrderBean> codeOrderBeans1 = codeOrderAdapter.getData();
            List<CodeOrderBean> codeOrderBeans2 = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < codeOrderBeans1.size(); i++) {
                CodeOrderBean codeOrderBeanX = codeOrderBeans1.get(i);
                List<OrderListBean> orderListBeans = codeOrderBeanX.getOrderList();
                for (int j = 0; j < orderListBeans.size(); j++) {
                    if (orderListBeans.get(j).isSelect()) {
                        // A group is added once per selected order, so index 0 is the first group
                        // holding any selection, and its id and nickname become the buyer.
                        codeOrderBeans2.add(codeOrderBeanX);
                        ids.add(String.valueOf(orderListBeans.get(j).getId()));
                    }
                }
            }
            String userId = String.valueOf(codeOrderBeans2.get(0).getId());
            String userName = codeOrderBeans2.get(0).getNickName();
            P.c("收银+" + ids.stream().collect(Collectors.joining(",")));
            // Ids are joined with commas. Example: selected orders 11 and 12 give "11,12".
            realIDs = ids.stream().collect(Collectors.joining(","));
            tempUserId = userId;
            tempUserName = userName;
        }
        params.put("ids", realIDs);
        // Effectively final copies are needed because the callback lambdas capture these values
        // after the parameters were reassigned.
        String finalTempUserName = tempUserName;
        String finalTempUserId = tempUserId;
        String finalRealIDs = realIDs;
        commonModel.payCodeOrder01(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // Returns when the bound view is null, so a late response after the view is gone
                // opens no dialog.
                if (tvTotalPrice1 == null) return;
                BaseResponse<Map<String, Object>> map = (BaseResponse<Map<String, Object>>) response;
                double zeroPrice = ValueUtils.map2Double(map.getData().get("zeroPrice"));
                takeOrderDialog = new TakeOrderDialog(mActivity, bindToLifecycle());
                takeOrderDialog.isShowyin();
                CreateOrderBean createOrderBean = new CreateOrderBean();
                createOrderBean.setZeroPrice(zeroPrice);
                createOrderBean.setIds(finalRealIDs);
                takeOrderDialog.setDialogTitle("收银");
                // calcPrice is parsed from the on-screen total, so it reflects handleData's last
                // result rather than a value computed here.
                createOrderBean.setCalcPrice(ValueUtilsKt.INSTANCE.toDouble(tvTotalPrice1.getText().toString()));
                takeOrderDialog.setCreateOrderBean(createOrderBean);
                BuyerBean buyerBean = new BuyerBean();
                buyerBean.setName(finalTempUserName);
                // The buyer id must be numeric text; parseInt throws otherwise.
                buyerBean.setUserId(Integer.parseInt(finalTempUserId));
                // Dialog actions: 0 asks for a buyer pick through SELECT_BUYER, 1 opens new-buyer
                // entry, 2 submits as all credit and 3 submits with the chosen payment way.
                takeOrderDialog.setOnClickListener(which -> {
                    switch (which) {
                        case 0:
                            LiveEventBus.get("SELECT_BUYER").post(null);
                            break;
                        case 1:
                            showAddBuyerDialog();
                            break;
                        case 2:
                            payCodeOrder02(finalRealIDs, zeroPrice, true);
                            break;
                        case 3:
                            payCodeOrder02(finalRealIDs, zeroPrice, false);
                            break;
                        default:
                            break;
                    }
                });
                takeOrderDialog.setBuyerBean(buyerBean);
                takeOrderDialog.show();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {

            }
        });
    }

    /**
     * 新建买家
     */
    private void showAddBuyerDialog() {
        // The entered name, account and car number go straight to addNewUser.
        AddBuyerDialog addBuyerDialog = new AddBuyerDialog(getContext());
        addBuyerDialog.setOnClickListener(new AddBuyerDialog.OnClickListener() {
            @Override
            public void onClick(String nickName, String account, String carNumber) {
                addNewUser(nickName, account, carNumber);
            }
        });
        addBuyerDialog.show();
    }

    private void addNewUser(String nickName, String account, String carNumber) {
        HashMap<String, String> params = new HashMap<>();
        // The nickname is sent under the key "remark" and the car number under "carNum"; success
        // only shows a toast and does not change the dialog's buyer.
        params.put("remark", nickName);
        params.put("account", account);
        params.put("carNum", carNumber);
        commonModel.addNewUser(getContext(), params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.showShort("操作成功!");
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {

            }
        });
    }

    /**
     * Checkout step two: it builds the payment request from the fields currently entered in
     * takeOrderDialog, so it must run while that dialog is open.
     */
    private void payCodeOrder02(String realIDs, double zeroPrice, boolean isAllCash) {
        HashMap params = new HashMap();
        params.put("ids", realIDs);
        String actualPrice = takeOrderDialog.getActualPrice();
        String createTime = takeOrderDialog.getCreateTime();
        String payWay = takeOrderDialog.getPayWay();
        String partRefund = takeOrderDialog.getDiscountPrice();

        params.put("createTime2", createTime);
        if (isAllCash) {
            // For all credit the discount is negated and the pay way is fixed. Example: "5" is
            // sent as "-5.0", and text that is not a number makes parseDouble throw before any
            // request.
            params.put("discountPrice", String.valueOf(Double.parseDouble(partRefund) * -1));
            params.put("payWay", "allCredit");
            params.put("actualPrice", actualPrice);
        } else {
            params.put("discountPrice", partRefund);
            params.put("payWay", payWay);
            params.put("actualPrice", actualPrice);
        }
        params.put("zeroPrice", zeroPrice);
        // The buyer comes from the dialog, which the GET_SELECT_BUYER handler may have replaced
        // since the dialog opened.
        params.put("userId", takeOrderDialog.getBuyerBean().getUserId());
        BasketParam basketParam = takeOrderDialog.getBasketParam();
        // Without basket input, all six basket fields are sent as 0, so the request always carries
        // them.
        if (basketParam != null) {
            params.put("bigBasketCount", basketParam.getBigBasketCount());
            params.put("bigBasketPrice", basketParam.getBigBasketPrice());
            params.put("mediumBasketCount", basketParam.getMediumBasketCount());
            params.put("mediumBasketPrice", basketParam.getMediumBasketPrice());
            params.put("smallBasketCount", basketParam.getSmallBasketCount());
            params.put("smallBasketPrice", basketParam.getSmallBasketPrice());
        } else {
            params.put("bigBasketCount", 0);
            params.put("bigBasketPrice", 0);
            params.put("mediumBasketCount", 0);
            params.put("mediumBasketPrice", 0);
            params.put("smallBasketCount", 0);
            params.put("smallBasketPrice", 0);
        }
        commonModel.payCodeOrder02(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {

                BaseResponse data = (BaseResponse) response;
                // Only status 200 closes the dialog, reloads page one and posts CODE_ORDER_DETAIL
                // for any listening detail screen.
                if (data.getStatus() == 200) {
                    ToastUtils.showShort("操作成功");
                    takeOrderDialog.dismiss();
                    //刷新码单
                    smartRefresh.autoRefresh();
                    LiveEventBus.get("CODE_ORDER_DETAIL").post(null);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {

            }
        });
    }

    private void getUnPrices() {
        HashMap<String, String> params = new HashMap<>();
        // Every loaded order is included, selected or not; the server answers with buyer groups
        // that the price-fill dialog shows.
        List<CodeOrderBean> codeOrderBeans1 = codeOrderAdapter.getData();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < codeOrderBeans1.size(); i++) {
            CodeOrderBean codeOrderBeanX = codeOrderBeans1.get(i);
            List<OrderListBean> orderListBeans = codeOrderBeanX.getOrderList();
            for (int j = 0; j < orderListBeans.size(); j++) {
                ids.add(String.valueOf(orderListBeans.get(j).getId()));
            }
        }
        P.c("订单+" + ids.stream().collect(Collectors.joining(",")));
        params.put("orderIds", ids.stream().collect(Collectors.joining(",")));
        commonModel.getSetPriceList(mActivity, params, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {
                BaseResponse<CodeOrderContentBean> data = (BaseResponse<CodeOrderContentBean>) response;
                List<CodeOrderBean> codeOrderBeans = data.getData().getList();
                AddPriceDialog addPriceDialog = new AddPriceDialog(mActivity, commonModel, bindToLifecycle(), codeOrderBeans, new ProcessT() {
                    @Override
                    public void success(Object o) {
                        // Success reloads page one so the filled prices and the bottom bar update.
                        smartRefresh.autoRefresh();
                    }

                    @Override
                    public void error() {

                    }
                });
                addPriceDialog.setInit("一键补价");
                addPriceDialog.show();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {

            }
        });
    }
}
