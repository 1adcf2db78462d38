/*
 * Request body for a paged order query: the constructor fills all four public fields, and toString
 * prints them, quoting only the two String ones.
 */
package com.bm.personaltailor.bean;

public class GetOrderListBean {
    /**
     * intPageIndex : 1
     * intPageSize : 10
     * Status : 1
     */

    public int intPageIndex;
    /**
     * Pairs with intPageIndex; the sample above asks for page 1 with 10 items per page.
     */
    public int intPageSize;
    public String UserId;
    public String Status;

    public GetOrderListBean(int intPageIndex, int intPageSize, String userId, String status) {
        this.intPageIndex = intPageIndex;
        this.intPageSize = intPageSize;
        UserId = userId;
        Status = status;
    }

    @Override
    public String toString() {
        return "GetOrderListBean{" +
                "intPageIndex=" + intPageIndex +
                ", intPageSize=" + intPageSize +
                ", UserId='" + UserId + '\'' +
                ", Status='" + Status + '\'' +
                '}';
    }
}
