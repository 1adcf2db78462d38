/*
 * Five Strings set by the constructor; the field notes give phoneCaseType, newPrice and oldPrice a
 * second meaning while an item is in production.
 */
package com.bm.personaltailor.bean;

public class ShopListViewBean {

	public String imaId;// 图片
	public String name;// 手机名称
	public String phoneCaseType;// 手机类型或制作中
	public String newPrice;// 价格或已制作时显示的第几步 定制
	public String oldPrice;// 已制作过的图片的数量可点击去查看

	public ShopListViewBean(String imaId, String name, String phoneCaseType,
			String newPrice, String oldPrice) {
		super();
		this.imaId = imaId;
		this.name = name;
		this.phoneCaseType = phoneCaseType;
		this.newPrice = newPrice;
		this.oldPrice = oldPrice;
	}

	
}
