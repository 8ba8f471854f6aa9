/*
 * Attaches XiaoShowFrame to its inflated layout and releases it again. It looks up nineteen views
 * by id under the given root and stores each in the fragment field of the same name; unbind clears
 * all of them. The views are six selector rows, each a text label paired with a rounded container,
 * then three switches, three check boxes and the confirm button. The fragment reads these fields
 * directly, so they must be assigned before its view setup runs, and they are null after unbind.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class XiaoShowFrame_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; while it is non-null, the fragment's fields are still set.
   */
  private XiaoShowFrame target;

  /**
   * Every lookup is required: a missing id or a view of a different type makes construction fail
   * with an exception rather than leave a field null.
   */
  public XiaoShowFrame_ViewBinding(XiaoShowFrame target, View source) {
    this.target = target;

    target.select0View = Utils.findRequiredViewAsType(source, R.id.select0View, "field 'select0View'", TextView.class);
    target.select0 = Utils.findRequiredViewAsType(source, R.id.select0, "field 'select0'", RoundLinearLayout.class);
    target.select1View = Utils.findRequiredViewAsType(source, R.id.select1View, "field 'select1View'", TextView.class);
    target.select1 = Utils.findRequiredViewAsType(source, R.id.select1, "field 'select1'", RoundLinearLayout.class);
    target.select2View = Utils.findRequiredViewAsType(source, R.id.select2View, "field 'select2View'", TextView.class);
    target.select2 = Utils.findRequiredViewAsType(source, R.id.select2, "field 'select2'", RoundLinearLayout.class);
    target.select3View = Utils.findRequiredViewAsType(source, R.id.select3View, "field 'select3View'", TextView.class);
    target.select3 = Utils.findRequiredViewAsType(source, R.id.select3, "field 'select3'", RoundLinearLayout.class);
    target.select4View = Utils.findRequiredViewAsType(source, R.id.select4View, "field 'select4View'", TextView.class);
    target.select4 = Utils.findRequiredViewAsType(source, R.id.select4, "field 'select4'", RoundLinearLayout.class);
    target.select5View = Utils.findRequiredViewAsType(source, R.id.select5View, "field 'select5View'", TextView.class);
    target.select5 = Utils.findRequiredViewAsType(source, R.id.select5, "field 'select5'", RoundLinearLayout.class);
    target.switch0 = Utils.findRequiredViewAsType(source, R.id.switch0, "field 'switch0'", SwitchCompat.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", SwitchCompat.class);
    target.switch2 = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'switch2'", SwitchCompat.class);
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", CheckBox.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", CheckBox.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", CheckBox.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    XiaoShowFrame target = this.target;
    // The reference is cleared before the fields, so a second unbind sees null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select0View = null;
    target.select0 = null;
    target.select1View = null;
    target.select1 = null;
    target.select2View = null;
    target.select2 = null;
    target.select3View = null;
    target.select3 = null;
    target.select4View = null;
    target.select4 = null;
    target.select5View = null;
    target.select5 = null;
    target.switch0 = null;
    target.switch1 = null;
    target.switch2 = null;
    target.item0 = null;
    target.item1 = null;
    target.item2 = null;
    target.confirm = null;
  }
}
