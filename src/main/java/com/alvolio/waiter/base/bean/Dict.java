package com.alvolio.waiter.base.bean;

/**
 * An entry of a stored dictionary (reasons, delivery services); checked is the list's choice.
 */
public class Dict {

    private String id;
    private String name;
    private boolean checked;

    public Dict() {
    }

    public Dict(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
