/*
 * Stand-in for EasyBLE's BleDevice (EasyBLE is not served for a support-library build, and
 * there is no Bluetooth device here): a remote device as this app reads it. The stand-in
 * BleManager makes them for its stand-in printers.
 */
package com.ficat.easyble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BleDevice {
    public String name;
    public String address;
    public boolean connected;

    /** For restoring a saved device. */
    public BleDevice() {
    }

    BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** The platform's handle for this address, or null where the platform has no adapter. */
    public BluetoothDevice getDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getRemoteDevice(address);
    }
}
