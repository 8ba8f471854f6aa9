/*
 * Connects a TakeOrderDialog to the views of its layout. The constructor looks up each required
 * view by resource id, casts it to the type of the dialog's field and stores it there. For fifteen
 * clickable views it also installs a debounced listener that forwards the click to the dialog's
 * single onViewClicked method. Those fifteen views are also kept in private fields of the binding
 * so that unbind can later detach their listeners. unbind may run once, after construction; it
 * clears every field set on the dialog and every listener, so the binding then holds no views.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.view.CusKeyboardView;

public class TakeOrderDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private TakeOrderDialog target;

  /**
   * Each ...ClickView field keeps a view that received a click listener, only so unbind can clear
   * that listener. unbind nulls the dialog's fields before it reaches these, so these copies are
   * what it still has to work with.
   */
  private View llTimeClickView;

  private View rllSelectBuyerClickView;

  private View rtvAddBuyerClickView;

  private View rtvDiscountClickView;

  private View rtvOverchargedClickView;

  private View rllCashClickView;

  private View rllAliClickView;

  private View rllWechatClickView;

  private View rllUnionPayClickView;

  private View rllOtherClickView;

  private View rllCreditClickView;

  private View rtvCashRegisterClickView;

  private View llDiscountClickView;

  private View rtvBasketClickView;

  private View rllDeliveryWorkerClickView;

  /**
   * Searches the dialog window's decor view, so the dialog's content must already be set. If any
   * required id is absent, the lookup throws IllegalStateException naming the field.
   */
  public TakeOrderDialog_ViewBinding(TakeOrderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeOrderDialog_ViewBinding(final TakeOrderDialog target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the raw view is found once, then cast for the dialog field
    // and kept for the listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast together. The quoted string is used only
    // in the exception message, when the id is missing or the view has a different type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Views that both fill a field and take clicks are found untyped first, because the listener
    // needs only a View while the field needs the cast type.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeClickView = view;
    // The anonymous listener captures target, so the dialog stays reachable from this view until
    // unbind removes the listener. Debouncing ignores further clicks until a re-enable posted to
    // the view runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fifteen listeners call this same method with the clicked view, so onViewClicked must
        // tell them apart by id, for example R.id.ll_time versus R.id.rll_cash.
        target.onViewClicked(clicked);
      }
    });
    target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tvBuyer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rll_select_buyer, "field 'rllSelectBuyer' and method 'onViewClicked'");
    target.rllSelectBuyer = Utils.castView(view, R.id.rll_select_buyer, "field 'rllSelectBuyer'", LinearLayout.class);
    rllSelectBuyerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_add_buyer, "field 'rtvAddBuyer' and method 'onViewClicked'");
    target.rtvAddBuyer = Utils.castView(view, R.id.rtv_add_buyer, "field 'rtvAddBuyer'", RoundTextView.class);
    rtvAddBuyerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views such as this one are found and cast in a single call and get no listener.
    target.tvYingShou = Utils.findRequiredViewAsType(source, R.id.tv_ying_shou, "field 'tvYingShou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_discount, "field 'rtvDiscount' and method 'onViewClicked'");
    target.rtvDiscount = Utils.castView(view, R.id.rtv_discount, "field 'rtvDiscount'", RoundTextView.class);
    rtvDiscountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_overcharged, "field 'rtvOvercharged' and method 'onViewClicked'");
    target.rtvOvercharged = Utils.castView(view, R.id.rtv_overcharged, "field 'rtvOvercharged'", RoundTextView.class);
    rtvOverchargedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The entry and total views bound here take no click listener from this class.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.tvHeJi = Utils.findRequiredViewAsType(source, R.id.tv_he_ji, "field 'tvHeJi'", TextView.class);
    target.tvShiShou = Utils.findRequiredViewAsType(source, R.id.tv_shi_shou, "field 'tvShiShou'", TextView.class);
    target.tvDeliveryWorker = Utils.findRequiredViewAsType(source, R.id.tv_delivery_worker, "field 'tvDeliveryWorker'", TextView.class);
    // Each payment row binds its EditText first and then the clickable RoundLinearLayout around
    // it. The pairs etCash/rllCash, etAli/rllAli, etWechat/rllWechat, etUnionPay/rllUnionPay and
    // etOther/rllOther all follow this two-step pattern.
    target.etCash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rll_cash, "field 'rllCash' and method 'onViewClicked'");
    target.rllCash = Utils.castView(view, R.id.rll_cash, "field 'rllCash'", RoundLinearLayout.class);
    rllCashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAli = Utils.findRequiredViewAsType(source, R.id.et_ali, "field 'etAli'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rll_ali, "field 'rllAli' and method 'onViewClicked'");
    target.rllAli = Utils.castView(view, R.id.rll_ali, "field 'rllAli'", RoundLinearLayout.class);
    rllAliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rll_wechat, "field 'rllWechat' and method 'onViewClicked'");
    target.rllWechat = Utils.castView(view, R.id.rll_wechat, "field 'rllWechat'", RoundLinearLayout.class);
    rllWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etUnionPay = Utils.findRequiredViewAsType(source, R.id.et_unionPay, "field 'etUnionPay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rll_union_pay, "field 'rllUnionPay' and method 'onViewClicked'");
    target.rllUnionPay = Utils.castView(view, R.id.rll_union_pay, "field 'rllUnionPay'", RoundLinearLayout.class);
    rllUnionPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rll_other, "field 'rllOther' and method 'onViewClicked'");
    target.rllOther = Utils.castView(view, R.id.rll_other, "field 'rllOther'", RoundLinearLayout.class);
    rllOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rllCredit is the one payment container in this sequence bound without a matching EditText
    // field.
    view = Utils.findRequiredView(source, R.id.rll_credit, "field 'rllCredit' and method 'onViewClicked'");
    target.rllCredit = Utils.castView(view, R.id.rll_credit, "field 'rllCredit'", RoundLinearLayout.class);
    rllCreditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cast checks against CusKeyboardView, so the layout must use that class for
    // R.id.keyboardView or binding throws.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", CusKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.rtv_cash_register, "field 'rtvCashRegister' and method 'onViewClicked'");
    target.rtvCashRegister = Utils.castView(view, R.id.rtv_cash_register, "field 'rtvCashRegister'", RoundTextView.class);
    rtvCashRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'llDiscount' and method 'onViewClicked'");
    target.llDiscount = Utils.castView(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    llDiscountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rflDiscount is bound as a RoundFrameLayout but, unlike llDiscount, gets no listener.
    target.rflDiscount = Utils.findRequiredViewAsType(source, R.id.rfl_discount, "field 'rflDiscount'", RoundFrameLayout.class);
    target.tvShiShouTitle = Utils.findRequiredViewAsType(source, R.id.tv_shi_shou_title, "field 'tvShiShouTitle'", TextView.class);
    target.tvShouKuang = Utils.findRequiredViewAsType(source, R.id.tv_shou_kuang, "field 'tvShouKuang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_basket, "field 'rtvBasket' and method 'onViewClicked'");
    target.rtvBasket = Utils.castView(view, R.id.rtv_basket, "field 'rtvBasket'", RoundTextView.class);
    rtvBasketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rll_delivery_worker, "field 'rllDeliveryWorker' and method 'onViewClicked'");
    target.rllDeliveryWorker = Utils.castView(view, R.id.rll_delivery_worker, "field 'rllDeliveryWorker'", RoundLinearLayout.class);
    rllDeliveryWorkerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_remark is found without a type cast, so any View type satisfies it. A missing id still
    // throws, as with every other lookup.
    target.tv_remark = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the clearing below can still reach the
    // dialog. A second call finds null and throws IllegalStateException.
    TakeOrderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the dialog, so the dialog holds none of these views
    // after unbinding.
    target.tvTime = null;
    target.llTime = null;
    target.tvBuyer = null;
    target.rllSelectBuyer = null;
    target.rtvAddBuyer = null;
    target.tvYingShou = null;
    target.rtvDiscount = null;
    target.rtvOvercharged = null;
    target.editText = null;
    target.tvHeJi = null;
    target.tvShiShou = null;
    target.tvDeliveryWorker = null;
    target.etCash = null;
    target.rllCash = null;
    target.etAli = null;
    target.rllAli = null;
    target.etWechat = null;
    target.rllWechat = null;
    target.etUnionPay = null;
    target.rllUnionPay = null;
    target.etOther = null;
    target.rllOther = null;
    target.rllCredit = null;
    target.keyboardView = null;
    target.rtvCashRegister = null;
    target.llDiscount = null;
    target.rflDiscount = null;
    target.tvShiShouTitle = null;
    target.tvShouKuang = null;
    target.rtvBasket = null;
    target.title = null;
    target.rllDeliveryWorker = null;
    target.tv_remark = null;

    // Removing each listener breaks the view-to-dialog reference held by the anonymous listener.
    // None of these fields is null here, because the constructor either sets all fifteen or
    // throws, and then no binding exists to unbind.
    llTimeClickView.setOnClickListener(null);
    llTimeClickView = null;
    rllSelectBuyerClickView.setOnClickListener(null);
    rllSelectBuyerClickView = null;
    rtvAddBuyerClickView.setOnClickListener(null);
    rtvAddBuyerClickView = null;
    rtvDiscountClickView.setOnClickListener(null);
    rtvDiscountClickView = null;
    rtvOverchargedClickView.setOnClickListener(null);
    rtvOverchargedClickView = null;
    rllCashClickView.setOnClickListener(null);
    rllCashClickView = null;
    rllAliClickView.setOnClickListener(null);
    rllAliClickView = null;
    rllWechatClickView.setOnClickListener(null);
    rllWechatClickView = null;
    rllUnionPayClickView.setOnClickListener(null);
    rllUnionPayClickView = null;
    rllOtherClickView.setOnClickListener(null);
    rllOtherClickView = null;
    rllCreditClickView.setOnClickListener(null);
    rllCreditClickView = null;
    rtvCashRegisterClickView.setOnClickListener(null);
    rtvCashRegisterClickView = null;
    llDiscountClickView.setOnClickListener(null);
    llDiscountClickView = null;
    rtvBasketClickView.setOnClickListener(null);
    rtvBasketClickView = null;
    rllDeliveryWorkerClickView.setOnClickListener(null);
    rllDeliveryWorkerClickView = null;
  }
}
