// Stand-in for the cbt classic-Bluetooth library's CbtManager (com.sdwfqin.cbt), written from the app's calls.
package com.sdwfqin.cbt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.sdwfqin.cbt.callback.ConnectDeviceCallback;
import com.sdwfqin.cbt.callback.ScanCallback;
import com.sdwfqin.cbt.callback.SendDataCallback;
import com.sdwfqin.cbt.callback.StateSwitchCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Classic Bluetooth for the receipt printer, through Android's BluetoothAdapter and an RFCOMM
 * (serial port profile) BluetoothSocket. Connecting and sending run one after another on a
 * background thread; every callback is delivered on the main thread. The application context
 * comes from utilcode's Utils.getApp().
 */
public class CbtManager {

    /** The serial port profile. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static volatile CbtManager instance;

    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cbt-io");
        t.setDaemon(true);
        return t;
    });
    private volatile BluetoothSocket socket;
    private BroadcastReceiver scanReceiver;

    private CbtManager() {
    }

    public static CbtManager getInstance() {
        if (instance == null) {
            synchronized (CbtManager.class) {
                if (instance == null) {
                    instance = new CbtManager();
                }
            }
        }
        return instance;
    }

    /** Looked up on each use: null on hardware without Bluetooth. */
    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void register(BroadcastReceiver receiver, IntentFilter filter) {
        Context app = Utils.getApp();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    public boolean isEnableBluetooth() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Turns Bluetooth on (directly, or by asking the user where the system refuses that) and
     * reports once whether it is on.
     */
    public void enableBluetooth(StateSwitchCallback callback) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || adapter.isEnabled()) {
            onMain(() -> callback.onStateChange(adapter != null));
            return;
        }
        boolean[] reported = {false};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (!reported[0] && (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF)) {
                    reported[0] = true;
                    Utils.getApp().unregisterReceiver(this);
                    callback.onStateChange(state == BluetoothAdapter.STATE_ON);
                }
            }
        };
        register(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        if (!adapter.enable()) {
            Intent ask = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ask.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(ask);
        }
        if (adapter.isEnabled() && !reported[0]) {
            // Already on, so a state broadcast may never come: report it from here.
            reported[0] = true;
            Utils.getApp().unregisterReceiver(receiver);
            onMain(() -> callback.onStateChange(true));
        }
    }

    /** The paired devices; empty, never null, without Bluetooth. */
    public List<BluetoothDevice> getBondedDevices() {
        BluetoothAdapter adapter = adapter();
        Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
        return bonded == null ? new ArrayList<>() : new ArrayList<>(bonded);
    }

    /**
     * Lists the paired devices, then runs a discovery and adds each new device it finds (by
     * address). onScanStop gets the whole list when the discovery ends.
     */
    public void scan(ScanCallback callback) {
        stopScanReceiver();
        BluetoothAdapter adapter = adapter();
        List<BluetoothDevice> devices = new ArrayList<>();
        if (adapter == null) {
            onMain(() -> {
                callback.onScanStart(false);
                callback.onScanStop(devices);
            });
            return;
        }
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null && add(devices, device)) {
                        callback.onFindDevice(device);
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    stopScanReceiver();
                    callback.onScanStop(new ArrayList<>(devices));
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        register(receiver, filter);
        scanReceiver = receiver;
        boolean started = adapter.startDiscovery();
        List<BluetoothDevice> bonded = getBondedDevices();
        onMain(() -> {
            callback.onScanStart(started);
            for (BluetoothDevice device : bonded) {
                if (add(devices, device)) {
                    callback.onFindDevice(device);
                }
            }
            if (!started && scanReceiver == receiver) {
                stopScanReceiver();
                callback.onScanStop(new ArrayList<>(devices));
            }
        });
    }

    /** Adds {@code device} unless a device with its address is already listed. */
    private static boolean add(List<BluetoothDevice> devices, BluetoothDevice device) {
        for (BluetoothDevice d : devices) {
            if (d.getAddress().equals(device.getAddress())) {
                return false;
            }
        }
        devices.add(device);
        return true;
    }

    private void stopScanReceiver() {
        if (scanReceiver != null) {
            Utils.getApp().unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }

    /** Opens an RFCOMM socket to {@code device} (closing the previous one) on the background thread. */
    public void connectDevice(BluetoothDevice device, ConnectDeviceCallback callback) {
        io.execute(() -> {
            try {
                BluetoothAdapter adapter = adapter();
                if (adapter != null) {
                    // A running discovery slows the connection down.
                    adapter.cancelDiscovery();
                }
                closeSocket();
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                s.connect();
                socket = s;
                onMain(() -> callback.connectSuccess(s, device));
            } catch (Throwable e) {
                onMain(() -> callback.connectError(e));
            }
        });
    }

    /** Writes the chunks, in order, as one block to the connected socket, on the background thread. */
    public void sendData(List<byte[]> data, SendDataCallback callback) {
        int length = 0;
        for (byte[] chunk : data) {
            length += chunk.length;
        }
        byte[] all = new byte[length];
        int pos = 0;
        for (byte[] chunk : data) {
            System.arraycopy(chunk, 0, all, pos, chunk.length);
            pos += chunk.length;
        }
        io.execute(() -> {
            try {
                BluetoothSocket s = socket;
                if (s == null) {
                    throw new IOException("no Bluetooth device connected");
                }
                OutputStream out = s.getOutputStream();
                out.write(all);
                out.flush();
                onMain(callback::sendSuccess);
            } catch (Throwable e) {
                onMain(() -> callback.sendError(e));
            }
        });
    }

    /** Closes the connection to the printer. */
    public void disableCancelService() {
        closeSocket();
    }

    private void closeSocket() {
        BluetoothSocket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
