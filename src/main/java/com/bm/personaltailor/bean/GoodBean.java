/*
 * Holds one work (作品) shown for sale, with its price strings, preview image and designer data.
 * Three constructors fill different subsets of fields, and any field not passed stays null. The
 * no-argument constructor leaves every field null, so its fields must be assigned afterward.
 */
package com.bm.personaltailor.bean;

//商品详情
public class GoodBean {

	public String productName;//定制产品名称
	public String productId;//产品Id
	public String goodId;// 作品id
	public String title;// 作品标题
	public String current_price;// 价格
	/**
	 * The selection flag is a String, not a boolean.
	 */
	public String isChecked;//是否被选中
	public String original_price;// 原价
	public String headUrl;// 作品头像
	public String designerName;// 设计师名称
	public String picUrl;// 作品预览图

	/**
	 * Leaves productName, productId, isChecked, headUrl and designerName null.
	 */
	public GoodBean(String goodId, String picUrl, String title,
					String current_price, String original_price) {
		super();
		this.goodId = goodId;
		this.picUrl = picUrl;
		this.title = title;
		this.current_price = current_price;
		this.original_price = original_price;
	}

	/**
	 * The parameter ProductId is stored in productId; this is the only constructor that sets
	 * productName and productId.
	 */
	public GoodBean(String productName ,String ProductId ,String headUrl,String designerName, String picUrl ,String title,
					String current_price, String original_price,String isChecked ,String goodId
					) {
		super();
		this.productName = productName;
		this.productId = ProductId;
		this.headUrl = headUrl;
		this.designerName = designerName;
		this.picUrl = picUrl;
		this.title = title;
		this.current_price = current_price;
		this.original_price = original_price;
		this.isChecked = isChecked;
		this.goodId = goodId;
	}

	/**
	 * Same as the ten-argument constructor without productName and productId, which stay null.
	 */
	public GoodBean(String headUrl,String designerName, String picUrl ,String title,
					String current_price, String original_price,String isChecked ,String goodId
					) {
		super();
		this.headUrl = headUrl;
		this.designerName = designerName;
		this.picUrl = picUrl;
		this.title = title;
		this.current_price = current_price;
		this.original_price = original_price;
		this.isChecked = isChecked;
		this.goodId = goodId;
	}
	public GoodBean() {
	}


	/**
	 * productName and productId are left out of this string.
	 */
	@Override
	public String toString() {
		return "GoodBean{" +
				"headUrl='" + headUrl + '\'' +
				", designerName='" + designerName + '\'' +
				", picUrl='" + picUrl + '\'' +
				", goodId='" + goodId + '\'' +
				", title='" + title + '\'' +
				", isChecked='" + isChecked + '\'' +
				", current_price='" + current_price + '\'' +
				", original_price='" + original_price + '\'' +
				'}';
	}
}
