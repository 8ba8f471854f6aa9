/*
 * A PopupWindow bound to an Activity that dims the Activity's window by changing its alpha, and
 * restores full opacity through onDismiss.
 */
package com.dratavik.base;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

    private Activity activity;

    public BasePopupWindow(Activity activity) {
        this.activity = activity;
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setFocusable(true);
    }
    /**
     * An alpha of exactly 1 clears the dim flag and any other value sets it; setAttributes runs
     * last so the edited alpha is applied to the window.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
    public void onDismiss(){
        if(activity!=null){
            // Undoes any dimming from setBackgroundAlpha.
            setBackgroundAlpha(1f);
        }
    }
}
