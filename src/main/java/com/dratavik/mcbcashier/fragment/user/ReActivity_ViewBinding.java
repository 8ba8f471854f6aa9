/*
 * Fills ReActivity's five toolbar view fields from its layout and nulls them again on unbind. The
 * one-argument constructor searches the activity window's decor view, so it must run after the
 * activity's content is set. Each required lookup fails with an exception if an id is missing or
 * its view has another type.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

public class ReActivity_ViewBinding implements Unbinder {
  private ReActivity target;

  public ReActivity_ViewBinding(ReActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReActivity_ViewBinding(ReActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlRight = null;
    target.toolbar = null;
  }
}
