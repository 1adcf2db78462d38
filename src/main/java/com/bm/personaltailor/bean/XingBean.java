package com.bm.personaltailor.bean;

/**
 * No constructor; every number is 0 until set, and widthX is the only float.
 */
public class XingBean {
	public int showXing;//显示星的个数
	public int windowWidth;//宽度
	public int windowHeight;//长度
	public float widthX;//大小
	public int width;//宽度fenbianl
	public int scaleWidth;
	public int height;//fenbianl
}
