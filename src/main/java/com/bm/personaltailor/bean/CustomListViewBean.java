package com.bm.personaltailor.bean;

/**
 * 商品订制 品牌点击后的 listView
 * 参数 分页 第几页 每页显示多少个
 * 返回参数 ProductName 商品名称 , DiscountPrice 折扣价格(售价), MarkPrice 商品吊牌价格, PhotoURL    商品图片url
 * ProductId 商品id
 */
public class CustomListViewBean {

    /**
     * Prices are strings as received, so any sum or comparison needs parsing first.
     */
    public String productid;// 商品id

    public String productname;

    public String discountprice;

    public String markprice;

    public String photourl;

    public String userid;

    public String goodid;

    public CustomListViewBean() {
    }

    /**
     * photourl is the second argument. Neither constructor sets userid.
     */
    public CustomListViewBean(String productid, String photourl, String productname, String discountprice, String markprice, String goodid) {
        this.productid = productid;
        this.photourl = photourl;
        this.productname = productname;
        this.discountprice = discountprice;
        this.markprice = markprice;
        this.goodid = goodid;
    }


}
