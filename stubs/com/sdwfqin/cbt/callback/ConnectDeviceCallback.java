// Stand-in for the cbt Bluetooth library's callback.ConnectDeviceCallback (com.sdwfqin.cbt), written from the app's calls.
package com.sdwfqin.cbt.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

/** The outcome of CbtManager.connectDevice. */
public interface ConnectDeviceCallback {
    void connectSuccess(BluetoothSocket socket, BluetoothDevice device);

    void connectError(Throwable throwable);
}
