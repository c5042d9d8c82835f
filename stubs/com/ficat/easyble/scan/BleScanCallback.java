/*
 * Stand-in for EasyBLE's BleScanCallback (EasyBLE is not served for a support-library build,
 * and there is no Bluetooth device here): only what this app overrides.
 */
package com.ficat.easyble.scan;

import com.ficat.easyble.BleDevice;

public interface BleScanCallback {
    void onLeScan(BleDevice device, int rssi, byte[] scanRecord);

    void onStart(boolean startScanSuccess, String info);

    void onFinish();
}
