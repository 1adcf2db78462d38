/*
 * Shows the orders of the user held by App as four swipeable fragment pages under four tab labels,
 * with an empty-state panel when the count is zero. onCreate binds the views, shows a progress
 * dialog, sends the order-list request and builds the pager, and onResume sends the request again.
 * The reply arrives in Ok, which passes the JSON array length to orderListener; that method
 * toggles between the tabs-plus-pager and the empty panel, then dismisses the dialog. Tab clicks
 * and page swipes both go through clearAllColorAndView, so just one tab is highlighted at a time.
 */
package com.bm.personaltailor.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.OrderPageAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.GetOrderListBean;
import com.bm.personaltailor.bean.OrderListBean;
import com.bm.personaltailor.fragment.OrderEvaluationFragment;
import com.bm.personaltailor.fragment.OrderFragment;
import com.bm.personaltailor.fragment.OrderPaymentFragment;
import com.bm.personaltailor.fragment.OrderReceiptFragment;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyOrderActivity extends FragmentActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener, OrderFragment.OnOrderListener {

    @Bind(R.id.ll_ordertype)
    LinearLayout ll_ordertype;
    @Bind(R.id.rl_noorder)
    RelativeLayout rl_noorder;
    @Bind(R.id.tv_tohome)
    TextView tv_tohome;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.id_order_unpaid)
    TextView idOrderUnpaid;
    @Bind(R.id.id_order_unpaid_line)
    View idOrderUnpaidLine;
    @Bind(R.id.id_order_paid)
    TextView idOrderPaid;
    @Bind(R.id.id_order_paid_line)
    View idOrderPaidLine;
    @Bind(R.id.id_order_receipt)
    TextView idOrderReceipt;
    @Bind(R.id.id_order_receipt_line)
    View idOrderReceiptLine;
    @Bind(R.id.id_order_viewPager)
    ViewPager idOrderViewPager;
    @Bind(R.id.id_order_line)
    View idOrderLine;
    @Bind(R.id.id_order)
    TextView idOrder;

    /**
     * Filled from App's current user in MyOrderList; if no user is set, it keeps its last value,
     * which is null before the first read.
     */
    private String userId;
    private ProgressDialog progressDialog;
    private List<Fragment> list = new ArrayList<Fragment>();
    /**
     * Paging and filter values sent with every request; nothing in this class changes them, so
     * each call asks for page 1 with 5 entries.
     */
    private int intPageIndex = 1;
    private int intPageSize = 5;
    private String status = "";
    private List<OrderListBean> orderList = new ArrayList<OrderListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_pager);
        ButterKnife.bind(this);

        // The dialog is shown before any request and is dismissed only in orderListener, so it
        // stays up until a count arrives.
        progressDialog = ProgressDialog.createDialog(this);
        progressDialog.show();

        title.setText("我的订单");
        tv_tohome.setOnClickListener(this);
        ivLeft.setOnClickListener(this);

        idOrder.setTextColor(getResources()
                .getColor(R.color.color_bg_orange));

        // The request is sent before the pager is built; the reply only touches the tab row, pager
        // and empty panel, which are all bound above.
        MyOrderList();
        setClickEvent();
    }

    public void setClickEvent() {

        // Page order fixes the index mapping used in onClick and onPageSelected: 0 is this
        // fragment, 1 payment, 2 receipt, 3 evaluation. Only this first fragment is registered to
        // report a count back through orderListener.
        OrderFragment mOrderFragment = new OrderFragment();
        mOrderFragment.setOnOrderListener(this);
        list.add(mOrderFragment);

        list.add(new OrderPaymentFragment());
        list.add(new OrderReceiptFragment());
        list.add(new OrderEvaluationFragment());

        OrderPageAdapter mpagerAdapter = new OrderPageAdapter(
                getSupportFragmentManager(), list);

        idOrderViewPager.setAdapter(mpagerAdapter);
        idOrderViewPager.setOnPageChangeListener(this);

        idOrder.setOnClickListener(this);
        idOrderUnpaid.setOnClickListener(this);
        idOrderPaid.setOnClickListener(this);
        idOrderReceipt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab click resets all tabs, highlights its own underline and text, and moves the
        // pager to its index. When the page actually changes, the pager also fires onPageSelected,
        // which applies the same highlight again.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_tohome:
                // Opens MainActivity without finishing this screen, then sets App.loadplace to 1.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                App.loadplace = 1;
                break;
            case R.id.id_order:
                clearAllColorAndView();
                idOrderLine.setBackgroundResource(R.mipmap.order_line_orange);
                idOrder
                        .setTextColor(getResources().getColor
                                (R.color.color_bg_orange));
                idOrderViewPager.setCurrentItem(0);
                break;
            case R.id.id_order_unpaid:
                clearAllColorAndView();
                idOrderUnpaidLine
                        .setBackgroundResource(R.mipmap.order_line_orange);
                idOrderUnpaid
                        .setTextColor(getResources().getColor
                                (R.color.color_bg_orange));
                idOrderViewPager.setCurrentItem(1);
                break;
            case R.id.id_order_paid:
                clearAllColorAndView();
                idOrderPaidLine
                        .setBackgroundResource(R.mipmap.order_line_orange);
                idOrderPaid
                        .setTextColor(getResources().getColor
                                (R.color.color_bg_orange));
                idOrderViewPager.setCurrentItem(2);
                break;
            case R.id.id_order_receipt:
                clearAllColorAndView();
                idOrderReceiptLine
                        .setBackgroundResource(R.mipmap.order_line_orange);
                idOrderReceipt
                        .setTextColor(getResources().getColor
                                (R.color.color_bg_orange));
                idOrderViewPager.setCurrentItem(3);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void clearAllColorAndView() {
        idOrderLine.setBackground(null);
        idOrderUnpaidLine.setBackground(null);
        idOrderPaidLine.setBackground(null);
        idOrderReceiptLine.setBackground(null);
        idOrder.setTextColor(Color.GRAY);
        idOrderUnpaid.setTextColor(Color.GRAY);
        idOrderPaid.setTextColor(Color.GRAY);
        idOrderReceipt.setTextColor(Color.GRAY);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    protected void onResume() {
        // On first start this runs right after onCreate, so the list request is sent twice then;
        // after that it refreshes the count each time the screen returns.
        super.onResume();
        MyOrderList();
    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps the highlight in step with swipes; for example, swiping to page 2 grays all tabs
        // and marks idOrderPaid. Indices outside 0 to 3 change nothing.
        switch (arg0) {
            case 0:
                clearAllColorAndView();
                idOrderLine.setBackgroundResource(R.mipmap.order_line_orange);
                idOrder.setTextColor(getResources()
                        .getColor(R.color.color_bg_orange));
                break;
            case 1:
                clearAllColorAndView();
                idOrderUnpaidLine
                        .setBackgroundResource(R.mipmap.order_line_orange);
                idOrderUnpaid.setTextColor(getResources()
                        .getColor(R.color.color_bg_orange));
                break;
            case 2:
                clearAllColorAndView();
                idOrderPaidLine
                        .setBackgroundResource(R.mipmap.order_line_orange);
                idOrderPaid.setTextColor(getResources()
                        .getColor(R.color.color_bg_orange));
                break;
            case 3:
                clearAllColorAndView();
                idOrderReceiptLine
                        .setBackgroundResource(R.mipmap.order_line_orange);
                idOrderReceipt.setTextColor(getResources()
                        .getColor(R.color.color_bg_orange));
                break;
        }
    }

    @Override
    public void orderListener(int listSize) {
        // Called both from Ok with the response length and by the first fragment. For example, 3
        // shows the tabs and pager and hides rl_noorder, while 0 does the reverse. The dialog is
        // dismissed in either case.
        if (listSize > 0) {
            ll_ordertype.setVisibility(View.VISIBLE);
            idOrderViewPager.setVisibility(View.VISIBLE);
            rl_noorder.setVisibility(View.GONE);
        } else {
            ll_ordertype.setVisibility(View.GONE);
            idOrderViewPager.setVisibility(View.GONE);
            rl_noorder.setVisibility(View.VISIBLE);
        }
        progressDialog.dismiss();
    }

    private void MyOrderList() {
        // When App has no user, userId is left unchanged and the request is still sent.
        if (App.getInstance().getUser_2() != null) {
            userId = App.getInstance().getUser_2().UserId;
        }
        GetOrderListBean getOrderListBean = new GetOrderListBean(intPageIndex,
                intPageSize, userId, status);
        Gson gson = new Gson();
        // The whole bean is sent as one JSON string in the single parameter named request.
        String request = gson.toJson(getOrderListBean);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", request);

        InternetConfig internetConfig = new InternetConfig();
        // Key 0 tags this call so that Ok can tell its reply apart; the switch there handles only
        // key 0.
        internetConfig.setKey(0); // 做一个标记
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "MyOrderList",
                params, internetConfig, this);
    }

    @InjectHttpOk
    private void Ok(ResponseEntity content) {
        String response = content.getContentAsString();
        int key = content.getKey();
        int code = content.getStatus();
        // A non-zero status makes the reply be ignored, which leaves the progress dialog showing.
        if (code != 0) {
            return;
        }
        switch (key) {
            case 0:
                orderList.clear();

                Log.i("TEST", response);

                try {
                    // The body is read as a JSON array and only its length is used; for example, a
                    // two-element array gives orderListener(2). A body that is not an array throws
                    // JSONException, whose trace is printed, and orderListener is not called.
                    JSONArray jsonArray = new JSONArray(response);
                    int listSize = jsonArray.length();
                    orderListener(listSize);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    @InjectHttpErr
    private void injectErr(ResponseEntity content) {
        // A failed request is only logged: the dialog is not dismissed and the empty panel is not
        // shown.
        Log.e("test", content.toString());
    }
}
