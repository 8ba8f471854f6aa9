/*
 * Binds the views of a SelectBuyerDialog to its fields, and sends clicks on the add-buyer label
 * and on the clear icon to its onViewClicked method. Each constructor looks up each view by id
 * under a source view, casts it and stores it on the target. It also keeps the two clickable views
 * so that unbind can detach their listeners. unbind nulls the target's fields and those listeners,
 * and a second call throws instead of clearing again.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class SelectBuyerDialog_ViewBinding implements Unbinder {
  private SelectBuyerDialog target;

  /**
   * Kept so that unbind can remove the add-buyer view's click listener; the next field does the
   * same for the clear icon.
   */
  private View view7f0802b9;

  private View view7f0801a0;

  /**
   * Searches under the dialog window's decor view, so the content has to be set before this runs,
   * or the required lookups throw.
   */
  public SelectBuyerDialog_ViewBinding(SelectBuyerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBuyerDialog_ViewBinding(final SelectBuyerDialog target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_add_buyer, "field 'rtvAddBuyer' and method 'onViewClicked'");
    target.rtvAddBuyer = Utils.castView(view, R.id.rtv_add_buyer, "field 'rtvAddBuyer'", RoundTextView.class);
    view7f0802b9 = view;
    // Both clickable views share onViewClicked, which tells them apart by the view it receives;
    // the debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBuyer = Utils.findRequiredViewAsType(source, R.id.rv_buyer, "field 'rvBuyer'", RecyclerView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view7f0801a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tvBuyer'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectBuyerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rtvAddBuyer = null;
    target.rvBuyer = null;
    target.rvIndex = null;
    target.ivClear = null;
    target.tvBuyer = null;

    view7f0802b9.setOnClickListener(null);
    view7f0802b9 = null;
    view7f0801a0.setOnClickListener(null);
    view7f0801a0 = null;
  }
}
