// Stand-in for the cbt Bluetooth library's callback.StateSwitchCallback (com.sdwfqin.cbt), written from the app's calls.
package com.sdwfqin.cbt.callback;

/** Told whether Bluetooth is on after CbtManager.enableBluetooth. */
public interface StateSwitchCallback {
    void onStateChange(boolean isOn);
}
