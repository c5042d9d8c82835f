package com.alvolio.waiter.base.bean;

/**
 * The default address for mailing reports; isdefault "1" when the waiter fixed it.
 */
public class DefaultEmail {

    private String mail;
    private String isdefault;

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
