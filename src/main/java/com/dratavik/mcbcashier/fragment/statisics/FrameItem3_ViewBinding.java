/*
 * Connects FrameItem3's view fields to a view hierarchy and later releases them. The constructor
 * looks up each id under source, casts it to the field's type and stores it on the target. unbind
 * sets each of those fields back to null and drops the target, so it may run only once per binder.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrameItem3_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  private FrameItem3 target;

  /**
   * Each lookup is required: findRequiredViewAsType throws when the id is missing under source or
   * the view has another type, and the quoted field name goes into that error. The fragment's
   * layout therefore has to contain every id listed here.
   */
  public FrameItem3_ViewBinding(FrameItem3 target, View source) {
    this.target = target;

    target.select0 = Utils.findRequiredViewAsType(source, R.id.select0, "field 'select0'", RoundTextView.class);
    target.select1 = Utils.findRequiredViewAsType(source, R.id.select1, "field 'select1'", RoundTextView.class);
    target.leftList = Utils.findRequiredViewAsType(source, R.id.leftList, "field 'leftList'", RecyclerView.class);
    target.zidingyi = Utils.findRequiredViewAsType(source, R.id.zidingyi, "field 'zidingyi'", LinearLayout.class);
    // Assignment order has no effect, because each statement is an independent lookup.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout0 = Utils.findRequiredViewAsType(source, R.id.layout0, "field 'layout0'", RoundLinearLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RoundLinearLayout.class);
    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", LinearLayout.class);
    target.jiaozhang = Utils.findRequiredViewAsType(source, R.id.jiaozhang, "field 'jiaozhang'", LinearLayout.class);
    target.i0 = Utils.findRequiredViewAsType(source, R.id.i0, "field 'i0'", TextView.class);
    target.i1 = Utils.findRequiredViewAsType(source, R.id.i1, "field 'i1'", TextView.class);
    target.i2 = Utils.findRequiredViewAsType(source, R.id.i2, "field 'i2'", TextView.class);
    target.i3 = Utils.findRequiredViewAsType(source, R.id.i3, "field 'i3'", TextView.class);
    target.i4 = Utils.findRequiredViewAsType(source, R.id.i4, "field 'i4'", TextView.class);
    target.i5 = Utils.findRequiredViewAsType(source, R.id.i5, "field 'i5'", TextView.class);
    target.i6 = Utils.findRequiredViewAsType(source, R.id.i6, "field 'i6'", TextView.class);
    target.j0 = Utils.findRequiredViewAsType(source, R.id.j0, "field 'j0'", TextView.class);
    target.j1 = Utils.findRequiredViewAsType(source, R.id.j1, "field 'j1'", TextView.class);
    target.j2 = Utils.findRequiredViewAsType(source, R.id.j2, "field 'j2'", TextView.class);
    target.j3 = Utils.findRequiredViewAsType(source, R.id.j3, "field 'j3'", TextView.class);
    target.j4 = Utils.findRequiredViewAsType(source, R.id.j4, "field 'j4'", TextView.class);
    target.j5 = Utils.findRequiredViewAsType(source, R.id.j5, "field 'j5'", TextView.class);
    target.tongji = Utils.findRequiredViewAsType(source, R.id.tongji, "field 'tongji'", LinearLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
    // Snake-case resource ids map to camelCase fields here: tv_owner to tvOwner, rll_owner to
    // rllOwner and rv_common to rvCommon.
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.rllOwner = Utils.findRequiredViewAsType(source, R.id.rll_owner, "field 'rllOwner'", RoundLinearLayout.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  /**
   * this.target is cleared before the fields, so a second call finds null and throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    FrameItem3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null. finishSmart's null check on
    // smartRefresh covers calls that arrive later.
    target.select0 = null;
    target.select1 = null;
    target.leftList = null;
    target.zidingyi = null;
    target.name = null;
    target.layout0 = null;
    target.layout1 = null;
    target.print = null;
    target.jiaozhang = null;
    target.i0 = null;
    target.i1 = null;
    target.i2 = null;
    target.i3 = null;
    target.i4 = null;
    target.i5 = null;
    target.i6 = null;
    target.j0 = null;
    target.j1 = null;
    target.j2 = null;
    target.j3 = null;
    target.j4 = null;
    target.j5 = null;
    target.tongji = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.t5 = null;
    target.tvOwner = null;
    target.rllOwner = null;
    target.rvCommon = null;
    target.smartRefresh = null;
  }
}
