/*
 * Shows the details screen for one product, identified by the GoodId intent extra. It gets the
 * data from a web service and lets the user buy now, add to cart or toggle favorite. Every request
 * sends a JSON bean as the single "request" parameter, and every reply comes back to injectOk,
 * which picks its branch by the config key of the request: 0 is product info, 2 is comment count,
 * 4 adds a favorite, 5 deletes a favorite and 6 adds to the cart. The product-info reply fills the
 * shared fields: prices, name, picture URL, the size list with its flag, and the favorite state.
 * Buy and add-to-cart read those fields later, so they rely on that reply having arrived. The buy,
 * cart and favorite actions each read the current user again and show a login prompt when there is
 * none.
 */
package com.bm.personaltailor.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.app.AppManager;
import com.bm.personaltailor.bean.AddFavoriteBean;
import com.bm.personaltailor.bean.AddShoppingCarBean;
import com.bm.personaltailor.bean.GetCommentListBean;
import com.bm.personaltailor.bean.GoodDetailsjson;
import com.bm.personaltailor.bean.ShoppingCarBean;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.fragment.GoodDetailsProductionDesciptionFragment;
import com.bm.personaltailor.fragment.GoodDetailsProductionReviewsFragment;
import com.bm.personaltailor.util.LogUtils;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.bm.personaltailor.view.RoundImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 商品详情
 */
public class GoodDetailsActivity extends FragmentActivity implements OnClickListener {
    /***
     * 商品id的Intent参数名
     */
    public static final String GOODID = "GoodId";
    /**
     * This is the intent key for a size chosen in advance. When it is present, it replaces the
     * first size in the server's list while the product-info reply is handled.
     */
    public static final String SIZE = "Size";
    /***
     * 商品数量
     */
    public String count = "1";
    /***
     * 商品尺寸
     */
    public String size;
    /**
     * 是否含有尺寸
     */
    public boolean flag;
    /***
     * 商品id
     */
    public String goodId;
    /***
     * goodUrl
     */
    public String goodUrl;
    /***
     * version
     */
    public String version;
    /***
     * productId
     */
    public String productId;
    /***
     * price
     */
    public String markPrice;
    /***
     * discountPrice
     */
    public String discountPrice;
    /***
     * description
     */
    public String description;
    /***
     * GoodName
     */
    public String goodName;
    /**
     * 初始化控件
     */
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    /**
     * Shows the list price. init gives it a strike-through so that the discount price in
     * tvNewPrice stands out.
     */
    @Bind(R.id.tv_old_price)
    TextView idGoodDetailsOldprice;
    /***
     * 标签
     */
    @Bind(R.id.id_product_reviews_view1)
    View idProductReviewsView1;
    /**
     * These two marker views show which tab is active. The description tab matches view1 and the
     * reviews tab matches view2, and exactly one of them is visible after each tab change.
     */
    @Bind(R.id.id_product_reviews_view2)
    View idProductReviewsView2;
    @Bind(R.id.id_act_good_details_product_reviews)
    LinearLayout idActGoodDetailsProductReviews;

    /**
     * Holds the two fragments, which showFragment adds under the tags "1" and "2".
     */
    @Bind(R.id.id_fragment)
    FrameLayout idFragment;
    @Bind(R.id.id_LinearLayout_view1)
    LinearLayout idLinearLayoutView1;
    @Bind(R.id.id_LinearLayout_view2)
    LinearLayout idLinearLayoutView2;

    @Bind(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @Bind(R.id.icon)
    RoundImageView icon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_new_price)
    TextView tvNewPrice;
    /**
     * Shows the comment total once the key 2 reply comes back.
     */
    @Bind(R.id.tv_Comment)
    TextView tv_Comment;
    //购买
    @Bind(R.id.id_act_good_pay_immediately)
    Button bt_pay;
    @Bind(R.id.id_good_details_joinShopCar)
    Button bt_shopcar;
    private ProgressDialog progressDialog;
    /**
     * Taken from the most recently opened favorite popup. The key 4 and key 5 replies update this
     * popup's icon, so a successful favorite reply always changes the popup opened last.
     */
    private LinearLayout mClickCollect;
    private ImageView iv_collect;
    /**
     * Holds "1" when the product is a favorite and "0" when it is not. It is set from Isfavorite
     * in the product-info reply and flipped by a successful add or delete. The collect click only
     * adds when the value is exactly "0", and any other value, including unset, sends a delete.
     */
    private String isfavorite;
    // R.layout.shara_collect_dialog_style for share、collect
    public PopupWindow pop;

