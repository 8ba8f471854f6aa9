/*
 * Connects a QiTaFrame instance to its inflated layout and later disconnects it. The constructor
 * finds each required view by id inside the given root, checks its type and stores it in the
 * matching fragment field: one CheckBox, seven SwitchCompat toggles and the confirm button. unbind
 * nulls those same fields so the fragment stops holding the views, and it can succeed only once
 * per binding.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class QiTaFrame_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null afterwards marks the binding as spent.
   */
  private QiTaFrame target;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of another
   * type, makes construction fail with an exception instead of leaving a null field.
   */
  public QiTaFrame_ViewBinding(QiTaFrame target, View source) {
    this.target = target;

    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", CheckBox.class);
    target.switch0 = Utils.findRequiredViewAsType(source, R.id.switch0, "field 'switch0'", SwitchCompat.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", SwitchCompat.class);
    target.switch2 = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'switch2'", SwitchCompat.class);
    target.switch3 = Utils.findRequiredViewAsType(source, R.id.switch3, "field 'switch3'", SwitchCompat.class);
    target.switch4 = Utils.findRequiredViewAsType(source, R.id.switch4, "field 'switch4'", SwitchCompat.class);
    target.switch5 = Utils.findRequiredViewAsType(source, R.id.switch5, "field 'switch5'", SwitchCompat.class);
    target.switch6 = Utils.findRequiredViewAsType(source, R.id.switch6, "field 'switch6'", SwitchCompat.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    QiTaFrame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind finds null above and
    // throws.
    this.target = null;

    target.item0 = null;
    target.switch0 = null;
    target.switch1 = null;
    target.switch2 = null;
    target.switch3 = null;
    target.switch4 = null;
    target.switch5 = null;
    target.switch6 = null;
    target.confirm = null;
  }
}
