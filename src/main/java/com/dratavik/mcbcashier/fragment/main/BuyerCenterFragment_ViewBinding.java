/*
 * Finds BuyerCenterFragment's four view fields by id in the given root view and assigns them, and
 * clears them on unbind. findRequiredViewAsType throws at bind time if a view is missing or has
 * the wrong type. unbind treats a null target as already cleared and throws IllegalStateException
 * on a second call.
 */
package com.dratavik.mcbcashier.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.mcbcashier.R;

public class BuyerCenterFragment_ViewBinding implements Unbinder {
  private BuyerCenterFragment target;

  public BuyerCenterFragment_ViewBinding(BuyerCenterFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
    target.llOrderCenter = Utils.findRequiredViewAsType(source, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BuyerCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tabLayout = null;
    target.tvLastOrder = null;
    target.llOrderCenter = null;
    target.viewPager = null;
  }
}
