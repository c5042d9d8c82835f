/*
 * Wraps one list of TakeAwayOrderResponse together with a separate int count.
 */
package com.alvolio.waiter.net.response;

import java.util.List;

/**
 * A page of take-away orders.
 */
public class TakeAwayResponse {

    private List<TakeAwayOrderResponse> content;
    /**
     * Held apart from content, so it need not equal content.size(); an unset count reads as 0.
     */
    private int totalElements;

    public List<TakeAwayOrderResponse> getContent() {
        return content;
    }

    public void setContent(List<TakeAwayOrderResponse> content) {
        this.content = content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
