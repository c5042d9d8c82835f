/*
 * Wraps a list of RecordBean rows, and both classes only store and return values. Every RecordBean
 * field, ids and amounts included, is a String. Comparisons such as info_type against "0" must
 * therefore use equals, and amounts must be parsed before any arithmetic.
 */
package com.alvolio.waiter.net.response;

import java.util.List;

/**
 * A page of a credit customer's records: consumption (info_type "0") and repayments.
 */
public class CreditRecord {

    /**
     * Null until set; the getter returns the stored list itself, so edits made through it change
     * this record.
     */
    private List<RecordBean> list;

    public List<RecordBean> getList() {
        return list;
    }

    public void setList(List<RecordBean> list) {
        this.list = list;
    }

    /**
     * One record; the amounts are decimal text, pay_type the pay type's number.
     */
    public static class RecordBean {

        /**
         * id is text, not a number, so sorting or matching records by id compares strings unless
         * the caller parses it.
         */
        private String id;
        /**
         * info_type is a String, so a value of "0" and an int 0 do not match without conversion;
         * null means the field was never set.
         */
        private String info_type;
        private String transaction_num;
        private String transaction_time;
        /**
         * transaction_amount, discount_amount and credit_amount are set separately; this class
         * does not compute any one of them from the others.
         */
        private String transaction_amount;
        private String discount_amount;
        private String credit_amount;
        /**
         * pay_type holds the pay type's number as text, so matching it against an int pay type
         * needs Integer parsing, which throws on null or text that is not numeric.
         */
        private String pay_type;
        private String operator_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInfo_type() {
            return info_type;
        }

        public void setInfo_type(String info_type) {
            this.info_type = info_type;
        }

        public String getTransaction_num() {
            return transaction_num;
        }

        public void setTransaction_num(String transaction_num) {
            this.transaction_num = transaction_num;
        }

        public String getTransaction_time() {
            return transaction_time;
        }

        public void setTransaction_time(String transaction_time) {
            this.transaction_time = transaction_time;
        }

        public String getTransaction_amount() {
            return transaction_amount;
        }

        public void setTransaction_amount(String transaction_amount) {
            this.transaction_amount = transaction_amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public String getCredit_amount() {
            return credit_amount;
        }

        public void setCredit_amount(String credit_amount) {
            this.credit_amount = credit_amount;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }
    }
}
