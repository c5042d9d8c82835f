package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.base.bean.BaseObj;

import java.util.List;

/**
 * The server's answer to a Wi-Fi kitchen print request; code > 0 means printed, and the data
 * holds the ids of the printed entries.
 */
public interface WifiPrintCallBackListener {
    void onBack(BaseObj<List<String>> obj);
}
