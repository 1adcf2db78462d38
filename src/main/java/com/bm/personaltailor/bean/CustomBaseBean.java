/*
 * Pairs a product id with an optional category id, for requests that need either one or both.
 */
package com.bm.personaltailor.bean;

/**
 * 商品订制 首页 品牌
 */
public class CustomBaseBean {//

    /**
     * productid : 商品id
     * categoryid : 分类id
     */


    public String productid;
    public String categoryid;


    public CustomBaseBean(String categoryid, String productid) {
        this.categoryid = categoryid;
        this.productid = productid;
    }

    /**
     * Leaves categoryid null, for requests keyed by product alone.
     */
    public CustomBaseBean(String productid) {
        this.productid = productid;
    }


}
