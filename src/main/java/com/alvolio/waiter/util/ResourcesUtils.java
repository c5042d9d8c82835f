/*
 * Maps a pay type id to its icon resource. The id goes through PayType.valueOfType, and a switch
 * picks a drawable or mipmap for each listed type.
 */
package com.alvolio.waiter.util;

import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.PayType;

/**
 * Icons of the pay types.
 */
public class ResourcesUtils {

    /**
     * The icon of a pay type id; the generic scan icon for ids without their own.
     */
    public static int getPayTypeIconById(int id) {
        PayType payType = PayType.valueOfType(id);
        // This check has to come before the switch, because switching on a null enum throws
        // NullPointerException.
        if (payType == null) {
            return R.mipmap.icon_type_scan_gray;
        }
        switch (payType) {
            case PAYTYPE_Cash:
                return R.mipmap.xianjin;
            case PAYTYPE_TouchNGo:
                return R.drawable.util_pay_touchngo;
            case PAYTYPE_Boost:
                return R.drawable.util_pay_boost;
            case PAYTYPE_MCash:
                return R.drawable.util_pay_mcash;
            case PAYTYPE_UnionPay:
                return R.drawable.util_pay_unionpay;
            case PAYTYPE_Grabpay:
                return R.drawable.util_pay_grabpay;
            case PAYTYPE_MaybankQRPay:
                return R.drawable.util_pay_maybank;
            // Any PayType without its own case above gets the same generic icon as an unknown id.
            default:
                return R.mipmap.icon_type_scan_gray;
        }
    }
}
