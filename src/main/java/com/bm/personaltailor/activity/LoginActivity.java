/*
 * Shows a login form, checks the account and password locally, and sends them as JSON to the
 * UserLogin web-service method. onCreate binds the views, builds the error and progress dialogs,
 * then wires clicks and pre-fills the fields when the remember flag is set. A valid submit calls
 * login, which shows the progress dialog and sends the request. The reply reaches this activity's
 * ok or err, and both dismiss that dialog. The typed password is kept from submit until ok so the
 * stored User carries it, and tag from the launching intent decides where success and back lead.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.bean.UserLogin;
import com.bm.personaltailor.util.SPUtil;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener{

	@Bind(R.id.id_login_userName)
	EditText idLoginUserName;
	@Bind(R.id.id_login_password)
	EditText idLoginPassword;
	@Bind(R.id.id_login_create_new_user)
	LinearLayout idLoginCreateNewUser;
	@Bind(R.id.id_id_login_remind_mi)
	LinearLayout idIdLoginRemindMi;
	@Bind(R.id.id_login_forget_psd)
	TextView idLoginForgetPsd;
	@Bind(R.id.id_login_ok)
	Button idLoginOk;
	@Bind(R.id.cb_login_remPwd)
	ImageView cb_login_remPwd;
	/**
	 * Mirrors the stored isSavePassword preference, which defaults to true when nothing is stored.
	 * The remember toggle flips this field and the preference together.
	 */
	private boolean isSavePwd;
	private ErrorMessageDialog dialog;
	private ProgressDialog progressDialog;
	/**
	 * Comes from the launching intent's tag extra and is 0 if absent. A value of 2 makes a
	 * successful login just finish, and 1 makes back open MainActivity.
	 */
	private int tag;
	private User user;
	/**
	 * Captured on submit and reused in ok, which builds the User from this value rather than from
	 * anything in the server reply.
	 */
	private String password;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_page);
		// Must run after setContentView and before initDialog and getViewSetListener, because
		// those use the bound fields.
		ButterKnife.bind(this);
		initDialog();
		getViewSetListener();
		// setFlags replaces the paint's whole flag set with only the underline flag.
		idLoginForgetPsd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


	}
	private void initDialog() {
		dialog=new ErrorMessageDialog(this);
		// One dialog instance is reused for every validation message and closes itself when
		// clicked.
		dialog.setOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		progressDialog = ProgressDialog.createDialog(this);
	}

	public void getViewSetListener() {
		idLoginCreateNewUser.setOnClickListener(this);
		idIdLoginRemindMi.setOnClickListener(this);
		idLoginForgetPsd.setOnClickListener(this);
		idLoginOk.setOnClickListener(this);
		tag = getIntent().getIntExtra("tag",0);
		// The stored value comes back as an Object and is cast. The default of true means a first
		// launch shows remember as selected.
		isSavePwd = (boolean) SPUtil.get(getApplicationContext(), "isSavePassword", true);
		if(isSavePwd){
			cb_login_remPwd.setImageDrawable(getResources().getDrawable(R.mipmap.login_remind_me));
			// Fills both fields from the user held by App.getInstance().getUser_2(), or clears
			// them when it returns null.
			user = App.getInstance().getUser_2();
			if(user!=null){
				idLoginUserName.setText(user.cellphone);
				idLoginPassword.setText(user.password);
			}else {
				idLoginUserName.setText("");
				idLoginPassword.setText("");
			}
		}else{
			cb_login_remPwd.setImageDrawable(getResources().getDrawable(R.mipmap.login_remind_me_unselect));
			idLoginUserName.setText("");
			idLoginPassword.setText("");
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_login_ok:
				String userName=idLoginUserName.getText().toString();
				password=idLoginPassword.getText().toString();
				// The checks run in order and only the first failure is shown: empty account,
				// account length outside 6 to 20, empty password, then password length. For
				// example, a 5-character account with an empty password shows only the account
				// length message.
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
					// Only input passing all four checks reaches the server, serialized by Gson
					// from a UserLogin.
					UserLogin userLogin = new UserLogin(userName,password);
					Gson gson = new Gson();
					String request = gson.toJson(userLogin);
					login(request);
				}
				break;
			case R.id.id_login_create_new_user:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
			case R.id.id_id_login_remind_mi:
				// The icon, the stored preference and isSavePwd are updated together, so the next
				// getViewSetListener call pre-fills the fields or not to match.
				if(isSavePwd){
					cb_login_remPwd.setImageDrawable(getResources().getDrawable(R.mipmap.login_remind_me_unselect));
					SPUtil.put(getApplicationContext(), "isSavePassword", false);
					isSavePwd = false;
				}else {
					cb_login_remPwd.setImageDrawable(getResources().getDrawable(R.mipmap.login_remind_me));
					SPUtil.put(getApplicationContext(), "isSavePassword", true);
					isSavePwd = true;
				}
				break;
			case R.id.id_login_forget_psd:
				startActivity(new Intent(this,FindPassWordActivity.class));
				break;
		}
	}
	private void login(String request) {
		// The progress dialog shown here is dismissed only in ok or err.
		progressDialog.show();
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("request", request);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10 * 1000);
		config.setKey(0);
		// The JSON goes as the single request parameter of UserLogin. Passing this activity lets
		// the reply reach the methods annotated @InjectHttpOk and @InjectHttpErr.
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx","UserLogin", map, config, this);
	}
	@InjectHttpOk
	private void ok(ResponseEntity entity){
		progressDialog.dismiss();
		Log.i("登录回调:", entity.toString());
		String content = entity.getContentAsString();
		int status = entity.getStatus();
		// Status 0 counts as a received reply. The login outcome is in MessageCode, where only "1"
		// means success, and any other code shows the server's Message as a toast.
		if(status == 0){
			try {
				// optString yields an empty string and optInt yields 0 for missing keys, so a
				// success reply lacking fields still builds a User with empty values.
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
					// Stores the new User in the App singleton, with the locally typed password
					// rather than a server value.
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
		// Network failures only dismiss the progress dialog and show a toast; the form keeps its
		// input for another try.
		progressDialog.dismiss();
		Log.i("test", entity.toString());
		Toast.makeText(this,"网络异常",Toast.LENGTH_LONG).show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here. When tag is 1 it opens MainActivity without finishing this
		// screen; any other tag just finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(tag == 1){
				startActivity(new Intent(this, MainActivity.class));
			}else{
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
