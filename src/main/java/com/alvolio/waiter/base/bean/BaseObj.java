package com.alvolio.waiter.base.bean;

/**
 * The server's reply envelope: code (1 means success, other positive values are call-specific
 * successes, see AppResultEnums), msg for the user, the payload in data, the session token
 * (login) and count, a total some list calls send beside their page.
 */
public class BaseObj<T> {

    private int code;
    private String msg;
    private T data;
    private String token;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
