package com.alvolio.waiter.net.request;

/**
 * Charges a customer's payment code: the amount, the scanned code, the order, the device (ieme)
 * and a label of who charged it.
 */
public class TransferRequest extends BaseRequest {

    private String amount;
    private String qrcode;
    private String order_id;
    private String ieme;
    private String oper_type;

    public TransferRequest(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getIeme() {
        return ieme;
    }

    public void setIeme(String ieme) {
        this.ieme = ieme;
    }

    public String getOper_type() {
        return oper_type;
    }

    public void setOper_type(String oper_type) {
        this.oper_type = oper_type;
    }
}
