/*
 * Shows a pull-to-refresh grid of goods filtered by a chain of category ids, with two radio
 * buttons for the top level, a popup list of subcategories and a reset label. Each change to the
 * filter rewrites categoryId, categoryId2 or categoryId3 and then posts requests to one web
 * service: GetGoodsList carries key 0 and GetCategoryST key 1. Ok receives both answers and
 * branches on that key; key 0 replaces goodBeanList and refreshes the adapter, key 1 rebuilds
 * popList and popMap, which showpop hands to the popup's adapter. Paging grows intPageSize instead
 * of advancing intPageIndex, so each pull-up fetches the whole list again from page 1.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.GoodDetailsActivity;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.SearchActivity;
import com.bm.personaltailor.adapter.PopupWindowAdapter;
import com.bm.personaltailor.adapter.ShopFragmentAdapter;
import com.bm.personaltailor.bean.CustomTypeBeam;
import com.bm.personaltailor.bean.GetGoodListBean;
import com.bm.personaltailor.bean.GoodBean;
import com.bm.personaltailor.bean.GoodPrefectureEntity;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, pull-to-refresh and grid item listener, so onClick branches on
 * the clicked view's id.
 */
@SuppressLint("ValidFragment")
public class ShopFragment2 extends Fragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    /**
     * Set by ButterKnife in onCreateView and set to null by the unbind in onDestroyView.
     */
    @Bind(R.id.gv_good)
    PullToRefreshGridView gvGood;

    /**
     * Shown at the start of every request; closed only by a key-0 success in Ok or by injectErr,
     * so a key-1 success alone leaves it showing.
     */
    private ProgressDialog progressDialog;
    private ImageView iv_search;
    /**
     * Root of the inflated layout, kept so that onCreateView can return the same view again.
     */
    private View view;
    private ImageView iv_type;
    private RadioButton rb_phone;
    private RadioButton rb_shirt;
    private RelativeLayout rl_type;
    /**
     * Null until the first showpop, which creates a new popup each time; changePopData dismisses
     * it, so it needs showpop to have run first.
     */
    private PopupWindow pop;
    private ListView lv_pop;
    @Bind(R.id.id_typeName)
    TextView idTypeName;
    /**
     * Bound by ButterKnife and then looked up again by the same id in initView.
     */
    @Bind(R.id.tv_reset)
    TextView tv_reset;
    private PopupWindowAdapter popupWindowAdapter;

    public ShopFragmentAdapter adapter;
    /**
     * 0 lets a tap on iv_type open the popup; showpop sets it to 1 and the dismiss listener sets
     * it back to 0 after a delay.
     */
    private int tag;
    /**
     * Each level holds "-1" until a choice sets it, and that value is sent as is in the goods
     * request.
     */
    private String categoryId = "-1";//一级
    private String categoryId2 = "-1";//二级
    private String categoryId3 = "-1";//三级
    /**
     * Not changed anywhere in this class, so every goods request carries "-1" for this level.
     */
    private String productId = "-1";//四级
    /**
     * Never changed, so every goods request asks for page 1.
     */
    private int intPageIndex = 1;
    private int intPageSize = 10;

    /**
     * The adapter is given this same list at creation and in setDatas; the key-0 branch of Ok
     * clears and refills it.
     */
    public List<GoodBean> goodBeanList = new ArrayList<>();
    /**
     * Maps each second-level category name to its third-level entries, while popList keeps the
     * names in response order; a repeated name adds a second entry to popList, and its map value
     * is overwritten by the later one.
     */
    private Map<String, List<CustomTypeBeam>> popMap = new HashMap<>();
    private List<String> popList = new ArrayList<>();
    /**
     * Counts pull-ups since the filter was last reset and decides intPageSize in
     * onPullUpToRefresh.
     */
    public int reFreshIndex = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is kept across onCreateView calls, so inflation and the first two requests
        // happen only on first creation. A kept view is bound again, as onDestroyView unbinds it.
        if (view != null) {
            ButterKnife.bind(this, view);
            return view;
        }
        view = inflater.inflate(R.layout.fr_shop2, container, false);
        ButterKnife.bind(this, view);
        // Created before the onHiddenChanged call below, because both request methods show it.
        progressDialog = ProgressDialog.createDialog(getActivity());
        // initView must run before onHiddenChanged, which checks rb_phone or rb_shirt.
        initView(view);
        initData();

        // A Home area chosen before the first visit applies now too; without one this selects "15".
        onHiddenChanged(false);
        return view;
    }

    /**
     * Each time the fragment is shown, clears the third level and takes the first two levels from
     * MainActivity's goodPrefectureEntity when one is set, then sets that field to null so a later
     * show falls back to "15". The host must be MainActivity or the cast fails. setChecked does
     * not fire the radio buttons' click listeners, so the two requests are sent here directly;
     * intPageSize and reFreshIndex keep their values.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MainActivity activity = (MainActivity) getActivity();
            GoodPrefectureEntity goodPrefectureEntity = activity.goodPrefectureEntity;
            categoryId3 = "-1";
            if (goodPrefectureEntity != null) {
                categoryId2 = goodPrefectureEntity.categoryId;
                categoryId = goodPrefectureEntity.parentCategoryId;
                // A parent id of "16" checks rb_shirt; any other parent id checks rb_phone.
                if (categoryId.equals("16")) {
                    rb_shirt.setChecked(true);
                } else {
                    rb_phone.setChecked(true);
                }
                activity.goodPrefectureEntity = null;
            } else {
                categoryId = "15";
                categoryId2 = "-1";
                rb_phone.setChecked(true);
            }
            GetCategoriesSeCond(categoryId);
            GetCategoryST(categoryId);
        }
    }

    /**
     * Serializes the filter fields and paging into one JSON string, sent as the request parameter
     * of GetGoodsList. The argument fills only the first level; the other levels come from the
     * fields. Key 0 routes the answer to the goods branch of Ok, with this fragment as the
     * handler.
     */
    public void GetCategoriesSeCond(String categoryId) {
        progressDialog.show();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        GetGoodListBean goodListBean = new GetGoodListBean(categoryId,
                categoryId2, categoryId3, productId, intPageIndex, intPageSize,
                "");
        Gson gson = new Gson();
        String s = gson.toJson(goodListBean);
        hashMap.put("request", s + "");

        InternetConfig cfg = new InternetConfig();
        cfg.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetGoodsList",
                hashMap, cfg, this);
    }

    /**
     * Sends the bare category id as the request value; key 1 routes the answer to the branch of Ok
     * that rebuilds popList and popMap.
     */
    public void GetCategoryST(String categoryId) {
        progressDialog.show();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("request", categoryId + "");

        InternetConfig cfg = new InternetConfig();
        cfg.setKey(1);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetCategoryST",
                hashMap, cfg, this);
    }


    private void initData() {
        adapter = new ShopFragmentAdapter(getActivity(), goodBeanList);
        gvGood.setAdapter(adapter);
        gvGood.setOnItemClickListener(this);
    }

    private void initView(View view) {
        // The layout's right-hand icon is reused as the search button, made visible and given the
        // search image.
        iv_search = (ImageView) view.findViewById(R.id.iv_right);
        iv_search.setVisibility(View.VISIBLE);
        iv_search.setImageResource(R.mipmap.white_search);
        iv_search.setOnClickListener(this);
        iv_type = (ImageView) view.findViewById(R.id.iv_type);
        iv_type.setOnClickListener(this);
        rb_phone = (RadioButton) view.findViewById(R.id.rb_phone);
        rb_phone.setOnClickListener(this);
        rb_shirt = (RadioButton) view.findViewById(R.id.rb_shirt);
        rb_shirt.setOnClickListener(this);
        rl_type = (RelativeLayout) view.findViewById(R.id.rl_type);

        gvGood.setOnRefreshListener(this);//下拉和上拉的刷新接口的监听

        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right://跳转到搜索界面
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.rb_phone: //手机
                // Clearing and notifying first empties the grid while the new answer is pending.
                goodBeanList.clear();
                adapter.notifyDataSetChanged();
                categoryId = "15";

                idTypeName.setText("请选择产品型号");
                // Restarting paging here means the next pull-up asks for 10 rows again.
                reFreshIndex = 0;
                intPageSize = 10;
                categoryId2 = "-1";
                categoryId3 = "-1";
                GetCategoriesSeCond(categoryId);
                GetCategoryST(categoryId);
                break;
            case R.id.rb_shirt: //衬衫
                goodBeanList.clear();
                adapter.notifyDataSetChanged();
                categoryId = "16";

                idTypeName.setText("请选择产品型号");
                reFreshIndex = 0;
                intPageSize = 10;

                categoryId2 = "-1";
                categoryId3 = "-1";
                GetCategoriesSeCond(categoryId);
                GetCategoryST(categoryId);
                break;
            // Opens the popup only while tag is 0; the icon turns to the up image here and back to
            // down on dismiss.
            case R.id.iv_type://分类 按钮
                if (tag == 0) {
                    iv_type.setImageResource(R.mipmap.up);
                    showpop();
                }
                break;
            // Keeps the current top level, drops the second and third levels, then reloads both
            // the goods and the category tree.
            case R.id.tv_reset:
                goodBeanList.clear();
                adapter.notifyDataSetChanged();

                idTypeName.setText("请选择产品型号");
                reFreshIndex = 0;
                intPageSize = 10;

                categoryId2 = "-1";
                categoryId3 = "-1";
                GetCategoriesSeCond(categoryId);
                GetCategoryST(categoryId);
                break;
            default:
                break;
        }
    }


    /**
     * 分类的popupwindow
     */
    private void showpop() {
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.pop_layout_product, null); //与下拉项内容一致的布局文件，非布局文件不显示。同时要设置PopupWindow的宽度和高度等
        // The popup is not focusable; with setOutsideTouchable and a background drawable set, a
        // touch outside it dismisses it.
        pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // The computed height replaces the MATCH_PARENT given above, and the popup opens just
        // below rl_type.
        pop.setHeight(getPopWindowHeight());
        pop.showAsDropDown(rl_type);
        tag = 1;
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                iv_type.setImageResource(R.mipmap.down);
                // tag returns to 0 only 250 ms after dismissal, on a plain thread, so a tap on
                // iv_type that arrives within that delay does not reopen the popup.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                            tag = 0;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        lv_pop = (ListView) view.findViewById(R.id.lv_pop);

        // A new adapter is built on every showpop from the current popMap and popList, so the list
        // shows the latest key-1 answer received before the popup opened; it also gets idTypeName.
        popupWindowAdapter = new PopupWindowAdapter(idTypeName,
                getActivity(), popMap,
                popList, 2);
        lv_pop.setAdapter(popupWindowAdapter);
    }

    /**
     * 切换pop数据
     *
     * @param categoryname
     */
    public void changePopData(String categoryname) {
        pop.dismiss();
        categoryId3 = categoryname;
        intPageSize = 10;
        GetCategoriesSeCond(categoryId);
    }


    /**
     * Looks up the platform dimen navigation_bar_height by name and returns it in pixels; if the
     * platform lacks it, the identifier is 0 and getDimensionPixelSize throws.
     */
    public int getNavigationBarHeight() {
        Resources resources = getActivity().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public void addPopWindowData() {
    }

    /**
     * After this, gvGood, idTypeName and tv_reset are null until onCreateView runs again, while
     * the fields set in initView still point into the kept view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Screen height in pixels minus 213dp; adding 0.5 before the cast rounds to the nearest pixel.
     * At density 2.0 and a height of 1920, 213dp gives 426 and the popup 1494.
     */
    public int getPopWindowHeight() {
        int windowHight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int px = (int) (213 * (getActivity().getResources().getDisplayMetrics().density) + 0.5f);
        int popHeight = windowHight - px;
        return popHeight;
    }


    /**
     * Reloads with the current page size, so after pull-ups the list keeps its grown length
     * instead of returning to 10.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        GetCategoriesSeCond(categoryId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Starting from a reset, the first pull-up sets reFreshIndex to 1 and the size to (1+1)*5
        // = 10, the same as before; the next ones give 15, 20 and so on.
        reFreshIndex++;
        intPageSize = (reFreshIndex + 1) * 5;
        GetCategoriesSeCond(categoryId);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Opens the details screen with the tapped good's id as the GoodId extra.
        GoodBean item = (GoodBean) adapter.getItem(i);
        Intent intent = new Intent(getActivity(), GoodDetailsActivity.class);
        intent.putExtra("GoodId", item.goodId);
        startActivity(intent);
    }

    /**
     * Called for each successful response to a request this fragment sent. Only status 0 is
     * handled; for any other status nothing is updated and neither the dialog nor the refresh
     * indicator is closed.
     */
    @InjectHttpOk
    private void Ok(ResponseEntity r) {
        String s = r.getContentAsString();
        int key = r.getKey();
        int status = r.getStatus();
        if (status == 0) {
            switch (key) {
                case 0:
                    try {
                        // Clearing before parsing makes the grid show exactly this answer's rows,
                        // so a pull-up replaces the list, which is why its page size grows.
                        goodBeanList.clear();
                        JSONObject jsonObject =
                                new JSONObject(s);
                        // A missing listtable throws into the catch below, which then skips the
                        // dismiss and onRefreshComplete calls.
                        JSONArray listTable = jsonObject.getJSONArray("listtable");
                        int length = listTable.length();

                        for (int i = 0; i < length; i++) {
                            // optString does not throw for absent keys, so a row missing some
                            // fields still becomes a GoodBean.
                            JSONObject object = listTable.getJSONObject(i);
                            String headUrl = object.optString("HeadUrl");//定制师头像
                            String desginName = object.optString("UserName");//设计师
                            String picUrl = object.optString("GoodUrl");///商品图片路径
                            String title = object.optString("GoodName");///商品名称
                            String current_price = object.optString("DiscountPrice");//现价
                            String original_price = object.optString("MarkPrice");///原价
                            String isChecked = object.optString("Favorite");///是否收藏
                            String goodId = object.optString("GoodId");// 商品id
                            // This local shadows the productId field, which keeps "-1".
                            String productId = object.optString("ProductId");
                            String productNaome = object.optString("CategoryName");

                            GoodBean goodBean = new GoodBean(productNaome, productId, headUrl, desginName, picUrl, title, current_price, original_price, isChecked, goodId);
                            goodBeanList.add(goodBean);
                        }
                        adapter.setDatas(goodBeanList);
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                        gvGood.onRefreshComplete();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        // Both are cleared before parsing, so the next showpop lists only this
                        // answer's categories.
                        popMap.clear();
                        popList.clear();


                        JSONObject jsonObject =
                                new JSONObject(s);
                        JSONArray catename = jsonObject.optJSONArray("catename");
                        int length = catename.length();
                        for (int x = 0; x < length; x++) {
                            JSONObject jsonObject1 = catename.optJSONObject(x);
                            String categoryid = jsonObject1.optString("categoryid");
                            String categoryname = jsonObject1.optString("categoryname");
                            JSONArray category3 = jsonObject1.optJSONArray("category3");
                            int length2 = category3.length();
                            List<CustomTypeBeam> typeBeams = new ArrayList<>();

                            for (int y = 0; y < length2; y++) {
                                JSONObject jsonObject2 = category3.optJSONObject(y);
                                String categoryid2 = jsonObject2.optString("categoryid");
                                String categoryname2 = jsonObject2.optString("categoryname");

                                CustomTypeBeam customTypeBeam = new CustomTypeBeam();
                                customTypeBeam.categoryid = categoryid2;
                                customTypeBeam.categoryname = categoryname2;
                                typeBeams.add(customTypeBeam);
                            }

                            CustomTypeBeam customTypeBeam = new CustomTypeBeam();
                            customTypeBeam.categoryid = categoryid;
                            customTypeBeam.categoryname = categoryname;

                            // The name, not the id, is the key shared by popList and popMap.
                            popList.add(categoryname);
                            popMap.put(categoryname, typeBeams);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Runs for a failed request of either key; it shows a toast and closes the dialog and the
     * refresh indicator, but leaves goodBeanList and the popup data as they were.
     */
    @InjectHttpErr
    private void injectErr(ResponseEntity r) {
        Log.e("test", r.toString());
        ToastUtils.show(getActivity(), "网络错误请稍后重试");
        progressDialog.dismiss();
        gvGood.onRefreshComplete();
    }
}
