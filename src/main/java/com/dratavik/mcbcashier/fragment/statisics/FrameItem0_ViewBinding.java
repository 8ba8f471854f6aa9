/*
 * Attaches the views of a FrameItem0 layout to the fragment's fields, and later detaches them. The
 * constructor searches under `source` for each resource id and stores the typed view straight into
 * a field of `target`. `unbind` then nulls the same fields and drops `target`. The binding can be
 * cleared only once: a second `unbind` finds `target` already null and throws
 * IllegalStateException. Every id must already be in the inflated `source` tree when the
 * constructor runs.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrameItem0_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and `unbind`; a null value here means the binding
   * is cleared, and that is the condition `unbind` checks.
   */
  private FrameItem0 target;

  public FrameItem0_ViewBinding(FrameItem0 target, View source) {
    this.target = target;

    // Each call searches below `source` by id and casts the view to the given class. A missing id
    // or a wrong view type fails here, at binding time, instead of leaving a null field for later.
    // The quoted text names the field in that failure message.
    target.shishou = Utils.findRequiredViewAsType(source, R.id.shishou, "field 'shishou'", LinearLayout.class);
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", LinearLayout.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", LinearLayout.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", LinearLayout.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", LinearLayout.class);
    target.addZhiChu = Utils.findRequiredViewAsType(source, R.id.addZhiChu, "field 'addZhiChu'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.i0 = Utils.findRequiredViewAsType(source, R.id.i0, "field 'i0'", TextView.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", TextView.class);
    target.i1 = Utils.findRequiredViewAsType(source, R.id.i1, "field 'i1'", TextView.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", TextView.class);
    target.i2 = Utils.findRequiredViewAsType(source, R.id.i2, "field 'i2'", TextView.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", TextView.class);
    target.v4 = Utils.findRequiredViewAsType(source, R.id.v4, "field 'v4'", TextView.class);
    target.s0 = Utils.findRequiredViewAsType(source, R.id.s0, "field 's0'", RelativeLayout.class);
    target.sv0 = Utils.findRequiredViewAsType(source, R.id.sv0, "field 'sv0'", TextView.class);
    target.s1 = Utils.findRequiredViewAsType(source, R.id.s1, "field 's1'", RelativeLayout.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'sv1'", TextView.class);
    target.s2 = Utils.findRequiredViewAsType(source, R.id.s2, "field 's2'", RelativeLayout.class);
    target.sv2 = Utils.findRequiredViewAsType(source, R.id.sv2, "field 'sv2'", TextView.class);
    target.s3 = Utils.findRequiredViewAsType(source, R.id.s3, "field 's3'", RelativeLayout.class);
    target.sv3 = Utils.findRequiredViewAsType(source, R.id.sv3, "field 'sv3'", TextView.class);
    target.s4 = Utils.findRequiredViewAsType(source, R.id.s4, "field 's4'", RelativeLayout.class);
    target.sv4 = Utils.findRequiredViewAsType(source, R.id.sv4, "field 'sv4'", TextView.class);
    // `totalNum` and the `num*` TextViews are looked up the same way as the other fields; only the
    // ids and the declared field types differ.
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.totalNum, "field 'totalNum'", TextView.class);
    target.num0 = Utils.findRequiredViewAsType(source, R.id.num0, "field 'num0'", TextView.class);
    target.numLayout0 = Utils.findRequiredViewAsType(source, R.id.numLayout0, "field 'numLayout0'", LinearLayout.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.numLayout1 = Utils.findRequiredViewAsType(source, R.id.numLayout1, "field 'numLayout1'", LinearLayout.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.numLyout2 = Utils.findRequiredViewAsType(source, R.id.numLyout2, "field 'numLyout2'", LinearLayout.class);
    target.jiaozhang = Utils.findRequiredViewAsType(source, R.id.jiaozhang, "field 'jiaozhang'", LinearLayout.class);
    target.yk0 = Utils.findRequiredViewAsType(source, R.id.yk0, "field 'yk0'", TextView.class);
    target.yk01 = Utils.findRequiredViewAsType(source, R.id.yk01, "field 'yk01'", TextView.class);
    target.sk0 = Utils.findRequiredViewAsType(source, R.id.sk0, "field 'sk0'", TextView.class);
    target.sk01 = Utils.findRequiredViewAsType(source, R.id.sk01, "field 'sk01'", TextView.class);
    // The SmartRefreshLayout is bound last, but order does not matter here: each lookup is
    // independent and writes only its own field.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrameItem0 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no reference to
    // these views after `unbind`. A field added to the constructor has to be cleared here as well.
    target.shishou = null;
    target.item0 = null;
    target.item1 = null;
    target.item2 = null;
    target.item4 = null;
    target.addZhiChu = null;
    target.total = null;
    target.startTime = null;
    target.endTime = null;
    target.i0 = null;
    target.v0 = null;
    target.i1 = null;
    target.v1 = null;
    target.i2 = null;
    target.v2 = null;
    target.v4 = null;
    target.s0 = null;
    target.sv0 = null;
    target.s1 = null;
    target.sv1 = null;
    target.s2 = null;
    target.sv2 = null;
    target.s3 = null;
    target.sv3 = null;
    target.s4 = null;
    target.sv4 = null;
    target.totalNum = null;
    target.num0 = null;
    target.numLayout0 = null;
    target.num1 = null;
    target.numLayout1 = null;
    target.num2 = null;
    target.numLyout2 = null;
    target.jiaozhang = null;
    target.yk0 = null;
    target.yk01 = null;
    target.sk0 = null;
    target.sk01 = null;
    target.smartRefresh = null;
  }
}
