/*
 * Message setting kinds; getKey returns the constant's name, for example "SERVICE_BELL".
 */
package com.alvolio.waiter.interfaces;

public enum MessageSettingEnums {
    SCAN_ORDER,
    /**
     * 服务铃
     */
    SERVICE_BELL,
    /**
     * 外卖
     */
    DELIVERY_ORDER;

    public String getKey() {
        return this.toString();
    }

}
