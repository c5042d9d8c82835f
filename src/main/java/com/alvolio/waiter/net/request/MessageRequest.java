package com.alvolio.waiter.net.request;

/**
 * A page of messages: param1 the page, param2 the page size.
 */
public class MessageRequest extends BaseRequest {

    private int param1;
    private int param2;

    public int getParam1() {
        return param1;
    }

    public void setParam1(int param1) {
        this.param1 = param1;
    }

    public int getParam2() {
        return param2;
    }

    public void setParam2(int param2) {
        this.param2 = param2;
    }
}
