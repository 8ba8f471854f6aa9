/*
 * Connects GoodsDetailDialog's annotated fields to the views in its layout and routes clicks on
 * the close, delete, change and enable buttons to its onViewClicked. unbind undoes all of it. Each
 * clickable view is also kept in its own field, so its listener can still be removed after the
 * target's fields are cleared.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class GoodsDetailDialog_ViewBinding implements Unbinder {
  private GoodsDetailDialog target;

  private View ivCloseClickView;

  private View tvDeleteClickView;

  private View tvChangeClickView;

  private View tvOffShelfClickView;

  @UiThread
  public GoodsDetailDialog_ViewBinding(GoodsDetailDialog target) {
    // With only the dialog given, views are looked up from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailDialog_ViewBinding(final GoodsDetailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout and names the field and
    // method in the message, so a layout change fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has run on the main thread,
    // which filters double taps into one action code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in one call.
    target.rtvGoodsType = Utils.findRequiredViewAsType(source, R.id.rtv_goods_type, "field 'rtvGoodsType'", RoundTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", RoundTextView.class);
    tvDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", RoundTextView.class);
    tvChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off_shelf, "field 'tvOffShelf' and method 'onViewClicked'");
    target.tvOffShelf = Utils.castView(view, R.id.tv_off_shelf, "field 'tvOffShelf'", RoundTextView.class);
    tvOffShelfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailDialog target = this.target;
    // A second unbind on the same object throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rtvGoodsType = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.tvDelete = null;
    target.tvChange = null;
    target.tvOffShelf = null;
    target.tvName = null;

    // Listeners are removed through the stored views, not the target fields, because those fields
    // were already nulled above.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    tvChangeClickView.setOnClickListener(null);
    tvChangeClickView = null;
    tvOffShelfClickView.setOnClickListener(null);
    tvOffShelfClickView = null;
  }
}
