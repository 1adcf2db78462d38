/*
 * Reads the order number, price and goods list from the starting intent, shows them, and on the
 * pay button sends the order number, price and payment method to BillingStandIn.pay. The result
 * goes both to tv_pay_result and to a toast. orderNo and price are kept as fields because onClick
 * needs them after onCreate has finished.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bm.personaltailor.R;
import com.bm.personaltailor.bean.ShoppingCarBean;
import com.bm.personaltailor.util.ToastUtils;

import java.util.ArrayList;

import standin.billing.BillingStandIn;

/**
 * 支付方式: shows the order to pay (number, goods, amount) and the payment choice. Started after
 * AddOrder and by the "付款" buttons of unpaid orders. Billing itself is not rebuilt: paying asks
 * BillingStandIn, which answers unpaid, and the screen says so.
 */
public class MyPaymentMethodActivity extends Activity implements View.OnClickListener {
    private TextView tv_pay_result;
    private RadioGroup rg_pay_method;
    private String orderNo;
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_payment_method);

        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderno");
        price = intent.getStringExtra("price");
        // The goods come as a Parcelable list under "shoppingCarBeans" and may be absent.
        ArrayList<ShoppingCarBean> shoppingCarBeans = intent.getParcelableArrayListExtra("shoppingCarBeans");

        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
        rg_pay_method = (RadioGroup) findViewById(R.id.rg_pay_method);
        tv_pay_result = (TextView) findViewById(R.id.tv_pay_result);
        ((TextView) findViewById(R.id.tv_orderno)).setText("订单编号：" + orderNo);
        ((TextView) findViewById(R.id.tv_price)).setText("合计：￥" + price);

        // One line per goods: title, type and price.
        LinearLayout ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
        // Without that extra the goods area stays empty, and only the number and total are shown.
        if (shoppingCarBeans != null) {
            for (ShoppingCarBean bean : shoppingCarBeans) {
                TextView tv = new TextView(this);
                tv.setPadding(0, 6, 0, 6);
                tv.setText(bean.phone_title + "  " + bean.phone_case_type + "  ￥" + bean.phone_new_price);
                ll_goods.addView(tv);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.btn_pay:
                // The method passed on is the visible label of the checked radio button, not its
                // id, so changing a label in the layout changes what pay receives.
                RadioButton method = (RadioButton) findViewById(rg_pay_method.getCheckedRadioButtonId());
                boolean paid = BillingStandIn.pay(orderNo, price, method.getText().toString());
                // The same text is used on screen and in the toast, so the two always agree.
                String text = paid ? "支付成功" : "支付未完成，订单未支付";
                tv_pay_result.setText(text);
                ToastUtils.show(this, text);
                break;
        }
    }
}
