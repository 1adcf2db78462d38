/*
 * Callback that hands a list of date strings to an adapter.
 */
package com.bm.personaltailor.info;

import java.util.List;

public interface NavCustomMadeWriteListener {
	/*
	 * 设置时间
	 */
	void setDateToAdapter(List<String> date);
}
