/*
 * Binds the stock-order fragment's views from a root view into its fields, and sends clicks on the
 * back row, the search-clear icon and the confirm button to its onViewClicked method. The
 * constructor does every lookup and wires every listener at once. Unbind later nulls the same
 * fields and detaches the three listeners, and it may run only once per instance.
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

public class StockOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private StockOrderFragment target;

  /**
   * Clickable views are also kept in these fields so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View llBackView;

  private View ivClearView;

  private View rtvOkView;

  public StockOrderFragment_ViewBinding(final StockOrderFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that also takes a click is looked up untyped first and then cast, so the same View
    // both fills the field and receives the listener. A missing or wrongly typed view makes the
    // lookup fail with a message naming the field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once. All three listeners pass the clicked view on so the fragment can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodsSearch = Utils.findRequiredViewAsType(source, R.id.et_goods_search, "field 'etGoodsSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.rvGoodsBatch = Utils.findRequiredViewAsType(source, R.id.rv_goods_batch, "field 'rvGoodsBatch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtv_ok, "field 'rtvOk' and method 'onViewClicked'");
    target.rtvOk = Utils.castView(view, R.id.rtv_ok, "field 'rtvOk'", RoundTextView.class);
    rtvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StockOrderFragment target = this.target;
    // Reading and then clearing target first makes a repeated unbind throw instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.etGoodsSearch = null;
    target.ivClear = null;
    target.rvGoods = null;
    target.rvIndex = null;
    target.tvOrderName = null;
    target.tvGoodsAmount = null;
    target.rvGoodsBatch = null;
    target.rtvOk = null;
    target.llContent = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through the anonymous listeners.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    rtvOkView.setOnClickListener(null);
    rtvOkView = null;
  }
}
