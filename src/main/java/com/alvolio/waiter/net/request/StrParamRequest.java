/*
 * Holds a single android_token string alongside whatever BaseRequest carries; it does not override
 * toString, so its text form comes from BaseRequest or Object.
 */
package com.alvolio.waiter.net.request;

public class StrParamRequest extends BaseRequest {

    /**
     * token :
     * android_token :
     */

    private String android_token = "";

    public StrParamRequest(String _android_token) {
        android_token = _android_token;
        setToken();
    }

    public String getAndroid_token() {
        return android_token;
    }

    public void setAndroid_token(String android_token) {
        this.android_token = android_token;
    }

}
