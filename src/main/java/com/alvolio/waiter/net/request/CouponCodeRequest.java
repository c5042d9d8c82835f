/*
 * Pairs a coupon code with an order id and serializes both to JSON in toString; the only
 * constructor takes both values and then calls setToken.
 */
package com.alvolio.waiter.net.request;

import com.alibaba.fastjson.JSON;

public class CouponCodeRequest extends BaseRequest {

    /**
     * coupon_code : 37640030
     * token :
     * order_id : H540020181207002
     */

    private String coupon_code;
    private String order_id;

    /**
     * Null arguments are stored as given, and fastjson then leaves that key out of the output.
     */
    public CouponCodeRequest(String _coupon_code,String _order_id){
        this.coupon_code = _coupon_code;
        this.order_id = _order_id;
        setToken();
    }
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
