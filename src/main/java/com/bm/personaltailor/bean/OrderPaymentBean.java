package com.bm.personaltailor.bean;

public class OrderPaymentBean {

	public String picUrl;// 图片
	public String phoneOrderNumber;// 订单编号
	public String phoneName;// 手机名称
	public String phoneTitle;// 手机标题
	public String phoneNumber;// 购买数量
	public String phonePrice;// 购买价格
	public String isCancelOrder;// 是否可取消
	public String phonetype;// 1 待支付定金，2待支付尾款 3 待发货 4 已发货（待收获） 5 已完成 6 已取消
	// 1：待支付
	// 2：待支付
	// 3：待发货（已支付后才有此状态）
	// 4：已发货
	// 5：已签收交易完成
	// 6: 已取消
	public int listViewCount;// 商品子项个数

	/**
	 * Arguments are not in field order: phoneTitle precedes phoneName and phoneOrderNumber comes
	 * fifth. listViewCount is the only int.
	 */
	public OrderPaymentBean(String picUrl, String phoneTitle,
			String phoneName, String phoneNumber, String phoneOrderNumber,
			String phonePrice, String phonetype, String isCancelOrder,
			int listViewCount) {
		super();
		this.picUrl = picUrl;
		this.phoneOrderNumber = phoneOrderNumber;
		this.phoneName = phoneName;
		this.phoneTitle = phoneTitle;
		this.phoneNumber = phoneNumber;
		this.phonePrice = phonePrice;
		this.phonetype = phonetype;
		this.isCancelOrder = isCancelOrder;
		this.listViewCount = listViewCount;
	}
}
