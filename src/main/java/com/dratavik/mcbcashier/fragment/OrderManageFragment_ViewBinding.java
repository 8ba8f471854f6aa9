/*
 * Binds the fragment's view fields for ButterKnife: the constructor finds each id under the source
 * view and assigns it to the matching fragment field. unbind later sets those same 17 fields to
 * null, and a second unbind call throws.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderManageFragment_ViewBinding implements Unbinder {
  private OrderManageFragment target;

  /**
   * findRequiredViewAsType fails if an id is missing or its view has a different type. The quoted
   * field name is used in that error message.
   */
  public OrderManageFragment_ViewBinding(OrderManageFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.rllTime = Utils.findRequiredViewAsType(source, R.id.rll_time, "field 'rllTime'", RoundLinearLayout.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.maijia = Utils.findRequiredViewAsType(source, R.id.maijia, "field 'maijia'", TextView.class);
    target.maijiaLayout = Utils.findRequiredViewAsType(source, R.id.maijia_layout, "field 'maijiaLayout'", RoundLinearLayout.class);
    target.quanbu = Utils.findRequiredViewAsType(source, R.id.quanbu, "field 'quanbu'", TextView.class);
    target.quanbuLayout = Utils.findRequiredViewAsType(source, R.id.quanbu_layout, "field 'quanbuLayout'", RoundLinearLayout.class);
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", CheckBox.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", CheckBox.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", CheckBox.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.item1Text = Utils.findRequiredViewAsType(source, R.id.item1Text, "field 'item1Text'", TextView.class);
    target.item2Text = Utils.findRequiredViewAsType(source, R.id.item2Text, "field 'item2Text'", TextView.class);
    target.ivClear1 = Utils.findRequiredViewAsType(source, R.id.iv_clear1, "field 'ivClear1'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderManageFragment target = this.target;
    // The stored target also marks whether binding is still active, so a repeated unbind is
    // reported rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are released, so this binding no longer
    // holds the fragment.
    this.target = null;

    // Nulling each view field lets the views be released. Any fragment code that runs afterwards
    // must check for null, as finishSmart does for smartRefresh.
    target.etSearch = null;
    target.ivClear = null;
    target.rllTime = null;
    target.rvCommon = null;
    target.smartRefresh = null;
    target.maijia = null;
    target.maijiaLayout = null;
    target.quanbu = null;
    target.quanbuLayout = null;
    target.item0 = null;
    target.item1 = null;
    target.item2 = null;
    target.timer = null;
    target.item1Text = null;
    target.item2Text = null;
    target.ivClear1 = null;
    target.status = null;
  }
}
