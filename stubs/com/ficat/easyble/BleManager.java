/*
 * Stand-in for EasyBLE's BleManager, the Bluetooth LE stack (EasyBLE is not served for a
 * support-library build, and there is no Bluetooth device here): only what this app calls.
 * Scanning reports a small fixed set of stand-in receipt printers (name and address) through
 * the callback; connecting to one of them reports it connected; what is written to a device
 * (the cash-drawer pulse) is recorded and can be read back with getWrittenData. Callbacks
 * come on the main thread, as EasyBLE's do.
 */
package com.ficat.easyble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ficat.easyble.gatt.callback.BleConnectCallback;
import com.ficat.easyble.scan.BleScanCallback;
import com.ficat.easyble.utils.UUIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BleManager {
    /** onFailure code when a device does not answer within the connect timeout. */
    private static final int FAILURE_CONNECTION_TIMEOUT = 0;
    /** ESC/POS "generate pulse" on drawer pin 2: opens the cash drawer behind the printer. */
    private static final byte[] OPEN_DRAWER = {0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};

    private static BleManager instance;
    private static boolean bluetoothOn;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** The stand-in printers in range, by address. */
    private final Map<String, BleDevice> devices = new LinkedHashMap<>();
    private final Map<String, BleConnectCallback> connectCallbacks = new LinkedHashMap<>();
    private final Map<String, List<byte[]>> written = new LinkedHashMap<>();
    private ScanOptions scanOptions = ScanOptions.newInstance();
    private ConnectOptions connectOptions = ConnectOptions.newInstance();
    private BleScanCallback scanCallback;
    private final Runnable finishScan = this::stopScan;

    private BleManager() {
        addDevice("BlueTooth Printer", "66:12:0A:3C:51:07");
        addDevice("Printer_58", "DC:0D:30:8E:22:14");
        addDevice("MPT-II", "00:15:83:E4:6B:90");
    }

    private void addDevice(String name, String address) {
        devices.put(address, new BleDevice(name, address));
    }

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /** The stand-in stack is a BLE one. */
    public static boolean supportBle(Context context) {
        return true;
    }

    public static boolean isBluetoothOn() {
        return bluetoothOn;
    }

    public static void toggleBluetooth(boolean on) {
        bluetoothOn = on;
    }

    public BleManager setScanOptions(ScanOptions options) {
        this.scanOptions = options;
        return this;
    }

    public BleManager setConnectionOptions(ConnectOptions options) {
        this.connectOptions = options;
        return this;
    }

    public BleManager setLog(boolean enable, String tag) {
        return this;
    }

    public BleManager init(Context context) {
        return this;
    }

    public boolean isScanning() {
        return scanCallback != null;
    }

    /**
     * Reports each stand-in printer that fits the scan options (all of them advertise the UART
     * service); the scan ends after the scan period. Nothing is found with Bluetooth off.
     */
    public void startScan(final BleScanCallback callback) {
        if (isScanning()) {
            main.post(() -> callback.onStart(false, "another scan is running"));
            return;
        }
        if (!bluetoothOn) {
            main.post(() -> callback.onStart(false, "Bluetooth is off"));
            return;
        }
        scanCallback = callback;
        main.post(() -> {
            callback.onStart(true, "scan started");
            boolean serviceFits = scanOptions.serviceUuids == null || Arrays
                    .asList(scanOptions.serviceUuids).contains(UUIDConstants.RX_SERVICE_UUID);
            for (BleDevice device : devices.values()) {
                if (serviceFits && (scanOptions.deviceName == null
                        || scanOptions.deviceName.equals(device.name))) {
                    callback.onLeScan(device, -60, new byte[0]);
                }
            }
        });
        main.postDelayed(finishScan, scanOptions.scanPeriod);
    }

    public void stopScan() {
        BleScanCallback callback = scanCallback;
        if (callback == null) {
            return;
        }
        scanCallback = null;
        main.removeCallbacks(finishScan);
        main.post(callback::onFinish);
    }

    public boolean isConnected(String address) {
        BleDevice device = devices.get(address);
        return device != null && device.connected;
    }

    /** A stand-in printer connects at once; any other address times out. */
    public void connect(final String address, final BleConnectCallback callback) {
        final BleDevice device = devices.get(address);
        if (!bluetoothOn) {
            main.post(() -> callback.onStart(false, "Bluetooth is off", device));
            return;
        }
        main.post(() -> callback.onStart(true, "connecting", device));
        if (device == null) {
            main.postDelayed(() -> callback.onFailure(FAILURE_CONNECTION_TIMEOUT,
                    "connection timed out", null), connectOptions.connectTimeout);
            return;
        }
        main.post(() -> {
            device.connected = true;
            connectCallbacks.put(address, callback);
            callback.onConnected(device);
        });
    }

    public void disconnect(String address) {
        BleDevice device = devices.get(address);
        BleConnectCallback callback = connectCallbacks.remove(address);
        if (device == null || !device.connected) {
            return;
        }
        device.connected = false;
        if (callback != null) {
            main.post(() -> callback.onDisconnected("disconnected", 0, device));
        }
    }

    /** Sends the cash-drawer pulse to the connected printer. */
    public void openDrawer(BleDevice device) {
        if (!isConnected(device.address)) {
            return;
        }
        List<byte[]> data = written.get(device.address);
        if (data == null) {
            data = new ArrayList<>();
            written.put(device.address, data);
        }
        data.add(OPEN_DRAWER.clone());
    }

    /** What has been written to the device at this address, in order (stand-in record). */
    public List<byte[]> getWrittenData(String address) {
        List<byte[]> data = written.get(address);
        return data == null ? new ArrayList<byte[]>() : new ArrayList<>(data);
    }

    public static final class ScanOptions {
        private int scanPeriod = 12000;
        private String deviceName;
        private UUID[] serviceUuids;

        private ScanOptions() {
        }

        public static ScanOptions newInstance() {
            return new ScanOptions();
        }

        /** Scan length in milliseconds. */
        public ScanOptions scanPeriod(int scanPeriod) {
            this.scanPeriod = scanPeriod;
            return this;
        }

        /** Only devices of this name; null for any. */
        public ScanOptions scanDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        /** Only devices advertising one of these services. */
        public ScanOptions scanServiceUuids(UUID[] serviceUuids) {
            this.serviceUuids = serviceUuids;
            return this;
        }
    }

    public static final class ConnectOptions {
        private int connectTimeout = 10000;

        private ConnectOptions() {
        }

        public static ConnectOptions newInstance() {
            return new ConnectOptions();
        }

        /** Milliseconds to wait for a device to answer. */
        public ConnectOptions connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }
    }
}
