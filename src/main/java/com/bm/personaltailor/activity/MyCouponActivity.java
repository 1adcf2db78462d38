/*
 * Lists the user's coupons under three tabs, unused (type 1), used (0) and expired (-1), fetched
 * from a web service for the selected type. init reads the intent extras, wires the tab clicks and
 * a swipe-out delete menu, highlights the unused tab and requests it. Each tab click restyles the
 * tabs, empties the list and sends a new request; ok and setJsonData then replace the list with
 * the parsed rows. When opened from the order screen with a price, tapping an unused coupon whose
 * threshold that price meets returns the coupon's details as this screen's result and closes it.
 */
package com.bm.personaltailor.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.MyCouponAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.MyCouponBean;
import com.bm.personaltailor.bean.MyCouponJson;
import com.bm.personaltailor.bean.MyCouponList;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠卷
 *
 */
@InjectLayer(R.layout.my_coupon_page)
public class MyCouponActivity extends FragmentActivity implements
        View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
    @InjectView
    TextView title, tv_left;
    @InjectView
    ImageView iv_left, iv_right;
    @InjectView
    TextView id_coupon_unused;// 未使用
    @InjectView
    TextView id_coupon_used;// 已使用
    @InjectView
    View id_coupon_unused_line;// 未使用的线
    @InjectView
    View id_coupon_used_line;// 已使用的线
    @InjectView
    TextView id_coupon_expired;// 已过期
    @InjectView
    View id_coupon_expired_line;// 已过期的线
    @InjectView
    SwipeMenuListView id_coupon_listview;

    private MyCouponAdapter adapter;
    private ProgressDialog progressDialog;

    private String userId;

    private List<MyCouponBean> list = new ArrayList<MyCouponBean>();

    private int page = 1;
    // 1未使用,0已使用,-1过期
    private int type = 1;
    // 获取要删除的id
    private String get_del_id;
    // 判断是否从下订单的地方跳转过来的
    private boolean isShopOrderActivity = false;
    /**
     * Created in init and reused by every tab click, so no tab request can be built before init
     * has run.
     */
    private Gson gson;
    // 获取金额
    private double price;

    @InjectInit
    private void init() {

        title.setText("优惠卷");
        progressDialog = ProgressDialog.createDialog(this);
        // Both extras come from the caller; unless the flag is true, item taps do nothing, and
        // price defaults to 0 when absent.
        isShopOrderActivity = getIntent().getBooleanExtra("IS_SHOP_ORDER_ACTIVITY", false);
        price = getIntent().getDoubleExtra("price", 0);
        // 设置点击事件
        setOnClickEvent();
        // 初始化界面布局
        initInflate();
        adapter = new MyCouponAdapter(this, list);
        id_coupon_listview.setAdapter(adapter);

        // Read once; all later tab requests reuse this id.
        userId = App.getInstance().getUser_2().UserId;

        // 创建创建菜单
        initmListView();

        // The first request uses type 1, which matches the unused tab that initInflate highlights.
        MyCouponJson bean = new MyCouponJson(userId, type + "");
        gson = new Gson();
        getMemberCoupons(gson.toJson(bean));
    }

    /**
     * 获取会员优惠卷(个人优惠券列表)
     */
    private void getMemberCoupons(String request) {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        // Key 0 routes the reply to case 0 in ok; replies with other keys are ignored.
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetMemberCoupons",
                params, config, MyCouponActivity.this);
    }

    /**
     * 创建向左拉出的菜单
     */
    private void initmListView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        MyCouponActivity.this);
                deleteItem
                        .setBackground(R.color.red);
                // set item width
                deleteItem.setWidth(180);
                // set a icon
                deleteItem.setIcon(R.mipmap.delete_button);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // Every row gets the same menu with a single item, the delete button.
        id_coupon_listview.setMenuCreator(creator);
        // 设置菜单点击事件
        id_coupon_listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // 获取要删除的数据
                        get_del_id = list.get(position).CouponId;
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }


    /**
     * 设置初始化的布局样式
     */
    public void initInflate() {
        // Reset every tab to grey with no underline, then mark the unused tab as selected,
        // matching the initial type of 1.
        setAllTextViewLineAndColor();
        id_coupon_unused_line.setBackgroundResource(R.mipmap.order_line_orange);
        id_coupon_unused.setTextColor(getResources().getColor(R.color.color_bg_orange));
    }

    /**
     * 设置点击事件
     */
    public void setOnClickEvent() {
        id_coupon_listview.setOnItemClickListener(this);
        iv_left.setOnClickListener(this);
        id_coupon_unused.setOnClickListener(this);
        id_coupon_used.setOnClickListener(this);
        id_coupon_expired.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:// 返回
                finish();
                break;
            case R.id.id_coupon_unused:// 未使用
                // Each tab case follows the same order: reset the styles, highlight the tab, set
                // type, clear the list and redraw so the old tab's rows vanish while waiting, then
                // request the new type.
                setAllTextViewLineAndColor();
                id_coupon_unused_line
                        .setBackgroundResource(R.mipmap.order_line_orange);
                id_coupon_unused.setTextColor(getResources().getColor(R.color.color_bg_orange));
                type = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                MyCouponJson bean = new MyCouponJson(userId, type + "");
                getMemberCoupons(gson.toJson(bean));
                break;
            case R.id.id_coupon_used:// 已使用
                setAllTextViewLineAndColor();
                id_coupon_used_line
                        .setBackgroundResource(R.mipmap.order_line_orange);
                id_coupon_used.setTextColor(getResources().getColor(R.color.color_bg_orange));
                type = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                MyCouponJson bean1 = new MyCouponJson(userId, type + "");
                getMemberCoupons(gson.toJson(bean1));
                break;
            case R.id.id_coupon_expired:// 已过期
                setAllTextViewLineAndColor();
                id_coupon_expired_line
                        .setBackgroundResource(R.mipmap.order_line_orange);
                id_coupon_expired.setTextColor(getResources().getColor(R.color.color_bg_orange));
                type = -1;
                list.clear();
                adapter.notifyDataSetChanged();
                MyCouponJson bean2 = new MyCouponJson(userId, type + "");
                getMemberCoupons(gson.toJson(bean2));
                break;

            default:
                break;
        }
    }

    /**
     * 还原第一栏的按钮的样式
     */
    @TargetApi(16)
    public void setAllTextViewLineAndColor() {
        // 将所有线条背景设置为空
        id_coupon_unused_line.setBackground(null);
        id_coupon_used_line.setBackground(null);
        id_coupon_expired_line.setBackground(null);
        // 设置所有文本颜色
        id_coupon_unused.setTextColor(Color.GRAY);
        id_coupon_used.setTextColor(Color.GRAY);
        id_coupon_expired.setTextColor(Color.GRAY);
    }

    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        progressDialog.dismiss();
        String content = entry.getContentAsString();
        switch (entry.getKey()) {
            case 0:
                // 解析json
                try {
                    JSONObject jo = new JSONObject(content);
                    String status = jo.optString("MessageCode");
                    String msg = jo.optString("Message");
                    // MessageCode "1" means success, "0" shows the server's Message as a toast,
                    // and any other value is only logged; a missing "listtable" throws and lands
                    // in the catch block.
                    if (status != null && "1".equals(status)) {

                        JSONArray jsonArray = jo.getJSONArray("listtable");
                        if (jsonArray != null) {
                            setJsonData(content);
                        }
                    } else if ("0".equals(status)) {
                        Ioc.getIoc().getLogger().d(msg);
                        ToastUtils.show(this, msg);
                    } else {
                        Ioc.getIoc().getLogger().d("未知返回状态！");
                    }
                } catch (JSONException e1) {
                    Ioc.getIoc().getLogger().d("数据解析失败！" + e1.getMessage());
                    ToastUtils.show(this, "数据解析失败");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 获取json数据
     *
     * @param content
     */
    private void setJsonData(String content) {
        Gson gson = new Gson();
        MyCouponList myCollectGoodList = gson.fromJson(content,
                MyCouponList.class);

        // The field is reassigned rather than merged, so the new rows fully replace the previous
        // tab's rows; later swipe deletes and item taps index this new list.
        list = myCollectGoodList.listtable;

        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @InjectHttpErr
    public void err(ResponseEntity entry) {
        progressDialog.dismiss();

        ToastUtils.show(this, "网络请求失败");
        Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Selection only applies when opened from the order screen and while the unused tab (type
        // 1) is shown.
        if (isShopOrderActivity && type == 1) {
            MyCouponBean bean = list.get(position);
            // 如果商品的总价大于或等于满多钱才能减免
            Double conditionPrice = Double.parseDouble(bean.ConditionValue);
            if (price >= conditionPrice) {
                // 获取标题头部的文本信息
                String titleTop = "满" + bean.ConditionValue + "减"
                        + bean.CouponValue + "元";

                Intent intent = new Intent();
                intent.setClass(MyCouponActivity.this, MyShopOrderActivity.class);
                intent.putExtra("CouponUnusedFragmentTitle", titleTop);
                intent.putExtra("couponId", bean.CouponId);
                intent.putExtra("conditionValue", bean.ConditionValue);
                intent.putExtra("couponValue", bean.CouponValue);
                // 向上一个界面返回信息
                setResult(-1, intent);

                finish();
            }
        }
    }
}
