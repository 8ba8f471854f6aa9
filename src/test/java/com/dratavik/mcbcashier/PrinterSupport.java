package com.dratavik.mcbcashier;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dratavik.mcbcashier.utils.PrintCommon;
import com.sdwfqin.cbt.CbtManager;
import com.sdwfqin.cbt.callback.ConnectDeviceCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;

/**
 * A Bluetooth printer under Robolectric's shadows: an enabled adapter with one bonded device, and
 * what the printer's socket receives, read as it arrives and decoded as the printer would (GBK).
 */
public final class PrinterSupport {

    public static final String ADDRESS = "00:11:22:33:44:55";

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private PrinterSupport() {
    }

    /** Turns the adapter on with one bonded printer. */
    public static BluetoothDevice bondedPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Printer-58");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** Connects as the printer screen does (CbtManager, then PrintCommon's flag) and starts listening. */
    public static PrinterSupport connect() {
        BluetoothDevice device = bondedPrinter();
        BluetoothSocket[] socket = new BluetoothSocket[1];
        CbtManager.getInstance().connectDevice(device, new ConnectDeviceCallback() {
            @Override
            public void connectSuccess(BluetoothSocket s, BluetoothDevice d) {
                socket[0] = s;
            }

            @Override
            public void connectError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        AppTestSupport.waitUntil("the printer connection", () -> socket[0] != null);
        PrintCommon.isConnected = true;
        return listen(socket[0]);
    }

    /** Reads everything written to the socket from now on. */
    public static PrinterSupport listen(BluetoothSocket socket) {
        PrinterSupport printer = new PrinterSupport();
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                int n;
                while ((n = sink.read(buffer)) >= 0) {
                    synchronized (printer.received) {
                        printer.received.write(buffer, 0, n);
                    }
                }
            } catch (IOException ignored) {
                // the socket was closed
            }
        }, "printer");
        reader.setDaemon(true);
        reader.start();
        return printer;
    }

    /** All text received so far. */
    public String text() {
        synchronized (received) {
            return new String(received.toByteArray(), Charset.forName("GBK"));
        }
    }

    /** Waits until the printer has received the given text, and returns all that it received. */
    public String waitFor(String expected) {
        AppTestSupport.waitUntil("the printer to receive " + expected, () -> text().contains(expected));
        return text();
    }
}
