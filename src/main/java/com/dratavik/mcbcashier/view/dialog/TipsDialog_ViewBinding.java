/*
 * Wires a TipsDialog to its layout. The constructor finds and casts four views into the dialog's
 * fields and gives tv_confirm a debounced listener that forwards clicks to onViewClicked. unbind
 * clears those fields and the listener, and it may be called only once.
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

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  private View tvConfirmClickView;

  /**
   * Looks in the window's decor view, so the dialog's layout must be set first; a missing id
   * throws IllegalStateException.
   */
  public TipsDialog_ViewBinding(TipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", RoundTextView.class);
    tvConfirmClickView = view;
    // The listener captures target, which keeps the dialog reachable from the button until unbind
    // sets the listener back to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TipsDialog target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvConfirm = null;
    target.linearLayout5 = null;

    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
  }
}
