package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.Dict;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;

import java.util.List;

/**
 * The pay types the app knows by id, and the texts shown for payments and take-away orders.
 */
public enum PayType {
    PAYTYPE_Cash(28, R.string.cash_payment, null),
    PAYTYPE_MemberCard(36, R.string.pay_member_card, null),
    PAYTYPE_TouchNGo(46, 0, "Touch 'nGO"),
    PAYTYPE_Boost(47, 0, "Boost"),
    PAYTYPE_MCash(50, 0, "MCash"),
    PAYTYPE_UnionPay(51, 0, "UnionPay"),
    PAYTYPE_Grabpay(70, 0, "Grabpay"),
    PAYTYPE_MaybankQRPay(71, 0, "Maybank QRPay"),
    PAYTYPE_Credit(112, R.string.util_pay_credit, null);

    private final int type;
    private final int nameRes;
    private final String name;

    PayType(int type, int nameRes, String name) {
        this.type = type;
        this.nameRes = nameRes;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    /**
     * The name in the app's language.
     */
    public String getName() {
        return nameRes != 0 ? LanguageUtils.getResStr(nameRes) : name;
    }

    /**
     * The known pay type with that id, or null.
     */
    public static PayType valueOfType(int type) {
        for (PayType payType : values()) {
            if (payType.type == type) {
                return payType;
            }
        }
        return null;
    }

    /**
     * The name of a known pay type; for any other id the name the server sent ("" when none).
     */
    public static String getPayTypeName(int type, String serverName) {
        PayType payType = valueOfType(type);
        return payType != null ? payType.getName() : StringUtils.getStringText(serverName);
    }

    /**
     * How a take-away order was paid.
     */
    public static String getDlyPayTypeStr(int payType) {
        return getPayTypeName(payType, "");
    }

    /**
     * The time a take-away order is due, as "31 Jan 18:05".
     */
    public static String getDlyTime(String deliveryTime) {
        return TimeUtils.longDateWithTime2EnglishTimeNoYear(deliveryTime);
    }

    /**
     * The delivery service's name from the running-service dictionary.
     */
    public static String getDlyType(String deliveryType) {
        List<Dict> services = SPUtil.getDictByKey("KEY_DICT_RUNNING_SERVICE");
        if (services != null) {
            for (Dict dict : services) {
                if (StringUtils.getStringText(deliveryType).equals(String.valueOf(dict.getId()))) {
                    return StringUtils.getStringText(dict.getName());
                }
            }
        }
        return "";
    }

    /**
     * The customer as "name (Mr)" or "name (Ms)"; sex "0" is male.
     */
    public static String getCustomer(String name, String sex) {
        int sexRes = "0".equals(sex) ? R.string.sex_man : R.string.sex_woman;
        return String.format("%s (%s)", StringUtils.getStringText(name), LanguageUtils.getResStr(sexRes));
    }

    /**
     * The waiter who took the take-away order, "-" when none.
     */
    public static String getTaker(String waiterName) {
        return StringUtils.getStringLine(waiterName);
    }

    /**
     * The refunded amount; an order without a refund amount was refunded in full.
     */
    public static String refundPrice(float refundPrice, float totalPrice) {
        return StringUtils.formatMoneyNoPreWithRegx(refundPrice > 0 ? refundPrice : totalPrice);
    }

    /**
     * Whether the merchant's copy of a take-away bill is printed: it goes with the payment
     * receipts (print setting 3) to the Wi-Fi printers.
     */
    public static boolean isMerchantBill() {
        return SPUtil.getPrintSetting(3);
    }
}
