/*
 * Cart of one table as the server returns it, decoded by fastjson into this object and its nested
 * ShoppingCartInfoVoBean: the summary goes to shopping_cart_info_vo, the ordered and given dishes
 * into maps keyed by the cart key, and the promotions into pmt_page_bean. The class and its
 * summary implement Serializable so the whole cart can be written with Java serialization, which
 * only succeeds if DishBean and PromotionPageBean are serializable as well.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;
import java.util.Map;

/**
 * The shopping cart of a table: its summary, the dishes and given dishes keyed by cart key, the
 * promotions it qualifies for and the table key of a shared table.
 */
public class CartInfoResponse implements Serializable {

    private ShoppingCartInfoVoBean shopping_cart_info_vo;
    /**
     * Null when the answer omits the key and empty when it sends {}, so both cases need handling
     * before iterating the entries.
     */
    private Map<String, DishBean> shopping_cart_dishes_vo;
    private Map<String, DishBean> give_dishes;
    private PromotionPageBean pmt_page_bean;
    private String table_key;

    public ShoppingCartInfoVoBean getShopping_cart_info_vo() {
        return shopping_cart_info_vo;
    }

    public void setShopping_cart_info_vo(ShoppingCartInfoVoBean shopping_cart_info_vo) {
        this.shopping_cart_info_vo = shopping_cart_info_vo;
    }

    public Map<String, DishBean> getShopping_cart_dishes_vo() {
        return shopping_cart_dishes_vo;
    }

    public void setShopping_cart_dishes_vo(Map<String, DishBean> shopping_cart_dishes_vo) {
        this.shopping_cart_dishes_vo = shopping_cart_dishes_vo;
    }

    public Map<String, DishBean> getGive_dishes() {
        return give_dishes;
    }

    public void setGive_dishes(Map<String, DishBean> give_dishes) {
        this.give_dishes = give_dishes;
    }

    public PromotionPageBean getPmt_page_bean() {
        return pmt_page_bean;
    }

    public void setPmt_page_bean(PromotionPageBean pmt_page_bean) {
        this.pmt_page_bean = pmt_page_bean;
    }

    public String getTable_key() {
        return table_key;
    }

    public void setTable_key(String table_key) {
        this.table_key = table_key;
    }

    /**
     * The cart's table, guests, member and totals.
     */
    public static class ShoppingCartInfoVoBean implements Serializable {

        private int table_id;
        private int main_table_id;
        private String table_name;
        /**
         * Guest count; it reads 0 both when the server sends 0 and when the key is missing.
         */
        private int diner_num;
        private int not_serving;
        private String notes;
        private String queue_num;
        private String take_food_code;
        /**
         * Text flag beside the numeric share_table_serial; the two come from separate keys and
         * nothing here keeps them in step.
         */
        private String has_share_table;
        /**
         * The initializer runs before fastjson applies the answer, so a cart whose JSON lacks this
         * key keeps -1, while one sending 0 gets 0; every other int here defaults to 0 when
         * absent.
         */
        private int share_table_serial = -1; // 拼台号，-1 表示未拼台
        private String discount_set;
        /**
         * The four member fields stay null unless the answer carries them, so code reading them
         * for display has to check null first.
         */
        private String member_phone;
        private String member_name;
        private String member_grade;
        private String member_grade_name;
        /**
         * Sent by the server and not counted from the dish maps here.
         */
        private int total_dish_num;
        /**
         * Money is float: 12.35 is held as the nearest float, about 12.350000381, not exactly, and
         * float keeps about seven significant digits, so sums of many prices can drift in the last
         * cent and equality tests between totals are unreliable.
         */
        private float total_price;
        /**
         * Three separate totals read from separate keys; this class neither computes nor compares
         * them.
         */
        private float dish_original_total_price;
        private float total_member_price;

        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }

        public int getMain_table_id() {
            return main_table_id;
        }

        public void setMain_table_id(int main_table_id) {
            this.main_table_id = main_table_id;
        }

        public String getTable_name() {
            return table_name;
        }

        public void setTable_name(String table_name) {
            this.table_name = table_name;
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

        public String getQueue_num() {
            return queue_num;
        }

        public void setQueue_num(String queue_num) {
            this.queue_num = queue_num;
        }

        public String getTake_food_code() {
            return take_food_code;
        }

        public void setTake_food_code(String take_food_code) {
            this.take_food_code = take_food_code;
        }

        public String getHas_share_table() {
            return has_share_table;
        }

        public void setHas_share_table(String has_share_table) {
            this.has_share_table = has_share_table;
        }

        public int getShare_table_serial() {
            return share_table_serial;
        }

        public void setShare_table_serial(int share_table_serial) {
            this.share_table_serial = share_table_serial;
        }

        public String getDiscount_set() {
            return discount_set;
        }

        public void setDiscount_set(String discount_set) {
            this.discount_set = discount_set;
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

        public String getMember_grade_name() {
            return member_grade_name;
        }

        public void setMember_grade_name(String member_grade_name) {
            this.member_grade_name = member_grade_name;
        }

        public int getTotal_dish_num() {
            return total_dish_num;
        }

        public void setTotal_dish_num(int total_dish_num) {
            this.total_dish_num = total_dish_num;
        }

        public float getTotal_price() {
            return total_price;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }

        public float getDish_original_total_price() {
            return dish_original_total_price;
        }

        public void setDish_original_total_price(float dish_original_total_price) {
            this.dish_original_total_price = dish_original_total_price;
        }

        public float getTotal_member_price() {
            return total_member_price;
        }

        /**
         * Like the other setters, called by fastjson for its matching key; a missing key leaves
         * 0.0.
         */
        public void setTotal_member_price(float total_member_price) {
            this.total_member_price = total_member_price;
        }
    }
}
