/*
 * Connects an AddKuangZiDialog to its layout. It finds the close icon, the OK button and six
 * EditTexts by id, stores them in the dialog's fields, and routes taps on the icon and the button
 * to onViewClicked. unbind reverses this by clearing the fields and detaching both click
 * listeners, and it may run only once.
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

public class AddKuangZiDialog_ViewBinding implements Unbinder {
  private AddKuangZiDialog target;

  private View ivCloseView;

  private View tvOkView;

  public AddKuangZiDialog_ViewBinding(AddKuangZiDialog target) {
    // Without an explicit root, views are looked up under the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddKuangZiDialog_ViewBinding(final AddKuangZiDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept so unbind can remove this listener later.
    ivCloseView = view;
    // The debouncing listener drops taps that follow each other too quickly before forwarding them
    // to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", RoundTextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item0n = Utils.findRequiredViewAsType(source, R.id.item0n, "field 'item0n'", EditText.class);
    target.item0p = Utils.findRequiredViewAsType(source, R.id.item0p, "field 'item0p'", EditText.class);
    target.item1n = Utils.findRequiredViewAsType(source, R.id.item1n, "field 'item1n'", EditText.class);
    target.item1p = Utils.findRequiredViewAsType(source, R.id.item1p, "field 'item1p'", EditText.class);
    target.item2n = Utils.findRequiredViewAsType(source, R.id.item2n, "field 'item2n'", EditText.class);
    target.item2p = Utils.findRequiredViewAsType(source, R.id.item2p, "field 'item2p'", EditText.class);
  }

  @Override
  public void unbind() {
    AddKuangZiDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvOk = null;
    target.item0n = null;
    target.item0p = null;
    target.item1n = null;
    target.item1p = null;
    target.item2n = null;
    target.item2p = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
