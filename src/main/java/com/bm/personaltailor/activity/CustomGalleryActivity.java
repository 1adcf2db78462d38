/*
 * An Android screen where the user designs one album page: a background picture named by the
 * "PhoneCUrl" extra sets the size of three stacked, centered layers, and photos, server materials
 * and text are drawn as movable bitmaps by a DrawingView inside the middle layer. linkTitles holds
 * one bean per added layer, kept in the order the layers were added, with the DrawingView's own
 * bitmap list removed by the same index, and the fifth panel's strip shows them newest first. Each
 * position is written into its strip item's tag so touches, recoloring and deletion can find it.
 * Requests to the web service carry a key (0 material categories, 1 template categories, 2 save, 3
 * materials of a category, 4 photos of a template category), and ok() and err() branch on that
 * key. Saving renders the layers to Base64, posts them, and runs a timed progress popup through
 * mHandler that finishes the activity at 100%.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.AlbumDesignTemplateBean;
import com.bm.personaltailor.bean.AlbumDesignTemplateSavaBean;
import com.bm.personaltailor.bean.CustomBaseBean;
import com.bm.personaltailor.bean.CustomBitmap;
import com.bm.personaltailor.bean.CustomMadeAdapterBaseBean;
import com.bm.personaltailor.bean.RecyclearViewBean;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.bean.XingBean;
import com.bm.personaltailor.util.BitmapUtils;
import com.bm.personaltailor.util.CustomFunction;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.util.Util;
import com.bm.personaltailor.view.DrawingView;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.bm.personaltailor.view.RateTextCircularProgressBar;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制相册
 */
