package com.alvolio.waiter.base.bean;

/**
 * A member level of the company. is_default "1" marks the level new members get.
 */
public class MemberLevel {

    private String id;
    private String level_name;
    private String is_default;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
