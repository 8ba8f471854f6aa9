/*
 * Shows the records returned for the user id passed in the arguments, opens one in
 * PrintRecDetailsFragment when its row is tapped, and deletes one after a confirmation dialog.
 * Every load goes through getDetail, which runs from initData, from pull-to-refresh, when the
 * fragment is shown again, and whenever anything is posted on REF_PRINT_REC. Each load replaces
 * the adapter's whole list with the response, while a successful delete removes only the matching
 * row locally. commonModel is created in initData, and every load depends on it.
 */
package com.dratavik.mcbcashier.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.PrintRecAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintRecFragment extends MyBaseLazyFragment {


    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;



    /**
     * Reset to 1 on every load and only ever sent as pageNum; since load-more is disabled, no
     * later page is requested.
     */
    private int pageIndex = 1;

    /**
     * Stores userId in the argument bundle, which getDetail reads back through getArguments(), so
     * loads only work for instances built here.
     */
    public static PrintRecFragment newInstance(String userId) {
        Bundle args = new Bundle();
        PrintRecFragment fragment = new PrintRecFragment();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {

        // Tied to this fragment's lifecycle; the posted payload is ignored and any post simply
        // triggers a full reload.
        LiveEventBus
                .get("REF_PRINT_REC")
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object s) {

                        getDetail();
                    }
                });

        llBack.setOnClickListener(v -> {
            popFragment();
        });

        // Swallow clicks so they don't reach views underneath
        parentLayout.setOnClickListener(v -> {

        });

        // Only pull-to-refresh is offered, because getDetail asks for everything in one page.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                getDetail();
            }
        });
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // mAdapter is only created here, and every load, tap and delete path uses it.
        rvCommon.setAdapter(mAdapter = new PrintRecAdapter(R.layout.item_print_rec));

        // Registers tv_del so that taps on it reach the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_del);


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The id is parsed through a double so a numeric value works whether stored as
                // whole or decimal, e.g. a Double 12.0 prints as "12.0", parses to 12.0, casts to
                // 12 and is passed as "12".
                int id = (int) Double.parseDouble(mAdapter.getData().get(position).get("id").toString());
                addFragment(PrintRecDetailsFragment.newInstance(id + ""));
            }
        });


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_del) {
                Map<String, Object> item = mAdapter.getData().get(position);
                // A new dialog is built for each tap, and the request is only sent from its
                // confirm button.
                DefaultConfirmDialog defaultConfirmDialog = new DefaultConfirmDialog(getContext());
                defaultConfirmDialog.setMessage("确定删除？");

                defaultConfirmDialog.setConfirmClickListener(new DefaultConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick() {

                        HashMap hashMap = new HashMap<>();
                        // The row is captured when the delete button is clicked, so a reload
                        // before confirmation does not change which record is deleted.
                        int id = (int) Double.parseDouble(item.get("id").toString());
                        hashMap.put("id", id);
                        // Sends only the id; if the response status is 200, the captured map is
                        // removed from the adapter and the rest of the list is left as it is,
                        // without a reload.
                        commonModel.deleteRecord(mActivity, hashMap, true, false, bindToLifecycle(), new ObserverResponseListener() {
                            @Override
                            public void onSuccess(Object o) {
                                BaseResponse<Boolean> booleanBaseResponse = (BaseResponse<Boolean>) o;
                                if (booleanBaseResponse.getStatus() == 200) {


                                    mAdapter.remove(item);
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                            }
                        });
                    }
                });
                defaultConfirmDialog.show();

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_buyer_print_rec;
    }

    /**
     * Shared request map reused by every getDetail call, cleared first so no key from an earlier
     * call survives.
     */
    HashMap hashMap = new HashMap();

    private void getDetail() {

        pageIndex = 1;
        hashMap.clear();
        hashMap.put("userId", getArguments().getString("userId"));
        hashMap.put("pageNum", pageIndex);
        // A page size of 9999 pulls all records in a single request; anything beyond that count is
        // never fetched.
        hashMap.put("pageSize", 9999);
        hashMap.put("type", "2");
        commonModel.getRecord(mActivity, hashMap, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {

                // View may already be unbound
                if (smartRefresh == null) {
                    return;
                }
                // The refresh spinner is stopped here on success and in onError on failure.
                smartRefresh.finishRefresh();
                BaseResponse<Map<String, Object>> resultList = (BaseResponse<Map<String, Object>>) o;
                Map<String, Object> data = resultList.getData();
                // The response's list replaces both orders and the adapter contents as a whole, so
                // rows deleted or added elsewhere show up after any reload.
                orders = (List<Map<String, Object>>) data.get("list");
                mAdapter.setList(orders);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (smartRefresh == null) {
                    return;
                }
                smartRefresh.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {

        // Must exist before the first getDetail; onHiddenChanged treats a null commonModel as
        // initData not having run yet and skips the load.
        commonModel = new CommonModel<>();
        getDetail();
    }

    PrintRecAdapter mAdapter;

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Holds the most recently loaded list; only getDetail writes it.
     */
    List<Map<String, Object>> orders = null;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment becomes visible again, so changes made while it was
        // hidden appear without a manual refresh.
        if (!hidden) {
            if (commonModel == null) {
                return;
            }
            getDetail();
        }
    }
}
