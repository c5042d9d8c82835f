/*
 * Stand-in for EasyBLE's BleConnectCallback (EasyBLE is not served for a support-library
 * build, and there is no Bluetooth device here): only what this app overrides.
 */
package com.ficat.easyble.gatt.callback;

import com.ficat.easyble.BleDevice;

public interface BleConnectCallback {
    void onStart(boolean startConnectSuccess, String info, BleDevice device);

    void onConnected(BleDevice device);

    void onDisconnected(String info, int status, BleDevice device);

    void onFailure(int failCode, String info, BleDevice device);
}
