/*
 * Groups a list of dishes and one promotion page under a numbered group. The getters hand back the
 * stored list and object themselves, not copies, so changes made through them show in this
 * instance.
 */
package com.alvolio.waiter.net.response;

import java.util.List;

/**
 * The cart's dishes of one menu group, with the group's names and promotions.
 */
public class CategoryResponse {

    /**
     * dish_second_type defaults to 0 when unset; sortName and sortNameEn are two independent name
     * fields for the same group.
     */
    private int dish_second_type;
    private String sortName;
    private String sortNameEn;
    /**
     * Null until setDishBeanList is called, so callers that iterate it must check for null first.
     */
    private List<DishBean> dishBeanList;
    private PromotionPageBean promotionPageBean;

    public int getDish_second_type() {
        return dish_second_type;
    }

    public void setDish_second_type(int dish_second_type) {
        this.dish_second_type = dish_second_type;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortNameEn() {
        return sortNameEn;
    }

    public void setSortNameEn(String sortNameEn) {
        this.sortNameEn = sortNameEn;
    }

    public List<DishBean> getDishBeanList() {
        return dishBeanList;
    }

    public void setDishBeanList(List<DishBean> dishBeanList) {
        this.dishBeanList = dishBeanList;
    }

    public PromotionPageBean getPromotionPageBean() {
        return promotionPageBean;
    }

    public void setPromotionPageBean(PromotionPageBean promotionPageBean) {
        this.promotionPageBean = promotionPageBean;
    }
}
