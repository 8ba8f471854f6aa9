/*
 * Binds three views of DangBanZhiChuFrame by id from the given root view, each fetched and
 * type-checked as required. unbind drops the fragment reference and nulls those fields; the
 * fragment's null checks on smartRefresh rely on this.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DangBanZhiChuFrame_ViewBinding implements Unbinder {
  private DangBanZhiChuFrame target;

  public DangBanZhiChuFrame_ViewBinding(DangBanZhiChuFrame target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DangBanZhiChuFrame target = this.target;
    // A second unbind throws, since the reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvCommon = null;
    target.smartRefresh = null;
  }
}
