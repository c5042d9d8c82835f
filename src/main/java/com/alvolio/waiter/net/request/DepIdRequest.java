package com.alvolio.waiter.net.request;

/**
 * A body naming the department under the key "dep_id".
 */
public class DepIdRequest extends BaseRequest {

    private int dep_id;

    public DepIdRequest(int dep_id) {
        this.dep_id = dep_id;
    }

    public int getDep_id() {
        return dep_id;
    }

    public void setDep_id(int dep_id) {
        this.dep_id = dep_id;
    }
}
