/*
 * Binds the order-detail fragment's layout views into its fields and sends five of them to its
 * onViewClicked handler, then undoes this on unbind. Each lookup is by resource id inside the
 * source view and is required and cast to the field's type. The five clickable views are also kept
 * in private fields. unbind nulls all thirteen bound fields first and then removes the listeners
 * through those saved views.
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

public class CodeOrderDetailFragment_ViewBinding implements Unbinder {
    private CodeOrderDetailFragment target;

    /**
     * Kept here so unbind can detach the listeners after it has already nulled the fragment's
     * matching fields.
     */
    private View viewLlBack;
    private View viewLlPrint;
    private View viewRtvDelete;
    private View viewRtvTakeOrders;
    private View viewRtvCashRegister;

    /**
     * Every id must exist in source with a matching class; otherwise the lookup throws
     * IllegalStateException, and the fields assigned before that point stay set.
     */
    public CodeOrderDetailFragment_ViewBinding(final CodeOrderDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each listener forwards the clicked view to onViewClicked, whose switch on getId picks
        // the action. The five ids wired here are the same five listed in its @OnClick annotation.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        // The debouncing listener ignores further clicks until a runnable it posts has run, so a
        // fast double tap on, for example, delete opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tvBuyer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_print, "field 'llPrint' and method 'onViewClicked'");
        target.llPrint = Utils.castView(view, R.id.ll_print, "field 'llPrint'", LinearLayout.class);
        viewLlPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rtv_delete, "field 'rtvDelete' and method 'onViewClicked'");
        target.rtvDelete = Utils.castView(view, R.id.rtv_delete, "field 'rtvDelete'", RoundTextView.class);
        viewRtvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_take_orders, "field 'rtvTakeOrders' and method 'onViewClicked'");
        target.rtvTakeOrders = Utils.castView(view, R.id.rtv_take_orders, "field 'rtvTakeOrders'", RoundTextView.class);
        viewRtvTakeOrders = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_cash_register, "field 'rtvCashRegister' and method 'onViewClicked'");
        target.rtvCashRegister = Utils.castView(view, R.id.rtv_cash_register, "field 'rtvCashRegister'", RoundTextView.class);
        viewRtvCashRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Bound as a RecyclerView, matching the fragment's field type. The layout element with
        // this id must be a RecyclerView, or castView throws.
        target.rtvCodeRecord = Utils.findRequiredViewAsType(source, R.id.rtv_code_record, "field 'rtvCodeRecord'", RecyclerView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        // parentLayout gets no listener here; the fragment attaches its own empty one in initView.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    }

    /**
     * A second call throws IllegalStateException because the first call set target to null.
     */
    @Override
    public void unbind() {
        CodeOrderDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvBuyer = null;
        target.llPrint = null;
        target.tvNum = null;
        target.tvTime = null;
        target.rvGoods = null;
        target.rtvDelete = null;
        target.rtvTakeOrders = null;
        target.rtvCashRegister = null;
        target.llBottom = null;
        target.rtvCodeRecord = null;
        target.total = null;
        target.parentLayout = null;

        // Removing the listeners also releases the reference to the fragment captured by each
        // anonymous listener.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewLlPrint.setOnClickListener(null);
        viewLlPrint = null;
        viewRtvDelete.setOnClickListener(null);
        viewRtvDelete = null;
        viewRtvTakeOrders.setOnClickListener(null);
        viewRtvTakeOrders = null;
        viewRtvCashRegister.setOnClickListener(null);
        viewRtvCashRegister = null;
    }
}
