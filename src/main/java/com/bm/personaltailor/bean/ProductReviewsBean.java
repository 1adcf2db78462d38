/*
 * One review's avatar, name, time and content, all Strings set by the only constructor.
 */
package com.bm.personaltailor.bean;

public class ProductReviewsBean {
	public ProductReviewsBean(String picUrl, String name, String time,
			String content) {
		super();
		this.picUrl = picUrl;
		this.name = name;
		this.time = time;
		this.content = content;
	}

	public String picUrl;// 头像
	public String name;// 名字
	public String time;// 时间
	public String content;// 评论内容
}
