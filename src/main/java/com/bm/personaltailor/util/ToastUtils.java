/*
 * Shows short toasts, limited by one static timestamp that both overloads share. A call less than
 * three seconds after the last accepted one is dropped, so calls at 0, 2000 and 3000 ms show only
 * the first and the third.
 */
package com.bm.personaltailor.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	private static long lastTime = 0;
	private static long intervalTime = 3 * 1000;

	/**
	 * 弹出提示
	 */
	public static void show(final Context context, String text) {
		long nowTime = System.currentTimeMillis();
		if (nowTime - lastTime >= intervalTime) {
			// The window restarts even when context is null and nothing is shown.
			lastTime = nowTime;
			if (context != null) {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 弹出提示
	 */
	public static void show(final Context context, int resid) {
		long nowTime = System.currentTimeMillis();
		if (nowTime - lastTime >= intervalTime) {
			lastTime = nowTime;
			if (context != null) {
				Toast.makeText(context, context.getResources().getString(resid),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
