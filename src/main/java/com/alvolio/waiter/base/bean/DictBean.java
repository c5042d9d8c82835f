/*
 * Gathers the server's note dictionaries into one object with one field per use. Each field is a
 * DictListBean wrapping a list of NoteItemBean, so a caller reaches the notes through
 * getX().getList(). Nothing here initializes either level, so both the wrapper and its list can be
 * null and need checking before iteration.
 */
package com.alvolio.waiter.base.bean;

import java.util.List;

/**
 * The note dictionaries the server keeps for the department, one list of NoteItemBean per use.
 */
public class DictBean {

    private DictListBean ordernote; // 开台备注
    private DictListBean backdish; // 退款理由
    private DictListBean dishRemark; // 菜品备注
    private DictListBean returndish; // 退菜理由
    private DictListBean withdraw; // 撤单理由
    private DictListBean givedish; // 赠菜理由
    private DictListBean discount; // 打折理由
    private DictListBean lapse; // 减价理由
    private DictListBean reject; // 拒单理由

    /**
     * Returns the wrapper, not the notes themselves; call getList() on it, after a null check.
     */
    public DictListBean getOrdernote() {
        return ordernote;
    }

    public void setOrdernote(DictListBean ordernote) {
        this.ordernote = ordernote;
    }

    public DictListBean getBackdish() {
        return backdish;
    }

    public void setBackdish(DictListBean backdish) {
        this.backdish = backdish;
    }

    public DictListBean getDishRemark() {
        return dishRemark;
    }

    public void setDishRemark(DictListBean dishRemark) {
        this.dishRemark = dishRemark;
    }

    public DictListBean getReturndish() {
        return returndish;
    }

    public void setReturndish(DictListBean returndish) {
        this.returndish = returndish;
    }

    public DictListBean getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(DictListBean withdraw) {
        this.withdraw = withdraw;
    }

    public DictListBean getGivedish() {
        return givedish;
    }

    public void setGivedish(DictListBean givedish) {
        this.givedish = givedish;
    }

    public DictListBean getDiscount() {
        return discount;
    }

    public void setDiscount(DictListBean discount) {
        this.discount = discount;
    }

    public DictListBean getLapse() {
        return lapse;
    }

    public void setLapse(DictListBean lapse) {
        this.lapse = lapse;
    }

    public DictListBean getReject() {
        return reject;
    }

    public void setReject(DictListBean reject) {
        this.reject = reject;
    }

    /**
     * One dictionary: its notes.
     */
    public static class DictListBean {

        /**
         * setList stores the caller's reference without copying it, so later changes to that list
         * show through getList. The notes keep the order they were given in.
         */
        private List<NoteItemBean> list;

        public List<NoteItemBean> getList() {
            return list;
        }

        public void setList(List<NoteItemBean> list) {
            this.list = list;
        }
    }
}
