package com.bm.personaltailor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the MyOrderList reply. Built by hand from the JSON by the order fragments and
 * passed to the order screens as the Serializable extra "bean". Field names follow the JSON keys.
 */
public class OrderListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<OrderItemListBean> itemlist;
    public String OrderNo;
    public String OrderStatus;// 订单状态 (the adapter switches on it)
    public String TotalGoods;
    public String TotalAmount;

    public OrderListBean(List<OrderItemListBean> itemList, String orderNo, String orderStatus,
                         String totalGoods, String totalAmount) {
        itemlist = itemList;
        OrderNo = orderNo;
        OrderStatus = orderStatus;
        TotalGoods = totalGoods;
        TotalAmount = totalAmount;
    }

    public List<OrderItemListBean> getOrderItemList() {
        return itemlist;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }
}
