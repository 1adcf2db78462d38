/*
 * Lets the user request a withdrawal from their balance. onCreate binds the views, then
 * getViewSetListener reads "balance" and "bankcard" from the launching intent and shows them. The
 * apply button checks the typed amount against that balance, then posts a UserBalance as JSON to
 * the "UserDrawApply" web method under key 0. ok() shows the server message and closes the screen
 * on MessageCode "1". The balance string from the intent is used both by the "all" shortcut and as
 * the upper limit for the check.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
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
import com.bm.personaltailor.bean.UserBalance;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWithDrawActivty extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.id_with_draw_amount)
    EditText idWithDrawAmount;
    @Bind(R.id.id_with_draw_balance)
    TextView idWithDrawBalance;
    @Bind(R.id.id_with_draw_all)
    TextView idWithDrawAll;
    @Bind(R.id.tv_bank_card)
    TextView tv_bank_card;
    @Bind(R.id.bt_apply_amount)
    Button bt_apply_amount;

    private ProgressDialog progressDialog;
    /**
     * Must hold a decimal string, because it is parsed again on every apply tap.
     */
    private String balance;
    private String bankcard;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_with_draw_page);
        // Must follow setContentView so the ids resolve, and precede any use of the bound fields.
        ButterKnife.bind(this);
        title.setText("我的银行卡");
        idWithDrawAll.getPaint().setFlags(8);
        idWithDrawAmount.setInputType(InputType.TYPE_CLASS_PHONE);
        getViewSetListener();
        // Read once here and used only when building the apply request.
        userId = App.getInstance().getUser_2().UserId;
    }


    public void getViewSetListener() {
        // The dialog is created here, before any click can reach userDrawApply.
        progressDialog = ProgressDialog.createDialog(this);
        ivLeft.setOnClickListener(this);
        idWithDrawAll.setOnClickListener(this);
        bt_apply_amount.setOnClickListener(this);
        balance = this.getIntent().getStringExtra("balance");
        bankcard = this.getIntent().getStringExtra("bankcard");
        idWithDrawBalance.setText(balance);
        tv_bank_card.setText(bankcard);
    }

    private void userDrawApply(String request) {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        // Key 0 is the key ok() matches.
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "UserDrawApply", params, config, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.id_with_draw_all:
                // Fills in the full balance. That amount passes the limit check, because only a
                // strictly larger amount is rejected.
                idWithDrawAmount.setText(balance);
                break;
            case R.id.bt_apply_amount:
                // The trimmed text is both checked and sent. Input " 12.5 " becomes "12.5".
                String drawAmount = idWithDrawAmount.getText().toString().trim();
                Double balances;
                try {
                    // Empty or non-numeric input gets the same toast as an amount that is not
                    // positive.
                    balances = Double.parseDouble(drawAmount);
                } catch (NumberFormatException e) {
                    ToastUtils.show(this, "提现金额需大于0.00");
                    break;
                }
                Double totalBalance = Double.parseDouble(balance);
                // With balance "100.00", input "0" fails here, "150" fails the next check, and
                // "100" is accepted.
                if (balances <= 0.00) {
                    ToastUtils.show(this, "提现金额需大于0.00");
                    break;
                }
                if (balances > totalBalance) {
                    ToastUtils.show(this, "提现金额不能超过剩余余额！");
                    break;
                }
                // Sends the typed string, not the parsed double, so "100.0" goes out exactly as
                // entered.
                UserBalance userBalance = new UserBalance(userId, drawAmount);
                Gson gson = new Gson();
                String json = gson.toJson(userBalance);
                userDrawApply(json);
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
                    // Success shows the server's message, then closes. Code "0" shows the message
                    // and keeps the screen open for another try.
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
                    // A parse failure is only shown as a toast. The screen stays open.
                    ToastUtils.show(this, "数据解析失败");
                }
                break;
        }
    }

    @InjectHttpErr
    public void err(ResponseEntity entry) {
        progressDialog.dismiss();
        ToastUtils.show(this, "网络请求失败");
        Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
    }
}
