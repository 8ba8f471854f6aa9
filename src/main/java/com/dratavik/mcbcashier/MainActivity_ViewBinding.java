/*
 * Binds MainActivity's annotated fields to views from its layout and routes taps on the six tab
 * layouts to onViewClicked. The constructor looks up each view, failing at once if one is missing
 * or of the wrong type. It keeps each clickable view so unbind can detach its listener. unbind
 * then nulls every field, leaving the activity with no view references.
 */
package com.dratavik.mcbcashier;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to reject a second call.
   */
  private MainActivity target;

  /**
   * Held only so unbind can remove the click listener each tab was given.
   */
  private View clickTab01View;
  private View clickTab02View;
  private View clickTab03View;
  private View clickTab04View;
  private View clickTab05View;
  private View clickTab06View;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order; the first missing view throws and leaves the later fields unset.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout change fails at bind time rather than later.
    target.ivTab01 = Utils.findRequiredViewAsType(source, R.id.ivTab01, "field 'ivTab01'", ImageView.class);
    target.tvTab01 = Utils.findRequiredViewAsType(source, R.id.tvTab01, "field 'tvTab01'", TextView.class);
    // The message names both the field and the method, so a missing tab points at both uses.
    view = Utils.findRequiredView(source, R.id.layoutTab01, "field 'layoutTab01' and method 'onViewClicked'");
    target.layoutTab01 = Utils.castView(view, R.id.layoutTab01, "field 'layoutTab01'", LinearLayout.class);
    clickTab01View = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // rapid double tap on a tab starts only one page switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTab02 = Utils.findRequiredViewAsType(source, R.id.ivTab02, "field 'ivTab02'", ImageView.class);
    target.tvTab02 = Utils.findRequiredViewAsType(source, R.id.tvTab02, "field 'tvTab02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTab02, "field 'layoutTab02' and method 'onViewClicked'");
    target.layoutTab02 = Utils.castView(view, R.id.layoutTab02, "field 'layoutTab02'", LinearLayout.class);
    clickTab02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTab03 = Utils.findRequiredViewAsType(source, R.id.ivTab03, "field 'ivTab03'", ImageView.class);
    target.tvTab03 = Utils.findRequiredViewAsType(source, R.id.tvTab03, "field 'tvTab03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTab03, "field 'layoutTab03' and method 'onViewClicked'");
    target.layoutTab03 = Utils.castView(view, R.id.layoutTab03, "field 'layoutTab03'", LinearLayout.class);
    clickTab03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTab04 = Utils.findRequiredViewAsType(source, R.id.ivTab04, "field 'ivTab04'", ImageView.class);
    target.tvTab04 = Utils.findRequiredViewAsType(source, R.id.tvTab04, "field 'tvTab04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTab04, "field 'layoutTab04' and method 'onViewClicked'");
    target.layoutTab04 = Utils.castView(view, R.id.layoutTab04, "field 'layoutTab04'", LinearLayout.class);
    clickTab04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTab05 = Utils.findRequiredViewAsType(source, R.id.ivTab05, "field 'ivTab05'", ImageView.class);
    target.tvTab05 = Utils.findRequiredViewAsType(source, R.id.tvTab05, "field 'tvTab05'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTab05, "field 'layoutTab05' and method 'onViewClicked'");
    target.layoutTab05 = Utils.castView(view, R.id.layoutTab05, "field 'layoutTab05'", LinearLayout.class);
    clickTab05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTab06 = Utils.findRequiredViewAsType(source, R.id.ivTab06, "field 'ivTab06'", ImageView.class);
    target.tvTab06 = Utils.findRequiredViewAsType(source, R.id.tvTab06, "field 'tvTab06'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTab06, "field 'layoutTab06' and method 'onViewClicked'");
    target.layoutTab06 = Utils.castView(view, R.id.layoutTab06, "field 'layoutTab06'", LinearLayout.class);
    clickTab06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", FrameLayout.class);
    // tv_net is bound as a plain View, so any view type works for the network banner.
    target.tv_net = Utils.findRequiredView(source, R.id.tv_net, "field 'tv_net'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets netChange in the activity see the banner as unbound and return.
    target.ivTab01 = null;
    target.tvTab01 = null;
    target.layoutTab01 = null;
    target.ivTab02 = null;
    target.tvTab02 = null;
    target.layoutTab02 = null;
    target.ivTab03 = null;
    target.tvTab03 = null;
    target.layoutTab03 = null;
    target.ivTab04 = null;
    target.tvTab04 = null;
    target.layoutTab04 = null;
    target.ivTab05 = null;
    target.tvTab05 = null;
    target.layoutTab05 = null;
    target.ivTab06 = null;
    target.tvTab06 = null;
    target.layoutTab06 = null;
    target.mainContent = null;
    target.tv_net = null;

    // Listeners are detached so the tab views no longer hold the activity through their click
    // handlers.
    clickTab01View.setOnClickListener(null);
    clickTab01View = null;
    clickTab02View.setOnClickListener(null);
    clickTab02View = null;
    clickTab03View.setOnClickListener(null);
    clickTab03View = null;
    clickTab04View.setOnClickListener(null);
    clickTab04View = null;
    clickTab05View.setOnClickListener(null);
    clickTab05View = null;
    clickTab06View.setOnClickListener(null);
    clickTab06View = null;
  }
}
