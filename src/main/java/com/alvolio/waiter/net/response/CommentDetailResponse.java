/*
 * Carries one review as plain fields with a getter and a setter each; no range check, rounding or
 * parsing happens here.
 */
package com.alvolio.waiter.net.response;

/**
 * A customer's review of an order. The scores are stars (0 to 5); pic_list is a comma list of
 * image addresses.
 */
public class CommentDetailResponse {

    private String nick_name;
    private String user_logo;
    private String create_time;
    /**
     * generate is a float while taste, environment and service are int, so only the overall score
     * can hold a fraction such as 4.5.
     */
    private float generate; // 综合评分
    /**
     * Unset scores read as 0, which lies inside the stated 0 to 5 range and so cannot be told
     * apart from a real zero-star rating.
     */
    private int taste;
    private int environment;
    private int service;
    private String comment;
    /**
     * pic_list stays a single String; splitting it on commas is left to the caller, which must
     * also handle null when no list was set.
     */
    private String pic_list;
    /**
     * dept_name and dep_reply are Strings that are null when unset, so a review without a reply
     * has dep_reply null.
     */
    private String dept_name;
    private String dep_reply;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public float getGenerate() {
        return generate;
    }

    public void setGenerate(float generate) {
        this.generate = generate;
    }

    public int getTaste() {
        return taste;
    }

    public void setTaste(int taste) {
        this.taste = taste;
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPic_list() {
        return pic_list;
    }

    public void setPic_list(String pic_list) {
        this.pic_list = pic_list;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDep_reply() {
        return dep_reply;
    }

    public void setDep_reply(String dep_reply) {
        this.dep_reply = dep_reply;
    }
}
