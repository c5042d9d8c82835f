package com.alvolio.waiter.base.bean;

import java.io.Serializable;

/**
 * A payment tile: type is the pay type (or the index in the server's list) the click handler
 * switches on, icon a drawable or sort id, payName the label. A disabled tile shows but does
 * not pay; selected marks the chosen one.
 */
public class PayTypeBean implements Serializable {

    private int type;
    private int icon;
    private boolean enabled;
    private String payName;
    private boolean selected;

    public PayTypeBean() {
    }

    public PayTypeBean(int type, int icon, boolean enabled, String payName) {
        this.type = type;
        this.icon = icon;
        this.enabled = enabled;
        this.payName = payName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
