/*
 * Wires AddCalDialog's four clickable views to its onViewClicked, each through its own debouncing
 * listener. Each view is kept so unbind can detach it. unbind may run at most once, after which
 * the dialog's view fields are null.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

/**
 * Binds AddCalDialog's two date fields and two buttons; all four clicks go to onViewClicked.
 */
public class AddCalDialog_ViewBinding implements Unbinder {
  private AddCalDialog target;

  private View startTimeClickView;

  private View endTimeClickView;

  private View cancelClickView;

  private View okClickView;

  public AddCalDialog_ViewBinding(AddCalDialog target) {
    // The root defaults to the window's decor view, which holds the dialog's content once it is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddCalDialog_ViewBinding(final AddCalDialog target, View source) {
    this.target = target;

    View view;
    // Each view is looked up once and used both as the field and as the click source; a missing id
    // or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeClickView = view;
    // Debouncing stops a quick second tap on a date field from opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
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
    AddCalDialog target = this.target;
    // Guards against a second unbind; the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCancel = null;
    target.tvOk = null;

    // Removing the listeners stops the views from calling into a dialog whose fields are already
    // null.
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
