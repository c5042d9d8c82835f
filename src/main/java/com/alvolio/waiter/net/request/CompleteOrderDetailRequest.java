package com.alvolio.waiter.net.request;

/**
 * Asks for one finished order by its shown id.
 */
public class CompleteOrderDetailRequest extends BaseRequest {

    private String order_id_show;

    public CompleteOrderDetailRequest(String order_id_show) {
        this.order_id_show = order_id_show;
    }

    public String getOrder_id_show() {
        return order_id_show;
    }

    public void setOrder_id_show(String order_id_show) {
        this.order_id_show = order_id_show;
    }
}
