/*
 * Binds the annotated view fields of ZaiShouFrame to views in its layout and clears them again.
 * The constructor looks up each view by id and casts it to the field's type, and unbind sets every
 * field back to null. unbind drops its target first, so it can run only once per binding.
 */
package com.dratavik.mcbcashier.fragment.batch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class ZaiShouFrame_ViewBinding implements Unbinder {
  private ZaiShouFrame target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException when a view id is missing from
   * source or the view has another type. The quoted field name goes into that message.
   */
  public ZaiShouFrame_ViewBinding(ZaiShouFrame target, View source) {
    this.target = target;

    target.tipName = Utils.findRequiredViewAsType(source, R.id.tipName, "field 'tipName'", TextView.class);
    target.tipTag = Utils.findRequiredViewAsType(source, R.id.tipTag, "field 'tipTag'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
    target.addFeiyong = Utils.findRequiredViewAsType(source, R.id.add_feiyong, "field 'addFeiyong'", LinearLayout.class);
    target.dayin = Utils.findRequiredViewAsType(source, R.id.dayin, "field 'dayin'", RoundLinearLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", RoundTextView.class);
    target.t0 = Utils.findRequiredViewAsType(source, R.id.t0, "field 't0'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
    target.t6 = Utils.findRequiredViewAsType(source, R.id.t6, "field 't6'", TextView.class);
    target.costListView = Utils.findRequiredViewAsType(source, R.id.costListView, "field 'costListView'", RecyclerView.class);
    target.shishou = Utils.findRequiredViewAsType(source, R.id.shishou, "field 'shishou'", TextView.class);
    target.shoukuan = Utils.findRequiredViewAsType(source, R.id.shoukuan, "field 'shoukuan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZaiShouFrame target = this.target;
    // A second unbind finds target null and throws, so unbinding happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the views, so the fragment must not
    // use them after unbind until a new binding is made.
    target.tipName = null;
    target.tipTag = null;
    target.content = null;
    target.addFeiyong = null;
    target.dayin = null;
    target.state = null;
    target.t0 = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.t5 = null;
    target.t6 = null;
    target.costListView = null;
    target.shishou = null;
    target.shoukuan = null;
  }
}
