/*
 * Receives a table list on a check change, plus an argument-less notify callback.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.net.request.AttentionTableRequest;

import java.util.List;

public interface AttentionTableListener {
    void onCheckChange(List<AttentionTableRequest.TableBean> tables);

    void onNotify();
}
