/*
 * String codes for message types; each value is the constant name without its MESSAGETYPE_ prefix,
 * so MESSAGETYPE_CHECKOUT is "CHECKOUT". MESSAGETYPE_SERVICE_BELL equals
 * MessageSettingEnums.SERVICE_BELL.getKey().
 */
package com.alvolio.waiter.interfaces;

public interface MessageType {
    String MESSAGETYPE_SERVICE_BELL = "SERVICE_BELL"; // 服务铃
    String MESSAGETYPE_PRINT_ERROR = "PRINT_ERROR"; // 打印失败
    String MESSAGETYPE_SAFE_KEY = "SAFE_KEY"; // 风险密钥
    String MESSAGETYPE_CHECKOUT = "CHECKOUT"; // 结账单
    String MESSAGETYPE_PRE_PAY = "PRE_PAY";
    String MESSAGETYPE_AFTER_PAY = "AFTER_PAY";  // 支付成功
    String MESSAGETYPE_STORE_PAY = "STORE_PAY";  // 门店收款
    String MESSAGETYPE_NOTIFY = "NOTIFY";
    String MESSAGETYPE_ORDERING = "ORDERING";
}
