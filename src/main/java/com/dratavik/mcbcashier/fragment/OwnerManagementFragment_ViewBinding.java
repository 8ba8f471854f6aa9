/*
 * Connects OwnerManagementFragment's annotated view fields and its onViewClicked handler to the
 * views of an inflated layout, and undoes that connection in unbind. The constructor looks up each
 * id in source through ButterKnife's Utils, which throws if a required view is missing or has the
 * wrong type. The five clickable views get debouncing listeners that forward to onViewClicked and
 * are kept in fields so unbind can detach them. unbind works once; a second call throws.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class OwnerManagementFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; it is set to null by unbind, which marks the bindings as
     * cleared.
     */
    private OwnerManagementFragment target;

    /**
     * Clickable views are held here only so unbind can remove their listeners.
     */
    private View rtvAddOwnerView;
    private View ivEditView;
    private View ivResetView;
    private View ivDeactivateView;
    private View ivClearView;

    /**
     * Binding order follows the layout ids rather than the fragment's field order; each lookup is
     * independent, so the order has no effect.
     */
    public OwnerManagementFragment_ViewBinding(final OwnerManagementFragment target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception message when the view is missing or
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.rtv_add_owner, "field 'rtvAddOwner' and method 'onViewClicked'");
        target.rtvAddOwner = Utils.castView(view, R.id.rtv_add_owner, "field 'rtvAddOwner'", RoundTextView.class);
        rtvAddOwnerView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a fast double tap does not send a request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etOwnerSearch = Utils.findRequiredViewAsType(source, R.id.et_owner_search, "field 'etOwnerSearch'", EditText.class);
        target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
        target.tvOwner1 = Utils.findRequiredViewAsType(source, R.id.tv_owner1, "field 'tvOwner1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        ivEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_reset, "field 'ivReset' and method 'onViewClicked'");
        target.ivReset = Utils.castView(view, R.id.iv_reset, "field 'ivReset'", ImageView.class);
        ivResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_deactivate, "field 'ivDeactivate' and method 'onViewClicked'");
        target.ivDeactivate = Utils.castView(view, R.id.iv_deactivate, "field 'ivDeactivate'", ImageView.class);
        ivDeactivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvOwner = Utils.findRequiredViewAsType(source, R.id.rv_owner, "field 'rvOwner'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.rllTitle = Utils.findRequiredViewAsType(source, R.id.rll_title, "field 'rllTitle'", RoundLinearLayout.class);
        target.rllContent = Utils.findRequiredViewAsType(source, R.id.rll_content, "field 'rllContent'", RoundLinearLayout.class);
        target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    }

    /**
     * Nulls every bound field so the fragment keeps no views once its layout is gone.
     */
    @Override
    public void unbind() {
        OwnerManagementFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call fails the check above instead of
        // clearing twice.
        this.target = null;

        target.rtvAddOwner = null;
        target.etOwnerSearch = null;
        target.tvOwner = null;
        target.tvOwner1 = null;
        target.ivEdit = null;
        target.tvBatch = null;
        target.ivReset = null;
        target.tvStatus = null;
        target.ivDeactivate = null;
        target.rvOwner = null;
        target.ivClear = null;
        target.ivStatus = null;
        target.rllTitle = null;
        target.rllContent = null;
        target.ivMark = null;

        // Each anonymous listener captures target, so removing the listeners breaks the link from
        // the views back to the fragment.
        rtvAddOwnerView.setOnClickListener(null);
        rtvAddOwnerView = null;
        ivEditView.setOnClickListener(null);
        ivEditView = null;
        ivResetView.setOnClickListener(null);
        ivResetView = null;
        ivDeactivateView.setOnClickListener(null);
        ivDeactivateView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
