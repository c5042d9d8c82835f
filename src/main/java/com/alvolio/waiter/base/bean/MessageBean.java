/*
 * Holds one entry of the waiter's message list: its type and source text, time, title, the table
 * and order it concerns, a print error id and the nested details in a MessageContentBean. The
 * class is Serializable, and MessageContentBean is too, so a whole entry can be passed as an
 * extra.
 */
package com.alvolio.waiter.base.bean;

import java.io.Serializable;

/**
 * A message of the waiter's message list. msgType is one of MsgTypeEnums' texts (or AFTER_PAY,
 * STORE_PAY, PAY); timeKey identifies the message when it is marked handled.
 */
public class MessageBean implements Serializable {

    private String timeKey;
    /**
     * msgType stays free text; nothing converts it to MsgTypeEnums, so compare it with getMsg()
     * values. Unknown types such as AFTER_PAY pass through unchanged.
     */
    private String msgType;
    private String msgSource;
    private String msgTime;
    private String title;
    /**
     * table_id is an int, so a message without a table reads 0.
     */
    private int table_id;
    private String order_show_id;
    private String print_error_id;
    /**
     * The nested content is stored by reference; editing it changes this message as well.
     */
    private MessageContentBean input_content;

    public String getTimeKey() {
        return timeKey;
    }

    public void setTimeKey(String timeKey) {
        this.timeKey = timeKey;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgSource() {
        return msgSource;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public String getOrder_show_id() {
        return order_show_id;
    }

    public void setOrder_show_id(String order_show_id) {
        this.order_show_id = order_show_id;
    }

    public String getPrint_error_id() {
        return print_error_id;
    }

    public void setPrint_error_id(String print_error_id) {
        this.print_error_id = print_error_id;
    }

    public MessageContentBean getInput_content() {
        return input_content;
    }

    public void setInput_content(MessageContentBean input_content) {
        this.input_content = input_content;
    }
}
