/*
 * Shows a paged list of account detail records fetched from a web service. Pulling down reloads
 * the list, and pulling up loads the next page. init sets the title, wires the back button, then
 * builds the list and adapter and requests page 1 with a page size of 10. Each request serializes
 * a MyAccountDetail to JSON and sends it as the "request" parameter under key 0. The ok and err
 * callbacks close the dialog and end the pull indicator. Successful pages are parsed by Gson and
 * appended to the list the adapter reads. The page field is shared between requests and responses.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.MyAccountDetail;
import com.bm.personaltailor.bean.MyAccountDetailLists;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.open_look_details_page)
public class OpenLookDetailsActivty extends Activity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @InjectView
    ImageView iv_left;
    @InjectView
    ImageView iv_right;
    @InjectView
    PullToRefreshListView id_look_details_listview;

    @InjectView
    TextView title;
    @InjectView
    TextView tv_left;

    private List<MyAccountDetail> list;
    private MyBaseAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * One-based number of the page last requested. Pull-up raises it, pull-down resets it to 1,
     * and a parse failure lowers it again when it is above 1.
     */
    private int page = 1;
    private String userId;

    @InjectInit
    private void init() {
        title.setText("查看明细");
        getViewSetListener();
        // Must run before any request, because addDataToListView creates the progressDialog that
        // getAccountDetail shows.
        addDataToListView();
    }

    public void addDataToListView() {
        // Both pull directions are enabled, and onRefresh uses the current mode to tell them
        // apart.
        id_look_details_listview.setMode(PullToRefreshBase.Mode.BOTH);
        id_look_details_listview.setOnRefreshListener(this);
        progressDialog = ProgressDialog.createDialog(this);
        userId = App.getInstance().getUser_2().UserId;
        list = new ArrayList<>();
        // The adapter keeps this same list instance, so later addAll and clear calls on list show
        // up after notifyDataSetChanged.
        adapter = new MyBaseAdapter(this, list);
        id_look_details_listview.setAdapter(adapter);
        // Page number and page size are sent as strings. Page 1 of size 10 serializes with "1" and
        // "10".
        MyAccountDetail bean = new MyAccountDetail(userId, page + "", "10");
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        getAccountDetail(json);
    }

    public void getViewSetListener() {
        iv_left.setOnClickListener(this);
    }

    private void getAccountDetail(String request) {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        // Key 0 is the only key ok() acts on. A response under any other key is ignored there.
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "GetAccountDetail", params, config, this);
    }

    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        progressDialog.dismiss();
        // Called on every response, including the first load, so a running pull gesture always
        // stops spinning.
        id_look_details_listview.onRefreshComplete();
        String content = entry.getContentAsString();
        switch (entry.getKey()) {
            case 0:
                try {
                    JSONObject jo = new JSONObject(content);
                    String status = jo.optString("MessageCode");
                    String msg = jo.optString("Message");
                    // MessageCode "1" means data. "0" shows the server's Message as a toast. Any
                    // other code is only logged.
                    if (status != null && "1".equals(status)) {
                        // getJSONArray throws if "detail" is absent or not an array, which lands
                        // in the catch below. The rows themselves are parsed again from the whole
                        // content by Gson.
                        JSONArray jsonArray = jo.getJSONArray("detail");
                        if (jsonArray != null) {
                            setJsonData(content);
                        }
                    } else if ("0".equals(status)) {
                        Ioc.getIoc().getLogger().d(msg);
                        ToastUtils.show(this, msg);
                    } else {
                        Ioc.getIoc().getLogger().d("未知返回状态！");
                    }
                } catch (JSONException e) {
                    // Steps page back so the next pull-up asks for the same page again. Page 1 is
                    // never lowered to 0.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(this, "数据解析失败");
                    Ioc.getIoc().getLogger().d("数据解析错误！" + e.toString());
                }
                break;
        }
    }

    @InjectHttpErr
    public void err(ResponseEntity entry) {
        progressDialog.dismiss();
        id_look_details_listview.onRefreshComplete();
        ToastUtils.show(this, "网络请求失败");
        Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
    }


    private void setJsonData(String content) {
        Gson gson = new Gson();
        // Pages accumulate. After pages 1 and 2 of size 10, list holds up to 20 records.
        MyAccountDetailLists myAccountDetailLists = gson.fromJson(content, MyAccountDetailLists.class);
        list.addAll(myAccountDetailLists.detail);
        // Passes the list the adapter already holds, so the redraw comes from
        // notifyDataSetChanged.
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // PULL_FROM_END is the pull-up at the bottom, which requests page + 1. Any other mode
        // reloads from page 1.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            page++;
            MyAccountDetail bean = new MyAccountDetail(userId, page + "", "10");
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            getAccountDetail(json);
        } else {
            page = 1;
            // Cleared before the reload so page 1 is not appended after stale rows. The immediate
            // notify empties the screen while the request runs.
            list.clear();
            adapter.notifyDataSetChanged();
            MyAccountDetail bean = new MyAccountDetail(userId, page + "", "10");
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            getAccountDetail(json);
            PullToRefreshManager.getInstance().footerEnable();
        }

    }

    /**
     * Reads rows straight from the list given at construction. The activity mutates that list and
     * then calls notifyDataSetChanged.
     */
    public class MyBaseAdapter extends BaseAdapter {
        private Context mContext;
        private List<MyAccountDetail> datas;

        public MyBaseAdapter(OpenLookDetailsActivty openLookDetailsActivty, List<MyAccountDetail> list) {
            mContext = openLookDetailsActivty;
            datas = list;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        public List<MyAccountDetail> getDatas() {
            return datas;
        }

        public void setDatas(List<MyAccountDetail> datas) {
            this.datas = datas;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // A new row view is inflated only when none is recycled. Its holder is stored as the
            // tag, so reused rows skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.open_look_details_item, null);
                mHolder = new ViewHolder(convertView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            MyAccountDetail bean = datas.get(position);
            // The amount is always shown with a minus sign. Amount "50.00" becomes "¥ -50.00".
            mHolder.idLookDetailsAmountIncurred.setText("¥ -" + bean.Amount);
            mHolder.idLookDetailsReason.setText(bean.Remark);
            // OccTime must be at least 19 characters long, or substring throws. A value shaped
            // "yyyy-MM-ddTHH:mm:ss.fff" is cut to "yyyy-MM-dd HH:mm:ss".
            mHolder.idLookDetailsTime.setText(bean.OccTime.substring(0, 19).replace("T", " "));
            mHolder.idLookDetailsTotalAvailableBalance.setText("¥ " + bean.NewValue);
            return convertView;
        }

        /**
         * Fields are filled by ButterKnife.bind, which uses the matching ViewBinder for this
         * holder.
         */
        class ViewHolder {
            @Bind(R.id.id_look_details_amount_incurred)
            TextView idLookDetailsAmountIncurred;
            @Bind(R.id.id_look_details_reason)
            TextView idLookDetailsReason;
            @Bind(R.id.id_look_details_time)
            TextView idLookDetailsTime;
            @Bind(R.id.id_look_details_total_available_balance)
            TextView idLookDetailsTotalAvailableBalance;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

}
