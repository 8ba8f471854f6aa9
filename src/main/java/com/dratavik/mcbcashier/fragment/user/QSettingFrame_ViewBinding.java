/*
 * Connects QSettingFrame's two checkboxes, its switch and its confirm button to views in source,
 * throwing if any id is missing or has another type. unbind clears those fields again. A second
 * unbind throws, because the first drops the target reference.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class QSettingFrame_ViewBinding implements Unbinder {
  private QSettingFrame target;

  @UiThread
  public QSettingFrame_ViewBinding(QSettingFrame target, View source) {
    this.target = target;

    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", CheckBox.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", CheckBox.class);
    // The layout's switch0 must be a SwitchCompat for this lookup to succeed.
    target.switch0 = Utils.findRequiredViewAsType(source, R.id.switch0, "field 'switch0'", SwitchCompat.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QSettingFrame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item0 = null;
    target.item1 = null;
    target.switch0 = null;
    target.confirm = null;
  }
}
