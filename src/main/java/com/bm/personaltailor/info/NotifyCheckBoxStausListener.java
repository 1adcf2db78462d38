/*
 * Callback reporting a check-state change flag and a shop number string.
 */
package com.bm.personaltailor.info;

public interface NotifyCheckBoxStausListener {
	void notify(boolean changed);

	void shopNumberChangeListener(String number);
}
