/*
 * Shows a user's works for one category in a grid that can be pulled from either end, loaded ten
 * at a time from the GetMyWorks web service method. init wires the grid and adapter, then
 * addListViewData asks for page 1 and stores the user id that later refreshes reuse. Each request
 * goes out through getMyWorks tagged with key 0. ok appends a successful reply's listtable to
 * list, which the adapter shows, and err winds page back after a failed pull-up. onRefresh either
 * asks for the next page or clears list and starts over, and onItemClick opens one of two screens
 * for the tapped item.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.util.Handler_Inject;
import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.BrowseLateralAlbumActivity;
import com.bm.personaltailor.activity.ProductDetailsActivty;
import com.bm.personaltailor.adapter.ProductionPhoneCaseAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.MyWorkList;
import com.bm.personaltailor.bean.ProductionPhoneCaseBean;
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
 * Lint's ValidFragment check is suppressed because this constructor takes the category id. It is
 * kept in the arguments, which a fragment recreated through the no-argument constructor reads.
 */
@SuppressLint("ValidFragment")
public class ProductionPhoneCaseFragment extends Fragment implements AdapterView.OnItemClickListener , PullToRefreshBase.OnRefreshListener<GridView>{
    /**
     * Category id sent with every request and given to the adapter; it stays null when the
     * fragment has no arguments.
     */
    private String categoryIds;
    public ProductionPhoneCaseFragment() {
    }
    /**
     * Stores the id in the field and also in the arguments Bundle under the key categoryIds, which
     * onCreateView reads back.
     */
    public ProductionPhoneCaseFragment(String categoryIds) {
        this.categoryIds = categoryIds;
        Bundle args = new Bundle();
        args.putString("categoryIds", categoryIds);
        setArguments(args);
    }

