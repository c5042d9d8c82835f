package com.alvolio.waiter.util;

import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.net.response.DishAdditionalBean;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishListResponse;
import com.alvolio.waiter.net.response.TasteItem;
import com.alvolio.waiter.net.response.TasteSonItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grouping and ordering of dish and table lists, and resetting a dish's choices.
 */
public class ListUtil {

    /**
     * The key of the group of promotional dishes.
     */
    private static final int PROMOTION_GROUP = -1;

    /**
     * Groups an order's dishes for display: promotional dishes (promotion range 1) first, then by
     * second-level category in the order they appear. Every dish is marked with whether the
     * member price applies.
     */
    public static Map<Integer, List<DishBean>> groupOrderDishList(List<DishBean> dishes, boolean useMember) {
        return group(dishes, useMember);
    }

    /**
     * Groups the cart's dishes the same way as groupOrderDishList.
     */
    public static Map<Integer, List<DishBean>> groupList(List<DishBean> dishes, boolean useMember) {
        return group(dishes, useMember);
    }

    private static Map<Integer, List<DishBean>> group(List<DishBean> dishes, boolean useMember) {
        Map<Integer, List<DishBean>> groups = new LinkedHashMap<>();
        List<DishBean> promotions = new ArrayList<>();
        for (DishBean dish : dishes) {
            dish.setUseMember(useMember);
            if (dish.isCuxiao() && dish.getPromotion_range() == 1) {
                promotions.add(dish);
            }
        }
        if (!promotions.isEmpty()) {
            groups.put(PROMOTION_GROUP, promotions);
        }
        for (DishBean dish : dishes) {
            if (dish.isCuxiao() && dish.getPromotion_range() == 1) {
                continue;
            }
            List<DishBean> group = groups.get(dish.getDish_second_type());
            if (group == null) {
                group = new ArrayList<>();
                groups.put(dish.getDish_second_type(), group);
            }
            group.add(dish);
        }
        return groups;
    }

    /**
     * A copy of the tables in which, without order synergy, the signed-in waiter's tables come
     * first (other waiters' tables cannot be served then); otherwise the order is kept.
     */
    public static List<Tables> reSortTableList(List<Tables> tables, boolean isOrderSynergy) {
        List<Tables> sorted = new ArrayList<>();
        if (isOrderSynergy) {
            sorted.addAll(tables);
            return sorted;
        }
        List<Tables> others = new ArrayList<>();
        for (Tables table : tables) {
            if (ViewShowUtils.isCurentWaiter(table.getWaiter_id())) {
                sorted.add(table);
            } else {
                others.add(table);
            }
        }
        sorted.addAll(others);
        return sorted;
    }

    /**
     * Moves sold-out dishes (sell_state "0") to the end of their category, keeping the order
     * otherwise.
     */
    public static void reSortDishList(List<DishListResponse> categories) {
        for (DishListResponse category : categories) {
            List<DishBean> dishes = category.getDishSimpleVOS();
            if (dishes == null || dishes.isEmpty()) {
                continue;
            }
            List<DishBean> soldOut = new ArrayList<>();
            List<DishBean> onSale = new ArrayList<>();
            for (DishBean dish : dishes) {
                if ("0".equals(dish.getSell_state())) {
                    soldOut.add(dish);
                } else {
                    onSale.add(dish);
                }
            }
            dishes.clear();
            dishes.addAll(onSale);
            dishes.addAll(soldOut);
        }
    }

    /**
     * Unchecks every taste option.
     */
    public static void resetTaste(List<TasteItem> tastes) {
        for (TasteItem taste : tastes) {
            if (taste.getTaste_List() != null) {
                for (TasteSonItem option : taste.getTaste_List()) {
                    option.setChecked(false);
                }
            }
        }
    }

    /**
     * Sets every add-on's count back to 0.
     */
    public static void resetAddtional(List<DishAdditionalBean> additionals) {
        for (DishAdditionalBean additional : additionals) {
            additional.setAdt_num(0);
        }
    }
}
