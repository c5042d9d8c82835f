/*
 * Holds one member's contact details, grade, score and amount as fields that are set and read
 * unchanged. Unlike most beans beside it, it does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.alvolio.waiter.net.response;

/**
 * A member found by phone.
 */
public class VipInfoResponse {

    private String phone;
    private String nick_name;
    /**
     * grade and grade_name are separate text fields; nothing here maps one to the other.
     */
    private String grade;
    private String grade_name;
    /**
     * score is int and amount is float, and both read 0 when unset.
     */
    private int score;
    private float amount;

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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
