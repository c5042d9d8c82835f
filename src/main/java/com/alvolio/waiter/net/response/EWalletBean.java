package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * An e-wallet (or card, scan) channel of a pay type; id is its pay type number as text.
 */
public class EWalletBean implements Serializable {

    private String id;
    private String dict;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDict() {
        return dict;
    }

    public void setDict(String dict) {
        this.dict = dict;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
