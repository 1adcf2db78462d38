package com.bm.personaltailor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.bm.personaltailor.R;

public class ProgressDialog extends Dialog {
	private Context context = null;
	/**
	 * Holds the most recent dialog from createDialog; each call replaces it.
	 */
	private static ProgressDialog ProgressDialog = null;

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public ProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Applies the theme and loading layout that the focus callback looks up.
	 */
	public static ProgressDialog createDialog(Context context) {
		ProgressDialog = new ProgressDialog(context,
				R.style.ProgressDialog);
		ProgressDialog.setContentView(R.layout.loading_dialog_view);
		ProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		ProgressDialog.setCanceledOnTouchOutside(false);

		return ProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Returns early if no dialog was ever created through the factory.
		if (ProgressDialog == null) {
			return;
		}

		ProgressBar progressBar = (ProgressBar) ProgressDialog
				.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
	}

	public ProgressDialog setTitile(String strTitle) {
		return ProgressDialog;

	}
}
