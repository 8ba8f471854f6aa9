// Stand-in for the cbt Bluetooth library's callback.ScanCallback (com.sdwfqin.cbt), written from the app's calls.
package com.sdwfqin.cbt.callback;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/** Follows a CbtManager.scan: its start, each device found, and the full list at the end. */
public interface ScanCallback {
    void onScanStart(boolean isOn);

    void onScanStop(List<BluetoothDevice> devices);

    void onFindDevice(BluetoothDevice device);
}
