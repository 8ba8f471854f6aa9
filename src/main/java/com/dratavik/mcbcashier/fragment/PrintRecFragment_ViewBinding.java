/*
 * Connects the four view fields of PrintRecFragment to views looked up by id in the given root
 * view, and later clears them. The constructor fails if an id is absent or the view has another
 * type, so the layout must contain all four. unbind nulls the fields and the stored target.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrintRecFragment_ViewBinding implements Unbinder {
  private PrintRecFragment target;

  @UiThread
  public PrintRecFragment_ViewBinding(PrintRecFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintRecFragment target = this.target;
    // Because target was set to null by the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.smartRefresh = null;
    target.parentLayout = null;
    target.rvCommon = null;
  }
}
