/*
 * Screen for resetting a forgotten password with a phone number, a verification code and a new
 * password. onCreate sets the layout, binds views through ButterKnife, builds the error and
 * progress dialogs, and registers the confirm button. A confirm click checks the inputs in turn
 * and shows the first failure in the error dialog. When every check passes, a FindPassWordBean is
 * serialized with Gson and sent as the "request" parameter of the FindPwd web service call. The
 * library then calls injectOk or injectErr, and each of them dismisses the progress dialog.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.bm.personaltailor.bean.FindPassWordBean;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.util.Util;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class FindPassWordActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.id_find_password_phoneNumber)
    EditText idFindPasswordPhoneNumber;
    @Bind(R.id.id_find_password_code)
    TextView idFindPasswordCode;
    @Bind(R.id.id_find_password_newPassword)
    EditText idFindPasswordNewPassword;
    @Bind(R.id.id_find_password_ok)
    Button idFindPasswordOk;
    /**
     * Entered codes are compared with this value by exact string equality; nothing in this class
     * reassigns it.
     */
    private String verificationCode = "123456";
    private ErrorMessageDialog dialog;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_page);
        // Binding must follow setContentView because the binder looks up views in the inflated
        // layout, and getViewSetListener needs idFindPasswordOk to be bound already.
        ButterKnife.bind(this);
        initDialog();
        getViewSetListener();
    }

    private void initDialog() {
        dialog = new ErrorMessageDialog(this);
        // One error dialog is reused for every validation message; its button only dismisses it.
        dialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        progressDialog = ProgressDialog.createDialog(this);
    }

    public void getViewSetListener() {
        idFindPasswordOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_find_password_ok:
                String phone = idFindPasswordPhoneNumber.getText().toString();
                String code = idFindPasswordCode.getText().toString();
                String password = idFindPasswordNewPassword.getText().toString();
                // Checks run in a fixed order and each failure shows one message and stops: empty
                // phone, phone format, empty code, code mismatch, empty password, then length.
                if (TextUtils.isEmpty(phone)) {
                    dialog.setText("请输入手机号");
                    dialog.show();
                    break;
                }
                if (!Util.isMobileNO(phone)) {
                    dialog.setText("请输入正确的手机号");
                    dialog.show();
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    dialog.setText("请输入验证码");
                    dialog.show();
                    break;
                }
                if (!code.equals(verificationCode)) {
                    dialog.setText("验证码错误");
                    dialog.show();
                } else {
                    if (TextUtils.isEmpty(password)) {
                        dialog.setText("请输入新密码");
                        dialog.show();
                    } else {
                        // Both bounds are inclusive: 6 and 20 characters pass, while 5 or 21 show
                        // the length message.
                        if (password.length() >= 6 && password.length() <= 20) {
                            FindPassWordBean userLogin = new FindPassWordBean(phone, password, code);
                            Gson gson = new Gson();
                            String json = gson.toJson(userLogin);
                            requestUpdataPassword(json);
                        } else {
                            dialog.setText("密码长度在6~20之间");
                            dialog.show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交修改密码
     *
     * @param json json
     */
    private void requestUpdataPassword(String json) {
        // The guard keeps a dialog that is already showing from being shown again by a repeated
        // tap.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        // The key tags this request; the callbacks in this activity do not read it.
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "FindPwd", params, config, this);
    }

    @InjectHttpOk
    private void injectOk(ResponseEntity entity) {
        progressDialog.dismiss();
        Log.i("登录回调:", entity.toString());
        String content = entity.getContentAsString();
        int status = entity.getStatus();
        // Only status 0 is handled; any other status just leaves the progress dialog dismissed,
        // with no message.
        if (status == 0) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // optInt yields 0 when MessageCode is absent or not numeric, so only an explicit 1
                // closes the screen; the server's Message is toasted in every parsed case, even
                // after finish.
                if (jsonObject.optInt("MessageCode") == 1) {
                    finish();
                }
                ToastUtils.show(this, jsonObject.optString("Message"));
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, "数据解析失败");
            }
        }
    }

    @InjectHttpErr
    private void injectErr(ResponseEntity entity) {
        progressDialog.dismiss();
        Log.i("test", entity.toString());
        Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
    }
}
