/*
 * Shows the user's wallet: the balance and a bank-card entry fetched from a web service, plus
 * buttons leading to withdrawal, transaction details and card management. onCreate binds the views
 * and sends the card request, and onResume sends both the balance and card requests, so coming
 * back from another page refreshes them. Both requests go through FastHttpHander with this
 * activity as the callback target, tagged by config key 0 for the card and 1 for the balance. The
 * annotated ok and err methods receive the responses, and ok branches on that key. The parsed card
 * and the formatted balance are kept in fields that onClick later reads to choose where to go and
 * what to pass along.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bm.personaltailor.bean.CardBean;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包页面
 */
public class MyPurseActivity extends Activity implements View.OnClickListener{
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.id_purse_left_imageView)
    ImageView idPurseLeftImageView;
    @Bind(R.id.id_purse_right_imageView)
    ImageView idPurseRightImageView;
    @Bind(R.id.ll_my_bank_card)
    LinearLayout ll_my_bank_card;
    @Bind(R.id.id_purse_menty_num)
    TextView id_purse_menty_num;
    private ProgressDialog progressDialog;
    private String userId;
    /**
     * True only after a card response carried a BankCardID other than the text null; it chooses
     * between the card-detail and add-card pages.
     */
    private boolean isAddBarkCard = false;
    /**
     * Null until a card response parses successfully, and withdrawal is refused while it is null.
     */
    private CardBean cardBean;
    /**
     * Set by the key-1 response to the balance with two decimals; while it is still null, the
     * withdrawal page is given 0.00.
     */
    private String balanceText;
    @Override
    protected void onCreate(Bundle tailor) {
        super.onCreate(tailor);
        setContentView(R.layout.my_purse_page);
        // Must follow setContentView so the bound fields exist before title and setClickEvent use
        // them.
        ButterKnife.bind(this);
        title.setText("我的钱包");
        // setClickEvent creates the progress dialog and reads userId, so it must run before
        // getBankCardInfo, which shows that dialog and sends that id.
        setClickEvent();
        getBankCardInfo();
    }
    public void setClickEvent() {
        ivLeft.setOnClickListener(this);
        idPurseLeftImageView.setOnClickListener(this);
        idPurseRightImageView.setOnClickListener(this);
        ll_my_bank_card.setOnClickListener(this);
        progressDialog = ProgressDialog.createDialog(this);
        // Read once here; both requests send this value as their request parameter.
        userId = App.getInstance().getUser_2().UserId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left://关闭本页
                finish();
                break;
            case R.id.id_purse_left_imageView://打开提款
                if (cardBean == null) {
                    ToastUtils.show(this,"您还没有添加银行账户，请您先添加银行账户信息！");
                    return;
                } else {
                    //银行卡后4位
                    String bankcard = cardBean.BankCard.substring(cardBean.BankCard.length() - 4, cardBean.BankCard.length());
                    // The card extra reads as the bank name followed by the last four digits in
                    // parentheses, so a card ending 1234 becomes Name(1234).
                    Intent intent1 = new Intent(this, OpenWithDrawActivty.class);
                    if (balanceText != null) {
                        intent1.putExtra("balance", balanceText);//将账户余额传递到提款页面
                    } else {
                        intent1.putExtra("balance", "0.00");//将账户余额传递到提款页面
                    }
                    intent1.putExtra("bankcard", cardBean.BankName + "(" + bankcard + ")");//将银行卡后4位传递到提款页面
                    startActivity(intent1);
                }
                break;
            case R.id.id_purse_right_imageView://打开查看明细
                Intent intent = new Intent(this, OpenLookDetailsActivty.class);
                startActivity(intent);
                break;
            case R.id.ll_my_bank_card://银行卡管理
                // The page chosen depends on the latest card response, so a tap before any
                // response arrives opens the add-card page.
                if (isAddBarkCard) {
                    //跳转到我的银行卡
                    Intent intent1 = new Intent(this, MyBandCardPage.class);
                    intent1.putExtra("CardBean", cardBean);
                    startActivity(intent1);
                } else {
                    //跳转到添加银行卡
                    Intent intent1 = new Intent(this, AddBankCardActivity.class);
                    startActivity(intent1);
                }
                break;
        }

    }
    /**
     * 获取银行卡信息
     */
    private void getBankCardInfo() {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", userId);
        InternetConfig config = new InternetConfig();
        // Ten-second timeout; key 0 marks this as the card request, so ok parses it in case 0.
        config.setTimeout(10 * 1000);
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetBankCardInfo", params, config, this);
    }
    /**
     * 获取钱包信息
     */
    private void userAccount() {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", userId);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        // Key 1 routes this response to the balance branch in ok.
        config.setKey(1);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "UserAccount", params, config, this);
    }
    @Override
    protected void onResume() {
        super.onResume();
    // Runs on every resume, including the first one after onCreate, and both requests share the
    // one progress dialog.
    userAccount();
    getBankCardInfo();
    }
    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        // Any response of either key dismisses the shared dialog.
        progressDialog.dismiss();
        String content = entry.getContentAsString();
        switch (entry.getKey()) {
            case 0:
                try {
                    JSONObject jo = new JSONObject(content);
                    String status = jo.optString("MessageCode");
                    String msg = jo.optString("Message");
                    // optString returns an empty string for a missing key, so a missing
                    // MessageCode falls to the last branch and is only logged.
                    if (status != null && "1".equals(status)) {
                        //成功
                        JSONObject jsonData = jo.optJSONObject("model");
                        // A success without a model means no card, so both card fields are cleared
                        // and onClick will offer the add-card page.
                        if (jsonData == null) {
                            cardBean = null;
                            isAddBarkCard = false;
                            return;
                        }
                        String bankCardID = jsonData.optString("BankCardID");
                        // optString renders a JSON null as the text null, so that text counts as
                        // no card.
                        if (bankCardID == null || bankCardID.equals("null")) {
                            cardBean = null;
                            isAddBarkCard = false;
                            return;
                        } else {
                            isAddBarkCard = true;
                            cardBean = new CardBean();
                            cardBean.BankCardID = jsonData.optString("BankCardID");
                            cardBean.BankName = jsonData.optString("BankName");
                            cardBean.BankCard = jsonData.optString("BankCard");
                            cardBean.CardRealName = jsonData.optString("CardRealName");
                            cardBean.Remark = jsonData.optString("Remark");
                        }
                    } else if ("0".equals(status)) {
                        //失败
                        Ioc.getIoc().getLogger().d(msg);
                        ToastUtils.show(MyPurseActivity.this, msg);
                    } else {
                        Ioc.getIoc().getLogger().d("未知返回状态！");
                    }
                } catch (JSONException e) {
                    Ioc.getIoc().getLogger().d("银行卡信息解析错误！" + e.getMessage());
                    ToastUtils.show(MyPurseActivity.this, "获取银行卡信息失败");
                }
                break;
            case 1:
                //获取钱包信息（余额)
                try {
                    JSONObject jo = new JSONObject(content);
                    String status = jo.optString("MessageCode");
                    String msg = jo.optString("Message");
                    if (status != null && "1".equals(status)) {
                        //成功
                        JSONObject jsonData = jo.optJSONObject("model");
                        if (jsonData == null) {
                            return;
                        }
                          // A value such as 12.5 is formatted as 12.50, shown on screen and kept
                          // for the withdrawal page.
                          Double balance = jsonData.optDouble("Balance");
                          DecimalFormat df=new DecimalFormat("0.00");
                          balanceText = df.format(balance);
                          id_purse_menty_num.setText(balanceText);
                    } else if ("0".equals(status)) {
                        //失败
                        Ioc.getIoc().getLogger().d(msg);
                        ToastUtils.show(MyPurseActivity.this, msg);
                    } else {
                        Ioc.getIoc().getLogger().d("未知返回状态！");
                    }
                } catch (JSONException e) {
                    Ioc.getIoc().getLogger().d("钱包信息解析错误！" + e.getMessage());
                    ToastUtils.show(MyPurseActivity.this, "获取钱包信息失败");
                }
                break;
        }
    }
    @InjectHttpErr
    public void err(ResponseEntity entry) {
        // A failed request of either key lands here; the dialog is dismissed, and the card and
        // balance fields keep their earlier values.
        progressDialog.dismiss();
        ToastUtils.show(MyPurseActivity.this, "网络请求失败");
        Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
    }
}
