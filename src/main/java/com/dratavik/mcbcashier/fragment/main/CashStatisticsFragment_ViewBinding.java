/*
 * Binds the four views of CashStatisticsFragment to its fields from an inflated layout and clears
 * them again on unbind. No click listeners are attached here, because the fragment sets its own in
 * code. A second unbind throws.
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

public class CashStatisticsFragment_ViewBinding implements Unbinder {
  private CashStatisticsFragment target;

  /**
   * Each lookup throws right away if the id is missing under source or the view is not of the
   * expected class.
   */
  public CashStatisticsFragment_ViewBinding(CashStatisticsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
    target.llOrderCenter = Utils.findRequiredViewAsType(source, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is set to null.
    CashStatisticsFragment target = this.target;
    // A repeated unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tvLastOrder = null;
    target.llOrderCenter = null;
    target.viewPager = null;
  }
}
