package com.bm.personaltailor.bean;

/**
 * 添加购物车
 * "GoodId": "1101", //商品Id
 * "Quantity": "1",  //购买数量
 * "UserId": "1434468956",  //用户Id
 * "Size": "155, 65A"  //商品尺寸
 */

public class AddShoppingCarBean {

    public String GoodId;
    public String Quantity;
    public String UserId;
    public String Size;  //商品尺寸

    /**
     * Every value is a string, including Quantity, so a count is passed as text such as "1".
     */
    public AddShoppingCarBean(String goodId, String quantity, String userId, String size) {
        this.GoodId = goodId;
        this.Quantity = quantity;
        this.UserId = userId;
        this.Size = size;
    }
}
