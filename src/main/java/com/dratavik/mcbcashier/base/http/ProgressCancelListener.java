package com.dratavik.mcbcashier.base.http;

/**
 * Told when the user cancels the progress dialog of a request.
 */
public interface ProgressCancelListener {

    /**
     * Called on the main thread from the dialog's cancel listener, and only for a cancelable
     * dialog.
     */
    void onCancelProgress();
}
