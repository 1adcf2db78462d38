/*
 * Shows a user's works for one category in a pull-to-refresh grid, loaded ten at a time from the
 * GetMyWorks web service method, and opens the product details screen for a tapped item.
 * ButterKnife binds the grid in onCreateView and unbinds it in onDestroyView, so ok and err first
 * check that the field is not null. Each new view runs addListViewData, which asks for page 1.
 * getMyWorks sends every request tagged with key 0, ok appends a successful reply's items to list,
 * and err steps page back after a failed pull-up.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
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
 * Lint's ValidFragment check is suppressed because categoryIds arrives through this constructor.
 * It is kept in the arguments, which a fragment recreated through the no-arg constructor reads.
 */
@SuppressLint("ValidFragment")
public class ProductionTShirtFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<GridView> {
    /**
     * Set by ButterKnife.bind and back to null by ButterKnife.unbind; every callback that can
     * outlive the view checks it first.
     */
    @Bind(R.id.id_production_phone_case_listview)
    PullToRefreshGridView idProductionPhoneCaseListview;
    /**
     * Category id sent with each request and given to each new adapter; read again from the
     * arguments in every onCreateView.
     */
    private String categoryIds;

    public ProductionTShirtFragment() {
    }

    public ProductionTShirtFragment(String categoryIds) {
        this.categoryIds = categoryIds;
        Bundle args = new Bundle();
        args.putString("categoryIds", categoryIds);
        setArguments(args);
    }


    private ProductionPhoneCaseAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Last page asked for, ten items each: page 2 covers items 11 to 20.
     */
    private int page = 1;
    private String userId;
    /**
     * Lives as long as the fragment, not the view, so it must be cleared when a new view starts.
     */
    private List<ProductionPhoneCaseBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.production_phone_case_page, null);
        // Bound before addListViewData runs, since that method uses the grid field straight away.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            categoryIds = getArguments().getString("categoryIds");
        }
        progressDialog = ProgressDialog.createDialog(getActivity());
        addListViewData();
        return view;
    }


    public void addListViewData() {
        idProductionPhoneCaseListview.setMode(PullToRefreshBase.Mode.BOTH);
        idProductionPhoneCaseListview.setOnRefreshListener(this);
        idProductionPhoneCaseListview.setOnItemClickListener(this);
        // Cleared before the new adapter is made, so a recreated view does not append to items
        // from an earlier one, and it starts again at page 1.
        list.clear();
        page = 1;
        adapter = new ProductionPhoneCaseAdapter(getActivity(), categoryIds);
        idProductionPhoneCaseListview.setAdapter(adapter);
        // Stored for onRefresh, which builds its requests from this id without reading it again.
        userId = App.getInstance().getUser_2().UserId;
        ProductionPhoneCaseBean bean = new ProductionPhoneCaseBean(userId, categoryIds, "" + page, "10");
        Gson gson = new Gson();
        getMyWorks(gson.toJson(bean));
    }

    /**
     * 我的作品列表
     */
    private void getMyWorks(String request) {
        // Dismissed by ok or err, whichever one answers.
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        // Key 0 tags this request; ok reads the reply only in its case 0.
        config.setKey(0);
        // Passing this routes the reply to this fragment's @InjectHttpOk and @InjectHttpErr
        // methods.
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetMyWorks", params, config, this);
    }

    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        progressDialog.dismiss();
        // A reply that arrives after onDestroyView is dropped: the next view loads page 1 again.
        if (idProductionPhoneCaseListview == null) {
            return;
        }
        // Ends the pull animation so the grid can be pulled again.
        idProductionPhoneCaseListview.onRefreshComplete();
        String str = entry.getContentAsString();
        switch (entry.getKey()) {
            case 0:// 我的作品列表
                try {
                    JSONObject jo = new JSONObject(str);
                    String code = jo.optString("MessageCode");
                    String msg = jo.optString("Message");
                    // optString gives an empty string for a missing MessageCode, so that reply is
                    // only logged; 1 means items came back and 0 carries a Message shown as a
                    // toast.
                    if (code != null && "1".equals(code)) {
                        // getJSONArray throws when listtable is missing or not an array; the catch
                        // then leaves list unchanged.
                        JSONArray jsonArray = jo.getJSONArray("listtable");
                        if (jsonArray != null) {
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

    /**
     * 解析我的作品Json
     */
    private void setJsonData(String str) {
        Gson gson = new Gson();
        MyWorkList myWorkList = gson.fromJson(str, MyWorkList.class);
        // Appends to earlier pages, so page 2 follows page 1 in the grid.
        list.addAll(myWorkList.listtable);
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @InjectHttpErr
    public void err(ResponseEntity entry) {
        progressDialog.dismiss();
        // The failure may arrive after the view is gone, so the animation is only ended on a live
        // grid.
        if (idProductionPhoneCaseListview != null) {
            idProductionPhoneCaseListview.onRefreshComplete();
        }
        ToastUtils.show(getActivity(), "网络请求失败");
        // A failed pull-up is asked for again by the next one.
        if (page > 1) {
            page--;
        }
        Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the grid field, which is how ok and err tell that the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes list, so the grid must show list in the same order; the details screen
        // gets only GoodId.
        Intent intent = new Intent(getActivity(), ProductDetailsActivty.class);
        intent.putExtra("GoodId", list.get(position).GoodId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // A pull up from the bottom asks for the next page and appends it; a pull down clears
        // list, tells the grid, and asks for page 1 again.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            page++;
            ProductionPhoneCaseBean bean = new ProductionPhoneCaseBean(userId, categoryIds, "" + page, "10");
            Gson gson = new Gson();
            getMyWorks(gson.toJson(bean));
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            ProductionPhoneCaseBean bean = new ProductionPhoneCaseBean(userId, categoryIds, "" + page, "10");
            Gson gson = new Gson();
            getMyWorks(gson.toJson(bean));
        }
    }

}
