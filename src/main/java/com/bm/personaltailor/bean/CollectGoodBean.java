/*
 * Serves both as a paged request for a user's favourites and as the shape of one returned
 * favourite item, so only some fields are set in either role.
 */
package com.bm.personaltailor.bean;

/**
 * 收藏夹列表
 */
public class CollectGoodBean {
    public String intPageIndex; // 起始页 true

    public String UserID;
    public String intPageSize; // 每页条数 true
	public String GoodUrl;
	public String Remark;
	public String GoodName;
	public String FavoriteId;
	public String GoodId;
    /**
     * Fills only the request fields; the good's url, remark, name, favourite id and good id stay
     * null. Page index and size are kept as strings.
     */
    public CollectGoodBean(String userID,String intPageIndex,String intPageSize) {
        this.UserID = userID;
        this.intPageIndex =intPageIndex;
        this.intPageSize =intPageSize;

    }
//"GoodUrl"://商品图片
//        "Remark":"",
//        "GoodName“：//商品名称
//        "FavoriteId": //数字标识
//        "GoodId"；//商品id
}
