/*
 * Lists the signed-in user's orders for status filter "2,3,6" in a pull-to-refresh list.
 * MyOrderList posts the query as JSON to the MyOrderList web service method, and the result
 * arrives at this object's Ok or injectErr method. Ok rebuilds orderList from the JSON array and
 * refreshes the adapter. A load is started on resume, on each visibility change, by the adapter
 * callback and by both pull gestures. More rows are fetched by raising the page size while the
 * page index stays 1, so every reply replaces the list completely.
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
public class OrderReceiptFragment extends Fragment implements MyOrderAdapter.CallBack, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Made in initView over orderList; Ok notifies it once the list is rebuilt.
     */
    private MyOrderAdapter adapter;
    @Bind(R.id.lv_order)
    PullToRefreshListView lv_order;
    /**
     * Never updated, so only page 1 is ever requested.
     */
    private int intPageIndex = 1;
    /**
     * Requested order count: 5 after a visibility change, 5 * (i + 1) after pull-ups.
     */
    private int intPageSize = 5;
    /**
     * Sent as one comma-separated string in the status field of each request.
     */
    private String status = "2,3,6";
    private String userId;
    /**
     * Pull-ups counted since the last visibility change; intPageSize is computed from it.
     */
    private int i;
    private List<OrderListBean> orderList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        // Needed before initView, which uses the bound lv_order.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume at the current page size.
        MyOrderList();
    }

    /**
     * If no user is signed in, the last userId is reused, or null goes out if none was ever set.
     */
    private void MyOrderList() {
        if(App.getInstance().getUser_2() != null){
            userId = App.getInstance().getUser_2().UserId;
        }
        GetOrderListBean getOrderListBean = new GetOrderListBean(intPageIndex, intPageSize, userId, status);
        Gson gson = new Gson();
        String request = gson.toJson(getOrderListBean);
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // The service expects the full query as a JSON string named request.
        linkedHashMap.put("request", request);
        InternetConfig internetConfig = new InternetConfig();
        // Tags the response with key 0; Ok handles only case 0.
        internetConfig.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "MyOrderList", linkedHashMap, internetConfig, this);
    }

    /**
     * Processes only status 0 with key 0. The list is emptied before parsing, so a reply replaces
     * everything shown. On a JSONException the orders parsed before it remain and are still
     * displayed.
     */
    @InjectHttpOk
    private void Ok(ResponseEntity responseEntity) {
        String result = responseEntity.getContentAsString();
        int key = responseEntity.getKey();
        int status = responseEntity.getStatus();
        if (status == 0) {
            switch (key) {
                case 0:
                    orderList.clear();
                    Log.i("TEST",result);
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        int lenght = jsonArray.length();
                        for (int j = 0; j < lenght; j++) {
                            List<OrderItemListBean> listBeen = new ArrayList<>();
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            String orderNo = jsonObject.optString("OrderNo");
                            String orderStatus = jsonObject.optString("OrderStatus");
                            String totalGoods = jsonObject.optString("TotalGoods");
                            String totalAmount = jsonObject.optString("TotalAmount");
                            // An order without an itemlist array yields null here; the loop
                            // condition checks for that and the order gets an empty item list.
                            JSONArray jsonArray1 = jsonObject.optJSONArray("itemlist");
                            for (int k = 0; jsonArray1 != null && k < jsonArray1.length(); k++) {
                                JSONObject object = jsonArray1.getJSONObject(k);
                                // Missing item fields become empty strings through optString.
                                String goodId = object.optString("GoodId");
                                String goodurl = object.optString("goodurl");
                                String goodName = object.optString("GoodName");
                                String quantity = object.optString("Quantity");
                                String productName = object.optString("ProductName");
                                String itemListPrice = object.optString("ItemListPrice");
                                String itemAdjustedPrice = object.optString("ItemAdjustedPrice");
                                OrderItemListBean orderItemListBean = new OrderItemListBean(goodId, goodurl, goodName, quantity, productName, itemListPrice, itemAdjustedPrice);
                                listBeen.add(orderItemListBean);
                            }
                            OrderListBean orderListBean = new OrderListBean(listBeen, orderNo, orderStatus, totalGoods, totalAmount);
                            orderList.add(orderListBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                    if (lv_order != null) lv_order.onRefreshComplete(); // null once the pager has dropped this page's view
                    break;
            }
        }
    }

    /**
     * Runs after binding, since it uses lv_order. Mode.BOTH enables both gestures, which reach
     * onPullDownToRefresh and onPullUpToRefresh.
     */
    public void initView() {
        adapter = new MyOrderAdapter(getActivity(), orderList, OrderReceiptFragment.this);
        // 给listview绑定Adapter
        lv_order.setAdapter(adapter);
        // 设置上拉刷新还是下拉刷新或者两者皆可
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.setOnRefreshListener(OrderReceiptFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lv_order, which is why Ok, injectErr and setUserVisibleHint test it first.
        ButterKnife.unbind(this);
    }


    /**
     * Errors leave orderList as it was; only the pull indicator is stopped.
     */
    @InjectHttpErr
    private void injectErr(ResponseEntity responseEntity) {
        Log.e("test", responseEntity.toString());
        if (lv_order != null) lv_order.onRefreshComplete();
    }

    /**
     * Callback for MyOrderAdapter; reruns the current query so the loaded count does not change.
     */
    @Override
    public void refresh() {
        MyOrderList();
    }

    /**
     * May arrive before the view exists, hence the null check. Each visibility change resets the
     * size to 5 and fetches again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (lv_order != null && isVisibleToUser) {
            lv_order.getRefreshableView().setSelection(0);
        }
        intPageSize = 5;
        i = 0;
        MyOrderList();
    }

    /**
     * Does not reset intPageSize: after one pull-up, a pull-down still asks for 10 orders.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        MyOrderList();
    }

    /**
     * From a reset, the first pull-up makes i 1 and the size 10, the second makes i 2 and the size
     * 15, each time refetching page 1 at the new size.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        i++;
        intPageSize = 5 * (i + 1);
        MyOrderList();
    }
}
