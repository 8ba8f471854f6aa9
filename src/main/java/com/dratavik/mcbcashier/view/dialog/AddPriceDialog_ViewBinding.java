/*
 * Connects an AddPriceDialog's annotated fields to views in its layout and routes taps on the
 * close icon to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.view.CusKeyboardView;

public class AddPriceDialog_ViewBinding implements Unbinder {
  private AddPriceDialog target;

  private View viewIvClose;

  @UiThread
  public AddPriceDialog_ViewBinding(AddPriceDialog target) {
    // With no explicit root, views are looked up under the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPriceDialog_ViewBinding(final AddPriceDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept so unbind can remove the click listener after the field itself has been nulled.
    viewIvClose = view;
    // The debouncing listener suppresses rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.kehu = Utils.findRequiredViewAsType(source, R.id.kehu, "field 'kehu'", TextView.class);
    target.leftList = Utils.findRequiredViewAsType(source, R.id.leftList, "field 'leftList'", RecyclerView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", CusKeyboardView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", RoundTextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", RoundTextView.class);
    target.showNum = Utils.findRequiredViewAsType(source, R.id.showNum, "field 'showNum'", TextView.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.delBtn, "field 'delBtn'", RoundTextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPriceDialog target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.title = null;
    target.kehu = null;
    target.leftList = null;
    target.keyboardView = null;
    target.next = null;
    target.save = null;
    target.showNum = null;
    target.delBtn = null;
    target.addBtn = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
