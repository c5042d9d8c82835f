package com.alvolio.waiter.base.bean;

import java.util.List;

/**
 * One page of a paged list: the rows in content and the number of rows in all pages.
 */
public class BasePageBean<T> {

    private List<T> content;
    private int totalElements;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
