/*
 * Fills DefaultConfirmDialog's message, cancel and confirm fields from a root view. Clicks on both
 * buttons go to its onViewClicked, which tells them apart by view id. unbind clears the fields and
 * listeners and may be called only once. The one-argument constructor looks in the window's decor
 * view, so the dialog's layout must already be there.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

/**
 * Binds DefaultConfirmDialog's message and buttons and routes both buttons to onViewClicked.
 */
public class DefaultConfirmDialog_ViewBinding implements Unbinder {
  private DefaultConfirmDialog target;

  private View cancelClickView;

  private View confirmClickView;

  public DefaultConfirmDialog_ViewBinding(DefaultConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DefaultConfirmDialog_ViewBinding(final DefaultConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // findRequiredView throws if the layout has no such id, and castView throws if the view is not
    // a TextView, so a layout change shows up as soon as the dialog is bound.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DefaultConfirmDialog target = this.target;
    // A repeated unbind throws here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
