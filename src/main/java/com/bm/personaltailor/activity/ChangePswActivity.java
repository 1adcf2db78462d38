/*
 * Screen where a signed-in user changes their password. Tapping save validates the three inputs,
 * packs the user id, old and new password into a ChangePsw, turns it into JSON with Gson, and
 * posts it to the UpdatePwd method of a web service. The IoC library then calls ok or err through
 * their annotations. The progress dialog is shown just before the request and dismissed in both
 * callbacks. onCreate must bind the views before getViewSetListener attaches listeners to them.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.ChangePsw;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePswActivity extends Activity implements View.OnClickListener {


	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.id_change_psw_old)
	EditText idChangePswOld;
	@Bind(R.id.change_psw_new)
	EditText changePswNew;
	@Bind(R.id.id_change_psw_new_two)
	EditText idChangePswNewTwo;
	@Bind(R.id.tv_save)
	TextView tv_save;

	/**
	 * Written by isValidationForm on each save tap and read straight afterwards by onClick to
	 * build the request.
	 */
	private String old_pwd, new_pwd, affirm_pwd;
	private ProgressDialog progressDialog;
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_change_psw);
		// Must come after setContentView and before any bound field is used, or title, ivLeft and
		// tv_save are still null.
		ButterKnife.bind(this);
		title.setText("修改密码");
		getViewSetListener();
	}

	public void getViewSetListener() {
		ivLeft.setOnClickListener(this);
		tv_save.setOnClickListener(this);
		progressDialog = ProgressDialog.createDialog(this);
		// Read once at creation; its UserId is copied into every request sent from this screen.
		user = App.getInstance().getUser_2();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_save:
			// Besides returning the result, this call refreshes old_pwd and new_pwd, which the
			// next line relies on.
			if (isValidationForm()) {
				ChangePsw psw = new ChangePsw(user.UserId, old_pwd, new_pwd);
				Gson gson = new Gson();
				String req = gson.toJson(psw);
				updatePwd(req);
			}
			break;
		case R.id.iv_left:
			// Falls through to default, which only breaks.
			finish();
		default:
			break;
		}
	}

	/**
	 * 请求修改密码
	 */
	private void updatePwd(String req) {
		// Paired with the dismiss calls in ok and err, so one of them must run to hide the dialog.
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", req);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		// Key 0 tags this request; ok reads it back with getKey and only handles key 0.
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "UpdatePwd", params, config, this);
	}

	// 成功时回调的方法
	@InjectHttpOk
	public void ok(ResponseEntity entry) {
		progressDialog.dismiss();
		String content = entry.getContentAsString();
		// A response with any other key only dismisses the dialog and does nothing more.
		switch (entry.getKey()) {
		case 0:
			try {
				JSONObject jo = new JSONObject(content);
				String status = jo.optString("MessageCode");
				String msg = jo.optString("Message");
				// "1" means success: show the server message and close the screen. "0" shows the
				// message and leaves the screen open. Any other MessageCode is only logged and the
				// user sees no toast.
				if ( null!=status && "1".equals(status)) {
					ToastUtils.show(this, msg);
					finish();
				} else if ("0".equals(status)) {
					Ioc.getIoc().getLogger().d(msg);
					ToastUtils.show(this, msg);
				} else {
					Ioc.getIoc().getLogger().d("未知返回状态！");
				}
			} catch (JSONException e) {
				Ioc.getIoc().getLogger().d("数据解析错误！" + e.toString());
				ToastUtils.show(this, "数据解析失败");
			}
			break;
		}
	}

	// 失败时回调的方法
	@InjectHttpErr
	public void err(ResponseEntity entry) {
		progressDialog.dismiss();
		ToastUtils.show(this, "网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
	}

	/**
	 * 验证表单数据
	 */
	private boolean isValidationForm() {
		old_pwd = idChangePswOld.getText().toString().trim();
		new_pwd = changePswNew.getText().toString().trim();
		affirm_pwd = idChangePswNewTwo.getText().toString().trim();

		// Checks run in order and only the first failing one shows a toast before returning false.
		// For example, "abc12" as the old password with valid new ones fails the old-password
		// length test, since it has 5 characters. Empty checks come before length checks, and all
		// values are trimmed first.
		if (TextUtils.isEmpty(old_pwd))
			ToastUtils.show(this, "旧密码不能为空!");
		else if (TextUtils.isEmpty(new_pwd))
			ToastUtils.show(this, "新密码不能为空!");
		else if (TextUtils.isEmpty(affirm_pwd))
			ToastUtils.show(this, "确认密码不能为空!");
		else if (old_pwd.length() < 6)
			ToastUtils.show(this, "旧密码不符合规范，请输入6-16个字符!");
		else if(new_pwd.length() < 6)
			ToastUtils.show(this, "新密码不符合规范，请输入6-16个字符!");
		else if(affirm_pwd.length() < 6)
			ToastUtils.show(this, "新密码不符合规范，请输入6-16个字符!");
		else if (!new_pwd.equals(affirm_pwd)) {
			// On a mismatch both new-password boxes are emptied and the old password is kept.
			ToastUtils.show(this, "确认密码与新密码不一致！");
			changePswNew.setText("");
			idChangePswNewTwo.setText("");
		} else {
			return true;
		}
		return false;
	}
}
