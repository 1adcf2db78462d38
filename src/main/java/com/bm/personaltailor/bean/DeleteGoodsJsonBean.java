/*
 * Identifies one good to delete for a given user.
 */
package com.bm.personaltailor.bean;

/**
 * 删除商品
 */
public class DeleteGoodsJsonBean {



    public String UserId; // * 用户Id
    public String GoodId; // * 购买商品Id


    /**
     * Takes the user id first, then the good id.
     */
    public DeleteGoodsJsonBean(String userId,String goodsId){
      this.GoodId=goodsId;
      this.UserId=userId;
    }


}
