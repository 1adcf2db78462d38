/*
 * One row of data: two int picture values and two text values, all set by the constructor.
 */
package com.bm.personaltailor.bean;

public class NavPhoneCaseDialogListViewBean {

	/**
	 * Both picture fields are ints rather than URL strings.
	 */
	public int picUrlBg;
	public int picUrlRight;
	public String textRightPrice;
	public String textPhoenType;

	public NavPhoneCaseDialogListViewBean(int picUrlBg, int picUrlRight,
			String textRightPrice, String textPhoenType) {
		super();
		this.picUrlBg = picUrlBg;
		this.picUrlRight = picUrlRight;
		this.textRightPrice = textRightPrice;
		this.textPhoenType = textPhoenType;
	}
	
}
