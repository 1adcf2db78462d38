/*
 * Serves as a paged request for works in a category, through the four-argument constructor. It
 * also serves as one work entry in MyWorkList, through the empty constructor plus field
 * assignment. Paging values are Strings here.
 */
package com.bm.personaltailor.bean;

public class ProductionPhoneCaseBean {
	public String UserID;// 用户ID
	public String CategoryId1;// 产品分类
	public String intPageIndex;
	public String intPageSize;
	public String GoodName;
	public String ProductName;
	public String GoodId;
	public String GoodUrl;
	public String Description;
	public String  Name;

	/**
	 * Arguments map in order to user id, CategoryId1, page index and page size; the other fields
	 * stay null.
	 */
	public ProductionPhoneCaseBean(String uSERID, String CategoryIds,
								   String iNTPAGEINDEX, String iNTPAGESIZE) {
		UserID = uSERID;
		CategoryId1 = CategoryIds;
		intPageIndex = iNTPAGEINDEX;
		intPageSize = iNTPAGESIZE;
	}

	public ProductionPhoneCaseBean() {
	}

	@Override
	public String toString() {
		return "ProductionPhoneCaseBean{" +
				"UserID='" + UserID + '\'' +
				", CategoryId1='" + CategoryId1 + '\'' +
				", intPageIndex='" + intPageIndex + '\'' +
				", intPageSize='" + intPageSize + '\'' +
				", GoodName='" + GoodName + '\'' +
				", ProductName='" + ProductName + '\'' +
				", GoodId='" + GoodId + '\'' +
				", GoodUrl='" + GoodUrl + '\'' +
				", Description='" + Description + '\'' +
				", ProductId='" + ProductId + '\'' +
				'}';
	}

	/**
	 * Declared after toString, but it is still part of that method's output.
	 */
	public String ProductId;
}
