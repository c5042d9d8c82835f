package com.alvolio.waiter.util;

import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.interfaces.OrderMode;

/**
 * The screens' variant for the current order mode.
 */
public class OrderMordeUtils {

    /**
     * True in calling (queue) mode: orders carry a queue or take-food number instead of a table.
     */
    public static boolean showQueenModeStyle() {
        return MainApplication.getOrderMode() == OrderMode.ORDER_MODE_CALLING;
    }
}
