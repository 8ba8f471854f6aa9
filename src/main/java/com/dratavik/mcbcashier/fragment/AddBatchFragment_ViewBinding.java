/*
 * Connects AddBatchFragment's annotated fields to views in its layout and sends clicks on seven
 * views to its onViewClicked. The constructor looks each view up by id under source, casts it to
 * the field's type and, for clickable ones, keeps the view and attaches a debouncing listener.
 * unbind then clears the fragment's fields and removes those listeners, and it may run only once
 * per binding.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class AddBatchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private AddBatchFragment target;

  /**
   * Views that got a click listener, kept only so unbind can remove those listeners later.
   */
  private View llBackView;
  private View ivSellView;
  private View ivConsignmentView;
  private View ivPlaceView;
  private View rtvNextView;
  private View rtvAddOwnerView;
  private View ivClearView;

  /**
   * Each required lookup throws if the id is missing from source, so a layout change without
   * matching fields fails here at bind time rather than at first use.
   */
  public AddBatchFragment_ViewBinding(final AddBatchFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, which
    // limits rapid double taps on the same or another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.etBatchNo = Utils.findRequiredViewAsType(source, R.id.et_batchNo, "field 'etBatchNo'", EditText.class);
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_carNo, "field 'etCarNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sell, "field 'ivSell' and method 'onViewClicked'");
    target.ivSell = Utils.castView(view, R.id.iv_sell, "field 'ivSell'", ImageView.class);
    ivSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_consignment, "field 'ivConsignment' and method 'onViewClicked'");
    target.ivConsignment = Utils.castView(view, R.id.iv_consignment, "field 'ivConsignment'", ImageView.class);
    ivConsignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_place, "field 'ivPlace' and method 'onViewClicked'");
    target.ivPlace = Utils.castView(view, R.id.iv_place, "field 'ivPlace'", ImageView.class);
    ivPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_next, "field 'rtvNext' and method 'onViewClicked'");
    target.rtvNext = Utils.castView(view, R.id.rtv_next, "field 'rtvNext'", RoundTextView.class);
    rtvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_add_owner, "field 'rtvAddOwner' and method 'onViewClicked'");
    target.rtvAddOwner = Utils.castView(view, R.id.rtv_add_owner, "field 'rtvAddOwner'", RoundTextView.class);
    rtvAddOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOwner = Utils.findRequiredViewAsType(source, R.id.rv_owner, "field 'rvOwner'", RecyclerView.class);
    target.etOwnerSearch = Utils.findRequiredViewAsType(source, R.id.et_owner_search, "field 'etOwnerSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDs = Utils.findRequiredViewAsType(source, R.id.et_ds, "field 'etDs'", EditText.class);
    target.daimai = Utils.findRequiredViewAsType(source, R.id.daimai, "field 'daimai'", RoundLinearLayout.class);
  }

  @Override
  public void unbind() {
    AddBatchFragment target = this.target;
    // A second call fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call is caught by the check above.
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.tvOwner = null;
    target.etBatchNo = null;
    target.etCarNo = null;
    target.ivSell = null;
    target.ivConsignment = null;
    target.etPlace = null;
    target.ivPlace = null;
    target.rtvNext = null;
    target.rtvAddOwner = null;
    target.rvOwner = null;
    target.etOwnerSearch = null;
    target.ivClear = null;
    target.etDs = null;
    target.daimai = null;

    // Removing the listeners drops their reference to the fragment held by the views, so the views
    // no longer keep it reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivSellView.setOnClickListener(null);
    ivSellView = null;
    ivConsignmentView.setOnClickListener(null);
    ivConsignmentView = null;
    ivPlaceView.setOnClickListener(null);
    ivPlaceView = null;
    rtvNextView.setOnClickListener(null);
    rtvNextView = null;
    rtvAddOwnerView.setOnClickListener(null);
    rtvAddOwnerView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
