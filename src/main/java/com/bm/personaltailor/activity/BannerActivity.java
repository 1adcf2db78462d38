/*
 * Shows the web page named by the "LinkUrl" intent extra in an in-app WebView, adding an http
 * scheme when one is missing, with a left image button that closes the screen.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bm.personaltailor.R;

public class BannerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_banner);
		Intent intent = getIntent();

		String url="";
		String message = intent.getStringExtra("LinkUrl");
		if (message.length() < 7) {
			url = "http://"+intent.getStringExtra("LinkUrl");
		}else{
			if(message.startsWith("http://") || message.startsWith("https://")){
				url = message;
			}else{
				url = "http://"+message;
			}
		}
		
		ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView wv_banner = (WebView) findViewById(R.id.wv_banner);

		wv_banner.getSettings().setJavaScriptEnabled(true);

		wv_banner.loadUrl(url);
		wv_banner.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
		});

	}
}
