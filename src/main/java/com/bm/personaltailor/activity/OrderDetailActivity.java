/*
 * Shows the detail screen for one order. The order arrives as a Serializable OrderListBean under
 * the extra "bean", and on every resume the screen asks the web service's GetOrderInfo method for
 * the order's current status, time, amounts, recipient and tracking number. The status string from
 * that reply is kept in tag. showStatus uses it to set the labels and visibility of the two action
 * buttons, and onClick uses it to decide what each button does. Each request sets its own config
 * key from 0 to 4, and the single Ok callback switches on that key. Every action except delete
 * re-fetches the order afterwards, while delete closes the screen. Until the first reply arrives,
 * tag is null and both action buttons do nothing.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.MyOrderItemAdapter;
import com.bm.personaltailor.adapter.RefundOrderBean;
import com.bm.personaltailor.bean.OrderItemListBean;
import com.bm.personaltailor.bean.OrderListBean;
import com.bm.personaltailor.bean.ShoppingCarBean;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends Activity implements View
        .OnClickListener {
    private ImageView iv_left;
    private TextView title, order_cancel, order_pay;
    private MyListView lv_goods;
    private MyOrderItemAdapter adapter;
    /**
     * Holds the order's item list taken from the bean in initData. The goods list shows exactly
     * these items and is never re-fetched from the server.
     */
    private List<OrderItemListBean> listBeans;
    private TextView tv_orderno, tv_state, tv_ordertime, tv_discount, tv_price,
            tv_name, tv_phoneno, tv_address, tv_logistics, tv_state_big;
    private RelativeLayout rl_logistics;
    private OrderListBean orderListBean;
    private String orderNo;
    /**
     * Status code string from the last successful GetOrderInfo reply. It is null until then and ""
     * if the reply had no orderstatus field; onClick and showStatus branch on it.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_orderdetail);
        // initData must run before initView, because initView builds the adapter from listBeans
        // and reads the order number from orderListBean.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again whenever the user comes back, for example from the payment
        // or comment screen, so the status and buttons reflect changes made elsewhere.
        GetOrderInfo();
    }

    private void initData() {
        listBeans = new ArrayList<>();
        Intent intent = getIntent();
        // The caller must supply extras with an OrderListBean under "bean". getExtras() returns
        // null when the intent has none, and the chained call then throws.
        orderListBean = (OrderListBean) intent.getExtras().getSerializable
                ("bean");
        // The list created just above is replaced here, so the adapter uses the bean's own list.
        listBeans = orderListBean.getOrderItemList();
        orderNo = orderListBean.getOrderNo();
    }

    private void initView() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("订单详情");
        order_cancel = (TextView) findViewById(R.id.order_cancel);
        order_cancel.setOnClickListener(this);
        order_pay = (TextView) findViewById(R.id.order_pay);
        order_pay.setOnClickListener(this);
        lv_goods = (MyListView) findViewById(R.id.lv_goods);
        rl_logistics = (RelativeLayout) findViewById(R.id.rl_logistics);
        rl_logistics.setOnClickListener(this);
        adapter = new MyOrderItemAdapter(this, listBeans);
        lv_goods.setAdapter(adapter);
        // Disabling the list makes taps on goods rows do nothing on this screen.
        lv_goods.setEnabled(false);
        tv_orderno = (TextView) findViewById(R.id.tv_orderno);
        // The order number comes from the passed bean straight away, while every other field stays
        // blank until GetOrderInfo answers.
        tv_orderno.setText(orderListBean.getOrderNo());
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_state_big = (TextView) findViewById(R.id.tv_state_big);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phoneno = (TextView) findViewById(R.id.tv_phoneno);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_ordertime = (TextView) findViewById(R.id.tv_ordertime);
        tv_logistics = (TextView) findViewById(R.id.tv_logistics);
    }

    /**
     * Maps a status code to the state labels and the two buttons' text and visibility. For
     * example, "2" shows 待审核, labels the left button 申请退货 and hides the right one. A code with no
     * case, such as "", leaves every view as it was. Codes "4" and "5" produce identical screens.
     */
    private void showStatus(String tag) {
        switch (tag) {
            case "1":
                tv_state.setText("待付款");
                tv_state_big.setText("待付款");
                order_cancel.setVisibility(View.VISIBLE);
                order_pay.setVisibility(View.VISIBLE);
                order_cancel.setText("取消订单");
                order_pay.setText("付款");
                break;
            case "2":
                tv_state.setText("待审核");
                tv_state_big.setText("待审核");
                order_cancel.setVisibility(View.VISIBLE);
                order_pay.setVisibility(View.GONE);
                order_cancel.setText("申请退货");
                break;
            case "3":
                tv_state.setText("待发货");
                tv_state_big.setText("待发货");
                order_cancel.setVisibility(View.VISIBLE);
                order_pay.setVisibility(View.VISIBLE);
                order_cancel.setText("申请退货");
                order_pay.setText("确认收货");
                break;
            case "4":
                tv_state.setText("订单取消");
                tv_state_big.setText("订单取消");
                // For codes 4, 5, 9 and 10 the left button only displays a state word; onClick has
                // no action for these codes on order_cancel.
                order_cancel.setVisibility(View.VISIBLE);
                order_cancel.setText("已取消");
                order_pay.setVisibility(View.VISIBLE);
                order_pay.setText("删除订单");
                break;
            case "5":
                tv_state.setText("订单取消");
                tv_state_big.setText("订单取消");
                order_cancel.setVisibility(View.VISIBLE);
                order_cancel.setText("已取消");
                order_pay.setVisibility(View.VISIBLE);
                order_pay.setText("删除订单");
                break;
            case "6":
                tv_state.setText("已发货");
                tv_state_big.setText("已发货");
                order_cancel.setVisibility(View.VISIBLE);
                order_pay.setVisibility(View.VISIBLE);
                order_cancel.setText("申请退货");
                order_pay.setText("确认收货");
                break;
            case "7":
                tv_state.setText("已收货");
                tv_state_big.setText("已收货");
                order_cancel.setVisibility(View.VISIBLE);
                order_pay.setVisibility(View.VISIBLE);
                order_cancel.setText("申请退货");
                order_pay.setText("去评价");
                break;
            case "8":
                tv_state.setText("退货申请中");
                tv_state_big.setText("退货申请中");
                order_cancel.setVisibility(View.VISIBLE);
                order_cancel.setText("退货处理中");
                order_pay.setVisibility(View.GONE);
                break;
            case "9":
                tv_state.setText("已退货");
                tv_state_big.setText("已退货");
                order_cancel.setVisibility(View.VISIBLE);
                order_cancel.setText("已退货");
                order_pay.setVisibility(View.VISIBLE);
                order_pay.setText("删除订单");
                break;
            case "10":
                tv_state.setText("已完成");
                tv_state_big.setText("已完成");
                order_cancel.setVisibility(View.VISIBLE);
                order_cancel.setText("已完成");
                order_pay.setVisibility(View.VISIBLE);
                order_pay.setText("删除订单");
                break;
            case "11":
                tv_state.setText("退货拒绝");
                tv_state_big.setText("退货拒绝");
                // Code 11 hides the left button and keeps only the comment action on the right. It
                // also does not set the left button's text.
                order_cancel.setVisibility(View.GONE);
                order_pay.setText("去评价");
                order_pay.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Status "1" asks to cancel, and "2", "3", "6" and "7" open the refund dialog. Any
            // other code, such as "8", whose button reads 退货处理中, does nothing.
            case R.id.order_cancel:
                // tag is only known once the order info has loaded
                if (tag == null) {
                    break;
                }
                switch (tag) {
                    case "1":
                        showCancelOrderDialog(orderNo);
                        break;
                    case "2":
                    case "3":
                    case "6":
                    case "7":
                        showRefundOrderDialog(orderNo);
                        break;
                }
                break;
            case R.id.order_pay:
                if (tag == null) {
                    break;
                }
                switch (tag) {
                    case "1":
                        // Payment rebuilds a ShoppingCarBean list from the order's items, using
                        // goods name, product name and adjusted price. Double.valueOf throws on a
                        // price string that is not numeric.
                        Intent intent = new Intent
                                (OrderDetailActivity.this,
                                        MyPaymentMethodActivity.class);
                        List<OrderItemListBean> orderItemListBeans =
                                orderListBean.getOrderItemList();

                        ArrayList<ShoppingCarBean> shoppingCarBeans = new
                                ArrayList<>();

                        for (int i = 0; i < orderItemListBeans.size(); i++) {
                            String name = orderItemListBeans.get(i)
                                    .getGoodName();
                            String type = orderItemListBeans.get(i)
                                    .getProductName();
                            Double price = Double.valueOf(orderItemListBeans
                                    .get(i).getItemAdjustedPrice());
                            ShoppingCarBean shoppingCarBean = new
                                    ShoppingCarBean(name, type, price);
                            shoppingCarBeans.add(shoppingCarBean);
                        }
                        intent.putParcelableArrayListExtra("shoppingCarBeans",
                                shoppingCarBeans);
                        // The payment screen must read the same keys: "shoppingCarBeans",
                        // "orderno" and "price", where price is the order total.
                        intent.putExtra("orderno", orderListBean.getOrderNo());
                        intent.putExtra("price", orderListBean.getTotalAmount
                                ());
                        startActivity(intent);
                        break;
                    // Codes that show 删除订单 on the right button delete the order; a successful
                    // reply closes this screen in Ok.
                    case "4":
                    case "5":
                    case "9":
                    case "10":
                        DeleteOrder(orderNo);
                        break;
                    // Codes "3" and "6" are the ones showStatus labels 确认收货, so this branch
                    // matches that label.
                    case "3":
                    case "6":
                        ReceiptGoods(orderNo);
                        break;
                    // Codes "7" and "11" open the comment screen, passing the whole order bean
                    // under "bean" just as this screen received it.
                    case "7":
                    case "11":
                        Intent commentintent = new Intent
                                (OrderDetailActivity.this,
                                        OrderCommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", orderListBean);
                        commentintent.putExtras(bundle);
                        startActivity(commentintent);
                        break;
                }
                break;
            case R.id.rl_logistics:
                // Tracking opens only for status "6". Every other value, including null before the
                // first load, shows a toast instead.
                if ("6".equals(tag)) {
                    Intent intent = new Intent(OrderDetailActivity.this,
                            LogisticsActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                } else {
                    ToastUtils.show(this, "不在发货状态");
                }
                break;
        }
    }


    //订单详情
    private void GetOrderInfo() {
        // Unlike RefundOrder, this request sends the bare order number as the "request" parameter,
        // not JSON.
        final String request = orderNo;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        // The key is how Ok tells the replies apart: 0 for details, 1 for cancel, 2 for receipt, 3
        // for delete and 4 for refund. Two requests sharing a key would be handled the same way.
        config.setKey(0);
        // Calls the service method named in the second argument with the params. The reply comes
        // back through the annotated Ok or injectErr methods of the object passed last.
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "GetOrderInfo", params, config, this);
    }

    //取消订单
    private void CancleOrder(String orderNo) {
        final String request = orderNo;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        // Key 1 makes Ok show the server's Message and then reload the order.
        config.setKey(1);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "CancleOrder", params, config, this);
    }

    //确认收货
    private void ReceiptGoods(String orderNo) {
        final String request = orderNo;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        // Key 2 is handled like cancel: a toast of Message, then a reload.
        config.setKey(2);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "ReceiptGoods", params, config, this);
    }

    //删除订单
    private void DeleteOrder(String orderNo) {
        final String request = orderNo;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        // Key 3 makes Ok finish the activity instead of reloading.
        config.setKey(3);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "DeleteOrder", params, config, this);
    }

    //申请退货
    private void RefundOrder(String orderNo, String reason) {
        // Refund is the only request whose "request" parameter is a JSON object, built by Gson
        // from the bean's order number and reason fields.
        RefundOrderBean bean = new RefundOrderBean();
        bean.OrderNo = orderNo;
        bean.RefundRemark = reason;

        //Json数据构造器
        Gson gson = new Gson();
        //Json数据
        final String request = gson.toJson(bean);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        // Key 4 shows Message and reloads, so the new status, such as a pending refund, updates
        // the buttons.
        config.setKey(4);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
                "RefundOrder", params, config, this);
    }

    @InjectHttpOk
    private void Ok(ResponseEntity entity) {
        String content = entity.getContentAsString();
        int key = entity.getKey();
        int status = entity.getStatus();
        if (status == 0) {
            switch (key) {
                case 0://订单详情
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // Slashes in the order time become dashes, so "a/b/c" displays as "a-b-c".
                        // optString returns "" rather than null for any missing field.
                        String ordertime = jsonObject.optString("ordertime")
                                .replace("/", "-");
                        String discount = jsonObject.optString("CouponValue");
                        String price = jsonObject.optString("OrderTotal");
                        String name = jsonObject.optString("ShipTo");
                        String phoneNo = jsonObject.optString("Mobile");
                        String address = jsonObject.optString("Address");
                        String shipOrderNumber = jsonObject.optString
                                ("ShipOrderNumber");
                        // tag must be set before showStatus and before any button tap, because
                        // both branch on it.
                        tag = jsonObject.optString("orderstatus");
                        showStatus(tag);
                        tv_ordertime.setText("交易下单时间:" + ordertime);
                        tv_discount.setText("￥" + discount);
                        tv_price.setText("￥" + price);
                        tv_name.setText(name);
                        tv_phoneno.setText(phoneNo);
                        tv_address.setText(address);
                        // optString never returns null, so this only tests for empty. An empty
                        // number clears any tracking text left from an earlier reply.
                        if (shipOrderNumber != null && !shipOrderNumber
                                .equals("")) {
                            tv_logistics.setText(shipOrderNumber);
                        } else {
                            tv_logistics.setText("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1://取消订单
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        ToastUtils.show(this, jsonObject.optString("Message"));
                        // Reloading after the action refreshes tag, so the buttons switch to the
                        // order's new state.
                        GetOrderInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://收货
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        ToastUtils.show(this, jsonObject.optString("Message"));
                        GetOrderInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://删除订单
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        ToastUtils.show(this, jsonObject.optString("Message"));
                        // After a delete the screen closes rather than fetching the order again.
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://退货
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        ToastUtils.show(this, jsonObject.optString("Message"));
                        GetOrderInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @InjectHttpErr
    private void injectErr(ResponseEntity entity) {
        // Failures are only logged, with no message to the user. On a first load this leaves tag
        // null and the action buttons inert.
        Log.e("test", entity.toString());
    }

    /**
     * Asks for confirmation before cancelling. Confirming sends CancleOrder and closes the dialog,
     * the cancel button just closes it, and setCancelable lets back-press dismiss it too.
     */
    private void showCancelOrderDialog(final String orderNo) {
        View view = LayoutInflater.from(this).inflate(R.layout
                .dialog_dial_reset, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText("请确认是否取消订单");
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        view.findViewById(R.id.bt_ensure).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                CancleOrder(orderNo);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Collects a refund reason and sends it with the order number. The dialog stays open until a
     * reason is entered or the user backs out.
     */
    private void showRefundOrderDialog(final String orderNo) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout
                        .dialogview, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        final EditText et_search = (EditText) view.findViewById(R.id.searchC);
        view.findViewById(R.id.bt_ensure).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                String reason = et_search.getText().toString();
                // getText().toString() is never null here, so only an empty reason is rejected. A
                // reason made only of spaces is still sent.
                if (reason != null && !reason.equals("")){
                    RefundOrder(orderNo,reason);
                    dialog.dismiss();
                }else {
                    ToastUtils.show(OrderDetailActivity.this,"请填写退货的理由");
                }
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
