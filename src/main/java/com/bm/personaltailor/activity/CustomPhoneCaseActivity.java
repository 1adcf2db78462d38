/*
 * Runs the custom phone-case editor: it loads the product's case image from a web service, then
 * lets the user stack pictures, one template, materials and text on a DrawingView canvas, recolor
 * the case background and move on to CustomPhoneCaseDetailsActivity with saved snapshots. Every
 * server call goes through FastHttpHander with this activity as callback and a numeric key, and
 * ok() switches on that key to rebuild the bottom category menu and the second-level strips. Each
 * placed element is a CustomMadeAdapterBaseBean in linkTitles, kept in the same order as topView's
 * CustomBitmap list. The fifth horizontal strip shows the same elements in reverse, each child
 * tagged with its linkTitles index. Tap state shared by setClickPoint, the strip's touch listener
 * and onClick lives in a handful of fields that these methods must keep in step.
 */
package com.bm.personaltailor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bm.personaltailor.bean.CustomBaseBean;
import com.bm.personaltailor.bean.CustomBitmap;
import com.bm.personaltailor.bean.CustomMadeAdapterBaseBean;
import com.bm.personaltailor.bean.RecyclearViewBean;
import com.bm.personaltailor.bean.XingBean;
import com.bm.personaltailor.util.BitmapUtils;
import com.bm.personaltailor.util.CustomFunction;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.DrawingView;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个性定制手机壳
 */
