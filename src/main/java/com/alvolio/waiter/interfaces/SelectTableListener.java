package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.net.response.AttentionTableListResponse;

/**
 * Passes the table picked in the table list.
 */
public interface SelectTableListener {
    void onTableSelect(AttentionTableListResponse.ListBean item);
}
