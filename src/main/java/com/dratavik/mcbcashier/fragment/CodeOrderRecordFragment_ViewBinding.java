/*
 * Connects the fragment's layout to its fields, looking up each required view by id and casting it
 * to the field's type. Clicks on ll_back and iv_clear are passed through debouncing listeners to
 * onViewClicked. unbind undoes all of this, setting the fields to null and removing both
 * listeners.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CodeOrderRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private CodeOrderRecordFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View llBackClickView;

  private View ivClearClickView;

  public CodeOrderRecordFragment_ViewBinding(CodeOrderRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so the fragment
    // is not popped twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CodeOrderRecordFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etSearch = null;
    target.ivClear = null;
    target.rvCommon = null;
    target.smartRefresh = null;
    target.parentLayout = null;

    // Removing the listeners stops these views from holding a reference back to the fragment.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
  }
}
