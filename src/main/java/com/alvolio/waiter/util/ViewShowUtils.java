package com.alvolio.waiter.util;

import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.WaiterInfoResponse;
import com.ficat.easyble.BleDevice;
import com.ficat.easyble.BleManager;

/**
 * Which actions and views to offer, from the department's settings (SPUtil's business info),
 * the waiter's own settings and permissions, and the connected devices. Flags are "1" when on.
 */
public class ViewShowUtils {

    private static boolean isOn(String flag) {
        return "1".equals(flag);
    }

    private static BussinessResponse bussiness() {
        BussinessResponse bussiness = SPUtil.getBussinessInfo();
        return bussiness != null ? bussiness : new BussinessResponse();
    }

    private static WaiterInfoResponse waiterInfo() {
        WaiterInfoResponse waiterInfo = SPUtil.getWaiterInfo();
        return waiterInfo != null ? waiterInfo : new WaiterInfoResponse();
    }

    // ---- scanned orders ----

    /**
     * Scanned orders wait for a waiter to accept them.
     */
    public static boolean isScan() {
        return isOn(bussiness().getScan_accept());
    }

    /**
     * Accepted scanned orders are printed (make list) by the waiter's app.
     */
    public static boolean isPrint() {
        return isOn(bussiness().getScan_print());
    }

    public static boolean isScanAndPrint() {
        return isScan() && isPrint();
    }

    /**
     * Scanned orders go to the kitchen without accepting or printing.
     */
    public static boolean isNotScanPrint() {
        return !isScan() && !isPrint();
    }

    /**
     * Second rounds of a scanned order (add-ons to it) also wait to be accepted.
     */
    public static boolean isScanSecond() {
        return isOn(bussiness().getScan_second());
    }

    /**
     * Waiters may serve each other's tables.
     */
    public static boolean isOrderSynergy() {
        return isOn(bussiness().getOrder_synergy());
    }

    /**
     * The table waits to order (status 3) with an order already on it: a customer's own order,
     * to be taken in from the messages. A table the waiter opened waits with a cart only.
     */
    public static boolean isOrderPre(Tables tables) {
        return tables.getTable_status() == 3 && StringUtils.isNotEmpty(tables.getOrder_id_show());
    }

    /**
     * The waiter id is the signed-in waiter's.
     */
    public static boolean isCurentWaiter(int waiterId) {
        LoginResponse loginInfo = SPUtil.getLoginInfo();
        return loginInfo != null && loginInfo.getWaiter_info() != null
                && loginInfo.getWaiter_info().getId() == waiterId;
    }

    // ---- department features ----

    /**
     * The department takes delivery (take-away) orders.
     */
    public static boolean showDelivery() {
        return isOn(bussiness().getIs_delivery());
    }

    /**
     * Members can top up a stored balance.
     */
    public static boolean isVipCharge() {
        return isOn(bussiness().getVip_charge());
    }

    /**
     * Member-card payments are confirmed by scanning the card or an SMS code.
     */
    public static boolean isMemberPay() {
        return isOn(bussiness().getMember_pay_verify());
    }

    /**
     * Waiters may give dishes for free.
     */
    public static boolean showManualGive() {
        return isOn(bussiness().getManual_give());
    }

    /**
     * Waiters may change a dish's price.
     */
    public static boolean showManualDiscount() {
        return isOn(bussiness().getManual_discount());
    }

    // ---- the waiter's permissions ----

    public static boolean showVipCharge() {
        return SPUtil.getPermissions(RoleEnums.ROLE_WAITER_MEMBER_RECHARGE.getKey());
    }

    public static boolean showAddEditMember() {
        return SPUtil.getPermissions(RoleEnums.ROLE_WAITER_MEMBER_ADD_MODIFY.getKey());
    }

    public static boolean showDelDongjieMember() {
        return SPUtil.getPermissions(RoleEnums.ROLE_WAITER_MEMBER_DELETE_FROZEN.getKey());
    }

    // ---- the waiter's printing settings ----

    /**
     * The make list prints by itself when an order is placed.
     */
    public static boolean showPrintMakeAuto() {
        return isOn(waiterInfo().getPrint_make());
    }

    /**
     * The cancelled dishes print by itself when an order is withdrawn.
     */
    public static boolean showPrintBackAuto() {
        return isOn(waiterInfo().getWithdraw_print());
    }

    /**
     * The built-in printer is on and prints receipt type 1 (make list), 2 (reminder) or 3
     * (returned dishes).
     */
    public static boolean showPrintInner(int type) {
        WaiterInfoResponse waiterInfo = waiterInfo();
        return isOn(waiterInfo.getInner_print())
                && StringUtils.getStringText(waiterInfo.getInner_print_content()).contains(String.valueOf(type));
    }

    // ---- devices ----

    /**
     * The saved Bluetooth cash-drawer box is connected.
     */
    public static boolean hasConnectBloothBox() {
        BleDevice device = SPUtil.getBlooth();
        return device != null && StringUtils.isNotEmpty(device.address)
                && BleManager.getInstance().isConnected(device.address);
    }
}
