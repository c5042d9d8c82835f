/*
 * Stand-in for EasyBLE's UUIDConstants (EasyBLE is not served for a support-library build, and
 * there is no Bluetooth device here): only the UUID this app uses.
 */
package com.ficat.easyble.utils;

import java.util.UUID;

public final class UUIDConstants {
    /** The serial-port (UART) service that the printers advertise. */
    public static final UUID RX_SERVICE_UUID =
            UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");

    private UUIDConstants() {
    }
}
