/*
 * Request body pairing a user id with an order total held as text, such as 2926.7300 in the
 * sample.
 */
package com.bm.personaltailor.bean;

public class IsCouponjsonBean {
    /**
     * OrderTotalMoney : 2926.7300
     */

    public String UserId;
    public String OrderTotalMoney;

    public IsCouponjsonBean(String userId, String orderTotalMoney) {
        UserId = userId;
        OrderTotalMoney = orderTotalMoney;
    }
}
