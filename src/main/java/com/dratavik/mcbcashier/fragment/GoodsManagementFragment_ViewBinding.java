/*
 * Binds the views of a goods-management layout to fields of a GoodsManagementFragment and sends
 * clicks on three of them to its single onViewClicked method. The constructor finds each view in
 * the source view, assigns it to the fragment and attaches the listeners. unbind reverses this,
 * and may run only once.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class GoodsManagementFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as released, so a second unbind call throws.
   */
  private GoodsManagementFragment target;

  /**
   * The clickable views are also kept here because unbind has already set the fragment's own
   * fields to null by the time it detaches their listeners.
   */
  private View viewRtvAllGoods;

  private View viewRtvAddGoods;

  private View viewIvClear;

  public GoodsManagementFragment_ViewBinding(final GoodsManagementFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, binding fails here with an IllegalStateException that names the
    // field and method, rather than failing later with a null field.
    view = Utils.findRequiredView(source, R.id.rtv_all_goods, "field 'rtvAllGoods' and method 'onViewClicked'");
    target.rtvAllGoods = Utils.castView(view, R.id.rtv_all_goods, "field 'rtvAllGoods'", RoundTextView.class);
    viewRtvAllGoods = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onViewClicked once. The fragment can tell the three buttons apart
    // only by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etGoodsSearch = Utils.findRequiredViewAsType(source, R.id.et_goods_search, "field 'etGoodsSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_add_goods, "field 'rtvAddGoods' and method 'onViewClicked'");
    target.rtvAddGoods = Utils.castView(view, R.id.rtv_add_goods, "field 'rtvAddGoods'", RoundTextView.class);
    viewRtvAddGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.rvGoodsCount = Utils.findRequiredViewAsType(source, R.id.rv_goods_count, "field 'rvGoodsCount'", TextView.class);
    target.rvClassfy = Utils.findRequiredViewAsType(source, R.id.rv_classfy, "field 'rvClassfy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsManagementFragment target = this.target;
    // Reading the field into a local lets it be cleared before the fragment's fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvAllGoods = null;
    target.etGoodsSearch = null;
    target.rtvAddGoods = null;
    target.rvGoods = null;
    target.rvIndex = null;
    target.llContent = null;
    target.llMain = null;
    target.rvGoodsCount = null;
    target.rvClassfy = null;
    target.ivClear = null;

    // Detaching the listeners removes the views' references to the fragment, so a view that
    // outlives the binding does not keep the fragment reachable.
    viewRtvAllGoods.setOnClickListener(null);
    viewRtvAllGoods = null;
    viewRtvAddGoods.setOnClickListener(null);
    viewRtvAddGoods = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
