/*
 * One coupon: its ids, value, condition value and date range, all as text.
 */
package com.bm.personaltailor.bean;

public class MyCouponBean {
    public String Id;
    public String CouponId;
    public String CouponValue;
    public String ConditionValue;
    public String BeginDate;
    public String EndDate;
}
