/*
 * Shows a pull-to-refresh grid of products for one of three categories, "15", "16" or "17". The
 * category is chosen by radio buttons or by a jumpPage value from the arguments or from
 * MainActivity, and a popup list of subcategories narrows the grid. Each selection resets paging
 * state and sends two requests to one web service: SGetShowPhotoList, tagged key 0, fills
 * goodBeanList for the grid, and GetCategoryST, tagged key 1, fills popMap and popList for the
 * popup. Replies come back into Ok or injectErr, which tell them apart by that key. Tapping a
 * product opens an activity chosen by the current category.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bm.personaltailor.activity.BrowseLateralAlbumActivity;
import com.bm.personaltailor.activity.CustomPhoneCaseActivity;
import com.bm.personaltailor.activity.CustomTShirtsActivity;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.adapter.CustomFragmentAdapter;
import com.bm.personaltailor.adapter.PopupWindowAdapter;
import com.bm.personaltailor.bean.CustomListViewBean;
import com.bm.personaltailor.bean.CustomTypeBeam;
import com.bm.personaltailor.bean.CustomTypeListViewBean;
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
 * Android recreates fragments through the no-argument constructor, and such a fragment reads
 * jumpPage back from its arguments. The lint check on the other constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class CustomFragment2 extends Fragment implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2,AdapterView.OnItemClickListener{
    /**
     * Rebuilt on every showpop; it stays null until the popup is first opened.
     */
    private PopupWindow pop;
    private ListView lv_pop;
    private PopupWindowAdapter popupWindowAdapter;
    private CustomFragmentAdapter adapter;
    private List<CustomListViewBean> goodBeanList = new ArrayList<>();
    @Bind(R.id.tv_reset)
    TextView tv_reset;
    @Bind(R.id.rb_phone)
    RadioButton rbPhone;
    @Bind(R.id.rb_shirt)
    RadioButton rbShirt;
    @Bind(R.id.rb_grallery)
    RadioButton rbGrallery;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.rl_type)
    RelativeLayout rlType;
    @Bind(R.id.gv_good)
    PullToRefreshGridView gvGood;
    @Bind(R.id.id_typeName)
    TextView idTypeName;
    private ProgressDialog progressDialog;
    /**
     * Guards the popup: at 0 a tap on ivType may open it, showpop sets it to 1, and the dismiss
     * listener sets it back to 0 on a background thread 250 ms later, so a tap within that time
     * after dismissal does not reopen it.
     */
    private int tag;
    /**
     * Current top category, sent in both requests. initOneDate and the radio cases set it to "15",
     * "16" or "17", and onItemClick uses it to pick the activity to open.
     */
    private String categoryId = null;
    private String categoryId2 = null;
    /**
     * Subcategory filter sent with the product request; changePopData sets it, and every category
     * change or reset sets it back to null.
     */
    private String categoryId3 = null;
    private String productId = null;
    /**
     * Stays 1: paging never moves to page 2 but asks page 1 for more rows by raising intPageSize,
     * and Ok replaces the whole list with each reply.
     */
    private int intPageIndex = 1;
    private int intPageSize = 10;
    /**
     * Counts pull-ups since the last reset and drives intPageSize in onPullUpToRefresh; 0 with a
     * size of 10 is the starting state.
     */
    public int reFreshIndex = 0;
    /**
     * Maps each subcategory group name from the key-1 reply to its entries; popList keeps the
     * group names in reply order, which the HashMap does not.
     */
    private Map<String,List<CustomTypeBeam>> popMap = new HashMap<>();
    private List<String> popList = new ArrayList<>();
    /**
     * Defaults to 1, the phone category, when no argument is given.
     */
    private int jumpPage=1;
    public CustomFragment2() {
    }

    /**
     * jumpPage picks the initial category; see initOneDate. It is kept in the arguments too.
     */
    public CustomFragment2(int jumpPage) {
        this.jumpPage=jumpPage;
        Bundle args = new Bundle();
        args.putInt("jumpPage", jumpPage);
        setArguments(args);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_fragment_change2, null);
        ButterKnife.bind(this, view);
        // A fragment built with the no-argument constructor and never given arguments keeps the
        // default 1.
        if (getArguments() != null) {
            jumpPage = getArguments().getInt("jumpPage");
        }
        // Created before the requests below, since both of them call progressDialog.show().
        progressDialog = ProgressDialog.createDialog(getActivity());
        getViewSetListener();
        // Order matters: initData installs the adapter before any reply can reach Ok, and
        // initOneDate sets categoryId before the two requests read it. A jumpPage outside 1 to 3
        // leaves categoryId at its previous value, which is null on first creation.
        initData();
        initOneDate(jumpPage);
        GetCategoriesSeCond(categoryId);
        GetCategoryST(categoryId);
        return view;

    }


    /**
     * Runs when a show or hide changes this fragment's visibility. On becoming visible it takes
     * jumpPage from the host, which must be a MainActivity for the cast to work, and reloads the
     * grid and the subcategories with paging and the subcategory filter reset.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MainActivity mainActivity= (MainActivity) getActivity();
            int jumpPage=mainActivity.jumpPage;
            initOneDate(jumpPage);
            reFreshIndex=0;
            intPageSize = 10;
            categoryId3 = null;
            GetCategoriesSeCond(categoryId);
            GetCategoryST(categoryId);

        }
    }

    /**
     * Maps 1 to the phone button and "15", 2 to the shirt button and "16", and 3 to the gallery
     * button and "17"; other values change nothing. setChecked does not fire the click listeners,
     * so callers send the requests themselves.
     */
    public void initOneDate(int jumpPage){
        if (jumpPage==1){
            rbPhone.setChecked(true);
            categoryId="15";
        }else if(jumpPage==2){
            rbShirt.setChecked(true);
            categoryId="16";
        }else if(jumpPage==3){
            rbGrallery.setChecked(true);
            categoryId="17";
        }
    }

    /**
     * The radio buttons use click listeners rather than check-change listeners, so tapping the
     * button that is already checked still clears and reloads.
     */
    public void getViewSetListener() {
        rbPhone.setOnClickListener(this);
        rbShirt.setOnClickListener(this);
        rbGrallery.setOnClickListener(this);
        ivType.setOnClickListener(this);
        gvGood.setOnRefreshListener(this);
        tv_reset.setOnClickListener(this);
    }
    /**
     * Opens a new popup of subcategories under rlType; it is not focusable, is as wide as the
     * screen and is as tall as getPopWindowHeight returns.
     */
    private void showpop() {
        //1，加载popWindow页面
        ViewGroup viewGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.pop_layout_product,null);
        pop=new PopupWindow(viewGroup,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
        //3，设置背景
        pop.setOutsideTouchable(true);//设置为true点击外部区域能关闭PopuWindow
        pop.setBackgroundDrawable(new BitmapDrawable());//设置popuWindow弹出窗体的背景
        //4，设置高度
        pop.setHeight(getPopWindowHeight());//设置popupWindow的高度
        //5，加载在哪个控件下边
        pop.showAsDropDown(rlType);//设置加载在哪个控件下对其
        // Marks the popup as open, so onClick will not call showpop again until the dismiss
        // listener resets tag.
        tag=1;

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivType.setImageResource(R.mipmap.down);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                            tag=0;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        });
        lv_pop= (ListView) viewGroup.findViewById(R.id.lv_pop);

        // The adapter gets the current popMap and popList, so the popup lists what the last key-1
        // reply put there, or nothing if that reply has not arrived.
        popupWindowAdapter = new PopupWindowAdapter(idTypeName,getActivity(),popMap,popList,3);

        lv_pop.setAdapter(popupWindowAdapter);

    }

    /**
     * Screen height in pixels minus 213 dp rounded to pixels. For example, a 1920-pixel screen at
     * density 2.0 gives 1920 - (int) 426.5 = 1494.
     */
    public  int getPopWindowHeight() {
        int i = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int j = (int) (0.5F + 213.0F * getActivity().getResources().getDisplayMetrics().density);
        return i - j;
    }
    /**
     * The adapter wraps goodBeanList, the same list Ok clears and refills, so notifyDataSetChanged
     * is enough to show changes.
     */
    public void initData(){
        adapter  = new CustomFragmentAdapter(getActivity(),goodBeanList);
        gvGood.setAdapter(adapter);
        gvGood.setOnItemClickListener(this);

    }

    /**
     * Applies a subcategory picked from the popup; pop must already exist, which it does once
     * showpop has run. Only the product request is resent, and reFreshIndex is left as it was:
     * after two pull-ups, the next pull-up asks for (3+2)*5 = 25 rows even though this sets 10.
     */
    public void changePopData(String popBarString,int index){
        pop.dismiss();
        categoryId3 = popBarString;
        intPageSize=10;
        GetCategoriesSeCond(categoryId);
    }

    /**
     * Dismisses the popup before the view goes away, then unbind nulls the view fields. A null
     * gvGood is how Ok and injectErr recognise replies that arrive afterwards.
     */
    @Override
    public void onDestroyView() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Requests the product list: Gson turns the filter fields and paging numbers into JSON, which
     * is sent as the single "request" value. Key 0 routes the reply to the product branch of Ok,
     * and this fragment is passed as the object whose annotated methods receive it.
     */
    public void GetCategoriesSeCond(String categoryId){
        progressDialog.show();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        CustomTypeListViewBean customTypeListViewBean = new CustomTypeListViewBean(categoryId,categoryId2,categoryId3,
                ""+intPageIndex,""+intPageSize);
        Gson gson = new Gson();
        String request = gson.toJson(customTypeListViewBean);
        map.put("request",""+request);
        InternetConfig internetConfig = new InternetConfig();
        internetConfig.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx","SGetShowPhotoList",map,internetConfig,this);

    }
    /**
     * Requests the subcategory groups of a category, with the id itself as the request value; key
     * 1 routes the reply to the second branch of Ok. That branch does not dismiss the progress
     * dialog; only the key-0 branch and injectErr do.
     */
    public void GetCategoryST(String categoryId){
        progressDialog.show();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("request",""+categoryId);
        InternetConfig internetConfig = new InternetConfig();
        internetConfig.setKey(1);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx","GetCategoryST",map,internetConfig,this);

    }

    /**
     * Handles successful replies to both requests; nothing is done unless status is 0.
     */
    @InjectHttpOk
    private void Ok(ResponseEntity param) {
        // The view has been destroyed, so the reply is dropped.
        if (gvGood == null) {
            return;
        }
        String info = param.getContentAsString();
        int key = param.getKey();
        int status = param.getStatus();
        if (status == 0) {
            switch (key) {
                case 0:
                    try {
                        // Each reply replaces the whole list, which fits the paging scheme: after
                        // two pull-ups the request asks page 1 for 20 rows, and all 20 come back.
                        goodBeanList.clear();
                        JSONObject jsonObject = new JSONObject(info);
                        // getJSONArray throws if listtable is absent, and the catch then shows the
                        // already-cleared list as empty. optString gives an empty string for a
                        // missing field.
                        JSONArray listtable = jsonObject.getJSONArray("listtable");
                        int lenght = listtable.length();
                        for (int i=0;i<lenght;i++){
                            JSONObject jsonObject1 = listtable.getJSONObject(i);
                            String productid = jsonObject1.optString("productid");
                            String photourl = jsonObject1.optString("photourl");
                            String productname = jsonObject1.optString("productname");
                            String discountprice = jsonObject1.optString("discountprice");
                            String markprice = jsonObject1.optString("markprice");
                            String goodid = jsonObject1.optString("goodid");
                            CustomListViewBean customListViewBean = new CustomListViewBean(productid,photourl,productname,discountprice,markprice,goodid);
                            goodBeanList.add(customListViewBean);
                        }

                        adapter.setDatas(goodBeanList);
                        adapter.notifyDataSetChanged();

                        progressDialog.dismiss();
                        gvGood.onRefreshComplete();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                        gvGood.onRefreshComplete();
                    }
                    break;

                case 1:
                    try {
                        // Both collections are rebuilt from scratch on every key-1 reply.
                        popMap.clear();
                        popList.clear();
                        JSONObject jsonObject = new JSONObject(info);
                        JSONArray jsonArray = jsonObject.optJSONArray("catename");
                        int length = jsonArray.length();
                        for(int i=0;i<length;i++){
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            String categoryid = jsonObject1.optString("categoryid");
                            String categoryname = jsonObject1.optString("categoryname");
                            JSONArray category3 = jsonObject1.optJSONArray("category3");
                            int length1 = category3.length();
                            List<CustomTypeBeam> customlDataList = new ArrayList<>();
                            // Each entry under category3 becomes a CustomTypeBeam holding its own
                            // id and name.
                            for (int j=0;j<length1;j++){
                                JSONObject jsonObject2 = category3.optJSONObject(j);
                                String categoryid2 = jsonObject2.optString("categoryid");
                                String categoryname2 = jsonObject2.optString("categoryname");
                                CustomTypeBeam customTypeBeam  = new CustomTypeBeam();
                                customTypeBeam.categoryid = categoryid2;
                                customTypeBeam.categoryname = categoryname2;
                                customlDataList.add(customTypeBeam);
                            }
                            CustomTypeBeam customTypeBeam = new CustomTypeBeam();
                            customTypeBeam.categoryid = categoryid;
                            customTypeBeam.categoryname = categoryname;
                            // A group name seen twice appears twice in popList, while popMap keeps
                            // only the later entries.
                            popList.add(categoryname);
                            popMap.put(categoryname,customlDataList);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }

    }

    /**
     * Handles failed requests of either key: it logs the reply and, if the view still exists,
     * closes the dialog and the refresh indicator.
     */
    @InjectHttpErr
    private void injectErr(ResponseEntity param) {
        Log.e("test", param.toString());
        if (gvGood == null) {
            return;
        }
        progressDialog.dismiss();
        gvGood.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //分类查询
            case R.id.rb_phone://手机
                // Clears the grid at once so the old category's products are not shown while the
                // new request runs. It then resets the label, paging and subcategory filter and
                // reloads both lists.
                goodBeanList.clear();
                adapter.notifyDataSetChanged();
                categoryId = "15";
                idTypeName.setText("请选择产品型号");
                reFreshIndex=0;
                intPageSize=10;
                categoryId3=null;
                GetCategoriesSeCond(categoryId);
                GetCategoryST(categoryId);
                break;
            case R.id.rb_shirt://T恤
                goodBeanList.clear();
                adapter.notifyDataSetChanged();
                categoryId = "16";
                idTypeName.setText("请选择产品型号");

                reFreshIndex=0;
                intPageSize=10;
                categoryId3=null;
                GetCategoriesSeCond(categoryId);
                GetCategoryST(categoryId);

                break;

            case R.id.rb_grallery:
                goodBeanList.clear();
                adapter.notifyDataSetChanged();
                categoryId = "17";
                idTypeName.setText("请选择产品型号");

                reFreshIndex=0;
                intPageSize=10;
                categoryId3=null;
                GetCategoriesSeCond(categoryId);
                GetCategoryST(categoryId);

                break;

            case R.id.iv_type:  //小三角形
                // Opens only when no popup is showing and at least 250 ms have passed since the
                // last one closed.
                if (tag==0){
                    ivType.setImageResource(R.mipmap.up);
                    showpop();
                }
                break;

            //重置
            case R.id.tv_reset:
                // Same as a category change, but categoryId is kept, so only the subcategory
                // filter and paging are undone.
                goodBeanList.clear();
                adapter.notifyDataSetChanged();
                idTypeName.setText("请选择产品型号");

                reFreshIndex=0;
                intPageSize=10;
                categoryId3=null;
                GetCategoriesSeCond(categoryId);
                GetCategoryST(categoryId);

                break;
        }
    }

    /**
     * Reloads with the current page size, so the rows already pulled up stay in view.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        GetCategoriesSeCond(categoryId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        reFreshIndex++;
        // Page size grows by 5 per pull-up: reFreshIndex 1 gives 15, 2 gives 20, 3 gives 25.
        intPageSize = (reFreshIndex+2)*5;
        GetCategoriesSeCond(categoryId);
    }

    /**
     * position indexes goodBeanList, the list the adapter shows. Category "17" also passes goodid,
     * and any other categoryId opens nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String productid = goodBeanList.get(position).productid;
        if("15".equals(categoryId)){
            Intent intent = new Intent(getActivity(),CustomPhoneCaseActivity.class);
            intent.putExtra("productid",productid);
            startActivity(intent);
        }else if("16".equals(categoryId)){
            Intent intent = new Intent(getActivity(),CustomTShirtsActivity.class);
            intent.putExtra("productid",productid);
            startActivity(intent);
        }else if ("17".equals(categoryId)){
            Intent intent = new Intent(getActivity(),BrowseLateralAlbumActivity.class);
            intent.putExtra("productid",productid);
            String goodid = goodBeanList.get(position).goodid;
            intent.putExtra("goodid",goodid);
            startActivity(intent);
        }

    }
}
