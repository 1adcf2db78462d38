/*
 * Request for one page of a good's comments. Page index and size are ints, so they default to 0
 * when not set.
 */
package com.bm.personaltailor.bean;

/**
 * 获取商品评论
 */
public class GetCommentListBean {
    /**
     * Page position in the comment list; the value is stored as given, with no range check.
     */
    private int intPageIndex;
    private int intPageSize;
    private String GoodId;

    /**
     * Takes page index, then page size, then good id.
     */
    public GetCommentListBean(int intPageIndex, int intPageSize, String goodId) {
        this.intPageIndex=intPageIndex;
        this.intPageSize=intPageSize;
        this.GoodId=goodId;
    }

    public int getIntPageIndex() {
        return intPageIndex;
    }

    public void setIntPageIndex(int intPageIndex) {
        this.intPageIndex = intPageIndex;
    }

    public int getIntPageSize() {
        return intPageSize;
    }

    public void setIntPageSize(int intPageSize) {
        this.intPageSize = intPageSize;
    }

    public String getGoodId() {
        return GoodId;
    }

    public void setGoodId(String goodId) {
        GoodId = goodId;
    }

    @Override
    public String toString() {
        return "GetCommentListBean{" +
                "intPageIndex=" + intPageIndex +
                ", intPageSize=" + intPageSize +
                ", GoodId='" + GoodId + '\'' +
                '}';
    }



}
