/*
 * Holds one dictionary note as an int id and its text. Being Serializable, a chosen note can be
 * passed as an extra.
 */
package com.alvolio.waiter.base.bean;

import java.io.Serializable;

/**
 * One note or reason of a dictionary.
 */
public class NoteItemBean implements Serializable {

    /**
     * id is an int, so a note without one reads 0.
     */
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
