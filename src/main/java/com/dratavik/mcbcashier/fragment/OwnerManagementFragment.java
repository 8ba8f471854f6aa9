/*
 * Shows a searchable list of cargo owners beside a detail panel for the selected owner, and lets
 * the user add, edit, enable or disable an owner and reset its batch number through CommonModel
 * requests. initData loads the full list into list, which stays the unfiltered source while the
 * search box passes name-filtered copies to the adapter. Tapping a row stores its position in pos
 * for highlighting and fetches that owner by id; the response becomes curOwnerBean and setData
 * redraws the panel from it. Each write request re-fetches on success, so the panel shows what the
 * server returns rather than local edits.
 */
package com.dratavik.mcbcashier.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseEntity;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.OwnerBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.view.dialog.AddOwnerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OwnerManagementFragment extends MyBaseLazyFragment {


    @BindView(R.id.rtv_add_owner)
    RoundTextView rtvAddOwner;
    @BindView(R.id.et_owner_search)
    EditText etOwnerSearch;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.tv_owner1)
    TextView tvOwner1;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.iv_reset)
    ImageView ivReset;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_deactivate)
    ImageView ivDeactivate;
    @BindView(R.id.rv_owner)
    RecyclerView rvOwner;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rll_title)
    RoundLinearLayout rllTitle;
    @BindView(R.id.rll_content)
    RoundLinearLayout rllContent;
    @BindView(R.id.iv_mark)
    ImageView ivMark;


    /**
     * Adapter position of the highlighted row; -1 matches no layout position, so nothing is
     * highlighted until the first tap.
     */
    private int pos = -1;
    private BaseQuickAdapter ownerAdapter;
    /**
     * Last full owner list from the server; the search filter reads from it and clearing the
     * search restores it.
     */
    private List<OwnerBean> list;
    /**
     * Owner shown in the detail panel, assigned only from a getCargoOwner response; edit, state
     * change and reset all act on this object.
     */
    private OwnerBean curOwnerBean;


    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static OwnerManagementFragment newInstance() {
        Bundle args = new Bundle();
        OwnerManagementFragment fragment = new OwnerManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int articleId;

    @Override
    protected void initView(View view) {
        // Vertical, non-reversed list; each row shows an owner's name and current batch number.
        rvOwner.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ownerAdapter = new BaseQuickAdapter<OwnerBean, BaseViewHolder>(R.layout.item_owner1) {
            @Override
            protected void convert(BaseViewHolder holder, OwnerBean item) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_num, item.getCurrentBatchNumber());
                RoundLinearLayout rll = holder.findView(R.id.rll);
                // Each row is first painted in the unselected colours because RecyclerView reuses
                // holders; without this reset, a recycled row that was once highlighted would keep
                // the primary background.
                rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                holder.setTextColorRes(R.id.tv_name, R.color.gray_66);
                holder.setTextColorRes(R.id.tv_num, R.color.gray_66);
                // highlight the selected owner
                if (pos == holder.getLayoutPosition()) {
                    rll.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                    holder.setTextColorRes(R.id.tv_name, R.color.white);
                    holder.setTextColorRes(R.id.tv_num, R.color.white);
                }
            }

        };
        rvOwner.setAdapter(ownerAdapter);
        ownerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // pos is a position in the adapter's current data, which is the filtered list
                // while a search is active.
                pos = position;
                // Rebinding every row clears the previous highlight and paints the new one, since
                // only convert applies the colours.
                ownerAdapter.notifyDataSetChanged();
                // The item comes from the adapter's data rather than list, so with a filter
                // applied the position maps into the filtered list.
                OwnerBean item = (OwnerBean) ownerAdapter.getData().get(position);
                getCargoOwner(item);
            }
        });
        etOwnerSearch.addTextChangedListener(listener(etOwnerSearch));
    }


    /**
     * A null bean opens the dialog blank for a new owner; a non-null bean is handed to the dialog
     * for editing. The dialog's name, mobile and id are passed on to addCargoOwner.
     */
    private void showAddOwnerDialog(OwnerBean bean) {
        AddOwnerDialog dialog = new AddOwnerDialog(getContext());
        dialog.setOnClickListener(new AddOwnerDialog.OnClickListener() {
            @Override
            public void onClick(String name, String mobile, int id) {
                addCargoOwner(name, mobile, id);
            }
        });
        if (bean != null) {
            dialog.setBean(bean);
        }
        dialog.show();
    }

    @Override
    protected void initData() {
        // The model must exist before any request method runs, because every request below goes
        // through commonModel.
        commonModel = new CommonModel();
        getCargoOwnerList();
    }

    /**
     * The watcher reads etOwnerSearch directly, and only afterTextChanged does any work.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = etOwnerSearch.getText().toString();
                // Empty text hides the clear icon and shows the full list again.
                if (TextUtils.isEmpty(s1)) {
                    ivClear.setVisibility(View.GONE);
                    ownerAdapter.setList(list);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    // list is null until the first list request succeeds, so filtering waits until
                    // then.
                    if (list != null) {
                        filterData(s1);
                    }
                }
            }
        };
    }

    /**
     * Keeps owners whose name contains the text as a case-sensitive substring, e.g. "ab" matches
     * "cab" but not "AB". A new list is built so list itself is never narrowed.
     */
    private void filterData(String s1) {
        List<OwnerBean> list1 = new ArrayList<>();
        for (OwnerBean s : list) {
            if (s.getName().contains(s1)) {
                list1.add(s);
            }
        }
        ownerAdapter.setList(list1);
    }

    /**
     * Each call first sets the enabled appearance and then overrides it when needed, so no icon or
     * text from the previously shown owner survives.
     */
    private void setData() {
        rllTitle.setVisibility(View.VISIBLE);
        rllContent.setVisibility(View.VISIBLE);
        tvOwner.setText(curOwnerBean.getName());
        tvOwner1.setText("货主名称：   " + curOwnerBean.getName());
        tvBatch.setText("当前批次号：   " + curOwnerBean.getCurrentBatchNumber());
        ivStatus.setImageResource(R.drawable.mcb_41);
        ivReset.setImageResource(R.drawable.mcb_48);
        ivReset.setEnabled(true);
        tvStatus.setText("货主状态：   已启用");
        ivDeactivate.setImageResource(R.drawable.mcb_49);
        ivMark.setVisibility(View.GONE);
        // Any state other than "normal" counts as disabled: the reset button is greyed and made
        // unclickable and the mark is shown.
        if (!curOwnerBean.getState().equals("normal")) {
            ivStatus.setImageResource(R.drawable.mcb_42);
            ivReset.setImageResource(R.drawable.mcb_46);
            ivReset.setEnabled(false);
            tvStatus.setText("货主状态：   已停用");
            ivDeactivate.setImageResource(R.drawable.mcb_47);
            ivMark.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Sends only the owner id; on success the owner is fetched again so the panel shows the new
     * batch number.
     */
    private void resetCargoOwnerBatchNumber(OwnerBean bean) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", bean.getId());
        commonModel.resetCargoOwnerBatchNumber(getContext(), paramsMap, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {

                getCargoOwner(bean);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    private void changeCargoOwnerState(OwnerBean bean) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", bean.getId());
        // The request carries the opposite state: "normal" becomes "forbidden", and any other
        // value becomes "normal".
        paramsMap.put("state", bean.getState().equals("normal") ? "forbidden" : "normal");
        commonModel.changeCargoOwnerState(getContext(), paramsMap, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                getCargoOwner(bean);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * Fetches one owner by id; the response is cast to a single-entity wrapper whose entity
     * replaces curOwnerBean before setData redraws the panel.
     */
    private void getCargoOwner(OwnerBean bean) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", bean.getId());
        commonModel.getCargoOwner(getContext(), paramsMap, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse<BaseEntity<OwnerBean>> baseResponse = (BaseResponse<BaseEntity<OwnerBean>>) response;
                curOwnerBean = baseResponse.getData().getEntity();
                setData();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    private void addCargoOwner(String name, String mobile, int id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("name", name);
        paramsMap.put("mobile", mobile);
        // The id is sent only when positive; otherwise the request carries only name and mobile.
        if (id > 0) {
            paramsMap.put("id", id);
        }
        commonModel.addCargoOwner(getContext(), paramsMap, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                // The list is always reloaded; when an id was sent, the panel is also refreshed by
                // re-fetching curOwnerBean's id.
                getCargoOwnerList();
                if (id > 0) {
                    getCargoOwner(curOwnerBean);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    private void getCargoOwnerList() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The request sends no parameters; on success the response list replaces both list and the
        // adapter data.
        commonModel.getCargoOwnerList(getContext(), paramsMap, true, false, bindToLifecycle(), new ObserverResponseListener() {

            @Override
            public void onSuccess(Object response) {
                BaseResponse<BaseList<OwnerBean>> baseResponse = (BaseResponse<BaseList<OwnerBean>>) response;
                list = baseResponse.getData().getList();
                ownerAdapter.setList(list);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_owner_management;
    }

    @Override
    protected void onRetryBtnClick() {

    }


    /**
     * One handler serves all five clickable views, dispatching on view id.
     */
    @OnClick({R.id.iv_clear, R.id.rtv_add_owner, R.id.iv_edit, R.id.iv_deactivate, R.id.iv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text fires the search watcher, which hides the clear icon and
                // restores the full list.
                etOwnerSearch.setText("");
                ownerAdapter.setList(list);
                break;
            case R.id.rtv_add_owner:
                showAddOwnerDialog(null);
                break;
            case R.id.iv_edit:
                // The edit, state and reset actions take curOwnerBean, which is set only after an
                // owner has been fetched.
                showAddOwnerDialog(curOwnerBean);
                break;
            case R.id.iv_deactivate:
                changeCargoOwnerState(curOwnerBean);
                break;
            case R.id.iv_reset:
                resetCargoOwnerBatchNumber(curOwnerBean);
                break;
        }
    }

}
