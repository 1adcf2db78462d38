/*
 * Builds the order confirmation screen from the cart lines passed in the launching intent: it
 * totals price and item count, lists the lines, and runs three web-service calls. The
 * default-address reply (key 0), once it parses, triggers the coupon-availability query (key 1);
 * confirming sends the order (key 2), whose success opens the payment screen and finishes this
 * one. All three share the ok and error callbacks, which route by the key stored in each
 * InternetConfig, and share one progress dialog. Address and coupon choices made in other screens
 * come back through onActivityResult and overwrite the fields that the order request reads.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.IsCouponjsonBean;
import com.bm.personaltailor.bean.OrderItem;
import com.bm.personaltailor.bean.OrderRequest;
import com.bm.personaltailor.bean.ShoppingCarBean;
import com.bm.personaltailor.util.DoubleUtil;
import com.bm.personaltailor.util.LogUtils;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.MyListView;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for its own header and order views; onClick routes on the view id.
 */
public class MyShopOrderActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView  title;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.id_shop_order_show)
    LinearLayout idShopOrderShow;
    @Bind(R.id.id_shop_order_hide)
    LinearLayout idShopOrderHide;
    @Bind(R.id.id_shop_order_uses_coupon)
    LinearLayout idShopOrderUsesCoupon;
    @Bind(R.id.id_shop_order_editText)
    EditText idShopOrderEditText;
    @Bind(R.id.id_shop_order_confirm_order)
    Button idShopOrderConfirmOrder;
    @Bind(R.id.id_shop_order_number_products)
    TextView idShopOrderNumberProducts;
    @Bind(R.id.id_shop_order_commodity_price)
    TextView idShopOrderCommodityPrice;
    @Bind(R.id.id_shop_order_uses_coupon_info)
    TextView idShopOrderUsesCouponInfo;
    @Bind(R.id.id_shop_order_listview)
    MyListView idShopOrderListview;

    /**
     * Cart lines from the launching intent, read by the totals loop, the adapter and the order
     * request, and passed on to the payment screen; initView throws if the intent carries no such
     * list.
     */
    private ArrayList<ShoppingCarBean> shoppingCarBeans;
    private ProgressDialog progressDialog;
    private String conditionValue = "";
    /**
     * Kept as text because the coupon screen returns it as a string extra; starting at "0" lets
     * the payable price parse when no coupon was picked.
     */
    private String couponValue = "0";
    private String couponId = "";
    private ErrorMessageDialog dialog;
    private String adressId;
    /**
     * True only once an address is shown, from either the default-address reply or the address
     * screen; confirming an order is refused while it is false.
     */
    private boolean goNext;
    private boolean flag = false;
    /**
     * Cart total before any coupon; the same value is sent in the coupon query and in the order
     * request.
     */
    private Double price=0.0;
    private int number=0;
    /**
     * Set from the coupon-availability reply; while false, tapping the coupon row does nothing.
     */
    private boolean couponType=false;

    /**
     * Order matters: views must be bound before initView writes to them, and initDialog must run
     * before initView because initView starts the address request, which shows progressDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order_page);
        ButterKnife.bind(this);
        shoppingCarBeans = getIntent().getParcelableArrayListExtra("shoppingCarBeans");
        initDialog();
        initView();
        getViewSetListener();
    }

    private void initDialog() {
        dialog = new ErrorMessageDialog(this);
        dialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        progressDialog = ProgressDialog.createDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initView() {
        title.setText("订单");
        // Adds up through DoubleUtil instead of plain double operators; e.g. lines with phone_num
        // 2 and 1 give number 3, and price is the DoubleUtil sum of each phone_new_price times
        // phone_num.
        for (ShoppingCarBean shoppingCarBean:shoppingCarBeans) {
            price = DoubleUtil.add(price, DoubleUtil.mul(shoppingCarBean.phone_new_price, shoppingCarBean.phone_num));
            number+=shoppingCarBean.phone_num;
        }
        // Uses the Double's own toString, so a total of 24 shows as "24.0", not "24.00".
        idShopOrderCommodityPrice.setText("￥"+price);
        idShopOrderNumberProducts.setText(""+number);
        MyBaseAdapter adapter = new MyBaseAdapter(this, shoppingCarBeans);
        idShopOrderListview.setAdapter(adapter);
        GetManagerUserAdressDefault();//联网请求收获地址
    }

    public void getViewSetListener() {
        ivLeft.setOnClickListener(this);
        idShopOrderShow.setOnClickListener(this);
        idShopOrderHide.setOnClickListener(this);
        idShopOrderUsesCoupon.setOnClickListener(this);
        idShopOrderConfirmOrder.setOnClickListener(this);
    }

    /**
     * 获取默认地址
     */
    private void GetManagerUserAdressDefault(){
        // Shown here and dismissed in ok or error, whichever receives this request's reply.
        progressDialog.show();
        LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
        // App.getInstance().getUser_2() must return a user here; its UserId is the only parameter
        // sent.
        params.put("request", App.getInstance().getUser_2().UserId);
        InternetConfig config=new InternetConfig();
        config.setTimeout(10000);
        // Key 0 tags this request so ok can tell its reply apart from the coupon (1) and order (2)
        // replies.
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "ManagerUserAdressDefault", params, config, this);
    }

    /**
     * 查询可用优惠卷
     * @param json
     */
    private void GetIsCoupons(String json){
        progressDialog.show();
        LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
        // The caller passes the Gson form of an IsCouponjsonBean built from the user id and the
        // cart total.
        params.put("request",json);
        InternetConfig config=new InternetConfig();
        config.setTimeout(10000);
        config.setKey(1);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "IsCoupons", params, config, this);
    }

    /**
     * 生成订单
     * @param json
     */
    private void AddOrder(String json){
        progressDialog.show();
        LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
        // json is the Gson form of the OrderRequest built in onClick.
        params.put("request",json);
        InternetConfig config=new InternetConfig();
        config.setTimeout(10000);
        config.setKey(2);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "AddOrder", params, config, this);
    }


    /**
     * Single success callback for all three requests, routed by the key set on each
     * InternetConfig. Only status 0 is handled; any other status just closes the progress dialog.
     */
    @InjectHttpOk
    private void ok(ResponseEntity entity){
        progressDialog.dismiss();
        String content = entity.getContentAsString();
        int key = entity.getKey();
        int status = entity.getStatus();
        if (status == 0){
            if (key == 0){
                LogUtils.d("获取默认地址:"+entity.toString());
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // optString gives "" for a missing key and the text "null" for a JSON null, so
                    // both are checked before the address counts as present.
                    String adress = jsonObject.optString("Adress");
                    adressId = jsonObject.optString("AdressId");
                    String shipperMobile = jsonObject.optString("ShipperMobile");
                    String shipperName = jsonObject.optString("ShipperName");
                    if (!TextUtils.isEmpty(adress) && !adress.equals("null")){
                        idShopOrderShow.setVisibility(View.VISIBLE);
                        idShopOrderHide.setVisibility(View.GONE);
                        tv_name.setText(shipperName);
                        tv_phone.setText(shipperMobile);
                        tv_address.setText(adress);
                        goNext = true;
                    }else {
                        idShopOrderShow.setVisibility(View.GONE);
                        idShopOrderHide.setVisibility(View.VISIBLE);
                        goNext = false;
                    }

                    // The coupon query runs after every address reply that parses, whether or not
                    // an address was found, and sends the pre-coupon total as a string.
                    IsCouponjsonBean isCouponjsonBean = new IsCouponjsonBean(App.getInstance().getUser_2().UserId,""+price);
                    Gson gson = new Gson();
                    String json = gson.toJson(isCouponjsonBean);
                    GetIsCoupons(json);

                } catch (JSONException e) {
                    // A reply that is not a JSON object only prints the stack trace, so no coupon
                    // query is sent and the coupon row stays disabled.
                    e.printStackTrace();
                }
            }else if (key == 1){
                LogUtils.d("获取优惠券:"+entity.toString());
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String messageCode = jsonObject.optString("MessageCode");
                    // MessageCode "0" disables the coupon row; any other value, including a
                    // missing key (empty string), enables it.
                    if ("0".equals(messageCode)){
                        idShopOrderUsesCouponInfo.setText("无可用优惠券");
                        couponType=false;
                    } else {
                        couponType=true;
                        idShopOrderUsesCouponInfo.setText("有可用优惠卷,请选择");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(key == 2){
                LogUtils.d("生成订单:"+entity.toString());
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String messageCode = jsonObject.optString("MessageCode");
                    String message = jsonObject.optString("Message");
                    String orderno = jsonObject.optString("orderno");
                    // Only MessageCode "1" counts as success; in both branches the server's
                    // Message is shown as a toast.
                    if ("1".equals(messageCode)){
                        ToastUtils.show(this,message);
                        Intent intent = new Intent(MyShopOrderActivity.this,MyPaymentMethodActivity.class);
                        intent.putParcelableArrayListExtra("shoppingCarBeans",shoppingCarBeans);
                        intent.putExtra("orderno",orderno);
                        // Payable amount is the cart total minus the chosen coupon value, e.g.
                        // price 24.0 and couponValue "5" pass DoubleUtil.sub(24.0, 5.0) as text;
                        // with no coupon, couponValue is still "0".
                        intent.putExtra("price",""+DoubleUtil.sub(price, Double.parseDouble(couponValue)));
                        startActivity(intent);
                        // Finishing removes this screen, so back navigation from the payment
                        // screen does not return to an order already submitted.
                        finish();
                    } else {
                        ToastUtils.show(this,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Shared failure callback for all three keys and it does not retry; after a failed address
     * request goNext stays false and no coupon query is sent.
     */
    @InjectHttpErr
    public void error(ResponseEntity entity) {
        progressDialog.dismiss();
        LogUtils.d("error:" + entity.toString());
        ToastUtils.show(this, "网络请求失败");
    }

    @Override
    public void onClick(View v) {
        // Both address rows open the same address screen with tag 1 and request code 3000,
        // whichever of them is visible.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.id_shop_order_show:
                Intent intent = new Intent(this,AddressManageActivity.class);
                intent.putExtra("tag",1);
                startActivityForResult(intent,3000);
                break;
            case R.id.id_shop_order_hide:
                Intent intent1 = new Intent(this,AddressManageActivity.class);
                intent1.putExtra("tag",1);
                startActivityForResult(intent1,3000);
                break;
            case R.id.id_shop_order_uses_coupon:
                // Passes the pre-coupon total as a Double extra; the chosen coupon comes back
                // under request code 3001.
                if (couponType) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("IS_SHOP_ORDER_ACTIVITY", true);
                    intent2.putExtra("price", price);
                    intent2.setClass(this, MyCouponActivity.class);
                    startActivityForResult(intent2, 3001);
                }
                break;
            case R.id.id_shop_order_confirm_order:
                String Remark = idShopOrderEditText.getText().toString();
                // Remark is read before the check but only used when an address is present.
                if (!goNext) {
                    ToastUtils.show(this, "请选择地址");

                } else {
                    int size = shoppingCarBeans.size();
                    List<OrderItem> orderitems = new ArrayList<OrderItem>();
                    // Each cart line becomes one OrderItem, with its count and both prices turned
                    // into strings.
                    for (int i = 0; i < size; i++) {
                        ShoppingCarBean shoppingCarBean = shoppingCarBeans.get(i);
                        OrderItem orderItem = new OrderItem(shoppingCarBean.productId, shoppingCarBean.size, shoppingCarBean.goodId, "" + shoppingCarBean.phone_num, "" + shoppingCarBean.phone_old_price, "" + shoppingCarBean.phone_new_price);
                        orderitems.add(orderItem);
                    }
                    String userId = App.getInstance().getUser_2().UserId;
                    // The "0" argument is fixed; price is the pre-coupon total, and couponId and
                    // couponValue stay "" and "0" unless a coupon came back under 3001.
                    OrderRequest orderRequest = new OrderRequest(userId, adressId, Remark, "0", "" + price, couponId, couponValue, orderitems);
                    Gson gson = new Gson();
                    String json = gson.toJson(orderRequest);
                    LogUtils.d("json:" + json);
                    AddOrder(json);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the address and coupon state as it was; on RESULT_OK, data must
        // be non-null for either case.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 3000:
                    // Adopting a returned address also sets goNext, so confirming no longer
                    // depends on the default-address reply.
                    String username = data.getStringExtra("username");
                    String phone = data.getStringExtra("phone");
                    String address = data.getStringExtra("address");
                    String adressId = data.getStringExtra("adressId");
                    this.adressId = adressId;
                    tv_phone.setText(phone);
                    tv_name.setText(username);
                    tv_address.setText(address);
                    idShopOrderShow.setVisibility(View.VISIBLE);
                    idShopOrderHide.setVisibility(View.GONE);
                    goNext=true;
                    break;
                case 3001:
                    // The returned coupon replaces couponId, conditionValue and couponValue;
                    // couponValue must parse as a double, since the payment price computed after a
                    // successful order parses it.
                    String couponUnusedFragmentTitle = data.getStringExtra("CouponUnusedFragmentTitle");
                    couponId = data.getStringExtra("couponId");
                    conditionValue = data.getStringExtra("conditionValue");
                    couponValue = data.getStringExtra("couponValue");
                    idShopOrderUsesCouponInfo.setText(couponUnusedFragmentTitle);
                    break;
            }
        }
    }

    /**
     * Adapter over the same cart list the activity holds; each row shows the image, title, count
     * and unit price of one line.
     */
    public class MyBaseAdapter extends BaseAdapter {

        private Context mContext;
        private List<ShoppingCarBean> dades;

        public MyBaseAdapter(MyShopOrderActivity myShopOrderActivity, List<ShoppingCarBean> shoppingCarBeans) {
            this.mContext = myShopOrderActivity;
            this.dades = shoppingCarBeans;
        }

        @Override
        public int getCount() {
            return dades.size();
        }

        @Override
        public Object getItem(int position) {
            return dades.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView when given, taking its ViewHolder from the tag set on first
         * inflation, so each row view is bound once however often it is recycled.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_order_item, null);
                mHolder = new ViewHolder(convertView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            ShoppingCarBean bean = dades.get(position);
            ImageLoader.getInstance().displayImage(bean.picUrl, mHolder.iv_pic, App.getInstance().getOptions());
            mHolder.idShopOrderItemInfo.setText(bean.phone_title);
            mHolder.idShopOrderItemNumber.setText(""+bean.phone_num);
            mHolder.idShopOrderItemPrice.setText(""+bean.phone_new_price);
            return convertView;
        }

        /**
         * Binding happens in the constructor, so a holder's fields are ready as soon as it is
         * created and stored in the row's tag.
         */
        class ViewHolder {
            @Bind(R.id.iv_pic)
            ImageView iv_pic;
            @Bind(R.id.id_shop_order_item_info)
            TextView idShopOrderItemInfo;
            @Bind(R.id.id_shop_order_item_number)
            TextView idShopOrderItemNumber;
            @Bind(R.id.id_shop_order_item_price)
            TextView idShopOrderItemPrice;

            ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }

}
