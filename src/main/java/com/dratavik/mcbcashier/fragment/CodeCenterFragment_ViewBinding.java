/*
 * Binds the views of a code-center fragment's layout into that fragment's fields, sends eight of
 * them to its single onViewClicked handler, and undoes all of it on unbind. The constructor looks
 * up each view by resource id inside the given source view, casts it to the field's declared type
 * and stores it on the target. For each clickable view it also keeps the raw view in a private
 * field, so unbind can still remove the listener later. unbind may be called once after
 * construction; afterwards all 21 bound fields of the fragment are null.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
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

public class CodeCenterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private CodeCenterFragment target;

    /**
     * Clickable views are kept apart from the fragment's fields because unbind nulls those fields
     * first and still needs these views to detach their listeners.
     */
    private View viewLlBack;
    private View viewIvClear;
    private View viewRllBiller;
    private View viewRtvQuickPremium;
    private View viewRtvCodeRecord;
    private View viewRtvTakeOrders;
    private View viewRtvCashRegister;
    private View viewRtvPremium;

    /**
     * Must run on an already inflated layout. Every lookup is required, so ButterKnife's Utils
     * throws IllegalStateException naming the field if an id is absent from source, and a view of
     * the wrong class fails the cast the same way. The description string passed with each lookup
     * is used only in that error message.
     */
    public CodeCenterFragment_ViewBinding(final CodeCenterFragment target, View source) {
        this.target = target;

        View view;
        // Pattern for each clickable view: find it, cast and store it on the fragment, keep the
        // raw view, then attach a listener. All eight listeners call the same target method with
        // the clicked view, so that handler has to tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        // DebouncingOnClickListener ignores further clicks, on any debounced view, until a
        // runnable posted after the first click has run. A quick double tap therefore reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one call and keeps no extra reference here.
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
        target.llLastOrder = Utils.findRequiredViewAsType(source, R.id.ll_last_order, "field 'llLastOrder'", LinearLayout.class);
        target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBiller = Utils.findRequiredViewAsType(source, R.id.tv_biller, "field 'tvBiller'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rll_biller, "field 'rllBiller' and method 'onViewClicked'");
        target.rllBiller = Utils.castView(view, R.id.rll_biller, "field 'rllBiller'", RoundLinearLayout.class);
        viewRllBiller = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_quick_premium, "field 'rtvQuickPremium' and method 'onViewClicked'");
        target.rtvQuickPremium = Utils.castView(view, R.id.rtv_quick_premium, "field 'rtvQuickPremium'", RoundTextView.class);
        viewRtvQuickPremium = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_code_record, "field 'rtvCodeRecord' and method 'onViewClicked'");
        target.rtvCodeRecord = Utils.castView(view, R.id.rtv_code_record, "field 'rtvCodeRecord'", RoundTextView.class);
        viewRtvCodeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvTotalPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_total_price1, "field 'tvTotalPrice1'", TextView.class);
        target.tvCodeCount = Utils.findRequiredViewAsType(source, R.id.tv_code_count, "field 'tvCodeCount'", TextView.class);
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
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rtv_premium, "field 'rtvPremium' and method 'onViewClicked'");
        target.rtvPremium = Utils.castView(view, R.id.rtv_premium, "field 'rtvPremium'", RoundTextView.class);
        viewRtvPremium = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    }

    /**
     * Releases the fragment's view references and the click listeners. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        CodeCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the instance counts as unbound from this point
        // on.
        this.target = null;

        target.llBack = null;
        target.tvOrderCount = null;
        target.tvLastOrder = null;
        target.llLastOrder = null;
        target.rvIndex = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tvBiller = null;
        target.rllBiller = null;
        target.rtvQuickPremium = null;
        target.rtvCodeRecord = null;
        target.rvCommon = null;
        target.smartRefresh = null;
        target.tvTotalPrice1 = null;
        target.tvCodeCount = null;
        target.rtvTakeOrders = null;
        target.rtvCashRegister = null;
        target.llBottom = null;
        target.llTips = null;
        target.rtvPremium = null;
        target.parentLayout = null;

        // Listeners are removed through the saved views because the matching fragment fields were
        // just nulled. Dropping each listener also drops the reference to the target fragment
        // captured by the anonymous class.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewRllBiller.setOnClickListener(null);
        viewRllBiller = null;
        viewRtvQuickPremium.setOnClickListener(null);
        viewRtvQuickPremium = null;
        viewRtvCodeRecord.setOnClickListener(null);
        viewRtvCodeRecord = null;
        viewRtvTakeOrders.setOnClickListener(null);
        viewRtvTakeOrders = null;
        viewRtvCashRegister.setOnClickListener(null);
        viewRtvCashRegister = null;
        viewRtvPremium.setOnClickListener(null);
        viewRtvPremium = null;
    }
}
