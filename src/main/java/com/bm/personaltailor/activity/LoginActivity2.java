/*
 * Presents a login form built from views found by hand, checks the account and password, and sends
 * them as JSON to the UserLogin web-service method. onCreate reads tag, then initView builds the
 * dialogs and wires four clickable views, with tv_logo acting as submit. The reply reaches the
 * annotated ok or err, and both dismiss the progress dialog shown by login. Cancel and back both
 * consult the shared static App.loadplace: unless it is 4 or 5 they reset it to 1. On success, tag
 * 2 just finishes; any other tag opens MainActivity.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.bean.UserLogin;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆页面
 *
 */
public class LoginActivity2 extends Activity implements View.OnClickListener {

	private ImageView iv_cancel;
	private TextView tv_logo, tv_forgetpsw, tv_register;
	private EditText et_phoneno, et_psw;
	private ErrorMessageDialog dialog;
	private ProgressDialog progressDialog;
	/**
	 * Comes from the intent's tag extra and defaults to 0. Only ok reads it, where 2 means finish
	 * instead of opening MainActivity.
	 */
	private int tag;
	/**
	 * Set on submit and read in ok, which puts this typed value into the stored User.
	 */
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		// Read before initView, so it is set before any click can start a login.
		tag = getIntent().getIntExtra("tag",0);
		initView();
	}

	private void initView() {
		et_phoneno = (EditText) findViewById(R.id.et_phoneno);
		et_psw = (EditText) findViewById(R.id.et_psw);
		dialog = new ErrorMessageDialog(this);
		dialog.setOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		progressDialog = ProgressDialog.createDialog(this);
		iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(this);
		tv_logo = (TextView) findViewById(R.id.tv_logo);
		tv_logo.setOnClickListener(this);
		tv_forgetpsw = (TextView) findViewById(R.id.tv_forgetpsw);
		tv_forgetpsw.setOnClickListener(this);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_register.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// tv_logo is the submit control for this form.
			case R.id.tv_logo:
				String userName=et_phoneno.getText().toString();
				password=et_psw.getText().toString();
				// The first failing check wins, in the order empty account, account length, empty
				// password, password length. For example, a 21-character account shows the account
				// length message regardless of the password.
				if(TextUtils.isEmpty(userName)){
					dialog.setText("帐号不能为空");
					dialog.show();
				}else if(userName.length()<6||userName.length()>20){
					dialog.setText("帐号长度在6~20之间");
					dialog.show();
				}else if(TextUtils.isEmpty(password)){
					dialog.setText("密码不能为空");
					dialog.show();
				}else if(password.length()<6||password.length()>20){
					dialog.setText("密码长度在6~20之间");
					dialog.show();
				}else{
					UserLogin userLogin = new UserLogin(userName,password);
					Gson gson = new Gson();
					String request = gson.toJson(userLogin);
					login(request);
				}
				break;
			case R.id.iv_cancel:
				// Cancel always finishes the screen but leaves loadplace unchanged when it is 4 or
				// 5. For example, 4 stays 4, while 3 becomes 1.
				if (App.loadplace != 4&&App.loadplace!=5)
					App.loadplace = 1;
				finish();
				break;
			case R.id.tv_forgetpsw:
				Intent pwsIntent =new Intent(this, FindPassWordActivity2.class);
				startActivity(pwsIntent);
				break;
			case R.id.tv_register:
				Intent registerIntent = new Intent(this, RegisterActivity2.class);
				startActivity(registerIntent);
				break;
		}
	}
	private void login(String request) {
		progressDialog.show();
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("request", request);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10 * 1000);
		config.setKey(0);
		// The request JSON is the single request parameter, and this activity receives the reply
		// through its annotated handlers.
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx","UserLogin", map, config, this);
	}
	@InjectHttpOk
	private void ok(ResponseEntity entity){
		progressDialog.dismiss();
		Log.i("登录回调:", entity.toString());
		String content = entity.getContentAsString();
		int status = entity.getStatus();
		// Only status 0 is parsed, and within it only MessageCode "1" counts as success. Any other
		// status shows the generic failure toast.
		if(status == 0){
			try {
				JSONObject jsonObject = new JSONObject(content);
				String messageCode = jsonObject.optString("MessageCode");
				String message = jsonObject.optString("Message");
				if("1".equals(messageCode)){
					String userId = jsonObject.optString("UserId");
					String userName = jsonObject.optString("UserName");
					String cellphone = jsonObject.optString("Cellphone");
					String nickName = jsonObject.optString("NickName");
					String headUrl = jsonObject.optString("HeadUrl");
					int sex = jsonObject.optInt("Sex");
					String signature = jsonObject.optString("Signature");
					// Missing reply fields become empty strings or 0 through optString and optInt.
					// The password comes from the form.
					User user=new User(userId,userName,cellphone,password,nickName,sex,signature,headUrl);
					App.getInstance().setUser(user);
					//tag为2时关闭本页返回，不然跳转到首页
					if(tag == 2){
						finish();
					}else{
						Intent intent = new Intent(this,MainActivity.class);
						startActivity(intent);
						ToastUtils.show(this, message);
					}
				}else {
					ToastUtils.show(this, message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
			}
		}else {
			Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
		}
	}
	@InjectHttpErr
	private void err(ResponseEntity entity){
		progressDialog.dismiss();
		Log.i("test", entity.toString());
		Toast.makeText(this,"网络异常",Toast.LENGTH_LONG).show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here only when loadplace is neither 4 nor 5. With 4 or 5 it falls
		// through to the default handling, whereas cancel finishes either way.
		if (keyCode == KeyEvent.KEYCODE_BACK && App.loadplace != 4&&App.loadplace!=5) {
			App.loadplace = 1;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
