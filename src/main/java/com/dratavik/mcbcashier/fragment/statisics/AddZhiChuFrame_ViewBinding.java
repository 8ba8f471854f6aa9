/*
 * Connects the views of an AddZhiChuFrame to that fragment's fields by looking each one up by
 * resource id under a root view, and clears those fields again on unbind. The constructor does
 * every lookup at once, so every listed id must exist in the inflated layout with the stated
 * class. unbind may run only once; after it the binder holds no target and the fragment holds no
 * view references.
 */
package com.dratavik.mcbcashier.fragment.statisics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.view.CusKeyboardView;

/**
 * Implements Butter Knife's Unbinder, so the fragment can keep this object and release its view
 * references when its view goes away.
 */
public class AddZhiChuFrame_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a released binder, which unbind
     * uses to reject a second call.
     */
    private AddZhiChuFrame target;

    /**
     * source is the root view to search; each lookup throws if its id is not found under source or
     * the view is not of the requested class, so a layout change that drops or retypes any of
     * these ids fails here, at bind time, and not later on first use.
     */
    public AddZhiChuFrame_ViewBinding(AddZhiChuFrame target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
        target.llOrderCenter = Utils.findRequiredViewAsType(source, R.id.ll_order_center, "field 'llOrderCenter'", LinearLayout.class);
        target.etCash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
        target.rllCash = Utils.findRequiredViewAsType(source, R.id.rll_cash, "field 'rllCash'", RoundLinearLayout.class);
        target.etAli = Utils.findRequiredViewAsType(source, R.id.et_ali, "field 'etAli'", EditText.class);
        target.rllAli = Utils.findRequiredViewAsType(source, R.id.rll_ali, "field 'rllAli'", RoundLinearLayout.class);
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
        target.rllWechat = Utils.findRequiredViewAsType(source, R.id.rll_wechat, "field 'rllWechat'", RoundLinearLayout.class);
        target.etUnionPay = Utils.findRequiredViewAsType(source, R.id.et_unionPay, "field 'etUnionPay'", EditText.class);
        target.rllUnionPay = Utils.findRequiredViewAsType(source, R.id.rll_union_pay, "field 'rllUnionPay'", RoundLinearLayout.class);
        // The keyboard is bound as the app's own CusKeyboardView, so the layout must declare that
        // exact view class for this id.
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", CusKeyboardView.class);
        target.rtvCashRegister = Utils.findRequiredViewAsType(source, R.id.rtv_cash_register, "field 'rtvCashRegister'", RoundTextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", TextView.class);
        target.item0Layout = Utils.findRequiredViewAsType(source, R.id.item0Layout, "field 'item0Layout'", RoundLinearLayout.class);
        target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", TextView.class);
        target.item1Layout = Utils.findRequiredViewAsType(source, R.id.item1Layout, "field 'item1Layout'", RoundLinearLayout.class);
        // item2 and item3 are EditText while item0 and item1 are TextView, so the layout must
        // declare matching types for these ids.
        target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", EditText.class);
        target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", EditText.class);
        target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", RoundTextView.class);
        // The four image views are checked as ImageView; declaring any of them as another class in
        // the layout breaks the cast check here.
        target.item0d = Utils.findRequiredViewAsType(source, R.id.item0d, "field 'item0d'", ImageView.class);
        target.item0c = Utils.findRequiredViewAsType(source, R.id.item0c, "field 'item0c'", ImageView.class);
        target.item1d = Utils.findRequiredViewAsType(source, R.id.item1d, "field 'item1d'", ImageView.class);
        target.item1c = Utils.findRequiredViewAsType(source, R.id.item1c, "field 'item1c'", ImageView.class);
    }

    /**
     * Releases the binding: it rejects a second call, then drops the binder's own reference, then
     * nulls each view field on the fragment.
     */
    @Override
    public void unbind() {
        // Kept in a local so the field can be cleared first while the lines below still reach the
        // fragment.
        AddZhiChuFrame target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that touches them after
        // unbind would throw NullPointerException.
        target.llBack = null;
        target.tvLastOrder = null;
        target.llOrderCenter = null;
        target.etCash = null;
        target.rllCash = null;
        target.etAli = null;
        target.rllAli = null;
        target.etWechat = null;
        target.rllWechat = null;
        target.etUnionPay = null;
        target.rllUnionPay = null;
        target.keyboardView = null;
        target.rtvCashRegister = null;
        target.parentLayout = null;
        target.item0 = null;
        target.item0Layout = null;
        target.item1 = null;
        target.item1Layout = null;
        target.item2 = null;
        target.item3 = null;
        target.set = null;
        target.item0d = null;
        target.item0c = null;
        target.item1d = null;
        target.item1c = null;
    }
}
