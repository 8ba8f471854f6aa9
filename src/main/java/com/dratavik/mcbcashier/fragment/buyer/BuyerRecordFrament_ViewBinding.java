/*
 * Connects BuyerRecordFrament's view fields to the views of its layout, and later releases them.
 * The constructor looks up each id in the source view and stores the result in the matching field,
 * and unbind sets every one of those fields back to null, so both must cover the same fields.
 * Utils.findRequiredView and findRequiredViewAsType take a field description to use in the error
 * they raise when an id is missing or has the wrong type, so a layout change that drops one of
 * these ids fails at bind time rather than later.
 */
package com.dratavik.mcbcashier.fragment.buyer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyerRecordFrament_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which marks the binding as
   * used up.
   */
  private BuyerRecordFrament target;

  public BuyerRecordFrament_ViewBinding(BuyerRecordFrament target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", RoundLinearLayout.class);
    target.tvSortMoney = Utils.findRequiredViewAsType(source, R.id.tv_sort_money, "field 'tvSortMoney'", TextView.class);
    // The arrow fields are declared as plain View, so they are looked up without a type cast,
    // unlike the typed fields around them.
    target.ivSortMoney0 = Utils.findRequiredView(source, R.id.iv_sort_money_0, "field 'ivSortMoney0'");
    target.bt0 = Utils.findRequiredViewAsType(source, R.id.bt0, "field 'bt0'", LinearLayout.class);
    target.ivSortMoney1 = Utils.findRequiredView(source, R.id.iv_sort_money_1, "field 'ivSortMoney1'");
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", LinearLayout.class);
    target.llSortMoney = Utils.findRequiredViewAsType(source, R.id.ll_sort_money, "field 'llSortMoney'", LinearLayout.class);
    target.tvSortDay = Utils.findRequiredViewAsType(source, R.id.tv_sort_day, "field 'tvSortDay'", TextView.class);
    target.ivSortDay0 = Utils.findRequiredView(source, R.id.iv_sort_day_0, "field 'ivSortDay0'");
    target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt2, "field 'bt2'", LinearLayout.class);
    target.ivSortDay1 = Utils.findRequiredView(source, R.id.iv_sort_day_1, "field 'ivSortDay1'");
    target.bt3 = Utils.findRequiredViewAsType(source, R.id.bt3, "field 'bt3'", LinearLayout.class);
    target.llSortDay = Utils.findRequiredViewAsType(source, R.id.ll_sort_day, "field 'llSortDay'", LinearLayout.class);
    target.tvSortAmount = Utils.findRequiredViewAsType(source, R.id.tv_sort_amount, "field 'tvSortAmount'", TextView.class);
    target.ivSortAmount0 = Utils.findRequiredView(source, R.id.iv_sort_amount_0, "field 'ivSortAmount0'");
    target.bt4 = Utils.findRequiredViewAsType(source, R.id.bt4, "field 'bt4'", LinearLayout.class);
    target.ivSortAmount1 = Utils.findRequiredView(source, R.id.iv_sort_amount_1, "field 'ivSortAmount1'");
    target.bt5 = Utils.findRequiredViewAsType(source, R.id.bt5, "field 'bt5'", LinearLayout.class);
    target.llSortAmount = Utils.findRequiredViewAsType(source, R.id.ll_sort_amount, "field 'llSortAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyerRecordFrament target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that runs late, such as finishSmart or onSuccess, sees
    // smartRefresh as null, which is why both test it before use.
    target.llBack = null;
    target.rvCommon = null;
    target.smartRefresh = null;
    target.totalPrice = null;
    target.cbSelect = null;
    target.print = null;
    target.tvSortMoney = null;
    target.ivSortMoney0 = null;
    target.bt0 = null;
    target.ivSortMoney1 = null;
    target.bt1 = null;
    target.llSortMoney = null;
    target.tvSortDay = null;
    target.ivSortDay0 = null;
    target.bt2 = null;
    target.ivSortDay1 = null;
    target.bt3 = null;
    target.llSortDay = null;
    target.tvSortAmount = null;
    target.ivSortAmount0 = null;
    target.bt4 = null;
    target.ivSortAmount1 = null;
    target.bt5 = null;
    target.llSortAmount = null;
  }
}
