/*
 * One ordered product line: picture, information text, count and price, all Strings set by the
 * constructor.
 */
package com.bm.personaltailor.bean;

public class ShopOrderBean {

	public String picUrl;// 商品图片
	public String productInformation;// 商品信息
	public String productNumber;// 商品数量
	public String productPrice;// 商品价格

	public ShopOrderBean(String picUrl, String productInformation,
						 String productNumber, String productPrice) {
		super();
		this.picUrl = picUrl;
		this.productInformation = productInformation;
		this.productNumber = productNumber;
		this.productPrice = productPrice;
	}
}
