/*
 * Binds LoginActivity's two input fields and login button to its fields and sends button taps to
 * onViewClicked(). unbind() reverses the binding. The one-argument constructor searches the
 * activity's decor view, while the two-argument one accepts any root view.
 */
package com.dratavik.mcbcashier.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View rtvLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The view is fetched once as a plain View so it can be cast for the field and also kept in
    // rtvLoginView, which unbind() needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.rtv_login, "field 'rtvLogin' and method 'onViewClicked'");
    target.rtvLogin = Utils.castView(view, R.id.rtv_login, "field 'rtvLogin'", RoundTextView.class);
    rtvLoginView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not start
    // login() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target also serves as the bound flag: it is nulled just below, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.rtvLogin = null;

    rtvLoginView.setOnClickListener(null);
    rtvLoginView = null;
  }
}
