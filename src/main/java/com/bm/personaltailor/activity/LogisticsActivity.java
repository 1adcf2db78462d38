/*
 * Shows the logistics details of an order in a WebView. onCreate sets the title, then initData
 * passes the orderNo extra to GetKuaidi100, which sends it to the web-service method of the same
 * name. Ok takes the reply's Content HTML, chooses a zoom from the screen density, and loads the
 * HTML with an appended script that widens every image to full width.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsActivity extends Activity implements View.OnClickListener {

	private ImageView iv_left;
	private TextView title;
	private WebView wv_logistics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_logistics);
		initView();
		initData();
	}

	private void initView() {
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("物流详情");
		wv_logistics = (WebView) findViewById(R.id.wv_logistics);
	}

	private void initData() {
		String orderNo = getIntent().getStringExtra("orderNo");
		GetKuaidi100(orderNo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 物流详情接口
	 * @param orderNo
	 */
	private void GetKuaidi100(String orderNo) {
		// The order number is sent as-is, without JSON wrapping. It is null when the intent has no
		// orderNo extra.
		String request = orderNo;
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("request", request);
		InternetConfig config = new InternetConfig();
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetKuaidi100", map, config, this);
	}
	@InjectHttpOk
	private void Ok(ResponseEntity responseEntity){
		String content = responseEntity.getContentAsString();
		try {
			JSONObject jObject = new JSONObject(content);
			// getString throws a JSONException when Content is absent, which leads to the failure
			// toast in the catch block.
			String ContentStr = jObject.getString("Content");
			
			// Low density maps to CLOSE, medium to MEDIUM and high to FAR. Any other density, for
			// example 320, keeps the MEDIUM default.
			int densityDpi = getResources().getDisplayMetrics().densityDpi;

		       WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;

		       switch (densityDpi) {

		       case DisplayMetrics.DENSITY_LOW:

		        zoomDensity = WebSettings.ZoomDensity.CLOSE;

		        break;

		       case DisplayMetrics.DENSITY_MEDIUM:

		        zoomDensity = WebSettings.ZoomDensity.MEDIUM;

		        break;

		       case DisplayMetrics.DENSITY_HIGH:

		        zoomDensity = WebSettings.ZoomDensity.FAR;

		        break;

		       }

		 wv_logistics.getSettings().setDefaultZoom(zoomDensity);       
		 
		 // JavaScript must be on for the appended image script to run.
		 wv_logistics.getSettings().setJavaScriptEnabled(true);
		 // The script sets each img element's width to 100% and clears its inline height.
		 String spend=  "<script type=\"text/javascript\">" +  
	              "var img = document.getElementsByTagName('img');" +  
	               "for(i=0;i<img.length;i++){" +  
	               "img[i].style.width = \"100%\";" +  
	                "img[i].style.height = \"\";" +  
	                "}" +  
	               "</script>";
		 // Loads the HTML with the script appended, using an empty base URL, the text/html type
		 // and utf-8 encoding.
		 wv_logistics.loadDataWithBaseURL("", ContentStr+spend,"text/html", "utf-8", null);
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "获取物流信息失败", Toast.LENGTH_SHORT).show();
		}
	}
}
