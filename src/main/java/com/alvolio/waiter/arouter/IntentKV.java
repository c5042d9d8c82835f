/*
 * Keys for passing values between screens through intents and bundles, so the code that puts a
 * value and the code that reads it share one constant instead of two literals. Each value is the
 * same text as its constant name, so every key is distinct. Changing a value breaks any reader
 * that still uses the old text.
 */
package com.alvolio.waiter.arouter;

// K = 表示是intent和bundle传值时的key，否则就是普通变量
public interface IntentKV {
    String K_TASTE_LIST = "K_TASTE_LIST";
    String K_POINT_LIST = "K_POINT_LIST";
    String K_CREDIT_DATA = "K_CREDIT_DATA";
    String K_DISCOUNT_DATA = "K_DISCOUNT_DATA";
    String K_CURENT_SHIFT_DETAIL = "K_CURENT_SHIFT_DETAIL";
    String K_SELECT_DISH_IDS_LIST = "K_SELECT_DISH_IDS_LIST";
    String K_SELECT_DISH_IDS_OTHER_LIST = "K_SELECT_DISH_IDS_OTHER_LIST";
    String K_CURENT_BACK_MONEY_REASON = "K_CURENT_BACK_MONEY_REASON";
    String K_CURENT_BACK_MONEY_REASON_ID = "K_CURENT_BACK_MONEY_REASON_ID";
    String K_CURENT_BACK_MONEY_AMOUNT = "K_CURENT_BACK_MONEY_AMOUNT";
    String K_CURENT_BACK_MONEY_TYPE = "K_CURENT_BACK_MONEY_TYPE";
    String K_OCR_MENU_LIST = "K_OCR_MENU_LIST";
    String K_MEMBER_RECHARGE_AMOUNT = "K_MEMBER_RECHARGE_AMOUNT";
    String K_IS_MEMBER_RECHARGE = "K_IS_MEMBER_RECHARGE";
    String K_OEDER_DETAIL = "K_OEDER_DETAIL";
    String K_CURENT_PRINT = "K_CURENT_PRINT";
    String K_CODE = "K_CODE";
    String K_IS_SHOW_MEAL = "K_IS_SHOW_MEAL";
    String K_WEB_TITLE = "K_WEB_TITLE";
    String K_CURENT_TYPE = "K_CURENT_TYPE";
    String K_CURENT_TITLE = "K_CURENT_TITLE";
    String K_CURENT_DEPT_ID = "K_CURENT_DEPT_ID";
    String K_CURENT_DEPT_POSITION = "K_CURENT_DEPT_POSITION";
    String K_CURENT_TASTE = "K_CURENT_TASTE";
    String K_CURENT_VIP_NUM = "K_CURENT_VIP_NUM";
    String K_CURENT_SHOW_TAKEAWAY_REASON = "K_CURENT_SHOW_TAKEAWAY_REASON";
    String K_CURENT_MEMBER_INFO = "K_CURENT_MEMBER_INFO";
    String K_IS_FROM_SELECT_MEAL = "K_IS_FROM_SELECT_MEAL";
    String K_MATTER_EDIT = "K_MATTER_EDIT";
    String K_SETEDITEXT_TITLE = "K_SETEDITEXT_TITLE";
    String K_SETED_FLAG = "K_SETED_FLAG";
    String K_CURENT_BACK_MONEY_SUCCESS = "K_CURENT_BACK_MONEY_SUCCESS";
    /**
     * RouterCenter.toMainActivity(int) stores a view id under this key as an int extra, so the
     * receiving side must read it as an int under this same constant.
     */
    String K_TAB_CHECKED = "K_TAB_CHECKED";

    String K_SELECT_DISH_LIST = "K_SELECT_DISH_LIST";
    String K_SETPOINTDISH_LIST = "K_SETPOINTDISH_LIST";
    String K_SCALE_IMAGE_LIST = "K_SCALE_IMAGE_LIST";
    String K_CURENT_BALANCE = "K_CURENT_BALANCE";
    String K_ORDER_TYPE = "K_ORDER_TYPE";
    String K_CURENT_DISH = "K_CURENT_DISH";
    String K_SHOW_SELECT_TYPE = "K_SHOW_SELECT_TYPE";
    String K_ORDER_DATA = "K_ORDER_DATA";
    String K_PAY_TYPE_LIST = "K_PAY_TYPE_LIST";
    String K_IS_CHANGE_ORDER = "K_IS_CHANGE_ORDER";
    String K_IS_SPEC = "K_IS_SPEC";
    String K_IS_PRINT = "K_IS_PRINT";
    String K_IS_TAKE_AWARY = "K_IS_TAKE_AWARY";
    String K_IS_SHOW_BOX = "K_IS_SHOW_BOX";
    String K_SELECT_TABLE = "K_SELECT_TABLE";
    /**
     * These five keys carry plain strings with no fixed meaning here, so sender and receiver must
     * agree on what each slot holds for a given route.
     */
    String K_STR1 = "K_STR1";
    String K_STR2 = "K_STR2";
    String K_STR3 = "K_STR3";
    String K_STR4 = "K_STR4";
    String K_STR5 = "K_STR5";
    String K_FACE_TYPE = "K_FACE_TYPE";
    String K_FACE_NAME = "K_FACE_NAME";
    String K_ORDER_ID = "K_ORDER_ID";

}
