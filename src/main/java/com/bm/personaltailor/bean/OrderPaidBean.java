/*
 * Display data for one order item, in which every value, count and both prices included, is a
 * String. The nine-argument constructor fills all fields in declaration order. The empty
 * constructor leaves each field null so that they can be set afterward.
 */
package com.bm.personaltailor.bean;

public class OrderPaidBean {

	public String picUrl;// 商品图片
	public String phone_title;// 手机定制名称
	public String phone_case_type;// 手机类型
	public String phone_color;// 手机颜色
	public String phone_num;// 数量
	public String phone_status;// 状态：待支付，待付尾款、已完成
	public String phone_old_price;// 没有优惠前的价格
	public String phone_new_price;// 优惠后的价格

	public String phone_remind;// 提醒

	public OrderPaidBean(String picUrl, String phone_title,
			String phone_case_type, String phone_color, String phone_num,
			String phone_status, String phone_old_price, String phone_new_price,
			String phone_remind) {
		super();
		this.picUrl = picUrl;
		this.phone_title = phone_title;
		this.phone_case_type = phone_case_type;
		this.phone_color = phone_color;
		this.phone_num = phone_num;
		this.phone_status = phone_status;
		this.phone_old_price = phone_old_price;
		this.phone_new_price = phone_new_price;
		this.phone_remind = phone_remind;
	}

	public OrderPaidBean() {
	}
}
