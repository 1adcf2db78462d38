/*
 * Provides a loading dialog: createDialog applies the ProgressDialog style and the loading layout,
 * centers the window and ignores touches outside it. On each window focus change, the progress bar
 * is made visible if the layout has one.
 */
package com.bm.personaltailor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.bm.personaltailor.R;

public class ProgressDialog extends Dialog {
	private Context context = null;

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public ProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The constructors set no layout; this factory adds the loading layout that
	 * onWindowFocusChanged looks for.
	 */
	public static ProgressDialog createDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context,
				R.style.ProgressDialog);
		dialog.setContentView(R.layout.loading_dialog_view);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

		// Returns early if this dialog has no loading layout.
		if (progressBar == null) {
			return;
		}

		progressBar.setVisibility(View.VISIBLE);
	}

	public ProgressDialog setTitile(String strTitle) {
		return this;

	}
}
