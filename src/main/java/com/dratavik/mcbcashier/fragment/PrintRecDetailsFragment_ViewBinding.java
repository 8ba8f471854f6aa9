/*
 * Connects PrintRecDetailsFragment to its layout using ButterKnife. The constructor finds each
 * required view by id, casts it, stores it in the fragment's field, and routes ll_back and
 * rtv_cash_register to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners again.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrintRecDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PrintRecDetailsFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View llBackView;
    private View rtvCashRegisterView;

    /**
     * findRequiredView and findRequiredViewAsType fail when an id is absent or has the wrong type,
     * so the layout must contain all eleven views.
     */
    public PrintRecDetailsFragment_ViewBinding(final PrintRecDetailsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // A debouncing listener drops rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCreditInfo = Utils.findRequiredViewAsType(source, R.id.tv_credit_info, "field 'tvCreditInfo'", TextView.class);
        target.tvCreditTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_time, "field 'tvCreditTime'", TextView.class);
        target.tvTotalPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_total_price1, "field 'tvTotalPrice1'", TextView.class);
        target.tvCodeCount = Utils.findRequiredViewAsType(source, R.id.tv_code_count, "field 'tvCodeCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_cash_register, "field 'rtvCashRegister' and method 'onViewClicked'");
        target.rtvCashRegister = Utils.castView(view, R.id.rtv_cash_register, "field 'rtvCashRegister'", RoundTextView.class);
        rtvCashRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.tvCreditInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_credit_info1, "field 'tvCreditInfo1'", TextView.class);
    }

    @Override
    public void unbind() {
        PrintRecDetailsFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvCreditInfo = null;
        target.tvCreditTime = null;
        target.tvTotalPrice1 = null;
        target.tvCodeCount = null;
        target.rtvCashRegister = null;
        target.llBottom = null;
        target.rvCommon = null;
        target.smartRefresh = null;
        target.parentLayout = null;
        target.tvCreditInfo1 = null;

        // Removing the listeners stops the views from holding the fragment through their click
        // callbacks.
        llBackView.setOnClickListener(null);
        llBackView = null;
        rtvCashRegisterView.setOnClickListener(null);
        rtvCashRegisterView = null;
    }
}
