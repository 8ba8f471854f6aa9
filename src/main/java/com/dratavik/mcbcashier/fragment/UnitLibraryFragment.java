/*
 * Shows the shop's list of packaging units, adds a unit through a dialog, and toggles a
 * merchant-created unit between normal and forbidden. Data flows from getShopUnitList into the
 * adapter. Both addShopUnit and changeShopUnitState call getShopUnitList again on success, so the
 * list shows the reloaded server data rather than a local edit. initData must create the model
 * before the first load, because every request goes through it. Each row's labels and colors come
 * from the unit's unitType, fromTag and state.
 */
package com.dratavik.mcbcashier.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.dratavik.base.commons.Common;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.UnitBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.view.dialog.AddUnitDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;

public class UnitLibraryFragment extends MyBaseLazyFragment {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.ll_order_center)
    LinearLayout llOrderCenter;
    @BindView(R.id.rll_add_unit)
    RoundLinearLayout rllAddUnit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Adapter over UnitBean rows; each successful load replaces its data list wholesale, and the
     * child-click handler indexes that list by position.
     */
    private BaseQuickAdapter unnitAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_unit_library;
    }

    @Override
    protected void onRetryBtnClick() {
    }

    @Override
    protected void initView(View mRootView) {
        // Shows the last-order message stored in shared preferences under Common.lasterMessage.
        tvLastOrder.setText(SPStaticUtils.getString(Common.lasterMessage));
        llOrderCenter.setOnClickListener(v -> {
            // Tapping the order-center row posts a null event on the MADAN_CENTER channel for any
            // observer registered there.
            LiveEventBus.get("MADAN_CENTER").post(null);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(unnitAdapter = new BaseQuickAdapter<UnitBean, BaseViewHolder>(R.layout.item_unit_management) {
            @Override
            protected void convert(BaseViewHolder holder, UnitBean data) {
                // Row numbers are 1-based from the layout position, so the first row shows 1.
                holder.setText(R.id.tv_num, "" + (holder.getLayoutPosition() + 1));
                holder.setText(R.id.tv_package_type, data.getPackageType());
                // unitType 0 is shown as counting (计数) and any other value as weighing (计重);
                // fromTag "sys" marks a system preset, and anything else marks a merchant-created
                // unit.
                holder.setText(R.id.tv_unit_type, data.getUnitType() == 0 ? "计数" : "计重");
                holder.setText(R.id.tv_original, data.getFromTag().equals("sys") ? "系统预设" : "商家创建");
                RoundLinearLayout roundLinearLayout = holder.findView(R.id.ll_status);
                // Every row starts in the disabled look (first color, 禁用 status, gray operate
                // text) and the checks below override it, so a recycled holder never keeps a
                // previous row's look.
                roundLinearLayout.getDelegate().setBackgroundColor(Color.parseColor("#D0021B"));
                holder.setText(R.id.tv_status, "禁用");
                holder.setText(R.id.tv_status_operate, "禁用");
                holder.setTextColorRes(R.id.tv_status_operate, R.color.gray_99);
                // Only state "normal" switches the badge to the second color and the 启用 text; any
                // other state keeps the disabled look.
                if (data.getState().equals("normal")) {
                    roundLinearLayout.getDelegate().setBackgroundColor(Color.parseColor("#417505"));
                    holder.setText(R.id.tv_status, "启用");
                }
                // System units keep the gray 禁用 operate label whatever their state. For merchant
                // units the label offers the opposite action: a normal unit shows a red 禁用
                // (disable), and any other state shows 启用 (enable) in the primary color.
                if (!data.getFromTag().equals("sys")) {
                    if (data.getState().equals("normal")) {
                        holder.setText(R.id.tv_status_operate, "禁用");
                        holder.setTextColorRes(R.id.tv_status_operate, R.color.red_e020);
                    } else {
                        holder.setText(R.id.tv_status_operate, "启用");
                        holder.setTextColorRes(R.id.tv_status_operate, R.color.colorPrimary);
                    }
                }
            }
        });
        unnitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Only the operate label is registered as a child click target, so onItemChildClick fires
        // for that view alone.
        unnitAdapter.addChildClickViewIds(R.id.tv_status_operate);
        unnitAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UnitBean unitBean = ((UnitBean) unnitAdapter.getData().get(position));
                // Taps on system units do nothing; merchant units have their state flipped on the
                // server.
                if (!unitBean.getFromTag().equals("sys"))
                    changeShopUnitState(unitBean);
            }
        });
    }

    @Override
    protected void initData() {
        commonModel = new CommonModel<>();
        getShopUnitList();

    }

    private void addShopUnit(String packageType, int unitType) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("packageType", packageType);
        param.put("unitType", unitType);
        // On success the whole list is fetched again so the new unit appears; the error callback
        // is empty, so the current list stays as it was.
        commonModel.addShopUnit(getContext(), param, true, false, bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object value) {
                        getShopUnitList();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    private void changeShopUnitState(UnitBean unitBean) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", unitBean.getId());
        // Flips the state: "normal" becomes "forbidden", and any other value becomes "normal".
        param.put("state", unitBean.getState().equals("normal") ? "forbidden" : "normal");
        commonModel.changeShopUnitState(getContext(), param, true, false, bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object value) {
                        getShopUnitList();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    private void getShopUnitList() {
        // No filter or paging arguments are sent; the map stays empty.
        HashMap<String, String> param = new HashMap<>();
        commonModel.getShopUnitList(getContext(), param, true, false, bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object value) {
                        // The response is cast to BaseResponse, and its data to BaseList; that
                        // list replaces the adapter contents, which runs convert again for each
                        // visible row.
                        List list = ((BaseList) ((BaseResponse) value).getData()).getList();
                        unnitAdapter.setList(list);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    private void showAddUnitDialog() {
        AddUnitDialog addUnitDialog = new AddUnitDialog(getContext());
        // The dialog hands back the chosen package type and unit type, which go straight to
        // addShopUnit.
        addUnitDialog.setOnClickListener(new AddUnitDialog.OnClickListener() {
            @Override
            public void onClick(String packageType, int unitType) {
                addShopUnit(packageType, unitType);
            }
        });
        addUnitDialog.show();
    }

    @OnClick({R.id.ll_back, R.id.ll_order_center, R.id.rll_add_unit})
    public void onViewClicked(View view) {
        // ll_order_center is bound to this method but has no case, so a click on it does nothing
        // here.
        switch (view.getId()) {
            case R.id.ll_back:
                popFragment();
                break;
            case R.id.rll_add_unit:
                showAddUnitDialog();
                break;
        }
    }
}
