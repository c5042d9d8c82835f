/*
 * Wraps a list of ShiftInfoResponse records; the getter returns the stored list itself, so changes
 * made through it show in this object.
 */
package com.alvolio.waiter.net.response;

import java.util.List;

/**
 * A page of shift records.
 */
public class ShiftRecordListResponse {

    private List<ShiftInfoResponse> list;

    public List<ShiftInfoResponse> getList() {
        return list;
    }

    public void setList(List<ShiftInfoResponse> list) {
        this.list = list;
    }
}
