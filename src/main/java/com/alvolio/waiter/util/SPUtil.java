package com.alvolio.waiter.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alvolio.waiter.base.bean.Dict;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.bean.MemberLevel;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.h5config.H5Url;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.ReceiveTipsSettingResponse;
import com.alvolio.waiter.net.response.SupportDep;
import com.alvolio.waiter.net.response.WaiterInfoResponse;
import com.ficat.easyble.BleDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's SharedPreferences store: server address, session (token, login and waiter info,
 * permissions), the current department, table, member and cart totals, device settings and the
 * saved accounts. Beans are kept as JSON (fastjson). Every method without a Context uses the
 * application's.
 */
public class SPUtil {

    private static final String SP_NAME = "waiter_config";

    /**
     * Used only while no server address is stored.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_BASE_H5_URL = "base_h5_url";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_WAITER_INFO = "waiter_info";
    private static final String KEY_BUSSINESS_INFO = "bussiness_info";
    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_DICT_BEAN = "dict_bean";
    private static final String KEY_CURENT_DEPT = "curent_dept";
    private static final String KEY_CURENT_TABLE = "curent_table";
    private static final String KEY_XUNI_TABLE = "curent_xuni_table";
    private static final String KEY_CLEAR_CURENT_TABLE = "clear_curent_table";
    private static final String KEY_CLEAR_QUEEN_NUM = "clear_queen_num";
    private static final String KEY_TAKEAWAY = "takeaway";
    private static final String KEY_CURENT_MEMBER = "curent_member";
    private static final String KEY_MEMBER_LEVEL = "member_level";
    private static final String KEY_SUPPORT_DEP = "support_dep";
    private static final String KEY_SHOP_CART_NUM = "shop_cart_num";
    private static final String KEY_SHOP_CART_PRICE = "shop_cart_price";
    private static final String KEY_SHOP_CART_ORIGINAL_PRICE = "shop_cart_original_price";
    private static final String KEY_SHOP_CART_MEMBER_PRICE = "shop_cart_member_price";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_CHANGE_LANGUAGE = "change_language";
    private static final String KEY_DISCONNECT_SERVICE = "disconnect_service";
    private static final String KEY_VOICE_BROADCAST = "voice_broadcast";
    private static final String KEY_REPETE_NOTIFY = "repete_notify";
    private static final String KEY_RECEIVE_TIPS = "receive_tips";
    private static final String KEY_BLOOTH = "blooth";
    private static final String KEY_ACCOUNT_LIST = "account_list";
    private static final String KEY_SAVE_PASS = "save_pass";
    private static final String KEY_SAVE_PASS_VALUE = "save_pass_value_";
    private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";
    private static final String KEY_CUSTOM = "custom_";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(BaseApplication.getAppContext());
    }

    private static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    private static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    private static void putString(String key, String value) {
        putString(BaseApplication.getAppContext(), key, value);
    }

    /**
     * Stores a bean as JSON; null removes the key.
     */
    private static void putBean(Context context, String key, Object bean) {
        if (bean == null) {
            sp(context).edit().remove(key).apply();
        } else {
            putString(context, key, JSON.toJSONString(bean));
        }
    }

