/*
 * Shows the user's works for one product in a grid and counts how many are designed. From there
 * the user can open an unfinished item to design it, preview a finished one, or add the product to
 * the cart once every item is done. Requests go through FastHttpHander with key 0 (load list), 1
 * (delete) or 2 (add to cart). The @InjectHttpOk ok method branches on that key, and err handles
 * failures for all three. The list loaded in onResume fills adapterList, which the grid adapter
 * shares, and also sets the two counters that the buy button compares.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.BrowseLateralAlbumAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.AlbumDesignBean;
import com.bm.personaltailor.bean.BrowseLateralBean;
import com.bm.personaltailor.bean.CustomBitmap;
import com.bm.personaltailor.bean.CustomListViewBean;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.DrawingView2;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowseLateralAlbumActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.gv_good)
    PullToRefreshGridView gvGood;
    /**
     * Holds the number of designed items from the last list reply; the buy button compares this
     * text with idTotalPage.
     */
    @Bind(R.id.id_currentPage)
    TextView idCurrentPage;
    /**
     * Holds the total number of items in the last list reply.
     */
    @Bind(R.id.id_totalPage)
    TextView idTotalPage;
    @Bind(R.id.iv_right_text)
    TextView ivRightText;

    /**
     * Shown when any of the three requests starts and dismissed in ok or err.
     */
    private ProgressDialog progressDialog;

    public BrowseLateralAlbumAdapter adapter;
    /**
     * The adapter holds this same list, so ok refills it in place and calls notifyDataSetChanged
     * instead of replacing it.
     */
    public List<AlbumDesignBean> adapterList = new ArrayList<>();

    private String productid;
    /**
     * Read from the intent in onResume and sent with every list reload.
     */
    private String goodid;
    /**
     * Set to the tapped grid position once that item's preview image has loaded.
     */
    private int deletePosition;
    public ErrorMessageDialog myDialog;
    /**
     * Overlay that draws the preview bitmap; a new one is created each time a preview opens.
     */
    public DrawingView2 topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_lateral_album_page);
        ButterKnife.bind(this);
        // The right header text acts as the buy button.
        ivRightText.setVisibility(View.VISIBLE);
        ivRightText.setText("购买");

        progressDialog = ProgressDialog.createDialog(this);
        title.setText("我的作品");
        initDialog();
        getViewSetListener();
        // productid has to be read before setGoodList, because the adapter receives it at
        // construction.
        productid = getIntent().getStringExtra("productid");
        // Creating the adapter here, before onResume sends the first request, makes sure it exists
        // when the list reply reaches ok.
        setGoodList();
    }

    private void initDialog() {
        myDialog = new ErrorMessageDialog(this);
        // The default handler only closes the dialog; the buy button swaps in one that also opens
        // login.
        myDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();

            }
        });
        progressDialog = ProgressDialog.createDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the grid and counters refresh after an item has
        // been designed elsewhere.
        productid = getIntent().getStringExtra("productid");
        goodid = getIntent().getStringExtra("goodid");
        CustomListViewBean bean = new CustomListViewBean();
        bean.productid = productid;
        bean.goodid = goodid;
        User user = App.getInstance().getUser_2();
        if (user != null) {
            bean.userid = user.UserId;
        } else {
            // With userid null, Gson leaves the field out of the JSON by default.
            bean.userid = null;
        }
        Gson gson = new Gson();
        String toJson = gson.toJson(bean);
        GetPhotoContent(toJson);
    }


    /**
     * 加入购物车的网络请求方法
     *
     * @param json
     */
    public void AddShopCart(String json) {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        // Key 2 routes the reply to the cart branch of ok; the request times out after 10 seconds.
        config.setKey(2);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "AddShopCart", params, config,
                this);
    }

    /**
     * 获取我的作品的网络请求方法
     *
     * @param json
     */
    public void GetPhotoContent(String json) {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        // Key 0 routes the reply to the branch that rebuilds the list and counters.
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetPhotoContent", params, config,
                this);
    }


    /**
     * 删除某一个作品的相册网络请求方法
     *
     * @param designBean
     */
    public void DeleteWorksPhoto(String designBean) {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", designBean);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10 * 1000);
        // Key 1 routes the reply to the branch that reloads the list on success.
        config.setKey(1);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "DeleteWorksPhoto", params, config,
                this);
    }


    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        String content = entry.getContentAsString();
        // The key set on the request's InternetConfig picks which branch handles this reply.
        switch (entry.getKey()) {
            case 0:
                progressDialog.dismiss();
                try {
                    // Clearing first means each reload replaces the items instead of appending to
                    // them.
                    adapterList.clear();
                    JSONObject jo = new JSONObject(content);
                    JSONArray jsonArray = jo.getJSONArray("contentlist");
                    int length = jsonArray.length();
                    idTotalPage.setText(length + "");
                    int hasNumber = 0;
                    for (int x = 0; x < length; x++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(x);
                        String photoCUrl = jsonObject.getString("photocurl");
                        String productId = jsonObject.getString("productid");
                        String photoCName = jsonObject.getString("photocname");
                        String photoContentId = jsonObject.getString("photocontentid");
                        String thumbnailUrl = jsonObject.getString("thumbnailurl");
                        String watemplateburl = jsonObject.getString("watemplateburl");
                        String workalbumburl = jsonObject.getString("workalbumburl");
                        String workalbumid = jsonObject.getString("workalbumid");
                        // An item counts as designed only when workalbumburl is neither empty nor
                        // the text "null", which is how a JSON null reads through getString.
                        if (!TextUtils.isEmpty(workalbumburl) && !"null".equals(workalbumburl)) {
                            hasNumber++;
                        }

                        AlbumDesignBean bean = new AlbumDesignBean();
                        bean.photoCUrl = photoCUrl;
                        bean.productId = productId;
                        bean.photoCName = photoCName;
                        bean.photoContentId = photoContentId;
                        bean.thumbnailUrl = thumbnailUrl;
                        bean.watemplateburl = watemplateburl;
                        bean.workalbumburl = workalbumburl;
                        bean.workalbumid = workalbumid;
                        adapterList.add(bean);
                    }
                    // Example: a reply of five items, three of them with a work album image, shows
                    // 3 here and 5 as the total.
                    idCurrentPage.setText(hasNumber + "");
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                progressDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject(content);
                    String messagecode = jo.getString("MessageCode");
                    // MessageCode "1" counts as success. The list is then fetched again with the
                    // same product, good and user ids; other codes leave the grid unchanged.
                    if ("1".equals(messagecode)) {
                        CustomListViewBean bean = new CustomListViewBean();
                        bean.productid = productid;
                        bean.goodid = goodid;
                        User user = App.getInstance().getUser_2();
                        if (user != null) {
                            bean.userid = user.UserId;
                        } else {
                            bean.userid = null;
                        }
                        Gson gson = new Gson();
                        String toJson = gson.toJson(bean);
                        GetPhotoContent(toJson);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                progressDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject(content);
                    String messagecode = jo.getString("MessageCode");
                    // On success, opens MainActivity with the GO_TO_PAGE extra set to "4" and
                    // closes this screen.
                    if ("1".equals(messagecode)) {
                    Intent intent= new Intent();
                                        intent.putExtra("GO_TO_PAGE","4" );
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @InjectHttpErr
    public void err(ResponseEntity entry) {
        // Shared by all three request keys, so it also closes the progress dialog for whichever
        // request failed.
        progressDialog.dismiss();
        ToastUtils.show(this, "网络请求失败");
        Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
    }

    private void getViewSetListener() {
        ivLeft.setOnClickListener(this);
        ivRightText.setOnClickListener(this);
    }

    private void setGoodList() {
        //设置数据适配器
        adapter = new BrowseLateralAlbumAdapter(this, adapterList,productid);
        gvGood.setAdapter(adapter);
        //设置监听
        gvGood.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right_text:
                // Without a logged-in user, the dialog's button sets App.loadplace to 4 and opens
                // LoginActivity2 with tag 2. That listener stays on myDialog for later uses.
                User user = App.getInstance().getUser_2();
                if (user == null) {
                    myDialog.setText("请先登录");
                    myDialog.setOnclickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            App.loadplace = 4;
                            Intent intent = new Intent(BrowseLateralAlbumActivity.this, LoginActivity2.class);
                            intent.putExtra("tag", 2);
                            startActivity(intent);
                        }
                    });
                    myDialog.show();
                } else {
                    String trim = idCurrentPage.getText().toString().trim();
                    String title = idTotalPage.getText().toString().trim();
                    // The counters are compared as text, so "5" and "5" lets the purchase go
                    // ahead, while "3" and "5" shows an alert that the work is not finished.
                    if (trim.equals(title)) {
                        // The cart request carries productid and the user's id, plus the fixed
                        // values "1", "0" and "1".
                        BrowseLateralBean bean=new BrowseLateralBean(null,productid,"1","0",null,"1",user.UserId);
                        Gson gson=new Gson();
                        String toJson = gson.toJson(bean);
                        AddShopCart(toJson);
                    } else {
                        AlertDialog.Builder builders1 = new AlertDialog.Builder(this);
                        builders1.setMessage("作品还未设计完成");
                        builders1.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        AlertDialog dialogs1 = builders1.create();
                        dialogs1.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        AlbumDesignBean designBean = adapterList.get(position);
        String watemplateburl = designBean.watemplateburl;
        // An empty or "null" template URL sends the user to CustomGalleryActivity to design the
        // item. Otherwise the template image is loaded and shown as a preview.
        if (TextUtils.isEmpty(watemplateburl) || "null".equals(watemplateburl)) {
            Intent intent = new Intent(this, CustomGalleryActivity.class);
            intent.putExtra("productid", productid);
            intent.putExtra("PhoneCUrl", designBean.photoCUrl);
            intent.putExtra("photoContentId", designBean.photoContentId);
            startActivity(intent);
        } else {
            ImageLoader.getInstance().loadImage(watemplateburl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // position is final so this callback can record it after the asynchronous
                    // load.
                    deletePosition = position;
                    readSdcardPath(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }


    /**
     * 输入图片，显示快速查看图片框
     */
    public void readSdcardPath(Bitmap bit) {
        // Shows a full-screen, focusable popup at the bottom of the window. The DrawingView2
        // inside it receives the popup and the bitmap width, and the CustomBitmap it draws is
        // built from the bitmap plus the screen width and height.
        View view = getLayoutInflater().inflate(R.layout.custom_fast_picture, null);
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RelativeLayout idButtomRelative = (RelativeLayout) view.findViewById(R.id.id_relativeLayout);
        topView = new DrawingView2(this, mPopupWindow, bit.getWidth());
        idButtomRelative.addView(topView);
        CustomBitmap mBitmap = new CustomBitmap(bit, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        topView.addBitmap(mBitmap);
    }


    /**
     * 用于计算两根手指的中心点;
     */
    public PointF mid(MotionEvent event) {
        // Needs at least two pointers in the event. Example: touches at (0,0) and (30,40) give a
        // midpoint of (15,20).
        float midX = (event.getX(1) + event.getX(0)) / 2;
        float midY = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(midX, midY);
    }

    /**
     * 计算两根手指之间的距离
     */
    public float distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        // Euclidean distance between pointers 0 and 1; the touches (0,0) and (30,40) give 50.
        float distance = (float) Math.sqrt(x * x + y * y);
        return distance;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
