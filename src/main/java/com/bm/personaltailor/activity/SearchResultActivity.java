/*
 * Shows a paged list of goods that match a keyword passed in the "name" extra, and opens a good's
 * detail screen when one is tapped. searchData turns a GetGoodListBean into JSON and posts it as
 * one "request" parameter to the SearchData web method. The bean holds the keyword, page size,
 * page index and user id, and this activity is the callback target. The reply reaches Ok on
 * success or injectErr on failure. Ok appends the parsed goods to the list the adapter shares, so
 * pages build up rather than replace each other. Pulling up at the end raises the page index and
 * searches again, and injectErr lowers it back.
 */
package com.bm.personaltailor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.ShopAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.GetGoodListBean;
import com.bm.personaltailor.bean.GoodBean;
import com.bm.personaltailor.bean.User;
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

public class SearchResultActivity extends FragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.lv)
    PullToRefreshListView lv;
    private ShopAdapter shopAdapter;
    private ProgressDialog progressDialog;
    /**
     * Handed to shopAdapter in init, so additions here show after notifyDataSetChanged; Ok only
     * appends, so it holds every page loaded so far.
     */
    private List<GoodBean> list = new ArrayList<GoodBean>();
    /**
     * Starts at 1: the first request asks for page 1, each pull-up asks for the next, and a failed
     * pull-up steps back so the same page is asked for again.
     */
    private int intPageIndex = 1;
    /**
     * Sent unchanged with every page request, alongside intPageIndex.
     */
    private int intPageSize = 10;
    /**
     * Search keyword from the launching intent, kept so that each pull-up request repeats the same
     * search.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_result);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        progressDialog = ProgressDialog.createDialog(this);

        name = getIntent().getStringExtra("name");
        title.setText("搜索结果");
        ivLeft.setOnClickListener(this);
        shopAdapter=new ShopAdapter(this,list);
        lv.setAdapter(shopAdapter);


        // Only pull-from-end is enabled, so a pull at the bottom runs onPullUpToRefresh to load
        // the next page.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv.setOnRefreshListener(this);
        lv.setOnItemClickListener(this);
        // First request, for page 1.
        searchData(name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_left:
                finish();
                break;
        }
    }


    public void searchData(String name) {
        // Shown for every request, and dismissed in Ok's success path and in injectErr.
        progressDialog.show();

        User user = App.getInstance().getUser_2();
        GetGoodListBean getGoodListBean;
        // Without a logged-in user an empty user id is sent, so the search still runs.
        if (user != null) {
            getGoodListBean = new GetGoodListBean(name, intPageSize, intPageIndex, user.UserId);
        } else {
            getGoodListBean = new GetGoodListBean(name, intPageSize, intPageIndex, "");
        }
        Log.i("TEST",getGoodListBean.toString());
        Gson gson = new Gson();
        // The whole bean travels as one JSON string under the "request" key.
        String requset = gson.toJson(getGoodListBean);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", requset);
        InternetConfig config = new InternetConfig();
        config.setKey(0);

        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "SearchData", params, config, this);
    }

    @InjectHttpOk
    private void Ok(ResponseEntity entity) {
        String content = entity.getContentAsString();
        entity.getKey();
        int status = entity.getStatus();
        // Only status 0 is handled. The body must be a JSON object with a "listtable" array; a
        // missing key or malformed JSON lands in the catch below.
        if (status == 0) {
            List<GoodBean> goodBeanlist = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONArray jsonArray = jsonObject.getJSONArray("listtable");
                int lenght = jsonArray.length();
                // An empty "listtable" on the first load shows a toast and closes this screen instead
                // of showing an empty list.
                if (lenght == 0 && list.isEmpty()) {

                    ToastUtils.show(this, "查询无结果,请选择其他关键词");
                    finish();
                } else {
                    // Each row becomes one GoodBean; optString yields an empty string for any
                    // missing field, so a partial row still loads.
                    for (int i = 0; i < lenght; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String headUrl = object.optString("HeadUrl");
                        String desginName = object.optString("UserName");
                        String picUrl = object.optString("GoodUrl");
                        String title = object.optString("GoodName");
                        String current_price = object.optString("DiscountPrice");
                        String original_price = object.optString("MarkPrice");
                        String isChecked = object.optString("Favorite");
                        String goodId = object.optString("GoodId");
                        GoodBean goodBean = new GoodBean(headUrl, desginName, picUrl, title, current_price, original_price, isChecked, goodId);
                        goodBeanlist.add(goodBean);
                    }
                    // Appending keeps earlier pages, and an empty later page adds nothing, so the
                    // list stays as it was.
                    list.addAll(goodBeanlist);
                    shopAdapter.notifyDataSetChanged();
                }
                // Ends the pull-up spinner on both the success path and the parse-failure path.
                lv.onRefreshComplete();
                progressDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
                lv.onRefreshComplete();
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The index is advanced before the request, so searchData sends the new page number; a
        // failure is undone in injectErr.
        intPageIndex = intPageIndex + 1;
        searchData(name);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one before the adapter is read, so tapping position 1
        // opens item 0.
        GoodBean item = (GoodBean) shopAdapter.getItem(position - 1);
        Intent intent = new Intent(this, GoodDetailsActivity.class);
        intent.putExtra("GoodId", item.goodId);
        startActivity(intent);
    }

    @InjectHttpErr
    private void injectErr(ResponseEntity entity) {
        progressDialog.dismiss();
        lv.onRefreshComplete();
        // Steps back only above page 1, so a failed first load keeps the index at 1 rather than 0.
        if (intPageIndex > 1) {
            intPageIndex = intPageIndex - 1;
        }
        Log.i("test", entity.toString());
        Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();

    }
}
