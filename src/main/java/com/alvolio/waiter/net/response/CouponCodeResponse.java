/*
 * Holds a voucher code, a phone number and a nested per-language title. Both the outer and the
 * nested class implement Serializable, so the whole object can go through Java serialization
 * together.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * A voucher looked up by its code: the code, the buyer's phone and its title in three languages.
 */
public class CouponCodeResponse implements Serializable {

    private String coupon_code;
    private String consumer_mobile;
    /**
     * note is null until set, so reading any title requires a null check on note first.
     */
    private NoteBean note;

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getConsumer_mobile() {
        return consumer_mobile;
    }

    public void setConsumer_mobile(String consumer_mobile) {
        this.consumer_mobile = consumer_mobile;
    }

    public NoteBean getNote() {
        return note;
    }

    public void setNote(NoteBean note) {
        this.note = note;
    }

    /**
     * The voucher's title per language.
     */
    public static class NoteBean implements Serializable {

        /**
         * One field per locale, named after the locale codes; nothing falls back to another
         * language when one of them is null.
         */
        private String en_US;
        private String zh_CN;
        private String ms_MY;

        public String getEn_US() {
            return en_US;
        }

        public void setEn_US(String en_US) {
            this.en_US = en_US;
        }

        public String getZh_CN() {
            return zh_CN;
        }

        public void setZh_CN(String zh_CN) {
            this.zh_CN = zh_CN;
        }

        public String getMs_MY() {
            return ms_MY;
        }

        public void setMs_MY(String ms_MY) {
            this.ms_MY = ms_MY;
        }
    }
}
