/*
 * Connects GoodsStockFragment's annotated fields to views in an inflated layout, and undoes that
 * on unbind. The constructor looks up each view by id, checks its type and gives the order-center
 * row a debounced click listener that calls target.onViewClicked(). unbind clears every field and
 * that listener, and can run only once.
 */
package com.dratavik.mcbcashier.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.mcbcashier.R;

public class GoodsStockFragment_ViewBinding implements Unbinder {
  private GoodsStockFragment target;

  /**
   * Kept so unbind can remove the click listener after target.llOrderCenter has been set to null.
   */
  private View llOrderCenterView;

  public GoodsStockFragment_ViewBinding(final GoodsStockFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // the wrong type, so a layout lacking any of the four ids fails here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_center, "field 'llOrderCenter' and method 'onViewClicked'");
    target.llOrderCenter = Utils.castView(view, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
    llOrderCenterView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodsStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.tabLayout = null;
    target.tvLastOrder = null;
    target.llOrderCenter = null;
    target.viewPager = null;

    llOrderCenterView.setOnClickListener(null);
    llOrderCenterView = null;
  }
}
