/*
 * Shows a pull-to-refresh list of goods from a web service and lets the user narrow it with three
 * chained selectors: second-level category, third-level category and product. Each selector tap
 * sends a request tagged with a numeric key. The @InjectHttpOk handler Ok switches on that key,
 * fills the shared secondaryClassificationList and opens a choice dialog; the dialog's item click
 * stores the chosen id and reloads goods through GetGoodsList. GetGoodsList serialises the current
 * filters and page size into one JSON request, and its reply (key 3) refills goodBeanList in place
 * so the adapter holding it redraws. Failed requests go to injectErr, which only ends the loading
 * indicators.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bm.personaltailor.adapter.ShopAdapter;
import com.bm.personaltailor.adapter.ShopFragmentDialog1Adapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.AddFavoriteBean;
import com.bm.personaltailor.bean.GetGoodListBean;
import com.bm.personaltailor.bean.GoodBean;
import com.bm.personaltailor.bean.GoodPrefectureEntity;
import com.bm.personaltailor.bean.SecondClassificationBean;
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

/**
 * Listens for its own button clicks, list item taps and both pull directions, and init wires all
 * these callbacks to this instance.
 */
@SuppressLint("ValidFragment")
public class ShopFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.lv)
    PullToRefreshListView lv;
    @Bind(R.id.id_shop_write_phone)
    TextView idShopWritePhone;
    @Bind(R.id.id_shop_apple)
    TextView idShopApple;
    @Bind(R.id.id_shop_iphone6s)
    TextView idShopIphone6s;
    @Bind(R.id.id_shop_clear_all)
    TextView idShopClearAll;
    /**
     * Root view kept after the first inflation; onCreateView returns it instead of inflating
     * again.
     */
    private View view;
    private ShopAdapter adapter;
    /**
     * Holds whichever level the last selector dialog shows (second-level categories, third-level
     * categories or products). The dialog adapter and its click handlers index this same list by
     * position, so it is cleared and refilled in place before each dialog opens.
     */
    private List<SecondClassificationBean> secondaryClassificationList = new ArrayList<SecondClassificationBean>();
    /**
     * Shared with ShopAdapter from init onward, so it must be changed in place, not reassigned,
     * for notifyDataSetChanged to show new goods.
     */
    private List<GoodBean> goodBeanList = new ArrayList<GoodBean>();
    /**
     * The dialog currently on screen; the item click handlers dismiss it through this field.
     */
    private AlertDialog builder;
    /**
     * Screen height in pixels, applied as the minimum height of each selector dialog.
     */
    public int height = 0;
    private ProgressDialog progressDialog;
    /**
     * Filter ids sent with every goods request; the clear action and level changes set them back
     * to "-1" together with the 全部 labels.
     */
    private String categoryId1 = "-1", categoryId2 = "-1", categoryId3 = "-1";
    private String productId = "-1";
    /**
     * Becomes 1 when the first selector is tapped and 12 when the second is tapped; the third
     * selector only opens while it is 12, and clear-all sets it back to 0.
     */
    private int threeLinkage = 0; // 0 代表空，12代表第三联动
    /**
     * 0 means no selector dialog is open. addShopFragmentDialog shows a new dialog only then and
     * sets it to 1, and an item click or a cancel sets it back to 0.
     */
    private int tag;// 标记选择框的选择
    /**
     * Labels captured when a selector is tapped and compared with the chosen name, so lower levels
     * are reset only when the selection actually changes.
     */
    private String secondTitleBefore;
    private String firstTitleBefore;
    /**
     * Count of pull-up loads since the last clear; it sets intPageSize.
     */
    int i = 0;
    /**
     * Stays at 1 in this class; more goods are fetched by enlarging intPageSize rather than by
     * moving to a later page.
     */
    private int intPageIndex = 1;
    /**
     * 分页条件
     */
    private int intPageSize = 5;
    private String uesrId;
    private User user;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning the earlier view means the layout is inflated and init runs only once per
        // fragment instance.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fr_shop, container,
                false);
        ButterKnife.bind(this, view);
        height = getActivity().getWindowManager().getDefaultDisplay()
                .getHeight();  //即得到屏幕高度
        init();

        return view;
    }

    private void init() {
        // The progress dialog must exist before any GetGoodsList call, which onResume makes right
        // after this runs.
        progressDialog = ProgressDialog.createDialog(getActivity());
        adapter = new ShopAdapter(getActivity(), goodBeanList);
        //适配器
        lv.setOnRefreshListener(this);
        // BOTH enables the pull-down callback (reload at the current page size) and the pull-up
        // callback (load more).
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(this);
        tvSearch.setOnClickListener(this);
        idShopWritePhone.setOnClickListener(this);
        idShopApple.setOnClickListener(this);
        idShopIphone6s.setOnClickListener(this);
        idShopClearAll.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment becomes visible again; MainActivity may have left a chosen
        // category in goodPrefectureEntity.
        if (hidden == false) {
            MainActivity activity = (MainActivity) getActivity();
            GoodPrefectureEntity entity = activity.goodPrefectureEntity;
            if (entity != null) {
                categoryId2 = entity.categoryId;
                idShopWritePhone.setText(entity.name);
                // Consuming the entity stops onResume or a later show from applying it a second
                // time.
                activity.goodPrefectureEntity = null;
                // A new second-level category makes the earlier third-level category and product
                // meaningless, so both are reset before reloading.
                categoryId3 = "-1";
                productId = "-1";
                idShopApple.setText("全部");
                idShopIphone6s.setText("全部");
                GetGoodsList();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reads the user again on each resume; GetGoodsList sends its UserId, or an empty string
        // when this is null.
        user = App.getInstance().getUser_2();
        MainActivity activity = (MainActivity) getActivity();
        final GoodPrefectureEntity entity = activity.goodPrefectureEntity;
        // Unlike onHiddenChanged, this path keeps categoryId3 and productId and relies on the
        // reload below.
        if (entity != null) {
            categoryId2 = entity.categoryId; //将数据传过来加载给主页面的data。
            idShopWritePhone.setText(entity.name);
            activity.goodPrefectureEntity = null;
        }
        if (user != null) {
            Log.i("TEST", user.toString());
        } else {
            Log.i("TEST", "未登录");
        }
        // Every resume reloads goods with the current filters.
        GetGoodsList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:    //搜索页面
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            // Opens the second-level dialog; the current label is saved so the dialog's click
            // handler can tell whether the choice changed.
            case R.id.id_shop_write_phone:
                firstTitleBefore = idShopWritePhone.getText().toString();
                threeLinkage = 1;
                GetCategoriesSeCond();
                break;
            case R.id.id_shop_apple:
                // The third-level dialog needs a chosen second-level category, so it only opens
                // once the first label is no longer 全部.
                if (!"全部".equals(idShopWritePhone.getText().toString())) {
                    secondTitleBefore = idShopApple.getText().toString();
                    threeLinkage = 12;
                    GetCategoriesNext();
                }
                break;
            case R.id.id_shop_iphone6s:
                // The product dialog needs a chosen third-level label and the state set by tapping
                // the second selector (threeLinkage 12).
                if ((!"全部".equals(idShopApple.getText().toString())) && threeLinkage == 12) {
                    threeLinkage = 12;
                    GetProductByCateid();
                }

                break;
            // Resets paging (i 0, size 5), the linkage state and every filter except categoryId1,
            // reloads, then restores the 全部 labels.
            case R.id.id_shop_clear_all:
                i = 0;
                intPageSize = 5;
                threeLinkage = 0;
                categoryId2 = "-1";
                categoryId3 = "-1";
                productId = "-1";
                GetGoodsList();
                changeTextView(v);
                break;
        }
    }

    // 改变全部和文字
    public void changeTextView(View view) {
        // Resets all three selector labels to 全部, whatever view is passed.
        idShopWritePhone.setText("全部");
        idShopApple.setText("全部");
        idShopIphone6s.setText("全部");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the pull-to-refresh list's leading header row, so 1 is subtracted to
        // index the adapter's goods.
        GoodBean goodBean = (GoodBean) adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), GoodDetailsActivity.class);
        // GoodDetailsActivity receives the good's id under the extra key "GoodId".
        intent.putExtra("GoodId", goodBean.goodId);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads at the current intPageSize, so a list grown by pull-ups keeps its length.
        GetGoodsList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull-up asks for page 1 again with five more rows: the first pull gives i 1 and
        // size 10, the second gives i 2 and size 15.
        i = i + 1;
        intPageSize = (i + 1) * 5;
        GetGoodsList();
    }

    /**
     * 首页分类（取所有二级分类）
     */
    public void GetCategoriesSeCond() {
        // Sends no parameters; key 0 routes the reply to the second-level branch of Ok.
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        InternetConfig config = new InternetConfig();
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetCategoriesSeCond", params, config, ShopFragment.this);
    }

    public void GetCategoriesNext() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Asks for the children of the chosen second-level category; key 1 routes the reply to the
        // third-level branch.
        params.put("request", categoryId2);
        InternetConfig config = new InternetConfig();
        config.setKey(1);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetCategoriesNext", params, config, ShopFragment.this);
    }

    public void GetProductByCateid() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Asks for the products under the chosen third-level category; key 2 routes the reply to
        // the product branch.
        params.put("request", categoryId3);
        InternetConfig config = new InternetConfig();
        config.setKey(2);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetProductByCateid", params, config, ShopFragment.this);
    }

    public void GetGoodsList() {
        // Shown here and dismissed by Ok under key 3 or by injectErr.
        progressDialog.show();
        GetGoodListBean getGoodListBean;
        // Guests send an empty user id; otherwise the logged-in UserId goes with the filters.
        if (user != null) {
            getGoodListBean = new GetGoodListBean(categoryId1, categoryId2, categoryId3, productId, intPageIndex, intPageSize, user.UserId);
        } else {
            getGoodListBean = new GetGoodListBean(categoryId1, categoryId2, categoryId3, productId, intPageIndex, intPageSize, "");
        }
        Log.i("TEST", getGoodListBean.toString());
        Gson gson = new Gson();
        // The whole filter is sent as one JSON string in the "request" parameter.
        String requset = gson.toJson(getGoodListBean);
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", requset);
        InternetConfig config = new InternetConfig();
        config.setKey(3);

        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetGoodsList", params, config, ShopFragment.this);
    }

    private void AddFavorite(String goodId) {
        // Key 4; Ok shows the reply's Message as a toast.
        AddFavoriteBean addFavoriteBean = new AddFavoriteBean(0, goodId, "", uesrId);
        Gson gson = new Gson();
        String requset = gson.toJson(addFavoriteBean);
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", requset);
        InternetConfig config = new InternetConfig();
        config.setKey(4);

        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "AddFavorite", params, config, ShopFragment.this);
    }

    /**
     * 取消收藏商品
     *
     * @param goodId 商品编号
     */
    public void DeleteFavorite(String goodId) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Key 5; Ok shows the reply's Message as a toast.
        AddFavoriteBean addFavoriteBean = new AddFavoriteBean(uesrId, goodId);
        Log.i("TEST", addFavoriteBean.toString());
        Gson gson = new Gson();
        String requset = gson.toJson(addFavoriteBean);
        params.put("request", requset);
        InternetConfig config = new InternetConfig();
        config.setKey(5);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "DeleteFavorite", params, config, ShopFragment.this);
    }

    @InjectHttpOk
    private void Ok(ResponseEntity r) {
        // The key set on the request's InternetConfig tells which call this reply belongs to.
        String content = r.getContentAsString();
        int key = r.getKey();
        int status = r.getStatus();
        // Only status 0 is handled; any other status falls through with no action.
        if (status == 0) {
            switch (key) {
                case 0:
                    // 取得二级接口的数据
                    secondaryClassificationList.clear();
                    JSONObject json;
                    try {
                        json = new JSONObject(content);
                        // Each row of "listtable" becomes one dialog entry, in the order the
                        // server sends them.
                        JSONArray jsonArray = json.getJSONArray("listtable");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Name = jsonObject.optString("Name");
                            String CategoryId = jsonObject.optString("CategoryId");
                            String CatePhotoUrl = jsonObject.optString("CatePhotoUrl");
                            String ParentCategoryId = jsonObject.optString("ParentCategoryId");
                            SecondClassificationBean secondClassificationBean = new SecondClassificationBean(CategoryId, Name, CatePhotoUrl, ParentCategoryId);
                            secondaryClassificationList.add(secondClassificationBean);
                        }
                        // 将得到的数据，显示到对话框中，并做好点击事件（见addShopfragmentDialog()）
                        addShopFragmentDialog().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // position indexes secondaryClassificationList, which the dialog
                                // adapter shows in the same order.
                                categoryId2 = secondaryClassificationList.get(position).getCategoryId();
                                String name = secondaryClassificationList.get(position).getName();
                                idShopWritePhone.setText(name);
                                // A different category from the one saved at tap time resets the
                                // third-level category, the product and the page size; picking the
                                // same one keeps them.
                                if (!firstTitleBefore.equals(name)) {
                                    idShopApple.setText("全部");
                                    idShopIphone6s.setText("全部");
                                    categoryId3 = "-1";
                                    productId = "-1";
                                    intPageSize = 5;
                                }
                                // Dismissing the dialog and clearing tag lets the next selector
                                // tap open a new dialog.
                                builder.dismiss();
                                tag = 0;
                                GetGoodsList();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    // 取得三级接口的数据
                    secondaryClassificationList.clear();
                    JSONObject json1;
                    try {
                        json1 = new JSONObject(content);
                        JSONArray jsonArray = json1.getJSONArray("listtable");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Name = jsonObject.optString("Name");
                            String CategoryId = jsonObject.optString("CategoryId");
                            String CatePhotoUrl = jsonObject.optString("CatePhotoUrl");
                            String ParentCategoryId = jsonObject.optString("ParentCategoryId");
                            SecondClassificationBean secondClassificationBean = new SecondClassificationBean(CategoryId, Name, CatePhotoUrl, ParentCategoryId);
                            secondaryClassificationList.add(secondClassificationBean);
                        }
                        // 将得到的数据，显示到对话框中，并做好点击事件（见addShopfragmentDialog()）
                        addShopFragmentDialog().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Stores the third-level id; the second-level id chosen earlier is
                                // left as it is.
                                categoryId3 = secondaryClassificationList.get(position).getCategoryId();
                                String name = secondaryClassificationList.get(position).getName();
                                idShopApple.setText(name);
                                // A changed third-level category clears the product filter; unlike
                                // the second-level handler, this one keeps intPageSize.
                                if (!secondTitleBefore.equals(name)) {
                                    idShopIphone6s.setText("全部");
                                    productId = "-1";
                                }
                                builder.dismiss();
                                tag = 0;
                                GetGoodsList();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    // 取得产品接口的数据
                    secondaryClassificationList.clear();
                    JSONObject json2;
                    try {
                        json2 = new JSONObject(content);
                        // Products arrive under "listproduct" with ProductName and ProductId
                        // instead of the category fields.
                        JSONArray jsonArray = json2.getJSONArray("listproduct");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Name = jsonObject.optString("ProductName");
                            String ProductId = jsonObject.optString("ProductId");
                            // The product id goes into the bean's category-id slot, which the
                            // click handler reads back through getCategoryId.
                            SecondClassificationBean secondClassificationBean = new SecondClassificationBean(ProductId, Name, null, null);
                            secondaryClassificationList.add(secondClassificationBean);
                        }
                        // 将得到的数据，显示到对话框中，并做好点击事件（见addShopfragmentDialog()）
                        addShopFragmentDialog().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // A product is the last level, so nothing below it needs
                                // resetting.
                                productId = secondaryClassificationList.get(position).getCategoryId();
                                String name = secondaryClassificationList.get(position).getName();
                                idShopIphone6s.setText(name);
                                builder.dismiss();
                                tag = 0;
                                GetGoodsList();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    // 得到商品列表数据，显示到主界面
                    try {
                        // Cleared in place because the adapter holds this very list; each reply
                        // replaces the whole list rather than adding to it.
                        goodBeanList.clear();
                        JSONObject jsonObject = new JSONObject(content);
                        JSONArray jsonArray = jsonObject.getJSONArray("listtable");
                        int lenght = jsonArray.length();
                        for (int i = 0; i < lenght; i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String headUrl = jsonObject1.optString("HeadUrl");
                            String desginName = jsonObject1.optString("UserName");
                            String picUrl = jsonObject1.optString("GoodUrl");
                            String title = jsonObject1.optString("GoodName");
                            String current_price = jsonObject1.optString("DiscountPrice");
                            String original_price = jsonObject1.optString("MarkPrice");
                            String isChecked = jsonObject1.optString("Favorite");
                            String goodId = jsonObject1.optString("GoodId");
                            GoodBean goodBean = new GoodBean(headUrl, desginName, picUrl, title,
                                    current_price, original_price, isChecked, goodId);
                            Log.i("TEST", goodBean.toString());
                            goodBeanList.add(goodBean);
                            Log.i("TEST", goodBeanList.toString());
                        }
                        adapter.notifyDataSetChanged();
                        // The success path and the parse-failure path both close the progress
                        // dialog and end the pull animation that GetGoodsList and the refresh
                        // callbacks started.
                        progressDialog.dismiss();
                        lv.onRefreshComplete();
                    } catch (JSONException j) {
                        j.printStackTrace();
                        progressDialog.dismiss();
                        lv.onRefreshComplete();
                    }
                    break;
                // Replies to AddFavorite and DeleteFavorite only show the server's Message text.
                case 4:
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        ToastUtils.show(getActivity(), jsonObject.optString("Message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        ToastUtils.show(getActivity(), jsonObject.optString("Message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @InjectHttpErr
    private void injectErr(ResponseEntity r) {
        // Runs for a failed request of any key; it ends the loading indicators and leaves the
        // filters and lists unchanged.
        Log.e("test", r.toString());
        progressDialog.dismiss();
        lv.onRefreshComplete();
    }

    private ListView addShopFragmentDialog() {
        // Builds a new dialog from shop_fragment_dialog_layout1 on every call, backed by
        // secondaryClassificationList.
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.shop_fragment_dialog_layout1, null);
        ImageView shop_fragment_dialog_return = (ImageView) layout
                .findViewById(R.id.id_shop_fragment_dialog_return);

        ListView mListview = (ListView) layout
                .findViewById(R.id.id_shop_fragment_dialog_listview);
        ShopFragmentDialog1Adapter adapter = new ShopFragmentDialog1Adapter(
                getActivity(), secondaryClassificationList);
        mListview.setAdapter(adapter);

        // Uses the screen height saved in onCreateView.
        layout.setMinimumHeight(height);

        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(layout);
        // 对话框被取消时允许再次弹出
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancel through back or an outside touch resets tag here; without this, no
                // later selector tap could show a dialog.
                tag = 0;
            }
        });
        // When a dialog is already open, the new one is not shown, yet its list is still returned
        // and the caller attaches a click listener to it.
        if (tag == 0) {
            builder = dialog;
            builder.show();
            tag = 1;
        }

        // Callers attach the item click handler for their level to this list.
        return mListview;
    }

}
