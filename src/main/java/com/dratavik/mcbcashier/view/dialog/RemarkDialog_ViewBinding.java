/*
 * Binds RemarkDialog's close icon, text field and OK view into its fields by resource id. Taps on
 * the close and OK views go through debouncing listeners to onViewClicked. unbind nulls those
 * fields, removes both listeners and throws if it is called a second time.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class RemarkDialog_ViewBinding implements Unbinder {
  private RemarkDialog target;

  /**
   * Holds the close icon view so unbind can remove its listener; view7f0803e0 does the same for
   * the OK view.
   */
  private View view7f0801a3;

  private View view7f0803e0;

  public RemarkDialog_ViewBinding(RemarkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemarkDialog_ViewBinding(final RemarkDialog target, View source) {
    this.target = target;

    View view;
    // The error message names both the field and the click method, because a missing iv_close
    // breaks both bindings.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0801a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field has no click binding, so only its field is looked up and no view reference is
    // kept for unbind.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", RoundTextView.class);
    view7f0803e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemarkDialog target = this.target;
    // The null check on target makes unbind usable once per binding; a repeat call fails here and
    // nothing is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.et = null;
    target.tvOk = null;

    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
    view7f0803e0.setOnClickListener(null);
    view7f0803e0 = null;
  }
}
