/*
 * Drives one request's progress dialog from messages, so callers on any thread can post show and
 * dismiss while the dialog itself is touched only on the main looper. At most one dialog exists at
 * a time: show is skipped while one is held, and dismiss always clears the reference so a later
 * show can build a fresh one.
 */
package com.dratavik.mcbcashier.base.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows (message 1) and dismisses (message 2) the progress dialog of one request on the main
 * thread. The dialog appears only if isShow and the context is a live Activity; a cancelable
 * dialog tells the listener when the user cancels it.
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private final Context context;
    private final ProgressCancelListener listener;
    private final boolean isShow;
    private final boolean cancelable;
    private ProgressDialog dialog;

    public ProgressDialogHandler(Context context, ProgressCancelListener listener, boolean isShow, boolean cancelable) {
        super(Looper.getMainLooper());
        this.context = context;
        this.listener = listener;
        this.isShow = isShow;
        this.cancelable = cancelable;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                showDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissDialog();
                break;
        }
    }

    private void showDialog() {
        // A non-null dialog means one is already up, so a repeated show message adds nothing.
        if (!isShow || dialog != null || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // A finishing or destroyed activity gets no dialog, since its window is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (cancelable) {
            dialog.setOnCancelListener(d -> listener.onCancelProgress());
        }
        dialog.show();
    }

    private void dismissDialog() {
        // The cast holds because a dialog is created only when context is an Activity.
        if (dialog != null && dialog.isShowing() && !((Activity) context).isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
