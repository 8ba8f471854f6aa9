/*
 * Looks up the six views of the settlement layout by id into the fragment's fields and clears them
 * again on unbind. Each lookup fails if the view is missing or has another type.
 */
package com.dratavik.mcbcashier.fragment.batch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.mcbcashier.R;

public class JieSuanFrame_ViewBinding implements Unbinder {
    /**
     * Nulled first in unbind, so a repeated unbind throws IllegalStateException.
     */
    private JieSuanFrame target;

    public JieSuanFrame_ViewBinding(JieSuanFrame target, View source) {
        this.target = target;

        target.quxiao = Utils.findRequiredViewAsType(source, R.id.quxiao, "field 'quxiao'", RoundTextView.class);
        target.qujiesuan = Utils.findRequiredViewAsType(source, R.id.qujiesuan, "field 'qujiesuan'", RoundTextView.class);
        target.dayin = Utils.findRequiredViewAsType(source, R.id.dayin, "field 'dayin'", RoundLinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.tipName = Utils.findRequiredViewAsType(source, R.id.tipName, "field 'tipName'", TextView.class);
        target.tipTag = Utils.findRequiredViewAsType(source, R.id.tipTag, "field 'tipTag'", TextView.class);
    }

    @Override
    public void unbind() {
        JieSuanFrame target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected after the fragment's view is
        // destroyed.
        target.quxiao = null;
        target.qujiesuan = null;
        target.dayin = null;
        target.tabLayout = null;
        target.tipName = null;
        target.tipTag = null;
    }
}