    private User user;
    /**
     * Shows the login prompt for the favorite action. messageDialog shows the same prompt for buy
     * and add-to-cart.
     */
    public ErrorMessageDialog dialog;

    /**
     * Built again on every payGoods call, and always holds exactly one item.
     */
    private ArrayList<ShoppingCarBean> shoppingCarList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_good_details);
        AppManager.getAppManager().addActivity(this);
        // Must run before init, because init calls methods on the bound views straight away.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        dialog = new ErrorMessageDialog(this);
        // Read once here so loadData can send the user id. The click handlers read it again, so a
        // user who logs in after this screen opens is picked up.
        user = App.getInstance().getUser_2();
        // Sent to every request, and null if the extra is missing.
        goodId = getIntent().getStringExtra(GOODID);
        progressDialog = ProgressDialog.createDialog(this);
        messageDialog = new ErrorMessageDialog(this);
        ivLeft.setOnClickListener(this);
        title.setText(R.string.good_details);
        ivRight.setVisibility(View.VISIBLE);
        // setFlags replaces all of the paint's flags, so anti-aliasing is set together with the
        // strike-through.
        idGoodDetailsOldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加删除线
        ivRight.setOnClickListener(this);
        idActGoodDetailsProductReviews.setOnClickListener(this);
        idLinearLayoutView1.setOnClickListener(this);
        idLinearLayoutView2.setOnClickListener(this);
        // The initial tab markers match the description tab, which the product-info reply then
        // shows through showFragment(1).
        idProductReviewsView1.setVisibility(View.VISIBLE);
        idProductReviewsView2.setVisibility(View.GONE);
        bt_pay.setOnClickListener(this);
        bt_shopcar.setOnClickListener(this);
        // Must come last, because it needs goodId, user and progressDialog to be set above.
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Branches on the id of the view that was clicked. Every view registered in init leads
        // here, including the buy and cart buttons.
        switch (v.getId()) {
            case R.id.id_act_good_pay_immediately://立即购买
                user = App.getInstance().getUser_2();
                if (user == null) {
                    messageDialog.setText("请先登录");
                    messageDialog.setOnclickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The login screen is given the extra "tag" set to 2. The same extra
                            // is used in all three login prompts on this screen.
                            startActivity(new Intent(GoodDetailsActivity.this, LoginActivity2.class).putExtra("tag", 2));
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.show();
                    return;
                } else {
                    payGoods();
                }
                break;
            case R.id.iv_right://收藏、分享
                // Each tap inflates a new popup and replaces pop. From then on, pop, mClickCollect
                // and iv_collect all refer to this newest popup.
                ViewGroup dialogView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.shara_collect_dialog_style, null);
                pop = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
                pop.setOutsideTouchable(true);
                // The popup is given a background drawable so that touching outside it closes it.
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.showAsDropDown(ivRight);
                LinearLayout mClickShara = (LinearLayout) dialogView.findViewById(R.id.id_shara_collect_dialog_shara);
                mClickShara.setVisibility(View.GONE);
                mClickShara.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View view1 = GoodDetailsActivity.this.getLayoutInflater().inflate(R.layout.shara_dialog_style, null);
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(GoodDetailsActivity.this);
                        builder.setView(view1);
                        builder.create().show();
                    }
                });
                mClickCollect = (LinearLayout) dialogView.findViewById(R.id.id_shara_collect_dialog_collect);
                iv_collect = (ImageView) dialogView.findViewById(R.id.iv_collect);
                // Only the value "1" shows the filled favorite icon. Any other value leaves the
                // icon set in the layout.
                if ("1".equals(isfavorite)) {
                    iv_collect.setImageResource(R.mipmap.shoucang2);
                }
                mClickCollect.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        user = App.getInstance().getUser_2();
                        if (user == null) {
                            dialog.setText("请先登录");
                            dialog.setOnclickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(GoodDetailsActivity.this, LoginActivity2.class).putExtra("tag", 2));
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // Chooses the request from the current state. For example, "0" sends
                            // AddFavorite with key 4, and "1" sends DeleteFavorite with key 5.
                            if ("0".equals(isfavorite)) {
                                addFavorite(user.UserId, goodId);
                            } else {
                                deleteFavorite(user.UserId, goodId);
                            }
                        }
                    }
                });
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.id_LinearLayout_view1:
                // Shows the description fragment and moves the marker to the first tab. The view2
                // branch below does the reverse.
                showFragment(1);
                idProductReviewsView1.setVisibility(View.VISIBLE);
                idProductReviewsView2.setVisibility(View.GONE);
                break;
            case R.id.id_LinearLayout_view2:
                showFragment(2);
                idProductReviewsView1.setVisibility(View.GONE);
                idProductReviewsView2.setVisibility(View.VISIBLE);
                break;
            case R.id.id_good_details_joinShopCar://加入购物车
                user = App.getInstance().getUser_2();
                if (user == null) {
                    messageDialog.setText("请先登录");
                    messageDialog.setOnclickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(GoodDetailsActivity.this, LoginActivity2.class).putExtra("tag", 2));
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.show();
                    // This break leaves the switch in the same way the return in the buy branch
                    // does, so no request is sent.
                    break;
                } else {
                    addShoppingCar();
                }
                break;
        }
    }

    /***
     * 加入购物车
     */
    private void addShoppingCar() {
        // flag is true when the product-info reply listed sizes. The size value is normally filled
        // in advance with the SIZE extra or the first size in the list, so the toast only appears
        // when that value is empty.
        if (flag) {
            if (TextUtils.isEmpty(size)) {
                ToastUtils.show(this, "请选择尺码");
            } else {
                // The progress dialog is closed in injectOk or injectErr when the reply comes
                // back.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                AddShoppingCarBean bean = new AddShoppingCarBean(goodId, count, user.UserId, size);
                Gson gson = new Gson();
                String json = gson.toJson(bean);
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("request", json);
                InternetConfig config = new InternetConfig();
                // The timeout is ten seconds, and key 6 sends the reply to the cart branch of
                // injectOk.
                config.setTimeout(1000 * 10);
                config.setKey(6);
                FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "AddShopCart", map, config, this);
            }
        } else {
            // For a product without sizes, size is "" as the product-info reply set it, so the
            // cart bean carries an empty size.
            AddShoppingCarBean bean = new AddShoppingCarBean(goodId, count, user.UserId, size);
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("request", json);
            InternetConfig config = new InternetConfig();
            config.setTimeout(1000 * 10);
            config.setKey(6);
            FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "AddShopCart", map, config, this);
        }
    }


    /***
     *  获取评论总数
     */
    private void GetCommentList(String goodId) {
        // Only TotalCount is read from this reply, in case 2 of injectOk.
        GetCommentListBean bean = new GetCommentListBean(1, 1, goodId);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("request", json);
        InternetConfig config = new InternetConfig();
        // No timeout is set here, so the InternetConfig default applies.
        config.setKey(2);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetCommentList", map, config, this);
    }

    /**
     * The fragment now shown in the container. showFragment hides it before it shows another.
     */
    private Fragment currentFragment;

    /***
     * 实现fragment显示和隐藏
     */
    private void showFragment(int i) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag is the index as text, "1" or "2". Each fragment is created once and found again
        // by its tag on later calls.
        Fragment mFragment = fragmentManager.findFragmentByTag(i + "");
        FragmentTransaction fragmetnTransaction = fragmentManager.beginTransaction();
        // The first time an index is asked for, its fragment is added to the container under its
        // tag, and adding it makes it visible.
        if (mFragment == null) {
            if (i == 1) {
                mFragment = new GoodDetailsProductionDesciptionFragment();
            } else if (i == 2) {
                mFragment = new GoodDetailsProductionReviewsFragment();
            }
            fragmetnTransaction.add(R.id.id_fragment, mFragment, i + "");
        }
        //当前正在显示的Fragment是否为空
        if (currentFragment != null) {
            // Hiding and showing only happens when some fragment is already current. For example,
            // the first call showFragment(1) only adds the description fragment. showFragment(2)
            // then adds the reviews fragment, hides the description and shows the reviews. A later
            // showFragment(1) finds tag "1" again, hides the reviews and shows the description.
            fragmetnTransaction.hide(currentFragment);
            currentFragment.setUserVisibleHint(false);
            fragmetnTransaction.show(mFragment);
        }
        fragmetnTransaction.commit();
        // Marks the new fragment as visible to the user, to match setUserVisibleHint(false) on the
        // fragment that was hidden.
        mFragment.setUserVisibleHint(true);
        currentFragment = mFragment;
    }

    /***
     * Fragment所需要初始化的数据请求
     * 商品id,登录用户id
     */
    private void loadData() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        //userId
        GoodDetailsjson detailsjson;
        String userID;
        // A user who is not logged in sends an empty user id.
        if (user == null) {
            detailsjson = new GoodDetailsjson(goodId, "");
        } else {
            userID = user.UserId;
            detailsjson = new GoodDetailsjson(goodId, userID);
        }
        Gson gson = new Gson();
        String json = gson.toJson(detailsjson);
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(1000 * 10);
        // Key 0 sends the reply to the product-info branch of injectOk.
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetGoodsInfo", map, config, this);
    }

    @InjectHttpOk
    private void injectOk(ResponseEntity responseEntity) {
        // Every successful reply closes the progress dialog, whatever its key.
        progressDialog.dismiss();
        String result = responseEntity.getContentAsString();
        JSONObject json;
        // getKey returns the key that was set on the InternetConfig of the request.
        switch (responseEntity.getKey()) {
            case 0:
                try {
                    json = new JSONObject(result);
                    LogUtils.d("获取商品详情:" + result);
                    // A MessageCode of 1 means success. Any other code only shows the server's
                    // Message.
                    if (json.optInt("MessageCode") == 1) {
                        goodUrl = json.optString("GoodUrl");
                        discountPrice = json.optString("DiscountPrice");
                        markPrice = json.optString("MarkPrice");
                        description = json.optString("Description");
                        version = json.optString("Version");
                        productId = json.optString("ProductId");
                        goodName = json.optString("GoodName");
                        // getString throws if Isfavorite is missing. In that case the code jumps
                        // to the catch, skipping the size handling, the view updates, showFragment
                        // and the comment request.
                        isfavorite = json.getString("Isfavorite");


                        // The sizes arrive as comma-separated text. For example, "S,M,L" sets flag
                        // to true, fills sizes with S, M and L, and sets size to "S", or to the
                        // SIZE extra such as "M" if there is one. An empty value or the literal
                        // "null" sets flag to false and size to "".
                        String sizeArray = json.optString("size");
                        if (!TextUtils.isEmpty(sizeArray)) {
                            if (sizeArray.equals("null")) {
                                size = "";
                                flag = false;
                            } else {
                                flag = true;
                                String[] strings = sizeArray.split(",");
                                String size_temp = getIntent().getStringExtra(SIZE);
                                if (size_temp == null) {
                                    size = strings[0];
                                } else {
                                    size = size_temp;
                                }
                                // Built again on each reply, and keeps the sizes in the server's
                                // order.
                                sizes = new ArrayList<String>();
                                for (int i =0;i<strings.length;i++){
                                    sizes.add(strings[i]);
                                }

                            }
                        } else {
                            size = "";
                            flag = false;
                        }
                        tvName.setText(goodName);
                        tvUserName.setText(json.optString("UserName"));
                        // Both prices are shown as the server text with the ¥ sign in front.
                        // payGoods parses these same strings later.
                        tvNewPrice.setText("￥" + discountPrice);
                        idGoodDetailsOldprice.setText("￥" + markPrice);
                        ImageLoader.getInstance().displayImage(goodUrl, ivGoodsPic, App.getInstance().getOptions());
                        ImageLoader.getInstance().displayImage(json.optString("HeadUrl"), icon, App.getInstance().getOptions());
                    } else {
                        ToastUtils.show(this, json.optString("Message"));
                    }
                    // Runs whether or not MessageCode was 1, so the description tab and the
                    // comment count request always follow a reply that could be parsed.
                    showFragment(1);
                    GetCommentList(goodId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                LogUtils.d("获取评论总数:" + result);
                try {
                    json = new JSONObject(result);
                    // optString gives "" when TotalCount is missing, so the label then reads with
                    // empty brackets.
                    String TotalCount = json.optString("TotalCount");
                    tv_Comment.setText("商品评论(" + TotalCount + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6: //跳转购物车
                try {
                    json = new JSONObject(result);
                    if (json.optInt("MessageCode") == 1) {
                        Intent intent = new Intent();
                        // The static App.loadplace is set to 2 before MainActivity starts. A
                        // failure code in this branch shows nothing.
                        App.loadplace = 2;
                        intent.setClass(this, MainActivity.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4://添加收藏
                try {
                    json = new JSONObject(result);
                    // On failure, the server message is shown and the break leaves the switch. The
                    // icon, the favorite state and the popup stay as they were.
                    if (json.optInt("MessageCode") != 1) {
                        ToastUtils.show(this, json.optString("Message"));
                        break;
                    }
                    // On success, the popup's icon switches to filled, the state becomes "1" and
                    // the popup closes.
                    iv_collect.setImageResource(R.mipmap.shoucang2);
                    isfavorite = "1";
                    pop.dismiss();
                    ToastUtils.show(this, "收藏成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5://取消收藏
                try {
                    json = new JSONObject(result);
                    if (json.optInt("MessageCode") != 1) {
                        ToastUtils.show(this, json.optString("Message"));
                        break;
                    }
                    // The reverse of the add branch: the icon returns to the empty one and the
                    // state becomes "0".
                    iv_collect.setImageResource(R.mipmap.shoucang1);
                    isfavorite = "0";
                    ToastUtils.show(this, "取消收藏成功");
                    pop.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @InjectHttpErr
    private void injectErr(ResponseEntity responseEntity) {
        // Handles failures for every key in the same way: the dialog closes and a generic
        // network-error toast appears. The favorite state and the fields are left unchanged.
        progressDialog.dismiss();
        Log.i("test", responseEntity.toString());
        Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
    }

    /***
     * 添加收藏
     */
    private void addFavorite(String uid, String gid) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Sends the good id and user id in the order this constructor takes them, with 0 and "" in
        // its other two places.
        AddFavoriteBean bean = new AddFavoriteBean(0, gid, "", uid);
        Gson gson = new Gson();
        String requset = gson.toJson(bean);
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("request", requset);
        InternetConfig config = new InternetConfig();
        config.setKey(4);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "AddFavorite", map, config, this);
    }

    /***
     * 删除收藏
     */
    public void deleteFavorite(String uid, String gid) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Sends only the user id and the good id.
        AddFavoriteBean bean = new AddFavoriteBean(uid, gid);
        Log.i("TEST", bean.toString());
        Gson gson = new Gson();
        String requset = gson.toJson(bean);
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("request", requset);
        InternetConfig config = new InternetConfig();
        config.setKey(5);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "DeleteFavorite", map, config, this);
    }

    /***
     * 立即购买传参数给订单界面
     */
    private void payGoods() {
        Intent intent = new Intent(this, MyShopOrderActivity.class);
        shoppingCarList = new ArrayList<ShoppingCarBean>();
        // Both prices stay null until a product-info reply succeeds, so buying before then only
        // shows the failure toast.
        if (TextUtils.isEmpty(markPrice) || TextUtils.isEmpty(discountPrice)) {
            ToastUtils.show(this, "商品信息获取失败");
            return;
        }
        // A product with sizes passes the chosen size to the cart bean. A product without sizes
        // uses the constructor that takes no size.
        if (flag) {
            ShoppingCarBean bean_temp = new ShoppingCarBean(productId, goodId, goodUrl, goodName, version,
                    Integer.parseInt(count), Double.parseDouble(markPrice), Double.parseDouble(discountPrice), size);
            shoppingCarList.add(bean_temp);
        }else {
            ShoppingCarBean bean_temp = new ShoppingCarBean(productId, goodId, goodUrl, goodName, version,
                    Integer.parseInt(count), Double.parseDouble(markPrice), Double.parseDouble(discountPrice));
            shoppingCarList.add(bean_temp);
        }
        // The order screen receives the single-item list under the key "shoppingCarBeans".
        intent.putParcelableArrayListExtra("shoppingCarBeans", shoppingCarList);
        startActivity(intent);
    }

    /**
     * Created in init and used for the buy and cart login prompts.
     */
    private ErrorMessageDialog messageDialog;
    /**
     * Stays null until a product-info reply lists sizes.
     */
    public ArrayList<String> sizes;
}
