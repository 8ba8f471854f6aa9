/*
 * Connects BatchManagementFragment's seven annotated view fields to the views with matching ids in
 * the given root, and clears them again on unbind. The constructor uses
 * Utils.findRequiredViewAsType, which throws if an id is missing or the view has another type, so
 * a layout mismatch fails as soon as binding starts.
 */
package com.dratavik.mcbcashier.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BatchManagementFragment_ViewBinding implements Unbinder {
  /**
   * A null value means the bindings have already been cleared.
   */
  private BatchManagementFragment target;

  public BatchManagementFragment_ViewBinding(BatchManagementFragment target, View source) {
    this.target = target;

    target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
    target.llOrderCenter = Utils.findRequiredViewAsType(source, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
    target.etGoodsSearch = Utils.findRequiredViewAsType(source, R.id.et_goods_search, "field 'etGoodsSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BatchManagementFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no references to the destroyed view tree.
    target.tvLastOrder = null;
    target.llOrderCenter = null;
    target.etGoodsSearch = null;
    target.ivClear = null;
    target.tabLayout = null;
    target.rvCommon = null;
    target.smartRefresh = null;
  }
}
