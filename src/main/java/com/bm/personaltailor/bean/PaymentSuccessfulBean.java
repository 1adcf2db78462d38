/*
 * Display data for one purchased item: picture, phone type, case, package info and price, all
 * Strings set by the constructor.
 */
package com.bm.personaltailor.bean;

public class PaymentSuccessfulBean {
    public String picUrl;// 商品图片
    public String phoneType;// 手机类型
    public String phoneCase;// 手机外壳颜色
    public String jsonName;// 包裹信息
    /**
     * The price is text and must be parsed before any arithmetic.
     */
    public String phonePrice;// 商品价格

    public PaymentSuccessfulBean(String picUrl, String phoneType,
                                 String phoneCase, String jsonName, String phonePrice) {
        super();
        this.picUrl = picUrl;
        this.phoneType = phoneType;
        this.phoneCase = phoneCase;
        this.jsonName = jsonName;
        this.phonePrice = phonePrice;
    }
}
