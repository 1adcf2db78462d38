package com.bm.personaltailor.bean;

import java.io.Serializable;

/**
 * One goods line of an order in the MyOrderList reply (inside "itemlist"). Built by hand from the
 * JSON by the order fragments; travels inside OrderListBean as the Serializable extra "bean".
 * Field names follow the JSON keys.
 */
public class OrderItemListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String GoodId;
    public String goodurl;// 商品图片
    public String GoodName;
    public String Quantity;
    public String ProductName;
    public String ItemListPrice;
    public String ItemAdjustedPrice;// 实付单价

    public OrderItemListBean(String goodId, String goodurl, String goodName, String quantity,
                             String productName, String itemListPrice, String itemAdjustedPrice) {
        GoodId = goodId;
        this.goodurl = goodurl;
        GoodName = goodName;
        Quantity = quantity;
        ProductName = productName;
        ItemListPrice = itemListPrice;
        ItemAdjustedPrice = itemAdjustedPrice;
    }

    public String getGoodId() {
        return GoodId;
    }

    public String getGoodUrl() {
        return goodurl;
    }

    public String getGoodName() {
        return GoodName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getItemAdjustedPrice() {
        return ItemAdjustedPrice;
    }
}
