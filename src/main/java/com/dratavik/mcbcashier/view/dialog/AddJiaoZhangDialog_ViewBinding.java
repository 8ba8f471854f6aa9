/*
 * Binds one plain field and two clickable views of AddJiaoZhangDialog and forwards both clicks to
 * onViewClicked. unbind nulls all three fields, removes the listeners and may run only once.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

/**
 * Binds AddJiaoZhangDialog's summary text and two buttons; both buttons go to onViewClicked.
 */
public class AddJiaoZhangDialog_ViewBinding implements Unbinder {
  private AddJiaoZhangDialog target;

  private View cancelClickView;

  private View okClickView;

  public AddJiaoZhangDialog_ViewBinding(AddJiaoZhangDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddJiaoZhangDialog_ViewBinding(final AddJiaoZhangDialog target, View source) {
    this.target = target;

    View view;
    // The summary is bound without a listener, so there is no saved click view for it to clear
    // later.
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    // Debounced, so a rapid double tap on OK reaches handOver once.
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
    AddJiaoZhangDialog target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSummary = null;
    target.tvCancel = null;
    target.tvOk = null;

    // Detaching the listeners stops views from calling into the dialog after its fields are
    // cleared.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
