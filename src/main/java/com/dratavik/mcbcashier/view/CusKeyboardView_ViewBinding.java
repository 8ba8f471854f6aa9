/*
 * Connects a CusKeyboardView to its layout. For each key it finds the view by id in the source,
 * casts it to the field's declared type and stores it on the target. It then attaches a debouncing
 * click listener that passes the clicked view to onViewClicked. The same views are also kept here
 * so that unbind can detach their listeners after the target's fields are cleared; unbind works
 * only once.
 */
package com.dratavik.mcbcashier.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class CusKeyboardView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private CusKeyboardView target;

  /**
   * One reference per clickable key, held apart from the target's fields so the listeners can
   * still be removed during unbind.
   */
  private View tv7ClickView;
  private View tv8ClickView;
  private View tv9ClickView;
  private View tv4ClickView;
  private View tv5ClickView;
  private View tv6ClickView;
  private View tv1ClickView;
  private View tv2ClickView;
  private View tv3ClickView;
  private View tv0ClickView;
  private View tvPointClickView;
  private View rllDeleteClickView;
  private View llOverClickView;

  /**
   * Uses the keypad itself as the search root. This finds the keys because the keypad's
   * two-argument constructor inflates them into that same view.
   */
  public CusKeyboardView_ViewBinding(CusKeyboardView target) {
    this(target, target);
  }

  /**
   * Each key follows the same steps in the same order: find the view, cast and store it, then
   * attach the listener.
   */
  public CusKeyboardView_ViewBinding(final CusKeyboardView target, View source) {
    this.target = target;

    View view;
    // Throws if the source has no view with this id; the text names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_7, "field 'tv7' and method 'onViewClicked'");
    // Throws if the view that was found is not a RoundTextView.
    target.tv7 = Utils.castView(view, R.id.tv_7, "field 'tv7'", RoundTextView.class);
    tv7ClickView = view;
    // ButterKnife's debouncing listener drops a click on any key that arrives before the re-enable
    // posted by the last accepted click has run. Two very fast taps can therefore count as one
    // key.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed along so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "field 'tv8' and method 'onViewClicked'");
    target.tv8 = Utils.castView(view, R.id.tv_8, "field 'tv8'", RoundTextView.class);
    tv8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_9, "field 'tv9' and method 'onViewClicked'");
    target.tv9 = Utils.castView(view, R.id.tv_9, "field 'tv9'", RoundTextView.class);
    tv9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4' and method 'onViewClicked'");
    target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", RoundTextView.class);
    tv4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5' and method 'onViewClicked'");
    target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", RoundTextView.class);
    tv5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6' and method 'onViewClicked'");
    target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", RoundTextView.class);
    tv6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", RoundTextView.class);
    tv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", RoundTextView.class);
    tv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", RoundTextView.class);
    tv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_0, "field 'tv0' and method 'onViewClicked'");
    target.tv0 = Utils.castView(view, R.id.tv_0, "field 'tv0'", RoundTextView.class);
    tv0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The point key is always connected; whether a point is inserted is decided later in
    // onViewClicked from mHasPoint.
    view = Utils.findRequiredView(source, R.id.tv_point, "field 'tvPoint' and method 'onViewClicked'");
    target.tvPoint = Utils.castView(view, R.id.tv_point, "field 'tvPoint'", RoundTextView.class);
    tvPointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_delete, "field 'rllDelete' and method 'onViewClicked'");
    // The delete key is a RoundLinearLayout, not a RoundTextView, so its cast checks that class.
    target.rllDelete = Utils.castView(view, R.id.rll_delete, "field 'rllDelete'", RoundLinearLayout.class);
    rllDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_over is connected like the other keys, although onViewClicked does nothing for it;
    // overViewSetVisibility changes its visibility.
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    llOverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CusKeyboardView target = this.target;
    // Guards against a second call, since by then the fields below have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the keypad's references to the key views. Any keypad method that reads them
    // afterwards, such as overViewSetVisibility, would hit null.
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv0 = null;
    target.tvPoint = null;
    target.rllDelete = null;
    target.llOver = null;

    // Detaching each listener removes the anonymous classes that capture target, so the key views
    // no longer reach the keypad.
    tv7ClickView.setOnClickListener(null);
    tv7ClickView = null;
    tv8ClickView.setOnClickListener(null);
    tv8ClickView = null;
    tv9ClickView.setOnClickListener(null);
    tv9ClickView = null;
    tv4ClickView.setOnClickListener(null);
    tv4ClickView = null;
    tv5ClickView.setOnClickListener(null);
    tv5ClickView = null;
    tv6ClickView.setOnClickListener(null);
    tv6ClickView = null;
    tv1ClickView.setOnClickListener(null);
    tv1ClickView = null;
    tv2ClickView.setOnClickListener(null);
    tv2ClickView = null;
    tv3ClickView.setOnClickListener(null);
    tv3ClickView = null;
    tv0ClickView.setOnClickListener(null);
    tv0ClickView = null;
    tvPointClickView.setOnClickListener(null);
    tvPointClickView = null;
    rllDeleteClickView.setOnClickListener(null);
    rllDeleteClickView = null;
    llOverClickView.setOnClickListener(null);
    llOverClickView = null;
  }
}
