/*
 * Builds a cancelable, centered message dialog whose text and single button callers set after
 * construction. The constructor inflates the layout first, so the view lookups and the setters
 * that follow can find its views.
 */
package com.bm.personaltailor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bm.personaltailor.R;

public class ErrorMessageDialog extends Dialog {
	Context context;
	private TextView tv_dialog;
	private Button bt_cancle;

	public ErrorMessageDialog(Context context) {
		super(context, R.style.Theme_ErrorMessageDialog);
		this.context = context;
		setContentView(R.layout.dialog_error_message);
		findViewById();
		setProperty(this.context);
	}

	/**
	 * Runs once from the constructor and caches both views for the setters.
	 */
	private void findViewById() {
		tv_dialog = (TextView) findViewById(R.id.tv_dialog);
		bt_cancle = (Button) findViewById(R.id.bt_cancle);

	}

	/**
	 * 取消按钮点击按钮事件
	 * 
	 * @param listener
	 */
	public void setOnclickListener(View.OnClickListener listener) {
		// Callers handle the button's clicks here, including any dismissing.
		bt_cancle.setOnClickListener(listener);
	}

	/**
	 * 设置显示的字体内容
	 * 
	 * @param text
	 */
	public void setText(String text) {
		tv_dialog.setText(text);
	}

	public void setButtonText(String text) {
		bt_cancle.setText(text);
	}

	/**
	 * 设置属性
	 * 
	 * @param context
	 */
	private void setProperty(Context context) {
		setCancelable(true);
		int height = context.getResources().getDisplayMetrics().heightPixels;
		int w = context.getResources().getDisplayMetrics().widthPixels;
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Width is four fifths of the screen, so 1080 px gives 864 px; height wraps the content.
		lp.width = w * 4 / 5;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
	}
}
