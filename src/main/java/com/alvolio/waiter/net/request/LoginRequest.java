/*
 * Sign-in body; the token BaseRequest copies in at construction is whatever SPUtil holds at that
 * moment, before this sign-in has produced one.
 */
package com.alvolio.waiter.net.request;

/**
 * Sign-in: the device serial, the account (phone) and password, and the push token.
 */
public class LoginRequest extends BaseRequest {

    private String sno;
    private String phone;
    private String password;
    /**
     * Not set by the constructor, so it stays null unless setAndroidToken runs before the request
     * goes out; fastjson by default leaves null fields out of the JSON it writes.
     */
    private String androidToken;

    public LoginRequest(String sno, String phone, String password) {
        this.sno = sno;
        this.phone = phone;
        this.password = password;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAndroidToken() {
        return androidToken;
    }

    public void setAndroidToken(String androidToken) {
        this.androidToken = androidToken;
    }
}
