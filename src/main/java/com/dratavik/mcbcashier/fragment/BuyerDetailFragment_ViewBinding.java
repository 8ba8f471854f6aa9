package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the BuyerDetailFragment views and routes their clicks to its onViewClicked. It works the
 * same way as the other fragment bindings.
 */
public class BuyerDetailFragment_ViewBinding implements Unbinder {
    private BuyerDetailFragment target;

    /**
     * These fields keep the clickable views so unbind can remove their listeners. The names follow
     * the view ids.
     */
    private View view7f0801c3;
    private View view7f0801ce;
    private View view7f080170;
    private View view7f080264;
    private View view7f08025e;
    private View view7f080260;
    private View view7f080279;

    /**
     * Required lookups throw when an id is missing or has the wrong type. Nothing is left null at
     * that point.
     */
    public BuyerDetailFragment_ViewBinding(final BuyerDetailFragment target, View source) {
        this.target = target;

        // The same local is overwritten at each clickable view, so it is saved into its own field
        // each time.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f0801c3 = view;
        // The debouncing listener drops repeated clicks that come too quickly, so a double tap
        // runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_center, "field 'llOrderCenter' and method 'onViewClicked'");
        target.llOrderCenter = Utils.castView(view, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
        view7f0801ce = view;
        // The order-center row gets this listener too. initData later replaces it with its own
        // listener, so that one wins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCreditInfo = Utils.findRequiredViewAsType(source, R.id.tv_credit_info, "field 'tvCreditInfo'", TextView.class);
        target.tvCreditTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_time, "field 'tvCreditTime'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view7f080170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rll_time, "field 'rllTime' and method 'onViewClicked'");
        target.rllTime = Utils.castView(view, R.id.rll_time, "field 'rllTime'", RoundLinearLayout.class);
        view7f080264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rll_owner, "field 'rllOwner' and method 'onViewClicked'");
        target.rllOwner = Utils.castView(view, R.id.rll_owner, "field 'rllOwner'", RoundLinearLayout.class);
        view7f08025e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The checkbox, the totals and the list views are only assigned; none of them gets a
        // listener here.
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        target.tvTotalPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_total_price1, "field 'tvTotalPrice1'", TextView.class);
        target.tvCodeCount = Utils.findRequiredViewAsType(source, R.id.tv_code_count, "field 'tvCodeCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rll_print, "field 'rllPrint' and method 'onViewClicked'");
        target.rllPrint = Utils.castView(view, R.id.rll_print, "field 'rllPrint'", RoundLinearLayout.class);
        view7f080260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_cash_register, "field 'rtvCashRegister' and method 'onViewClicked'");
        target.rtvCashRegister = Utils.castView(view, R.id.rtv_cash_register, "field 'rtvCashRegister'", RoundTextView.class);
        view7f080279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    /**
     * Nulls every bound field and listener. It must be called once per binding.
     */
    @Override
    public void unbind() {
        BuyerDetailFragment target = this.target;
        // A second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvLastOrder = null;
        target.llOrderCenter = null;
        target.tvCreditInfo = null;
        target.tvCreditTime = null;
        target.etSearch = null;
        target.ivClear = null;
        target.rllTime = null;
        target.tvOwner = null;
        target.rllOwner = null;
        target.cbSelect = null;
        target.tvTotalPrice1 = null;
        target.tvCodeCount = null;
        target.rllPrint = null;
        target.rtvCashRegister = null;
        target.llBottom = null;
        target.rvCommon = null;
        target.smartRefresh = null;

        // Removing the listeners releases the fragment they point to. If initData replaced the
        // order-center listener, that one is removed here as well.
        view7f0801c3.setOnClickListener(null);
        view7f0801c3 = null;
        view7f0801ce.setOnClickListener(null);
        view7f0801ce = null;
        view7f080170.setOnClickListener(null);
        view7f080170 = null;
        view7f080264.setOnClickListener(null);
        view7f080264 = null;
        view7f08025e.setOnClickListener(null);
        view7f08025e = null;
        view7f080260.setOnClickListener(null);
        view7f080260 = null;
        view7f080279.setOnClickListener(null);
        view7f080279 = null;
    }
}
