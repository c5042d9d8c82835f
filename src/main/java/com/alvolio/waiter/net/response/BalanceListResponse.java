/*
 * Single titled entry; fastjson decodes into it through the no-argument constructor, and code
 * builds one with the title constructor.
 */
package com.alvolio.waiter.net.response;

/**
 * A wallet balance entry.
 */
public class BalanceListResponse {

    private String title;

    public BalanceListResponse() {
    }

    public BalanceListResponse(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
