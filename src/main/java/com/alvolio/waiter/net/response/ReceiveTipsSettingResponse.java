/*
 * Carries the daily-report print settings as text fields, each stored and returned unchanged by
 * its accessor pair.
 */
package com.alvolio.waiter.net.response;

/**
 * The department's daily report print settings: the full report kind (print_daily_order, 0 none,
 * 1 plain, 2 detailed), the simple one (print_jane_daily) and the content parts, a comma list.
 */
public class ReceiveTipsSettingResponse {

    /**
     * All the ids here are text; an id that was never set is null.
     */
    private String id;
    private String dep_id;
    private String faher_ID;
    /**
     * The kinds are text, so test them with calls such as "2".equals(print_daily_order), which
     * also return false when the field is null.
     */
    private String print_daily_order;
    private String print_jane_daily;
    /**
     * For an empty string, String.split(",") on this list yields one empty part, not none, and
     * calling it on null throws NullPointerException.
     */
    private String print_daily_content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDep_id() {
        return dep_id;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public String getFaher_ID() {
        return faher_ID;
    }

    public void setFaher_ID(String faher_ID) {
        this.faher_ID = faher_ID;
    }

    public String getPrint_daily_order() {
        return print_daily_order;
    }

    public void setPrint_daily_order(String print_daily_order) {
        this.print_daily_order = print_daily_order;
    }

    public String getPrint_jane_daily() {
        return print_jane_daily;
    }

    public void setPrint_jane_daily(String print_jane_daily) {
        this.print_jane_daily = print_jane_daily;
    }

    public String getPrint_daily_content() {
        return print_daily_content;
    }

    public void setPrint_daily_content(String print_daily_content) {
        this.print_daily_content = print_daily_content;
    }
}
