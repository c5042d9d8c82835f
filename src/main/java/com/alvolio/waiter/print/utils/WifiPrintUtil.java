package com.alvolio.waiter.print.utils;

import com.alibaba.fastjson.JSON;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.WifiPrintBackListener;
import com.alvolio.waiter.interfaces.WifiPrintCallBackListener;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.BackDishResponse;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network printing: the server prints on the store's Wi-Fi printers. Each print is a request
 * through HttpUtil under the print operation's name; the screen's HUD shows while it runs. The
 * result goes back to the listener: code &gt; 0 printed, otherwise failed with msg (a request that
 * does not reach the server reports code 0 with the time-out text). Kitchen prints answer with the
 * cart keys of the dishes they printed.
 */
public class WifiPrintUtil {

    private static final String TAG = "WifiPrintUtil";

    private static WifiPrintUtil instance;

    public static synchronized WifiPrintUtil getInstance() {
        if (instance == null) {
            instance = new WifiPrintUtil();
        }
        return instance;
    }

    /**
     * Sends params (which carry the token) to the print operation methodName, e.g. "printShift".
     */
    public void printWifiOrder(BaseVcActivity activity, String methodName, Map<String, ?> params,
                               WifiPrintBackListener listener) {
        HttpUtil.sendRequest(params, methodName, new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                activity.showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                listener.onBack(obj);
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, methodName + ": " + e);
                onComplete();
                listener.onBack(failed(activity));
            }

            @Override
            public void onComplete() {
                activity.hideHUD();
            }
        });
    }

    /**
     * 打印制作清单 (kitchen make list) of an open order. type "" prints the dishes not printed
     * yet, "1" prints them all again.
     */
    public void printMakeList(BaseVcActivity activity, String type, OrderDetailResponse order,
                              WifiPrintCallBackListener listener) {
        Map<String, Object> params = orderParams(order.getDep_id(), order.getOrder_id_show(), order.getTable_id());
        params.put("type", type);
        printKitchen(activity, "printMakeList", params, listener);
    }

    /**
     * 打印制作清单 of a completed order (type "2").
     */
    public void printMakeList(BaseVcActivity activity, String type, CompleteOrderDetailResponse order,
                              WifiPrintCallBackListener listener) {
        Map<String, Object> params = orderParams(order.getDep_id(), order.getOrder_id_show(), order.getTable_id());
        params.put("type", type);
        printKitchen(activity, "printMakeList", params, listener);
    }

    /**
     * 退菜单: the dish taken back (its count and reason as returned) and the server's answer to
     * the take-back.
     */
    public void printBackDishList(BaseVcActivity activity, OrderDetailResponse order, DishBean dish,
                                  BackDishResponse backDishResponse, WifiPrintCallBackListener listener) {
        Map<String, Object> params = orderParams(order.getDep_id(), order.getOrder_id_show(), order.getTable_id());
        params.put("dish", JSON.toJSONString(dish));
        params.put("data", JSON.toJSONString(backDishResponse));
        printKitchen(activity, "printBackDishList", params, listener);
    }

    /**
     * 催菜单 for one dish of the order.
     */
    public void printReminderDishList(BaseVcActivity activity, OrderDetailResponse order, DishBean dish,
                                      WifiPrintCallBackListener listener) {
        Map<String, Object> params = orderParams(order.getDep_id(), order.getOrder_id_show(), order.getTable_id());
        params.put("dish", JSON.toJSONString(dish));
        printKitchen(activity, "printReminderDishList", params, listener);
    }

    private Map<String, Object> orderParams(Object depId, Object orderIdShow, Object tableId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dep_id", depId);
        params.put("order_id_show", orderIdShow);
        params.put("table_id", tableId);
        params.put("token", SPUtil.getToken());
        return params;
    }

    private void printKitchen(BaseVcActivity activity, String methodName, Map<String, Object> params,
                              WifiPrintCallBackListener listener) {
        HttpUtil.sendRequest(params, methodName, new BaseVpObserver<BaseObj<List<String>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                activity.showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<String>> obj) {
                listener.onBack(obj);
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, methodName + ": " + e);
                onComplete();
                listener.onBack(failed(activity));
            }

            @Override
            public void onComplete() {
                activity.hideHUD();
            }
        });
    }

    /**
     * The result reported when the request did not reach the server.
     */
    private static <T> BaseObj<T> failed(BaseVcActivity activity) {
        BaseObj<T> obj = new BaseObj<>();
        obj.setCode(0);
        obj.setMsg(activity.getString(R.string.util_net_time_out));
        return obj;
    }
}
