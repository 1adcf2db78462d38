/*
 * Callback for clicks, or raw touch events, on the view at a given list position.
 */
package com.bm.personaltailor.info;

import android.view.MotionEvent;
import android.view.View;

public interface NavItemClickListener {
	public void onItemClick(View v, int postion);

	public void onTouchItemClick(View v, int postion, MotionEvent event);
}
