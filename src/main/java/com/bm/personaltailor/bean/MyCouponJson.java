/*
 * Request body pairing a user id with a coupon status, such as 1 in the sample.
 */
package com.bm.personaltailor.bean;

public class MyCouponJson {

    /**
     * Status : 1
     */

    public String UserId;
    public String Status;

    public MyCouponJson(String userId, String status) {
        UserId = userId;
        Status = status;
    }
}
