/*
 * Wraps one page of MemberItem objects in a single list that is null until set; the getter hands
 * back that same list, not a copy.
 */
package com.alvolio.waiter.net.response;

import java.util.List;

/**
 * A page of members.
 */
public class MemberListResponse {

    private List<MemberItem> content;

    public List<MemberItem> getContent() {
        return content;
    }

    public void setContent(List<MemberItem> content) {
        this.content = content;
    }
}
