/*
 * Fills TuiHuoMingXiFrame's five annotated view fields from the inflated source view, and clears
 * them in unbind.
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

public class TuiHuoMingXiFrame_ViewBinding implements Unbinder {
    private TuiHuoMingXiFrame target;

    /**
     * Each lookup throws at bind time if the id is missing from the layout or the view has the
     * wrong class.
     */
    public TuiHuoMingXiFrame_ViewBinding(TuiHuoMingXiFrame target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.layout0 = Utils.findRequiredViewAsType(source, R.id.layout0, "field 'layout0'", LinearLayout.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    }

    @Override
    public void unbind() {
        TuiHuoMingXiFrame target = this.target;
        // target is cleared before the fields, so a second unbind call throws at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point getList's callbacks may see null views, which finishSmart checks for.
        target.llBack = null;
        target.rvCommon = null;
        target.smartRefresh = null;
        target.layout0 = null;
        target.total = null;
    }
}
