/*
 * Holds an order number and its refund remark as two public string fields.
 */
package com.bm.personaltailor.adapter;

public class RefundOrderBean {
    public String OrderNo;
    public String RefundRemark;
}
