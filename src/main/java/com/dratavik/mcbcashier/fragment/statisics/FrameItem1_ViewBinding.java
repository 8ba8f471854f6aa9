/*
 * Attaches FrameItem1's RecyclerView (id `rv_common`) and its SmartRefreshLayout from the root
 * view, and nulls both in `unbind`. A second `unbind` throws.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrameItem1_ViewBinding implements Unbinder {
  private FrameItem1 target;

  public FrameItem1_ViewBinding(FrameItem1 target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrameItem1 target = this.target;
    // After `unbind`, `smartRefresh` is null, and FrameItem1's null checks on that field depend on
    // this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.smartRefresh = null;
  }
}
