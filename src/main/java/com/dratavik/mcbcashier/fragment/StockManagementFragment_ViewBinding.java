/*
 * Binds StockManagementFragment's views with ButterKnife. The constructor looks up each required
 * view in `source`, casts it, and stores it in a field of the fragment. Six of those views also
 * get a debouncing click listener, and each listener forwards to the fragment's single
 * `onViewClicked`. Those six views are kept here as well, so that `unbind` can detach their
 * listeners after it has nulled every fragment field. Call `unbind` once. A second call throws.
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

public class StockManagementFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. `unbind` sets this to null, and that is how a repeated
   * `unbind` is detected.
   */
  private StockManagementFragment target;

  /**
   * This field and the five like it hold the clickable views. `unbind` clears the fragment's
   * fields first, so it needs its own references to remove the listeners.
   */
  private View addBatchView;

  private View stockOperateView;

  private View addGoodsView;

  private View chimeView;

  private View clearView;

  private View clearGoodsView;

  public StockManagementFragment_ViewBinding(final StockManagementFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is not in `source`. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.rtv_add_batch, "field 'rtvAddBatch' and method 'onViewClicked'");
    target.rtvAddBatch = Utils.castView(view, R.id.rtv_add_batch, "field 'rtvAddBatch'", RoundTextView.class);
    addBatchView = view;
    // All six click listeners call the same `target.onViewClicked`, so that method must branch on
    // the clicked view's id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler use `findRequiredViewAsType`, which does the lookup and the cast
    // in one call.
    target.etOwnerSearch = Utils.findRequiredViewAsType(source, R.id.et_owner_search, "field 'etOwnerSearch'", EditText.class);
    target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rv_batch, "field 'rvBatch'", RecyclerView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_carNo, "field 'tvCarNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_stock_operate, "field 'rtvStockOperate' and method 'onViewClicked'");
    target.rtvStockOperate = Utils.castView(view, R.id.rtv_stock_operate, "field 'rtvStockOperate'", RoundTextView.class);
    stockOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_add_goods, "field 'rtvAddGoods' and method 'onViewClicked'");
    target.rtvAddGoods = Utils.castView(view, R.id.rtv_add_goods, "field 'rtvAddGoods'", RoundTextView.class);
    addGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_chime, "field 'rtvChime' and method 'onViewClicked'");
    target.rtvChime = Utils.castView(view, R.id.rtv_chime, "field 'rtvChime'", RoundTextView.class);
    chimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_goods, "field 'ivClearGoods' and method 'onViewClicked'");
    target.ivClearGoods = Utils.castView(view, R.id.iv_clear_goods, "field 'ivClearGoods'", ImageView.class);
    clearGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etGoodsSearch = Utils.findRequiredViewAsType(source, R.id.et_goods_search, "field 'etGoodsSearch'", EditText.class);
    // `rvGoodsCount` is cast to `TextView` here. The cast fails if the layout holds a different
    // widget type under this id.
    target.rvGoodsCount = Utils.findRequiredViewAsType(source, R.id.rv_goods_count, "field 'rvGoodsCount'", TextView.class);
    target.tvTotalHousing = Utils.findRequiredViewAsType(source, R.id.tv_total_housing, "field 'tvTotalHousing'", TextView.class);
    target.tvTotalSale = Utils.findRequiredViewAsType(source, R.id.tv_total_sale, "field 'tvTotalSale'", TextView.class);
    target.tvTotalStock = Utils.findRequiredViewAsType(source, R.id.tv_total_stock, "field 'tvTotalStock'", TextView.class);
    target.tvTotalAmountHousing = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_housing, "field 'tvTotalAmountHousing'", TextView.class);
    target.tvTotalWeightHousing = Utils.findRequiredViewAsType(source, R.id.tv_total_weight_housing, "field 'tvTotalWeightHousing'", TextView.class);
    target.tvTotalAmountSale = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_sale, "field 'tvTotalAmountSale'", TextView.class);
    target.tvTotalWeightSale = Utils.findRequiredViewAsType(source, R.id.tv_total_weight_sale, "field 'tvTotalWeightSale'", TextView.class);
    target.tvTotalAmountStock = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_stock, "field 'tvTotalAmountStock'", TextView.class);
    target.tvTotalWeightStock = Utils.findRequiredViewAsType(source, R.id.tv_total_weight_stock, "field 'tvTotalWeightStock'", TextView.class);
    // `vPlaceHolder` is kept as a plain `View`, with no cast.
    target.vPlaceHolder = Utils.findRequiredView(source, R.id.v_placeHolder, "field 'vPlaceHolder'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local, checked, and then nulled. A second `unbind` therefore
    // throws `IllegalStateException` instead of clearing an already-released fragment again.
    StockManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that still touches these fields sees null. So
    // `unbind` must only run once the fragment no longer uses its views.
    target.rtvAddBatch = null;
    target.etOwnerSearch = null;
    target.rvBatch = null;
    target.tvOwner = null;
    target.tvCarNo = null;
    target.rtvStockOperate = null;
    target.rtvAddGoods = null;
    target.rtvChime = null;
    target.rvGoods = null;
    target.rvIndex = null;
    target.llContent = null;
    target.ivClear = null;
    target.ivClearGoods = null;
    target.etGoodsSearch = null;
    target.rvGoodsCount = null;
    target.tvTotalHousing = null;
    target.tvTotalSale = null;
    target.tvTotalStock = null;
    target.tvTotalAmountHousing = null;
    target.tvTotalWeightHousing = null;
    target.tvTotalAmountSale = null;
    target.tvTotalWeightSale = null;
    target.tvTotalAmountStock = null;
    target.tvTotalWeightStock = null;
    target.vPlaceHolder = null;

    // Listeners are removed through the views stored in this class, because the fragment's own
    // fields were nulled just above.
    addBatchView.setOnClickListener(null);
    addBatchView = null;
    stockOperateView.setOnClickListener(null);
    stockOperateView = null;
    addGoodsView.setOnClickListener(null);
    addGoodsView = null;
    chimeView.setOnClickListener(null);
    chimeView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    clearGoodsView.setOnClickListener(null);
    clearGoodsView = null;
  }
}
