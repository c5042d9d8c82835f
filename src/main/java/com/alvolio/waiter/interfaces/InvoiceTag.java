/*
 * String keys for receipt options; each value equals its constant's name.
 */
package com.alvolio.waiter.interfaces;

/**
 * 小票标签
 */
public interface InvoiceTag {
    /**
     * 打印logo判断
     */
    String PRINT_LOGO = "PRINT_LOGO";
    String SERVICE_NUMBER = "SERVICE_NUMBER";
    String PRICE = "PRICE";
}
