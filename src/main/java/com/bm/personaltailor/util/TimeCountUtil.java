/*
 * Runs a countdown on a TextView once start() is called: each tick makes the view unclickable,
 * shows the whole seconds left and greys the text. When the countdown finishes, the text turns
 * orange, the "获取验证码" label returns and the view is clickable again.
 */
package com.bm.personaltailor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.bm.personaltailor.R;

public class TimeCountUtil extends CountDownTimer {
	private TextView textView;
	private Activity mActivity;

	public TimeCountUtil(Activity activity, long millisInFuture,
			long countDownInterval, TextView textView) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		mActivity = activity;
		this.textView = textView;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);// 防止重复点击
		// 设置倒计时时间
		if (millisUntilFinished / 1000 < 10) {
			textView.setText("0" + millisUntilFinished / 1000 + "秒后可重新获取");
		} else {
			textView.setText(millisUntilFinished / 1000 + "秒后可重新获取");
		}
		textView.setTextColor(mActivity.getResources().getColor(
				R.color.txt_color_gray_3));

	}

	@SuppressLint("NewApi")
	@Override
	public void onFinish() {

		textView.setTextColor(mActivity.getResources().getColor(
				R.color.color_bg_orange));
		textView.setText("获取验证码");
		textView.setClickable(true);// 重新获得点击

	}

}
