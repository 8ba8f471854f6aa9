/*
 * Attaches AddUnitDialog's annotated fields to views in its layout and routes taps on the two type
 * rows, cancel and confirm to onViewClicked, each through a debouncing listener. A reference to
 * each clickable view is kept so unbind can detach its listener. unbind also nulls every bound
 * field and throws if called twice.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class AddUnitDialog_ViewBinding implements Unbinder {
  private AddUnitDialog target;

  /**
   * One of four saved clickable views; unbind nulls the dialog's fields first, so it clears
   * listeners through these references.
   */
  private View viewLlJiShu;

  private View viewLlJiZhong;

  private View viewTvCancel;

  private View viewTvOk;

  @UiThread
  public AddUnitDialog_ViewBinding(AddUnitDialog target) {
    // Views are looked up under the dialog window's decor view, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUnitDialog_ViewBinding(final AddUnitDialog target, View source) {
    this.target = target;

    View view;
    // Plain views are found and cast in one step; a missing id or a wrong type throws, naming the
    // field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Clickable views are first found as View, so the same reference can be cast into the field,
    // saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_ji_shu, "field 'llJiShu' and method 'onViewClicked'");
    target.llJiShu = Utils.castView(view, R.id.ll_ji_shu, "field 'llJiShu'", LinearLayout.class);
    viewLlJiShu = view;
    // Every tap goes to the same onViewClicked, which tells the rows, cancel and confirm apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ji_zhong, "field 'llJiZhong' and method 'onViewClicked'");
    target.llJiZhong = Utils.castView(view, R.id.ll_ji_zhong, "field 'llJiZhong'", LinearLayout.class);
    viewLlJiZhong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", RoundTextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", RoundTextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The check images are bound but not clickable; taps on their rows are what switch them.
    target.ivJiShu = Utils.findRequiredViewAsType(source, R.id.iv_ji_shu, "field 'ivJiShu'", ImageView.class);
    target.ivJiZhong = Utils.findRequiredViewAsType(source, R.id.iv_ji_zhong, "field 'ivJiZhong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUnitDialog target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.llJiShu = null;
    target.llJiZhong = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.ivJiShu = null;
    target.ivJiZhong = null;

    // Removing the listeners drops their references to the dialog.
    viewLlJiShu.setOnClickListener(null);
    viewLlJiShu = null;
    viewLlJiZhong.setOnClickListener(null);
    viewLlJiZhong = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
