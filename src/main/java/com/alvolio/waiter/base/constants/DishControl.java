package com.alvolio.waiter.base.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts of the dishes in the current cart, which the menu shows on its dishes and categories.
 * Dish counts are keyed "dishId_boxId", promotion counts by their longer key
 * "dishId_promotionId_flag_detailId_boxId" (both kept in getDishNum), group counts by category.
 * getDishKey maps a dish key to its cart key. A missing count reads as 0.
 */
public class DishControl {

    private final Map<String, Integer> dishNum = new HashMap<>();
    private final Map<String, Integer> dishGroupNum = new HashMap<>();
    private final Map<String, String> dishKey = new HashMap<>();

    public int getDish(String key) {
        return count(dishNum, key);
    }

    public void putDish(String key, int num) {
        dishNum.put(key, num);
    }

    public int getCuxiaoDish(String key) {
        return count(dishNum, key);
    }

    public void putCuxiaoDish(String key, int num) {
        dishNum.put(key, num);
    }

    public int getGroupDish(String key) {
        return count(dishGroupNum, key);
    }

    public void putGroupDish(String key, int num) {
        dishGroupNum.put(key, num);
    }

    public void putDishKey(String key, String cartKey) {
        dishKey.put(key, cartKey);
    }

    public Map<String, Integer> getDishNum() {
        return dishNum;
    }

    public Map<String, Integer> getDishGroupNum() {
        return dishGroupNum;
    }

    public Map<String, String> getDishKey() {
        return dishKey;
    }

    private static int count(Map<String, Integer> counts, String key) {
        Integer num = counts.get(key);
        return num == null ? 0 : num;
    }
}
