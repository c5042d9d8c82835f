package com.alvolio.waiter.net.response;

import com.alvolio.waiter.base.bean.MessageBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the waiter's messages and the number of unhandled ones.
 */
public class MessageResponse implements Serializable {

    private List<MessageBean> msgList;
    private int count;

    public List<MessageBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MessageBean> msgList) {
        this.msgList = msgList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
