/*
 * Binds every view of a BasketDialog into the dialog's fields using ButterKnife helpers, and
 * routes nine clickable views to its single onViewClicked handler. The two-argument constructor
 * looks up each id under a root view and casts it to the field's type. For clickable views it also
 * keeps the view in a private field and attaches a debouncing listener. unbind later nulls the
 * dialog's fields and detaches those listeners through the stored views, so it can run only once
 * per binding and must follow construction.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.view.CusKeyboardView;

public class BasketDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields get filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private BasketDialog target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the dialog's own
   * field for the same view is nulled separately.
   */
  private View ivCloseClickView;
  private View llAmountBigClickView;
  private View llPriceBigClickView;
  private View llAmountMediumClickView;
  private View llPriceMediumClickView;
  private View llAmountSmallClickView;
  private View llPriceSmallClickView;
  private View rtvNextClickView;
  private View rtvOkClickView;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's content must already
   * be in its window when this runs, otherwise the required lookups throw.
   */
  public BasketDialog_ViewBinding(BasketDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The first missing or mistyped view aborts construction with an exception whose message comes
   * from the description string, leaving the fields assigned before it still set on the dialog.
   */
  public BasketDialog_ViewBinding(final BasketDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; castView then checks the type
    // separately so the listener can still be attached to the plain View reference.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // The listener drops rapid repeat clicks, so a double tap does not reach onViewClicked twice
    // in a row; the handler receives the clicked view, which is the only thing that distinguishes
    // the nine sources because they all call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input-only views such as the edit texts and round frames get no listener, so
    // findRequiredViewAsType does the lookup and the cast in one step.
    target.etAmountBig = Utils.findRequiredViewAsType(source, R.id.et_amount_big, "field 'etAmountBig'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_amount_big, "field 'llAmountBig' and method 'onViewClicked'");
    target.llAmountBig = Utils.castView(view, R.id.ll_amount_big, "field 'llAmountBig'", LinearLayout.class);
    llAmountBigClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rflAmountBig = Utils.findRequiredViewAsType(source, R.id.rfl_amount_big, "field 'rflAmountBig'", RoundFrameLayout.class);
    target.etPriceBig = Utils.findRequiredViewAsType(source, R.id.et_price_big, "field 'etPriceBig'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_price_big, "field 'llPriceBig' and method 'onViewClicked'");
    target.llPriceBig = Utils.castView(view, R.id.ll_price_big, "field 'llPriceBig'", LinearLayout.class);
    llPriceBigClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rflPriceBig = Utils.findRequiredViewAsType(source, R.id.rfl_price_big, "field 'rflPriceBig'", RoundFrameLayout.class);
    target.etAmountMedium = Utils.findRequiredViewAsType(source, R.id.et_amount_medium, "field 'etAmountMedium'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_amount_medium, "field 'llAmountMedium' and method 'onViewClicked'");
    target.llAmountMedium = Utils.castView(view, R.id.ll_amount_medium, "field 'llAmountMedium'", LinearLayout.class);
    llAmountMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rflAmountMedium = Utils.findRequiredViewAsType(source, R.id.rfl_amount_medium, "field 'rflAmountMedium'", RoundFrameLayout.class);
    target.etPriceMedium = Utils.findRequiredViewAsType(source, R.id.et_price_medium, "field 'etPriceMedium'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_price_medium, "field 'llPriceMedium' and method 'onViewClicked'");
    target.llPriceMedium = Utils.castView(view, R.id.ll_price_medium, "field 'llPriceMedium'", LinearLayout.class);
    llPriceMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rflPriceMedium = Utils.findRequiredViewAsType(source, R.id.rfl_price_medium, "field 'rflPriceMedium'", RoundFrameLayout.class);
    target.etAmountSmall = Utils.findRequiredViewAsType(source, R.id.et_amount_small, "field 'etAmountSmall'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_amount_small, "field 'llAmountSmall' and method 'onViewClicked'");
    target.llAmountSmall = Utils.castView(view, R.id.ll_amount_small, "field 'llAmountSmall'", LinearLayout.class);
    llAmountSmallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rflAmountSmall = Utils.findRequiredViewAsType(source, R.id.rfl_amount_small, "field 'rflAmountSmall'", RoundFrameLayout.class);
    target.etPriceSmall = Utils.findRequiredViewAsType(source, R.id.et_price_small, "field 'etPriceSmall'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_price_small, "field 'llPriceSmall' and method 'onViewClicked'");
    target.llPriceSmall = Utils.castView(view, R.id.ll_price_small, "field 'llPriceSmall'", LinearLayout.class);
    llPriceSmallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rflPriceSmall = Utils.findRequiredViewAsType(source, R.id.rfl_price_small, "field 'rflPriceSmall'", RoundFrameLayout.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    // The keyboard view must be a CusKeyboardView (or a subclass) in the layout, or the cast fails
    // and construction stops here.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", CusKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.rtv_next, "field 'rtvNext' and method 'onViewClicked'");
    target.rtvNext = Utils.castView(view, R.id.rtv_next, "field 'rtvNext'", RoundTextView.class);
    rtvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_ok, "field 'rtvOk' and method 'onViewClicked'");
    target.rtvOk = Utils.castView(view, R.id.rtv_ok, "field 'rtvOk'", RoundTextView.class);
    rtvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three item labels and their tip labels are display-only and are bound without listeners.
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", TextView.class);
    target.item0_tip = Utils.findRequiredViewAsType(source, R.id.item0_tip, "field 'item0_tip'", TextView.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", TextView.class);
    target.item1_tip = Utils.findRequiredViewAsType(source, R.id.item1_tip, "field 'item1_tip'", TextView.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", TextView.class);
    target.item2_tip = Utils.findRequiredViewAsType(source, R.id.item2_tip, "field 'item2_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    BasketDialog target = this.target;
    // A second unbind call fails fast here instead of reaching the already-null click-view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the dialog before clearing anything, so afterwards this
    // object holds no link to the dialog.
    this.target = null;

    // Nulling the dialog's fields lets the views be released even if the dialog object outlives
    // its layout; any dialog code that reads these fields after unbind gets null.
    target.ivClose = null;
    target.etAmountBig = null;
    target.llAmountBig = null;
    target.rflAmountBig = null;
    target.etPriceBig = null;
    target.llPriceBig = null;
    target.rflPriceBig = null;
    target.etAmountMedium = null;
    target.llAmountMedium = null;
    target.rflAmountMedium = null;
    target.etPriceMedium = null;
    target.llPriceMedium = null;
    target.rflPriceMedium = null;
    target.etAmountSmall = null;
    target.llAmountSmall = null;
    target.rflAmountSmall = null;
    target.etPriceSmall = null;
    target.llPriceSmall = null;
    target.rflPriceSmall = null;
    target.tvRefund = null;
    target.keyboardView = null;
    target.rtvNext = null;
    target.rtvOk = null;
    target.item0 = null;
    target.item0_tip = null;
    target.item1 = null;
    target.item1_tip = null;
    target.item2 = null;
    target.item2_tip = null;

    // Listeners are removed through the stored views rather than through the dialog's fields,
    // which were just nulled above; each anonymous listener captures the dialog, so removing it
    // breaks that reference from the view tree.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    llAmountBigClickView.setOnClickListener(null);
    llAmountBigClickView = null;
    llPriceBigClickView.setOnClickListener(null);
    llPriceBigClickView = null;
    llAmountMediumClickView.setOnClickListener(null);
    llAmountMediumClickView = null;
    llPriceMediumClickView.setOnClickListener(null);
    llPriceMediumClickView = null;
    llAmountSmallClickView.setOnClickListener(null);
    llAmountSmallClickView = null;
    llPriceSmallClickView.setOnClickListener(null);
    llPriceSmallClickView = null;
    rtvNextClickView.setOnClickListener(null);
    rtvNextClickView = null;
    rtvOkClickView.setOnClickListener(null);
    rtvOkClickView = null;
  }
}
