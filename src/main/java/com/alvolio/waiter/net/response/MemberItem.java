/*
 * Carries one member's profile, level, points, balance totals and usable departments as fields
 * with paired accessors and no logic. The class is Serializable, so Java serialization also needs
 * each SupportDep in suit_dep, and the list object itself, to be serializable. No serialVersionUID
 * is declared, so the default one is derived from the class's shape and changes when fields are
 * added or removed. depStr is never computed from suit_dep here, so whoever fills one must set the
 * other to match.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * A member of the company. suit_dep lists the departments the member may use; depStr is those
 * departments' names joined for display. lock_status 0 means usable. Money is decimal text.
 */
public class MemberItem implements Serializable {

    /**
     * Int fields read 0 when never set, so 0 here cannot be told apart from a missing company or
     * department.
     */
    private int company_id;
    private int dept_id;
    private String dep_name;
    private String phone;
    private String nick_name;
    /**
     * The value is text, so compare it with equals rather than ==; any other text, including null,
     * matches neither value.
     */
    private String sex; // "0" 男 "1" 女
    private String birthday;
    private String email;
    private String member_code;
    private String note;
    private String memlevel;
    private String memlevelname;
    private String other_mem_level;
    /**
     * Held as text with no range or format check, so a caller must parse it before applying it to
     * a price.
     */
    private String mem_discount;
    /**
     * A member object that never had this set reads 0, which under the class comment counts as
     * usable; any nonzero value counts as not usable.
     */
    private int lock_status;
    /**
     * points and score are separate ints; nothing here keeps them in step or derives one from the
     * other.
     */
    private int points;
    private int score;
    private String amount; // 余额
    private String consumer_all_count; // 累计消费
    /**
     * This count is an int and so cannot be null, while the matching amount below is text and can
     * be null; a reader must handle the two differently.
     */
    private int total_card_consume_count;
    private String total_card_consume_amount;
    private String recharge_expire_date;
    private String create_time;
    private String pay_time; // 最近消费时间
    /**
     * The getter returns this stored list itself, not a copy, so a caller's edits change this
     * member. The list is null when never set.
     */
    private List<SupportDep> suit_dep;
    /**
     * Setting suit_dep does not update this string, and setting this string does not update
     * suit_dep, so both must be set together to stay consistent.
     */
    private String depStr;

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getDept_id() {
        return dept_id;
    }

    public void setDept_id(int dept_id) {
        this.dept_id = dept_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMember_code() {
        return member_code;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMemlevel() {
        return memlevel;
    }

    public void setMemlevel(String memlevel) {
        this.memlevel = memlevel;
    }

    public String getMemlevelname() {
        return memlevelname;
    }

    public void setMemlevelname(String memlevelname) {
        this.memlevelname = memlevelname;
    }

    public String getOther_mem_level() {
        return other_mem_level;
    }

    public void setOther_mem_level(String other_mem_level) {
        this.other_mem_level = other_mem_level;
    }

    public String getMem_discount() {
        return mem_discount;
    }

    public void setMem_discount(String mem_discount) {
        this.mem_discount = mem_discount;
    }

    public int getLock_status() {
        return lock_status;
    }

    public void setLock_status(int lock_status) {
        this.lock_status = lock_status;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getConsumer_all_count() {
        return consumer_all_count;
    }

    public void setConsumer_all_count(String consumer_all_count) {
        this.consumer_all_count = consumer_all_count;
    }

    public int getTotal_card_consume_count() {
        return total_card_consume_count;
    }

    public void setTotal_card_consume_count(int total_card_consume_count) {
        this.total_card_consume_count = total_card_consume_count;
    }

    public String getTotal_card_consume_amount() {
        return total_card_consume_amount;
    }

    public void setTotal_card_consume_amount(String total_card_consume_amount) {
        this.total_card_consume_amount = total_card_consume_amount;
    }

    public String getRecharge_expire_date() {
        return recharge_expire_date;
    }

    public void setRecharge_expire_date(String recharge_expire_date) {
        this.recharge_expire_date = recharge_expire_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public List<SupportDep> getSuit_dep() {
        return suit_dep;
    }

    public void setSuit_dep(List<SupportDep> suit_dep) {
        this.suit_dep = suit_dep;
    }

    public String getDepStr() {
        return depStr;
    }

    public void setDepStr(String depStr) {
        this.depStr = depStr;
    }
}
