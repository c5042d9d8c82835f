/*
 * Gathers the fields for opening a table, such as table id, diner_num, notes, take_out and member
 * details, and serializes them to JSON in toString. The four-argument constructor checks the table
 * id against SPUtil.getCurentXuNiTabble() and, on a match, copies the queue number from
 * MainApplication. setTable_id does not repeat that check. Both constructors call setToken last.
 */
package com.alvolio.waiter.net.request;

import com.alibaba.fastjson.JSON;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.util.SPUtil;

public class OpenTableRequest extends BaseRequest {

    /**
     * table_id :
     * diner_num :
     * not_serving :
     * notes :
     * token :
     */

    private int table_id = 0;
    /**
     * Neither constructor sets it; callers fill it with setOld_table_id, otherwise it is sent as
     * 0.
     */
    private int old_table_id = 0;
    private int diner_num = 0;
    private int not_serving = 0;
    private String notes = "";

    private String table_name = "";
    private int take_out = 0;

    private String queue_num = "";
    /**
     * The five member fields start null and, since fastjson skips null properties by default, are
     * left out of the body until their setters are called.
     */
    private String member_grade_name;
    private String member_grade;
    private String member_name;
    private String member_phone;
    private String member_point;

    public OpenTableRequest(){
        setToken();
    }

    /**
     * notes takes whatever is passed, so a null argument replaces the "" default and drops the
     * notes key from the JSON.
     */
    public OpenTableRequest(int table_id, int diner_num, int not_serving, String notes){
        this.table_id = table_id;
        this.diner_num = diner_num;
        this.not_serving = not_serving;
        this.notes = notes;
        // Example: with a stored value of 3, new OpenTableRequest(3, 4, 0, "") copies the queue
        // number; table 7 would keep queue_num at "".
        if (table_id == SPUtil.getCurentXuNiTabble()){ //使用虚拟桌号才需要设置 queue_num
            setQueue_num(MainApplication.getQueue_num());
        }
        setToken();
    }

    public String getMember_point() {
        return member_point;
    }

    public void setMember_point(String member_point) {
        this.member_point = member_point;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_grade() {
        return member_grade;
    }

    public void setMember_grade(String member_grade) {
        this.member_grade = member_grade;
    }

    public int getTake_out() {
        return take_out;
    }

    public void setTake_out(int take_out) {
        this.take_out = take_out;
    }

    public int getOld_table_id() {
        return old_table_id;
    }

    public void setOld_table_id(int old_table_id) {
        this.old_table_id = old_table_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getMember_grade_name() {
        return member_grade_name;
    }

    public void setMember_grade_name(String member_grade_name) {
        this.member_grade_name = member_grade_name;
    }

    public String getQueue_num() {
        return queue_num;
    }

    public void setQueue_num(String queue_num) {
        this.queue_num = queue_num;
    }

    public int getTable_id() {
        return table_id;
    }

    /**
     * Changing the table here leaves queue_num as it was; the queue-number check runs only in the
     * constructor.
     */
    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public int getDiner_num() {
        return diner_num;
    }

    public void setDiner_num(int diner_num) {
        this.diner_num = diner_num;
    }

    public int getNot_serving() {
        return not_serving;
    }

    public void setNot_serving(int not_serving) {
        this.not_serving = not_serving;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }


    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
