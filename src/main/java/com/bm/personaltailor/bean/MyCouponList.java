/*
 * Wrapper whose listtable holds the MyCouponBean entries.
 */
package com.bm.personaltailor.bean;

import java.util.List;

public class MyCouponList {
    public List<MyCouponBean> listtable;
}
