package com.alvolio.waiter.util;

import com.alibaba.fastjson.JSON;
import com.alvolio.waiter.base.bean.SpecailBean;
import com.alvolio.waiter.net.response.DishBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Texts and surcharges of an ordered dish.
 */
public class DishFormatUtils {

    /**
     * The chosen spec of a multi-spec dish (weight_spec "2"), e.g. "Large"; "" for other dishes.
     */
    public static String getSpecial(DishBean dish) {
        String specDetail = StringUtils.getStringText(dish.getSpec_detail());
        if (!"2".equals(dish.getWeight_spec()) || StringUtils.isEmpty(specDetail)) {
            return "";
        }
        List<SpecailBean> specs = JSON.parseArray(specDetail, SpecailBean.class);
        if (specs == null || specs.isEmpty()) {
            return "";
        }
        return StringUtils.getStringText(specs.get(0).getSpec_unit());
    }

    /**
     * What was chosen with the dish, joined with ", ": spec, attributes, add-ons as "name x2"
     * and the remark. "" when nothing was chosen.
     */
    public static String getDesc(DishBean dish) {
        List<String> parts = new ArrayList<>();
        addPart(parts, getSpecial(dish));
        addPart(parts, dish.getCharactor_set());
        if (dish.getAdtNameMap() instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) dish.getAdtNameMap()).entrySet()) {
                addPart(parts, entry.getKey() + " x" + entry.getValue());
            }
        }
        addPart(parts, dish.getDish_remark());
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(part);
        }
        return sb.toString();
    }

    private static void addPart(List<String> parts, String part) {
        if (StringUtils.isNotEmpty(part) && StringUtils.isNotEmpty(part.trim())) {
            parts.add(part.trim());
        }
    }

    /**
     * What one portion costs on top of the dish price: the given add-on and taste surcharge plus
     * the packing box when the dish is packed to take away.
     */
    public static float getBoxAddtionalPrice(DishBean dish, float additionalPrice) {
        float boxPrice = dish.getIs_take_out() == 1 ? dish.getBox_price_one() : 0f;
        return additionalPrice + boxPrice;
    }
}
