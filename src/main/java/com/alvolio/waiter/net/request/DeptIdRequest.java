package com.alvolio.waiter.net.request;

/**
 * A body naming the department under the key "dept_id" (the dish-management calls use it).
 */
public class DeptIdRequest extends BaseRequest {

    private int dept_id;

    public DeptIdRequest(int dept_id) {
        this.dept_id = dept_id;
    }

    public int getDept_id() {
        return dept_id;
    }

    public void setDept_id(int dept_id) {
        this.dept_id = dept_id;
    }
}
