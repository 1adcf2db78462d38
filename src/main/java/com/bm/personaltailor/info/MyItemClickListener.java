/*
 * Callback with no arguments, fired when an item is clicked.
 */
package com.bm.personaltailor.info;

public interface MyItemClickListener {
	// 实现子项的点击回调
	public void onClick();

}
