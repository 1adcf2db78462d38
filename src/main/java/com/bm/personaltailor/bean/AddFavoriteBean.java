/*
 * Models a favourite entry linking a user to a good, with an optional remark and numeric id. Two
 * constructors cover the add case (user and good only) and the full record.
 */
package com.bm.personaltailor.bean;

/**
 * 添加 收藏
 */
public class AddFavoriteBean {

    private int FavoriteId;
    private String GoodId;
    private String Remark;
    private String UserId;

    /**
     * Leaves FavoriteId at 0 and Remark null; note the argument order is user first, then good.
     */
    public AddFavoriteBean(String userId, String goodId) {
        UserId = userId;
        GoodId = goodId;
    }

    /**
     * Full form with all four fields; the argument order here differs from the two-argument
     * constructor.
     */
    public AddFavoriteBean(int favoriteId, String goodId, String remark, String userId) {
        FavoriteId = favoriteId;
        GoodId = goodId;
        Remark = remark;
        UserId = userId;
    }

    public int getFavoriteId() {
        return FavoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        FavoriteId = favoriteId;
    }

    public String getGoodId() {
        return GoodId;
    }

    public void setGoodId(String goodId) {
        GoodId = goodId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        return "AddFavoriteBean{" +
                "FavoriteId=" + FavoriteId +
                ", GoodId='" + GoodId + '\'' +
                ", Remark='" + Remark + '\'' +
                ", UserId='" + UserId + '\'' +
                '}';
    }
}
