package com.alvolio.waiter.net.response;

/**
 * An entry of a management dictionary (e.g. a dish unit).
 */
public class DictResponse {

    private String dict_value;

    public String getDict_value() {
        return dict_value;
    }

    public void setDict_value(String dict_value) {
        this.dict_value = dict_value;
    }
}
