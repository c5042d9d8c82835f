/*
 * Holds the parameters of a cart call, including a nested MapBean of per-dish choices, and
 * serializes them to JSON in toString. Setting param, either in the one-argument constructor or
 * through setParam, compares it with SPUtil.getCurentXuNiTabble() and, on a match, copies the
 * queue number held by MainApplication into queue_num. The other fields are filled through setters
 * before the request is turned into JSON.
 */
package com.alvolio.waiter.net.request;

import com.alibaba.fastjson.JSON;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.net.response.DishAdditionalBean;
import com.alvolio.waiter.net.response.OptionalDishBean;
import com.alvolio.waiter.net.response.TasteItem;
import com.alvolio.waiter.util.SPUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartInfoRequest extends BaseRequest {
    private int param = 0;
    /**
     * Stays "" unless param matches the stored value or setQueue_num is called directly.
     */
    private String queue_num = "";  //虚拟桌号
    private String str_param = "";
    private int param2 = 1;
    /**
     * Null by default; fastjson leaves null-valued properties out of its output by default, so no
     * map key is sent until setMap is called.
     */
    private MapBean map = null;


    /**
     * dish_price is also null until set and so is absent from the JSON; box_id, being an int, is
     * always sent, as 0 when unset.
     */
    private String dish_price;
    private int box_id;

    /**
     * The no-argument form skips the queue-number check; it runs only if setParam is called
     * afterwards.
     */
    public CartInfoRequest(){
        setToken();
    }

    public CartInfoRequest(int _param){
        param = _param;
        // Example: if the stored value is 9, new CartInfoRequest(9) copies the current queue
        // number, while new CartInfoRequest(5) leaves queue_num at "".
        if (param == SPUtil.getCurentXuNiTabble()){ //使用虚拟桌号才需要设置 queue_num
            setQueue_num(MainApplication.getQueue_num());
        }
        setToken();
    }

    public String getDish_price() {
        return dish_price;
    }

    public void setDish_price(String dish_price) {
        this.dish_price = dish_price;
    }

    public int getBox_id() {
        return box_id;
    }

    public void setBox_id(int box_id) {
        this.box_id = box_id;
    }

    public String getStr_param() {
        return str_param;
    }

    public void setStr_param(String str_param) {
        this.str_param = str_param;
    }

    public int getParam2() {
        return param2;
    }

    public void setParam2(int param2) {
        this.param2 = param2;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public String getQueue_num() {
        return queue_num;
    }

    public void setQueue_num(String queue_num) {
        this.queue_num = queue_num;
    }

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
        // A non-matching value does not clear queue_num, so a queue number copied by an earlier
        // matching call is still sent.
        if (param == SPUtil.getCurentXuNiTabble()){ //使用虚拟桌号才需要设置 queue_num
            setQueue_num(MainApplication.getQueue_num());
        }
    }


    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }


    /**
     * Sent inside map; taste_set starts as an empty list and is always serialized, whereas
     * dish_additional, optional_detail and dish_chosen_notes start null and are omitted until set.
     */
    public static class MapBean implements Serializable {
        private String spec_detail = "";
        private String charactor_set = "";
        private List<TasteItem> taste_set = new ArrayList<>();
        private List<DishAdditionalBean> dish_additional = null;
        private String dish_remark = "";
        private List<OptionalDishBean> optional_detail;
        private List<NoteItemBean> dish_chosen_notes;

        public List<NoteItemBean> getDish_chosen_notes() {
            return dish_chosen_notes;
        }

        public void setDish_chosen_notes(List<NoteItemBean> dish_chosen_notes) {
            this.dish_chosen_notes = dish_chosen_notes;
        }

        public String getDish_remark() {
            return dish_remark;
        }

        public void setDish_remark(String dish_remark) {
            this.dish_remark = dish_remark;
        }

        public String getSpec_detail() {
            return spec_detail;
        }

        public void setSpec_detail(String spec_detail) {
            this.spec_detail = spec_detail;
        }

        public String getCharactor_set() {
            return charactor_set;
        }

        public void setCharactor_set(String charactor_set) {
            this.charactor_set = charactor_set;
        }

        public List<DishAdditionalBean> getDish_additional() {
            return dish_additional;
        }

        public void setDish_additional(List<DishAdditionalBean> dish_additional) {
            this.dish_additional = dish_additional;
        }

        public List<OptionalDishBean> getOptional_detail() {
            return optional_detail;
        }

        public void setOptional_detail(List<OptionalDishBean> optional_detail) {
            this.optional_detail = optional_detail;
        }

        public List<TasteItem> getTaste_set() {
            return taste_set;
        }

        public void setTaste_set(List<TasteItem> taste_set) {
            this.taste_set = taste_set;
        }

    }
}
