/*
 * Connects XiaoShouMingXiFrame's view fields to the views under a root view and later releases
 * them. The constructor looks up each id in source with findRequiredViewAsType, which fails with
 * the quoted field name when a view is missing or has another type. unbind sets every bound field
 * back to null and may run only once per binding.
 */
package com.dratavik.mcbcashier.fragment.batch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XiaoShouMingXiFrame_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private XiaoShouMingXiFrame target;

  /**
   * Sets all thirteen annotated fields, so they are usable once this constructor returns.
   */
  public XiaoShouMingXiFrame_ViewBinding(XiaoShouMingXiFrame target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown for a missing or mistyped view.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
    target.llOrderCenter = Utils.findRequiredViewAsType(source, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", TextView.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", TextView.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", TextView.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", TextView.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", TextView.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", TextView.class);
    target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", TextView.class);
    target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", TextView.class);
  }

  @Override
  public void unbind() {
    XiaoShouMingXiFrame target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    // Nulling the fields releases the views; finishSmart checks smartRefresh for null because it
    // becomes null here.
    target.llBack = null;
    target.tvLastOrder = null;
    target.llOrderCenter = null;
    target.rvCommon = null;
    target.smartRefresh = null;
    target.item0 = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
  }
}
