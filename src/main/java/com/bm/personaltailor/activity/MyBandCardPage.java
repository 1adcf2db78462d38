/*
 * Shows one bank card passed in the intent as a serializable CardBean and lets the user unbind it
 * through a web-service call. The bank name and last four digits are filled in on create. Tapping
 * the delete button sends the card id with a progress dialog showing, and the injected ok or err
 * callback dismisses the dialog. A MessageCode of "1" shows the server message and closes the
 * screen.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.bean.CardBean;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBandCardPage extends Activity implements View.OnClickListener {
	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	/* 银行名称 */
	@Bind(R.id.id_my_band_card_top_textview1)
	TextView id_my_band_card_top_textview1;
	/* 银行卡的最后四位 */
	@Bind(R.id.id_my_band_card_button_text)
	TextView id_my_band_card_button_text;
	@Bind(R.id.id_my_band_card_top_textview2)
	TextView id_my_band_card_top_textview2;
	/* 删除银行卡的按钮 */
	@Bind(R.id.id_band_card_right_bt)
	ImageView id_band_card_right_bt;
	/* 网络请求的进度条 */
	private ProgressDialog progressDialog;
	/* 解绑银行卡的bean类对象 */
	private CardBean cardBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_band_card_listview_item);
		ButterKnife.bind(this);
		title.setText("我的银行卡");
		initData();
		// The dialog is created after initData, but it is first shown from a click, so it exists
		// by then.
		progressDialog = ProgressDialog.createDialog(MyBandCardPage.this);
	}

	private void initData() {
		id_band_card_right_bt.setOnClickListener(this);
		ivLeft.setOnClickListener(this);
		// Without a CardBean extra the text views keep their layout text, and deleteBankCard
		// returns at once.
		cardBean = (CardBean) getIntent().getSerializableExtra("CardBean");
		if (cardBean != null) {
			id_my_band_card_top_textview1.setText(cardBean.BankName);
			// Keeps the last four characters, so a number ending 6789 shows 6789; a BankCard
			// shorter than four characters makes substring throw.
			String bankCard = cardBean.BankCard.substring(cardBean.BankCard.length() - 4, cardBean.BankCard.length());
			id_my_band_card_button_text.setText(bankCard);
		}
	}

	private void deleteBankCard() {
		if (cardBean == null) {
			return;
		}
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// The card id goes to the service under the parameter name request.
		params.put("request", cardBean.BankCardID);
		InternetConfig config = new InternetConfig();
		// 10 * 1000 ms gives a ten-second timeout.
		config.setTimeout(10 * 1000);
		// Key 0 tags this request; ok switches on entry.getKey() and handles only 0.
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "DeleteBankCard", params, config, this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_left:
				finish();
				break;

			case R.id.id_band_card_right_bt:
				deleteBankCard();
				break;

			default:
				break;
		}
	}

	@InjectHttpOk
	public void ok(ResponseEntity entry) {
		progressDialog.dismiss();
		String content = entry.getContentAsString();
		switch (entry.getKey()) {
			case 0:
				try {
					JSONObject jo = new JSONObject(content);
					String status = jo.optString("MessageCode");
					String msg = jo.optString("Message");
					// Status "1" shows the message and closes the screen; "0" logs the message and
					// shows it; any other code is only logged.
					if (status != null && "1".equals(status)) {
						ToastUtils.show(this, msg);
						finish();
					} else if ("0".equals(status)) {
						Ioc.getIoc().getLogger().d(msg);
						ToastUtils.show(this, msg);
					} else {
						Ioc.getIoc().getLogger().d("未知返回状态！");
					}
				} catch (JSONException e) {
					ToastUtils.show(this, "数据解析失败");
					return;
				}
				break;
		}
	}

	@InjectHttpErr
	public void err(ResponseEntity entry) {
		// The progress dialog is dismissed on failure too, so it does not stay up.
		progressDialog.dismiss();
		ToastUtils.show(this, "网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
	}

}
