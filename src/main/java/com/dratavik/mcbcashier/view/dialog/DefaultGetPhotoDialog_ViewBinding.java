/*
 * Finds DefaultGetPhotoDialog's gallery, camera and cancel views under a root view and stores them
 * in the dialog's fields. Each gets a debouncing click listener that calls the dialog's
 * onViewClicked. All three listeners share ButterKnife's debounce flag, so among quick taps on any
 * of the buttons, only the first before the main looper re-enables clicks gets through. unbind
 * clears the fields and listeners and throws if called a second time.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.mcbcashier.R;

/**
 * Binds DefaultGetPhotoDialog's three buttons; all three go to onViewClicked.
 */
public class DefaultGetPhotoDialog_ViewBinding implements Unbinder {
  private DefaultGetPhotoDialog target;

  private View galleryClickView;

  private View cameraClickView;

  private View cancelClickView;

  /**
   * Uses the dialog window's decor view as the root, so it must run after the dialog's content has
   * been set.
   */
  public DefaultGetPhotoDialog_ViewBinding(DefaultGetPhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DefaultGetPhotoDialog_ViewBinding(final DefaultGetPhotoDialog target, View source) {
    this.target = target;

    View view;
    // Each view is looked up once and kept in its ClickView field, so unbind can still remove its
    // listener after the dialog's field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_gallery, "field 'tvGallery' and method 'onViewClicked'");
    target.tvGallery = Utils.castView(view, R.id.tv_gallery, "field 'tvGallery'", TextView.class);
    galleryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onViewClicked'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DefaultGetPhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGallery = null;
    target.tvCamera = null;
    target.tvCancel = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, each of which
    // captures the dialog.
    galleryClickView.setOnClickListener(null);
    galleryClickView = null;
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
