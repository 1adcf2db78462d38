/*
 * Body of an order submission: user id, address id, remark, freight, total, coupon code and value,
 * plus the list of OrderItem lines. All money amounts are text with four decimal places in the
 * sample.
 */
package com.bm.personaltailor.bean;

import java.util.List;

public class OrderRequest {

    /**
     * Remark : 测试备注s信息1114222
     * Freight : 50.0000
     * OrderTotal : 158.0000
     * CouponCode : 20170405042948-85805739-bo7v
     * CouponValue : 1.0000
     * orderitem : [{"ProductId":"03B7C008-E16A-62DA-1A24-4BF6AD29AB9C","Size":"M","GoodId":"AFC70F14-76D5-F4C5-615F-9C99D2B31E07","Quantity":"1","ItemListPrice":"108.0000","ItemAdjustedPrice":"108.0000"}]
     */

    public String UserId;
    public String AdressId;
    public String Remark;
    public String Freight;
    /**
     * In the sample, OrderTotal 158.0000 equals the single item's 108.0000 plus Freight 50.0000.
     */
    public String OrderTotal;
    public String CouponCode;
    public String CouponValue;
    /**
     * The constructor stores the list reference itself, so later changes to that list show up in
     * this request.
     */
    public List<OrderItem> orderitem;

    public OrderRequest(String userId, String adressId, String remark, String freight, String orderTotal, String couponCode, String couponValue, List<OrderItem> orderitem) {
        UserId = userId;
        this.AdressId = adressId;
        Remark = remark;
        Freight = freight;
        OrderTotal = orderTotal;
        CouponCode = couponCode;
        CouponValue = couponValue;
        this.orderitem = orderitem;
    }
}
