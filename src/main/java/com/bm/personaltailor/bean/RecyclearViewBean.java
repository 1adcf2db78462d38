/*
 * List item data with four constructors, each setting a different subset of fields and leaving the
 * rest null or 0.
 */
package com.bm.personaltailor.bean;

public class RecyclearViewBean {
	public String photourl;// 网址
	public String name;// 名字
	public String productId;
	public String templatecateid ;// 模板类别Id
	public String templateUrl;// 模板预览路径Url（正面）
	public String onePath;// 下载路径Url1（正面）
	public String twoPath;// 下载路径Url2（背面）
	public int clickOne;// 被点击
	public int imageview;// 多余的控件

	
	public RecyclearViewBean() {
		super();
	}
	/**
	 * The third argument, named productId, is stored in templatecateid; the productId field stays
	 * null.
	 */
	public RecyclearViewBean(String picUrl, String textOne,
			String productId) {
		super();
		this.photourl = picUrl;
		this.name = textOne;
		this.templatecateid = productId;
	}
	public RecyclearViewBean(String templatecateid, int clickOne) {
		super();
		this.templatecateid = templatecateid;
		this.clickOne = clickOne;
	}
		public RecyclearViewBean(int imageview) {
			super();
			this.imageview = imageview;
		}
}
