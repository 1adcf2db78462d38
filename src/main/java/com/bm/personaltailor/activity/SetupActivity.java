/*
 * Wires the settings controls to their actions in init, with state kept in shared preferences and
 * the App singleton. The cache label is filled once at creation, the phone label on every resume,
 * and onClick dispatches by view id. Logging out goes through a confirmation dialog that setDialog
 * builds once. Confirming clears the user in App, sets App.loadplace to 1, opens the login screen
 * and closes this one.
 */
package com.bm.personaltailor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.util.DataCleanManager;
import com.bm.personaltailor.util.SPUtil;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.SlidButton;

/**
 * Settings screen: change password, bind or unbind a phone number, clear the cache and log out.
 */
public class SetupActivity extends Activity implements View.OnClickListener, SlidButton.OnChangedListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.ll_change_psw)
    LinearLayout llChangePsw;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.ll_clear)
    LinearLayout ll_clear;
    /**
     * Logout confirmation, built once in init and shown from onClick.
     */
    private Dialog dialog;
    @Bind(R.id.tv_loginout)
    TextView tv_loginout;
    @Bind(R.id.tv_cache)
    TextView tv_cache;
    @Bind(R.id.ll_binding_phone)
    LinearLayout llBindingPhone;
    @Bind(R.id.tv_binding_phone)
    TextView tvBindingPhone;
    /**
     * Cache size text from DataCleanManager; it stays null if that call throws, and init then
     * shows "0KB" instead.
     */
    private String  caseSize;
    private boolean bool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setup);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        title.setText(getString(R.string.setup));
        ivLeft.setOnClickListener(this);
        llChangePsw.setOnClickListener(this);
        tv_loginout.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        llBindingPhone.setOnClickListener(this);
        try {
            caseSize= DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (caseSize!=null){
            tv_cache.setText(caseSize);
        }else {
            tv_cache.setText("0KB");
        }
        // Must run after the bindings above, since the logout case in onClick expects dialog to be
        // built already.
        setDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume, so the label reflects any binding or unbinding done on the screens
        // this one opens.
        bool = SPUtil.getBoolean(this, "IS_BANDING_PHONE_NUMBER");
        // Cleared first, so the label shows nothing when no number is bound rather than keeping an
        // old number.
        tvBindingPhone.setText("");
        if (bool){
            tvBindingPhone.setText(SPUtil.getString(this, "BINDING_PHONE_NUMBER"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_change_psw:
                startActivity(new Intent(this,ChangePswActivity.class));
                break;
            case R.id.ll_binding_phone:
                // The stored flag picks the screen: the unbinding screen when a number is bound,
                // the binding screen otherwise.
                startActivity(new Intent(this, isBandingPhoneNumber() ? UnBandingPhoneNumber.class : BandingPhoneNumber.class));
                break;
            case R.id.tv_loginout:
                dialog.show();
                break;
            case R.id.ll_clear:
                // The label doubles as state: exactly "0KB" skips the clearing, yet the
                // confirmation dialog below still shows.
                if (!tv_cache.getText().toString().equals("0KB")){
                    DataCleanManager.clearAllCache(this);
                    tv_cache.setText("0KB");
                }
                // This local dialog hides the logout dialog field for the rest of this case.
                final ErrorMessageDialog dialog = new ErrorMessageDialog(this);
                dialog.setText("成功清除缓存");
                dialog.setOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;
        }
    }

    @SuppressLint("InflateParams")
    private void setDialog() {
        View view = LayoutInflater.from(SetupActivity.this).inflate(
                R.layout.dialog_dial_reset, null);
        dialog = new Dialog(SetupActivity.this, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView quxiao = (TextView) view.findViewById(R.id.bt_cancel);
        TextView queren = (TextView) view.findViewById(R.id.bt_ensure);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is cleared before the login screen starts, and finish then closes this
                // screen after the dialog is dismissed.
                App.getInstance().setUser(null);
                App.loadplace = 1;
                Intent intentSettings = new Intent(SetupActivity.this,
                        LoginActivity2.class);
                startActivity(intentSettings);
                dialog.dismiss();
                finish();
            }
        });
    }

    public boolean isBandingPhoneNumber() {
        return SPUtil.getBoolean(this, "IS_BANDING_PHONE_NUMBER");
    }

    @Override
    public void OnChanged(boolean checkState) {
        // The toast text depends only on the new switch state.
        if (checkState) {
            Toast.makeText(SetupActivity.this, "开关打开", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(SetupActivity.this, "开关关闭", Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
