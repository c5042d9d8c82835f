/*
 * Int codes 0, 1 and 2 for the ordering modes; 2 is ORDER_MODE_COMPATIBLE.
 */
package com.alvolio.waiter.interfaces;

/**
 * 点餐方式
 */
public interface OrderMode {
    /**
     * 呼叫
     */
    int ORDER_MODE_CALLING = 0;
    /**
     * 扫码点餐
     */
    int ORDER_MODE_TABLE = 1;
    int ORDER_MODE_COMPATIBLE = 2;
}
