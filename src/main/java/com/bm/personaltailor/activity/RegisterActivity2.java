/*
 * Registration screen with a local verification-code check and automatic login. The code request,
 * tagged with key 1, stores the server's returned "Code" in verificationCode. The submit button
 * compares the typed code against that value before it sends UserRegion, tagged with key 0. When
 * registration succeeds, injectOk builds a User from the reply plus the password typed here,
 * stores it in App and opens MainActivity. The time of the last code request is saved under the
 * "time" key, so onStart can resume the 60-second countdown after the screen is left and reopened.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.bm.personaltailor.bean.RegisterBean;
import com.bm.personaltailor.bean.User;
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
 * 注册页面
 */
public class RegisterActivity2 extends Activity implements View.OnClickListener {

    private ImageView iv_cancel;
    private EditText et_phone, et_code, et_psw, et_referralCode;
    private TextView tv_sure, tv_code;
    private ProgressDialog progressDialog;
    private ErrorMessageDialog dialog;
    private CheckBox cb_regist;

    /**
     * password is saved on submit so that injectOk can put it into the User. verificationCode
     * stays null until a key-1 reply arrives, so any typed code fails the equals check until then.
     */
    private String password, verificationCode;
    /**
     * Countdown length in milliseconds, 60 seconds, used for both a new countdown and a resumed
     * one.
     */
    private long totalTime = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        initView();

    }

    /**
     * Resumes the countdown from the saved start time. For example, if the request was saved 20000
     * ms ago, remainingTime is 60000 - 20000 = 40000 and a countdown starts at 40 s with 1000 ms
     * ticks. Once 60 s or more have passed, remainingTime is not positive and no timer starts.
     * tv_code is already set because onCreate runs initView first.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //重新开始倒数
        long nowTime = System.currentTimeMillis();
        String stringLastTime = SPUtil.getString(this, "time");

        if (stringLastTime != null && !stringLastTime.equals("")) {

            // The stored value is always written as a decimal millisecond count in the tv_code
            // branch of onClick, which is why it can be parsed as a long here.
            long lastTime = Long.parseLong(stringLastTime);
            long time = nowTime - lastTime;
            long remainingTime = totalTime - time;
            Log.i("Test", "" + time);

            if (remainingTime > 0) {
                TimeCountUtil timeCountUtil = new TimeCountUtil(this, remainingTime, 1000, tv_code);
                timeCountUtil.start();
            }
        }
    }

    /**
     * Builds the dialogs before looking up the views, then registers this activity as the click
     * listener for cancel, confirm and code. The four input fields and the checkbox are only read,
     * not listened to.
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
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_code.setOnClickListener(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_psw = (EditText) findViewById(R.id.et_psw);
        et_code = (EditText) findViewById(R.id.et_code);
        et_referralCode = (EditText) findViewById(R.id.et_referralcode);
        cb_regist = (CheckBox) findViewById(R.id.cb_regist);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                String phoneNum = et_phone.getText().toString();
                String code = et_code.getText().toString();
                password = et_psw.getText().toString();
                String referralCode = et_referralCode.getText().toString();
                // Validation order: phone empty, phone format, code empty, code equal to the
                // stored server code, password empty, password length from 6 to 20 inclusive,
                // terms checkbox. Each failure shows the shared dialog and sends nothing.
                if (TextUtils.isEmpty(phoneNum)) {
                    dialog.setText("手机号码不能为空");
                    dialog.show();
                    break;
                } else if (phoneNum.length() == 11 && Util.isMobileNO(phoneNum)) {

                    if (TextUtils.isEmpty(code)) {
                        dialog.setText("验证码不能为空");
                        dialog.show();
                        break;
                    } else if (!code.equals(verificationCode)) {
                        dialog.setText("验证码错误");
                        dialog.show();
                        break;
                    } else if (TextUtils.isEmpty(password)) {
                        dialog.setText("密码不能为空");
                        dialog.show();
                    } else if (password.length() < 6 || password.length() > 20) {
                        dialog.setText("密码长度在6~20之间");
                        dialog.show();
                    } else if (!cb_regist.isChecked()) {
                        dialog.setText("请同意服务使用条款");
                        dialog.show();
                    } else {
                        // Passes an empty nickname; the referral field's text travels in the third
                        // position.
                        register("", phoneNum, referralCode, password);

                    }
                } else {
                    dialog.setText("请输入正确的手机号码");
                    dialog.show();
                    break;
                }

                break;
            case R.id.iv_cancel:
                finish();
                break;

            case R.id.tv_code:
                String phone = et_phone.getText().toString();
                // An empty phone field gets a toast instead of the dialog used on submit.
                if (phone.equals("") || phone == null) {
                    ToastUtils.show(this, "请输入手机号");
                } else if (phone.length() == 11 && Util.isMobileNO(phone)) {
                    //缓存开始验证码时间
                    long startTime = System.currentTimeMillis();
                    SPUtil.put(this, "time", "" + startTime);

                    //倒计时
                    TimeCountUtil timeCountUtil = new TimeCountUtil(this, totalTime, 1000, tv_code);
                    timeCountUtil.start();

                    requestCode(phone);
                } else {
                    ToastUtils.show(this, "请输入正确的手机号码");
                }

                break;
        }
    }


    private void register(String nikeName, String phoneNum, String referralCode, String psw) {
        // The bean receives the phone number in both of its first two positions and the referral
        // code in the third, whatever nikeName holds.
        RegisterBean registerBean = new RegisterBean(phoneNum, phoneNum, referralCode, psw);
        Gson gson = new Gson();
        String json = gson.toJson(registerBean);
        requestRegister(json);
    }


    /**
     * Key 0 routes the reply to the registration branch of injectOk.
     */
    private void requestRegister(String json) {

        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        config.setKey(0);

        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "UserRegion", params, config, this);
    }


    /**
     * Shows the progress dialog only if it is not already showing, so the call does not stack a
     * second show on a visible dialog.
     */
    private void requestCode(String phone) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", phone);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        // Key 1 routes the reply to the branch that stores verificationCode.
        config.setKey(1);

        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "SendMobileCode", params, config, this);

    }

    /**
     * Dispatches on the request key, and only for status 0. For key 0, a MessageCode of 1 builds
     * the User from the reply fields and the locally saved password, sets App.loadplace to 1 and
     * starts MainActivity; the Message toast is shown either way. For key 1, MessageCode is read
     * as a string, so a numeric -1 also matches "-1" and shows the server message. Any other code
     * overwrites verificationCode, and a missing Code field stores an empty string.
     */
    @InjectHttpOk
    private void injectOk(ResponseEntity entity) {
        progressDialog.dismiss();
        Log.i("登录回调:", entity.toString());
        String content = entity.getContentAsString();
        int key = entity.getKey();
        int status = entity.getStatus();
        if (status == 0) {
            switch (key) {
                case 0:
                    try {
                        JSONObject jsonObject = new JSONObject(content);

                        if (jsonObject.optInt("MessageCode") == 1) {
                            String userId = jsonObject.optString("UserId");
                            String userName = jsonObject.optString("UserName");
                            String cellphone = jsonObject.optString("Cellphone");
                            String nickName = jsonObject.optString("NickName");
                            String headUrl = jsonObject.optString("HeadUrl");
                            int sex = jsonObject.optInt("Sex");
                            String signature = jsonObject.optString("Signature");

                            User user = new User(userId, userName, cellphone, password, nickName, sex, signature, headUrl);
                            App.getInstance().setUser(user);
                            App.loadplace = 1;

                            startActivity(new Intent(this, MainActivity.class));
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
                        if ("-1".equals(messageCode)) {
                            String message = jsonObject.optString("Message");
                            dialog.setText(message);
                            dialog.show();
                        } else {
                            verificationCode = jsonObject.optString("Code");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Dismisses the progress dialog and shows a network-error toast; a countdown that has already
     * started is left running.
     */
    @InjectHttpErr
    private void injectErr(ResponseEntity entity) {
        progressDialog.dismiss();
        Log.i("test", entity.toString());
        Toast.makeText(RegisterActivity2.this, "网络异常", Toast.LENGTH_LONG).show();
    }
}
