/*
 * Binds DangBanFrame's view fields to views found by id under the fragment's root view, and clears
 * them on unbind. The constructor does every lookup, so each id listed must exist in the layout
 * that DangBanFrame returns from getLayoutRes. unbind may be called only once.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DangBanFrame_ViewBinding implements Unbinder {
    private DangBanFrame target;

    /**
     * Lookups run in order, so a missing id throws partway through and leaves the earlier fields
     * already set on the fragment.
     */
    public DangBanFrame_ViewBinding(DangBanFrame target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
        target.llOrderCenter = Utils.findRequiredViewAsType(source, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        // The sort indicators use findRequiredView without a class check because the fragment
        // declares them as plain View; only their presence is required.
        target.ivSortAmount0 = Utils.findRequiredView(source, R.id.iv_sort_amount_0, "field 'ivSortAmount0'");
        target.ivSortAmount1 = Utils.findRequiredView(source, R.id.iv_sort_amount_1, "field 'ivSortAmount1'");
        target.ivSortAmount3 = Utils.findRequiredView(source, R.id.iv_sort_amount_3, "field 'ivSortAmount3'");
        target.ivSortAmount4 = Utils.findRequiredView(source, R.id.iv_sort_amount_4, "field 'ivSortAmount4'");
        target.layout0 = Utils.findRequiredViewAsType(source, R.id.layout0, "field 'layout0'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Same release order as the other binders: it rejects a second call, clears its own
        // target, then nulls every field.
        DangBanFrame target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.llBack = null;
        target.tvLastOrder = null;
        target.llOrderCenter = null;
        target.rvCommon = null;
        // finishSmart and the list callbacks test smartRefresh for null, so they tolerate a reply
        // that arrives after this clears it.
        target.smartRefresh = null;
        target.ivSortAmount0 = null;
        target.ivSortAmount1 = null;
        target.ivSortAmount3 = null;
        target.ivSortAmount4 = null;
        target.layout0 = null;
        target.title = null;
        target.parentLayout = null;
    }
}
