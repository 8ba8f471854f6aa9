/*
 * Binds LeiBieDialog's close icon, category RecyclerView and confirm button, and sends clicks on
 * the close icon and confirm button to its onViewClicked. unbind clears the fields and both
 * listeners and may run only once.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

public class LeiBieDialog_ViewBinding implements Unbinder {
  private LeiBieDialog target;

  private View ivCloseClickView;

  private View confirmClickView;

  @UiThread
  public LeiBieDialog_ViewBinding(LeiBieDialog target) {
    // Looks the views up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeiBieDialog_ViewBinding(final LeiBieDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView gets no listener here; item clicks are set on its adapter in
    // initRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmClickView = view;
    // Debouncing drops repeat clicks until its reset has run, so one tap on confirm opens one add
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeiBieDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the two click views are held separately so their listeners can
    // still be removed afterwards.
    target.ivClose = null;
    target.recyclerView = null;
    target.confirm = null;

    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
