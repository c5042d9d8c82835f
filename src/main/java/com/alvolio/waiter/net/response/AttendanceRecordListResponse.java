/*
 * Wrapper of attendance rows; list is null, not empty, when the answer has no "list" key.
 */
package com.alvolio.waiter.net.response;

import java.util.List;

/**
 * A page of attendance records.
 */
public class AttendanceRecordListResponse {

    private List<AttendanceInfoResponse> list;

    public List<AttendanceInfoResponse> getList() {
        return list;
    }

    public void setList(List<AttendanceInfoResponse> list) {
        this.list = list;
    }
}
