/*
 * Lists the user's orders filtered by status 7,11 in a pull-to-refresh list fetched from a web
 * service. Each fetch sends page index, page size, user id and status as one JSON request
 * parameter; the reply handler rebuilds orderList in place from the parsed orders and their items
 * and notifies the adapter. Fetches run on resume, on visibility change, on the adapter callback
 * and on both pull directions. Pulling up loads more by growing the page size while the page index
 * stays 1.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.MyOrderAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.GetOrderListBean;
import com.bm.personaltailor.bean.OrderItemListBean;
import com.bm.personaltailor.bean.OrderListBean;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class OrderEvaluationFragment extends Fragment implements MyOrderAdapter.CallBack, PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.lv_order)
    PullToRefreshListView lv_order;

    /**
     * Filled in place by Ok and handed to MyOrderAdapter in initView, so the adapter sees new data
     * after notifyDataSetChanged.
     */
    private List<OrderListBean> orderList = new ArrayList<OrderListBean>();
    /**
     * Never changed, so every request asks for page 1; more orders come from a larger intPageSize
     * instead.
     */
    private int intPageIndex = 1;      //     pageindex(页码)
    private int intPageSize = 5;     //    page_size(页容量)
    private String userId;
    private String status = "7,11";
    private MyOrderAdapter adapter;
    /**
     * Number of pull-ups since the last visibility change; intPageSize is kept at (i + 1) * 5.
     */
    private int i;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        // initView needs lv_order bound, so it runs after ButterKnife.bind.
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyOrderList();

    }

    /**
     * 获取订单列表
     */
    private void MyOrderList() {

        // With no user_2, userId keeps its last value, which is null if none was ever set.
        if (App.getInstance().getUser_2() != null)
            userId = App.getInstance().getUser_2().UserId;

        GetOrderListBean getOrderListBean = new GetOrderListBean(intPageIndex, intPageSize, userId, status);
        Gson gson = new Gson();
        String toJson = gson.toJson(getOrderListBean);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", toJson);
        InternetConfig config = new InternetConfig();
        // Key 0 is the only key Ok's inner switch handles; replies with another key are ignored
        // there.
        config.setKey(0);
        // This fragment is passed as the handler, so replies reach the annotated Ok and injectErr
        // methods.
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "MyOrderList", params, config, this);

    }

    /**
     * Acts only when status is 0 and key is 0; any other combination leaves the list and the
     * refresh indicator as they are.
     */
    @InjectHttpOk
    private void Ok(ResponseEntity r) {
        String content = r.getContentAsString();
        int key = r.getKey();
        int status = r.getStatus();
        switch (status) {
            case 0:
                /**
                 * 保证状态码正确的前提下： 如果要取值，必须先取顶层对象的键值，如果有数组，再取数组里的键值。
                 */
                switch (key) {
                    /**
                     * 获取所有订单列表的ok
                     */
                    case 0:
                        // Cleared first because each reply holds every order from page 1 up to
                        // intPageSize, not just the newest page.
                        orderList.clear();

                        Log.i("TEST", content);
                        try {
                            // Expects a top-level array of orders, each with an itemlist array of
                            // goods; optString gives an empty string for a missing field.
                            JSONArray jsonArray = new JSONArray(content);
                            int lenght = jsonArray.length();
                            // This loop variable shadows the field i, which stays unchanged.
                            for (int i = 0; i < lenght; i++) {
                                List<OrderItemListBean> orderItemList = new ArrayList<OrderItemListBean>();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String orderNo = jsonObject.optString("OrderNo");
                                String orderStatus = jsonObject.optString("OrderStatus");
                                String totalGoods = jsonObject.optString("TotalGoods");
                                String totalAmount = jsonObject.optString("TotalAmount");

                                JSONArray itemJsonArray = jsonObject.optJSONArray("itemlist");

                                for (int j = 0; j < itemJsonArray.length(); j++) {
                                    JSONObject itemJsonObject = itemJsonArray.getJSONObject(j);
                                    String goodId = itemJsonObject.optString("GoodId");
                                    String goodUrl = itemJsonObject.optString("goodurl");
                                    String goodName = itemJsonObject.optString("GoodName");
                                    String quantity = itemJsonObject.optString("Quantity");
                                    String productName = itemJsonObject.optString("ProductName");
                                    String itemListPrice = itemJsonObject.optString("ItemListPrice");
                                    String itemAdjustedPrice = itemJsonObject.optString("ItemAdjustedPrice");

                                    OrderItemListBean orderItemListBean = new OrderItemListBean(goodId, goodUrl, goodName, quantity, productName, itemListPrice, itemAdjustedPrice);
                                    orderItemList.add(orderItemListBean);
                                }

                                OrderListBean orderListBean = new OrderListBean(orderItemList, orderNo, orderStatus, totalGoods, totalAmount);
                                orderList.add(orderListBean);
                            }

                        } catch (JSONException e) {
                            // On a parse error the orders built so far stay in orderList, and the
                            // adapter is still notified below.
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        if (lv_order != null) lv_order.onRefreshComplete(); // null once the pager has dropped this page's view
                        break;

                }
                break;
        }
    }

    public void initView() {

        adapter = new MyOrderAdapter(getActivity(), orderList, this);
        lv_order.setAdapter(adapter);
        // BOTH enables pull-down to reload and pull-up to load more, both handled by this
        // fragment.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.setOnRefreshListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 可以在注解方法里获取错误相应码，也可以直接忽略。
     *
     * @param r
     */
    @InjectHttpErr
    private void injectErr(ResponseEntity r) {
        Log.e("test", r.toString());
        // Ends the refresh indicator so a failed request does not leave the list refreshing.
        if (lv_order != null) lv_order.onRefreshComplete();
    }


    @Override
    public void refresh() {
        MyOrderList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list may not be bound yet when this runs, hence the null check.
        if (lv_order != null) {
            if (isVisibleToUser) {
                lv_order.getRefreshableView().setSelection(0);
            }
        }

        // Paging resets and the fetch runs whether the page is becoming visible or hidden; only
        // the scroll reset depends on visibility.
        intPageSize = 5;
        i = 0;

        MyOrderList();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reload keeps intPageSize, so after loading more it refetches the same number of orders.
        MyOrderList();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // First pull-up makes i 1 and size 10, the second makes i 2 and size 15; each reply
        // replaces the list from page 1.
        i++;
        intPageSize = (i + 1) * 5;
        MyOrderList();
    }
}
