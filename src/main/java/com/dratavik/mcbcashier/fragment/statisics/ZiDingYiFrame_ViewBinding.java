/*
 * Binds ZiDingYiFrame's back-button layout from the source view, and nulls it again in unbind.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

public class ZiDingYiFrame_ViewBinding implements Unbinder {
    private ZiDingYiFrame target;

    /**
     * Throws if ll_back is missing or is not a LinearLayout.
     */
    public ZiDingYiFrame_ViewBinding(ZiDingYiFrame target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ZiDingYiFrame target = this.target;
        // A second unbind throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
    }
}
