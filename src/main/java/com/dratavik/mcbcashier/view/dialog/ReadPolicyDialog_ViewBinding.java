/*
 * Binds ReadPolicyDialog's title, content, layout and two button views by resource id into its
 * fields, and sends clicks on the cancel and confirm buttons to the dialog's onViewClicked. The
 * one-argument constructor searches the dialog window's decor view, so the layout must already be
 * in the window when it runs. unbind clears the fields and both click listeners, and it may run
 * only once.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

public class ReadPolicyDialog_ViewBinding implements Unbinder {
  private ReadPolicyDialog target;

  /**
   * Holds the cancel view so unbind can take its click listener off; view7f0803b9 does the same
   * for the confirm view.
   */
  private View view7f0803b3;

  private View view7f0803b9;

  public ReadPolicyDialog_ViewBinding(ReadPolicyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadPolicyDialog_ViewBinding(final ReadPolicyDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, when the id is absent from source or
    // the view has another type, so a layout change fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", Button.class);
    view7f0803b3 = view;
    // DebouncingOnClickListener ignores a click that arrives just after another one, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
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
    ReadPolicyDialog target = this.target;
    // Nulling target before anything else makes a second unbind throw here instead of reaching the
    // view fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.linearLayout5 = null;

    view7f0803b3.setOnClickListener(null);
    view7f0803b3 = null;
    view7f0803b9.setOnClickListener(null);
    view7f0803b9 = null;
  }
}
