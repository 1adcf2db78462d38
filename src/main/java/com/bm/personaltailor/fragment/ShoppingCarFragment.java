/*
 * Shows the logged-in user's cart as a swipe-to-delete list, with a select-all box, a running
 * total for checked lines and a settle button. onResume fetches the cart from the web service.
 * Each request (list, delete, quantity update) carries a key of 0, 1 or 2, and every successful
 * response arrives in ok, which branches on that key. The fragment's state (list, adapter, price
 * and the pending-delete position) is shared between the click handlers and ok. The views and
 * progressDialog must exist before onResume sends its first request. The adapter reports row
 * checks and quantity edits back through notify and shopNumberChangeListener.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.MyShopOrderActivity;
import com.bm.personaltailor.adapter.ShoppingCarAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.DeleteGoodsJsonBean;
import com.bm.personaltailor.bean.ShoppingCarBean;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.info.NotifyCheckBoxStausListener;
import com.bm.personaltailor.util.DoubleUtil;
import com.bm.personaltailor.util.LogUtils;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
@SuppressLint("ValidFragment")
public class ShoppingCarFragment extends Fragment implements View.OnClickListener,
        NotifyCheckBoxStausListener {

    /**
     * Holds the inflated view across view recreations, so onCreateView can rebind it instead of
     * inflating again and redoing setup.
     */
    private View view;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.rl_noshop)
    RelativeLayout rl_noshop;
    @Bind(R.id.tv_tohome)
    TextView tv_tohome;
    @Bind(R.id.lv_shopping)
    SwipeMenuListView lv_shopping;
    //全选按钮
    @Bind(R.id.id_shopping_checked)
    CheckBox idShoppingChecked;
    //合计价钱
    @Bind(R.id.id_shopping_allmoney)
    TextView idShoppingAllmoney;
    //结算
    @Bind(R.id.id_shopping_car_settlement)
    TextView idShoppingCarSettlement;

    /**
     * Shown before each request and dismissed in ok or error.
     */
    private ProgressDialog progressDialog;

    /**
     * Stays null until the first cart response builds it, which is why the settle click checks it.
     */
    private ShoppingCarAdapter adapter;
    /**
     * Replaced with a new list on each onResume; the adapter is built from this same list object
     * in ok.
     */
    private List<ShoppingCarBean> list;
    /**
     * Total of the checked lines, recomputed on a list response, a delete response or a select-all
     * click.
     */
    private Double price;

    private User user;
    /**
     * Row index whose delete request is in flight; the key-1 branch of ok removes this row when
     * the server answers.
     */
    private int position;

    /**
     * Must be set before the empty-cart home link is tapped, because onClick calls the listener
     * directly.
     */
    public void setOntoHomelistener(OntoHomelistener ontoHomelistener) {
        this.ontoHomelistener = ontoHomelistener;
    }

    public OntoHomelistener ontoHomelistener;

    /**
     * Lets the host switch to the home page from the empty-cart panel.
     */
    public interface OntoHomelistener {
        void toHomeListener();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuse path: only the bindings are restored; the dialog, title, listeners and swipe menu
        // from the first inflation are kept.
        if (view != null) {
            ButterKnife.bind(this, view);
            return view;
        }
        view = inflater.inflate(R.layout.fr_shopping_car, container, false);
        ButterKnife.bind(this, view);
        initDialog();
        title.setText("购物车");
        iv_left.setVisibility(View.GONE);
        getViewSetListener();
        // The swipe menu is configured only here, on first inflation.
        addListViewDate();
        return view;
    }


    private void initDialog() {
        progressDialog = ProgressDialog.createDialog(getActivity());
    }

    public void getViewSetListener() {
        idShoppingCarSettlement.setOnClickListener(this);
        idShoppingChecked.setOnClickListener(this);
        tv_tohome.setOnClickListener(this);
    }

    //设置侧滑删除菜单
    public void addListViewDate() {
        // Builds a single red delete item for rows of view type 0; other view types get no menu
        // items.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                switch (menu.getViewType()) {
                    case 0:
                        createMenu1(menu);
                        break;
                }
            }

            private void createMenu1(SwipeMenu menu) {
                SwipeMenuItem item2 = new SwipeMenuItem(getActivity()
                        .getApplicationContext());
                // 90dp is converted to pixels through dp2px, so the item's width matches on every
                // screen density.
                item2.setWidth(dp2px(90));
                item2.setBackground(R.color.red);
                item2.setTitle("删除");
                item2.setTitleSize(15);
                item2.setTitleColor(Color.WHITE);
                menu.addMenuItem(item2);
            }
        };
        // set creator
        lv_shopping.setMenuCreator(creator);
        // index is the position of the tapped menu item; the creator adds one item, so index 0 is
        // delete.
        lv_shopping.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The row is remembered now and removed only when the server confirms the
                        // deletion in ok.
                        ShoppingCarFragment.this.position = position;
                        List<ShoppingCarBean> list = adapter.getList();
                        ShoppingCarBean shoppingCarBean = list.get(position);
                        DeleteShopCard(shoppingCarBean.goodId);
                        // 删除
                        break;
                    case 1:
                        ToastUtils.show(getActivity(), "删除");
                        break;
                }
            }
        });
    }

    // dp to px
    private int dp2px(int dp) {
        // Scales by the display density; for example, 90dp at density 2.0 gives 180px, and the
        // cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the list is reset here, the unchecked-row carry-over in ok finds nothing, so
        // after a resume every row comes back checked.
        list = new ArrayList<>();
        // The cart is fetched only while a user is logged in; otherwise the views keep their
        // earlier contents.
        if (App.getInstance().getUser_2() != null){
            user = App.getInstance().getUser_2();
            MyShopCartList();
        }
    }

    //删除购物车商品
    private void DeleteShopCard(String goodsid) {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        user = App.getInstance().getUser_2();
        // The delete request is the Gson JSON of the user id and the goods id, sent as the single
        // "request" parameter.
        DeleteGoodsJsonBean bean = new DeleteGoodsJsonBean(user.UserId, goodsid);
        Gson gson = new Gson();
        String request = gson.toJson(bean);
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        // Key 1 routes the response to the delete branch of ok.
        config.setKey(1);
        // this is passed so that the library delivers the result to the @InjectHttpOk or
        // @InjectHttpErr method.
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "DeleteShopCard",
                params,
                config, this);
    }


    //获取购物车集合
    private void MyShopCartList() {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The list request sends the bare user id, not JSON.
        params.put("request", user.UserId);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        // Key 0 routes the response to the list-building branch of ok.
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "MyShopCartList",
                params,
                config, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the field bindings are cleared; view itself is kept for reuse in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tohome:
                ontoHomelistener.toHomeListener();
                break;
            case R.id.id_shopping_checked:
                // By the time onClick runs, the click has already toggled the box, so isChecked is
                // the new state.
                boolean checked = idShoppingChecked.isChecked();
                Double count = 0.0;
                if (checked) {
                    // changeCheckBox returns the running total after setting row x, so count ends
                    // as the value from the last call; with an empty list it stays 0.0.
                    for (int x = 0; x < this.list.size(); x++) {
                        count = adapter.changeCheckBox(x, true);
                    }
                } else {
                    for (int x = 0; x < this.list.size(); x++) {
                        count = adapter.changeCheckBox(x, false);
                    }
                }
                adapter.notifyDataSetChanged();
                price = count;
                idShoppingAllmoney.setText("￥" + count);
                break;
            case R.id.id_shopping_car_settlement:
                //点击结算的时候，把勾选的商品集合传过去
                if (adapter != null) {
                    List<ShoppingCarBean> list = adapter.getList();
                    ArrayList<ShoppingCarBean> list_chahced = new ArrayList<ShoppingCarBean>();
                    for (ShoppingCarBean shoppingCarBean : list) {
                        if (shoppingCarBean.isChecked) {
                            list_chahced.add(shoppingCarBean);
                        }
                    }
                    if (list_chahced.size() > 0) {
                        Intent intent = new Intent(getActivity(), MyShopOrderActivity.class);
                        // Only checked beans are passed on, as a Parcelable list under
                        // "shoppingCarBeans".
                        intent.putParcelableArrayListExtra("shoppingCarBeans", list_chahced);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getActivity(), "请勾选需结算的商品");
                    }
                } else {
                    ToastUtils.show(getActivity(), "请添加商品");
                }
                break;
        }
    }

    //根据条目勾选状态同步全选按钮
    @Override
    public void notify(boolean flag) {
        // Called by the adapter so that the select-all box matches the rows' check states.
        idShoppingChecked.setChecked(flag);
    }

    //商品数量变化
    @Override
    public void shopNumberChangeListener(String json) {
        // The JSON comes from the adapter unchanged; the key-2 response reloads the whole cart
        // rather than patching it.
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        config.setKey(2);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "UpdateShopCart",
                params,
                config, this);
    }

    @InjectHttpOk
    private void ok(ResponseEntity entity) {
        progressDialog.dismiss();
        LogUtils.d("获取购物车:" + entity.toString());
        String content = entity.getContentAsString();
        int key = entity.getKey();
        int status = entity.getStatus();
        if (status == 0) {
            if (key == 0) {//购物车集合信息
                LogUtils.d("获取购物车:" + content.toString());
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    JSONArray shopcart = jsonObject.getJSONArray("shopcart");
                    int length = shopcart.length();
                    Double count = 0.0;
                    // The old adapter is dropped and a new one is built from the rebuilt list.
                    adapter = null;
                    // Collects the ShopCardIds of unchecked rows so that the user's unchecks
                    // survive a reload; ids not seen before default to checked. For example, with
                    // old rows A (unchecked) and B (checked) and new rows A, B, C, row A stays
                    // unchecked, B and C are checked, and select-all is false.
                    Set<String> unchecked = new HashSet<>();
                    for (ShoppingCarBean old : this.list) {
                        if (!old.isChecked) {
                            unchecked.add(old.ShopCardId);
                        }
                    }
                    boolean allChecked = true;
                    this.list.clear();
                    if (length > 0) {
                        rl_noshop.setVisibility(View.GONE);
                        lv_shopping.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject1 = shopcart.getJSONObject(i);
                            String productId = jsonObject1.optString("ProductId");
                            String goodId = jsonObject1.optString("GoodId");
                            String goodUrl = jsonObject1.optString("GoodUrl");
                            String goodName = jsonObject1.optString("GoodName");
                            String discountPrice = jsonObject1.optString("DiscountPrice");
                            String markPrice = jsonObject1.optString("MarkPrice");
                            String productName = jsonObject1.optString("ProductName");
                            jsonObject1.optString("Name");
                            String size = jsonObject1.optString("Size");
                            String quantity = jsonObject1.optString("Quantity");
                            String shopCardId = jsonObject1.optString("ShopCardId");
                            String biaoShi =  jsonObject1.optString("BiaoShi");

                            // optString returns "" for absent keys, so these parses expect the
                            // server to send every numeric field.
                            int quantityInt = Integer.parseInt(quantity);
                            double discountPriceDou = Double.parseDouble(discountPrice);
                            double markPriceDou = Double.parseDouble(markPrice);
                            boolean isChecked = !unchecked.contains(shopCardId);
                            ShoppingCarBean shoppingCarBean = new ShoppingCarBean(productId, goodId,
                                    isChecked,
                                    goodUrl,
                                    goodName, productName, quantityInt, markPriceDou, discountPriceDou, size,shopCardId,biaoShi);
                            list.add(shoppingCarBean);
                            if (isChecked) {
                                // Adds quantity × discount price for checked rows only; for
                                // example, 2 × 19.9 plus 1 × 10 gives 49.8.
                                count = DoubleUtil.add(count, DoubleUtil.mul(quantityInt, discountPriceDou));
                            } else {
                                allChecked = false;
                            }
                        }
                        // Select-all is true only when no row was unchecked.
                        idShoppingChecked.setChecked(allChecked);
                        price = count;
                        idShoppingAllmoney.setText("￥" + price);
                    }else {
                        rl_noshop.setVisibility(View.VISIBLE);
                        lv_shopping.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        price = 0.0;
                        idShoppingAllmoney.setText("￥" + price);
                    }
                    // The adapter receives the shared list, the starting total (0.0 for an empty
                    // cart), the total's TextView and this fragment as its listener.
                    adapter = new ShoppingCarAdapter(getActivity(), list, count, idShoppingAllmoney, this);
                    lv_shopping.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (key == 1) {//删除购物车
                LogUtils.d("删除购物车:" + content.toString());
                // Removes the row recorded in position when the delete was swiped.
                List<ShoppingCarBean> list = adapter.getList();
                ShoppingCarBean shoppingCarBean = list.get(position);
                list.remove(position);
                Double phone_new_price = shoppingCarBean.phone_new_price;
                // The total is that of the lines still checked (rows may have been unchecked).
                price = 0.0;
                // Uses the bean's phone_new_price and phone_num fields for each checked line; for
                // example, lines of 15.0 × 2 and 5.0 × 1 give 35.0.
                for (ShoppingCarBean line : list) {
                    if (line.isChecked) {
                        price = DoubleUtil.add(price, DoubleUtil.mul(line.phone_new_price, line.phone_num));
                    }
                }
                adapter.notifyDataSetChanged();
                if (list.size() > 0) {
                    // Sets select-all true for each checked row and stops at the first unchecked
                    // one; for example, [checked, unchecked, checked] ends false.
                    for (int i = 0; i < list.size(); i++) {
                        ShoppingCarBean shoppingCarBean1 = list.get(i);
                        if (!shoppingCarBean1.isChecked) {
                            idShoppingChecked.setChecked(false);
                            break;
                        }else {
                            idShoppingChecked.setChecked(true);
                        }
                    }
                } else {
                    // The last row was deleted, so the empty-cart panel replaces the list and the
                    // bottom bar.
                    ll_bottom.setVisibility(View.GONE);
                    rl_noshop.setVisibility(View.VISIBLE);
                    lv_shopping.setVisibility(View.GONE);
                    price = 0.0;
                    idShoppingChecked.setChecked(false);
                }
                idShoppingAllmoney.setText("￥" + price);
            } else if (key == 2) {//修改购物车数量
                // Reloads the cart without resetting list, so rows the user unchecked stay
                // unchecked.
                MyShopCartList();
            }
        }
    }

    @InjectHttpErr
    public void error(ResponseEntity entity) {
        // Failures only dismiss the dialog and log the response; the list, the total and position
        // are left as they were.
        progressDialog.dismiss();
        LogUtils.d("error:" + entity.toString());
    }
}
