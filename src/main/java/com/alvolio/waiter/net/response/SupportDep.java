package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * A department a member may use. rec_sts is its state for the member ("0" usable, "1"
 * removed, "2" locked); check is the picker's own choice ("1" picked); member_level the
 * member's level there (empty for the default level).
 */
public class SupportDep implements Serializable {

    private String dep_id;
    private String dep_name;
    private String rec_sts;
    private String member_level;
    private String check;

    public String getDep_id() {
        return dep_id;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getRec_sts() {
        return rec_sts;
    }

    public void setRec_sts(String rec_sts) {
        this.rec_sts = rec_sts;
    }

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
