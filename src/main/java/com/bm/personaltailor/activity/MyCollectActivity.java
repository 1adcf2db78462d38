/*
 * Shows the signed-in user's favorite goods in a pull-to-refresh grid, fetched from a web service
 * ten per page. init wires the views and sends the first request. Pull gestures and the adapter's
 * cancel callback then set page and call myFavoriteList again. The injected ok handler checks the
 * reply's status, and setJsonData merges the parsed rows into list, which the adapter shows and
 * item clicks index into.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.CollectGoodAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.CollectGoodBean;
import com.bm.personaltailor.bean.MyCollectGoodList;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 *
 */
@InjectLayer(R.layout.my_collect_page)
public class MyCollectActivity extends Activity implements View.OnClickListener,
        android.widget.AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<GridView>, CollectGoodAdapter.OnCancelListener {

    @InjectView
    TextView title, tv_left;
    @InjectView
    ImageView iv_left, iv_right;
    /**
     * 收藏列表
     */
    @InjectView
    PullToRefreshGridView gv_good;

    private CollectGoodAdapter adapter;

    private ProgressDialog progressDialog;

    private String userId;

    /**
     * Rows shown by the adapter; onItemClick reads from it by position, so its order must match
     * the grid's.
     */
    private List<CollectGoodBean> list = new ArrayList<CollectGoodBean>();

    /**
     * 1-based page number sent with every request; page 1 replaces the list contents, higher pages
     * append to them.
     */
    private int page = 1;

    @InjectInit
    private void init() {

        title.setText("我的收藏");
        iv_left.setOnClickListener(this);
        // BOTH allows a pull from the start (reload) and a pull from the end (next page);
        // onRefresh tells the two apart by the current mode.
        gv_good.setMode(PullToRefreshBase.Mode.BOTH);
        gv_good.setOnRefreshListener(this);
        progressDialog = ProgressDialog.createDialog(this);

        adapter = new CollectGoodAdapter(this, list);
        adapter.setOnCancelListener(this);
        gv_good.setAdapter(adapter);
        myFavoriteList();
        gv_good.setOnItemClickListener(this);
    }

    /**
     * 自己的收藏列表
     */
    private void myFavoriteList() {
        progressDialog.show();
        // The user id is read again on each request rather than kept from init.
        userId = App.getInstance().getUser_2().UserId;
        // Page number and the fixed page size "10" go to the server as strings inside the JSON
        // request body.
        CollectGoodBean bean = new CollectGoodBean(userId, page + "", "10");
        Gson gson = new Gson();
        String request = gson.toJson(bean);
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        // Key 0 tags this request, so its reply is handled under case 0 in ok; replies with any
        // other key are ignored there.
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "MyFavoriteList", params, config, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:// 返回
                finish();
                break;
        }
    }

    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        // The dialog and the refresh indicator are cleared before parsing, so the UI settles even
        // when parsing fails.
        progressDialog.dismiss();
        gv_good.onRefreshComplete();
        String content = entry.getContentAsString();
        switch (entry.getKey()) {
            case 0:
                // 解析json
                try {
                    JSONObject jo = new JSONObject(content);
                    String status = jo.optString("MessageCode");
                    String msg = jo.optString("Message");
                    // MessageCode "1" means success, "0" shows the server's Message as a toast,
                    // and any other value is only logged.
                    if (status != null && "1".equals(status)) {

                        // getJSONArray throws JSONException when "listtable" is absent, so such a
                        // reply ends in the catch block rather than at the null check.
                        JSONArray jsonArray = jo.getJSONArray("listtable");
                        if (jsonArray != null) {
                            // The whole reply string is parsed a second time by Gson into typed
                            // rows.
                            setJsonData(content);
                        }
                    } else if ("0".equals(status)) {
                        Ioc.getIoc().getLogger().d(msg);
                        ToastUtils.show(this, msg);
                    } else {
                        Ioc.getIoc().getLogger().d("未知返回状态！");
                    }
                } catch (JSONException e1) {
                    Ioc.getIoc().getLogger().d("数据解析失败！" + e1.toString());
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
        MyCollectGoodList myCollectGoodList = gson.fromJson(content, MyCollectGoodList.class);

        // Clearing only for page 1 stops a reload from duplicating rows; with 10 rows shown, a
        // page 2 reply of 10 rows leaves 20.
        if (page == 1) {
            list.clear();
        }

        list.addAll(myCollectGoodList.listtable);

        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @InjectHttpErr
    public void err(ResponseEntity entry) {
        progressDialog.dismiss();
        gv_good.onRefreshComplete();

        ToastUtils.show(this, "网络请求失败");
        Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
    }

    @Override
    public void onRefresh(
            PullToRefreshBase<GridView> refreshView) {
        // A pull from the end fetches the next page; a pull from the start empties the list and
        // reloads page 1.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            page += 1;
            myFavoriteList();
        } else {
            list.clear();
            page = 1;
            myFavoriteList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CollectGoodBean item = list.get(position);
        Intent intent = new Intent(this, GoodDetailsActivity.class);
        intent.putExtra("GoodId", item.GoodId);
        startActivity(intent);
    }

    @Override
    public void refresh() {
        // Callback from the adapter after a favorite is cancelled; resetting page to 1 makes
        // setJsonData clear and rebuild the list.
        page = 1;
        myFavoriteList();
    }
}
