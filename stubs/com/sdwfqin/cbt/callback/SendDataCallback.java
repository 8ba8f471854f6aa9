// Stand-in for the cbt Bluetooth library's callback.SendDataCallback (com.sdwfqin.cbt), written from the app's calls.
package com.sdwfqin.cbt.callback;

/** The outcome of CbtManager.sendData. */
public interface SendDataCallback {
    void sendSuccess();

    void sendError(Throwable throwable);
}
