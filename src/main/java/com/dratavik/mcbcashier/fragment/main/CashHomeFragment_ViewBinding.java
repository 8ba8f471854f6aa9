/*
 * Looks up every view CashHomeFragment needs in an inflated layout, stores each one in the
 * fragment's fields and sends clicks on the clickable ones to the fragment's single onViewClicked
 * handler. The constructor does all the binding in one pass. It keeps a separate reference to each
 * clickable view so that unbind can later detach the listeners and clear the fragment's fields.
 * The two calls have a fixed order: construct once, then unbind once. A second unbind throws
 * because the stored target is already gone.
 */
package com.dratavik.mcbcashier.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.view.CusKeyboardView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds two kinds of state: the fragment being bound and the clickable views whose listeners must
 * be removed on unbind.
 */
public class CashHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. Unbind uses it as the "still bound" flag, and a
   * null value means the bindings were already cleared.
   */
  private CashHomeFragment target;

  /**
   * This and the other seventeen click-view fields keep the exact View each listener was set on.
   * Unbind can then call setOnClickListener(null) on it without looking the view up again.
   */
  private View personInfoClickView;

  private View orderCenterClickView;

  private View allBatchClickView;

  private View addBuyerClickView;

  private View selectBuyerClickView;

  private View addRemarkClickView;

  private View saveOrderClickView;

  private View takeOrderClickView;

  private View backClickView;

  private View sellClickView;

  private View replenishmentClickView;

  private View ll1ClickView;

  private View ll2ClickView;

  private View ll3ClickView;

  private View ll4ClickView;

  private View nextClickView;

  private View okClickView;

  private View clearClickView;

  /**
   * Resolves each id under source, so source must be the root of a layout that contains every id
   * below. A missing id or a view of the wrong class throws at once. The quoted field description
   * goes into that error message, which makes a broken layout fail at bind time rather than as a
   * later NullPointerException.
   */
  public CashHomeFragment_ViewBinding(final CashHomeFragment target, View source) {
    this.target = target;

    // Reused scratch variable for the clickable views, which are found first and then cast,
    // because the same view also needs a listener and a stored reference.
    View view;
    target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The description names both the field and the method, so a missing id reports that the click
    // binding is lost as well as the field.
    view = Utils.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onViewClicked'");
    target.llPersonInfo = Utils.castView(view, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
    // Stored before the listener is attached. Unbind relies on this reference being non-null for
    // each of the eighteen clickable views.
    personInfoClickView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished being handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this one handler and passes the view that was tapped,
        // so the handler can tell the source apart by that view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_center, "field 'llOrderCenter' and method 'onViewClicked'");
    target.llOrderCenter = Utils.castView(view, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
    orderCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_all_batch, "field 'rtvAllBatch' and method 'onViewClicked'");
    target.rtvAllBatch = Utils.castView(view, R.id.rtv_all_batch, "field 'rtvAllBatch'", RoundTextView.class);
    allBatchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field bindings like this one get no listener and no stored reference, so unbind only
    // has to null the field.
    target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rv_batch, "field 'rvBatch'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tvBuyer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_add_buyer, "field 'rtvAddBuyer' and method 'onViewClicked'");
    target.rtvAddBuyer = Utils.castView(view, R.id.rtv_add_buyer, "field 'rtvAddBuyer'", RoundTextView.class);
    addBuyerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvBuyerEdit = Utils.findRequiredViewAsType(source, R.id.rv_buyer_edit, "field 'rvBuyerEdit'", RecyclerView.class);
    // Cast to the app's own keyboard view class. If the layout declares a different class under
    // this id, the cast check fails here.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", CusKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.rll_select_buyer, "field 'rllSelectBuyer' and method 'onViewClicked'");
    target.rllSelectBuyer = Utils.castView(view, R.id.rll_select_buyer, "field 'rllSelectBuyer'", RoundLinearLayout.class);
    selectBuyerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvShopCart = Utils.findRequiredViewAsType(source, R.id.rv_shop_cart, "field 'rvShopCart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_remark, "field 'llAddRemark' and method 'onViewClicked'");
    target.llAddRemark = Utils.castView(view, R.id.ll_add_remark, "field 'llAddRemark'", LinearLayout.class);
    addRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_save_order, "field 'rtvSaveOrder' and method 'onViewClicked'");
    target.rtvSaveOrder = Utils.castView(view, R.id.rtv_save_order, "field 'rtvSaveOrder'", RoundTextView.class);
    saveOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_take_order, "field 'rtvTakeOrder' and method 'onViewClicked'");
    target.rtvTakeOrder = Utils.castView(view, R.id.rtv_take_order, "field 'rtvTakeOrder'", RoundTextView.class);
    takeOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rtvGoodsName = Utils.findRequiredViewAsType(source, R.id.rtv_goods_name, "field 'rtvGoodsName'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_sell, "field 'rtvSell' and method 'onViewClicked'");
    target.rtvSell = Utils.castView(view, R.id.rtv_sell, "field 'rtvSell'", RoundTextView.class);
    sellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_replenishment, "field 'rtvReplenishment' and method 'onViewClicked'");
    target.rtvReplenishment = Utils.castView(view, R.id.rtv_replenishment, "field 'rtvReplenishment'", RoundTextView.class);
    replenishmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each numbered entry row binds an EditText with no listener and a clickable LinearLayout row
    // that goes through the shared handler.
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    ll1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(view, R.id.ll_3, "field 'll3'", LinearLayout.class);
    ll3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et_4, "field 'et4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onViewClicked'");
    target.ll4 = Utils.castView(view, R.id.ll_4, "field 'll4'", LinearLayout.class);
    ll4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order of lookups does not matter for the result. It only decides which missing id is
    // reported first if the layout is incomplete.
    target.rfl4 = Utils.findRequiredViewAsType(source, R.id.rfl_4, "field 'rfl4'", RoundFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_next, "field 'rtvNext' and method 'onViewClicked'");
    target.rtvNext = Utils.castView(view, R.id.rtv_next, "field 'rtvNext'", RoundTextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_ok, "field 'rtvOk' and method 'onViewClicked'");
    target.rtvOk = Utils.castView(view, R.id.rtv_ok, "field 'rtvOk'", RoundTextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups down to the end of the constructor are plain field bindings, except
    // for ivClear, which also gets a click listener.
    target.llAddGoods = Utils.findRequiredViewAsType(source, R.id.ll_add_goods, "field 'llAddGoods'", LinearLayout.class);
    target.rfl1 = Utils.findRequiredViewAsType(source, R.id.rfl_1, "field 'rfl1'", RoundFrameLayout.class);
    target.rfl2 = Utils.findRequiredViewAsType(source, R.id.rfl_2, "field 'rfl2'", RoundFrameLayout.class);
    target.rfl3 = Utils.findRequiredViewAsType(source, R.id.rfl_3, "field 'rfl3'", RoundFrameLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The last clickable view. Its reference is kept in clearClickView for unbind like the others.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rfl2TvTitle = Utils.findRequiredViewAsType(source, R.id.rfl2_tv_title, "field 'rfl2TvTitle'", TextView.class);
    target.rfl2TvUnit = Utils.findRequiredViewAsType(source, R.id.rfl2_tv_unit, "field 'rfl2TvUnit'", TextView.class);
    target.rfl1TvTitle = Utils.findRequiredViewAsType(source, R.id.rfl1_tv_title, "field 'rfl1TvTitle'", TextView.class);
    target.rfl1TvUnit = Utils.findRequiredViewAsType(source, R.id.rfl1_tv_unit, "field 'rfl1TvUnit'", TextView.class);
    target.rllTotalMark = Utils.findRequiredViewAsType(source, R.id.rll_total_mark, "field 'rllTotalMark'", RoundLinearLayout.class);
    target.tvTotalPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_total_price1, "field 'tvTotalPrice1'", TextView.class);
    target.tvSubtotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_subtotal_price, "field 'tvSubtotalPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llLastOrder = Utils.findRequiredViewAsType(source, R.id.ll_last_order, "field 'llLastOrder'", LinearLayout.class);
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    // The constructor ends with every field set. None can be null after a successful bind, because
    // each lookup is the required kind.
    target.burderContent = Utils.findRequiredViewAsType(source, R.id.burder_content, "field 'burderContent'", RoundLinearLayout.class);
  }

  /**
   * Reverses the constructor. It clears the fragment's view fields and detaches the click
   * listeners so the fragment no longer holds the view tree and the views no longer hold the
   * fragment.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the rest of the method can still reach
    // the fragment after this.target becomes null.
    CashHomeFragment target = this.target;
    // Calling unbind a second time fails here rather than with a NullPointerException on the
    // already-cleared click views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the fragment object itself lives on.
    // Code in the fragment that touches these fields after unbind will see null.
    target.tvLastOrder = null;
    target.tvName = null;
    target.llPersonInfo = null;
    target.llOrderCenter = null;
    target.rtvAllBatch = null;
    target.rvBatch = null;
    target.etSearch = null;
    target.rvIndex = null;
    target.rvGoods = null;
    target.tvBuyer = null;
    target.rtvAddBuyer = null;
    target.rvBuyerEdit = null;
    target.keyboardView = null;
    target.rllSelectBuyer = null;
    target.rvShopCart = null;
    target.llAddRemark = null;
    target.rtvSaveOrder = null;
    target.rtvTakeOrder = null;
    target.llShop = null;
    target.ivBack = null;
    target.rtvGoodsName = null;
    target.rtvSell = null;
    target.rtvReplenishment = null;
    target.et1 = null;
    target.ll1 = null;
    target.et2 = null;
    target.ll2 = null;
    target.et3 = null;
    target.ll3 = null;
    target.et4 = null;
    target.ll4 = null;
    target.rfl4 = null;
    target.rtvNext = null;
    target.rtvOk = null;
    target.llAddGoods = null;
    target.rfl1 = null;
    target.rfl2 = null;
    target.rfl3 = null;
    target.tvShopName = null;
    target.ivHeader = null;
    target.llContent = null;
    target.ivClear = null;
    target.rfl2TvTitle = null;
    target.rfl2TvUnit = null;
    target.rfl1TvTitle = null;
    target.rfl1TvUnit = null;
    target.rllTotalMark = null;
    target.tvTotalPrice1 = null;
    target.tvSubtotalPrice = null;
    target.tvTotal = null;
    target.tvRemark = null;
    target.llLastOrder = null;
    target.leftBack = null;
    target.burderContent = null;

    // Each anonymous listener captures target, so clearing it breaks the reference from the view
    // back to the fragment. Each click-view field is then nulled so this binding object stops
    // holding the view.
    personInfoClickView.setOnClickListener(null);
    personInfoClickView = null;
    orderCenterClickView.setOnClickListener(null);
    orderCenterClickView = null;
    allBatchClickView.setOnClickListener(null);
    allBatchClickView = null;
    addBuyerClickView.setOnClickListener(null);
    addBuyerClickView = null;
    selectBuyerClickView.setOnClickListener(null);
    selectBuyerClickView = null;
    addRemarkClickView.setOnClickListener(null);
    addRemarkClickView = null;
    saveOrderClickView.setOnClickListener(null);
    saveOrderClickView = null;
    takeOrderClickView.setOnClickListener(null);
    takeOrderClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    sellClickView.setOnClickListener(null);
    sellClickView = null;
    replenishmentClickView.setOnClickListener(null);
    replenishmentClickView = null;
    ll1ClickView.setOnClickListener(null);
    ll1ClickView = null;
    ll2ClickView.setOnClickListener(null);
    ll2ClickView = null;
    ll3ClickView.setOnClickListener(null);
    ll3ClickView = null;
    ll4ClickView.setOnClickListener(null);
    ll4ClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
  }
}
