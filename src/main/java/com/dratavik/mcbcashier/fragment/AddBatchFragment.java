/*
 * A screen for starting a new goods batch: the user picks a cargo owner from a searchable list,
 * gets a server-suggested batch number for that owner, fills car number, place and, for
 * consignment, a rate, then moves on. initData loads owners into list and the adapter, and the
 * search box filters list into the adapter without changing list. Picking an owner stores its id
 * and fetches a batch number. next validates input, asks the server whether the batch exists and,
 * if not, saves the place to history and hands a BatchBean to SelectGoodsFragment.
 */
package com.dratavik.mcbcashier.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.bean.OwnerBean;
import com.dratavik.mcbcashier.bean.SearchBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.CacheUtils;
import com.dratavik.mcbcashier.view.dialog.AddOwnerDialog;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBatchFragment extends MyBaseLazyFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.et_batchNo)
    EditText etBatchNo;
    @BindView(R.id.et_carNo)
    EditText etCarNo;
    @BindView(R.id.iv_sell)
    ImageView ivSell;
    @BindView(R.id.iv_consignment)
    ImageView ivConsignment;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.iv_place)
    ImageView ivPlace;
    @BindView(R.id.rtv_next)
    RoundTextView rtvNext;
    @BindView(R.id.rtv_add_owner)
    RoundTextView rtvAddOwner;
    @BindView(R.id.rv_owner)
    RecyclerView rvOwner;
    @BindView(R.id.et_owner_search)
    EditText etOwnerSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_ds)
    EditText etDs;
    @BindView(R.id.daimai)
    RoundLinearLayout daimai;
    protected CommonModel commonModel;
    /**
     * Complete owner list from the last successful load; search filters copy from it and clearing
     * restores it. It stays null until the first load returns, which is why the text watcher
     * checks it before filtering.
     */
    private List<OwnerBean> list;
    List<String> searchList;
    private BaseQuickAdapter ownerAdapter;
    /**
     * Adapter position of the selected owner, -1 for none; convert draws the checked icon only at
     * this position of whatever data the adapter currently holds, filtered or full.
     */
    private int pos = -1;
    /**
     * Either "distribution" or "consignment", set by the two type icons, read by changeUI and
     * copied into the BatchBean.
     */
    private String salesType = "distribution";
    /**
     * Id of the chosen owner; it stays 0 until a row is picked, and next treats 0 as no owner
     * selected.
     */
    private int cargoOwnerId ;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_batch;
    }

    @Override
    protected void initView(View view) {
        tvTitle.setText("新增批次");
        rvOwner.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each row is first given the unchecked image because rows are recycled, so only the row
        // at pos ends up with the checked image.
        ownerAdapter = new BaseQuickAdapter<OwnerBean, BaseViewHolder>(R.layout.item_owner) {
            @Override
            protected void convert(BaseViewHolder helper, OwnerBean item) {
                helper.setText(R.id.tv_title, item.getName());
                helper.setImageResource(R.id.iv, R.drawable.mcb_26);
                if (pos == helper.getLayoutPosition()) {
                    helper.setImageResource(R.id.iv, R.drawable.mcb_25);
                }
            }
        };
        rvOwner.setAdapter(ownerAdapter);
        ownerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A full redraw is needed so the previously checked row also loses its checked
                // image.
                pos = position;
                ownerAdapter.notifyDataSetChanged();
                OwnerBean bean = (OwnerBean) ownerAdapter.getData().get(position);
                cargoOwnerId = bean.getId();
                tvOwner.setText(bean.getName());
                // Every pick, including picking the same owner again, requests a new batch number
                // that overwrites the batch field.
                getBatchNum();
            }
        });

        etOwnerSearch.addTextChangedListener(listener(etOwnerSearch));
    }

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
                // Empty text hides the clear icon; filtering with an empty string still matches
                // every owner, since contains("") is true for any name.
                String name = etOwnerSearch.getText().toString();
                if (TextUtils.isEmpty(name)){
                    ivClear.setVisibility(View.GONE);
                }else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                if (null != list) {
                    filterData(name);
                }
            }
        };
    }

    /**
     * Case-sensitive substring match on owner names; the adapter gets a new list, so list itself
     * keeps every owner for later searches.
     */
    private void filterData(String name) {
        List<OwnerBean> filterList = new ArrayList<>();
        for (OwnerBean  item : list) {
            if (item.getName().contains(name)){
                filterList.add(item);
            }
        }
        ownerAdapter.setList(filterList);
        ownerAdapter.notifyDataSetChanged();
    }

    /**
     * Setting empty text fires the watcher, which already filters with "" and shows everyone;
     * setList then puts the original list object back into the adapter.
     */
    private void clearSearchText (){
        etOwnerSearch.setText("");
        ownerAdapter.setList(list);
        ownerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void initData() {
        commonModel = new CommonModel();
        getCargoOwnerList();
    }

    /**
     * Runs on every resume, so the place history is rebuilt each time. The dropdown icon and the
     * last saved place appear only when history has at least one entry; with empty history the
     * place field keeps whatever it held.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        ivPlace.setVisibility(View.GONE);
        List<SearchBean> searchHistory = CacheUtils.getSearchHistory();
        searchList = new ArrayList<>();
        if (searchHistory.size() != 0) {
            ivPlace.setVisibility(View.VISIBLE);
            for (SearchBean bean : searchHistory) {
                searchList.add(bean.getTitle());
            }
            String place = SPStaticUtils.getString("place", "");
            etPlace.setText(place);
        }
    }

    /**
     * The popup shows searchList as built at the last resume; choosing an entry only fills the
     * place field.
     */
    private void showPlacePopupWindow() {
        CommonPopupWindow commonPopupWindow = new CommonPopupWindow(getActivity());
        commonPopupWindow.setList(searchList);
        commonPopupWindow.setOnSelectListener(new CommonPopupWindow.OnSelectListener() {
            @Override
            public void onClick(String text) {
                etPlace.setText(text);
            }
        });
        commonPopupWindow.showAsDropDown(ivPlace);
    }

    /**
     * A non-null owner prefills the dialog; the only call here passes null, so the dialog always
     * opens empty.
     */
    private void showAddOwnerDialog(final OwnerBean owner) {
        AddOwnerDialog ownerDialog = new AddOwnerDialog(getContext());
        ownerDialog.setOnClickListener(new AddOwnerDialog.OnClickListener() {
            @Override
            public void onClick(String name, String mobile, int id) {
                addCargoOwner(name, mobile, id);
            }
        });
        if (owner != null) {
            ownerDialog.setBean(owner);
        }
        ownerDialog.show();
    }

    /**
     * 添加货主
     */
    private void addCargoOwner(String name, String mobile, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        commonModel.addCargoOwner(getContext(), map, true, false, bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // On success the whole owner list is fetched again so the new owner shows
                        // up; failures leave the screen unchanged.
                        getCargoOwnerList();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    /**
     * 货主列表
     */
    private void getCargoOwnerList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("state", "normal");
        commonModel.getCargoOwnerList(getContext(), map, true, false, bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast expects the response data to be a BaseList of OwnerBean; the
                        // adapter receives list itself, so later search filters start from this
                        // result.
                        BaseResponse<BaseList<OwnerBean>> response = (BaseResponse<BaseList<OwnerBean>>) o;
                        list = response.getData().getList();
                        ownerAdapter.setList(list);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    /**
     * 根据货主获取批次号
     */
    private void getBatchNum() {
        // A raw map is used so the int owner id can go in next to String keys.
        HashMap map = new HashMap();
        map.put("cargoOwnerId", cargoOwnerId);
        commonModel.getBatchNum(getContext(), map, true, false, bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        BaseResponse<Map<String, String>> response = (BaseResponse<Map<String, String>>) o;
                        // The returned number replaces whatever is in the batch field, including
                        // anything the user typed there.
                        String batchNum =  response.getData().get("batchNum");
                        etBatchNo.setText(batchNum);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    /**
     * Checks run in order: owner, batch number, then place, stopping at the first failure with the
     * field's hint as the message; car number and rate may be left empty.
     */
    private void next() {
        if (cargoOwnerId == 0) {
            ToastUtils.showShort("请选择货主");
            return;
        }
        final String batchNo = etBatchNo.getText().toString().trim();
        final String carNo = etCarNo.getText().toString().trim();
        final String place = etPlace.getText().toString().trim();
        final String addProfit = etDs.getText().toString().trim();
        if (TextUtils.isEmpty(batchNo)) {
            ToastUtils.showShort(etBatchNo.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(place)) {
            ToastUtils.showShort(etPlace.getHint().toString());
            return;
        }

        commonModel = new CommonModel();
        HashMap map = new HashMap();
        map.put("batchNum", batchNo);
        map.put("cargoOwnerId", cargoOwnerId);
        commonModel.batchNumExist(getContext(), map, true, false, bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        BaseResponse<Map<String, String>> response = (BaseResponse<Map<String, String>>) o;
                        // Only a status of 200 leads anywhere; isExist is compared as the text
                        // "true", and any other value counts as a new batch.
                        if (response.getStatus() == 200) {
                            String isExist = response.getData().get("isExist");
                            if (isExist.equals("true")) {
                                ToastUtils.showShort("批次已存在");
                            } else {
                                // The place is stored both as the last used value, restored on the
                                // next resume, and as a history entry for the dropdown, and only
                                // once the batch is confirmed new.
                                SPStaticUtils.put("place", place);
                                SearchBean bean = new SearchBean();
                                bean.setTitle(place);
                                CacheUtils.addSearchHistory(bean);

                                BatchBean batchBean = new BatchBean();
                                batchBean.setCargoOwnerName(tvOwner.getText().toString());
                                batchBean.setCargoOwnerId(cargoOwnerId);
                                batchBean.setBatchNum(batchNo);
                                batchBean.setCarNum(carNo);
                                batchBean.setSalesType(salesType);
                                batchBean.setInPlace(place);
                                // The rate goes in as the raw trimmed text and is set even for
                                // distribution, where its input row is hidden.
                                batchBean.setSaleRate(addProfit);

                                SelectGoodsFragment selectGoodsFragment = new SelectGoodsFragment();
                                selectGoodsFragment.setBatchBean(batchBean);
                                // The batch data is passed to the goods selection screen in memory
                                // through setBatchBean before that fragment is added.
                                addFragment(selectGoodsFragment);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });

    }

    /**
     * Both icons are reset to unchecked first and then the one matching salesType is checked, so
     * exactly one shows as selected.
     */
    private void changeUI(){
        ivSell.setImageResource(R.drawable.mcb_26);
        ivConsignment.setImageResource(R.drawable.mcb_26);
        if (salesType.equals("distribution")){
            ivSell.setImageResource(R.drawable.mcb_25);
        }else {
            ivConsignment.setImageResource(R.drawable.mcb_25);
        }
    }

    /**
     * Sell selects distribution and hides the rate row; consignment selects consignment and shows
     * it; both then redraw the two icons.
     */
    @OnClick({R.id.ll_back, R.id.iv_sell, R.id.iv_consignment, R.id.iv_place, R.id.rtv_next, R.id.rtv_add_owner, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_place:
                showPlacePopupWindow();
                break;
            case R.id.rtv_next:
                next();
                break;
            case R.id.rtv_add_owner:
                showAddOwnerDialog(null);
                break;
            case R.id.ll_back:
                popFragment();
                break;
            case R.id.iv_sell:
                salesType = "distribution";
                daimai.setVisibility(View.GONE);
                changeUI();
                break;
            case R.id.iv_consignment:
                salesType = "consignment";
                daimai.setVisibility(View.VISIBLE);
                changeUI();
                break;
            case R.id.iv_clear:
                clearSearchText();
                break;
        }
    }
}
