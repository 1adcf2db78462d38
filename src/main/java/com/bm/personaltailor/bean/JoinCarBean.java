package com.bm.personaltailor.bean;

//加入购物车
public class JoinCarBean {
	/**
	 * No constructor; callers set each field, and every value, Quantity included, is a string.
	 */
	public String UserId;// 用户ID
	public String Type;// 更新类型（0：默认、1：加/减计数、2：加/减尺码）
	public String ShopCardId;// 购物车ID
	public String GoodId;// 商品ID
	public String Size;// 尺码
	public String Quantity;// 数量
}
