package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.base.bean.BaseObj;

/**
 * The server's answer to a Wi-Fi print request.
 */
public interface WifiPrintBackListener {
    void onBack(BaseObj<Object> obj);
}
