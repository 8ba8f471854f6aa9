/*
 * Binds the title, the message, both buttons and the button row of a StockShortageDialog to its
 * fields, and sends clicks on both buttons to its onViewClicked. Each lookup throws if the id is
 * missing or the view has another type, so the layout must hold all five views. unbind clears the
 * fields and detaches both listeners, and it throws if called twice.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class StockShortageDialog_ViewBinding implements Unbinder {
  private StockShortageDialog target;

  /**
   * Kept only so that unbind can detach the cancel button's listener; the next field does the same
   * for confirm.
   */
  private View view7f0803b3;

  private View view7f0803b9;

  public StockShortageDialog_ViewBinding(StockShortageDialog target) {
    // Searches under the window's decor view, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public StockShortageDialog_ViewBinding(final StockShortageDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", RoundTextView.class);
    view7f0803b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", RoundTextView.class);
    view7f0803b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StockShortageDialog target = this.target;
    // Because target is nulled first, any second unbind fails at once with IllegalStateException
    // rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.linearLayout5 = null;

    view7f0803b3.setOnClickListener(null);
    view7f0803b3 = null;
    view7f0803b9.setOnClickListener(null);
    view7f0803b9 = null;
  }
}