    /**
     * Filled by Handler_Inject.injectFragment in onCreateView; init and every callback below use
     * it, so none of them may run before that.
     */
    @InjectView
    PullToRefreshGridView id_production_phone_case_listview;
    private ProductionPhoneCaseAdapter adapter;
    /**
     * Every loaded item in page order; the adapter is handed this list and onItemClick indexes
     * into it by grid position.
     */
    private List<ProductionPhoneCaseBean> list;
    private ProgressDialog progressDialog;
    /**
     * Last page asked for, ten items each: page 3 covers items 21 to 30.
     */
    private int page = 1;
    /**
     * Set by addListViewData and reused by onRefresh, so a refresh relies on addListViewData
     * having run once.
     */
    private String userId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.production_phone_case_page, null);
        // Read before injection so categoryIds is already set for init, which passes it to the
        // adapter and the first request.
        if (getArguments() != null) {
            categoryIds = getArguments().getString("categoryIds");
        }
        Handler_Inject.injectFragment(this, view);
        return view;
    }

    @InjectInit
    private void init(){
        progressDialog = ProgressDialog.createDialog(getActivity());
        id_production_phone_case_listview.setOnItemClickListener(this);
        adapter = new ProductionPhoneCaseAdapter(getActivity(),categoryIds);
        id_production_phone_case_listview.setAdapter(adapter);
        list = new ArrayList<>();
        addListViewData();
    }
    public void addListViewData(){
        page = 1;
        // BOTH lets the grid be pulled from the top or the bottom, and each pull reaches
        // onRefresh.
        id_production_phone_case_listview.setMode(PullToRefreshBase.Mode.BOTH);
        id_production_phone_case_listview.setOnRefreshListener(this);
        userId = App.getInstance().getUser_2().UserId;
        // The bean holds user id, category, the page as text and a page size of 10; Gson turns it
        // into the JSON that is sent.
        ProductionPhoneCaseBean bean = new ProductionPhoneCaseBean(userId,categoryIds,""+page,"10");
        Gson gson = new Gson();
        getMyWorks(gson.toJson(bean));
    }

    /**
     * 我的作品列表
     * */
    private void getMyWorks(String request){
        // Dismissed again by ok or err, whichever the framework calls back for this request.
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The web method takes a single parameter named request that carries the whole JSON body.
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        // Key 0 tags the request; ok switches on the same key to decide how to read the reply.
        config.setKey(0);
        // Passing this routes the reply to this object's @InjectHttpOk and @InjectHttpErr methods.
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetMyWorks", params, config, this);
    }
    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        progressDialog.dismiss();
        // Ends the pull animation whatever the reply holds, so the grid can be pulled again.
        id_production_phone_case_listview.onRefreshComplete();
        String str = entry.getContentAsString();
        switch (entry.getKey()) {
            case 0:// 我的作品列表
                try {
                    JSONObject jo = new JSONObject(str);
                    String code = jo.optString("MessageCode");
                    String msg = jo.optString("Message");
                    // optString gives an empty string for a missing MessageCode, which falls to
                    // the last branch and is only logged; 1 means items came back, and 0 carries a
                    // Message shown as a toast.
                    if (code != null && "1".equals(code)) {
                        // getJSONArray throws when listtable is missing or not an array; that ends
                        // in the catch and leaves list as it was.
                        JSONArray jsonArray = jo.getJSONArray("listtable");
                        Log.i("Text", "" + jsonArray);
                        if (jsonArray != null) {
                            // The whole reply text is parsed again here, this time by Gson.
                            setJsonData(str);
                        }
                    } else if ("0".equals(code)) {
                        Ioc.getIoc().getLogger().d(msg);
                        ToastUtils.show(getActivity(), msg);
                    } else {
                        Ioc.getIoc().getLogger().d("未知返回状态！");
                    }
                } catch (JSONException e) {
                }
                break;
        }
    }
    /** 解析我的作品Json */
    private void setJsonData(String str) {
        Gson gson = new Gson();
        MyWorkList myWorkList = gson.fromJson(str, MyWorkList.class);
        // Appends rather than replaces, so page 2's items follow page 1's; onRefresh clears list
        // when it starts over.
        list.addAll(myWorkList.listtable);
        // The adapter is given list itself after every page and then told to redraw.
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }
    @InjectHttpErr
    public void err(ResponseEntity entry) {
        progressDialog.dismiss();
        id_production_phone_case_listview.onRefreshComplete();
        ToastUtils.show(getActivity(), "网络请求失败");
        // A failed pull-up is asked for again by the next one.
        if (page > 1) {
            page--;
        }
        Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is used as an index into list, so the grid must show list in the same order.
        ProductionPhoneCaseBean bean = list.get(position);
        // Items whose CategoryId1 is 17 open the album screen with product id and good id; all
        // others open the details screen with GoodId alone. The extra keys differ in case, and
        // each must match what its screen reads.
        if ("17".equals(bean.CategoryId1)){
            Intent intent = new Intent(getActivity(), BrowseLateralAlbumActivity.class);
            intent.putExtra("productid",bean.ProductId);
            intent.putExtra("goodid",bean.GoodId);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), ProductDetailsActivty.class);
            intent.putExtra("GoodId",bean.GoodId);
            startActivity(intent);
        }
//设置点击跳转
    }
    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // PULL_FROM_END is a pull up from the bottom: with pages 1 and 2 shown, page becomes 3 and
        // that page is added to list. Any other mode starts over from page 1.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            page++;
            ProductionPhoneCaseBean bean = new ProductionPhoneCaseBean(userId,categoryIds,""+page,"10");
            Gson gson = new Gson();
            getMyWorks(gson.toJson(bean));
        } else {
            // Cleared before the request so page 1 is not appended to the old items, and the grid
            // is told so that it shows no item that the list no longer holds.
            list.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            ProductionPhoneCaseBean bean = new ProductionPhoneCaseBean(userId,categoryIds,""+page,"10");
            Gson gson = new Gson();
            getMyWorks(gson.toJson(bean));
        }
    }
}
