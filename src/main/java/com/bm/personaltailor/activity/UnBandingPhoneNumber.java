/*
 * Shows the phone number saved under "BINDING_PHONE_NUMBER". When the unbind button is pressed, it
 * sets that entry to an empty string and the "IS_BANDING_PHONE_NUMBER" flag to false, then closes.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.util.SPUtil;

/**
 * Shows and removes the stored phone binding.
 */
public class UnBandingPhoneNumber extends Activity implements View.OnClickListener{
    @Bind(R.id.id_unbinding_phone_number_unbind)
    Button idUnbindingPhoneNumberUnbind;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.id_unbinding_phone_number_account)
    TextView idUnbindingPhoneNumberAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unbinding_phone_number_page);
        ButterKnife.bind(this);
        title.setText("账号绑定");
        // Read once at creation; the settings screen re-reads both keys in its onResume, so its
        // label empties after this screen closes.
        idUnbindingPhoneNumberAccount.setText(SPUtil.getString(this, "BINDING_PHONE_NUMBER"));
        getViewSetListener();
    }

    /**
     * Must run after ButterKnife.bind, because both fields are null until then.
     */
    public void getViewSetListener(){
        ivLeft.setOnClickListener(this);
        idUnbindingPhoneNumberUnbind.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.id_unbinding_phone_number_unbind:
                //清空sharedPreference
                SPUtil.put(this, "BINDING_PHONE_NUMBER", "");
                // Both keys are reset together, since the settings screen checks this flag first
                // and reads the number only when it is true.
                SPUtil.put(this, "IS_BANDING_PHONE_NUMBER", false);
                finish();
                break;

        }
    }
}