public class CustomGalleryActivity extends Activity implements
		OnClickListener {
	/**
	 * Request codes for startActivityForResult. PIC_EDIT_REQUEST_DATA answers the crop screen
	 * opened by cutPhoto, SELECT_FROM_PHOTO the gallery picker and SELECT_FROM_CAMERA the camera;
	 * onActivityResult branches on them.
	 */
	public static final int PIC_EDIT_REQUEST_DATA = 2;
	public static final int SELECT_FROM_PHOTO = 10;
	public static final int SELECT_FROM_CAMERA = 11;
	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.iv_right_text)
	TextView ivRightText;
	@Bind(R.id.id_head)
	RelativeLayout idHead;
	// 相册效果绘制控制区
	public DrawingView topView;
	// 定制界面 最大的顶部 RelativeLayout
	@Bind(R.id.id_custom_made_relativeLayout)
	RelativeLayout idCustomMadeRelativeLayout;
	// 定制界面 管理选项卡 LinearLayout
	@Bind(R.id.id_custom_made_button_height)
	LinearLayout idCustomMadeButtonHeight;
	// 定制界面 底下更换背景图 ScrollView
	@Bind(R.id.id_buttom_horizontalScrollView)
	HorizontalScrollView idButtomHorizontalScrollView;
	@Bind(R.id.id_buttom_linearLayout)
	LinearLayout idButtomLinearLayout;
	// 定制界面 主体部分 相册效果绘制界面 RelativeLayout
	@Bind(R.id.id_custom_made_midden_relativeLayout)
	ViewGroup idCustomMadeMiddenRelativeLayout;
	// 定制界面 主体部分 相册底图 RelativeLayout
	@Bind(R.id.id_custom_made_phone_bg_color)
	ImageView idCustomMadePhoneBgColor;
	// 定制界面 主体部分 相册效果制作界面 底图 RelativeLayout
	@Bind(R.id.id_custom_made_midden_relativeLayout_buttom)
	RelativeLayout idCustomMadeMiddenRelativeLayoutButtom;
	// 定制界面 管理选项卡 图片 TextView********************************************************
	@Bind(R.id.id_nav_custom_made_picture)
	TextView idNavCustomMadePicture;
	// 定制界面 管理选项卡 模板 TextView
	@Bind(R.id.id_nav_custom_made_template)
	TextView idNavCustomMadeTemplate;
	// 定制界面 管理选项卡 创意 TextView
	@Bind(R.id.id_nav_custom_made_creative)
	TextView idNavCustomMadeCreative;
	// 定制界面 管理选项卡 改色 TextView
	@Bind(R.id.id_nav_custom_made_changeColor)
	TextView idNavCustomMadeChangeColor;
	// 定制界面 管理选项卡 文字 TextView
	@Bind(R.id.id_nav_custom_made_writeText)
	TextView idNavCustomMadeWriteText;
	// 定制界面 定制类 LinearLayout
	// 1、相册选项
	@Bind(R.id.id_nav_custom_made_page1)
	LinearLayout idNavCustomMadePage1;
	/** 拍照 打开相机LinearLayout */
	@Bind(R.id.id_custom_made_open_camera)
	LinearLayout idCustomMadeOpenCamera;
	/** 选择图片 打开相册LinearLayout */
	@Bind(R.id.id_custom_made_open_album)
	LinearLayout idCustomMadeOpenAlbum;
	// 2、模板 一级模板库 ScrollView => LinearLayout 和 ImageView
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView2)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView2;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView2_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView2Ll;
	@Bind(R.id.id_nav_custom_made_page2_imageview)
	ImageView idNavCustomMadePage2Imageview;
	// 3、创意 二级模板库
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView3)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView3;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView3_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView3Ll;
	@Bind(R.id.id_nav_custom_made_page3_imageview)
	ImageView idNavCustomMadePage3Imageview;
	@Bind(R.id.id_nav_custom_made_page3)
	LinearLayout idNavCustomMadePage3;
	// 4、改色
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView4)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView4;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView4_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView4Ll;
	// 5、文字 添加文字
	/** 改字色 */
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5_color)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView5Color;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5_ll_color)
	LinearLayout idNavCustomMadeHorizontalScrollView5LlColor;
	/** 手机相片 */
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView5;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView5Ll;
	@Bind(R.id.id_nav_custom_made_page5)
	LinearLayout idNavCustomMadePage5;
	@Bind(R.id.id_nav_custom_made_page5_imageview)
	ImageView idNavCustomMadePage5Imageview;
	@Bind(R.id.id_nav_custom_made_page4)
	LinearLayout idNavCustomMadePage4;
	@Bind(R.id.id_nav_custom_made_page2)
	LinearLayout idNavCustomMadePage2;
	@Bind(R.id.id_print_quality)
	LinearLayout idPrintQuality;
	/**
	 * Set in init and used to inflate every strip item and text bitmap, so init must run before
	 * any item is built.
	 */
	public LayoutInflater inflater;
	// 存储素材库最大的图片地址
	private Map<String, String> pathMaxMap = new HashMap<String, String>();
	/**
	 * Same keys as pathMaxMap but pointing into the "min" subfolder; showAddDataToLayout and the
	 * material strip read thumbnails through it.
	 */
	private Map<String, String> pathMinMap = new HashMap<String, String>();
	/**
	 * Assigned only in init; onCreate reads it right after init to size windowWidth and
	 * windowHeight.
	 */
	public Display display;
	/**
	 * Bounds handed to each new CustomBitmap. The height is 9/13 of the screen height, so a 1920
	 * px tall screen gives 1920 * 9 / 13 = 1329 with integer division.
	 */
	int windowWidth;
	int windowHeight;
	/**
	 * Helper that builds strips, dialogs and tab states; it gets this activity, the inflater and
	 * the font map, and calls back into the public methods below.
	 */
	public CustomFunction activityFunction;
	/**
	 * Counter increased each time a photo, material or text layer is added and stamped on that
	 * layer's bean with setTemp.
	 */
	public int temp = 0;
	/**
	 * One bean per drawn layer, oldest first. Position i is also the index removed from
	 * topView.getViews() on delete, and strip child size - 1 - i shows it, so the two lists must
	 * change together.
	 */
	public LinkedList<CustomMadeAdapterBaseBean> linkTitles = new LinkedList<CustomMadeAdapterBaseBean>();
	/**
	 * Display names for the text fonts; each is a key in initTitleFaceMap and the list is passed
	 * to the text menu and the text edit dialog.
	 */
	private String[] textStrs = { "力黑体", "Abel", "Akbar", "Amatic", "Bangers",
			"Billy", "ChangaOne", "Cinzel", "Close", "Fabu", "Fredoka One",
			"Lobster 1.4", "Megrim", "Dots", "Snickles", "SUNN",
			"Uglyhandwriting", "Wire One" };
	/**
	 * Vertical drag tracking for strip items: startY on ACTION_DOWN, moveY on ACTION_MOVE, and
	 * moveLong as their difference, positive when the finger moves up.
	 */
	private float startY = 0;
	private float moveY = 0;
	private float moveLong = 0;
	/**
	 * Set once a drag rises more than 7 px and cleared when it returns to or below the start;
	 * while set, ACTION_UP does not open the text dialog.
	 */
	private boolean isDelete = false;
	/**
	 * True while the text color strip is open for a text layer; setClickPoint,
	 * changeTextViewColor, addEditText2 and deletion switch it.
	 */
	boolean openColorScrollView = false;
	/**
	 * Strip position of the previous touch; compared with the new one to set isClickSame, and
	 * reset to -1 after a delete.
	 */
	int index = -1;
	/**
	 * Set when an already selected text item is touched again with its color strip open; ACTION_UP
	 * then opens the edit dialog.
	 */
	public boolean isOpenPupWindow = false;
	boolean isClickSame = false;
	/**
	 * linkTitles position that deleteItemByClickPostion removes; -1 turns deletion off. After each
	 * delete it becomes the last strip child index, which is the newest layer, or -1 when no layer
	 * is left.
	 */
	public int clickDeleteIndex = -1;

	/**
	 * Read from the Intent in onCreate. productid goes into category and save requests, and
	 * photoContentId into template photo and save requests.
	 */
	public String productid;
	public String phoneCUrl;
	public String photoContentId;
	public ErrorMessageDialog myDialog;// 上传相册保存，设计，ok提示
	private ProgressDialog progressDialog;
	public boolean isClickBrowse = true;// 控制上传照片,用于确定是否弹框
	/**
	 * Created by SaveWorksPhoto; ok() and err() close it only when a save has created it.
	 */
	public PopupWindow mProgressBarPopupWindow;
	public RateTextCircularProgressBar mProgressBar;
	public TextView tv_textview;
	private PopupWindow popupWindow;
	private Uri imageUri;// 相机拍照照片路径保存
	/**
	 * photoFile is created on the first camera use and reused afterwards, so each capture writes
	 * the same file.
	 */
	private String photoFileName;
	private File photoFile;

	/**
	 * The DrawingView is made before setContentView and added to the drawing container only after
	 * binding, because the container field is empty until ButterKnife.bind runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topView = new DrawingView(this, "CustomGalleryActivity");
		setContentView(R.layout.custom_gallery_page);
		ButterKnife.bind(this);
		progressDialog = ProgressDialog.createDialog(this);
		title.setText("设计");
		ivRightText.setVisibility(View.VISIBLE);
		ivRightText.setText("保存");
		idCustomMadeMiddenRelativeLayout.addView(topView);
		init();
		initDialog();
		// display is assigned inside init, so these reads must stay after init().
		windowWidth = display.getWidth();
		windowHeight = display.getHeight() * 9 / 13;
		Intent intent = getIntent();
		if (intent != null) {
			productid = intent.getStringExtra("productid");
			phoneCUrl = intent.getStringExtra("PhoneCUrl");
			photoContentId = intent.getStringExtra("photoContentId");

			// The background arrives asynchronously; until onLoadingComplete runs the three layers
			// keep their layout sizes. Load failure or cancel changes nothing.
			ImageLoader.getInstance().loadImage(phoneCUrl,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {

						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {

						}

						@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap bm) {
							int height = bm.getHeight();
							int width = bm.getWidth();
							int phoneW = getWindowManager().getDefaultDisplay()
									.getWidth();
							// Keeps the background's aspect ratio at full screen width; a 600 ×
							// 900 image on a 1080 px screen gives a height of 1620. All three
							// layers get the same centered size, so the drawing area fills the
							// page layer that holds it, and the picture layer lies behind.
							int phoneH = height * phoneW / width;
							// The width is 150 px less than the screen while the height comes from
							// the full width, so a 600 × 900 picture on a 1080 px screen gives
							// layers 930 wide and 1620 tall.
							RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
									phoneW - 150, phoneH);
							RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
									phoneW - 150, phoneH);
							RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
									phoneW - 150, phoneH);
							layoutParams1
									.addRule(RelativeLayout.CENTER_IN_PARENT);
							layoutParams2
									.addRule(RelativeLayout.CENTER_IN_PARENT);
							layoutParams3
									.addRule(RelativeLayout.CENTER_IN_PARENT);

							idCustomMadeMiddenRelativeLayout
									.setLayoutParams(layoutParams1);
							idCustomMadePhoneBgColor
									.setLayoutParams(layoutParams2);
							idCustomMadeMiddenRelativeLayoutButtom
									.setLayoutParams(layoutParams3);

							// One drawable is set on both the picture layer and the page layer, so
							// both show the same image under the drawing container.
							BitmapDrawable drawable = new BitmapDrawable(bm);
							idCustomMadePhoneBgColor
									.setBackground(drawable);
							idCustomMadeMiddenRelativeLayoutButtom
									.setBackground(drawable);
						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {

						}
					});
		}
	}

	/**
	 * The dialog's first listener only closes it; hasContinueBrowse swaps in a listener that opens
	 * the login screen.
	 */
	private void initDialog() {
		myDialog = new ErrorMessageDialog(this);
		myDialog.setOnclickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		progressDialog = ProgressDialog.createDialog(this);
	}

	/**
	 * 初始化函数
	 */
	public void init() {
		display = getWindowManager().getDefaultDisplay();
		inflater = LayoutInflater.from(CustomGalleryActivity.this);
		activityFunction = new CustomFunction(this, inflater,
				"CustomGalleryActivity", initTitleFaceMap());
		// 给各个控件定义点击事件
		setOnClickListener();
		// onClick uses tab keys 1 to 5 (picture, template, creative, color, text); 0 is not one of
		// them and is the start state.
		closeAllColor(0);
		closeAllLinearLayout(0);
	}

	/**
	 * Maps each name in textStrs to a font file under the app's assets, index for index; a name
	 * added to textStrs needs a matching entry here.
	 */
	private Map<String, String> initTitleFaceMap() {
		Map<String, String> titleFace = new HashMap<>();
		titleFace.put(textStrs[0], "fonts/MFLiHei_Noncommercial-Regular.otf");
		titleFace.put(textStrs[1], "fonts/Abel_Regular.ttf");
		titleFace.put(textStrs[2], "fonts/akbar.ttf");
		titleFace.put(textStrs[3], "fonts/Amatic-Bold.ttf");
		titleFace.put(textStrs[4], "fonts/Bangers.ttf");
		titleFace.put(textStrs[5], "fonts/billy.ttf");
		titleFace.put(textStrs[6], "fonts/ChangaOne.ttf");
		titleFace.put(textStrs[7], "fonts/Cinzel_Regular.otf");
		titleFace.put(textStrs[8], "fonts/Close.otf");
		titleFace.put(textStrs[9], "fonts/Fabu_Regular.ttf");
		titleFace.put(textStrs[10], "fonts/FredokaOne.ttf");
		titleFace.put(textStrs[11], "fonts/Lobster.otf");
		titleFace.put(textStrs[12], "fonts/Megrim.ttf");
		titleFace.put(textStrs[13], "fonts/RalewayDots.ttf");
		titleFace.put(textStrs[14], "fonts/Snickles.ttf");
		titleFace.put(textStrs[15], "fonts/SUNN.otf");
		titleFace.put(textStrs[16], "fonts/uglyhandwriting.ttf");
		titleFace.put(textStrs[17], "fonts/WireOne.ttf");
		return titleFace;
	}

	/**
	 * 关闭所有选项卡的键值
	 * 
	 * @param temp
	 *            保持不变的键值
	 */
	public void closeAllColor(int temp) {
		// Passes the key and all five tab labels to CustomFunction, which changes their look so
		// that the tab for temp is marked.
		activityFunction.closeAllColor(temp, idNavCustomMadePicture,
				idNavCustomMadeTemplate, idNavCustomMadeCreative,
				idNavCustomMadeChangeColor, idNavCustomMadeWriteText);
	}

	/**
	 * 关闭所有小领域选项
	 * 
	 * @param temp
	 *            保持不变的键值
	 */
	public void closeAllLinearLayout(int temp) {
		// Same pattern for the five content pages; onClick passes the key of the tab being opened.
		activityFunction.closeAllLinearLayout(temp, idNavCustomMadePage1,
				idNavCustomMadePage2, idNavCustomMadePage3, idNavCustomMadePage4,
				idNavCustomMadePage5);
	}

	/**
	 * 给各个控件定义点击事件
	 */
	public void setOnClickListener() {
		// Each of these views routes into this activity's onClick, which switches on the view id.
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
	 * 初始化模板栏目参数数据
	 */
	public void initTemplateData() {
		// Key 1 sends the reply to ok() case 1. The request value is the bare product id, with a
		// 10 second timeout.
		progressDialog.show();
		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		requestParams.put("request", productid);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(1);
		FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx",
				"SGetPhotoTemplateCateList", requestParams, config, this);
	}

	/**
	 * Category lists (materialOneDatas, templateOneDatas) are only appended to here, so a
	 * non-empty list means categories were already fetched and onClick rebuilds the strip from it.
	 * materialDatas and templateDatas hold the items of one category and are cleared on each
	 * reply.
	 */
	private List<RecyclearViewBean> materialDatas = new ArrayList<RecyclearViewBean>();
	private List<RecyclearViewBean> templateDatas = new ArrayList<RecyclearViewBean>();
	private List<RecyclearViewBean> materialOneDatas = new ArrayList<RecyclearViewBean>();
	private List<RecyclearViewBean> templateOneDatas = new ArrayList<RecyclearViewBean>();

	/**
	 * Key 0 sends the reply to ok() case 0. The request is CustomBaseBean("3", productid)
	 * serialized to JSON.
	 */
	private void initMaterialData() {
		Gson gson = new Gson();
		CustomBaseBean baseBean = new CustomBaseBean("3", productid);
		String requestJson = gson.toJson(baseBean);
		progressDialog.show();
		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		requestParams.put("request", requestJson);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx",
				"SGetMaterialCateList", requestParams, config, this);
	}

	/**
	 * Key 4 sends the reply to ok() case 4. Callers pass JSON of an AlbumDesignTemplateBean
	 * holding photoContentId and the template category id.
	 */
	public void updateTemplateData(String tempId) {
		progressDialog.show();
		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		requestParams.put("request", tempId);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(4);
		FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx",
				"SGetTemplatePhoto", requestParams, config, this);
	}

	/**
	 * Key 3 sends the reply to ok() case 3. The request is the bare material category id.
	 */
	public void updateMatrialData(String tempId) {
		progressDialog.show();
		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		requestParams.put("request", tempId);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(3);
		FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx",
				"SGetMaterialList_New", requestParams, config, this);
	}

	public final static int MSG = 0;

	public ProgressBar pbProgressBar;
	public int progress = 0;
	public TextView tvProNumber;
	public boolean isSavaSuccess = false;// 判断上传客户相册成功／失败
	public String oneClickIndex;// 模板id
	public String twoClickIndex;// 创意id

	/**
	 * Opens a full-screen progress popup under the header, starts the MSG2 timer after 100 ms and
	 * then posts the save with key 2. The bar moves on its own timer; the reply only sets
	 * isSavaSuccess, which changes how the timer advances.
	 */
	public void SaveWorksPhoto(String tempId) {
		// 上传定制相册
		View contentView = getLayoutInflater().inflate(
				R.layout.custom_gallery_progress, null);
		tvProNumber = (TextView) contentView.findViewById(R.id.tv_proNumber);
		pbProgressBar = (ProgressBar) contentView
				.findViewById(R.id.pb_progressbar);
		pbProgressBar.setMax(100);

		mProgressBarPopupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mProgressBarPopupWindow.showAsDropDown(idHead);
		mHandler.sendEmptyMessageDelayed(MSG2, 100);

		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		requestParams.put("request", tempId);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(2);
		FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "SaveWorksPhoto",
				requestParams, config, this);
	}

	/**
	 * Message code for the waiting phase of the save progress; code 1 is the final count up to
	 * 100.
	 */
	private final static int MSG2 = 2;
	/**
	 * Drives the save progress bar. MSG2 before success: +1 every 100 ms up to 51, then +1 every
	 * 500 ms up to 91, then it keeps rescheduling without moving. MSG2 after success: random steps
	 * until 90, then message 1 takes over.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Counts up by one every 100 ms. For example from 92 it shows 93 … 99, and the step
			// that reaches 100 falls through to the closing code.
			case 1:
				progress++;
				if (progress < 100) {
					pbProgressBar.setProgress(progress);
					tvProNumber.setText(progress + "%");
					mHandler.sendEmptyMessageDelayed(1, 100);
					break;
				}
				// At 100 the bar shows 100%, waits half a second, closes the popup, re-arms
				// isClickBrowse and finishes the activity.
				pbProgressBar.setProgress(progress);
				tvProNumber.setText(progress + "%");
				try {
					Thread.sleep(500);
					mProgressBarPopupWindow.dismiss();
					isClickBrowse = true;
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;
			// Both branches reschedule themselves, so the timer stops only through message 1 or
			// the removeMessages calls in ok() and err().
			case MSG2:
				if (isSavaSuccess) {
					if (progress < 90) {
						// nextInt(10) gives 0 to 9, so a tick can add nothing. From 85 a draw of 7
						// gives 92, and the next tick hands over to message 1.
						int nextInt = new Random().nextInt(10);
						progress += nextInt;
						pbProgressBar.setProgress(progress);
						tvProNumber.setText(progress + "%");
						mHandler.sendEmptyMessageDelayed(MSG2, 100);
					} else if (progress >= 90) {
						mHandler.sendEmptyMessage(1);
					}
				} else {
					// Without success the bar creeps: 50 ticks at 100 ms reach 51, then 40 ticks
					// at 500 ms reach 91, about 25 seconds in all.
					if (progress <= 50) {
						progress++;
						pbProgressBar.setProgress(progress);
						tvProNumber.setText(progress + "%");
						mHandler.sendEmptyMessageDelayed(MSG2, 100);
					} else if (progress > 50 && progress <= 90) {
						progress++;
						pbProgressBar.setProgress(progress);
						tvProNumber.setText(progress + "%");
						mHandler.sendEmptyMessageDelayed(MSG2, 500);
					} else if (progress > 90) {
						mHandler.sendEmptyMessageDelayed(MSG2, 100);
					}
				}

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Called by the HTTP library for each successful reply; entry.getKey() is the key set on the
	 * request's InternetConfig. The loading dialog is closed for every key.
	 */
	@InjectHttpOk
	public void ok(ResponseEntity entry) {
		progressDialog.dismiss();
		String contentAsString = entry.getContentAsString();
		switch (entry.getKey()) {
		// Material categories: each item becomes a 140 px thumbnail in the shared bottom strip
		// tagged clickOne 3, and its bean keeps TemplatePhotoUrl as photourl.
		case 0:
			try {
				JSONObject object = new JSONObject(contentAsString);
				JSONArray jsonArrayItemList = object.getJSONArray("itemlist");
				// Template and material categories share this strip, so it is cleared before the
				// new thumbnails go in.
				idButtomLinearLayout.removeAllViews();
				int length = jsonArrayItemList.length();
				for (int i = 0; i < length; i++) {
					RecyclearViewBean bean;

					String photourl = jsonArrayItemList.optJSONObject(i)
							.optString("photourl");
					String name = jsonArrayItemList.optJSONObject(i).optString(
							"name");
					String templatecateid = jsonArrayItemList.optJSONObject(i)
							.optString("templatecateid");
					String templatePhotoUrl = jsonArrayItemList.optJSONObject(i)
							.optString("TemplatePhotoUrl");
					bean = new RecyclearViewBean();
					bean.photourl = templatePhotoUrl;
					bean.name = name;
					bean.templatecateid = templatecateid;
					// Records local full-size and thumbnail paths for the item's photourl in
					// pathMaxMap and pathMinMap.
					addPathToMap(photourl);
					String ss = pathMaxMap.get(photourl);
					addToMenuLayout(templatePhotoUrl, templatecateid, 3);
					materialOneDatas.add(bean);
				}
				// The first category is selected and its materials are requested right away. An
				// empty itemlist leaves nothing to select.
				if (materialOneDatas.isEmpty()) {
					break;
				}
				twoClickIndex = materialOneDatas.get(0).templatecateid;
				// Child 0 is the first thumbnail because the strip was cleared above; it gets the
				// same gray mark that MenuClickListener gives a tapped thumbnail.
				ImageView imageView = (ImageView) idButtomLinearLayout
						.getChildAt(0);
				imageView.setBackgroundColor(getResources().getColor(
						R.color.color_custom_gray));
				RecyclearViewBean tag = (RecyclearViewBean) imageView.getTag();
				updateMatrialData(tag.templatecateid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Template categories: same parsing as case 0, but the thumbnails are tagged clickOne 2
		// and no local paths are recorded.
		case 1:
			try {
				JSONObject object = new JSONObject(contentAsString);
				JSONArray jsonArrayItemList = object.getJSONArray("itemlist");

				int length = jsonArrayItemList.length();
				idButtomLinearLayout.removeAllViews();
				for (int i = 0; i < length; i++) {
					RecyclearViewBean bean;

					String photourl = jsonArrayItemList.optJSONObject(i)
							.optString("photourl");
					String name = jsonArrayItemList.optJSONObject(i).optString(
							"name");
					String templatecateid = jsonArrayItemList.optJSONObject(i)
							.optString("templatecateid");
					String templatePhotoUrl = jsonArrayItemList.optJSONObject(i)
							.optString("TemplatePhotoUrl");
					bean = new RecyclearViewBean();
					bean.photourl = templatePhotoUrl;
					bean.name = name;
					bean.templatecateid = templatecateid;
					addToMenuLayout(bean.photourl, templatecateid, 2);
					templateOneDatas.add(bean);
				}
				// The first template category is selected. Its photos are requested with a JSON
				// body carrying photoContentId and that category id. An empty itemlist leaves
				// nothing to select.
				if (templateOneDatas.isEmpty()) {
					break;
				}
				oneClickIndex = templateOneDatas.get(0).templatecateid;
				ImageView imageView = (ImageView) idButtomLinearLayout
						.getChildAt(0);
				imageView.setBackgroundColor(getResources().getColor(
						R.color.color_custom_gray));
				RecyclearViewBean tag = (RecyclearViewBean) imageView.getTag();
				AlbumDesignTemplateBean albumDesignTemplateBean = new AlbumDesignTemplateBean();
				albumDesignTemplateBean.PhotoContentId = photoContentId;
				albumDesignTemplateBean.TemplateId = tag.templatecateid;
				Gson gson = new Gson();
				String json = gson.toJson(albumDesignTemplateBean);
				updateTemplateData(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// MessageCode "1" is success. The flag only changes how mHandler advances; the activity
		// closes when the bar reaches 100.
		case 2:
			try {
				JSONObject jsonObject = new JSONObject(contentAsString);
				String messageCode = jsonObject.optString("MessageCode");
				if ("1".equals(messageCode)) {
					isSavaSuccess = true;
				} else {
					Toast.makeText(CustomGalleryActivity.this,
							"上传相册设计失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Any other reply closes the progress popup and re-arms the save, as err() does.
			if (!isSavaSuccess && mProgressBarPopupWindow != null) {
				mProgressBarPopupWindow.dismiss();
				mHandler.removeMessages(1);
				mHandler.removeMessages(MSG2);
				progress = 0;
				isClickBrowse = true;
			}
			break;
		// Materials of the chosen category: each photourl gets local paths, and CustomFunction
		// then fills the creative strip from materialDatas using the thumbnail paths in
		// pathMinMap.
		case 3:
			try {
				materialDatas.clear();
				JSONObject object = new JSONObject(contentAsString);
				JSONArray jsonArray = object.getJSONArray("listphotourl");
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject rec = jsonArray.optJSONObject(i);
					RecyclearViewBean bean = new RecyclearViewBean();
					String photourl = rec.optString("photourl");
					addPathToMap(photourl);
					bean.photourl = photourl;
					bean.clickOne = 3;
					materialDatas.add(bean);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The strip is cleared and rebuilt even when parsing stopped early, so it shows only
			// the items parsed before the error.
			idNavCustomMadeHorizontalScrollView3Ll.removeAllViews();
			activityFunction.addDataToHorizontalScrollViewLinearLayoutView3(
					pathMinMap, getResources(), materialDatas,
					idNavCustomMadeHorizontalScrollView3Ll, 3,
					idNavCustomMadePage3);
			break;
		// Photos of a template category: TemplateUrl is the thumbnail shown in the strip, and
		// photourl is the full picture loaded when the thumbnail is tapped.
		case 4:
			try {
				templateDatas.clear();
				JSONObject object = new JSONObject(contentAsString);
				JSONArray jsonArray = object.getJSONArray("listphotourl");
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject rec = jsonArray.optJSONObject(i);
					RecyclearViewBean bean = new RecyclearViewBean();
					String photourl = rec.optString("photourl");
					String templateUrl = rec.optString("TemplateUrl");
					bean.photourl = photourl;
					bean.templateUrl = templateUrl;
					bean.clickOne = 3;
					templateDatas.add(bean);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The template strip is rebuilt on every reply, so it shows the last tapped category.
			idNavCustomMadeHorizontalScrollView2Ll.removeAllViews();
			addDataToHorizontalScrollViewLinearLayoutView2(templateDatas,
					idNavCustomMadeHorizontalScrollView2Ll, 2,
					idNavCustomMadePage2);
			break;
		}
	}

	/**
	 * Called for failed requests of any key. Save state (popup, timers, progress, success flag) is
	 * reset only when a save popup exists, while isClickBrowse and the loading dialog are reset
	 * every time.
	 */
	@InjectHttpErr
	public void err(ResponseEntity entry) {
		if (mProgressBarPopupWindow != null) {
			mProgressBarPopupWindow.dismiss();
			mHandler.removeMessages(1);
			mHandler.removeMessages(MSG2);
			progress = 0;
			isSavaSuccess = false;
		}
		isClickBrowse = true;
		progressDialog.dismiss();
		ToastUtils.show(this, "网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
	}

	/**
	 * Turns a URL into local paths from the part after its last slash: a URL ending in
	 * /img/pic.jpg maps to /sdcard/myFolder/pic.jpg and /sdcard/myFolder/min/pic.jpg. A null or
	 * empty URL gives an empty file name, and two URLs with the same file name share one local
	 * path.
	 */
	public void addPathToMap(String url) {
		String substring = "";
		if (url != null) {
			if (url.length() > 0) {
				substring = url.substring(url.lastIndexOf("/") + 1);
			}
		}
		pathMaxMap.put(url, "/sdcard/myFolder/" + substring);
		pathMinMap.put(url, "/sdcard/myFolder/min/" + substring);
	}

	/**
	 * 
	 * 添加数据到模版库
	 * 
	 */
	private void addDataToHorizontalScrollViewLinearLayoutView2(
			List<RecyclearViewBean> arrays,
			LinearLayout idNavCustomMadeHorizontalScrollView2Ll, int i,
			final LinearLayout idNavCustomMadePage2) {
		// One strip item per template photo. Each tap loads that photo as the new page background,
		// resized the same way as in onCreate.
		for (int j = 0; j < arrays.size(); j++) {
			View itemView = inflater.inflate(
					R.layout.recyclear_view_adapter_item, null);
			ImageView idRecyclearViewAdapterItemImageview = (ImageView) itemView
					.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
			final RecyclearViewBean bean = arrays.get(j);
			// The strip shows the small TemplateUrl image; the full photourl is fetched only when
			// the item is tapped.
			ImageLoader.getInstance().displayImage(bean.templateUrl,
					idRecyclearViewAdapterItemImageview,
					App.getInstance().getOptions());

			idNavCustomMadeHorizontalScrollView2Ll.addView(itemView);

			itemView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ImageLoader.getInstance().loadImage(bean.photourl,
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String arg0,
										View arg1) {

								}

								@Override
								public void onLoadingFailed(String arg0,
										View arg1, FailReason arg2) {

								}

								@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
								@Override
								public void onLoadingComplete(String arg0,
										View arg1, Bitmap bm) {
									// Same sizing as the first background: height from the aspect
									// ratio at full screen width, width 150 px less than the
									// screen.
									int height = bm.getHeight();
									int width = bm.getWidth();
									int phoneW = getWindowManager()
											.getDefaultDisplay().getWidth();
									int phoneH = height * phoneW / width;
									RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
											phoneW - 150, phoneH);
									RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
											phoneW - 150, phoneH);
									RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
											phoneW - 150, phoneH);
									layoutParams1
											.addRule(RelativeLayout.CENTER_IN_PARENT);
									layoutParams2
											.addRule(RelativeLayout.CENTER_IN_PARENT);
									layoutParams3
											.addRule(RelativeLayout.CENTER_IN_PARENT);

									idCustomMadeMiddenRelativeLayout
											.setLayoutParams(layoutParams1);
									idCustomMadePhoneBgColor
											.setLayoutParams(layoutParams2);
									idCustomMadeMiddenRelativeLayoutButtom
											.setLayoutParams(layoutParams3);

									BitmapDrawable drawable = new BitmapDrawable(
											bm);
									idCustomMadePhoneBgColor
											.setBackground(drawable);
									idCustomMadeMiddenRelativeLayoutButtom
											.setBackground(drawable);
									// After the new background is set, the template page closes,
									// the tab bar comes back and the layer strip is shown again.
									idNavCustomMadePage2
											.setVisibility(View.GONE);

									buttomMenuTogger(false);
									showScollerView5(0, 0);
								}

								@Override
								public void onLoadingCancelled(String arg0,
										View arg1) {

								}
							});
				}
			});
		}
	}

	/**
	 * Runs on ACTION_DOWN of a layer strip item with the item's position tag. It marks the item,
	 * selects its bitmap in the DrawingView, and shows the photo's star rating (type 5) or hides
	 * the rating row.
	 */
	public void setClickPoint(CustomMadeAdapterBaseBean bean, View view,
			int postion) {
		activityFunction.setViewGetFocus(view, idNavCustomMadeHorizontalScrollView5Ll);

		// 给当前的画用控制区
		CustomBitmap moveBitmap = bean.getMoveBitmap();
		if (moveBitmap != null) {
			topView.getFocus(moveBitmap);
			view.getTag();
			if (bean.type == 5) {
				//点击照片
				openXingNumber(topView._curCustomBitmap.xingBean.showXing);
			} else {
				//点击非照片
				idPrintQuality.setVisibility(View.GONE);
			}
		}
		// Text layers (type 1) use a two-touch cycle. The first touch opens the color strip. A
		// second touch on the same item while the strip is open clears openColorScrollView and
		// sets isOpenPupWindow, so ACTION_UP opens the edit dialog. Touching another text item
		// while the strip is open matches no branch and leaves the state as it is.
		if (index == postion) {
			isClickSame = true;
		} else {
			isClickSame = false;
		}
		index = postion;
		// A non-text layer always closes the text color strip and clears both flags.
		if (bean.getType() != 1) {
			activityFunction.showTextViewColorScrollView(datats,
					idNavCustomMadeHorizontalScrollView5LlColor,
					idNavCustomMadeHorizontalScrollView5Color, false, "", bean);
			openColorScrollView = false;
			isOpenPupWindow = false;
		} else if (bean.getType() == 1 && openColorScrollView && isClickSame) {
			openColorScrollView = false;
			isOpenPupWindow = true;
		} else if (bean.getType() == 1 && !openColorScrollView) {
			idNavCustomMadeHorizontalScrollView5Color
					.setVisibility(View.VISIBLE);
			String titles = bean.getTextTitle();
			activityFunction.showTextViewColorScrollView(datats,
					idNavCustomMadeHorizontalScrollView5LlColor,
					idNavCustomMadeHorizontalScrollView5Color, true, titles,
					bean);
			openColorScrollView = true;
		}
	}

	/**
	 * Adds a photo as a type 5 layer; the CustomBitmap built with true and the rating marks it as
	 * a photo, which the save check later reads through isShowPictureXing. It is appended to both
	 * the DrawingView and linkTitles so their indexes stay in step.
	 */
	private void addPhonePictureToLayout(Bitmap bm, XingBean bean) {
		CustomMadeAdapterBaseBean bean2 = new CustomMadeAdapterBaseBean();
		bean2.setType(5);
		temp++;
		bean2.setTemp(temp);
		bean2.setBitmap(bm);
		bean2.showXingNumber=bean.showXing;

		CustomBitmap customBitmap1 = new CustomBitmap(bm, windowWidth,
				windowHeight,true,bean);
		topView.addBitmap(customBitmap1);
		topView.getFocus(customBitmap1);
		bean2.setMoveBitmap(customBitmap1);
		linkTitles.addLast(bean2);
	}

	/**
	 * Color palette built the first time the color tab is opened. The same list is passed to every
	 * text color strip call.
	 */
	private List<RecyclearViewBean> datats;

	/**
	 * 裁剪图片方法实现
	 */
	private void cutPhoto(Uri uri, int type) {

		// Asks the system crop screen for a square 1080 × 1080 crop written back to the same uri.
		// The result comes back as PIC_EDIT_REQUEST_DATA, which decodes imageUri, so imageUri must
		// still point at that file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", 1080);
		intent.putExtra("outputY", 1080);

		intent.putExtra("output", uri);
		// For camera shots a media scan broadcast goes first so the new file is known to the media
		// store; gallery picks also ask for JPEG output without face detection.
		if (type == SELECT_FROM_CAMERA) {
			Intent intentBc = new Intent(
					"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			intentBc.setData(uri);
			this.sendBroadcast(intentBc);
			startActivityForResult(intent, PIC_EDIT_REQUEST_DATA);
		} else {
			intent.putExtra("outputFormat", "JPEG");
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("return-data", false);
			startActivityForResult(intent, PIC_EDIT_REQUEST_DATA);
		}
	}

	/**
	 * 手机相册第五个页面
	 */
	public void showScollerView5(int temp, int temp1) {
		if (temp == 0 || temp1 == 4) {
			closeAllLinearLayout(5);
			int childCount = idNavCustomMadeHorizontalScrollView5Ll
					.getChildCount();
			if (childCount == 0) {
				idNavCustomMadePage5.setVisibility(View.GONE);
				idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.GONE);
			} else {
				idNavCustomMadeHorizontalScrollView5Ll
						.setVisibility(View.VISIBLE);
			}
		}
		if (temp == 1
				&& (temp1 == 21 || temp1 == 3 || temp1 == 51 || temp1 == 61)) {
			// Only a photo (61) shows the star row; judgePictureClarity has already set its stars.
			if (temp1==61) {
				idPrintQuality.setVisibility(View.VISIBLE);
			}else {
				idPrintQuality.setVisibility(View.GONE);
			}
			
			// 添加数据到payout 中的时候
			showAddDataToLayout();
			closeAllLinearLayout(5);
			idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 手机相册第五个页面内的选项卡加载数据到 细分命令区
	 */
	public void showAddDataToLayout() {
		idNavCustomMadeHorizontalScrollView5.setVisibility(View.VISIBLE);
		final CustomMadeAdapterBaseBean bean = linkTitles.getLast();
		View viewItem = inflater.inflate(
				R.layout.recyclear_view_page5_adapter_item, null);
		LinearLayout idRecyclearViewAdapterItemLinearLayout = (LinearLayout) viewItem
				.findViewById(R.id.id_recyclear_view_adapter_item_linearLayout);
		ImageView idRecyclearViewAdapterItemImageview = (ImageView) viewItem
				.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
		TextView idRecyclearViewAdapterItemTextview = (TextView) viewItem
				.findViewById(R.id.id_recyclear_view_adapter_item_textview);
		LinearLayout idRecyclearViewAdapterItemImageview_LinearLayout = (LinearLayout) viewItem
				.findViewById(R.id.id_recyclear_view_adapter_item_imageview_LinearLayout);
		LinearLayout idRecyclearViewAdapterItemTextview_LinearLayout = (LinearLayout) viewItem
				.findViewById(R.id.id_recyclear_view_adapter_item_textview_LinearLayout);
		// For materials the pathMinMap lookup gives the local thumbnail path of the bean's
		// photourl; CustomFunction decides which of the item's image or text parts to show.
		activityFunction.showAndHideView(pathMinMap.get(bean.getPhotourl()),
				bean, idRecyclearViewAdapterItemLinearLayout,
				idRecyclearViewAdapterItemImageview,
				idRecyclearViewAdapterItemTextview,
				idRecyclearViewAdapterItemImageview_LinearLayout,
				idRecyclearViewAdapterItemTextview_LinearLayout);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// New items go in at index 0, so the newest layer is leftmost and child k belongs to
		// linkTitles position size - 1 - k.
		idNavCustomMadeHorizontalScrollView5Ll.addView(viewItem, 0,
				layoutParams);
		// Retags every child with its linkTitles position. With 3 layers, child 0 gets tag 2,
		// child 1 tag 1 and child 2 tag 0.
		for (int i = 0; i < linkTitles.size(); i++) {
			idNavCustomMadeHorizontalScrollView5Ll.getChildAt(
					linkTitles.size() - i - 1).setTag(i);
		}
		// 给当前的画用控制区
		activityFunction.setViewGetFocus(viewItem, idNavCustomMadeHorizontalScrollView5Ll);

		// Returning true consumes every event so ACTION_MOVE and ACTION_UP reach this listener.
		// The position is read from the tag at touch time, so retagging after deletes keeps it
		// current.
		viewItem.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setClickPoint(bean, arg0, (Integer) arg0.getTag());
					startY = arg1.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					moveY = arg1.getY();
					// With startY 100 and moveY 90, moveLong is 10, which is more than 7 and sets
					// isDelete. Values from 0 to 7 keep the previous state.
					moveLong = startY - moveY;
					if (moveLong <= 0) {
						isDelete = false;
					}
					if (moveLong > 7) {
						isDelete = true;
					}
					break;
				case MotionEvent.ACTION_UP:
					// The edit dialog opens only after the second-touch cycle in setClickPoint:
					// isOpenPupWindow set, strip closed, a text layer, and no upward drag.
					if (isOpenPupWindow && !isDelete
							&& bean.getType() == 1
							&& !openColorScrollView) {
						activityFunction.showTextViewColorScrollView(datats,
								idNavCustomMadeHorizontalScrollView5LlColor,
								idNavCustomMadeHorizontalScrollView5Color,
								false, "", bean);
						activityFunction.openTextViewDialog(textStrs,
								bean.getTextTitle(), bean, (Integer) arg0.getTag());
						openColorScrollView = false;
					}
					break;
				}
				return true;
			}
		});

	}

	/**
	 * pop_camera_select.xml
	 */
	@SuppressLint("InflateParams")
	private void showPopupWindow(View v) {
		View contentView = getLayoutInflater().inflate(
				R.layout.pop_camera_select, null);

		TextView tv_photograph = (TextView) contentView
				.findViewById(R.id.tv_photograph);
		TextView tv = (TextView) contentView.findViewById(R.id.tv);
		TextView tv_album_select = (TextView) contentView
				.findViewById(R.id.tv_album_select);
		Button bt_cancel = (Button) contentView.findViewById(R.id.bt_cancel);

		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);

		popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

		PopupWindowOnClick pwClick = new PopupWindowOnClick();

		tv_photograph.setOnClickListener(pwClick);
		tv_album_select.setOnClickListener(pwClick);
		tv.setOnClickListener(pwClick);
		bt_cancel.setOnClickListener(pwClick);

	}

	class PopupWindowOnClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Cancel and the extra text view both just close the chooser.
			case R.id.bt_cancel:
				popupWindow.dismiss();
				break;
			case R.id.tv:
				popupWindow.dismiss();
				break;
			case R.id.tv_photograph:
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					ToastUtils.show(CustomGalleryActivity.this,
							"请检查SD卡是否可用");
				}
				// 拍照
				Intent captureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes into photoFile, and imageUri keeps its uri because the camera
				// result may carry no data; onActivityResult reads imageUri instead.
				photoFileName = "GaoHuaEditPicture.jpg";
				File path = new File(Environment.getExternalStorageDirectory()
						+ "/DCIM/Camera");
				if (!path.exists()) {
					path.mkdirs();
				}
				if (null == photoFile) {
					photoFile = new File(path, photoFileName);
				}
				imageUri = Uri.fromFile(photoFile);

				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));

				startActivityForResult(captureIntent, SELECT_FROM_CAMERA);
				popupWindow.dismiss();
				break;
			case R.id.tv_album_select:
				// 相册选择照片
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, SELECT_FROM_PHOTO);

				popupWindow.dismiss();
				break;

			default:
				break;
			}

		}
	}

	/**
	 * Switches between the tab bar (false) and the bottom category strip (true); one of them is
	 * visible and the other gone.
	 */
	public void buttomMenuTogger(boolean temp) {
		if (temp) {
			idCustomMadeButtonHeight.setVisibility(View.GONE);
			idButtomHorizontalScrollView.setVisibility(View.VISIBLE);

		} else {
			idCustomMadeButtonHeight.setVisibility(View.VISIBLE);
			idButtomHorizontalScrollView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one category thumbnail. The tag bean keeps the category id and clickOne (2 template,
	 * 3 material) so MenuClickListener knows which request to send. Thumbnails are 140 px wide
	 * with a 50 px right margin, orange when not selected.
	 */
	private void addToMenuLayout(String path, final String templatecateid,
			int index2) {

		MenuClickListener listener = new MenuClickListener();
		ImageView imageView = new ImageView(this);
		RecyclearViewBean bean = new RecyclearViewBean();
		bean.templatecateid = templatecateid;
		bean.clickOne = index2;
		imageView.setTag(bean);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(140,
				LayoutParams.MATCH_PARENT);
		layoutParams.rightMargin = 50;
		layoutParams.gravity = Gravity.CENTER;

		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundColor(getResources().getColor(
				R.color.color_bg_orange));

		imageView.setOnClickListener(listener);
		ImageLoader.getInstance().displayImage(path, imageView,
				App.getInstance().getOptions());
		idButtomLinearLayout.addView(imageView);
	}

	/**
	 * Every child of the bottom strip is cast to ImageView, which holds as long as only
	 * addToMenuLayout adds to it.
	 */
	public class MenuClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// All thumbnails go back to orange, then the tapped one turns gray, so exactly one is
			// marked.
			int childCount = idButtomLinearLayout.getChildCount();
			for (int i = 0; i < childCount; i++) {
				ImageView imageview = (ImageView) idButtomLinearLayout
						.getChildAt(i);
				imageview.setBackgroundColor(getResources().getColor(
						R.color.color_bg_orange));
			}
			RecyclearViewBean bean = (RecyclearViewBean) v.getTag();
			ImageView iv = (ImageView) v;
			iv.setBackgroundColor(getResources().getColor(
					R.color.color_custom_gray));

			int index = bean.clickOne;
			String templatecateid = bean.templatecateid;
			// Remembers the chosen category so onClick can mark it again when the strip is
			// rebuilt, then requests its photos (template, key 4) or materials (key 3).
			if (index == 2) {
				oneClickIndex = templatecateid;
				AlbumDesignTemplateBean albumDesignTemplateBean = new AlbumDesignTemplateBean();
				albumDesignTemplateBean.PhotoContentId = photoContentId;
				albumDesignTemplateBean.TemplateId = templatecateid;
				updateTemplateData(new Gson().toJson(albumDesignTemplateBean));
			} else if (index == 3) {
				twoClickIndex = templatecateid;
				updateMatrialData(templatecateid);
			}

		}

	}

	/**
	 * 调用View的draw(Canvas c)生成出该控件对应的图片
	 */
	public Bitmap screenshot2(int width, int height,
			RelativeLayout idCustomMadeMiddenRelativeLayout) {
		// 创建对应大小的bitmap
		Bitmap bitmap = Bitmap.createBitmap(width * 6 / 5, height * 6 / 5,
				Bitmap.Config.ARGB_8888);
		// 给bitmap定义画布
		Canvas canvas = new Canvas(bitmap);
		// The bitmap is 1.2 times the view size and the canvas is scaled by 1.2, so the drawn view
		// fills it; the white fill makes transparent areas white. createBitmap then applies the
		// same matrix again, so a 930 × 1620 view gives 1116 × 1944 and then about 1339 × 2333.
		canvas.drawColor(Color.WHITE);
		Matrix matrix = new Matrix();
		matrix.setScale(1.2f, 1.2f);
		canvas.setMatrix(matrix);
		idCustomMadeMiddenRelativeLayout.draw(canvas);

		// 创建新的图片 bitmap开始的x,bitmap开始的y width height
		Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return bitmap1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Leaving asks first; the button set as negative is the one that closes the screen, and
		// the other does nothing.
		case R.id.iv_left:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("创作尚未完成，是否退出?");
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.create().show();
			break;
		// Only layers flagged isShowPictureXing, which addPhonePictureToLayout creates, are
		// checked; any one rated below 5 stars brings up the quality warning before saving.
		case R.id.iv_right_text:
			boolean flag = false;//true表示有照片不足5星
			for (CustomBitmap customBitmap : topView.getViews()) {
				if (customBitmap.isShowPictureXing) {
					
					int showXing = customBitmap.xingBean.showXing;
					if (showXing!=5) {
						flag=true;
					}			
				}
			}
			if (flag) {
				AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
				builder2.setMessage("您使用的照片可能会有失真的问题产生，希望继续前往下一步吗？");
				builder2.setPositiveButton("继续", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						hasContinueBrowse();
					}
				});
				builder2.setNegativeButton("回去修改", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder2.create().show();
			}else {
				hasContinueBrowse();
			}

			break;
		// Closing the template or creative page brings back the tab bar and the layer strip.
		case R.id.id_nav_custom_made_page2_imageview:
			idNavCustomMadePage2.setVisibility(View.GONE);
			buttomMenuTogger(false);
			showScollerView5(0, 0);
			break;
		case R.id.id_nav_custom_made_page3_imageview:
			idNavCustomMadePage3.setVisibility(View.GONE);
			buttomMenuTogger(false);
			showScollerView5(0, 0);
			break;
		// Deleting asks first; the layer removed is the one at clickDeleteIndex.
		case R.id.id_nav_custom_made_page5_imageview:
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("是否删除该图片?");
			builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					deleteItemByClickPostion();
				}
			});
			builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder1.create().show();
			break;
		case R.id.id_nav_custom_made_picture:
			// 手机相册
			closeAllColor(1);
			closeAllLinearLayout(1);
			showPopupWindow(v);
			break;
		// First opening requests the categories (key 1). Later openings rebuild the strip from
		// templateOneDatas and mark the one stored in oneClickIndex, which relies on child i being
		// added for entry i.
		case R.id.id_nav_custom_made_template:
			closeAllColor(2);
			closeAllLinearLayout(2);
			buttomMenuTogger(true);
			if (templateOneDatas.size() > 0) {
				if (idNavCustomMadeHorizontalScrollView2Ll
						.getChildCount() != 0) {
					idNavCustomMadeHorizontalScrollView2Ll
							.setVisibility(View.VISIBLE);
				}
				idButtomLinearLayout.removeAllViews();
				if (templateOneDatas.size() > 0) {
					for (int i = 0; i < templateOneDatas.size(); i++) {
						RecyclearViewBean bean = templateOneDatas.get(i);
						String path = bean.photourl;
						String templatecateid = bean.templatecateid;
						addToMenuLayout(path, templatecateid, 2);
						if (templatecateid.equals(oneClickIndex)) {
							ImageView imageView = (ImageView) idButtomLinearLayout
									.getChildAt(i);
							imageView.setBackgroundColor(getResources()
									.getColor(R.color.color_custom_gray));
						}
					}
				}
			} else {
				initTemplateData();
			}
			break;
		// Same pattern for materials, with key 0 and twoClickIndex.
		case R.id.id_nav_custom_made_creative:
			closeAllColor(3);
			closeAllLinearLayout(3);
			buttomMenuTogger(true);
			if (materialOneDatas.size() > 0) {
				if (idNavCustomMadeHorizontalScrollView3Ll
						.getChildCount() != 0) {
					idNavCustomMadeHorizontalScrollView3Ll
							.setVisibility(View.VISIBLE);
				}
				idButtomLinearLayout.removeAllViews();
				for (int i = 0; i < materialOneDatas.size(); i++) {
					RecyclearViewBean bean = materialOneDatas.get(i);
					String path = bean.photourl;
					String templatecateid = bean.templatecateid;
					addToMenuLayout(path, templatecateid, 3);
					if (templatecateid.equals(twoClickIndex)) {
						ImageView imageView = (ImageView) idButtomLinearLayout
								.getChildAt(i);
						imageView.setBackgroundColor(getResources().getColor(
								R.color.color_custom_gray));
					}
				}
			} else {
				initMaterialData();
			}
			break;
		// The palette of 34 colors is built only while the color strip is empty, so later openings
		// keep the existing items.
		case R.id.id_nav_custom_made_changeColor:
			closeAllColor(4);
			closeAllLinearLayout(4);
			if (idNavCustomMadeHorizontalScrollView4Ll.getChildCount() == 0) {
				if (datats == null) {
					datats = new ArrayList<RecyclearViewBean>();
				}
				if (datats.size() > 0) {
					datats.clear();
				}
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
				addDataToHorizontalScrollViewLinearLayoutView4(datats,
						idNavCustomMadeHorizontalScrollView4Ll, 4,
						idNavCustomMadePage4);
			}

			break;
		// CustomFunction builds the font menu from textStrs into the page 5 strip.
		case R.id.id_nav_custom_made_writeText:
			closeAllColor(5);
			closeAllLinearLayout(5);
			activityFunction.showBottomMenu(inflater, textStrs,
					idNavCustomMadeHorizontalScrollView5Ll,
					idNavCustomMadePage5);
			int childCount = idNavCustomMadeHorizontalScrollView5Ll
					.getChildCount();
			if (childCount == 0) {
			}

			break;

		}

	}

	private void hasContinueBrowse() {
		// isClickBrowse blocks a second save while one is running. It is re-armed on the login
		// prompt, on request errors, on a refused save and when progress reaches 100.
		if (isClickBrowse) {
			isClickBrowse = false;
			// Without a logged-in user the save is re-armed and a login prompt opens
			// LoginActivity2 with a "tag" extra of 2 after setting App.loadplace to 4.
			User user = App.getInstance().getUser_2();
			if(user==null){
				isClickBrowse = true;
				myDialog.setText("请先登录");
				myDialog.setOnclickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
						App.loadplace = 4;
						Intent intent = new Intent(CustomGalleryActivity.this, LoginActivity2.class);
						intent.putExtra("tag", 2);
						CustomGalleryActivity.this.startActivity(intent);
					}
				});
				myDialog.show();
			}else{
				// The save body carries the user id, product id and photo content id alongside the
				// three images.
				AlbumDesignTemplateSavaBean savaBean=new AlbumDesignTemplateSavaBean();
				savaBean.userid=user.UserId;
				savaBean.productid=productid;
				savaBean.photocontentid=photoContentId;
				// Three images are sent as Base64: the drawing container alone, the page layer
				// with the drawing inside it, and the output of drawOldPicture on the page layer
				// (WaTemplateBUrl, the picture the album screen shows).
				String fronttemplateimage = Util.bitmapToBase64(screenshot2(idCustomMadeMiddenRelativeLayout.getWidth(), idCustomMadeMiddenRelativeLayout.getHeight(), (RelativeLayout) idCustomMadeMiddenRelativeLayout));
				savaBean.fronttemplateimage=fronttemplateimage;
				String frontimage = Util.bitmapToBase64(screenshot2(idCustomMadeMiddenRelativeLayoutButtom.getWidth(), idCustomMadeMiddenRelativeLayoutButtom.getHeight(), idCustomMadeMiddenRelativeLayoutButtom));
				savaBean.frontimage=frontimage;
				Bitmap drawOldPicture = activityFunction.drawOldPicture(idCustomMadeMiddenRelativeLayoutButtom.getWidth(), idCustomMadeMiddenRelativeLayoutButtom.getHeight(), idCustomMadeMiddenRelativeLayoutButtom);
				String waTemplateBUrl = Util.bitmapToBase64(drawOldPicture);
				savaBean.WaTemplateBUrl=waTemplateBUrl;
				Gson gson=new Gson();
				String json = gson.toJson(savaBean);
				SaveWorksPhoto(json);
			}
		}
	}

	/**
	 * 根据点击的键值删除对应的ITEM项
	 */
	private void deleteItemByClickPostion() {
		if (clickDeleteIndex != -1) {
			CustomBitmap _curCustomBitmap = topView.get_curCustomBitmap();
			CustomMadeAdapterBaseBean bean = linkTitles.get(clickDeleteIndex);
			// A text layer's color strip is closed before the layer goes away.
			if (bean.getType() == 1) {
				activityFunction.showTextViewColorScrollView(datats,
						idNavCustomMadeHorizontalScrollView5LlColor,
						idNavCustomMadeHorizontalScrollView5Color, false, "",
						bean);
				openColorScrollView = false;
			}
			// Nothing is removed unless the DrawingView has a current bitmap.
			if (_curCustomBitmap != null) {

				if (5 == bean.getType()) {
					idPrintQuality.setVisibility(View.GONE);
				}

				linkTitles.remove(bean);

				topView.getViews().remove(clickDeleteIndex);

				int test45 = idNavCustomMadeHorizontalScrollView5Ll
						.getChildCount()
						- clickDeleteIndex - 1;

				idNavCustomMadeHorizontalScrollView5Ll
						.removeView(idNavCustomMadeHorizontalScrollView5Ll
								.getChildAt(test45));
				for (int i = 0; i < linkTitles.size(); i++) {
					idNavCustomMadeHorizontalScrollView5Ll.getChildAt(
							linkTitles.size() - i - 1).setTag(i);
				}
				// 给当前的画用控制区
				if (topView.getViews().size() > 0) {
					activityFunction.setViewGetFocus(
							idNavCustomMadeHorizontalScrollView5Ll.getChildAt(0),
							idNavCustomMadeHorizontalScrollView5Ll);
					int size = topView.getViews().size();
					CustomBitmap customBitmap = (CustomBitmap) topView.getViews().get(
							size - 1);
					topView._curCustomBitmap = customBitmap;
					if (customBitmap != null) {
						topView.getFocus(customBitmap);
					}
					topView.pressWindow();
					if (linkTitles.getLast().getType() == 5) {
						//点击照片
						int showXingNumber = topView._curCustomBitmap.xingBean.showXing;
						openXingNumber(showXingNumber);
					} else {
						//点击非照片
						idPrintQuality.setVisibility(View.GONE);
					}

				} else {
					// With no layers left the current bitmap is cleared and the layer strip is
					// hidden.
					topView._curCustomBitmap = null;
					idNavCustomMadeHorizontalScrollView5
							.setVisibility(View.GONE);
					topView.pressWindow();
				}
				index = -1;
				clickDeleteIndex = idNavCustomMadeHorizontalScrollView5Ll
						.getChildCount() -1;

				showScollerView5(0, 0);
			}
		}
	}

	/**
	 * 定制相册改色背景缩略图加载数据
	 * 
	 */
	private void addDataToHorizontalScrollViewLinearLayoutView4(
			final List<RecyclearViewBean> arrays,
			LinearLayout idNavCustomMadeHorizontalScrollView4Ll, int i,
			final LinearLayout idNavCustomMadePage4) {
		// Each entry's imageview holds a color resource id, used both as the swatch image and as
		// the page layer background when tapped.
		for (int j = 0; j < arrays.size(); j++) {
			final int imageId = arrays.get(j).imageview;

			View itemView = inflater.inflate(
					R.layout.recyclear_view_adapter_item_page4, null);
			ImageView idRecyclearViewAdapterItemImageview = (ImageView) itemView
					.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
			idRecyclearViewAdapterItemImageview.setImageResource(imageId);
			idNavCustomMadeHorizontalScrollView4Ll.addView(itemView);

			idRecyclearViewAdapterItemImageview
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Picking a color replaces the page layer's background, including any
							// template image set earlier.
							CustomGalleryActivity.this.idCustomMadeMiddenRelativeLayoutButtom
									.setBackgroundResource(imageId);
							idNavCustomMadePage4.setVisibility(View.GONE);
							showScollerView5(0, 4);
						}
					});
		}
	}

	/**
	 * Apart from camera shots, a result is handled only with a data Intent; the camera case reads
	 * imageUri set before the capture. Each case rates the image, decodes it, adds a photo layer
	 * and shows its strip item with code 61.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null || requestCode == SELECT_FROM_CAMERA) {
			switch (requestCode) {
			case SELECT_FROM_PHOTO:
				if (data != null) {
					// 相册
					Uri uri1 = data.getData();
					imageUri = uri1;
					XingBean bean = judgePictureClarity(imageUri);
					Bitmap bm1;
					try {

						bm1 = BitmapUtils.decodeUri(getContentResolver(), imageUri);
						int width2 = getWindowManager().getDefaultDisplay()
								.getWidth();
						// Images wider than the screen are scaled down to its width: a 4000 × 3000
						// photo on a 1080 px screen becomes 1080 × 810.
						if (bm1.getWidth() > width2) {
							int zoomWidth2 = width2;
							int zoomHeight2 = zoomWidth2 * bm1.getHeight()
									/ bm1.getWidth();
							bm1 = BitmapUtils.zoomImage(bm1, zoomWidth2,
									zoomHeight2);
						}
						addPhonePictureToLayout(bm1,bean);
						idNavCustomMadePage1.setVisibility(View.GONE);
						closeAllLinearLayout(5);
						showScollerView5(1, 61);
						// imageUri is cleared after use so a later result cannot reuse this image.
						imageUri=null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case SELECT_FROM_CAMERA:
				// The camera branch also needs RESULT_OK, because the target file was set before
				// launch and a cancelled capture leaves it unwritten.
				if (imageUri != null && resultCode == RESULT_OK) {
					try {

						XingBean bean = judgePictureClarity(imageUri);
						Bitmap bm = BitmapUtils.decodeUri(getContentResolver(), imageUri);
						int width1 = getWindowManager().getDefaultDisplay()
								.getWidth();
						if (bm.getWidth() > width1) {
							int zoomWidth1 = width1;
							int zoomHeight1 = zoomWidth1 * bm.getHeight()
									/ bm.getWidth();
							bm = BitmapUtils
									.zoomImage(bm, zoomWidth1, zoomHeight1);
						}
						addPhonePictureToLayout(bm,bean);

						idNavCustomMadePage1.setVisibility(View.GONE);
						closeAllLinearLayout(5);
						showScollerView5(1, 61);
						imageUri=null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case PIC_EDIT_REQUEST_DATA:
				if (data != null) {
					// The crop result decodes imageUri, the file the crop wrote to, and adds it
					// without rescaling.
					XingBean bean = judgePictureClarity(imageUri);
					Bitmap bm2;
					try {
						
						bm2 = BitmapUtils.decodeUri(getContentResolver(), imageUri);
						addPhonePictureToLayout(bm2,bean);
						idNavCustomMadePage1.setVisibility(View.GONE);
						closeAllLinearLayout(5);
						showScollerView5(1, 61);
						imageUri=null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * 判断图片清晰度
	 * @param imageUri 
	 * @return
	 */
	public XingBean judgePictureClarity(Uri imageUri) {
		// Rates the picked image 1 to 5 stars from its width relative to the screen, after capping
		// it at screen width, and shows the stars as a side effect. On a 1080 px screen, a 540 px
		// image gives 0.5, which is 3 stars. A 200 px image gives 0.19, which is 1 star. From 0.8 up
		// it gives 5 stars; anything at least 1080 px wide is scaled to exactly 1080. Returns null
		// if the stream cannot be opened.
		try {
			XingBean xingBean=new XingBean();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			Bitmap bm2 = BitmapUtils.decodeUri(getContentResolver(), imageUri);
			int width2 = getWindowManager().getDefaultDisplay()
					.getWidth();
			if (bm2.getWidth() > width2) {
				int zoomWidth2 = width2;
				int zoomHeight2 = zoomWidth2 * bm2.getHeight()
						/ bm2.getWidth();
				bm2 = BitmapUtils.zoomImage(bm2, zoomWidth2,
						zoomHeight2);


			}
			// width and scaleWidth both get the width after capping, which is the value compared
			// with the screen.
			int scaleWidth = bm2.getWidth();
			xingBean.width=scaleWidth;
			xingBean.scaleWidth=scaleWidth;
			int windowWidth = getWindowManager().getDefaultDisplay()
					.getWidth();
			xingBean.windowWidth=windowWidth;
			float f1=1.0f * scaleWidth / windowWidth;
			xingBean.widthX=f1;
			// 0.8 and above is checked first, then ascending limits: below 0.2 one star, 0.2 to
			// below 0.4 two, 0.4 to below 0.6 three, 0.6 to below 0.8 four.
			if (f1>=0.8) {
				openXingNumber(5);
				xingBean.showXing=5;
				return xingBean;
			}else if (f1<0.2) {
				openXingNumber(1);
				xingBean.showXing=1;
				return xingBean;
			}else if (f1<0.4) {
				openXingNumber(2);
				xingBean.showXing=2;
				return xingBean;
			}else if (f1<0.6) {
				openXingNumber(3);
				xingBean.showXing=3;
				return xingBean;
			}else if (f1<0.8) {
				openXingNumber(4);
				xingBean.showXing=4;
				return xingBean;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 设置星星的个数
	 * @param s
	 */
	public void openXingNumber(int s) {
		// Children 1 to 5 of the rating row are the stars; child 0 is left alone. For s = 3,
		// children 1 to 3 turn yellow and 4 and 5 white; s = 0 makes all five white.
		idPrintQuality.setVisibility(View.VISIBLE);
		for (int i = 5; i >0; i--) {
			if (i > s) {
				((ImageView)idPrintQuality.getChildAt(i)).setImageResource(R.mipmap.writer_xing);
			}else {
				((ImageView)idPrintQuality.getChildAt(i)).setImageResource(R.mipmap.yellow_xing);
			}
		}
	}
	public void hindXing() {
		idPrintQuality.setVisibility(View.GONE);
	}

	/**
	 * 修改当前文字的颜色
	 */
	public void changeTextViewColor(View arg0, CustomMadeAdapterBaseBean bean2,
			String z) {
		
		// Called from the text color strip; the tapped swatch's tag is a color resource id. The
		// text is redrawn in that color with bean2's font into the DrawingView's current bitmap,
		// so that bitmap must be bean2's layer.
		CustomBitmap _curCustomBitmap = topView._curCustomBitmap;
		Object tag = arg0.getTag();
		int childclickid = (Integer) tag;
		Bitmap b = BitmapUtils.textViewToBitmap(inflater, z, getResources()
				.getColor(childclickid), bean2.getmTypeface());
		_curCustomBitmap.bitmap = b;
		topView.getFocus(_curCustomBitmap);
		idNavCustomMadeHorizontalScrollView5Color.setVisibility(View.INVISIBLE);
		bean2.setTextViewColor(getResources().getColor(childclickid));
		openColorScrollView = false;
		// bean2's position is found by equals, taking the last match, and its strip item is child
		// size - 1 - position. bean2 must be in linkTitles, or the lookup falls outside the strip.
		int postion = -1;
		for (int i = 0; i < linkTitles.size(); i++) {
			CustomMadeAdapterBaseBean bean = linkTitles.get(i);
			if (bean.equals(bean2)) {
				postion = i;
			}
		}
		View childAt = idNavCustomMadeHorizontalScrollView5Ll
				.getChildAt(linkTitles.size() - 1 - postion);
		TextView idRecyclearViewAdapterItemTextview = (TextView) childAt
				.findViewById(R.id.id_recyclear_view_adapter_item_textview);
		idRecyclearViewAdapterItemTextview.setText(z);
		idRecyclearViewAdapterItemTextview.setTextColor(getResources()
				.getColor(childclickid));
		idRecyclearViewAdapterItemTextview.setTypeface(bean2.getmTypeface());
	}

	/**
	 * 加载定制相册底图 照片素材
	 * 
	 * @param index
	 */
	public void clickMaterial(int index, String pathMaxMapKey) {
		// index becomes the bean's type. The picture is read from the local full-size path that
		// addPathToMap recorded for pathMaxMapKey, passed with 504 and 714 to BitmapUtils.ratio2,
		// and added as a new layer. Its strip item is built with code 3, and the tab bar returns.
		CustomMadeAdapterBaseBean bean2 = new CustomMadeAdapterBaseBean();
		bean2.setType(index);
		temp++;
		bean2.setTemp(temp);
		bean2.setPhotourl(pathMaxMapKey);
		idNavCustomMadePage3.setVisibility(View.GONE);
		// 选中某一张图的时候，图片显示
		String path = pathMaxMap.get(pathMaxMapKey);
		Bitmap ratio2 = BitmapUtils.ratio2(path, 504, 714);
		CustomBitmap customBitmap2 = new CustomBitmap(ratio2, windowWidth,
				windowHeight);
		topView.addBitmap(customBitmap2);
		topView.getFocus(customBitmap2);
		bean2.setMoveBitmap(customBitmap2);
		linkTitles.addLast(bean2);
		showScollerView5(1, 3);
		buttomMenuTogger(false);
	}

	/**
	 * 添加文字
	 */
	public void addEditText(String title, CustomMadeAdapterBaseBean bean2,
			Typeface tf, int clickIndex) {
		// New text starts black with the chosen font; the caller's bean becomes a type 1 layer
		// appended to linkTitles and gets its strip item with code 51.
		Bitmap ratio2 = BitmapUtils.textViewToBitmap(inflater, title,
				Color.BLACK, tf);
		temp++;
		CustomBitmap customBitmap3 = new CustomBitmap(ratio2, windowWidth,
				windowHeight);
		topView.addBitmap(customBitmap3);
		topView.getFocus(customBitmap3);
		bean2.setType(1);
		bean2.setTemp(temp);
		bean2.setmTypeface(tf);
		bean2.clickIndex = clickIndex;
		bean2.setTextTitle(title);
		bean2.setTextViewColor(Color.BLACK);
		bean2.setMoveBitmap(customBitmap3);
		linkTitles.addLast(bean2);
		showScollerView5(1, 51);
	}

	/**
	 * 修改已添加的文字
	 */
	public void addEditText2(String title, CustomMadeAdapterBaseBean bean,
			int postion, int clickIndex) {
		// Redraws the text with the layer's current color and font into the same CustomBitmap, so
		// the layer keeps its place and index in the DrawingView.
		int textViewColor2 = bean.getTextViewColor();
		Bitmap ratio3 = BitmapUtils.textViewToBitmap(inflater, title,
				textViewColor2, bean.getmTypeface());
		CustomBitmap moveBitmap = bean.getMoveBitmap();
		moveBitmap.bitmap = ratio3;
		bean.setMoveBitmap(moveBitmap);

		CustomMadeAdapterBaseBean customMadeAdapterBaseBean = linkTitles
				.get(postion);
		customMadeAdapterBaseBean.setTextTitle(title);
		customMadeAdapterBaseBean.setTextViewColor(bean.getTextViewColor());
		customMadeAdapterBaseBean.clickIndex = clickIndex;
		// Removing and re-adding at postion keeps the list order; the strip item at size - 1 -
		// postion is then updated to the new text, color and font.
		linkTitles.remove(postion);
		linkTitles.add(postion, customMadeAdapterBaseBean);
		View childAt = idNavCustomMadeHorizontalScrollView5Ll.getChildAt(
				linkTitles.size() - 1 - postion);
		TextView idRecyclearViewAdapterItemTextview = (TextView) childAt
				.findViewById(R.id.id_recyclear_view_adapter_item_textview);
		idRecyclearViewAdapterItemTextview.setText(title);
		idRecyclearViewAdapterItemTextview.setTextColor(customMadeAdapterBaseBean.getTextViewColor());
		idRecyclearViewAdapterItemTextview.setTypeface(customMadeAdapterBaseBean.getmTypeface());
		openColorScrollView = false;
		activityFunction.showTextViewColorScrollView(datats,
				idNavCustomMadeHorizontalScrollView5LlColor,
				idNavCustomMadeHorizontalScrollView5Color, false, "", bean);
	}
	
	/**
	 * Removes the DrawingView's current bitmap by identity and the strip item and linkTitles entry
	 * at index, so the current bitmap must belong to the layer at index.
	 */
	public void deleteTextView(int index) {
		CustomBitmap customBitmap = topView.get_curCustomBitmap();
		topView.getViews().remove(customBitmap);
		idNavCustomMadeHorizontalScrollView5Ll.removeViewAt(linkTitles.size()-1 - index);
		linkTitles.remove(index);
		showScollerView5(0, 0);
	}

}
