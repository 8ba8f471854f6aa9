/*
 * Wires UserCenterFragment's views and clicks. The constructor looks up each id in source, checks
 * its type and stores it in the matching fragment field. For ten of those ids it also keeps the
 * view and sets a debouncing listener that forwards the click to onViewClicked. unbind reverses
 * this: it nulls every field it set, then drops each listener. The binding is good for one cycle.
 * unbind may be called once, after the constructor; a second call throws.
 */
package com.dratavik.mcbcashier.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.dratavik.mcbcashier.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds UserCenterFragment's views into its fields and routes clicks on the ten ids of its
 * @OnClick method to target.onViewClicked.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind sets it to null, and that is how a second
   * unbind is caught.
   */
  private UserCenterFragment target;

  /**
   * The clickable views are kept in their own fields because unbind nulls the fragment's fields
   * first and still needs these views to remove the listeners.
   */
  private View headerClickView;

  private View personInfoClickView;

  private View reportCenterClickView;

  private View unitLibraryClickView;

  private View configurationManagementClickView;

  private View changePasswordClickView;

  private View clearCacheClickView;

  private View exitClickView;

  private View updateClickView;

  private View printerClickView;

  /**
   * source must be the inflated root that holds every id below; target's view fields must be
   * reachable from here, since they are assigned directly.
   */
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so it holds only the last one looked up.
    View view;
    // Throws with the given description, naming the field and the click method, when iv_header is
    // not under source, so a layout change that drops an id fails here and not later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    // Checks that the view is a RoundedImageView and fails with the field's name if it is some
    // other type.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    headerClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onViewClicked must tell the ten sources apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onViewClicked'");
    target.llPersonInfo = Utils.castView(view, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
    personInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each clickable row follows the same three steps: find and cast, keep in its own field for
    // unbind, then set the forwarding listener.
    view = Utils.findRequiredView(source, R.id.rll_report_center, "field 'rllReportCenter' and method 'onViewClicked'");
    target.rllReportCenter = Utils.castView(view, R.id.rll_report_center, "field 'rllReportCenter'", RoundLinearLayout.class);
    reportCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_unit_library, "field 'rllUnitLibrary' and method 'onViewClicked'");
    target.rllUnitLibrary = Utils.castView(view, R.id.rll_unit_library, "field 'rllUnitLibrary'", RoundLinearLayout.class);
    unitLibraryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_configuration_management, "field 'rllConfigurationManagement' and method 'onViewClicked'");
    target.rllConfigurationManagement = Utils.castView(view, R.id.rll_configuration_management, "field 'rllConfigurationManagement'", RoundLinearLayout.class);
    configurationManagementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_change_password, "field 'rllChangePassword' and method 'onViewClicked'");
    target.rllChangePassword = Utils.castView(view, R.id.rll_change_password, "field 'rllChangePassword'", RoundLinearLayout.class);
    changePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_clear_cache, "field 'rllClearCache' and method 'onViewClicked'");
    target.rllClearCache = Utils.castView(view, R.id.rll_clear_cache, "field 'rllClearCache'", RoundLinearLayout.class);
    clearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_exit, "field 'rllExit' and method 'onViewClicked'");
    target.rllExit = Utils.castView(view, R.id.rll_exit, "field 'rllExit'", RoundLinearLayout.class);
    exitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From llMain to ivAd the views are only bound; they have no click handling here.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
    target.llOrderCenter = Utils.findRequiredViewAsType(source, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", RoundedImageView.class);
    // rll_update is clickable, while rll_update1, rll_update2 and rll_update12 below are only
    // bound.
    view = Utils.findRequiredView(source, R.id.rll_update, "field 'rllUpdate' and method 'onViewClicked'");
    target.rllUpdate = Utils.castView(view, R.id.rll_update, "field 'rllUpdate'", RoundLinearLayout.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllUpdate1 = Utils.findRequiredViewAsType(source, R.id.rll_update1, "field 'rllUpdate1'", RoundLinearLayout.class);
    target.rllUpdate2 = Utils.findRequiredViewAsType(source, R.id.rll_update2, "field 'rllUpdate2'", RoundLinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rllUpdate12 = Utils.findRequiredViewAsType(source, R.id.rll_update12, "field 'rllUpdate12'", RoundLinearLayout.class);
    // The last of the ten clickable views; each view kept in a ...ClickView field has a matching
    // clear in unbind.
    view = Utils.findRequiredView(source, R.id.rll_printer, "field 'rllPrinter' and method 'onViewClicked'");
    target.rllPrinter = Utils.castView(view, R.id.rll_printer, "field 'rllPrinter'", RoundLinearLayout.class);
    printerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Status views are bound last; any id missing from the layout stops the binding at that point.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  /**
   * Call once, when the fragment's view goes away; after this the fragment's bound fields are null
   * and must not be used.
   */
  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // Guards against a second call: target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step throws, the binding counts as done.
    this.target = null;

    // Nulling these lets the fragment drop its references to the old view tree, so that tree is
    // not held while the fragment lives on.
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llPersonInfo = null;
    target.rllReportCenter = null;
    target.rllUnitLibrary = null;
    target.rllConfigurationManagement = null;
    target.rllChangePassword = null;
    target.rllClearCache = null;
    target.rllExit = null;
    target.llMain = null;
    target.tvLastOrder = null;
    target.llOrderCenter = null;
    target.ivAd = null;
    target.rllUpdate = null;
    target.rllUpdate1 = null;
    target.rllUpdate2 = null;
    target.tvVersion = null;
    target.rllUpdate12 = null;
    target.rllPrinter = null;
    target.llStatus = null;
    target.tvStatus = null;

    // Each listener is an anonymous class that captures target, so it is removed from the view;
    // otherwise the view would keep the fragment reachable and could still call onViewClicked.
    headerClickView.setOnClickListener(null);
    headerClickView = null;
    personInfoClickView.setOnClickListener(null);
    personInfoClickView = null;
    reportCenterClickView.setOnClickListener(null);
    reportCenterClickView = null;
    unitLibraryClickView.setOnClickListener(null);
    unitLibraryClickView = null;
    configurationManagementClickView.setOnClickListener(null);
    configurationManagementClickView = null;
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;
    clearCacheClickView.setOnClickListener(null);
    clearCacheClickView = null;
    exitClickView.setOnClickListener(null);
    exitClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    // Every field that was given a listener in the constructor is cleared here, in the same order.
    printerClickView.setOnClickListener(null);
    printerClickView = null;
  }
}
