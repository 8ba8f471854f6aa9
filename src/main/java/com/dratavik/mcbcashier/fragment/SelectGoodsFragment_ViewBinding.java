/*
 * Connects the views of SelectGoodsFragment to its fields and routes the clicks of six of them to
 * the fragment's onViewClicked. The constructor looks each view up by id in the given root view,
 * failing if an id is missing or the view has the wrong type. Each clickable view is also kept in
 * a field of its own so that unbind can detach its listener. unbind first nulls every view field
 * of the fragment, then removes the six listeners, and can run only once.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.view.CusKeyboardView;

public class SelectGoodsFragment_ViewBinding implements Unbinder {
  private SelectGoodsFragment target;

  /**
   * Hold the clickable views after binding; unbind needs them to remove their listeners, since the
   * target's fields are already null by then.
   */
  private View llBackClick;
  private View rtvAddGoodsClick;
  private View llCarNoClick;
  private View rtvCancelClick;
  private View rtvOkClick;
  private View ivClearClick;

  @UiThread
  public SelectGoodsFragment_ViewBinding(final SelectGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Lookup and cast are split here because the found view is needed twice: for the field and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // All six listeners call the same target.onViewClicked with the clicked view, so that method
    // has to branch on view.getId(); the debounced listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodsSearch = Utils.findRequiredViewAsType(source, R.id.et_goods_search, "field 'etGoodsSearch'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_add_goods, "field 'rtvAddGoods' and method 'onViewClicked'");
    target.rtvAddGoods = Utils.castView(view, R.id.rtv_add_goods, "field 'rtvAddGoods'", RoundTextView.class);
    rtvAddGoodsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_carNo, "field 'llCarNo' and method 'onViewClicked'");
    target.llCarNo = Utils.castView(view, R.id.ll_carNo, "field 'llCarNo'", LinearLayout.class);
    llCarNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoodsBatch = Utils.findRequiredViewAsType(source, R.id.rv_goods_batch, "field 'rvGoodsBatch'", RecyclerView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_cancel, "field 'rtvCancel' and method 'onViewClicked'");
    target.rtvCancel = Utils.castView(view, R.id.rtv_cancel, "field 'rtvCancel'", RoundTextView.class);
    rtvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only rtv_ok gets a listener here; rtv_next and rtv_ok1 further down are bound as fields
    // only, so their clicks must be handled elsewhere.
    view = Utils.findRequiredView(source, R.id.rtv_ok, "field 'rtvOk' and method 'onViewClicked'");
    target.rtvOk = Utils.castView(view, R.id.rtv_ok, "field 'rtvOk'", RoundTextView.class);
    rtvOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_carNo, "field 'tvCarNo'", TextView.class);
    // The view under this id must be a CusKeyboardView; any other class makes the cast fail during
    // binding.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", CusKeyboardView.class);
    target.rtvNext = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtvNext'", RoundTextView.class);
    target.rtvOk1 = Utils.findRequiredViewAsType(source, R.id.rtv_ok1, "field 'rtvOk1'", RoundTextView.class);
    target.kycontent = Utils.findRequiredViewAsType(source, R.id.kycontent, "field 'kycontent'", LinearLayout.class);
    target.jinhuo = Utils.findRequiredViewAsType(source, R.id.jinhuo, "field 'jinhuo'", TextView.class);
    target.jinhuoTotal = Utils.findRequiredViewAsType(source, R.id.jinhuo_total, "field 'jinhuoTotal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGoodsFragment target = this.target;
    // Clearing target first means a repeated call fails here before touching any listener field
    // that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.etGoodsSearch = null;
    target.tabLayout = null;
    target.rtvAddGoods = null;
    target.rvGoods = null;
    target.rvIndex = null;
    target.tvBatch = null;
    target.llCarNo = null;
    target.rvGoodsBatch = null;
    target.tvTotalCount = null;
    target.tvTotalWeight = null;
    target.tvTotalPrice = null;
    target.rtvCancel = null;
    target.rtvOk = null;
    target.llContent = null;
    target.ivClear = null;
    target.tvGoodsAmount = null;
    target.tvCarNo = null;
    target.keyboardView = null;
    target.rtvNext = null;
    target.rtvOk1 = null;
    target.kycontent = null;
    target.jinhuo = null;
    target.jinhuoTotal = null;

    // Each listener captures target, so detaching them stops the views from calling into a
    // fragment whose fields have just been cleared.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    rtvAddGoodsClick.setOnClickListener(null);
    rtvAddGoodsClick = null;
    llCarNoClick.setOnClickListener(null);
    llCarNoClick = null;
    rtvCancelClick.setOnClickListener(null);
    rtvCancelClick = null;
    rtvOkClick.setOnClickListener(null);
    rtvOkClick = null;
    ivClearClick.setOnClickListener(null);
    ivClearClick = null;
  }
}
