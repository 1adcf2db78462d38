/*
 * Registration screen that checks user input and sends two kinds of web service call. onCreate
 * inflates the layout, binds the views, builds the dialogs and only then attaches the click
 * listener, because onClick relies on the error dialog. A tap on the code view sends
 * SendMobileCode with key 1. A tap on the confirm button sends UserRegion with key 0 and the form
 * serialized as JSON. Both responses arrive at the same injectOk or injectErr method, and injectOk
 * uses the key to tell them apart.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.graphics.Paint;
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
import com.bm.personaltailor.bean.RegisterBean;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.util.Util;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.tv_register_protocol)
    TextView tvRegisterProtocol;
    @Bind(R.id.id_register_ok)
    Button idRegisterOk;
    @Bind(R.id.et_register_nickName)
    EditText etRegisterNickName;
    @Bind(R.id.et_register_phoneNumber)
    EditText etRegisterPhoneNumber;
    @Bind(R.id.et_register_code)
    TextView etRegisterCode;
    @Bind(R.id.tv_code)
    TextView tvGetCode;
    @Bind(R.id.et_register_loginPsw)
    EditText etRegisterLoginPsw;

    /**
     * Shown while a request is in flight and dismissed by both response callbacks; the
     * code-request branch of onClick replaces it with a new instance.
     */
    private ProgressDialog progressDialog;
    /**
     * One shared error dialog reused for every validation message; its button only dismisses it.
     */
    private ErrorMessageDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_page);
        // Must follow setContentView, since binding searches the inflated layout for the annotated
        // ids.
        ButterKnife.bind(this);

        // Runs before setOnClick so that dialog and progressDialog exist before any click can
        // reach onClick.
        initDialog();
        init();
        setOnClick();
    }

    private void init() {
        // setFlags replaces the whole flag set of the protocol text's paint with the underline
        // flag.
        tvRegisterProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    private void initDialog() {
        dialog = new ErrorMessageDialog(this);
        dialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        progressDialog = ProgressDialog.createDialog(this);
    }

    public void setOnClick() {
        idRegisterOk.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // All four fields are read on every click, even though the code branch only needs the
        // phone number.
        String nikeName = etRegisterNickName.getText().toString();
        String phoneNum = etRegisterPhoneNumber.getText().toString();
        String code = etRegisterCode.getText().toString();
        String psw = etRegisterLoginPsw.getText().toString();

        switch (v.getId()) {
            case R.id.tv_code:
                if (TextUtils.isEmpty(phoneNum)) {
                    dialog.setText("请输入手机号码");
                    dialog.show();
                    return;
                } else if (phoneNum.length() == 11 && Util.isMobileNO(phoneNum)) {
                    getCode();
                    // A fresh progress dialog is created after the request is sent and becomes the
                    // instance that the callbacks dismiss.
                    progressDialog = ProgressDialog.createDialog(this);
                    progressDialog.show();
                } else {
                    dialog.setText("请输入正确的手机号码");
                    dialog.show();
                    return;
                }
                break;
            case R.id.id_register_ok:

                // Checks run in a fixed order and stop at the first failure: nickname empty,
                // nickname length, phone empty, phone format, code empty, password empty, password
                // length. The bounds are inclusive, so a 5-character nickname is rejected and a 6-
                // or 20-character one passes.
                if (TextUtils.isEmpty(nikeName)) {
                    dialog.setText("昵称不能为空");
                    dialog.show();
                    return;
                } else if (nikeName.length() < 6 || nikeName.length() > 20) {
                    dialog.setText("帐号长度在6~20之间");
                    dialog.show();
                    return;
                } else if (TextUtils.isEmpty(phoneNum)) {
                    dialog.setText("手机号码不能为空");
                    dialog.show();
                    return;
                } else if (phoneNum.length() == 11 && Util.isMobileNO(phoneNum)) {

                    if (TextUtils.isEmpty(code)) {
                        dialog.setText("验证码不能为空");
                        dialog.show();
                        return;
                    } else if (TextUtils.isEmpty(psw)) {
                        dialog.setText("密码不能为空");
                        dialog.show();
                        return;
                    } else if (psw.length() < 6 || psw.length() > 20) {
                        dialog.setText("密码长度在6~20之间");
                        dialog.show();
                        return;
                    } else {
                        register(nikeName, phoneNum, code, psw);
                    }
                } else {
                    dialog.setText("请输入正确的手机号码");
                    dialog.show();
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phone number as the single "request" parameter. Key 1 tags the response so that
     * injectOk does not close the screen for it. The timeout is 10000 ms, that is, 10 seconds.
     */
    private void getCode() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", etRegisterPhoneNumber.getText().toString());
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        config.setKey(1);

        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "SendMobileCode", params, config, this);
    }

    /**
     * Serializes the four inputs through RegisterBean with Gson, so the server receives one JSON
     * string instead of separate parameters.
     */
    private void register(String nikeName, String phoneNum, String code, String psw) {
        RegisterBean registerBean = new RegisterBean(nikeName, phoneNum, code, psw);
        Gson gson = new Gson();
        String json = gson.toJson(registerBean);
        requestRegister(json);
    }


    private void requestRegister(String json) {

        // Shows the progress dialog before the call, and the callbacks dismiss it.
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        // Key 0 marks this as the registration call, the only case in which injectOk finishes the
        // activity.
        config.setKey(0);

        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "UserRegion", params, config, this);
    }


    /**
     * Handles both requests. It runs only for status 0, parses the body as JSON and finishes the
     * screen only when the key is 0 and MessageCode is 1. optInt yields 0 for a missing code, so a
     * reply without MessageCode never closes the screen. The server's Message is shown as a toast
     * for either key, even right after finish(). A body that is not valid JSON is only logged.
     */
    @InjectHttpOk
    private void injectOk(ResponseEntity entity) {
        progressDialog.dismiss();
        Log.i("登录回调:", entity.toString());
        String content = entity.getContentAsString();
        int status = entity.getStatus();
        if (status == 0) {
            try {
                JSONObject jsonObject = new JSONObject(content);

                if (entity.getKey() == 0 && jsonObject.optInt("MessageCode") == 1) {
                    finish();
                }
                ToastUtils.show(RegisterActivity.this, jsonObject.optString("Message"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failed request, whether a code request or a registration, dismisses the progress dialog
     * and shows the same generic network-error toast.
     */
    @InjectHttpErr
    private void injectErr(ResponseEntity entity) {
        progressDialog.dismiss();
        Log.i("test", entity.toString());
        Toast.makeText(RegisterActivity.this, "网络异常", Toast.LENGTH_LONG).show();
    }
}