public class CustomPhoneCaseActivity extends Activity implements
        OnClickListener {

    /**
     * The five nav tabs from here down are passed together to CustomFunction.closeAllColor, and
     * onClick tells them apart by view id.
     */
    @Bind(R.id.id_nav_custom_made_picture)
    TextView idNavCustomMadePicture;
    @Bind(R.id.id_nav_custom_made_template)
    TextView idNavCustomMadeTemplate;
    @Bind(R.id.id_nav_custom_made_creative)
    TextView idNavCustomMadeCreative;
    @Bind(R.id.id_nav_custom_made_changeColor)
    TextView idNavCustomMadeChangeColor;
    @Bind(R.id.id_nav_custom_made_writeText)
    TextView idNavCustomMadeWriteText;
    /**
     * Holds one ImageView per first-level category, built by addToMenuLayout; callers cast its
     * children to ImageView by index, so nothing else may be added to it.
     */
    @Bind(R.id.id_buttom_linearLayout)
    LinearLayout idButtomLinearLayout;
    @Bind(R.id.id_buttom_horizontalScrollView)
    HorizontalScrollView idButtomHorizontalScrollView;

    /**
     * buttomMenuTogger always shows either this layout or idButtomHorizontalScrollView, never
     * both.
     */
    @Bind(R.id.id_custom_made_button_height)
    LinearLayout idCustomMadeButtonHeight;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.iv_right_text)
    TextView ivRightText;

    /**
     * The five page panels are handed together to closeAllLinearLayout, whose int argument picks
     * which one stays in play.
     */
    @Bind(R.id.id_nav_custom_made_page1)
    LinearLayout idNavCustomMadePage1;
    @Bind(R.id.id_nav_custom_made_page2)
    LinearLayout idNavCustomMadePage2;
    @Bind(R.id.id_nav_custom_made_HorizontalScrollView2_ll)
    LinearLayout idNavCustomMadeHorizontalScrollView2Ll;
    @Bind(R.id.id_nav_custom_made_page2_imageview)
    ImageView idNavCustomMadePage2Imageview;
    @Bind(R.id.id_nav_custom_made_page3)
    LinearLayout idNavCustomMadePage3;
    @Bind(R.id.id_nav_custom_made_HorizontalScrollView3_ll)
    LinearLayout idNavCustomMadeHorizontalScrollView3Ll;
    @Bind(R.id.id_nav_custom_made_page3_imageview)
    ImageView idNavCustomMadePage3Imageview;
    @Bind(R.id.id_nav_custom_made_page4)
    LinearLayout idNavCustomMadePage4;
    @Bind(R.id.id_nav_custom_made_HorizontalScrollView4_ll)
    LinearLayout idNavCustomMadeHorizontalScrollView4Ll;
    @Bind(R.id.id_nav_custom_made_page5)
    LinearLayout idNavCustomMadePage5;
    @Bind(R.id.id_nav_custom_made_page5_imageview)
    ImageView idNavCustomMadePage5Imageview;
    /**
     * Lists placed elements in reverse of linkTitles: the element at list index i is child
     * size-1-i, and each child's tag is its list index, rewritten after every insert and delete.
     */
    @Bind(R.id.id_nav_custom_made_HorizontalScrollView5_ll)
    LinearLayout idNavCustomMadeHorizontalScrollView5Ll;

    /**
     * Hosts topView and is resized to the scaled case image when the key-5 reply finishes loading.
     */
    @Bind(R.id.id_custom_made_midden_relativeLayout)
    ViewGroup idCustomMadeMiddenRelativeLayout;
    /**
     * Takes the chosen background color and the same size as the case image, 80 px lower;
     * hasContinueBrowse captures it twice to save the design with and without the case image.
     */
    @Bind(R.id.id_change_color)
    RelativeLayout idChangeColor;
    @Bind(R.id.id_custom_made_phone_bg_color)
    ImageView idCustomMadePhoneBgColor;

    /**
     * Captured whole for the preview bitmap that hasContinueBrowse hands to the next screen.
     */
    @Bind(R.id.id_custom_made_relativeLayout)
    RelativeLayout idCustomMadeRelativeLayout;
    // 打开相册
    @Bind(R.id.id_custom_made_open_album)
    LinearLayout idCustomMadeOpenAlbum;
    // 拍照
    @Bind(R.id.id_custom_made_open_camera)
    LinearLayout idCustomMadeOpenCamera;
    @Bind(R.id.id_nav_custom_made_HorizontalScrollView5_ll_color)
    LinearLayout idNavCustomMadeHorizontalScrollView5LlColor;
    @Bind(R.id.id_nav_custom_made_HorizontalScrollView5_color)
    HorizontalScrollView idNavCustomMadeHorizontalScrollView5Color;
    @Bind(R.id.id_nav_custom_made_HorizontalScrollView5)
    HorizontalScrollView idNavCustomMadeHorizontalScrollView5;

    @Bind(R.id.id_nav_custom_made_HorizontalScrollView4)
    HorizontalScrollView idNavCustomMadeHorizontalScrollView4;

    @Bind(R.id.id_nav_custom_made_HorizontalScrollView3)
    HorizontalScrollView idNavCustomMadeHorizontalScrollView3;

    @Bind(R.id.id_nav_custom_made_HorizontalScrollView2)
    HorizontalScrollView idNavCustomMadeHorizontalScrollView2;
    /**
     * openXingNumber recolors children 1 to 5 of this row by index, so its layout must keep at
     * least six children with ImageViews at those positions.
     */
    @Bind(R.id.id_print_quality)
    LinearLayout idPrintQuality;
    @Bind(R.id.id_xing1)
    ImageView idXing1;
    @Bind(R.id.id_xing2)
    ImageView idXing2;
    @Bind(R.id.id_xing3)
    ImageView idXing3;
    @Bind(R.id.id_xing4)
    ImageView idXing4;
    @Bind(R.id.id_xing5)
    ImageView idXing5;

    /**
     * Assigned only by the color tab in onClick, which fills it with 34 color resource ids; the
     * same list is passed to CustomFunction's text color strip, and it is null until that tab has
     * been opened once.
     */
    private List<RecyclearViewBean> datats;
    /**
     * Second-level lists, each cleared and refilled by its key-3 or key-4 reply so they hold only
     * the last tapped category.
     */
    private List<RecyclearViewBean> materialDatas = new ArrayList<RecyclearViewBean>();
    private List<RecyclearViewBean> templateDatas = new ArrayList<RecyclearViewBean>();

    /**
     * First-level category lists, appended to by the key-0 and key-1 replies and never cleared;
     * onClick fetches only while a list is empty, so each is filled once.
     */
    private List<RecyclearViewBean> materialOneDatas = new ArrayList<RecyclearViewBean>();
    private List<RecyclearViewBean> templateOneDatas = new ArrayList<RecyclearViewBean>();

    //图片url对应的本地大图和小图路径
    private Map<String, String> pathMaxMap = new HashMap<String, String>();
    /**
     * Both maps are filled together by addPathToMap under the same url key; an url that never went
     * through it looks up null.
     */
    private Map<String, String> pathMinMap = new HashMap<String, String>();

    /**
     * Display names of the fonts; initTitleFaceMap keys its asset paths by these entries at
     * positions 0 to 17, and the same array feeds the text menu and the text edit dialog.
     */
    private String[] textStrs = {"力黑体", "Abel", "Akbar", "Amatic", "Bangers", "Billy", "ChangaOne",
            "Cinzel", "Close", "Fabu", "Fredoka One", "Lobster 1.4",
            "Megrim", "Dots", "Snickles", "SUNN", "Uglyhandwriting", "Wire One"};

    //储存已添加的各个元素
    private LinkedList<CustomMadeAdapterBaseBean> linkTitles = new LinkedList<>();
    /**
     * Replaced by each showPopupWindow call; PopupWindowOnClick dismisses whichever instance is
     * current.
     */
    private PopupWindow popupWindow;
    private Uri imageUri; // 拍照时返回uri
    private String photoFileName; // 照片名字
    private File photoFile; // 拍摄的照片
    private String filename;

    public String productid; // 产品id
    /**
     * The strip tag of the element last tapped in setClickPoint; -1 means none, which
     * deleteItemByClickPostion restores so the next tap never counts as a repeat.
     */
    int index = -1;
    /**
     * Set true by setClickPoint on a second tap of the same text element while its color strip is
     * open, and false for any non-text tap; ACTION_UP opens the text dialog only while it is true.
     */
    public boolean isOpenPupWindow = false;

    private ProgressDialog progressDialog;

    /**
     * Built in init from this activity, the inflater and the font map; much of the strip and
     * dialog work is delegated to it.
     */
    public CustomFunction activityFunction;
    public LayoutInflater inflater;
    public Display defaultDisplay;
    /**
     * Created before the layout is set and attached to idCustomMadeMiddenRelativeLayout only after
     * init, so every later step can rely on it existing.
     */
    public DrawingView topView;
    private File tempFile;
    private Uri imageCutUri;

    /**
     * Bumped before each new element and stored with setTemp, which gives every element a distinct
     * running number; addEditText and hasContinueBrowse also bump it.
     */
    int temp = 0;

    /**
     * Set true only once the case image has loaded and been shown; hasContinueBrowse does nothing
     * while it is false.
     */
    public boolean isPhoneCaseBackGroundPictureIsShow = false;

    /**
     * Request codes that onActivityResult switches on; PIC_EDIT_REQUEST_DATA is the code cutPhoto
     * starts the crop activity with.
     */
    public static final int SELECT_FROM_PHOTO = 10; // 相册
    public static final int SELECT_FROM_CAMERA = 11; // 拍照
    public static final int PIC_EDIT_REQUEST_DATA = 2; // 裁剪返回requestCode

    /**
     * Set once in onCreate from the display and passed into every CustomBitmap the activity
     * creates.
     */
    int windowHeight;
    int windowWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topView = new DrawingView(this, "CustomPhoneCaseActivity");
        setContentView(R.layout.custom_made_page);
        // Binding must happen before init(), which attaches listeners and hides panels through the
        // bound views.
        ButterKnife.bind(this);

        progressDialog = ProgressDialog.createDialog(this);

        title.setText("定制手机壳");
        ivRightText.setVisibility(View.VISIBLE);
        ivRightText.setText("预览");

        // The inflater is needed before init(), because CustomFunction is built with it there.
        inflater = LayoutInflater.from(CustomPhoneCaseActivity.this);

        init();
        idCustomMadeMiddenRelativeLayout.addView(topView);
        defaultDisplay = getWindowManager().getDefaultDisplay();

        // Three fifths of the screen width and nine thirteenths of its height; on a 1080 x 1920
        // display that gives 648 and 17280 / 13 = 1329 after integer division.
        windowWidth = defaultDisplay.getWidth() * 3 / 5;
        windowHeight = defaultDisplay.getHeight() * 9 / 13;

        Intent intent = getIntent();
        productid = intent.getStringExtra("productid");
        // The productid extra is stored for the later category requests and sent now as the key-5
        // request, whose reply loads the case image.
        initPhoneCaseBackGround(productid);
    }

    /**
     * init()
     */
    public void init() {
        // CustomFunction must exist before setOnClickListener and the two close calls below, since
        // both close calls delegate to it.
        activityFunction = new CustomFunction(this, inflater, "CustomPhoneCaseActivity", initTitleFaceMap());
        setOnClickListener();
        //关闭所有颜色变换
        closeAllColor(0);
        //关闭所有的视窗
        closeAllLinearLayout(0);

    }

    /**
     * initTemplateData()
     */
    public void initTemplateData() {
        // Sends productid and the string "1" as Gson JSON under "request" with a 10 s timeout; key
        // 1 makes ok() treat the reply as the template category list. Called from onClick only
        // while templateOneDatas is empty.
        Gson gson = new Gson();
        CustomBaseBean phoneBean = new CustomBaseBean("1", productid);
        String json = gson.toJson(phoneBean);

        progressDialog.show();

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        config.setKey(1);
        FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "SGetTemplateCateList", map, config, this);
    }

    /**
     * 获取素材数据
     */
    private void initMaterialData() {
        // Same request shape as initTemplateData, but key 0 routes the reply to the material
        // category branch of ok().
        Gson gson = new Gson();
        CustomBaseBean phoneBean = new CustomBaseBean("1", productid);
        String json = gson.toJson(phoneBean);
        progressDialog.show();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "SGetMaterialCateList", map, config, this);
    }

    /**
     * The argument is sent as the request value without wrapping; callers pass a category id, and
     * key 3 routes the reply to the material strip branch.
     */
    public void updateMatrialData(String json) {
        progressDialog.show();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        config.setKey(3);
        FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "SGetMaterialList_New", map, config, this);
    }

    /**
     * The product id itself is the request value; the progress dialog opened here is closed by the
     * image loader's completion or failure callback, or directly on a JSON error.
     */
    public void initPhoneCaseBackGround(String productid) {
        progressDialog.show();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("request", productid);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        config.setKey(5);
        FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "SGetPlateImage", map, config, this);
    }

    /**
     * Key 4 routes the reply to the template strip branch of ok(); callers pass a template
     * category id.
     */
    public void updateTemplateData(String json) {
        progressDialog.show();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("request", json);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        config.setKey(4);
        FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "SGetTemplate_New", map, config, this);
    }

    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        // The reply body is read as text and dispatched on the key set in the request's
        // InternetConfig; keys not handled here are ignored without closing the progress dialog.
        String content = entry.getContentAsString();
        switch (entry.getKey()) {
            case 0:
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    //itemlist
                    JSONArray jsonArray = jsonObject.getJSONArray("itemlist");
                    //清除所有的视图
                    idButtomLinearLayout.removeAllViews();
                    // Each itemlist entry becomes a bean for materialOneDatas and an orange menu
                    // button whose tag holds its category id and click type 3.
                    int length = jsonArray.length();
                    for (int x = 0; x < length; x++) {
                        JSONObject jsonObject2 = jsonArray.optJSONObject(x);

                        String photourl = jsonObject2.optString("photourl");
                        String name = jsonObject2.optString("name");
                        String templatecateid = jsonObject2.optString("templatecateid");
                        RecyclearViewBean bean = new RecyclearViewBean(photourl, name, templatecateid);
                        //把路径添加到map集合
                        addPathToMap(photourl);
                        // addPathToMap has just stored this url, so the lookup yields the
                        // large-image path under /sdcard/myFolder, which must already hold a
                        // decodable file for the button to show an image.
                        String path = pathMaxMap.get(photourl);
                        addToMenuLayout(path, templatecateid, 3);
                        materialOneDatas.add(bean);
                    }
                    // An empty itemlist leaves nothing to select.
                    if (materialOneDatas.isEmpty()) {
                        break;
                    }
                    //将第一个id赋值给第二次的id
                    twoClickIndex = materialOneDatas.get(0).templatecateid;

                    // Preselects the first category: gray marks the selected button and orange the
                    // others.
                    ImageView mImageView = (ImageView) idButtomLinearLayout.getChildAt(0);
                    mImageView.setBackgroundColor(getResources().getColor(R.color.color_custom_gray));
                    RecyclearViewBean tag = (RecyclearViewBean) mImageView.getTag();
                    //在这里发起获取第一个索引的数据
                    updateMatrialData(tag.templatecateid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                progressDialog.dismiss();
                try {
                    // Mirrors the key-0 branch for templates: buttons get click type 2, the first
                    // category is stored in oneClickIndex and its template list is requested at
                    // once.
                    JSONObject obj = new JSONObject(content);
                    //itemlist
                    JSONArray jsonArray = obj.getJSONArray("itemlist");
                    int length = jsonArray.length();

                    idButtomLinearLayout.removeAllViews();

                    for (int x = 0; x < length; x++) {
                        JSONObject jsonObject2 = jsonArray.optJSONObject(x);
                        String photourl = jsonObject2.optString("photourl");
                        String name = jsonObject2.optString("name");
                        String templatecateid = jsonObject2.optString("templatecateid");
                        RecyclearViewBean bean = new RecyclearViewBean(photourl, name, templatecateid);
                        //这个对象中装有大图和小图的索引
                        addPathToMap(photourl);

                        //获取大图
                        String path = pathMaxMap.get(photourl);
                        addToMenuLayout(path, templatecateid, 2);
                        templateOneDatas.add(bean);

                    }
                    // An empty itemlist leaves nothing to select.
                    if (templateOneDatas.isEmpty()) {
                        break;
                    }
                    //将第一个id赋值给第二次的id
                    oneClickIndex = templateOneDatas.get(0).templatecateid;
                    //在这里请求模版的数据
                    ImageView mImageView = (ImageView) idButtomLinearLayout.getChildAt(0);
                    mImageView.setBackgroundColor(getResources().getColor(R.color.color_custom_gray));
                    RecyclearViewBean tag = (RecyclearViewBean) mImageView.getTag();
                    // Starting the key-4 request here lets the template strip fill without a tap;
                    // the progress dialog was dismissed above and is shown again by
                    // updateTemplateData.
                    updateTemplateData(tag.templatecateid);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                progressDialog.dismiss();
                try {
                    // Cleared before parsing, so a malformed reply leaves the strip empty rather
                    // than showing the previous category.
                    materialDatas.clear();
                    //设置素材点击的信息
                    JSONObject jsonObject = new JSONObject(content);

                    JSONArray jsonArray = jsonObject.getJSONArray("listphotourl");
                    int length1 = jsonArray.length();
                    for (int x = 0; x < length1; x++) {
                        JSONObject obj2 = jsonArray.optJSONObject(x);
                        RecyclearViewBean bean = new RecyclearViewBean();
                        String photourl = obj2.optString("photourl");
                        addPathToMap(photourl);
                        bean.photourl = photourl;
                        // Each strip item carries click type 3; nothing in this method reads it
                        // afterwards.
                        bean.clickOne = 3;
                        materialDatas.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                idNavCustomMadeHorizontalScrollView3Ll.removeAllViews();
                // Strip building is delegated to CustomFunction, which gets the small-image paths
                // through pathMinMap for the thumbnails.
                activityFunction.addDataToHorizontalScrollViewLinearLayoutView3(pathMinMap, getResources(), materialDatas, idNavCustomMadeHorizontalScrollView3Ll, 3, idNavCustomMadePage3);

                break;
            case 4:
                progressDialog.dismiss();
                try {
                    // Cleared first so the strip below shows only this category's templates, or
                    // nothing if the JSON fails to parse.
                    templateDatas.clear();
                    //设置模版的二级菜单
                    JSONObject jsonObject = new JSONObject(content);
                    JSONArray jsonArray = jsonObject.getJSONArray("listphotourl");

                    int length2 = jsonArray.length();

                    for (int x = 0; x < length2; x++) {
                        JSONObject obj2 = jsonArray.optJSONObject(x);
                        RecyclearViewBean bean = new RecyclearViewBean();
                        String photourl = obj2.optString("photourl");
                        addPathToMap(photourl);
                        bean.photourl = photourl;
                        bean.clickOne = 3;
                        templateDatas.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Like the material strip, the template strip is rebuilt on every reply, so it
                // shows the last tapped category.
                idNavCustomMadeHorizontalScrollView2Ll.removeAllViews();
                // Unlike the material strip, the template strip is built by this class, so that
                // its taps can replace an existing template on the canvas.
                addDataToHorizontalScrollViewLinearLayoutView2(templateDatas,
                        idNavCustomMadeHorizontalScrollView2Ll, 2,
                        idNavCustomMadePage2);

                break;
            case 5:
                try {
                    // The case image url comes from the reply's photourl; the image loader fetches
                    // it asynchronously and the listener below scales and shows it.
                    JSONObject obj3 = new JSONObject(content);
                    String photourl = obj3.optString("photourl");
                    ImageLoader.getInstance().loadImage(photourl, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                            progressDialog.dismiss();
                        }

                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap arg2) {
                            // Fits the image into a box as wide as the screen and two thirds of
                            // its height. On a 1080 x 1920 screen the box is 1080 x 1280, with
                            // aspect 0.84375.
                            int height = arg2.getHeight();
                            int width = arg2.getWidth();
                            int defaultHeight = getWindowManager().getDefaultDisplay()
                                    .getHeight() * 2 / 3;
                            int defaultWidth = getWindowManager().getDefaultDisplay()
                                    .getWidth();
                            //这里是改变的宽和高
                            int width2 = width * defaultHeight / height;
                            int height2 = defaultHeight;

                            float aspectRatio = 1f * width / height;
                            float defaultAspectRatio = 1f * defaultWidth / defaultHeight;

                            // A 1000 x 1200 image has aspect 0.83 and keeps width2 = 1000 * 1280 /
                            // 1200 = 1066 by height 1280; a 1200 x 1000 image has aspect 1.2, so
                            // it is fitted to width instead, giving 1080 x 900.
                            if (aspectRatio > defaultAspectRatio) {
                                width2 = defaultWidth;
                                height2 = height * defaultWidth / width;
                            }

                            Bitmap bitmap = BitmapUtils.zoomImage(arg2, width2, height2);
                            // Two separate LayoutParams are needed because each view needs its
                            // own, and only idChangeColor gets the 80 px top margin.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width2, height2);
                            //把他设置到idCustomMadeMiddenRelativeLayout 和 idChangeColor
                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width2, height2);
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            params2.topMargin = 80;
                            idCustomMadeMiddenRelativeLayout.setLayoutParams(params);
                            idChangeColor.setLayoutParams(params2);
                            idCustomMadePhoneBgColor.setImageBitmap(bitmap);
                            // Setting the flag only after the bitmap is shown keeps
                            // hasContinueBrowse from capturing before the case image exists.
                            isPhoneCaseBackGroundPictureIsShow = true;

                            progressDialog.dismiss();
                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                        }
                    });
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    progressDialog.dismiss();
                }
                break;
        }

    }

    /**
     * Builds one fixed 140 px wide orange menu button with a 50 px right margin. The tag carries
     * the category id and clickIndex, which MenuClickListener reads back as templatecateid and
     * clickOne to choose between the template (2) and material (3) requests. If the file at path
     * cannot be decoded, the button shows no image.
     */
    private void addToMenuLayout(String path, String templatecateid, int clickIndex) {
        MenuClickListener listener = new MenuClickListener();
        ImageView mImageView = new ImageView(this);
        mImageView.setTag(new RecyclearViewBean(templatecateid, clickIndex));
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(140, LinearLayout.LayoutParams.MATCH_PARENT);
        params.rightMargin = 50;
        params.gravity = Gravity.CENTER;
        mImageView.setLayoutParams(params);

        mImageView.setBackgroundColor(getResources().getColor(R.color.color_bg_orange));
        mImageView.setOnClickListener(listener);
        mImageView.setImageBitmap(BitmapFactory.decodeFile(path));
        idButtomLinearLayout.addView(mImageView);
    }

    /**
     * Handles taps on the category buttons: it resets every button to orange, marks the tapped one
     * gray, records the category id for re-highlighting when onClick rebuilds the menu, and
     * requests that category's list.
     */
    public class MenuClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            //获取当前viewGroup的子类
            int upLinearLayoutChild = idButtomLinearLayout.getChildCount();
            //遍历 底边的线性布局
            for (int z = 0; z < upLinearLayoutChild; z++) {
                ImageView mImageview = (ImageView) idButtomLinearLayout.getChildAt(z);
                mImageview.setBackgroundColor(getResources().getColor(R.color.color_bg_orange));
            }

            RecyclearViewBean tag = (RecyclearViewBean) v.getTag();
            ImageView mImageview = (ImageView) v;
            mImageview.setBackgroundColor(getResources().getColor(R.color.color_custom_gray));

            // This local shadows the activity's index field, so the strip selection tracked in
            // setClickPoint is untouched.
            int index = tag.clickOne;
            String templatecateid = tag.templatecateid;

            if (index == 2) {
                // 点击的第一层的模版索引
                oneClickIndex = templatecateid;
                updateTemplateData(templatecateid);
            } else if (index == 3) {
                twoClickIndex = templatecateid;
                updateMatrialData(templatecateid);
            }
        }

    }

    /**
     * Ids of the last selected template and material categories; onClick compares them with each
     * rebuilt button to mark the selection gray again.
     */
    public String oneClickIndex;

    public String twoClickIndex;

    @InjectHttpErr
    public void err(ResponseEntity entry) {
        progressDialog.dismiss();
        ToastUtils.show(this, "网络请求失败");
        Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
    }

    /**
     * 存入map集合,本地路径
     */
    public void addPathToMap(String phoneurl) {
        // Keys both maps by the full url and uses the text after its last slash as the file name;
        // for "img/cat1.png" that gives /sdcard/myFolder/cat1.png and
        // /sdcard/myFolder/min/cat1.png. A null or empty url maps to the bare folder paths, and a
        // repeated url overwrites its entries with the same values.
        String path = "";
        if (phoneurl != null && phoneurl.length() > 0) {
            path = phoneurl.substring(phoneurl.lastIndexOf("/") + 1);
        }
        pathMaxMap.put(phoneurl, "/sdcard/myFolder/" + path);
        pathMinMap.put(phoneurl, "/sdcard/myFolder/min/" + path);
    }

    /**
     * 初始化各个Activity中的字体
     */
    private Map<String, String> initTitleFaceMap() {
        // Keys are the textStrs entries by position, so reordering textStrs changes which asset
        // each name opens; values are asset paths under fonts/.
        Map<String, String> titleFace = new HashMap<String, String>();
        //key是各个字体的名称  values是各个字体的地址
        titleFace.put(textStrs[0],
                "fonts/MFLiHei_Noncommercial-Regular.otf");
        titleFace.put(textStrs[1], "fonts/Abel_Regular.ttf");
        titleFace.put(textStrs[2], "fonts/akbar.ttf");
        titleFace.put(textStrs[3],
                "fonts/Amatic-Bold.ttf");
        titleFace.put(textStrs[4],
                "fonts/Bangers.ttf");
        titleFace.put(textStrs[5],
                "fonts/billy.ttf");
        titleFace.put(textStrs[6],
                "fonts/ChangaOne.ttf");
        titleFace.put(textStrs[7],
                "fonts/Cinzel_Regular.otf");

        titleFace.put(textStrs[8],
                "fonts/Close.otf");
        titleFace
                .put(textStrs[9], "fonts/Fabu_Regular.ttf");
        titleFace.put(
                textStrs[10],
                "fonts/FredokaOne.ttf");
        titleFace.put(
                textStrs[11],
                "fonts/Lobster.otf");
        titleFace.put(
                textStrs[12],
                "fonts/Megrim.ttf");
        titleFace.put(
                textStrs[13],
                "fonts/RalewayDots.ttf");

        titleFace.put(textStrs[14],
                "fonts/Snickles.ttf");
        titleFace.put(textStrs[15],
                "fonts/SUNN.otf");
        titleFace.put(textStrs[16],
                "fonts/uglyhandwriting.ttf");
        titleFace.put(textStrs[17],
                "fonts/WireOne.ttf");
        return titleFace;
    }

    /**
     * 关闭所有的颜色
     *
     * @param id 0为全部关闭，1-5就是各个颜色效果
     */
    public void closeAllColor(int id) {
        // Delegates with all five nav tabs; per the javadoc, 0 turns every highlight off and 1 to
        // 5 pick one tab's color.
        activityFunction.closeAllColor(id, idNavCustomMadePicture, idNavCustomMadeTemplate, idNavCustomMadeCreative, idNavCustomMadeChangeColor, idNavCustomMadeWriteText);
    }

    /**
     * 关闭所有的视窗
     */
    public void closeAllLinearLayout(int zero) {
        // Passes all five page panels to CustomFunction, which decides from zero which one remains
        // visible.
        activityFunction.closeAllLinearLayout(zero,
                idNavCustomMadePage1, idNavCustomMadePage2, idNavCustomMadePage3, idNavCustomMadePage4, idNavCustomMadePage5);
    }

    /**
     * set事件监听
     */
    public void setOnClickListener() {
        // Every view here is routed to onClick by id; the strip-5 element views use the touch
        // listener from showAddDataToLayout instead.
        idNavCustomMadePicture.setOnClickListener(this);
        idNavCustomMadeTemplate.setOnClickListener(this);
        idNavCustomMadeCreative.setOnClickListener(this);
        idNavCustomMadeChangeColor.setOnClickListener(this);
        idNavCustomMadeWriteText.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRightText.setOnClickListener(this);
        idCustomMadeOpenAlbum.setOnClickListener(this);
        idCustomMadeOpenCamera.setOnClickListener(this);
        idNavCustomMadePage2Imageview.setOnClickListener(this);
        idNavCustomMadePage3Imageview.setOnClickListener(this);
        idNavCustomMadePage5Imageview.setOnClickListener(this);

    }

    /**
     * Fills the template strip with small thumbnails. Only one template (type 2) is kept on the
     * canvas: a tap either swaps the existing template in place, or adds a new one at the front of
     * linkTitles and at the bottom of topView's list via addStartBitmap.
     */
    private void addDataToHorizontalScrollViewLinearLayoutView2(
            List<RecyclearViewBean> datats1,
            LinearLayout idNavCustomMadeHorizontalScrollView2Ll2, final int i,
            final LinearLayout idNavCustomMadePage22) {

        for (int x = 0; x < datats1.size(); x++) {
            View itemView = inflater.inflate(
                    R.layout.recyclear_view_adapter_item, null);
            ImageView imageView = (ImageView) itemView
                    .findViewById(R.id.id_recyclear_view_adapter_item_imageview);
            // The large path feeds the canvas bitmap and the small path the thumbnail, which is
            // decoded once per item and reused for the strip entry on replacement.
            final String photourl = datats1.get(x).photourl;
            final String path = pathMaxMap.get(photourl);
            final Bitmap bitmap = BitmapFactory.decodeFile(pathMinMap.get(photourl));
            imageView.setImageBitmap(bitmap);
            idNavCustomMadeHorizontalScrollView2Ll2.addView(itemView);
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomMadeAdapterBaseBean base = new CustomMadeAdapterBaseBean();
                    base.setType(i);
                    // The counter moves on every tap, even when the new bean is discarded because
                    // an existing template is replaced.
                    temp++;
                    base.setTemp(temp);
                    base.setPhotourl(photourl);
                    idNavCustomMadePage22.setVisibility(View.GONE);

                    boolean isHaveType2 = false;

                    // Scans linkTitles for the template entry; its list index is also its position
                    // in topView.getViews(), which is why the new CustomBitmap is inserted back at
                    // posTemp.
                    for (int x = 0; x < linkTitles.size(); x++) {
                        CustomMadeAdapterBaseBean customMadeAdapterBaseBean = linkTitles.get(x);
                        int type = customMadeAdapterBaseBean.getType();
                        if (type == 2) {
                            //保存当前的位置
                            int posTemp = x;
                            isHaveType2 = true;
                            customMadeAdapterBaseBean.setPhotourl(photourl);
                            //原来的数据
                            CustomBitmap moveBitmap = customMadeAdapterBaseBean.getMoveBitmap();
                            //下一个步骤添加的数据
                            Bitmap bitmap1 = BitmapUtils.ratio2(path, 504, 714);
                            CustomBitmap moveBitmap2 = new CustomBitmap(windowWidth, windowHeight, bitmap1);
                            moveBitmap2.setType(2);
                            //修改数据,用新的替换原来的数据
                            customMadeAdapterBaseBean.setMoveBitmap(moveBitmap2);
                            // Removing the old CustomBitmap and inserting the new one at posTemp
                            // keeps the canvas order aligned with linkTitles; the matching strip
                            // child is at size-1-posTemp, e.g. position 2 when the template is
                            // index 0 of three elements.
                            List<CustomBitmap> views = topView.getViews();
                            views.remove(moveBitmap);
                            views.add(posTemp, moveBitmap2);
                            topView.getFocus(moveBitmap2);
                            //获的当前view在线性布局的位置
                            int position = linkTitles.size() - 1 - posTemp;
                            //获的当前view
                            View currentViewItem = idNavCustomMadeHorizontalScrollView5Ll.getChildAt(position);
                            // 关注view的改变
                            activityFunction.setViewGetFocus(
                                    currentViewItem,
                                    idNavCustomMadeHorizontalScrollView5Ll);
                            ImageView mImageView = (ImageView) currentViewItem.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
                            mImageView.setImageBitmap(bitmap);
                            buttomMenuTogger(false);
                            showScollerView5(0, 0);
                        }
                    }

                    // With no template yet, the new one goes first in both linkTitles and the
                    // canvas list, and code 21 makes showAddDataToLayout append its view as the
                    // last strip child, matching the reversed order.
                    if (!isHaveType2) {
                        String string = pathMaxMap.get(photourl);
                        Bitmap bitmap = BitmapUtils.ratio2(string, 504, 714);
                        CustomBitmap customBitmap = new CustomBitmap(
                                windowWidth, windowHeight, bitmap);
                        customBitmap.setType(2);
                        // 将按钮变成收缩状态
                        buttomMenuTogger(false);
                        topView.addStartBitmap(customBitmap);
                        topView.getFocus(customBitmap);
                        base.setMoveBitmap(customBitmap);
                        linkTitles.addFirst(base);
                        showScollerView5(1, 21);
                    }
                }
            });
        }
    }

    /**
     * Each swatch is a color resource id shown as its image; a tap applies that id as
     * idChangeColor's background, hides the color panel and calls showScollerView5 with code 4 to
     * restore the element strip.
     */
    private void addDataToHorizontalScrollViewLinearLayoutView4(
            List<RecyclearViewBean> datats2,
            LinearLayout idNavCustomMadeHorizontalScrollView42, final int i,
            final LinearLayout idNavCustomMadePage42) {
        for (int x = 0; x < datats2.size(); x++) {
            //根据数据画背景颜色
            final int imageId = datats2.get(x).imageview;
            View itemView = inflater.inflate(
                    R.layout.recyclear_view_adapter_item_page4, null);
            ImageView imageView = (ImageView) itemView
                    .findViewById(R.id.id_recyclear_view_adapter_item_imageview);
            imageView.setImageResource(imageId);
            idNavCustomMadeHorizontalScrollView42.addView(itemView);
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int color = imageId;
                    idChangeColor.setBackgroundResource(color);
                    idNavCustomMadePage42.setVisibility(View.GONE);
                    showScollerView5(0, 4);
                }
            });
        }
    }

    /**
     * 更新第五个视窗
     *
     * @param status 0时收起视窗，1时添加条目并显示
     */
    public void showScollerView5(int status, int clickIndex) {
        // Status 0 or code 4 collapses the panels to the element strip, hiding page 5 completely
        // when it has no elements. Status 1 with code 21 (template), 3 (material), 51 (text) or 61
        // (picture) first adds a strip entry for the newest element.
        if (status == 0 || clickIndex == 4) {
            closeAllLinearLayout(5);
            if (idNavCustomMadeHorizontalScrollView5Ll.getChildCount() == 0) {
                idNavCustomMadePage5.setVisibility(View.GONE);
                idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.GONE);
            } else {
                idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.VISIBLE);
            }
        }

        //非删除和非颜色界面(当删除颜色为0的时候和颜色)
        if (status == 1 && (clickIndex == 21 || clickIndex == 3 || clickIndex == 51 || clickIndex == 61)) {
            // Only a picture shows the quality row, since only pictures are rated by
            // judgePictureClarity.
            if (clickIndex == 61) {
                idPrintQuality.setVisibility(View.VISIBLE);
            } else {
                idPrintQuality.setVisibility(View.GONE);
            }
            showAddDataToLayout(clickIndex);
            closeAllLinearLayout(5);
            idNavCustomMadeHorizontalScrollView5Ll
                    .setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the strip entry for the element just added and must run right after linkTitles
     * changes. Code 21 means it was added first, so its view is appended last; any other code
     * means it was added last, so its view goes to position 0.
     */
    public void showAddDataToLayout(int index) {
        idNavCustomMadeHorizontalScrollView5
                .setVisibility(View.VISIBLE);
        final CustomMadeAdapterBaseBean baseBean;
        //向开头添加 左插入
        if (index == 21) {
            baseBean = linkTitles.getFirst();
        } else {
            //获取最后那个
            baseBean = linkTitles.getLast();
        }

        View viewItem = inflater.inflate(R.layout.recyclear_view_page5_adapter_item, null);
        LinearLayout mLinearLayout = (LinearLayout) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_linearLayout);
        ImageView mImageView = (ImageView) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
        TextView mTextview = (TextView) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_textview);
        LinearLayout mImageViewLin = (LinearLayout) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_imageview_LinearLayout);
        LinearLayout mTextViewLin = (LinearLayout) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_textview_LinearLayout);

        // 显示和隐藏控件，返回对应的对象
        String photourl = baseBean.getPhotourl();

        // Uses the small-image path for the thumbnail; for text or picture beans without a
        // photourl this looks up null and CustomFunction decides what the entry shows.
        String path = pathMinMap.get(photourl);

        activityFunction.showAndHideView(path, baseBean, mLinearLayout, mImageView, mTextview, mImageViewLin, mTextViewLin);

        ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (index == 21) {
            int childCount = idNavCustomMadeHorizontalScrollView5Ll.getChildCount();
            idNavCustomMadeHorizontalScrollView5Ll.addView(viewItem, childCount, linearParams);
        } else {
            idNavCustomMadeHorizontalScrollView5Ll.addView(viewItem, 0, linearParams);
        }

        // Rewrites every tag after the insert. With linkTitles [A, B, C] the children are [C, B,
        // A] and get tags 2, 1, 0, so a child's tag is always its current list index.
        for (int x = 0; x < linkTitles.size(); x++) {

            int childCount = linkTitles.size() - x - 1;
            View childAt = idNavCustomMadeHorizontalScrollView5Ll.getChildAt(childCount);
            childAt.setTag(x);
        }

        //获取焦点
        activityFunction.setViewGetFocus(viewItem, idNavCustomMadeHorizontalScrollView5Ll);

        // ACTION_DOWN selects the item, ACTION_MOVE flags an upward drag of more than 7 px, and
        // ACTION_UP opens the text edit dialog only for a second tap on a text item with no such
        // drag. The entry's linkTitles index is read from its view tag, which later inserts and
        // deletes renumber.
        viewItem.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setClickPoint(baseBean, v, (Integer) v.getTag());
                        // The touch start is remembered so ACTION_MOVE can measure how far the
                        // finger moved up.
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getY();
                        // Positive when the finger moved up; any move back to or below the start
                        // clears isDelete, and more than 7 px up sets it, so only a clear upward
                        // drag suppresses the dialog.
                        moveLong = startY - moveY;
                        if (moveLong <= 0) {
                            isDelete = false;
                        }
                        if ((moveLong) > 7) {
                            isDelete = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 只有点击 text进来
                        if (isOpenPupWindow && !isDelete) {
                            if (baseBean.getType() == 1 && !openColorScrollView) {
                                //隐藏文本颜色布局
                                activityFunction.showTextViewColorScrollView(datats, idNavCustomMadeHorizontalScrollView5LlColor,
                                        idNavCustomMadeHorizontalScrollView5Color, false, "", baseBean);
                                activityFunction.openTextViewDialog(textStrs, baseBean.getTextTitle(), baseBean, (Integer) v.getTag());
                                openColorScrollView = false;
                            }
                        }
                        break;
                }
                // Consuming every event means the entry view never gets a click event, so taps are
                // handled only by this switch.
                return true;
            }
        });

    }

    /**
     * Touch positions shared by every strip entry's listener; they hold only the latest gesture.
     */
    private float startY = 0;

    private float moveY = 0;

    private float moveLong = 0;

    //用于删除
    private boolean isDelete = false;

    /**
     * True when the current tap hits the same strip tag as the previous one; setClickPoint
     * computes it before overwriting index.
     */
    boolean isClickSame = false;

    /**
     * True while the text color strip is open for the selected text element; every nav click,
     * color choice and text edit resets it to false.
     */
    boolean openColorScrollView = false;

    /**
     * Focuses the tapped element on the canvas and in the strip, then steps the text state. First
     * tap on a text element opens its color strip and sets openColorScrollView. A second tap on it
     * while open closes that flag and sets isOpenPupWindow, so ACTION_UP opens the edit dialog. A
     * third tap opens the colors again. Any non-text tap closes the colors and clears both flags.
     */
    public void setClickPoint(CustomMadeAdapterBaseBean baseBean, View v, int postion) {

        // 获取焦点的动作
        activityFunction.setViewGetFocus(v,
                idNavCustomMadeHorizontalScrollView5Ll);

        // 获得当前bitmap
        CustomBitmap moveBitmap = baseBean.getMoveBitmap();

        if (moveBitmap != null) {
            topView.getFocus(moveBitmap);
            v.getTag();
            // For a picture the quality row shows the level stored in the focused CustomBitmap's
            // XingBean; other types hide it.
            if (baseBean.type == 5) {
                // 判断显示质量
                openXingNumber(topView._curCustomBitmap.xingBean.showXing);
            } else {
                idPrintQuality.setVisibility(View.GONE);
            }
        }

        // postion is the tapped view's tag, i.e. its linkTitles index at the time of the tap.
        if (index == postion) {
            isClickSame = true;
        } else {
            isClickSame = false;
        }
        index = postion;
        //点击不是文本
        if (baseBean.getType() != 1) {
            // 需要隐藏的几个视窗
            activityFunction.showTextViewColorScrollView(datats, idNavCustomMadeHorizontalScrollView5LlColor,
                    idNavCustomMadeHorizontalScrollView5Color, false, "", baseBean);
            openColorScrollView = false;
            isOpenPupWindow = false;
        } else if (baseBean.getType() == 1 && openColorScrollView && isClickSame) {
            openColorScrollView = false;
            isOpenPupWindow = true;
        } else if (baseBean.getType() == 1 && !openColorScrollView) {
            idNavCustomMadeHorizontalScrollView5Color.setVisibility(View.VISIBLE);
            String textTitle = baseBean.getTextTitle();
            // 显示文本颜色布局
            activityFunction.showTextViewColorScrollView(datats, idNavCustomMadeHorizontalScrollView5LlColor,
                    idNavCustomMadeHorizontalScrollView5Color, true, textTitle, baseBean);
            openColorScrollView = true;
        }
    }

    /**
     * 添加照片到画布
     * <p>
     * 1表示添加EditText
     * <p>
     * 2表示添加模版
     * <p>
     * 3表示元素
     * <p>
     * 4表示改变背景
     * <p>
     * 5表示添加图片
     */
    private void addPhonePictureToLayout(Bitmap bm, XingBean xingBean) {
        // Pictures are always type 5 and appended last to both linkTitles and the canvas, keeping
        // the two lists aligned; the caller must then call showScollerView5 with code 61 to add
        // the strip entry. A null XingBean throws when showXing is read.
        CustomMadeAdapterBaseBean customMadeAdapterBaseBean = new CustomMadeAdapterBaseBean();
        customMadeAdapterBaseBean.setType(5);
        temp++;
        customMadeAdapterBaseBean.setTemp(temp);
        customMadeAdapterBaseBean.setBitmap(bm);
        customMadeAdapterBaseBean.showXingNumber = xingBean.showXing;
        CustomBitmap customBitmap1 = null;
        customBitmap1 = new CustomBitmap(bm, windowWidth, windowHeight, true, xingBean);
        // 添加bitmap到drawingView中
        topView.addBitmap(customBitmap1);
        topView.getFocus(customBitmap1);
        customMadeAdapterBaseBean.setMoveBitmap(customBitmap1);
        linkTitles.addLast(customMadeAdapterBaseBean);
    }

    /**
     * 裁剪图片方法实现
     */
    private void cutPhoto(Uri uri, int requestCode) {
        // Asks the system crop activity for a square 1080 x 1080 crop written back over the source
        // uri; the result arrives as PIC_EDIT_REQUEST_DATA.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);// 裁剪框比例
        intent.putExtra("outputX", 1080);// 输出图片大小
        intent.putExtra("outputY", 1080);
        intent.putExtra("output", uri);
        // A camera photo is announced to the media scanner first; other sources get extra options
        // for JPEG output and no inline bitmap data.
        if (requestCode == SELECT_FROM_CAMERA) {
            // 发送广播通知图库更新显示图片
            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intentBc.setData(uri);
            this.sendBroadcast(intentBc);
            startActivityForResult(intent, PIC_EDIT_REQUEST_DATA);

        } else {
            intent.putExtra("outputFormat", "JPEG");
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("return-data", false);
            startActivityForResult(intent, PIC_EDIT_REQUEST_DATA);
        }
    }

    /**
     * activityfor方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is checked only for the camera; the other branches stop only on a null Intent.
        switch (requestCode) {
            // The cropped picture is read from imageUri, not from the returned Intent, so imageUri
            // must still hold the uri passed to cutPhoto.
            case PIC_EDIT_REQUEST_DATA:
                if (data != null) {
                    try {
                        // A null XingBean from judgePictureClarity makes addPhonePictureToLayout
                        // throw, and the catch below then drops the picture without a message.
                        XingBean xingBean = judgePictureClarity(imageUri);
                        Bitmap bitmap = BitmapUtils.decodeUri(getContentResolver(), imageUri);
                        addPhonePictureToLayout(bitmap, xingBean);
                        idNavCustomMadePage1.setVisibility(View.GONE);
                        closeAllLinearLayout(5);
                        showScollerView5(1, 61);
                        imageUri = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SELECT_FROM_PHOTO:
                // 从相册取图片后的返回值
                if (data != null) {
                    // The gallery returns the picked image's content uri; it is kept in imageUri
                    // only until the picture is added.
                    imageUri = data.getData();
                    try {
                        XingBean xingBean = judgePictureClarity(imageUri);
                        Bitmap bitmap = BitmapUtils.decodeUri(getContentResolver(), imageUri);
                        // 获取屏幕宽度
                        Display defaultDisplay = getWindowManager().getDefaultDisplay();
                        // Pictures wider than the screen are scaled to its width keeping the
                        // ratio; a 3000 x 4000 photo on a 1080-wide screen becomes 1080 x 4000 *
                        // 1080 / 3000 = 1080 x 1440.
                        int width = defaultDisplay.getWidth();
                        if (bitmap.getWidth() > width) {
                            int height = bitmap.getHeight() * width / bitmap.getWidth();
                            bitmap = BitmapUtils.zoomImage(bitmap, width, height);
                        }
                        addPhonePictureToLayout(bitmap, xingBean);
                        idNavCustomMadePage1.setVisibility(View.GONE);
                        closeAllLinearLayout(5);
                        showScollerView5(1, 61);
                        imageUri = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SELECT_FROM_CAMERA:
                // 拍照后的返回值
                if (imageUri != null && resultCode == RESULT_OK) {
                    // 在这里压缩图片
                    try {
                        // imageUri was set to the output file before the camera started, so the
                        // photo is read from that file rather than from data.
                        XingBean xingBean = judgePictureClarity(imageUri);
                        Bitmap bitmap = BitmapUtils.decodeUri(getContentResolver(), imageUri);
                        Display defaultDisplay = getWindowManager().getDefaultDisplay();
                        int width = defaultDisplay.getWidth();
                        if (bitmap.getWidth() > width) {
                            int height = bitmap.getHeight() * width / bitmap.getWidth();
                            bitmap = BitmapUtils.zoomImage(bitmap, width, height);
                        }
                        addPhonePictureToLayout(bitmap, xingBean);
                        idNavCustomMadePage1.setVisibility(View.GONE);
                        closeAllLinearLayout(5);
                        showScollerView5(1, 61);
                        imageUri = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 判断图片是否清晰
     */
    public XingBean judgePictureClarity(Uri imageUri2) {
        // Rates a picture by its width over the screen width, after capping it at the screen
        // width, so the ratio is at most 1. From 0.8 up it gives 5; below 0.2 gives 1, below 0.4
        // gives 2, below 0.6 gives 3, and below 0.8 gives 4.
        // Example at 1080: 540 px gives 0.5 and level 3, while 2000 px is scaled to 1080 and gives
        // level 5. It also shows idPrintQuality, and returns null if the stream cannot be opened.
        try {
            XingBean xingBean = new XingBean();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 判断图片清晰度
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapUtils.decodeUri(getContentResolver(), imageUri2);

            // 获取屏幕宽度
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            int width = defaultDisplay.getWidth();
            // The picture is decoded here and again by the caller, so each added picture is read
            // from its uri twice.
            if (bitmap.getWidth() > width) {
                int height = bitmap.getHeight() * width / bitmap.getWidth();
                bitmap = BitmapUtils.zoomImage(bitmap, width, height);

            }

            xingBean.width = bitmap.getWidth();

            //默认的画框宽度
            xingBean.scaleWidth = bitmap.getWidth();
            //手机屏幕宽度
            xingBean.windowWidth = getWindowManager().getDefaultDisplay()
                    .getWidth();
            float widthX = (1f * xingBean.width) / xingBean.windowWidth;

            xingBean.widthX = widthX;

            if (widthX >= 0.8) {
                openXingNumber(5);
                xingBean.showXing = 5;
            } else if (widthX < 0.2) {
                openXingNumber(1);
                xingBean.showXing = 1;
            } else if (widthX < 0.4) {
                openXingNumber(2);
                xingBean.showXing = 2;
            } else if (widthX < 0.6) {
                openXingNumber(3);
                xingBean.showXing = 3;
            } else if (widthX < 0.8) {
                openXingNumber(4);
                xingBean.showXing = 4;
            } else {
                return null;
            }

            return xingBean;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //显示笑脸多少级
    public void openXingNumber(int number) {
        //显示图片选择质量
        idPrintQuality.setVisibility(View.VISIBLE);
        // Walks children 5 down to 1 of the quality row, giving yellow_xing to positions up to
        // number and writer_xing to the rest; for number 3, children 1 to 3 are yellow and 4 and 5
        // are not.
        for (int x = 5; x > 0; x--) {
            if (x > number) {
                ImageView imageView = (ImageView) idPrintQuality.getChildAt(x);
                imageView.setImageResource(R.mipmap.writer_xing);
            } else {
                ImageView imageView = (ImageView) idPrintQuality.getChildAt(x);
                imageView.setImageResource(R.mipmap.yellow_xing);
            }
        }
    }

    public void hindXing(int number) {
        // The number argument is not read; the row is simply hidden.
        idPrintQuality.setVisibility(View.GONE);
    }

    // 弹出选择头像方式pupuwindow
    @SuppressLint("InflateParams")
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.pop_camera_select, null);
        // The full-screen popup offers camera, album and two ways to close, all handled by one
        // PopupWindowOnClick.
        TextView tv_photograph = (TextView) contentView.findViewById(R.id.tv_photograph);
        TextView tv = (TextView) contentView.findViewById(R.id.tv);
        TextView tv_album_select = (TextView) contentView.findViewById(R.id.tv_album_select);
        Button bt_cancel = (Button) contentView.findViewById(R.id.bt_cancel);
        popupWindow = new PopupWindow(contentView, android.app.ActionBar.LayoutParams.FILL_PARENT, android.app.ActionBar.LayoutParams.FILL_PARENT);
        // Giving the popup a background drawable and focus lets it be dismissed by touches outside
        // and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        PopupWindowOnClick pwClick = new PopupWindowOnClick();
        tv_photograph.setOnClickListener(pwClick);
        tv_album_select.setOnClickListener(pwClick);
        tv.setOnClickListener(pwClick);
        bt_cancel.setOnClickListener(pwClick);
    }

    /**
     * Click事件
     */
    @Override
    public void onClick(View v) {
        // Any click here closes the text color state, so a later tap on a text element starts over
        // from the first-tap case in setClickPoint.
        openColorScrollView = false;
        switch (v.getId()) {
            case R.id.iv_left:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("创作尚未完成，是否退出?");
                // In this dialog the negative button is the one that finishes the activity; the
                // positive one only closes the dialog.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                builder.create().show();
                break;
            case R.id.iv_right_text:
                //图片清晰度不足时先弹框提示
                boolean openDialog = false;
                // Any picture element whose quality level is below 5 makes the preview ask for
                // confirmation first; elements without the picture flag are skipped.
                List<CustomBitmap> views = topView.getViews();
                for (CustomBitmap bitmaps : views) {
                    if (bitmaps.isShowPictureXing) {
                        int showXing = bitmaps.xingBean.showXing;
                        if (showXing != 5) {
                            openDialog = true;
                        }
                    }
                }

                if (openDialog) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                    builder2.setMessage("您使用的照片可能会有失真的问题产生，希望继续前往下一步吗？");
                    builder2.setPositiveButton("继续",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    hasContinueBrowse();
                                }
                            });
                    builder2.setNegativeButton("回去修改",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });
                    builder2.create().show();
                } else {
                    hasContinueBrowse();
                }

                break;
            // Both preview-list image buttons close their page, collapse the category menu and
            // bring back the element strip.
            case R.id.id_nav_custom_made_page2_imageview:
                // 当点击预览中的List取消预览
                idNavCustomMadePage2.setVisibility(View.GONE);
                buttomMenuTogger(false);
                showScollerView5(0, 0);
                break;
            case R.id.id_nav_custom_made_page3_imageview:// 当点击预览中的List取消预览
                idNavCustomMadePage3.setVisibility(View.GONE);
                buttomMenuTogger(false);
                showScollerView5(0, 0);

                break;
            case R.id.id_nav_custom_made_page5_imageview:
                // Confirming deletes the element at clickDeleteIndex; while that is -1 nothing is
                // removed.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage("是否删除该图片?");
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        deleteItemByClickPostion();
                    }
                });
                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                builder1.create().show();
                break;
            case R.id.id_nav_custom_made_picture:
                //关闭所有可能被开启的颜色
                closeAllColor(1);
                //点击图片的时候加载
                showPopupWindow(v);
                break;
            // Opens the template menu; once categories are loaded it rebuilds the buttons from
            // templateOneDatas instead of asking the server again, else it fetches them.
            case R.id.id_nav_custom_made_template:
                //关闭所有颜色
                closeAllColor(2);
                //关闭所有的视窗
                closeAllLinearLayout(2);
                buttomMenuTogger(true);
                //已有数据时直接显示，否则从服务端取数据
                if (templateOneDatas.size() > 0) {
                    if (idNavCustomMadeHorizontalScrollView2Ll.getChildCount() != 0) {
                        idNavCustomMadeHorizontalScrollView2Ll.setVisibility(View.VISIBLE);
                    }
                    idButtomLinearLayout.removeAllViews();

                    if (templateOneDatas.size() > 0) {
                        for (int x = 0; x < templateOneDatas.size(); x++) {
                            RecyclearViewBean recyclearViewBean = templateOneDatas.get(x);
                            String string = pathMaxMap.get(recyclearViewBean.photourl);
                            String templatecateid = recyclearViewBean.templatecateid;
                            addToMenuLayout(string, templatecateid, 2);
                            // Marks the button of the category tapped last; the key-1 reply set
                            // oneClickIndex to the first category.
                            if (templatecateid.equals(oneClickIndex)) {
                                ImageView imageView = (ImageView) idButtomLinearLayout.getChildAt(x);
                                imageView.setBackgroundColor(getResources().getColor(R.color.color_custom_gray));
                            }
                        }
                    }
                } else {
                    initTemplateData();
                }
                break;
            case R.id.id_nav_custom_made_creative:
                //关闭所有颜色
                closeAllColor(3);
                //关闭所有的视窗
                closeAllLinearLayout(3);
                //素材
                buttomMenuTogger(true);
                // Same rebuild-or-fetch rule as the template tab, using materialOneDatas and
                // twoClickIndex.
                if (materialOneDatas.size() > 0) {
                    if (idNavCustomMadeHorizontalScrollView3Ll.getChildCount() != 0) {
                        idNavCustomMadeHorizontalScrollView3Ll.setVisibility(View.VISIBLE);
                    }
                    //更新底边的linearLayout
                    idButtomLinearLayout.removeAllViews();
                    for (int x = 0; x < materialOneDatas.size(); x++) {
                        RecyclearViewBean recyclearViewBean = materialOneDatas.get(x);
                        String string = pathMaxMap.get(recyclearViewBean.photourl);
                        String templatecateid = recyclearViewBean.templatecateid;
                        addToMenuLayout(string, templatecateid, 3);
                        if (templatecateid.equals(twoClickIndex)) {
                            ImageView imageView = (ImageView) idButtomLinearLayout.getChildAt(x);
                            imageView.setBackgroundColor(getResources().getColor(R.color.color_custom_gray));
                        }
                    }
                } else {
                    initMaterialData();
                }
                break;
            case R.id.id_nav_custom_made_changeColor:
                //关闭所有颜色
                closeAllColor(4);
                //关闭所有的视窗
                closeAllLinearLayout(4);
                //添加数据到俩级标题滚动布局
                if (idNavCustomMadeHorizontalScrollView4Ll.getChildCount() == 0) {
                    if (datats == null) {
                        datats = new ArrayList<>();
                    }
                    if (datats.size() > 0) {
                        datats.clear();
                    }
                    // Thirty-four color resources, in strip order; this list also becomes the text
                    // color palette through datats.
                    datats.add(new RecyclearViewBean(R.color.custom_color1));
                    datats.add(new RecyclearViewBean(R.color.custom_color2));
                    datats.add(new RecyclearViewBean(R.color.custom_color3));
                    datats.add(new RecyclearViewBean(R.color.custom_color4));
                    datats.add(new RecyclearViewBean(R.color.custom_color5));
                    datats.add(new RecyclearViewBean(R.color.custom_color6));
                    datats.add(new RecyclearViewBean(R.color.custom_color7));
                    datats.add(new RecyclearViewBean(R.color.custom_color8));
                    datats.add(new RecyclearViewBean(R.color.custom_color9));
                    datats.add(new RecyclearViewBean(R.color.custom_color10));
                    datats.add(new RecyclearViewBean(R.color.custom_color11));
                    datats.add(new RecyclearViewBean(R.color.custom_color12));
                    datats.add(new RecyclearViewBean(R.color.custom_color13));
                    datats.add(new RecyclearViewBean(R.color.custom_color14));
                    datats.add(new RecyclearViewBean(R.color.custom_color15));
                    datats.add(new RecyclearViewBean(R.color.custom_color16));
                    datats.add(new RecyclearViewBean(R.color.custom_color17));
                    datats.add(new RecyclearViewBean(R.color.custom_color18));
                    datats.add(new RecyclearViewBean(R.color.custom_color19));
                    datats.add(new RecyclearViewBean(R.color.custom_color20));
                    datats.add(new RecyclearViewBean(R.color.custom_color21));
                    datats.add(new RecyclearViewBean(R.color.custom_color22));
                    datats.add(new RecyclearViewBean(R.color.custom_color23));
                    datats.add(new RecyclearViewBean(R.color.custom_color24));
                    datats.add(new RecyclearViewBean(R.color.custom_color25));
                    datats.add(new RecyclearViewBean(R.color.custom_color26));
                    datats.add(new RecyclearViewBean(R.color.custom_color27));
                    datats.add(new RecyclearViewBean(R.color.custom_color28));
                    datats.add(new RecyclearViewBean(R.color.custom_color29));
                    datats.add(new RecyclearViewBean(R.color.custom_color30));
                    datats.add(new RecyclearViewBean(R.color.custom_color31));
                    datats.add(new RecyclearViewBean(R.color.custom_color32));
                    datats.add(new RecyclearViewBean(R.color.custom_color33));
                    datats.add(new RecyclearViewBean(R.color.custom_color34));
                    addDataToHorizontalScrollViewLinearLayoutView4(datats, idNavCustomMadeHorizontalScrollView4Ll, 4,
                            idNavCustomMadePage4);
                }
                break;
            case R.id.id_nav_custom_made_writeText:
                //关闭所有的颜色
                closeAllColor(5);
                //关闭所有的视窗
                closeAllLinearLayout(5);
                //显示俩级标题滚动布局
                activityFunction.showBottomMenu(inflater, textStrs, idNavCustomMadeHorizontalScrollView5Ll, idNavCustomMadePage5);
                // With no placed elements yet the element strip is hidden so only the text menu
                // from showBottomMenu is seen.
                if (idNavCustomMadeHorizontalScrollView5Ll.getChildCount() == 0) {
                    idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 保存编辑结果并跳转到预览页
     */
    private void hasContinueBrowse() {
        // Does nothing until the case image has been shown. Otherwise it saves the colored
        // background with the case image, hides the case image to save a second capture without
        // it, shows it again, and screenshots the whole editor for the preview; the hide and show
        // order decides what each capture contains.
        if (isPhoneCaseBackGroundPictureIsShow) {

            idPrintQuality.setVisibility(View.GONE);

            /**
             * 获取最新的手机壳,原机壳+编辑的东西
             */
            Bitmap newb1 = BitmapUtils.viewChangeBitmap(idChangeColor);
            // The counter is bumped but not used in this method.
            temp++;
            // The saved file's path, not the bitmap, is passed on to the next activity.
            String sdcardPath = BitmapUtils.saveMyBitmap(newb1, "phonecase");
            // 把背景视窗隐藏掉
            idCustomMadePhoneBgColor.setVisibility(View.GONE);
            // 存下不包括手机壳的图片
            String noSdcardPath = BitmapUtils.saveMyBitmap(activityFunction.screenshot4(idChangeColor.getWidth(),idChangeColor.getHeight(), idChangeColor),
                    "no_phonecase");
            // 把背景视窗显示
            idCustomMadePhoneBgColor.setVisibility(View.VISIBLE);
            // 放进bitmap传给下一个Activity
            Bitmap bitmap = activityFunction.screenshot(defaultDisplay.getWidth(), defaultDisplay.getHeight() * 13 / 19,
                    idCustomMadeRelativeLayout);
            // The next screen receives three saved image paths and the product id; the third path
            // holds the editor screenshot.
            Intent intent = new Intent(CustomPhoneCaseActivity.this, CustomPhoneCaseDetailsActivity.class);
            // The screenshot is saved and travels as a path, like the two captures above: its
            // pixels would exceed the binder's limit for an Intent.
            intent.putExtra("bitmapPath", BitmapUtils.saveMyBitmap(bitmap, "phonecase_preview"));
            intent.putExtra("sdcardPath", sdcardPath);
            intent.putExtra("productid", productid);
            intent.putExtra("noSdcardPath", noSdcardPath);
            startActivity(intent);
        }
    }

    /**
     * 当前要删除的条目位置
     */
    public int clickDeleteIndex = -1;

    /**
     * Removes the element at clickDeleteIndex from linkTitles, from the canvas list at the same
     * index, and from the strip at the mirrored child position; nothing is removed unless the
     * canvas has a focused CustomBitmap.
     */
    private void deleteItemByClickPostion() {
        if (clickDeleteIndex != -1) {
            // 获取当前正在编辑的bitmap
            CustomBitmap customBitmap = topView.get_curCustomBitmap();
            // 有顺序相对应的类
            CustomMadeAdapterBaseBean baseBean = linkTitles.get(clickDeleteIndex);
            if (baseBean.getType() == 1) {
                // 隐藏文本颜色布局
                activityFunction.showTextViewColorScrollView(datats, idNavCustomMadeHorizontalScrollView5LlColor,
                        idNavCustomMadeHorizontalScrollView5Color, false, "", baseBean);
                openColorScrollView = false;
            }
            if (customBitmap != null) {

                if (5 == baseBean.getType()) {
                    idPrintQuality.setVisibility(View.GONE);
                }
                // 把类从集合中移除
                linkTitles.remove(baseBean);
                // Removal by index relies on the canvas list sharing linkTitles' order; the bean
                // itself is removed by equality.
                topView.getViews().remove(clickDeleteIndex);

                // 把布局从线性布局中移除掉
                int childIndex = idNavCustomMadeHorizontalScrollView5Ll.getChildCount()
                        - clickDeleteIndex - 1;
                // The child position is computed before removal: with three elements and
                // clickDeleteIndex 1, child 3 - 1 - 1 = 1 is removed.
                idNavCustomMadeHorizontalScrollView5Ll
                        .removeView(idNavCustomMadeHorizontalScrollView5Ll.getChildAt(childIndex));

                // After the removal the remaining two children are retagged 1 and 0, so tags again
                // match list indices.
                for (int i = 0; i < linkTitles.size(); i++) {
                    int childCount = linkTitles.size() - i - 1;
                    View childAt = idNavCustomMadeHorizontalScrollView5Ll.getChildAt(childCount);
                    childAt.setTag(i);
                }

                // The last CustomBitmap in the canvas list becomes the focused one, and the
                // quality row follows the last linkTitles element, which is its twin in the
                // aligned order.
                if (topView.getViews().size() > 0) {
                    // 获取最后的view getFocus
                    activityFunction
                            .setViewGetFocus(
                                    idNavCustomMadeHorizontalScrollView5Ll.getChildAt(0),
                                    idNavCustomMadeHorizontalScrollView5Ll);
                    int size = topView.getViews().size();
                    CustomBitmap customBitmap2 = (CustomBitmap) topView.getViews().get(size - 1);
                    topView._curCustomBitmap = customBitmap2;
                    // 获取最后的集合getFocus
                    if (customBitmap2 != null) {
                        topView.getFocus(customBitmap2);
                    }
                    topView.pressWindow();
                    if (linkTitles.getLast().getType() == 5) {
                        int showXing = topView._curCustomBitmap.xingBean.showXing;
                        openXingNumber(showXing);
                    } else {
                        idPrintQuality.setVisibility(View.GONE);
                    }
                } else {
                    // 当没有view时清空
                    topView._curCustomBitmap = null;
                    idNavCustomMadeHorizontalScrollView5
                            .setVisibility(View.GONE);
                    topView.pressWindow();
                }
                // Clearing index makes the next tap count as a first tap, and the delete target
                // becomes the last strip child; with one element left that is 0, with none it is
                // -1.
                index = -1;
                clickDeleteIndex = idNavCustomMadeHorizontalScrollView5Ll.getChildCount()
                        - 1;
                showScollerView5(0, 0);
            }
        }
    }

    /**
     * 简单按钮显示隐藏
     */
    public void buttomMenuTogger(boolean flag) {
        // true shows the category menu in place of idCustomMadeButtonHeight; false does the
        // reverse.
        if (flag) {
            idCustomMadeButtonHeight.setVisibility(View.GONE);
            idButtomHorizontalScrollView.setVisibility(View.VISIBLE);
        } else {
            idCustomMadeButtonHeight.setVisibility(View.VISIBLE);
            idButtomHorizontalScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * 改变文本字体颜色
     */
    public void changeTextViewColor(View finalItemView, CustomMadeAdapterBaseBean baseBean, String text) {
        // The item view's tag holds the chosen color resource id; the focused CustomBitmap's image
        // is redrawn as text in that color and the bean's typeface, and the matching strip entry
        // is updated the same way.
        CustomBitmap curCustomBitmap = topView._curCustomBitmap;
        //获取操作view的id
        int id = (Integer) finalItemView.getTag();

        //创建改变显示的bitmap
        Bitmap textViewToBitmap = BitmapUtils.textViewToBitmap(inflater, text, getResources().getColor(id), baseBean.getmTypeface());
        curCustomBitmap.bitmap = textViewToBitmap;
        topView.getFocus(curCustomBitmap);
        idNavCustomMadeHorizontalScrollView5Color.setVisibility(View.INVISIBLE);
        baseBean.setTextViewColor(getResources().getColor(id));
        openColorScrollView = false;
        int postion = -1;
        // 改变样式
        for (int i = 0; i < linkTitles.size(); i++) {
            // Matches by equals, so if more than one bean matched, the last one's position would
            // be used for the strip child.
            CustomMadeAdapterBaseBean _baseBean = linkTitles.get(i);
            if (_baseBean.equals(baseBean)) {
                // 点击的第几个
                postion = i;
            }
        }
        // The bean's list position maps to the mirrored strip child, e.g. position 0 of three
        // elements is child 2.
        int childCount = linkTitles.size() - 1 - postion;
        View childAt = idNavCustomMadeHorizontalScrollView5Ll.getChildAt(childCount);
        TextView textview = (TextView) childAt.findViewById(R.id.id_recyclear_view_adapter_item_textview);
        textview.setText(text);
        textview.setTextColor(getResources().getColor(id));
        textview.setTypeface(baseBean.getmTypeface());
    }

    /**
     * 点击素材时添加到画布
     */
    public void clickMaterial(int type, String photourl) {
        // Called for a tapped material: it is appended last to linkTitles and the canvas, then
        // code 3 adds its strip entry at position 0.
        CustomMadeAdapterBaseBean base = new CustomMadeAdapterBaseBean();
        base.setType(type);
        temp++;
        base.setTemp(temp);
        base.setPhotourl(photourl);
        idNavCustomMadePage3.setVisibility(View.GONE);
        Bitmap bitmap = BitmapUtils.ratio2(pathMaxMap.get(photourl), 504, 714);
        CustomBitmap customBitmap = new CustomBitmap(bitmap, windowWidth, windowHeight);
        topView.addBitmap(customBitmap);
        topView.getFocus(customBitmap);
        base.setMoveBitmap(customBitmap);
        linkTitles.addLast(base);
        showScollerView5(1, 3);
        // 将按钮变成收缩状态
        buttomMenuTogger(false);
    }

    /**
     * Renders the text in black with the chosen typeface and appends it last like any new element;
     * code 51 then adds its strip entry.
     */
    public void addEditText(String editTitle, CustomMadeAdapterBaseBean baseBean, Typeface tf, int clickPostion) {
        Bitmap createBitmap = BitmapUtils.textViewToBitmap(inflater, editTitle, Color.BLACK, tf);
        temp++;
        CustomBitmap customBitmap = new CustomBitmap(createBitmap, windowWidth, windowHeight);
        topView.addBitmap(customBitmap);
        topView.getFocus(customBitmap);
        baseBean.setType(1);
        baseBean.setTemp(temp);
        baseBean.setmTypeface(tf);
        baseBean.clickIndex = clickPostion;
        baseBean.setTextTitle(editTitle);
        baseBean.setTextViewColor(Color.BLACK);
        baseBean.setMoveBitmap(customBitmap);
        linkTitles.addLast(baseBean);
        showScollerView5(1, 51);
    }

    /**
     * Redraws an existing text element in place: the bean's CustomBitmap gets a new image in the
     * bean's color and typeface, the list entry at postion gets the new title, and the strip entry
     * at the mirrored child shows it.
     */
    public void addEditText2(String editTitle, CustomMadeAdapterBaseBean baseBean, int postion, int clickPostion) {
        //创建textView
        Bitmap createBitmap = BitmapUtils.textViewToBitmap(inflater, editTitle, baseBean.getTextViewColor(), baseBean.getmTypeface());
        CustomBitmap mCustomBitmap = baseBean.getMoveBitmap();
        mCustomBitmap.bitmap = createBitmap;
        baseBean.setMoveBitmap(mCustomBitmap);
        //更新新的数据
        CustomMadeAdapterBaseBean base = linkTitles.get(postion);
        base.setTextTitle(editTitle);
        base.setTextViewColor(baseBean.getTextViewColor());
        base.clickIndex = clickPostion;
        // Removing and re-adding at the same index leaves the list order unchanged.
        linkTitles.remove(postion);
        linkTitles.add(postion, base);
        //更新列表的文字
        int childCount = linkTitles.size() - 1 - postion;
        View childAt = idNavCustomMadeHorizontalScrollView5Ll.getChildAt(childCount);
        TextView textview = (TextView) childAt.findViewById(R.id.id_recyclear_view_adapter_item_textview);
        textview.setText(editTitle);
        textview.setTextColor(base.getTextViewColor());
        textview.setTypeface(base.getmTypeface());
        openColorScrollView = false;
        activityFunction.showTextViewColorScrollView(datats, idNavCustomMadeHorizontalScrollView5LlColor,
                idNavCustomMadeHorizontalScrollView5Color, false,
                "", baseBean);
    }

    /**
     * 删除自定义的textView
     */
    public void deleteTextView(int clickPostion) {
        // Removes the canvas's focused CustomBitmap by identity, then the strip child and list
        // entry at clickPostion; the child index is computed before the list shrinks.
        CustomBitmap curCustomBitmap = topView.get_curCustomBitmap();
        topView.getViews().remove(curCustomBitmap);
        int childCount = linkTitles.size() - 1 - clickPostion;
        idNavCustomMadeHorizontalScrollView5Ll.removeViewAt(childCount);
        linkTitles.remove(clickPostion);
        showScollerView5(0, 0);
    }

    // 为弹出窗口实现监听类
    class PopupWindowOnClick implements OnClickListener {
        /**
         * Camera and album choices start their activities and close the popup; the other two views
         * only close it.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_photograph:
                    // Without mounted external storage the camera is not started and the popup
                    // stays open.
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        ToastUtils.show(CustomPhoneCaseActivity.this,
                                "请检查SD卡是否可用");
                        return;
                    }
                    // 用于保存调用相机拍照后所生成的文件
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);// 拍照
                    photoFileName = "GaoHuaEditPicture"
                            + System.currentTimeMillis() + ".jpg";
                    File pathdir = new File(Environment
                            .getExternalStorageDirectory()
                            + "/DCIM/Camera");
                    if (!pathdir.exists()) {
                        pathdir.mkdirs();
                    }
                    // The file is created only on the first capture, so every later capture writes
                    // to the same file; imageUri then points at it for onActivityResult.
                    if (photoFile == null)
                        photoFile = new File(pathdir, photoFileName); // 相机自动生成的图片存入该目录

                    imageUri = Uri.fromFile(photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                    startActivityForResult(intent, SELECT_FROM_CAMERA);// 启动拍照
                    popupWindow.dismiss();
                    break;
                case R.id.tv_album_select:// 选择相册添加图片
                    // ACTION_PICK over external images lets the user choose one picture, returned
                    // as a content uri to SELECT_FROM_PHOTO.
                    Intent intent2 = new Intent(Intent.ACTION_PICK, null);// 启动图库
                    intent2.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent2, SELECT_FROM_PHOTO);
                    popupWindow.dismiss();
                    break;
                case R.id.tv:// 关闭弹窗
                    popupWindow.dismiss();
                    break;
                case R.id.bt_cancel:// 取消选择
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }

    }
}
