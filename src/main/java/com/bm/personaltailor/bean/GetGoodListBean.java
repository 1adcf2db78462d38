/*
 * General request for product lists, built in one of two shapes: by name for the product-line and
 * zone pages, or by three category levels plus a product id. Fields the chosen constructor does
 * not set stay null for strings and 0 for the page numbers. The no-argument form leaves everything
 * unset for filling through the setters.
 */
package com.bm.personaltailor.bean;

/**
 * 商品列表通用Bean
 * productName：商品名称；//商线页面 intPageIndex：页索引 intPageSize： 每页记录数 UserId： 用户id
 * CategoryId1 一级分类和三级分类 CategoryId2 , CategoryId3 , ProductId
 */
public class GetGoodListBean {
	private String productName;//商品名称；
	/**
	 * Page position, set by both argument constructors.
	 */
	private int intPageIndex; // 页索引 
	/**
	 * Number of records per page.
	 */
	private int intPageSize;// true 记录数
	private String CategoryId1;// 一级分类
	private String CategoryId2;// 二级分类
	private String CategoryId3;// 三级分类
	private String ProductId; // 商品分类 字符串
	private String UserId;// 用户id String

	// 无参构造方法 备用
	public GetGoodListBean() {
	}

	/**
	 * 商线页面，专区
	 */
	public GetGoodListBean(String productName, int intPageSize, int intPageIndex, String userId) {
		// Unlike the category constructor, this one takes page size before page index, so calls
		// such as (name, 10, 1, user) mean size 10 and page 1; the category ids and ProductId stay
		// null.
		super();
		this.productName = productName;
		this.intPageSize = intPageSize;
		this.UserId = userId;
		this.intPageIndex = intPageIndex;
	}


	/**
	 * 商品分类
	 */
	public GetGoodListBean(String categoryId1, String categoryId2, String categoryId3, String productId, int intPageIndex, int intPageSize, String userId) {
		// Takes page index before page size and leaves productName null.
		super();
		this.CategoryId1 = categoryId1;
		this.CategoryId2 = categoryId2;
		this.CategoryId3 = categoryId3;
		this.ProductId = productId;
		this.intPageIndex = intPageIndex;
		this.intPageSize = intPageSize;
		this.UserId = userId;
	}

	public String getCategoryId1() {
		return CategoryId1;
	}

	public void setCategoryId1(String categoryId1) {
		CategoryId1 = categoryId1;
	}

	public String getCategoryId2() {
		return CategoryId2;
	}

	public void setCategoryId2(String categoryId2) {
		CategoryId2 = categoryId2;
	}

	public String getCategoryId3() {
		return CategoryId3;
	}

	public void setCategoryId3(String categoryId3) {
		CategoryId3 = categoryId3;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public int getIntPageIndex() {
		return intPageIndex;
	}

	public void setIntPageIndex(int intPageIndex) {
		this.intPageIndex = intPageIndex;
	}

	public int getIntPageSize() {
		return intPageSize;
	}

	public void setIntPageSize(int intPageSize) {
		this.intPageSize = intPageSize;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	@Override
	public String toString() {
		// Lists every field, so it shows which of the two shapes was built, since the unused
		// fields print as null.
		return "GetGoodListBean{" +
				"productName='" + productName + '\'' +
				", CategoryId1='" + CategoryId1 + '\'' +
				", CategoryId2='" + CategoryId2 + '\'' +
				", CategoryId3='" + CategoryId3 + '\'' +
				", ProductId='" + ProductId + '\'' +
				", intPageIndex=" + intPageIndex +
				", intPageSize=" + intPageSize +
				", UserId='" + UserId + '\'' +
				'}';
	}
}
