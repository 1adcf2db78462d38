/*
 * One class serves two roles. As a request, the constructor fills only UserID and the paging pair.
 * As an entry in MyAccountDetailLists, the account fields such as amount, old and new value and
 * remark stay null until they are assigned.
 */
package com.bm.personaltailor.bean;

public class MyAccountDetail {
    public String UserID;
    public String intPageIndex;
    public String  intPageSize;

    public String  AcountDetailId;
    public String AccountType;
    public String Amount;
    public String	RefItemNo;
    public String OccTime;
    public String CRDR_iden;
    public String OldValue;
    public String NewValue;
    public String Remark;

    public MyAccountDetail(String UserID, String intPageIndex, String intPageSize) {
        this.UserID = UserID;
        this.intPageIndex = intPageIndex;
        this.intPageSize = intPageSize;
    }
}
