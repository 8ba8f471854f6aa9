/*
 * Connects the unit-library fragment's back row, last-order label, order-center row, add-unit
 * button and list to its fields, and sends clicks on the three clickable views to its
 * onViewClicked method. The constructor does all lookups up front. Unbind clears every field,
 * removes the three listeners, and throws if it is called a second time.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.dratavik.mcbcashier.R;

public class UnitLibraryFragment_ViewBinding implements Unbinder {
  private UnitLibraryFragment target;

  /**
   * Clickable views are held separately so unbind can detach their listeners after the fragment
   * fields are nulled.
   */
  private View llBackView;

  private View llOrderCenterView;

  private View rllAddUnitView;

  public UnitLibraryFragment_ViewBinding(final UnitLibraryFragment target, View source) {
    this.target = target;

    View view;
    // A required view missing from source makes the lookup fail with a message naming the field
    // and the method it was meant for.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_center, "field 'llOrderCenter' and method 'onViewClicked'");
    target.llOrderCenter = Utils.castView(view, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
    llOrderCenterView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one;
    // every listener passes the tapped view on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_add_unit, "field 'rllAddUnit' and method 'onViewClicked'");
    target.rllAddUnit = Utils.castView(view, R.id.rll_add_unit, "field 'rllAddUnit'", RoundLinearLayout.class);
    rllAddUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UnitLibraryFragment target = this.target;
    // target doubles as the bound flag: once it is nulled, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvLastOrder = null;
    target.llOrderCenter = null;
    target.rllAddUnit = null;
    target.recyclerView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    llOrderCenterView.setOnClickListener(null);
    llOrderCenterView = null;
    rllAddUnitView.setOnClickListener(null);
    rllAddUnitView = null;
  }
}
