/*
 * Fills PiaoMainTotalFrame's annotated view fields by looking up each id inside the inflated
 * source view, and clears them again in unbind.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PiaoMainTotalFrame_ViewBinding implements Unbinder {
    private PiaoMainTotalFrame target;

    /**
     * findRequiredViewAsType throws if an id is absent from source or the view found is not the
     * stated class. This makes a layout mismatch fail at bind time, not later with a null field.
     */
    public PiaoMainTotalFrame_ViewBinding(PiaoMainTotalFrame target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.totalNum = Utils.findRequiredViewAsType(source, R.id.totalNum, "field 'totalNum'", TextView.class);
        target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", TextView.class);
        target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", TextView.class);
        target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", TextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.layout0 = Utils.findRequiredViewAsType(source, R.id.layout0, "field 'layout0'", LinearLayout.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        // The six sort arrows are fetched with findRequiredView. They are declared as plain View,
        // so there is no type check, only a presence check.
        target.ivSort0 = Utils.findRequiredView(source, R.id.iv_sort_amount_0, "field 'ivSort0'");
        target.ivSort1 = Utils.findRequiredView(source, R.id.iv_sort_amount_1, "field 'ivSort1'");
        target.ivSort6 = Utils.findRequiredView(source, R.id.iv_sort_amount_6, "field 'ivSort6'");
        target.ivSort7 = Utils.findRequiredView(source, R.id.iv_sort_amount_7, "field 'ivSort7'");
        target.ivSort3 = Utils.findRequiredView(source, R.id.iv_sort_amount_3, "field 'ivSort3'");
        target.ivSort4 = Utils.findRequiredView(source, R.id.iv_sort_amount_4, "field 'ivSort4'");
    }

    @Override
    public void unbind() {
        PiaoMainTotalFrame target = this.target;
        // target is cleared before the fields, so a second unbind call reaches this check and
        // throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the fragment from holding views after they are released. Code
        // that runs later must check these fields for null.
        target.llBack = null;
        target.total = null;
        target.totalNum = null;
        target.v0 = null;
        target.v1 = null;
        target.v2 = null;
        target.parentLayout = null;
        target.layout0 = null;
        target.rvCommon = null;
        target.smartRefresh = null;
        target.ivSort0 = null;
        target.ivSort1 = null;
        target.ivSort6 = null;
        target.ivSort7 = null;
        target.ivSort3 = null;
        target.ivSort4 = null;
    }
}
