/*
 * Holds one points entry as seven String fields with paired accessors and no logic. Points arrive
 * as text, so score_consume and score_increase must be parsed before use, and either can be null.
 */
package com.alvolio.waiter.net.response;

/**
 * A change of a member's points.
 */
public class MemberScoreResponse {

    private String order_show_id;
    private String dep_name;
    /**
     * Consumed and gained points are separate fields, and nothing here derives a net change. After
     * parsing, an increase of "20" and a consume of "5" give a net of 15.
     */
    private String score_consume;
    private String score_increase;
    private String mark;
    private String create_time;
    /**
     * recharge_time is kept apart from create_time; no link or order between the two is checked
     * here.
     */
    private String recharge_time;

    public String getOrder_show_id() {
        return order_show_id;
    }

    public void setOrder_show_id(String order_show_id) {
        this.order_show_id = order_show_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getScore_consume() {
        return score_consume;
    }

    public void setScore_consume(String score_consume) {
        this.score_consume = score_consume;
    }

    public String getScore_increase() {
        return score_increase;
    }

    public void setScore_increase(String score_increase) {
        this.score_increase = score_increase;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRecharge_time() {
        return recharge_time;
    }

    public void setRecharge_time(String recharge_time) {
        this.recharge_time = recharge_time;
    }
}
