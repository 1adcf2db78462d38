package com.bm.personaltailor.bean;

/**
 * 本地购物车 获取本地购物车数据使用的Bean
 * 	"GoodId": "1101",             // 商品Id
 * "Quantity": "1",             // 购买数量
 * "UserId": "",                       // 用户ID
 * "DateTime": "2016-05-06",      //
 * "Size": "155, 65A"        // 尺寸
 * "ShopCardId": "1"
 */
public class BrowseLateralBean {

    /*
       GoodId 商品Id
     Quantity 购买数量
      UserId 用户ID
      DateTime 购买时间
      Size 商品尺寸
      ShopCardId 本地购物车ID
    */
    public String GoodId;

    public String Quantity;

    public String UserId;

    public String DateTime;

    public String Size;

    public String Type; /* 类型*/

    public String ShopCardId; /* 本地购物车ID*/


    /**
     * Arguments run in alphabetical order, not field order: dateTime first, userId last. All seven
     * are Strings, so a swapped call still compiles.
     */
    public BrowseLateralBean(String dateTime, String goodId, String quantity, String shopCardId, String size, String type, String userId) {
        this.DateTime = dateTime;
        this.GoodId = goodId;
        this.Quantity = quantity;
        this.ShopCardId = shopCardId;
        this.Size = size;
        this.Type = type;
        this.UserId = userId;
    }
}
