/*
 * Wraps a list of MyAccountDetail entries in the field named detail.
 */
package com.bm.personaltailor.bean;

import java.util.List;

public class MyAccountDetailLists {
    public List<MyAccountDetail> detail;

}
