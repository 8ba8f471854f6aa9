package com.dratavik.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: no title and a transparent window. The constructor inflates
 * setLayoutId(), binds the views with ButterKnife and then calls setUiSize(view), which sets the
 * content view and sizes the window. So the views are bound as soon as super(context) returns.
 * The views are never unbound, because some dialogs are shown again after a dismiss.
 */
public abstract class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context) {
        super(context);
        // requestWindowFeature must come before any content is set, and setUiSize sets it, so this
        // stays first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with a null root, so the layout's root params are dropped; setUiSize sizes the
        // window instead.
        View view = LayoutInflater.from(getContext()).inflate(setLayoutId(), null);
        ButterKnife.bind(this, view);
        setUiSize(view);
    }

    public abstract int setLayoutId();

    /**
     * Sets view as the content view and sizes the window.
     */
    public abstract void setUiSize(View view);
}
