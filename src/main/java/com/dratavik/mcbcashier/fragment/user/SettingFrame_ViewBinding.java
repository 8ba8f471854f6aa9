/*
 * Assigns SettingFrame's five bound view fields, among them the tab layout and the pager, from the
 * given root view, and nulls them on unbind. Each required lookup fails with an exception if its
 * id is absent or the view has another type, so the layout must contain all five.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.mcbcashier.R;

public class SettingFrame_ViewBinding implements Unbinder {
  private SettingFrame target;

  public SettingFrame_ViewBinding(SettingFrame target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
    target.llOrderCenter = Utils.findRequiredViewAsType(source, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SettingFrame target = this.target;
    // The target is cleared before the fields, so a repeated unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tabLayout = null;
    target.tvLastOrder = null;
    target.llOrderCenter = null;
    target.viewPager = null;
  }
}
