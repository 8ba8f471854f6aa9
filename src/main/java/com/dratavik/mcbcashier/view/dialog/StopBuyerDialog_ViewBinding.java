/*
 * Looks up the close icon and the buyer list of a StopBuyerDialog by id and stores them on its
 * fields; either lookup throws if its view is missing or has another type. unbind clears both
 * fields, and a second call throws.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

public class StopBuyerDialog_ViewBinding implements Unbinder {
  private StopBuyerDialog target;

  public StopBuyerDialog_ViewBinding(StopBuyerDialog target) {
    // Uses the dialog window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  public StopBuyerDialog_ViewBinding(StopBuyerDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StopBuyerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rvCommon = null;
  }
}
