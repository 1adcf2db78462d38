/*
 * Lets the user enter a phone number, run a resend countdown on the send-code button, and save the
 * number locally on confirm. A Runnable that reposts itself sends an empty message to the handler
 * each second. handleMessage uses the button's own text as the countdown state, and the two flags
 * decide when ticks stop and when a new countdown may start. onDestroy empties the handler queue
 * so that no tick reaches a destroyed screen.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.util.SPUtil;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.util.Util;

public class BandingPhoneNumber extends Activity implements View.OnClickListener {

    @Bind(R.id.id_binding_phone_number_writeNumber)
    EditText idBindingPhoneNumberWriteNumber;

    @Bind(R.id.id_binding_phone_number_sendPhoneCode)
    Button idBindingPhoneNumberSendPhoneCode;

    @Bind(R.id.id_binding_phone_number_ok)
    Button idBindingPhoneNumberOk;

    @Bind(R.id.id_binding_phone_number_code)
    EditText idBindingPhoneNumberCode;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_right)
    ImageView ivRight;

    /**
     * Used only as the message code of each tick; handleMessage never reads it.
     */
    private int SENDTIME = 0;
    private boolean isBackTime = true;//判断是否可以执行倒计时
    private boolean isSendMessage = true;//判断是否是还处于倒计时状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binding_phone_number_page);
        ButterKnife.bind(this);
        title.setText("账号绑定");
        getViewSetListener();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending Runnable and any queued ticks; without this the Runnable would keep
        // reposting itself after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void getViewSetListener() {
        ivLeft.setOnClickListener(this);
        idBindingPhoneNumberOk.setOnClickListener(this);
        idBindingPhoneNumberCode.setOnClickListener(this);
        idBindingPhoneNumberSendPhoneCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.id_binding_phone_number_sendPhoneCode:
                // Taps while a countdown runs find isBackTime false and do nothing, so only one
                // countdown exists at a time.
                if (isBackTime) {
                    isBackTime = false;
                    isSendMessage = true;
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(SENDTIME);
                            // The message is handled later on the main queue, so on the tick that
                            // reaches zero this check still sees true and schedules one more run,
                            // which sends a final message and then stops.
                            if (isSendMessage) {
                                handler.postDelayed(this, 1000);
                            }
                        }
                    }, 1000);
                }
                break;
            case R.id.id_binding_phone_number_ok:
                String number = idBindingPhoneNumberWriteNumber.getText().toString().trim();
                // An invalid number shows a toast and keeps the screen open; a valid one is stored
                // together with a flag marking the phone as bound, and then the screen closes.
                if (!Util.isMobileNO(number)) {
                    ToastUtils.show(this, "请输入正确的手机号");
                    break;
                }
                SPUtil.put(this,"BINDING_PHONE_NUMBER",number);
                SPUtil.put(this,"IS_BANDING_PHONE_NUMBER",true);
                finish();
                break;
        }

    }

    //用于处理短信验证码到时设置是否可以重置获取
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String time = idBindingPhoneNumberSendPhoneCode.getText().toString().trim();
            if ("获取验证码".equals(time)) {
                // The trailing message arrives after the label is restored and isSendMessage is
                // false, and this guard keeps it from starting a new count. Trace: tick 1 shows
                // 59, tick 60 shows 0, tick 61 restores the label, tick 62 is ignored.
                if (isSendMessage){
                    idBindingPhoneNumberSendPhoneCode.setText("59");
                }
            } else {
                // Only the label or digits are ever written to this button, so any text other than
                // the label parses as a number here.
                int count = Integer.parseInt(time);
                if (count == 0) {
                    isSendMessage = false;
                    isBackTime = true;
                    idBindingPhoneNumberSendPhoneCode.setText("获取验证码");
                } else {
                    count--;
                    idBindingPhoneNumberSendPhoneCode.setText("" + count);
                }
            }
        }
    };

}
