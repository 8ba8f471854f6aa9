/*
 * Attaches the views of a FrameItem2 layout to the fragment's fields, and later detaches them. The
 * constructor looks up each id under `source` and stores the view into `target`. Most lookups cast
 * to a declared class. The four `ivSort*` lookups return a plain View and check only that the view
 * is present. `unbind` nulls every field set here and marks the binding cleared, so a second call
 * throws IllegalStateException. Every listed id has to be in the inflated layout before the
 * constructor runs.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.dratavik.mcbcashier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrameItem2_ViewBinding implements Unbinder {
  /**
   * Set only until `unbind`; null afterwards, and `unbind` checks this to refuse a repeated clear.
   */
  private FrameItem2 target;

  public FrameItem2_ViewBinding(FrameItem2 target, View source) {
    this.target = target;

    // Each lookup fails right away if the id is absent or the view does not match the class. The
    // quoted field name is used only in that failure message.
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", TextView.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", TextView.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", TextView.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // `layout0` through `layout3`, and `rllOwner` further down, are bound as RoundLinearLayout
    // from the flyco roundview library. The fields on FrameItem2 must therefore accept that type.
    target.layout0 = Utils.findRequiredViewAsType(source, R.id.layout0, "field 'layout0'", RoundLinearLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RoundLinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RoundLinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RoundLinearLayout.class);
    target.printEvent = Utils.findRequiredViewAsType(source, R.id.printEvent, "field 'printEvent'", LinearLayout.class);
    // Field names can differ from their ids: `tv_sort_money` goes into `tvSortMoney`. Only the id
    // decides which view is found.
    target.tvSortMoney = Utils.findRequiredViewAsType(source, R.id.tv_sort_money, "field 'tvSortMoney'", TextView.class);
    // `findRequiredView` checks only that the view is present and returns a plain View, so no
    // widget type is enforced for the four `ivSort*` fields.
    target.ivSortMoney0 = Utils.findRequiredView(source, R.id.iv_sort_money_0, "field 'ivSortMoney0'");
    target.bt0 = Utils.findRequiredViewAsType(source, R.id.bt0, "field 'bt0'", LinearLayout.class);
    target.ivSortMoney1 = Utils.findRequiredView(source, R.id.iv_sort_money_1, "field 'ivSortMoney1'");
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", LinearLayout.class);
    target.llSortMoney = Utils.findRequiredViewAsType(source, R.id.ll_sort_money, "field 'llSortMoney'", LinearLayout.class);
    target.tvSortDay = Utils.findRequiredViewAsType(source, R.id.tv_sort_day, "field 'tvSortDay'", TextView.class);
    target.ivSortDay0 = Utils.findRequiredView(source, R.id.iv_sort_day_0, "field 'ivSortDay0'");
    target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt2, "field 'bt2'", LinearLayout.class);
    target.ivSortDay1 = Utils.findRequiredView(source, R.id.iv_sort_day_1, "field 'ivSortDay1'");
    target.bt3 = Utils.findRequiredViewAsType(source, R.id.bt3, "field 'bt3'", LinearLayout.class);
    target.llSortDay = Utils.findRequiredViewAsType(source, R.id.ll_sort_day, "field 'llSortDay'", LinearLayout.class);
    // The `i` ids come in four groups: i01 to i06, i11 to i16, i21 to i27 and i31 to i38. That is
    // 6, 6, 7 and 8 TextViews, 27 in all, and each one must be in the layout.
    target.i01 = Utils.findRequiredViewAsType(source, R.id.i01, "field 'i01'", TextView.class);
    target.i02 = Utils.findRequiredViewAsType(source, R.id.i02, "field 'i02'", TextView.class);
    target.i03 = Utils.findRequiredViewAsType(source, R.id.i03, "field 'i03'", TextView.class);
    target.i04 = Utils.findRequiredViewAsType(source, R.id.i04, "field 'i04'", TextView.class);
    target.i05 = Utils.findRequiredViewAsType(source, R.id.i05, "field 'i05'", TextView.class);
    target.i06 = Utils.findRequiredViewAsType(source, R.id.i06, "field 'i06'", TextView.class);
    target.i11 = Utils.findRequiredViewAsType(source, R.id.i11, "field 'i11'", TextView.class);
    target.i12 = Utils.findRequiredViewAsType(source, R.id.i12, "field 'i12'", TextView.class);
    target.i13 = Utils.findRequiredViewAsType(source, R.id.i13, "field 'i13'", TextView.class);
    target.i14 = Utils.findRequiredViewAsType(source, R.id.i14, "field 'i14'", TextView.class);
    target.i15 = Utils.findRequiredViewAsType(source, R.id.i15, "field 'i15'", TextView.class);
    target.i16 = Utils.findRequiredViewAsType(source, R.id.i16, "field 'i16'", TextView.class);
    target.i21 = Utils.findRequiredViewAsType(source, R.id.i21, "field 'i21'", TextView.class);
    target.i22 = Utils.findRequiredViewAsType(source, R.id.i22, "field 'i22'", TextView.class);
    target.i23 = Utils.findRequiredViewAsType(source, R.id.i23, "field 'i23'", TextView.class);
    target.i24 = Utils.findRequiredViewAsType(source, R.id.i24, "field 'i24'", TextView.class);
    target.i25 = Utils.findRequiredViewAsType(source, R.id.i25, "field 'i25'", TextView.class);
    target.i26 = Utils.findRequiredViewAsType(source, R.id.i26, "field 'i26'", TextView.class);
    target.i27 = Utils.findRequiredViewAsType(source, R.id.i27, "field 'i27'", TextView.class);
    target.i31 = Utils.findRequiredViewAsType(source, R.id.i31, "field 'i31'", TextView.class);
    target.i32 = Utils.findRequiredViewAsType(source, R.id.i32, "field 'i32'", TextView.class);
    target.i33 = Utils.findRequiredViewAsType(source, R.id.i33, "field 'i33'", TextView.class);
    target.i34 = Utils.findRequiredViewAsType(source, R.id.i34, "field 'i34'", TextView.class);
    target.i35 = Utils.findRequiredViewAsType(source, R.id.i35, "field 'i35'", TextView.class);
    target.i36 = Utils.findRequiredViewAsType(source, R.id.i36, "field 'i36'", TextView.class);
    target.i37 = Utils.findRequiredViewAsType(source, R.id.i37, "field 'i37'", TextView.class);
    target.i38 = Utils.findRequiredViewAsType(source, R.id.i38, "field 'i38'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.rllOwner = Utils.findRequiredViewAsType(source, R.id.rll_owner, "field 'rllOwner'", RoundLinearLayout.class);
    // These ids match the ones FrameItem1 binds. Each lookup searches only its own `source` tree,
    // so the shared names do not clash.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Reads `target` into a local before clearing the field. The repeated-call guard then applies
    // while the fragment's fields are being nulled.
    FrameItem2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added there has to be added
    // here too, or the fragment keeps a reference to that view after `unbind`.
    target.item0 = null;
    target.item1 = null;
    target.item3 = null;
    target.item4 = null;
    target.remark = null;
    target.layout0 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.printEvent = null;
    target.tvSortMoney = null;
    target.ivSortMoney0 = null;
    target.bt0 = null;
    target.ivSortMoney1 = null;
    target.bt1 = null;
    target.llSortMoney = null;
    target.tvSortDay = null;
    target.ivSortDay0 = null;
    target.bt2 = null;
    target.ivSortDay1 = null;
    target.bt3 = null;
    target.llSortDay = null;
    target.i01 = null;
    target.i02 = null;
    target.i03 = null;
    target.i04 = null;
    target.i05 = null;
    target.i06 = null;
    target.i11 = null;
    target.i12 = null;
    target.i13 = null;
    target.i14 = null;
    target.i15 = null;
    target.i16 = null;
    target.i21 = null;
    target.i22 = null;
    target.i23 = null;
    target.i24 = null;
    target.i25 = null;
    target.i26 = null;
    target.i27 = null;
    target.i31 = null;
    target.i32 = null;
    target.i33 = null;
    target.i34 = null;
    target.i35 = null;
    target.i36 = null;
    target.i37 = null;
    target.i38 = null;
    target.tvOwner = null;
    target.rllOwner = null;
    target.rvCommon = null;
    target.smartRefresh = null;
  }
}
