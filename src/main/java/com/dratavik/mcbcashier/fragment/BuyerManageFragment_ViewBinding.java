/*
 * Connects BuyerManageFragment's fields to the views in its layout, routes taps on five of them to
 * onViewClicked, and undoes all of this on unbind. The constructor looks up every view by id in
 * source and assigns it to the fragment. The five clickable views also get a debounced listener
 * and are kept in fields so unbind can detach it. Because unbind sets every view field of the
 * fragment to null, the fragment checks totalView and smartRefresh before use in callbacks that
 * can arrive later.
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

import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyerManageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a null target marks the binding as already released.
   */
  private BuyerManageFragment target;

  /**
   * These views are held only so that unbind can remove their click listeners.
   */
  private View clearClickView;
  private View buyerOffClickView;
  private View sortMoneyClickView;
  private View sortDayClickView;
  private View sortAmountClickView;

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is missing from source or the
   * view has another type, and they use the quoted text to name the field in the message. So a
   * layout change that drops or retypes one of these views fails here, at bind time.
   */
  public BuyerManageFragment_ViewBinding(final BuyerManageFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The same view object is both a field and a click target, so it is found once and then cast
    // with castView.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buyer_off, "field 'llBuyerOff' and method 'onViewClicked'");
    target.llBuyerOff = Utils.castView(view, R.id.ll_buyer_off, "field 'llBuyerOff'", LinearLayout.class);
    buyerOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSortMoney = Utils.findRequiredViewAsType(source, R.id.tv_sort_money, "field 'tvSortMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_money, "field 'llSortMoney' and method 'onViewClicked'");
    target.llSortMoney = Utils.castView(view, R.id.ll_sort_money, "field 'llSortMoney'", LinearLayout.class);
    sortMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSortDay = Utils.findRequiredViewAsType(source, R.id.tv_sort_day, "field 'tvSortDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_day, "field 'llSortDay' and method 'onViewClicked'");
    target.llSortDay = Utils.castView(view, R.id.ll_sort_day, "field 'llSortDay'", LinearLayout.class);
    sortDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort_amount, "field 'llSortAmount' and method 'onViewClicked'");
    target.llSortAmount = Utils.castView(view, R.id.ll_sort_amount, "field 'llSortAmount'", LinearLayout.class);
    sortAmountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    // The six arrow views are bound as plain View, so no type beyond View is checked.
    target.ivSortMoney0 = Utils.findRequiredView(source, R.id.iv_sort_money_0, "field 'ivSortMoney0'");
    target.ivSortMoney1 = Utils.findRequiredView(source, R.id.iv_sort_money_1, "field 'ivSortMoney1'");
    target.ivSortDay0 = Utils.findRequiredView(source, R.id.iv_sort_day_0, "field 'ivSortDay0'");
    target.ivSortDay1 = Utils.findRequiredView(source, R.id.iv_sort_day_1, "field 'ivSortDay1'");
    target.ivSortAmount0 = Utils.findRequiredView(source, R.id.iv_sort_amount_0, "field 'ivSortAmount0'");
    target.ivSortAmount1 = Utils.findRequiredView(source, R.id.iv_sort_amount_1, "field 'ivSortAmount1'");
    target.totalView = Utils.findRequiredViewAsType(source, R.id.totalView, "field 'totalView'", TextView.class);
    target.tvSortAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_amount, "field 'tvSortAmount'", TextView.class);
    target.bt0 = Utils.findRequiredViewAsType(source, R.id.bt0, "field 'bt0'", LinearLayout.class);
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", LinearLayout.class);
    target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt2, "field 'bt2'", LinearLayout.class);
    target.bt3 = Utils.findRequiredViewAsType(source, R.id.bt3, "field 'bt3'", LinearLayout.class);
    target.bt4 = Utils.findRequiredViewAsType(source, R.id.bt4, "field 'bt4'", LinearLayout.class);
    target.bt5 = Utils.findRequiredViewAsType(source, R.id.bt5, "field 'bt5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyerManageFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.llBuyerOff = null;
    target.tvSortMoney = null;
    target.llSortMoney = null;
    target.tvSortDay = null;
    target.llSortDay = null;
    target.llSortAmount = null;
    target.rvCommon = null;
    target.smartRefresh = null;
    target.rvIndex = null;
    target.ivSortMoney0 = null;
    target.ivSortMoney1 = null;
    target.ivSortDay0 = null;
    target.ivSortDay1 = null;
    target.ivSortAmount0 = null;
    target.ivSortAmount1 = null;
    target.totalView = null;
    target.tvSortAmount = null;
    target.bt0 = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt4 = null;
    target.bt5 = null;

    // Removing the listeners drops their references to target. For iv_clear this also removes the
    // lambda the fragment set in initView, since that lambda had replaced the debounced listener.
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    buyerOffClickView.setOnClickListener(null);
    buyerOffClickView = null;
    sortMoneyClickView.setOnClickListener(null);
    sortMoneyClickView = null;
    sortDayClickView.setOnClickListener(null);
    sortDayClickView = null;
    sortAmountClickView.setOnClickListener(null);
    sortAmountClickView = null;
  }
}
