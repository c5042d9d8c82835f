package com.alvolio.waiter.net.request;

/**
 * Unbinds a payment code from a table, or from the department when is_dept is 1 (id is then the
 * department's).
 */
public class UnBindTableRequest extends BaseRequest {

    private int id;
    private int is_dept;

    public UnBindTableRequest(int id, int is_dept) {
        this.id = id;
        this.is_dept = is_dept;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_dept() {
        return is_dept;
    }

    public void setIs_dept(int is_dept) {
        this.is_dept = is_dept;
    }
}
