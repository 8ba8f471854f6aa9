/*
 * Fills CarNumDialog's etCarNumber, ivClose and tvOk fields from the given root view. Clicks on
 * ivClose and tvOk go through debouncing listeners to its onViewClicked. unbind clears those
 * fields and listeners and throws if run twice.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

/**
 * Binds CarNumDialog's car number field, close button and OK button, and sends both clicks to
 * onViewClicked.
 */
public class CarNumDialog_ViewBinding implements Unbinder {
  private CarNumDialog target;

  private View closeClickView;

  private View okClickView;

  public CarNumDialog_ViewBinding(CarNumDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarNumDialog_ViewBinding(final CarNumDialog target, View source) {
    this.target = target;

    View view;
    // The car number field is bound without a click listener, so it keeps no click view for
    // unbind.
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    // The tv_ok view must be a RoundTextView in the layout; castView throws otherwise, naming the
    // field.
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", RoundTextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarNumDialog target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarNumber = null;
    target.ivClose = null;
    target.tvOk = null;

    // Removing the listeners drops the views' references to the dialog.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
