/*
 * Connects a BuyerDetailFragment to its inflated layout. The constructor finds each required view
 * by id in the given root and assigns it to the fragment. The tappable views get debounced
 * listeners that all forward to the fragment's onViewClicked, while the remaining views are only
 * assigned. A missing id or a view of the wrong class aborts the binding with an
 * IllegalStateException. unbind, allowed once, nulls every assigned field and detaches the
 * listeners so the views no longer refer to the fragment.
 */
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

public class BuyerDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that the bindings were cleared.
     */
    private BuyerDetailFragment target;

    /**
     * References to the clickable views, kept so unbind can detach their listeners even after the
     * fragment's fields are nulled.
     */
    private View view7f0801c3;
    private View view7f0801ce;
    private View view7f080170;
    private View view7f080264;
    private View view7f08025e;
    private View view7f080260;
    private View view7f080279;

    /**
     * Lookups run in order against source, which must hold the complete layout. If one throws,
     * earlier work stays in place. For example, without rll_print the constructor stops at
     * rllPrint: llBack through rllOwner already have listeners that call target, while rllPrint,
     * rtvCashRegister and every field after them stay unassigned.
     */
    public BuyerDetailFragment_ViewBinding(final BuyerDetailFragment target, View source) {
        this.target = target;

        View view;
        // The untyped lookup comes first because the same View object is stored on the fragment
        // after the cast, and is also used uncast for the listener and the kept reference.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f0801c3 = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable task runs.
        // That flag is shared across all such listeners, so rapid taps on one or several of these
        // views trigger onViewClicked once. The listener captures target, so it must be removed in
        // unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views share this handler, which can distinguish them only through
                // the view passed in.
                target.onViewClicked(p0);
            }
        });
        // Views without a listener are found and cast in one call; the quoted strings are used
        // only in the library's error message.
        target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_center, "field 'llOrderCenter' and method 'onViewClicked'");
        target.llOrderCenter = Utils.castView(view, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
        view7f0801ce = view;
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
        // cbSelect is assigned with no listener here, so this class adds no check-change handling
        // for it.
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
        // These casts require the androidx RecyclerView and the SmartRefreshLayout classes; a
        // different view class at these ids makes the lookup throw.
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.gbm = Utils.findRequiredViewAsType(source, R.id.gbm, "field 'gbm'", RoundTextView.class);
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
        // Unlike ivClear above, ivClear1 gets no listener from this class.
        target.ivClear1 = Utils.findRequiredViewAsType(source, R.id.iv_clear1, "field 'ivClear1'", ImageView.class);
        target.tvCreditInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_credit_info1, "field 'tvCreditInfo1'", TextView.class);
        // These six lookups skip the cast, so any view class is accepted at these ids and the
        // fields receive a plain View; only the id's presence is checked.
        target.ivSortMoney0 = Utils.findRequiredView(source, R.id.iv_sort_money_0, "field 'ivSortMoney0'");
        target.ivSortMoney1 = Utils.findRequiredView(source, R.id.iv_sort_money_1, "field 'ivSortMoney1'");
        target.ivSortDay0 = Utils.findRequiredView(source, R.id.iv_sort_day_0, "field 'ivSortDay0'");
        target.ivSortDay1 = Utils.findRequiredView(source, R.id.iv_sort_day_1, "field 'ivSortDay1'");
        target.ivSortAmount0 = Utils.findRequiredView(source, R.id.iv_sort_amount_0, "field 'ivSortAmount0'");
        target.ivSortAmount1 = Utils.findRequiredView(source, R.id.iv_sort_amount_1, "field 'ivSortAmount1'");
        // bt0 to bt5 must be LinearLayouts. They get no listener and are not kept in the view
        // fields, so unbind only nulls them.
        target.bt0 = Utils.findRequiredViewAsType(source, R.id.bt0, "field 'bt0'", LinearLayout.class);
        target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", LinearLayout.class);
        target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt2, "field 'bt2'", LinearLayout.class);
        target.bt3 = Utils.findRequiredViewAsType(source, R.id.bt3, "field 'bt3'", LinearLayout.class);
        target.bt4 = Utils.findRequiredViewAsType(source, R.id.bt4, "field 'bt4'", LinearLayout.class);
        target.bt5 = Utils.findRequiredViewAsType(source, R.id.bt5, "field 'bt5'", LinearLayout.class);
        target.llSortMoney = Utils.findRequiredViewAsType(source, R.id.ll_sort_money, "field 'llSortMoney'", LinearLayout.class);
        target.llSortDay = Utils.findRequiredViewAsType(source, R.id.ll_sort_day, "field 'llSortDay'", LinearLayout.class);
        target.llSortAmount = Utils.findRequiredViewAsType(source, R.id.ll_sort_amount, "field 'llSortAmount'", LinearLayout.class);
        target.tvSortMoney = Utils.findRequiredViewAsType(source, R.id.tv_sort_money, "field 'tvSortMoney'", TextView.class);
        target.tvSortDay = Utils.findRequiredViewAsType(source, R.id.tv_sort_day, "field 'tvSortDay'", TextView.class);
        // This is the final lookup. After it, every field named in this constructor is non-null
        // until unbind runs.
        target.tvSortAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_amount, "field 'tvSortAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the fragment into a local before clearing the field, so the nulling below can
        // still reach it.
        BuyerDetailFragment target = this.target;
        // A second call finds target already null and throws, so the views are never cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so the fragment keeps no reference to its views. Fragment code
        // reading any of them after unbind gets null.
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
        target.parentLayout = null;
        target.gbm = null;
        target.timer = null;
        target.ivClear1 = null;
        target.tvCreditInfo1 = null;
        // The untyped sort views are cleared the same way as the typed ones.
        target.ivSortMoney0 = null;
        target.ivSortMoney1 = null;
        target.ivSortDay0 = null;
        target.ivSortDay1 = null;
        target.ivSortAmount0 = null;
        target.ivSortAmount1 = null;
        target.bt0 = null;
        target.bt1 = null;
        target.bt2 = null;
        target.bt3 = null;
        target.bt4 = null;
        target.bt5 = null;
        target.llSortMoney = null;
        target.llSortDay = null;
        target.llSortAmount = null;
        target.tvSortMoney = null;
        target.tvSortDay = null;
        target.tvSortAmount = null;

        // Detaching each listener removes the view's captured reference to the fragment; the kept
        // reference is then set to null too.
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
