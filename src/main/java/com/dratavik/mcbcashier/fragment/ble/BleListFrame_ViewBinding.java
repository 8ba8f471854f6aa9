/*
 * Looks up the five annotated views of BleListFrame in the inflated layout by id and assigns them
 * to the fragment's fields. unbind clears those fields again. findRequiredViewAsType fails if a
 * view is missing or has the wrong type.
 */
package com.dratavik.mcbcashier.fragment.ble;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BleListFrame_ViewBinding implements Unbinder {
    private BleListFrame target;

    public BleListFrame_ViewBinding(BleListFrame target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BleListFrame target = this.target;
        // Bindings can be cleared once; the target is nulled first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, which is why
        // finishSmart checks smartRefresh for null.
        target.title = null;
        target.llBack = null;
        target.rvCommon = null;
        target.smartRefresh = null;
        target.parentLayout = null;
    }
}
