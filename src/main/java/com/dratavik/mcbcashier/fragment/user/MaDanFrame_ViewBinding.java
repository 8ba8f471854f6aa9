/*
 * Connects MaDanFrame's twelve checkbox fields and its confirm button to views in an inflated
 * layout, and later disconnects them. The constructor looks up each id in source and assigns the
 * view straight into the fragment's fields. It must therefore run on a view containing these ids
 * before initView touches the fields. unbind nulls those same fields and drops the target
 * reference, leaving the fragment's view fields unusable until bound again.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class MaDanFrame_ViewBinding implements Unbinder {
  private MaDanFrame target;

  @UiThread
  public MaDanFrame_ViewBinding(MaDanFrame target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or the view has another
    // type, so a layout lacking any of these views fails here. The quoted field name identifies
    // which one in the error message.
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", CheckBox.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", CheckBox.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", CheckBox.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", CheckBox.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", CheckBox.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", CheckBox.class);
    target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", CheckBox.class);
    target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", CheckBox.class);
    target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", CheckBox.class);
    target.item9 = Utils.findRequiredViewAsType(source, R.id.item9, "field 'item9'", CheckBox.class);
    target.item10 = Utils.findRequiredViewAsType(source, R.id.item10, "field 'item10'", CheckBox.class);
    target.item11 = Utils.findRequiredViewAsType(source, R.id.item11, "field 'item11'", CheckBox.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaDanFrame target = this.target;
    // A second unbind finds target already null and throws, because the first call clears the
    // reference just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item0 = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;
    target.item9 = null;
    target.item10 = null;
    target.item11 = null;
    target.confirm = null;
  }
}
