/*
 * Connects a dialog's layout to its fields and click handler. The constructor finds the close
 * image, the car-number edit text and the OK view by ID inside the given root, and stores each on
 * the target. Both clicks go through a debouncing listener to target.onViewClicked. unbind
 * reverses this by nulling the target's fields and detaching both listeners, and it may run only
 * once per binding.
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

public class AddZhiChuDialog_ViewBinding implements Unbinder {
  private AddZhiChuDialog target;

  private View ivCloseView;

  private View tvOkView;

  public AddZhiChuDialog_ViewBinding(AddZhiChuDialog target) {
    // Without an explicit root, lookups search the dialog window's decor view, so the dialog's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddZhiChuDialog_ViewBinding(final AddZhiChuDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", RoundTextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddZhiChuDialog target = this.target;
    // Because target is cleared just below, a second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etCarNumber = null;
    target.tvOk = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
