/*
 * Binds DeliveryWorkerDialog's list container and cancel button from a root view. The button gets
 * a debouncing listener that calls the dialog's onViewClicked. The dialog adds the rows inside
 * llList itself, later, and they are not touched here. unbind nulls both fields, removes the
 * cancel listener, and throws if the bindings were already cleared.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

/**
 * Binds DeliveryWorkerDialog's row container and its cancel button, which goes to onViewClicked.
 */
public class DeliveryWorkerDialog_ViewBinding implements Unbinder {
  private DeliveryWorkerDialog target;

  private View cancelClickView;

  public DeliveryWorkerDialog_ViewBinding(DeliveryWorkerDialog target) {
    // The decor view is the root, so the dialog's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryWorkerDialog_ViewBinding(final DeliveryWorkerDialog target, View source) {
    this.target = target;

    View view;
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryWorkerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llList = null;
    target.tvCancel = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
