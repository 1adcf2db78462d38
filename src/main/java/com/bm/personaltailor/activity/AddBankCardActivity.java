/*
 * Lets the signed-in user add a bank card: the form collects holder name, card number and card
 * type, checks them locally, serializes them to JSON and posts them to a web service method.
 * onCreate binds the views, reads the current user id, registers click handling and builds the
 * progress dialog, and onClick and the response handlers rely on all of these. A submit click
 * leads to addBankCard, which shows the dialog. The library then calls ok or err, and each of them
 * dismisses it. The screen closes only when the reply's MessageCode is "1".
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.CardBean;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.util.Tools;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡界面
 */
public class AddBankCardActivity extends Activity implements View.OnClickListener{

	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.id_add_band_card_page_name)
	EditText idAddBandCardPageName;
	@Bind(R.id.id_add_band_card_page_number)
	EditText idAddBandCardPageNumber;
	@Bind(R.id.et_bank_name)
	EditText et_bank_name;
	@Bind(R.id.id_add_band_card_page_bt)
	TextView idAddBandCardPageBt;

	/**
	 * Shown by addBankCard and dismissed in both ok and err, so it must exist before the first
	 * click, which onCreate ensures.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Read once in onCreate from the app's current user and copied into every CardBean that is
	 * sent.
	 */
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_band_card_page);
		// Must follow setContentView so the bound ids exist, and must precede title.setText and
		// setClickEvent, which use bound fields.
		ButterKnife.bind(this);
		title.setText("添加银行卡");
		userId = App.getInstance().getUser_2().UserId;
		setClickEvent();
		progressDialog = ProgressDialog.createDialog(this);
	}

	/**
	 * 添加银行卡
	 */
	private void addBankCard(String str) {
		String url = "http://203.0.113.10:8098/AppWebService.asmx";
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", str);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10 * 1000);
		// The key 0 set here comes back on the response entry, and it is the only key that ok
		// handles.
		config.setKey(0);
		// Passing this activity as the handler lets the library call its annotated ok and err
		// methods with the result.
		FastHttpHander.ajaxWebServer(url, "AddBankCard", params, config,this);
	}

	/**
	 * 添加监听事件
	 */
	public void setClickEvent() {
		ivLeft.setOnClickListener(this);
		idAddBandCardPageBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				this.finish();
				break;
			case R.id.id_add_band_card_page_bt:
				//添加银行卡
				String name = idAddBandCardPageName.getText().toString().trim();
				String number = idAddBandCardPageNumber.getText().toString().trim();
				String cardName = et_bank_name.getText().toString().trim();
				// Card type is checked first and returns early, so an empty type is reported even
				// when name or number are also empty.
				if(TextUtils.isEmpty(cardName)){
					Toast.makeText(this, "请输入银行卡类型", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtils.isEmpty(name) || TextUtils.isEmpty(number)){
					Toast.makeText(this, "姓名或卡号为空", Toast.LENGTH_SHORT).show();
				}else if(!Tools.validateBankCard(number)){
					Toast.makeText(this, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
				}else{
					// The Gson JSON of this bean becomes the single "request" parameter in
					// addBankCard.
					CardBean cardBean = new CardBean(number, userId, name, cardName);
					Gson gson = new Gson();
					String str = gson.toJson(cardBean);
					addBankCard(str);
				}
				break;
		}
	}
	
	@InjectHttpOk
    public void ok(ResponseEntity entry) {
		progressDialog.dismiss();
		final String content = entry.getContentAsString();
		switch (entry.getKey()) {
			case 0:
				try {
					JSONObject jo = new JSONObject(content);
						// A missing field gives an empty string from optString rather than null,
						// so it falls to the last branch.
						String result = jo.optString("MessageCode");
						String message = jo.optString("Message");
						// A value of "1" shows the server message and closes the screen. A value
						// of "0" logs and shows the message but keeps the form open for another
						// try. Any other value is only logged.
						if(result != null && "1".equals(result)){
							//保存成功
							ToastUtils.show(this,message);
							this.finish();
						}else if("0".equals(result)){
							Ioc.getIoc().getLogger().d(message);
							ToastUtils.show(this,message);
						}else{
							Ioc.getIoc().getLogger().d("未知返回状态！");
						}
				} catch (JSONException e) {
				}
				break;
		}
	}

	@InjectHttpErr
    public void err(ResponseEntity entry) {
		// Dismissing first keeps the dialog from staying up after a failed request. The user sees
		// a generic toast, while the entry details go only to the log.
		progressDialog.dismiss();
		ToastUtils.show(this,"网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
	}
}
