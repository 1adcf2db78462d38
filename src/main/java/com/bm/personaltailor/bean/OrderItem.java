/*
 * One line of an order, sent inside OrderRequest.orderitem, in which every value, quantity and
 * prices included, is text. The sample shows one item of size M with both list and adjusted price
 * at 108.0000.
 */
package com.bm.personaltailor.bean;

public class OrderItem {

    /**
     * ProductId : 03B7C008-E16A-62DA-1A24-4BF6AD29AB9C
     * Size : M
     * GoodId : AFC70F14-76D5-F4C5-615F-9C99D2B31E07
     * Quantity : 1
     * ItemListPrice : 108.0000
     * ItemAdjustedPrice : 108.0000
     */

    public String ProductId;
    public String Size;
    public String GoodId;
    public String Quantity;
    public String ItemListPrice;
    public String ItemAdjustedPrice;

    public OrderItem(String productId, String size, String goodId, String quantity, String itemListPrice, String itemAdjustedPrice) {
        ProductId = productId;
        Size = size;
        GoodId = goodId;
        Quantity = quantity;
        ItemListPrice = itemListPrice;
        ItemAdjustedPrice = itemAdjustedPrice;
    }
}
