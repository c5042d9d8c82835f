package com.alvolio.waiter.net.request;

import com.alvolio.waiter.util.SPUtil;

/**
 * Base of the request bodies: every call carries the session token, taken from SPUtil when the
 * request is made. A bare BaseRequest is a body with nothing but the token.
 */
public class BaseRequest {

    private String token;

    public BaseRequest() {
        setToken();
    }

    /**
     * Takes the current session token from SPUtil.
     */
    public void setToken() {
        this.token = SPUtil.getToken();
    }

    public String getToken() {
        return token;
    }
}