    private static <T> T getBean(String key, Class<T> clazz) {
        String json = getString(key, null);
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, clazz);
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    private static <T> List<T> getList(String key, Class<T> clazz) {
        String json = getString(key, null);
        List<T> list = null;
        if (StringUtils.isNotEmpty(json)) {
            list = JSON.parseArray(json, clazz);
        }
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * Wipes every stored value.
     */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    // ---- server address ----

    public static String getBaseUrl() {
        return getString(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    public static void setBaseUrl(String baseUrl) {
        putString(KEY_BASE_URL, baseUrl);
    }

    /**
     * The root of the web pages; H5Url's address until one is stored.
     */
    public static String getBaseH5Url() {
        return getString(KEY_BASE_H5_URL, H5Url.BASE_URL);
    }

    /**
     * Stores the web root and rebuilds H5Url's page addresses from it.
     */
    public static void setBaseH5Url(String baseH5Url) {
        putString(KEY_BASE_H5_URL, baseH5Url);
        H5Url.setBaseUrl(baseH5Url);
    }

    // ---- session ----

    public static String getToken() {
        return getString(KEY_TOKEN, "");
    }

    public static void setToken(Context context, String token) {
        putString(context, KEY_TOKEN, token);
    }

    public static String getPushToken() {
        return getString(KEY_PUSH_TOKEN, "");
    }

    public static void setPushToken(Context context, String pushToken) {
        putString(context, KEY_PUSH_TOKEN, pushToken);
    }

    public static LoginResponse getLoginInfo() {
        return getBean(KEY_LOGIN_INFO, LoginResponse.class);
    }

    public static void setLoginInfo(Context context, LoginResponse loginInfo) {
        putBean(context, KEY_LOGIN_INFO, loginInfo);
    }

    public static WaiterInfoResponse getWaiterInfo() {
        return getBean(KEY_WAITER_INFO, WaiterInfoResponse.class);
    }

    public static void setWaiterInfo(WaiterInfoResponse waiterInfo) {
        putBean(BaseApplication.getAppContext(), KEY_WAITER_INFO, waiterInfo);
    }

    /**
     * The current department's business settings.
     */
    public static BussinessResponse getBussinessInfo() {
        return getBean(KEY_BUSSINESS_INFO, BussinessResponse.class);
    }

    public static void setBussinessInfo(BussinessResponse bussinessInfo) {
        putBean(BaseApplication.getAppContext(), KEY_BUSSINESS_INFO, bussinessInfo);
    }

    /**
     * True when the signed-in waiter holds the role key (a RoleEnums key).
     */
    public static boolean getPermissions(String roleKey) {
        return getList(KEY_PERMISSIONS, String.class).contains(roleKey);
    }

    /**
     * Stores the role keys the signed-in waiter holds.
     */
    public static void setPermissions(List<String> roleKeys) {
        putBean(BaseApplication.getAppContext(), KEY_PERMISSIONS, roleKeys);
    }

    /**
     * True when receipt type printType (1 customer slip, 2 shift, 3 payment, 4 daily report,
     * 5 refund, 6 member recharge, 7 pre-bill, 8 credit repayment) goes to a Wi-Fi printer
     * through the server (the department's business info lists the kinds its Wi-Fi printers
     * print); false means the built-in printer.
     */
    public static boolean getPrintSetting(int printType) {
        BussinessResponse bussinessInfo = getBussinessInfo();
        String types = bussinessInfo == null ? "" : StringUtils.getStringText(bussinessInfo.getPrint_setting());
        return StringUtils.isNotEmpty(types)
                && Arrays.asList(types.split(",")).contains(String.valueOf(printType));
    }

    // ---- dictionaries ----

    public static DictBean getDictBean() {
        return getBean(KEY_DICT_BEAN, DictBean.class);
    }

    public static void setDictBean(DictBean dictBean) {
        putBean(BaseApplication.getAppContext(), KEY_DICT_BEAN, dictBean);
    }

    /**
     * A dictionary list stored under its own key, e.g. "KEY_DICT_CANCEL_ORDER_REASON"; null when
     * none is stored.
     */
    public static List<Dict> getDictByKey(String key) {
        String json = getString(key, null);
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseArray(json, Dict.class);
    }

    public static void setDictByKey(String key, List<Dict> dictList) {
        putBean(BaseApplication.getAppContext(), key, dictList);
    }

    // ---- department, table, member ----

    public static LoginResponse.WaiterInfoBean.DeptList getCurentDept() {
        return getBean(KEY_CURENT_DEPT, LoginResponse.WaiterInfoBean.DeptList.class);
    }

    public static void setCurentDept(LoginResponse.WaiterInfoBean.DeptList dept) {
        putBean(BaseApplication.getAppContext(), KEY_CURENT_DEPT, dept);
    }

    public static Tables getCurentTabble() {
        return getBean(KEY_CURENT_TABLE, Tables.class);
    }

    /**
     * Null forgets the current table.
     */
    public static void setCurentTabble(Context context, Tables tables) {
        putBean(context, KEY_CURENT_TABLE, tables);
    }

    /**
     * The id of the department's virtual table (used for counter and queue orders), or -1.
     */
    public static int getCurentXuNiTabble() {
        return sp().getInt(KEY_XUNI_TABLE, -1);
    }

    /**
     * "true" or "false": whether the current table is to be dropped.
     */
    public static String getClearCurentTable() {
        return getString(KEY_CLEAR_CURENT_TABLE, "false");
    }

    public static void setClearCurentTable(Context context, String clear) {
        putString(context, KEY_CLEAR_CURENT_TABLE, clear);
    }

    /**
     * "true" or "false": whether the queue number is to be dropped.
     */
    public static void setClearQueenNum(Context context, String clear) {
        putString(context, KEY_CLEAR_QUEEN_NUM, clear);
    }

    /**
     * 0 after an order is opened at a table, -1 after a take-away order.
     */
    public static void setTakeaway(int takeaway) {
        sp().edit().putInt(KEY_TAKEAWAY, takeaway).apply();
    }

    public static MemberItem getCurentMember() {
        return getBean(KEY_CURENT_MEMBER, MemberItem.class);
    }

    public static void setCurentMember(MemberItem member) {
        putBean(BaseApplication.getAppContext(), KEY_CURENT_MEMBER, member);
    }

    public static List<MemberLevel> getMemberLevel() {
        return getList(KEY_MEMBER_LEVEL, MemberLevel.class);
    }

    public static void setMemberLevel(List<MemberLevel> levels) {
        putBean(BaseApplication.getAppContext(), KEY_MEMBER_LEVEL, levels);
    }

    public static List<SupportDep> getSupportDep() {
        return getList(KEY_SUPPORT_DEP, SupportDep.class);
    }

    public static void setSupportDep(List<SupportDep> deps) {
        putBean(BaseApplication.getAppContext(), KEY_SUPPORT_DEP, deps);
    }

    // ---- shopping cart ----

    public static int getShopCartNum() {
        return sp().getInt(KEY_SHOP_CART_NUM, 0);
    }

    public static void setShopCartNum(Context context, int num) {
        sp(context).edit().putInt(KEY_SHOP_CART_NUM, num).apply();
    }

    public static float getShopCartPrice() {
        return sp().getFloat(KEY_SHOP_CART_PRICE, 0f);
    }

    public static void setShopCartPrice(Context context, float price) {
        sp(context).edit().putFloat(KEY_SHOP_CART_PRICE, price).apply();
    }

    public static float getShopCartOriginalPrice() {
        return sp().getFloat(KEY_SHOP_CART_ORIGINAL_PRICE, 0f);
    }

    public static void setShopCartOriginalPrice(Context context, float price) {
        sp(context).edit().putFloat(KEY_SHOP_CART_ORIGINAL_PRICE, price).apply();
    }

    public static void setShopCartMemberPrice(Context context, float price) {
        sp(context).edit().putFloat(KEY_SHOP_CART_MEMBER_PRICE, price).apply();
    }

    // ---- language ----

    /**
     * The language code: "en" (default), "zh" or "ms".
     */
    public static String getLocaleStr() {
        return getString(KEY_LOCALE, "en");
    }

    public static Locale getLocale() {
        String localeStr = getLocaleStr();
        if ("zh".equals(localeStr)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return new Locale(localeStr);
    }

    public static void setLocale(Context context, String localeStr) {
        putString(context, KEY_LOCALE, localeStr);
    }

    /**
     * Set when the language was just changed and the app restarts.
     */
    public static void setChangeLanguage(boolean changed) {
        sp().edit().putBoolean(KEY_CHANGE_LANGUAGE, changed).apply();
    }

    public static void setDisconnectService(Context context, boolean disconnect) {
        sp(context).edit().putBoolean(KEY_DISCONNECT_SERVICE, disconnect).apply();
    }

    // ---- device and message settings ----

    public static boolean getVoiceBroadcast() {
        return sp().getBoolean(KEY_VOICE_BROADCAST, false);
    }

    public static void setVoiceBroadcast(boolean on) {
        sp().edit().putBoolean(KEY_VOICE_BROADCAST, on).apply();
    }

    /**
     * Whether unhandled messages keep notifying; on by default.
     */
    public static boolean getIsRepeteNotify(Context context) {
        return sp(context).getBoolean(KEY_REPETE_NOTIFY, true);
    }

    public static void setIsRepeteNotify(Context context, boolean repete) {
        sp(context).edit().putBoolean(KEY_REPETE_NOTIFY, repete).apply();
    }

    /**
     * A message-type switch (MessageSettingEnums key); on by default.
     */
    public static boolean getCustomKey(String key) {
        return sp().getBoolean(KEY_CUSTOM + key, true);
    }

    public static void setCustomKey(String key, boolean value) {
        sp().edit().putBoolean(KEY_CUSTOM + key, value).apply();
    }

    public static ReceiveTipsSettingResponse getReceiveTips() {
        return getBean(KEY_RECEIVE_TIPS, ReceiveTipsSettingResponse.class);
    }

    public static void setReceiveTips(Context context, ReceiveTipsSettingResponse tips) {
        putBean(context, KEY_RECEIVE_TIPS, tips);
    }

    /**
     * The Bluetooth cash-drawer box last connected.
     */
    public static BleDevice getBlooth() {
        return getBean(KEY_BLOOTH, BleDevice.class);
    }

    public static void setBlooth(BleDevice device) {
        putBean(BaseApplication.getAppContext(), KEY_BLOOTH, device);
    }

    public static void setKeyBoardHeight(Context context, int height) {
        sp(context).edit().putInt(KEY_KEYBOARD_HEIGHT, height).apply();
    }

    // ---- saved accounts ----

    /**
     * Accounts signed in before, latest first; empty when none.
     */
    public static List<String> getAccountList() {
        return getList(KEY_ACCOUNT_LIST, String.class);
    }

    public static void setAccountList(Context context, List<String> accountList) {
        putBean(context, KEY_ACCOUNT_LIST, accountList);
    }

    public static boolean getSavePass() {
        return sp().getBoolean(KEY_SAVE_PASS, false);
    }

    public static void setSavePass(boolean savePass) {
        sp().edit().putBoolean(KEY_SAVE_PASS, savePass).apply();
    }

    /**
     * The password saved for an account, "" when none.
     */
    public static String getSavePassValue(String account) {
        return getString(KEY_SAVE_PASS_VALUE + account, "");
    }

    public static void setSavePassValue(String account, String password) {
        putString(KEY_SAVE_PASS_VALUE + account, password);
    }
}
