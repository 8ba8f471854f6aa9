/*
 * Assigns the five views of the detail list layout to the fragment's fields by id, failing if any
 * is missing or of another type, and nulls them again in unbind.
 */
package com.dratavik.mcbcashier.fragment.batch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JieSuanMingXiFrame_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a second call throws IllegalStateException.
     */
    private JieSuanMingXiFrame target;

    public JieSuanMingXiFrame_ViewBinding(JieSuanMingXiFrame target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
        target.llOrderCenter = Utils.findRequiredViewAsType(source, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        JieSuanMingXiFrame target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, finishSmart's null check skips the indicator calls.
        target.llBack = null;
        target.tvLastOrder = null;
        target.llOrderCenter = null;
        target.rvCommon = null;
        target.smartRefresh = null;
    }
}
