/*
 * Binds YiShouFrame's view fields to the views of an inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the view to the matching field of target.
 * unbind sets the same fields back to null and drops target, so a second unbind throws
 * IllegalStateException.
 */
package com.dratavik.mcbcashier.fragment.batch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class YiShouFrame_ViewBinding implements Unbinder {
  private YiShouFrame target;

  @UiThread
  public YiShouFrame_ViewBinding(YiShouFrame target, View source) {
    // Kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // with the quoted field name in the message. Every listed id must therefore exist in the
    // layout with the declared class.
    target.quxiao = Utils.findRequiredViewAsType(source, R.id.quxiao, "field 'quxiao'", RoundTextView.class);
    target.qujiesuan = Utils.findRequiredViewAsType(source, R.id.qujiesuan, "field 'qujiesuan'", RoundTextView.class);
    target.dayin = Utils.findRequiredViewAsType(source, R.id.dayin, "field 'dayin'", RoundLinearLayout.class);
    target.tipName = Utils.findRequiredViewAsType(source, R.id.tipName, "field 'tipName'", TextView.class);
    target.tipTag = Utils.findRequiredViewAsType(source, R.id.tipTag, "field 'tipTag'", TextView.class);
    target.addFeiyong = Utils.findRequiredViewAsType(source, R.id.add_feiyong, "field 'addFeiyong'", LinearLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", RoundTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
    target.costListView = Utils.findRequiredViewAsType(source, R.id.costListView, "field 'costListView'", RecyclerView.class);
    target.t0 = Utils.findRequiredViewAsType(source, R.id.t0, "field 't0'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
    target.t6 = Utils.findRequiredViewAsType(source, R.id.t6, "field 't6'", TextView.class);
    target.t7 = Utils.findRequiredViewAsType(source, R.id.t7, "field 't7'", TextView.class);
    target.t8 = Utils.findRequiredViewAsType(source, R.id.t8, "field 't8'", TextView.class);
    target.shishou = Utils.findRequiredViewAsType(source, R.id.shishou, "field 'shishou'", TextView.class);
    // Bound with findRequiredView, so only presence is checked, matching the field's plain View
    // type.
    target.ll_main = Utils.findRequiredView(source, R.id.ll_main, "field 'll_main'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YiShouFrame target = this.target;
    // A null target means unbind already ran, and the throw stops a second unbind from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer holds the fragment.
    this.target = null;

    // After this, fragment code that reads these fields, such as setCtnVisibility, sees null and
    // must check for it.
    target.quxiao = null;
    target.qujiesuan = null;
    target.dayin = null;
    target.tipName = null;
    target.tipTag = null;
    target.addFeiyong = null;
    target.state = null;
    target.content = null;
    target.costListView = null;
    target.t0 = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.t5 = null;
    target.t6 = null;
    target.t7 = null;
    target.t8 = null;
    target.shishou = null;
    target.ll_main = null;
  }
}
