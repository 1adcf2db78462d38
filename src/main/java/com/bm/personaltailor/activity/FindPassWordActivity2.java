/*
 * Password-reset screen that also requests the SMS verification code and keeps a 60-second resend
 * countdown across restarts. Tapping the code view checks the phone, saves the send time in SPUtil
 * under "time", starts a TimeCountUtil on that view and calls SendMobileFindPwd with request key
 * 1. Tapping confirm checks phone, code and password, then calls FindPwd with key 0. Both replies
 * arrive in injectOk, which dispatches on the key; a successful code reply stores the expected
 * code, and onStart resumes any unfinished countdown from the saved time.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.bm.personaltailor.bean.FindPassWordBean;
import com.bm.personaltailor.util.SPUtil;
import com.bm.personaltailor.util.TimeCountUtil;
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
 *
 */
public class FindPassWordActivity2 extends Activity implements View.OnClickListener {

    private ImageView iv_cancel;
    private EditText et_phoneno;
    private EditText et_code;
    private EditText et_psw;
    private TextView tv_sure;
    private TextView tv_code;
    /**
     * Stays null until a code request succeeds, and equals(null) is false, so before that every
     * entered code is rejected as wrong.
     */
    private String verificationCode;
    private ErrorMessageDialog dialog;
    private ProgressDialog progressDialog;
    /**
     * Countdown length in milliseconds, used both for a fresh countdown and to work out what
     * remains after a restart.
     */
    private long totalTime = 60000;
    /**
     * Only one countdown is kept: it is cancelled before replacement and in onDestroy, so two
     * timers never drive tv_code at once and none outlives the activity.
     */
    private TimeCountUtil timeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_findpassword);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Remaining time is the full length minus the time since the last send; for example, a
        // code sent 15000 ms ago leaves 60000 - 15000 = 45000 ms, counted down in 1000 ms steps.
        // If 60000 ms or more have passed, nothing is started.
        long nowTime = System.currentTimeMillis();
        String stringLastTime = SPUtil.getString(this, "time");
        // No saved time means no code was ever requested here, so there is no countdown to resume.
        if (stringLastTime != null && !stringLastTime.equals("")) {
            // parseLong throws NumberFormatException for a non-numeric value; this class writes
            // the value only as a decimal millisecond count in onClick.
            long lastTime = Long.parseLong(stringLastTime);
            long time = nowTime - lastTime;
            long remainingTime = totalTime - time;
            Log.i("Test", "" + time);
            if (remainingTime > 0) {
                if (timeCountUtil != null) {
                    timeCountUtil.cancel();
                }
                timeCountUtil = new TimeCountUtil(this, remainingTime, 1000, tv_code);
                timeCountUtil.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        dialog = new ErrorMessageDialog(this);
        dialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        progressDialog = ProgressDialog.createDialog(this);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);
        et_phoneno = (EditText) findViewById(R.id.et_phoneno);
        et_code = (EditText) findViewById(R.id.et_code);
        et_psw = (EditText) findViewById(R.id.et_psw);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cancel icon closes the screen without sending any request.
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                String phone = et_phoneno.getText().toString();
                String code = et_code.getText().toString();
                String password = et_psw.getText().toString();
                // Checks run in this order and stop at the first failure: empty phone, phone
                // format, empty code, code mismatch, empty password, then length from 6 to 20
                // inclusive.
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
            // The phone is checked first because the code is sent to it; an empty or invalid
            // number starts neither the timer nor the request.
            case R.id.tv_code:
                //获取验证码
                String phoneNo = et_phoneno.getText().toString();
                if (TextUtils.isEmpty(phoneNo)) {
                    dialog.setText("请输入手机号");
                    dialog.show();
                    break;
                }
                if (!Util.isMobileNO(phoneNo)) {
                    dialog.setText("请输入正确的手机号");
                    dialog.show();
                    break;
                }
                // The send time is saved and the countdown started before the request is issued,
                // so the countdown runs even when the request later fails; onStart reads this same
                // "time" value.
                long startTime = System.currentTimeMillis();
                SPUtil.put(this, "time", "" + startTime);
                if (timeCountUtil != null) {
                    timeCountUtil.cancel();
                }
                timeCountUtil = new TimeCountUtil(this, totalTime, 1000, tv_code);
                timeCountUtil.start();
                getCode(phoneNo);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Here the request parameter is the bare phone number, while FindPwd receives a JSON body.
        params.put("request", phone);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        // Key 1 marks this as the code request, so injectOk can tell its reply from the FindPwd
        // reply tagged 0.
        config.setKey(1);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "SendMobileFindPwd", params, config, this);
    }

    /**
     * 提交修改密码
     *
     * @param json json
     */
    private void requestUpdataPassword(String json) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "FindPwd", params, config, this);
    }

    @InjectHttpOk
    private void injectOk(ResponseEntity entity) {
        progressDialog.dismiss();
        Log.i("登录回调:", entity.toString());
        int key = entity.getKey();
        String content = entity.getContentAsString();
        int status = entity.getStatus();
        // Responses with a nonzero status are dropped after the progress dialog is dismissed.
        if (status == 0) {
            switch (key) {
                case 0:
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // A MessageCode of 1 means the reset succeeded: the screen closes, and the
                        // Message toast still shows.
                        if (jsonObject.optInt("MessageCode") == 1) {
                            finish();
                        }
                        ToastUtils.show(this, jsonObject.optString("Message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(this, "数据解析失败");
                    }
                    break;
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String messageCode = jsonObject.optString("MessageCode");
                        // A MessageCode of "-1" is an error whose Message goes to the dialog; any
                        // other value, including a missing one, stores the Code field as the
                        // expected verification code.
                        if ("-1".equals(messageCode)) {
                            String message = jsonObject.optString("Message");
                            dialog.setText(message);
                            dialog.show();
                        } else {
                            verificationCode = jsonObject.optString("Code");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(this, "获取验证码失败");
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @InjectHttpErr
    private void injectErr(ResponseEntity entity) {
        // A network failure on either request lands here; a countdown started for a code request
        // keeps running.
        progressDialog.dismiss();
        Log.i("test", entity.toString());
        Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
    }
}
