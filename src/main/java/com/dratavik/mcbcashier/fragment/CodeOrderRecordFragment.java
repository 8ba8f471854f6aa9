/*
 * Shows a paged list of code-order records from the server, with pull-to-refresh, load-more and a
 * local search by code number. initData sets up commonModel and starts a refresh. getCodeOrderList
 * then requests 15 rows per page, adds each page both to tempList and to the adapter, and advances
 * pageIndex. The search field's watcher builds a filtered copy of tempList into the adapter, and
 * an empty field puts tempList back. Since the filter reads only tempList, it covers just the
 * pages already loaded.
 */
package com.dratavik.mcbcashier.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.model.CommonModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc:一码多单记录
 */
public class CodeOrderRecordFragment extends MyBaseLazyFragment {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;

    /**
     * Holds one row map per record; its contents are swapped between the server pages, search
     * results and tempList.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Next page number to request: reset to 1 on refresh, and raised only after a non-empty page
     * arrives.
     */
    private int pageIndex = 1;
    /**
     * Stays null until the first successful load; the search filter is skipped while it is null.
     */
    private List<Map<String, Object>> tempList = null;

    @Override
    protected void initView(View view) {
        // The empty listener makes the root layout clickable, so taps on it are consumed here
        // rather than reaching views behind it.
        parentLayout.setOnClickListener(view1 -> {
        });
        initRecyclerView();
        initSmartRefresh();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String etString = editable.toString();
                // An empty field puts back all unfiltered loaded rows instead of filtering by "".
                // This also runs when the clear icon sets the text to "".
                if (TextUtils.isEmpty(etString)) {
                    ivClear.setVisibility(View.GONE);
                    clearSearchText();
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    if (tempList != null) {
                        filterData(etString);
                    }
                }
            }
        });

        // Clearing the text also fires afterTextChanged with "", which hides this icon and
        // restores the full list.
        ivClear.setOnClickListener(view1 -> {
            etSearch.setText("");
            KeyboardUtils.hideSoftInput(mActivity);
        });
    }

    /**
     * Keeps rows whose codeNumber contains the search text, case-sensitively, in a new list, so
     * tempList itself is unchanged; for example "20" keeps "A1203" and drops "A1302".
     */
    private void filterData(String searchString) {
        List list = new ArrayList();
        for (Map<String, Object> map : tempList) {
            String codeNumber = (String) map.get("codeNumber");
            if (codeNumber.contains(searchString)) {
                list.add(map);
            }
        }
        mAdapter.setList(list);
    }

    private void clearSearchText() {
        mAdapter.setList(tempList);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCommon.setLayoutManager(linearLayoutManager);

        // Each row maps keys of the server record map onto the item layout's text views.
        mAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.item_code_order_record) {
            @Override
            protected void convert(BaseViewHolder viewHolder, Map<String, Object> map) {
                viewHolder.setText(R.id.tv_num, (CharSequence) map.get("codeNumber"));
                viewHolder.setText(R.id.tv_buyer, (CharSequence) map.get("buyerNickName"));
                viewHolder.setText(R.id.tv_ticket_number, String.format("票号：%s", (CharSequence) map.get("ticketNumber")));
                viewHolder.setText(R.id.tv_biller, (CharSequence) map.get("invoicingUserNickName"));
                List<Map<String,Object>> goodsList = (List<Map<String, Object>>) map.get("goodsList");
                // Each goods entry adds title, a space, num and unit joined, "x", spec and two
                // spaces; title "Tea", num 2, unit "box" and spec "500g" give "Tea 2boxx500g  ".
                StringBuffer goodsString = new StringBuffer();
                goodsList.stream().forEach(goodEntity->{
                    goodsString.append(goodEntity.get("title")+ " " +
                            goodEntity.get("num") + goodEntity.get("goodsSpecUnit") + "x"
                    + goodEntity.get("goodsSpec") +"  ");
                });
                viewHolder.setText(R.id.goods, goodsString.toString());
                viewHolder.setText(R.id.tv_time, (CharSequence) map.get("createTime"));
            }
        };
        rvCommon.setAdapter(mAdapter);
    }

    /**
     * Refresh and load-more share getCodeOrderList and differ only in isRefresh.
     */
    private void initSmartRefresh() {
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCodeOrderList(true, true);
            }
        });
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCodeOrderList(false, true);
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void initData() {
        commonModel = new CommonModel<>();
        // autoRefresh fires the onRefresh listener, so the first page loads through the same path
        // as a manual pull.
        smartRefresh.autoRefresh();
    }

    /**
     * isRefresh restarts at page 1 and replaces the shown rows, otherwise the page is appended;
     * isShowLoadingDialog is passed negated as the third argument.
     */
    private void getCodeOrderList(boolean isRefresh, boolean isShowLoadingDialog) {
        if (isRefresh) {
            pageIndex = 1;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageIndex);
        params.put("pageSize", 15);

        commonModel.getCodeOrderRecordList(getContext(), params, !isShowLoadingDialog, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // Both spinners are stopped before the data is handled, on success and on error
                // alike.
                finishSmart();
                BaseResponse<BaseList<Map<String, Object>>> res = (BaseResponse<BaseList<Map<String, Object>>>) o;
                // tempList holds every row loaded since the last refresh, so the search filter and
                // the clear action work on all loaded pages.
                List<Map<String, Object>> pageList = res.getData().getList();
                if (isRefresh || tempList == null) {
                    tempList = new ArrayList<>(pageList);
                } else {
                    tempList.addAll(pageList);
                }
                if (smartRefresh != null) {
                    // A page shorter than 15 rows is taken as the last one and turns load-more
                    // off; a full page of exactly 15 keeps it on, and the next request may return
                    // nothing.
                    smartRefresh.setEnableLoadMore(pageList.size() >= 15);
                }

                if (isRefresh) {
                    mAdapter.setList(pageList);
                } else {
                    mAdapter.addData(pageList);
                }
                // An empty page leaves pageIndex as it was, so another load-more asks for the same
                // page.
                if (pageList.size() != 0) {
                    pageIndex++;
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On failure pageIndex and both lists stay unchanged, so the next attempt requests
                // the same page.
                finishSmart();
            }
        });
    }

    /**
     * The null check covers a reply that arrives after unbind has set smartRefresh to null.
     */
    private void finishSmart() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        }
    }

    /**
     * Only ll_back has a case here, which pops this fragment; any other id falls through with no
     * action.
     */
    @OnClick({R.id.ll_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                popFragment();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_code_order_record;
    }
}
