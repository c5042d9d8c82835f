/*
 * Member lookup body: the department id and phone number given to the constructor, plus the token
 * BaseRequest takes from SPUtil when the object is built.
 */
package com.alvolio.waiter.net.request;

/**
 * Looks up a member of the department by phone number.
 */
public class SearchVipRequest extends BaseRequest {

    private int dep_id;
    private String phone;

    public SearchVipRequest(int dep_id, String phone) {
        this.dep_id = dep_id;
        this.phone = phone;
    }

    public int getDep_id() {
        return dep_id;
    }

    public void setDep_id(int dep_id) {
        this.dep_id = dep_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
