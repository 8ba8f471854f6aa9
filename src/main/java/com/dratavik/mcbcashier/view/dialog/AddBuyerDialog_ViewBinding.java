/*
 * Looks up each view by id in the given root and stores it in AddBuyerDialog's package-visible
 * fields, then attaches the click listeners. unbind reverses all of this exactly once, so the
 * dialog's view fields are usable only between construction and unbind.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

/**
 * Binds AddBuyerDialog's three fields and two buttons; both buttons go to onViewClicked.
 */
public class AddBuyerDialog_ViewBinding implements Unbinder {
  private AddBuyerDialog target;

  private View cancelClickView;

  private View okClickView;

  public AddBuyerDialog_ViewBinding(AddBuyerDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the dialog's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddBuyerDialog_ViewBinding(final AddBuyerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener drops clicks that arrive before clicking is re-enabled on the main
    // thread, so a fast double tap on OK reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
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
    AddBuyerDialog target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etCarNumber = null;
    target.tvCancel = null;
    target.tvOk = null;

    // Clearing the listeners removes the views' references back to the dialog.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
