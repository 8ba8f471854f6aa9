/*
 * Binds thirty views of an order-detail layout to fields of an OrderDetailFragment and routes
 * clicks on seven of them to its one onViewClicked method. The seven are llBack, llPrint,
 * rtvDelete, rtvTakeOrders, rtvCashRegister, rtvDelete1 and rtvDelete2. The constructor looks up
 * and assigns every view in layout order and attaches the click listeners as it goes. unbind nulls
 * every field and detaches each listener, and must be called at most once.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that state is what makes a second unbind call throw an
   * IllegalStateException.
   */
  private OrderDetailFragment target;

  /**
   * Each clickable view is kept in its own field so that unbind can still reach it after the
   * fragment's matching field has been set to null.
   */
  private View viewLlBack;

  private View viewLlPrint;

  private View viewRtvDelete;

  private View viewRtvTakeOrders;

  private View viewRtvCashRegister;

  private View viewRtvDelete1;

  private View viewRtvDelete2;

  /**
   * Lookups run in order and stop at the first missing id or wrong view type with an
   * IllegalStateException. Fields assigned before that point stay set, and views bound earlier
   * keep their listeners.
   */
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView in two steps because the untyped View
    // is also needed for the listener and for unbind. Views without a click handler use
    // findRequiredViewAsType in a single call.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap on a button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tvBuyer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'llPrint' and method 'onViewClicked'");
    target.llPrint = Utils.castView(view, R.id.ll_print, "field 'llPrint'", LinearLayout.class);
    viewLlPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    // All seven listeners call the same onViewClicked, so the fragment can tell these buttons
    // apart only by the View argument. Adding a clickable view therefore needs a field here, a
    // listener and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.rtv_delete, "field 'rtvDelete' and method 'onViewClicked'");
    target.rtvDelete = Utils.castView(view, R.id.rtv_delete, "field 'rtvDelete'", RoundTextView.class);
    viewRtvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_take_orders, "field 'rtvTakeOrders' and method 'onViewClicked'");
    target.rtvTakeOrders = Utils.castView(view, R.id.rtv_take_orders, "field 'rtvTakeOrders'", RoundTextView.class);
    viewRtvTakeOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_cash_register, "field 'rtvCashRegister' and method 'onViewClicked'");
    target.rtvCashRegister = Utils.castView(view, R.id.rtv_cash_register, "field 'rtvCashRegister'", RoundTextView.class);
    viewRtvCashRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rtvCodeRecord = Utils.findRequiredViewAsType(source, R.id.rtv_code_record, "field 'rtvCodeRecord'", RecyclerView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_delete1, "field 'rtvDelete1' and method 'onViewClicked'");
    target.rtvDelete1 = Utils.castView(view, R.id.rtv_delete1, "field 'rtvDelete1'", RoundTextView.class);
    viewRtvDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shishou = Utils.findRequiredViewAsType(source, R.id.shishou, "field 'shishou'", TextView.class);
    target.youhui = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'youhui'", TextView.class);
    target.bl0 = Utils.findRequiredViewAsType(source, R.id.bl0, "field 'bl0'", TextView.class);
    target.bl1 = Utils.findRequiredViewAsType(source, R.id.bl1, "field 'bl1'", TextView.class);
    target.bl2 = Utils.findRequiredViewAsType(source, R.id.bl2, "field 'bl2'", TextView.class);
    target.bl3 = Utils.findRequiredViewAsType(source, R.id.bl3, "field 'bl3'", TextView.class);
    target.bakLay = Utils.findRequiredViewAsType(source, R.id.bak_lay, "field 'bakLay'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // This is the last clickable view. Every view bound after it is only assigned to a field.
    view = Utils.findRequiredView(source, R.id.rtv_delete2, "field 'rtvDelete2' and method 'onViewClicked'");
    target.rtvDelete2 = Utils.castView(view, R.id.rtv_delete2, "field 'rtvDelete2'", RoundTextView.class);
    viewRtvDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPrint1 = Utils.findRequiredViewAsType(source, R.id.ll_print1, "field 'llPrint1'", RoundTextView.class);
    target.info0 = Utils.findRequiredViewAsType(source, R.id.info0, "field 'info0'", LinearLayout.class);
    target.total1 = Utils.findRequiredViewAsType(source, R.id.total1, "field 'total1'", TextView.class);
    target.shishou1 = Utils.findRequiredViewAsType(source, R.id.shishou1, "field 'shishou1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", LinearLayout.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so the binding drops its reference to the
    // fragment before the fields are reset.
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that the fragment stops holding the destroyed views. Any use
    // of these fields after unbind hits a null reference.
    target.llBack = null;
    target.tvBuyer = null;
    target.llPrint = null;
    target.tvNum = null;
    target.tvTime = null;
    target.rvGoods = null;
    target.rtvDelete = null;
    target.rtvTakeOrders = null;
    target.rtvCashRegister = null;
    target.llBottom = null;
    target.rtvCodeRecord = null;
    target.total = null;
    target.tvNum1 = null;
    target.parentLayout = null;
    target.rtvDelete1 = null;
    target.shishou = null;
    target.youhui = null;
    target.bl0 = null;
    target.bl1 = null;
    target.bl2 = null;
    target.bl3 = null;
    target.bakLay = null;
    target.remark = null;
    target.rtvDelete2 = null;
    target.llPrint1 = null;
    target.info0 = null;
    target.total1 = null;
    target.shishou1 = null;
    target.info2 = null;
    target.tvTime1 = null;

    // Detaching the seven listeners removes the only links from these views back to the fragment
    // that this binding created.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlPrint.setOnClickListener(null);
    viewLlPrint = null;
    viewRtvDelete.setOnClickListener(null);
    viewRtvDelete = null;
    viewRtvTakeOrders.setOnClickListener(null);
    viewRtvTakeOrders = null;
    viewRtvCashRegister.setOnClickListener(null);
    viewRtvCashRegister = null;
    viewRtvDelete1.setOnClickListener(null);
    viewRtvDelete1 = null;
    viewRtvDelete2.setOnClickListener(null);
    viewRtvDelete2 = null;
  }
}
