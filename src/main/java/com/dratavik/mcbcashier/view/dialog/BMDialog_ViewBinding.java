/*
 * Wires a BMDialog to its views. Each required view is looked up by ID inside the root, cast to
 * its field type and stored on the dialog. The close and OK views get debounced click listeners
 * that forward to onViewClicked. Those two views are kept so that unbind can detach their
 * listeners after it clears the dialog's fields, and unbind may run only once.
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

public class BMDialog_ViewBinding implements Unbinder {
  private BMDialog target;

  private View ivCloseView;

  private View tvOkView;

  public BMDialog_ViewBinding(BMDialog target) {
    // Defaulting the root to the window's decor view means the dialog's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public BMDialog_ViewBinding(final BMDialog target, View source) {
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
    BMDialog target = this.target;
    // Nulling the target first makes any later unbind throw at this check.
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
