/*
 * Request body carrying a good id and a user id; the constructor sets both public fields.
 */
package com.bm.personaltailor.bean;

public class GoodDetailsjson {
    /**
     * goodid : 根据商品id获取商品对应的产品
     * userid : 登录账号
     */

    public String goodid;
    public String userid;

    public GoodDetailsjson(String goodid, String userid) {
        this.goodid = goodid;
        this.userid = userid;
    }
}
