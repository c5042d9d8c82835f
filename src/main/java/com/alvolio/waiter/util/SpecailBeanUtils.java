package com.alvolio.waiter.util;

import com.alibaba.fastjson.JSON;
import com.alvolio.waiter.base.bean.SpecailBean;

import java.util.List;

/**
 * Reads the spec chosen for a cart dish.
 */
public class SpecailBeanUtils {

    /**
     * Parses the chosen spec: a JSON object, or the first of a JSON array. Null when empty.
     */
    public static SpecailBean getSpecialBeanByStr(String spec) {
        if (StringUtils.isEmpty(spec)) {
            return null;
        }
        String json = spec.trim();
        if (json.startsWith("[")) {
            List<SpecailBean> specs = JSON.parseArray(json, SpecailBean.class);
            return specs == null || specs.isEmpty() ? null : specs.get(0);
        }
        return JSON.parseObject(json, SpecailBean.class);
    }
}
