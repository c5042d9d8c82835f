package com.alvolio.waiter.util;

import com.alvolio.waiter.base.bean.Dict;

import java.util.List;

/**
 * Looks up names in the dictionaries SPUtil keeps.
 */
public class DictUtils {

    /**
     * The dish tag dictionary's key in SPUtil.
     */
    private static final String KEY_DICT_DISH_TAG = "KEY_DICT_DISH_TAG";

    private static DictUtils instance;

    public static synchronized DictUtils getInstance() {
        if (instance == null) {
            instance = new DictUtils();
        }
        return instance;
    }

    /**
     * The name of the dish tag with that id (e.g. "New", "Chef's pick"); "" when unknown.
     */
    public String getDishTagById(String tagId) {
        List<Dict> tags = SPUtil.getDictByKey(KEY_DICT_DISH_TAG);
        if (tags != null) {
            for (Dict tag : tags) {
                if (String.valueOf(tag.getId()).equals(tagId)) {
                    return StringUtils.getStringText(tag.getName());
                }
            }
        }
        return "";
    }
}
