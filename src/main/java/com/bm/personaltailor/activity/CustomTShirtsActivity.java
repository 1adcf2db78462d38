/*
 * Runs a T-shirt design screen on which a DrawingView canvas holds stacked CustomBitmap layers
 * (template, materials, photos and text) over an image of the chosen shirt colour. Each layer has
 * a CustomMadeAdapterBaseBean in linkTitles, kept in the same order as topView.getViews(), and a
 * bottom strip shows those layers in reverse order so the user can pick, edit or delete them.
 * Catalogue data arrives through FastHttpHander: each request sets a config key from 0 to 4, and
 * ok() dispatches on that key to build category menus, item strips and shirt colours, whose images
 * are read from local files named after the URLs. The front and back are edited one at a time:
 * generatFrontBackPicture snapshots the current side, clears all layers and swaps the shirt image
 * through tshirtMap. Preview saves the snapshots on a worker thread and posts to handler, which
 * opens ProductPreViewActivity with the saved file paths.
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
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
 * Acts as the click listener for its own views and as the receiver of the injected HTTP callbacks,
 * because it is passed as the last argument of every ajaxWebServer call.
 */
public class CustomTShirtsActivity extends Activity implements View.OnClickListener {

	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.iv_right_text)
	TextView ivRightText;
	@Bind(R.id.id_custom_made_button_height)
	LinearLayout idCustomMadeButtonHeight;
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
	@Bind(R.id.id_nav_custom_made_page1)
	LinearLayout idNavCustomMadePage1;
	@Bind(R.id.id_custom_made_open_album)
	LinearLayout idCustomMadeOpenAlbum;
	@Bind(R.id.id_custom_made_open_camera)
	LinearLayout idCustomMadeOpenCamera;
	@Bind(R.id.id_nav_custom_made_page2)
	LinearLayout idNavCustomMadePage2;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView2_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView2Ll;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView2)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView2;
	@Bind(R.id.id_nav_custom_made_page3)
	LinearLayout idNavCustomMadePage3;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView3_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView3Ll;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView3)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView3;
	@Bind(R.id.id_nav_custom_made_page4)
	LinearLayout idNavCustomMadePage4;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView4_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView4Ll;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView4)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView4;
	@Bind(R.id.id_nav_custom_made_page5)
	LinearLayout idNavCustomMadePage5;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5_ll_color)
	LinearLayout idNavCustomMadeHorizontalScrollView5LlColor;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5_color)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView5Color;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView5Ll;
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView5;
	private List<RecyclearViewBean> datats;
	private String filename;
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

	@Bind(R.id.id_custom_made_phone_bg_color)
	ImageView idCustomMadePhoneBgColor;

	@Bind(R.id.id_nav_custom_made_page2_imageview)
	ImageView idNavCustomMadePage2Imageview;
	@Bind(R.id.id_buttom_linearLayout)
	LinearLayout idButtomLinearLayout;
	@Bind(R.id.id_custom_made_relativeLayout)
	RelativeLayout idCustomMadeRelativeLayout;
	/**
	 * Created in onCreate and added to the middle layout. Its getViews() list is the drawing
	 * order, and index i in that list must describe the same layer as linkTitles.get(i), because
	 * deletes remove the same index from both.
	 */
	public DrawingView topView;
	@Bind(R.id.id_custom_made_midden_relativeLayout)
	RelativeLayout idCustomMadeMiddenRelativeLayout;
	/**
	 * Half the display width, set in onCreate and passed to every CustomBitmap constructor. For
	 * example, a 1080 px wide display gives 540.
	 */
	int windowWidth;
	/**
	 * A third of the display height. For example, a 1920 px tall display gives 640.
	 */
	int windowHeight;
	@Bind(R.id.id_nav_custom_made_page3_imageview)
	ImageView idNavCustomMadePage3Imageview;
	@Bind(R.id.id_nav_custom_made_page5_imageview)
	ImageView idNavCustomMadePage5Imageview;
	@Bind(R.id.id_custom_t_shirt_switch)
	ImageView idCustomTShirtSwitch;
	@Bind(R.id.id_custom_t_shirt_relative)
	RelativeLayout idCustomTShirtRelative;
	@Bind(R.id.id_buttom_horizontalScrollView)
	HorizontalScrollView idButtomHorizontalScrollView;
	private ProgressDialog progressDialog;

	/**
	 * Increased each time a layer bean is created or a template is tapped, and stamped on the bean
	 * with setTemp, so later layers carry larger numbers.
	 */
	public int temp = 0;
	private File tempFile;
	/**
	 * Request code for the crop activity started by cutPhoto. Its result is read from imageUri,
	 * not from the returned Intent.
	 */
	public static final int PIC_EDIT_REQUEST_DATA = 2;
	private File photoFile;
	public static final int SELECT_FROM_PHOTO = 10;
	public static final int SELECT_FROM_CAMERA = 11;

	/**
	 * Has the same value as SELECT_FROM_PHOTO, and onActivityResult switches only on
	 * SELECT_FROM_PHOTO, so a result with code 10 is always handled as an album pick.
	 */
	public static final int OPEN_SYSTEM_PICTURE = 10;

	/**
	 * One bean per canvas layer, in canvas order. The strip child at position size-1-i shows
	 * linkTitles.get(i), so the last layer added on top appears first in the strip.
	 */
	public LinkedList<CustomMadeAdapterBaseBean> linkTitles = new LinkedList<CustomMadeAdapterBaseBean>();

	public LayoutInflater inflater;
	private String photoFileName;
	/**
	 * Items of the material category tapped last. They are cleared and refilled on every key-3
	 * reply.
	 */
	private List<RecyclearViewBean> materialDatas = new ArrayList<RecyclearViewBean>();
	private List<RecyclearViewBean> templateDatas = new ArrayList<RecyclearViewBean>();
	/**
	 * One entry per shirt colour, each holding the front and back image URLs. Once it is filled,
	 * the colour tab reuses it instead of making a new request.
	 */
	private List<RecyclearViewBean> tShirtDatas = new ArrayList<RecyclearViewBean>();
	/**
	 * The material and template category lists are filled once by replies 0 and 1. The bottom menu
	 * is rebuilt from them when the user switches tabs.
	 */
	private List<RecyclearViewBean> materialOneDatas = new ArrayList<RecyclearViewBean>();
	private List<RecyclearViewBean> templateOneDatas = new ArrayList<RecyclearViewBean>();
	public Display display;
	private PopupWindow popupWindow;
	/**
	 * Maps a remote image URL to the full-size local file, while pathMinMap maps it to the
	 * thumbnail. A URL ending in /b.png maps to myFolder/b.png and myFolder/min/b.png.
	 */
	private Map<String, String> pathMaxMap = new HashMap<String, String>();
	private Map<String, String> pathMinMap = new HashMap<String, String>();

	/**
	 * Category id of the selected template (oneClickIndex) or material (twoClickIndex). Tab
	 * switches use it to grey the same tile again after the menu is rebuilt.
	 */
	public String oneClickIndex;
	public String twoClickIndex;
	public String productid;
	public CustomFunction activityFunction;
	/**
	 * The front and back shirt image URLs in use. Comparing tshirtMap.get(choseOneImgId) with
	 * choseTwoImgId tells whether the back of the current colour has been visited.
	 */
	public String choseOneImgId = "";
	public String choseTwoImgId = "";
	/**
	 * Extras for the preview. savaFrontDesign sets them to the back shirt's local paths only when
	 * no back design was saved.
	 */
	public String imageId = null;
	public String imageMaxId = null;
	/**
	 * Set when the first shirt colour is shown in addTShirtToMap. Until then hasContinueBrowse
	 * does nothing, so preview cannot start without a shirt image.
	 */
	private boolean isTShirtBackGroundPictureIsShow = false;
	/**
	 * Created with the activity on the main thread, so messages posted from the preview worker
	 * thread are handled on the UI thread. arg1 10 means the snapshots are saved; arg1 11 means
	 * the back of the current colour has not been visited.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Reached after savaFrontDesign or the back branch of hasContinueBrowse has written
			// the six files. Paths of a side that was never captured stay null in the extras.
			if (msg.arg1 == 10) {
				progressDialog.dismiss();
				Intent mIntent = new Intent(CustomTShirtsActivity.this,
						ProductPreViewActivity.class);
				mIntent.putExtra("artworkPositivePath", artworkPositivePath);
				mIntent.putExtra("thumbnailPositivePath", thumbnailPositivePath);
				mIntent.putExtra("enlargePositivePath", enlargePositivePath);
				mIntent.putExtra("imageId", imageId);
				mIntent.putExtra("imageMaxId", imageMaxId);
				mIntent.putExtra("productid", productid);
				mIntent.putExtra("artworkNoPositivePath", artworkNoPositivePath);
				mIntent.putExtra("thumbnailNoPositivePath",
						thumbnailNoPositivePath);
				mIntent.putExtra("enlargeNoPositivePath", enlargeNoPositivePath);
				startActivity(mIntent);
				// Shows the side switch again, which hasContinueBrowse hid before the snapshots
				// were taken.
				idCustomTShirtSwitch.setVisibility(View.VISIBLE);
			} else if (msg.arg1 == 11) {
				// Flips the canvas to the back so that the user can design or confirm it. Both
				// dialog buttons only close the progress dialog, and preview must be started again
				// afterwards.
				generatFrontBackPicture();
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						CustomTShirtsActivity.this);
				builder.setMessage("反面设计未确认,不能预览");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								progressDialog.dismiss();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								progressDialog.dismiss();
							}
						});
				builder.create().show();
			}
		}
	};

	/**
	 * Order matters here: the DrawingView is added only after the layout is inflated and bound;
	 * init() sets display before windowWidth and windowHeight read it; and productid must be read
	 * before initTXuColorData sends it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topView = new DrawingView(CustomTShirtsActivity.this,
				"CustomTShirtsActivity");
		setContentView(R.layout.custom_t_shirts_page);
		ButterKnife.bind(this);
		progressDialog = ProgressDialog.createDialog(this);
		title.setText("定制T恤");
		ivRightText.setText("预览");
		ivRightText.setVisibility(View.VISIBLE);
		idCustomMadeMiddenRelativeLayout.addView(topView);
		// Also builds activityFunction, which closeAllColor and closeAllLinearLayout use, so no
		// click may arrive before this line.
		init();
		windowWidth = (display.getWidth() * 1) / 2;
		windowHeight = (display.getHeight() * 1) / 3;
		// Every catalogue request sends this id, so a missing extra sends null to the service.
		productid = getIntent().getStringExtra("productid");
		initTXuColorData();
	}

	/**
	 * Builds CustomFunction with the font map and resets the five nav tabs and their pages with
	 * tag 0.
	 */
	public void init() {
		display = getWindowManager().getDefaultDisplay();
		inflater = LayoutInflater.from(this);
		activityFunction = new CustomFunction(CustomTShirtsActivity.this,
				inflater, "CustomTShirtsActivity", initTitleFaceMap());
		setOnClickListener();
		// Tag 0 picks none of the five tabs; the picture, template, creative, colour and text tabs
		// use tags 1 to 5 in onClick.
		closeAllColor(0);
		closeAllLinearLayout(0);
	}

	/**
	 * Requests the material categories and shows the progress dialog, which ok() or err() closes.
	 * Config key 0 sends the reply to case 0 of ok().
	 */
	private void initMaterialData() {
		Gson gson = new Gson();
		// The request body is the JSON of a CustomBaseBean built from "2" and the product id, sent
		// as the single "request" parameter.
		String request = gson.toJson(new CustomBaseBean("2", productid));
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", request);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		// The key set on the config comes back on ResponseEntity.getKey(), which is the only way
		// ok() tells the five replies apart.
		config.setKey(0);
		FastHttpHander
				.ajaxWebServer(
						"http://203.0.113.10:8098/AppWebService.asmx",
						"SGetMaterialCateList", params, config,
						CustomTShirtsActivity.this);
	}

	/**
	 * Same as initMaterialData but for template categories, with key 1 sending the reply to case
	 * 1.
	 */
	public void initTemplateData() {
		Gson gson = new Gson();
		String request = gson.toJson(new CustomBaseBean("2", productid));
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", request);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(1);
		FastHttpHander
				.ajaxWebServer(
						"http://203.0.113.10:8098/AppWebService.asmx",
						"SGetTemplateCateList", params, config,
						CustomTShirtsActivity.this);
	}

	/**
	 * Requests the shirt colour images with key 2. Unlike the category requests, the raw product
	 * id is sent as the parameter rather than a JSON object.
	 */
	public void initTXuColorData() {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", productid);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(2);
		FastHttpHander
				.ajaxWebServer(
						"http://203.0.113.10:8098/AppWebService.asmx",
						"SGetTXuColorImage", params, config,
						CustomTShirtsActivity.this);
	}

	/**
	 * Loads the items of one material category with key 3. Callers pass a templatecateid string as
	 * the parameter, not a JSON object.
	 */
	public void updateMatrialData(String json) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", json);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(3);
		FastHttpHander.ajaxWebServer(
				"http://203.0.113.10:8098/AppWebService.asmx",
				"SGetMaterialList_New", params, config, this);
	}

	/**
	 * Loads the items of one template category with key 4, which rebuilds the template strip.
	 */
	public void updateTemplateData(String json) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", json);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(4);
		FastHttpHander.ajaxWebServer(
				"http://203.0.113.10:8098/AppWebService.asmx",
				"SGetTemplate_New", params, config, this);
	}

	/**
	 * Every request from this class ends here or in err(). Each case closes the progress dialog,
	 * then parses the reply; a JSONException stops that case after logging.
	 */
	@InjectHttpOk
	public void ok(ResponseEntity entry) {
		String content = entry.getContentAsString();
		// Keys 0 and 1 build the bottom category menu, key 2 the shirt colours, and keys 3 and 4
		// the material and template item strips.
		switch (entry.getKey()) {
		case 0:
			progressDialog.dismiss();
			try {
				JSONObject jsonParent = new JSONObject(content);
				JSONArray jsonArray = jsonParent.getJSONArray("itemlist");
				// The bottom menu is shared by templates and materials, so it is emptied before
				// the material tiles are added.
				idButtomLinearLayout.removeAllViews();
				int height = jsonArray.length();
				for (int x = 0; x < height; x++) {
					RecyclearViewBean bean = new RecyclearViewBean();
					JSONObject jsonObject = jsonArray.optJSONObject(x);
					String photourl = jsonObject.optString("photourl");
					String name = jsonObject.optString("name");
					String templatecateid = jsonObject
							.optString("templatecateid");
					bean.photourl = photourl;
					bean.name = name;
					bean.templatecateid = templatecateid;
					// Only records the expected local file paths. The tile image below is decoded
					// from that path, and decodeFile returns null when the file is absent, leaving
					// the tile blank.
					addPathToMap(photourl);
					String path = pathMaxMap.get(photourl);
					// Index 3 tags the tile as a material category so that MenuClickListener calls
					// updateMatrialData.
					addToMenuLayout(path, templatecateid, 3);
					materialOneDatas.add(bean);
				}
				// The first category is selected and its items are requested right away. An empty
				// itemlist leaves nothing to select.
				if (materialOneDatas.isEmpty()) {
					break;
				}
				twoClickIndex = materialOneDatas.get(0).templatecateid;
				ImageView mImageView = (ImageView) idButtomLinearLayout
						.getChildAt(0);
				mImageView.setBackgroundColor(getResources().getColor(
						R.color.color_custom_gray));
				RecyclearViewBean bean = (RecyclearViewBean) mImageView
						.getTag();
				updateMatrialData(bean.templatecateid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Template categories: built like case 0, but the tiles carry index 2 and each bean also
		// keeps TemplatePhotoUrl.
		case 1:
			progressDialog.dismiss();
			try {
				JSONObject jsonParent = new JSONObject(content);
				JSONArray jsonArray = jsonParent.getJSONArray("itemlist");
				int height = jsonArray.length();
				idButtomLinearLayout.removeAllViews();
				for (int x = 0; x < height; x++) {
					RecyclearViewBean bean = new RecyclearViewBean();
					JSONObject jsonObject = jsonArray.optJSONObject(x);
					String photourl = jsonObject.optString("photourl");
					String name = jsonObject.optString("name");
					String templatecateid = jsonObject
							.optString("templatecateid");
					String templatePhotoUrl = jsonObject
							.optString("TemplatePhotoUrl");
					bean.photourl = photourl;
					bean.name = name;
					bean.templatecateid = templatecateid;
					bean.templateUrl = templatePhotoUrl;
					addPathToMap(photourl);
					String path = pathMaxMap.get(photourl);
					addToMenuLayout(path, templatecateid, 2);
					templateOneDatas.add(bean);

				}
				// Same as the material case: the first template category is selected and loaded at
				// once, and an empty itemlist leaves nothing to select.
				if (templateOneDatas.isEmpty()) {
					break;
				}
				oneClickIndex = templateOneDatas.get(0).templatecateid;
				ImageView mImageView = (ImageView) idButtomLinearLayout
						.getChildAt(0);
				mImageView.setBackgroundColor(getResources().getColor(
						R.color.color_custom_gray));
				RecyclearViewBean bean = (RecyclearViewBean) mImageView
						.getTag();
				updateTemplateData(bean.templatecateid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Shirt colours: each listphotourl entry holds a front and a back URL joined by a comma,
		// and addTShirtToMap shows the first pair on the shirt as it goes.
		case 2:
			progressDialog.dismiss();
			try {
				JSONObject jsonParent = new JSONObject(content);
				JSONArray jsonArray = jsonParent.getJSONArray("listphotourl");
				int height = jsonArray.length();
				idButtomLinearLayout.removeAllViews();
				for (int x = 0; x < height; x++) {
					JSONObject jsonObject = jsonArray.optJSONObject(x);
					String photourl = jsonObject.optString("photourl");
					String productId = jsonObject.optString("productId");
					RecyclearViewBean bean = addTShirtToMap(photourl,productId, x);
					tShirtDatas.add(bean);
				}

				// Builds the colour strip once from the whole list. Later taps on the colour tab
				// reuse it without a new request.
				addDataToHorizontalScrollViewLinearLayoutView4(tShirtDatas,
						idNavCustomMadeHorizontalScrollView4Ll, 4,
						idNavCustomMadePage4);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Material items for the tapped category: they replace materialDatas, and CustomFunction
		// fills strip 3 with thumbnails from pathMinMap.
		case 3:
			progressDialog.dismiss();
			try {
				materialDatas.clear();
				JSONObject jsonParent = new JSONObject(content);
				JSONArray mXxtJson = jsonParent.getJSONArray("listphotourl");
				int length = mXxtJson.length();
				for (int x = 0; x < length; x++) {
					JSONObject jsonObject = mXxtJson.optJSONObject(x);
					RecyclearViewBean bean = new RecyclearViewBean();
					String photourl = jsonObject.optString("photourl");
					addPathToMap(photourl);
					bean.photourl = photourl;
					// clickOne is set to 3 on every item bean here and in case 4.
					bean.clickOne = 3;
					materialDatas.add(bean);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs even after a JSONException, so the strip is then rebuilt from whatever items
			// were parsed before the error.
			idNavCustomMadeHorizontalScrollView3Ll.removeAllViews();
			activityFunction.addDataToHorizontalScrollViewLinearLayoutView3(
					pathMinMap, getResources(), materialDatas,
					idNavCustomMadeHorizontalScrollView3Ll, 3,
					idNavCustomMadePage3);
			break;
		// Template items: each also keeps TemplateUrl, and the strip is built by
		// addDataToHorizontalScrollViewLinearLayoutView2.
		case 4:
			progressDialog.dismiss();
			try {
				templateDatas.clear();
				JSONObject jsonParent = new JSONObject(content);
				JSONArray mXxtJson = jsonParent.getJSONArray("listphotourl");
				int length = mXxtJson.length();
				for (int x = 0; x < length; x++) {
					JSONObject jsonObject = mXxtJson.optJSONObject(x);
					RecyclearViewBean bean = new RecyclearViewBean();
					String photourl = jsonObject.optString("photourl");
					String templateUrl = jsonObject.optString("TemplateUrl");
					addPathToMap(photourl);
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
		default:
			break;
		}

	}

	/**
	 * Appends one 140 px wide category tile to the bottom menu. An orange background means
	 * unselected and grey means selected; the tag carries the category id and the kind (2
	 * template, 3 material).
	 */
	private void addToMenuLayout(String path, String templatecateid, int index) {
		MenuClickListener listener = new MenuClickListener();
		ImageView mImageView = new ImageView(CustomTShirtsActivity.this);
		RecyclearViewBean bean = new RecyclearViewBean();
		bean.templatecateid = templatecateid;
		bean.clickOne = index;
		mImageView.setTag(bean);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(140,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mLayoutParams.rightMargin = 50;
		mLayoutParams.gravity = Gravity.CENTER;
		mImageView.setLayoutParams(mLayoutParams);
		// New tiles start orange; the callers grey the tile that should appear selected.
		mImageView.setBackgroundColor(getResources().getColor(
				R.color.color_bg_orange));
		mImageView.setOnClickListener(listener);
		mImageView.setImageBitmap(BitmapFactory.decodeFile(path));
		idButtomLinearLayout.addView(mImageView);
	}

	/**
	 * Handles a tap on a category tile: every tile is turned orange, the tapped one grey, and its
	 * items are requested by kind.
	 */
	public class MenuClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Assumes every child of the bottom menu is an ImageView, which holds because only
			// addToMenuLayout adds to it.
			int count = idButtomLinearLayout.getChildCount();
			for (int x = 0; x < count; x++) {
				ImageView mImageview = (ImageView) idButtomLinearLayout
						.getChildAt(x);
				mImageview.setBackgroundColor(getResources().getColor(
						R.color.color_bg_orange));
			}
			RecyclearViewBean bean = (RecyclearViewBean) v.getTag();
			ImageView mImageview = (ImageView) v;
			mImageview.setBackgroundColor(getResources().getColor(
					R.color.color_custom_gray));
			int index = bean.clickOne;
			String templatecateid = bean.templatecateid;
			// A tile of any other kind changes only the highlight and sends no request.
			if (index == 2) {
				oneClickIndex = templatecateid;
				updateTemplateData(templatecateid);
			} else if (index == 3) {
				twoClickIndex = templatecateid;
				updateMatrialData(templatecateid);
			}
		}
	}

	/**
	 * Handles a failed request of any key: it closes the progress dialog, shows a toast and logs
	 * the entry. No request is retried.
	 */
	@InjectHttpErr
	public void err(ResponseEntity entry) {
		progressDialog.dismiss();
		ToastUtils.show(CustomTShirtsActivity.this, "网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
	}

	/**
	 * Derives the local file paths from the last segment of the URL. For a URL ending in
	 * /img/b.png the entries are myFolder/b.png and myFolder/min/b.png.
	 */
	public void addPathToMap(String phoneurl) {
		String path = "";
		// For a null or empty URL the file name part stays empty, but both maps still get an entry
		// under that key.
		if (phoneurl != null && phoneurl.length() > 0) {
			path = phoneurl.substring(phoneurl.lastIndexOf("/") + 1);
		}
		pathMaxMap.put(phoneurl, "/sdcard/myFolder/" + path);
		pathMinMap.put(phoneurl, "/sdcard/myFolder/min/" + path);
	}

	/**
	 * Splits a "front,back" URL pair, records local paths for both halves and maps the front to
	 * the back in tshirtMap. It returns a bean with no fields set when the URL is null or empty.
	 */
	public RecyclearViewBean addTShirtToMap(String phoneurl,String productId,int index) {
		RecyclearViewBean bean = new RecyclearViewBean();
		if (phoneurl != null && phoneurl.length() > 0) {
			// Expects exactly one comma. For "u/f1.png,u/b1.png", onePath is f1.png and twoPath is
			// b1.png.
			String[] str = phoneurl.split(",");
			bean.photourl = phoneurl;
			bean.productId = productId;
			bean.onePath = str[0];
			bean.twoPath = str[1];
			String onePath = str[0]
					.substring(str[0].lastIndexOf("/") + 1);
			String twoPath = str[1]
					.substring(str[1].lastIndexOf("/") + 1);
			pathMaxMap.put(str[0], "/sdcard/myFolder/" + onePath);
			pathMinMap.put(str[0], "/sdcard/myFolder/min/" + onePath);

			pathMaxMap.put(str[1], "/sdcard/myFolder/" + twoPath);
			pathMinMap.put(str[1], "/sdcard/myFolder/min/" + twoPath);
			// This front-to-back link is what generatFrontBackPicture and judgeTshirtMapPicture
			// use to find the back of the current colour.
			tshirtMap.put(str[0], str[1]);
			// Only the first colour is shown automatically, and it marks both sides as chosen, so
			// preview from the front is allowed before any colour is tapped.
			if(index == 0){
				idCustomMadePhoneBgColor.setImageBitmap(BitmapFactory
						.decodeFile("/sdcard/myFolder/" + onePath));
				choseOneImgId = str[0];
				choseTwoImgId = str[1];
				isTShirtBackGroundPictureIsShow = true;
				progressDialog.dismiss();
			}
		}
		return bean;
	}

	/**
	 * Display names of the text fonts. Their order matters because initTitleFaceMap pairs them
	 * with font files by array position.
	 */
	private String[] textStrs = new String[] { "力黑体", "Abel", "Akbar", "Amatic",
			"Bangers", "Billy", "ChangaOne", "Cinzel", "Close", "Fabu",
			"Fredoka One", "Lobster 1.4", "Megrim", "Dots", "Snickles",
			"SUNN", "Uglyhandwriting", "Wire One" };

	/**
	 * Maps each font name to its font file in the assets folder, for CustomFunction to build
	 * typefaces from.
	 */
	private Map<String, String> initTitleFaceMap() {
		Map<String, String> titlFace = new HashMap<String, String>();
		titlFace.put(textStrs[0], "fonts/MFLiHei_Noncommercial-Regular.otf");
		titlFace.put(textStrs[1], "fonts/Abel_Regular.ttf");
		titlFace.put(textStrs[2], "fonts/akbar.ttf");
		titlFace.put(textStrs[3], "fonts/Amatic-Bold.ttf");
		titlFace.put(textStrs[4], "fonts/Bangers.ttf");
		titlFace.put(textStrs[5], "fonts/billy.ttf");
		titlFace.put(textStrs[6], "fonts/ChangaOne.ttf");
		titlFace.put(textStrs[7], "fonts/Cinzel_Regular.otf");
		titlFace.put(textStrs[8], "fonts/Close.otf");
		titlFace.put(textStrs[9], "fonts/Fabu_Regular.ttf");
		titlFace.put(textStrs[10], "fonts/FredokaOne.ttf");
		titlFace.put(textStrs[11], "fonts/Lobster.otf");
		titlFace.put(textStrs[12], "fonts/Megrim.ttf");
		titlFace.put(textStrs[13], "fonts/RalewayDots.ttf");
		titlFace.put(textStrs[14], "fonts/Snickles.ttf");
		titlFace.put(textStrs[15], "fonts/SUNN.otf");
		titlFace.put(textStrs[16], "fonts/uglyhandwriting.ttf");
		titlFace.put(textStrs[17], "fonts/WireOne.ttf");
		return titlFace;
	}

	/**
	 * Forwards the tab tag to CustomFunction together with the five nav tab views.
	 */
	public void closeAllColor(int tag) {
		activityFunction.closeAllColor(tag, idNavCustomMadePicture,
				idNavCustomMadeTemplate, idNavCustomMadeCreative,
				idNavCustomMadeChangeColor, idNavCustomMadeWriteText);
	}

	/**
	 * Forwards the tab tag to CustomFunction together with the five nav pages.
	 */
	public void closeAllLinearLayout(int tag) {
		activityFunction.closeAllLinearLayout(tag, idNavCustomMadePage1,
				idNavCustomMadePage2, idNavCustomMadePage3, idNavCustomMadePage4,
				idNavCustomMadePage5);
	}

	/**
	 * Every listener here is the activity, so all these taps arrive in onClick(View).
	 */
	public void setOnClickListener() {
		idNavCustomMadePicture.setOnClickListener(this);
		idNavCustomMadeTemplate.setOnClickListener(this);
		idNavCustomMadeCreative.setOnClickListener(this);
		idNavCustomMadeChangeColor.setOnClickListener(this);
		idNavCustomMadeWriteText.setOnClickListener(this);
		ivLeft.setOnClickListener(this);
		ivRightText.setOnClickListener(this);
		idCustomMadeOpenAlbum.setOnClickListener(this);
		idCustomMadeOpenCamera.setOnClickListener(this);
		idCustomTShirtSwitch.setOnClickListener(this);
		idNavCustomMadePage2Imageview.setOnClickListener(this);
		idNavCustomMadePage3Imageview.setOnClickListener(this);
		idNavCustomMadePage5Imageview.setOnClickListener(this);
	}

	/**
	 * true hides the nav bar and shows the category menu strip; false does the opposite.
	 */
	public void buttomMenuTogger(boolean trag) {
		if (trag) {
			idCustomMadeButtonHeight.setVisibility(View.GONE);
			idButtomHorizontalScrollView.setVisibility(View.VISIBLE);
		} else {
			idCustomMadeButtonHeight.setVisibility(View.VISIBLE);
			idButtomHorizontalScrollView.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the template strip. The canvas holds at most one template layer (type 2): tapping a
	 * template replaces it in place, and when there is none, a new layer goes to the bottom of the
	 * canvas. The parameters hide the fields of the same names.
	 */
	private void addDataToHorizontalScrollViewLinearLayoutView2(
			List<RecyclearViewBean> datats,
			LinearLayout idNavCustomMadeHorizontalScrollView2Ll, final int itemType,
			final LinearLayout idNavCustomMadePage2) {
		for (int x = 0; x < datats.size(); x++) {
			View itemView = inflater.inflate(R.layout.recyclear_view_adapter_item, null);
			ImageView imageView = (ImageView) itemView.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
			final String photourl = datats.get(x).photourl;
			imageView.setImageBitmap(BitmapFactory.decodeFile(pathMinMap
					.get(photourl)));
			idNavCustomMadeHorizontalScrollView2Ll.addView(itemView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomMadeAdapterBaseBean bean = new CustomMadeAdapterBaseBean();
					bean.setType(itemType);
					// The counter rises even when an existing template is replaced and the new
					// bean is dropped.
					temp++;
					bean.setTemp(temp);
					bean.setPhotourl(photourl);
					idNavCustomMadePage2.setVisibility(View.GONE);
					// Scans every layer for type 2; when one is found, its bean keeps its index
					// and only its bitmap and thumbnail change.
					boolean isHaveType2 = false;
					for (int x = 0; x < linkTitles.size(); x++) {
						CustomMadeAdapterBaseBean baseBean = linkTitles.get(x);
						int type = baseBean.getType();
						if (type == 2) {
							isHaveType2 = true;
							baseBean.setPhotourl(photourl);
							CustomBitmap oldBitmap = baseBean.getMoveBitmap();
							// Because linkTitles and the canvas list are in step, the old
							// template's index in linkTitles is also its index in
							// topView.getViews().
							int posTemp = x;
							String path = pathMaxMap.get(photourl);
							Bitmap bitmap1 = BitmapUtils.ratio2(path, 504.0f, 714.0f);
							CustomBitmap newBitmap = new CustomBitmap(
									windowWidth, windowHeight, bitmap1);
							newBitmap.setType(2);
							baseBean.setMoveBitmap(newBitmap);
							// Removing the old bitmap and inserting the new one at the same index
							// keeps the drawing order of every other layer unchanged.
							List<CustomBitmap> views = topView.getViews();
							views.remove(oldBitmap);
							views.add(posTemp, newBitmap);
							topView.getFocus(newBitmap);
							// Maps a linkTitles index to its strip position: with 3 layers and the
							// template at 0, the strip child is 3-1-0 = 2, the last one.
							int y = linkTitles.size() - 1 - posTemp;
							View childAt = idNavCustomMadeHorizontalScrollView5Ll
									.getChildAt(y);
							activityFunction.setViewGetFocus(childAt,
									idNavCustomMadeHorizontalScrollView5Ll);
							ImageView mImageView = (ImageView) childAt
									.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
							mImageView
									.setImageBitmap(BitmapFactory.decodeFile(pathMinMap
											.get(photourl)));
							buttomMenuTogger(false);
							showScollerView5(0, 0);
						}
					}
					// A new template is placed under all other layers (addStartBitmap, addFirst),
					// and type 21 makes showAddDataToLayout add its strip item at the end.
					if (!isHaveType2) {
						String path = pathMaxMap.get(photourl);
						Bitmap bitmap1 = BitmapUtils.ratio2(path, 504.0f, 714.0f);
						CustomBitmap customBitmap1 = new CustomBitmap(
								windowWidth, windowHeight, bitmap1);
						customBitmap1.setType(2);
						buttomMenuTogger(false);
						topView.addStartBitmap(customBitmap1);
						topView.getFocus(customBitmap1);
						bean.setMoveBitmap(customBitmap1);
						linkTitles.addFirst(bean);
						showScollerView5(1, 21);
					}
				}
			});
		}
	}

	/**
	 * true while the colour strip is open for a text layer. setClickPoint and the touch handler in
	 * showAddDataToLayout read it to choose between showing colours and opening the text dialog.
	 */
	boolean openColorScrollView = false;

	/**
	 * With tag 0, or type 4, it only shows the layer strip and hides page 5 when the strip is
	 * empty. With tag 1 and type 21, 3, 51 or 61, it first adds a strip item for the newest layer.
	 */
	public void showScollerView5(int tag, int type) {
		if (tag == 0 || type == 4) {
			closeAllLinearLayout(5);
			if (idNavCustomMadeHorizontalScrollView5Ll.getChildCount() == 0) {
				idNavCustomMadePage5.setVisibility(View.GONE);
				idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.GONE);
			} else {
				idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.VISIBLE);
			}
		}
		// Type 21 is a template, 3 a material, 51 a text and 61 a photo. Only photos keep the
		// rating row visible.
		if (tag == 1 && (type == 21 || type == 3 || type == 51 || type == 61)) {
			if (type == 61) {
				idPrintQuality.setVisibility(View.VISIBLE);
			} else {
				idPrintQuality.setVisibility(View.GONE);
			}
			showAddDataToLayout(type);
			closeAllLinearLayout(5);
			idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adds the strip item for the newest layer and renumbers every item's tag with its linkTitles
	 * index. It must be called after the bean is added to linkTitles.
	 */
	public void showAddDataToLayout(int type) {
		final CustomMadeAdapterBaseBean bean;
		// Templates are added at the front of linkTitles and every other kind at the back, so this
		// reads the bean that was just added.
		if (type == 21) {
			bean = linkTitles.getFirst();
		} else {
			bean = linkTitles.getLast();
		}
		idNavCustomMadeHorizontalScrollView5.setVisibility(View.VISIBLE);

		View viewItem = inflater.inflate(R.layout.recyclear_view_page5_adapter_item, null);
		LinearLayout mLinearLayout = (LinearLayout) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_linearLayout);
		final ImageView mImageView = (ImageView) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
		final TextView mTextview = (TextView) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_textview);
		LinearLayout mImageViewLin = (LinearLayout) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_imageview_LinearLayout);
		LinearLayout mTextViewLin = (LinearLayout) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_textview_LinearLayout);

		activityFunction.showAndHideView(pathMinMap.get(bean.getPhotourl()),
				bean, mLinearLayout, mImageView, mTextview, mImageViewLin,
				mTextViewLin);

		// The touch listener reads the item's current linkTitles index from its tag, which is
		// rewritten after every insert or delete.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A template goes to the end of the strip and every other kind to the front, keeping the
		// rule that strip position size-1-i shows linkTitles index i.
		if (type == 21) {
			int childCount = idNavCustomMadeHorizontalScrollView5Ll
					.getChildCount();
			idNavCustomMadeHorizontalScrollView5Ll.addView(viewItem,
					childCount, params);
		} else {
			idNavCustomMadeHorizontalScrollView5Ll.addView(viewItem, 0, params);
		}
		// Tags are rewritten because any insert shifts the index of every layer. For example, with
		// 3 layers the strip children get tags 2, 1 and 0.
		for (int x = 0; x < linkTitles.size(); x++) {
			int y = linkTitles.size() - x - 1;
			idNavCustomMadeHorizontalScrollView5Ll.getChildAt(y).setTag(x);
		}
		activityFunction.setViewGetFocus(viewItem,
				idNavCustomMadeHorizontalScrollView5Ll);
		final CustomMadeAdapterBaseBean finalBean = bean;

		// A press selects the layer; an upward drag of more than 7 px sets isDelete, and dragging
		// back to the start or below clears it. On release, the text dialog opens only for a text
		// layer that was not dragged, whose colour strip is closed and whose second tap set
		// isOpenPupWindow.
		viewItem.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setClickPoint(finalBean, v, (Integer) v.getTag());
					startY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					moveY = event.getY();
					moveLong = startY - moveY;
					// Y grows downward, so a positive moveLong means the finger moved up from
					// where it pressed.
					if (moveLong <= 0) {
						isDelete = false;
					}
					if (moveLong > 7) {
						isDelete = true;
					}
					break;
				case MotionEvent.ACTION_UP:
					// The dialog receives the item's current tag, which is its linkTitles index at
					// that moment.
					if (isOpenPupWindow && !isDelete
							&& finalBean.getType() == 1
							&& !openColorScrollView) {
						activityFunction.showTextViewColorScrollView(datats,
								idNavCustomMadeHorizontalScrollView5LlColor,
								idNavCustomMadeHorizontalScrollView5Color,
								false, "", finalBean);
						activityFunction.openTextViewDialog(textStrs,
								finalBean.getTextTitle(), finalBean, (Integer) v.getTag());
						openColorScrollView = false;
					}
					break;
				}
				// Consumes every touch event, so the item is never passed the tap as a click.
				return true;
			}
		});
	}

	/**
	 * Touch state of the layer strip, shared by all items because only one finger drag is tracked
	 * at a time.
	 */
	private float startY = 0;
	private float moveY = 0;
	private float moveLong = 0;
	private boolean isDelete = false;

	/**
	 * Focuses the tapped layer on the canvas and in the strip, then updates the text colour strip.
	 * The first tap on a text layer opens its colours; a second tap on the same item closes them
	 * and sets isOpenPupWindow, so that the release opens the text dialog.
	 */
	public void setClickPoint(CustomMadeAdapterBaseBean bean, View v,int postion) {

		// 当选中控件之后,让底部item控件获取焦点的设置,让控件显示指定的颜色
		activityFunction.setViewGetFocus(v,
				idNavCustomMadeHorizontalScrollView5Ll);
		CustomBitmap bitmap = bean.getMoveBitmap();
		// A bean without a moving bitmap is only highlighted in the strip and not focused on the
		// canvas.
		if (bitmap != null) {
			// 当选中对应的底部item时,让topview该bitmap获取焦点
			topView.getFocus(bitmap);
			v.getTag();
			// Type 5 is a photo layer, whose stored rating is shown again; for any other type the
			// rating row is hidden.
			if (bean.type == 5) {
				openXingNumber(topView._curCustomBitmap.xingBean.showXing);
			} else {
				idPrintQuality.setVisibility(View.GONE);
			}
		}
		// index holds the position tapped before, so isClickSame is true only on a repeat tap of
		// the same strip item.
		if(index == postion){
			isClickSame = true;
		}else{
			isClickSame = false;
		}
		index = postion;
		// Selecting any layer that is not text closes the colour strip and clears the dialog flag.
		if (bean.getType() != 1) {
			activityFunction.showTextViewColorScrollView(datats,
					idNavCustomMadeHorizontalScrollView5LlColor,
					idNavCustomMadeHorizontalScrollView5Color, false, "", bean);
			openColorScrollView = false;
			isOpenPupWindow = false;
		} else if (bean.getType() == 1 && openColorScrollView && isClickSame) {
			// Second tap on the same text item while its colours are open.
			openColorScrollView = false;
			isOpenPupWindow = true;
		} else if (bean.getType() == 1 && !openColorScrollView) {
			// The colour strip opens with the layer's current title, so the chosen colour can be
			// applied to that text.
			idNavCustomMadeHorizontalScrollView5Color.setVisibility(View.VISIBLE);
			String textTitle = bean.getTextTitle();
			activityFunction.showTextViewColorScrollView(datats,
					idNavCustomMadeHorizontalScrollView5LlColor,
					idNavCustomMadeHorizontalScrollView5Color, true, textTitle,
					bean);
			openColorScrollView = true;
		}
	}
	
	/**
	 * -1 means no strip item has been tapped; deleteItemByClickPostion resets it to -1 so the next
	 * tap never counts as a repeat.
	 */
	int index = -1;
	public boolean isOpenPupWindow = false;
	boolean isClickSame = false;

	/**
	 * Fills the shirt colour strip with front thumbnails. Tapping one shows its full-size front
	 * and records it as the front id, but leaves choseTwoImgId unchanged.
	 */
	private void addDataToHorizontalScrollViewLinearLayoutView4(
			List<RecyclearViewBean> datats,
			LinearLayout idNavCustomMadeHorizontalScrollView4Ll, int itemType,
			final LinearLayout idNavCustomMadePage4) {
		for (int x = 0; x < datats.size(); x++) {
			final RecyclearViewBean bean = datats.get(x);
			View itemView = LayoutInflater.from(this).inflate(
					R.layout.recyclear_view_adapter_item_t_shirts, null);
			ImageView imageView = (ImageView) itemView
					.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
			final String onePath = bean.onePath;
			final String twoPath = bean.twoPath;
			// The thumbnail comes from the min folder entry of the front URL; the back URL is used
			// only when the side is flipped.
			String path = pathMinMap.get(onePath);
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			imageView.setImageBitmap(bitmap);
			idNavCustomMadeHorizontalScrollView4Ll.addView(itemView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("deprecation")
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				@Override
				public void onClick(View v) {
					// The full-size front is read from the myFolder path recorded by
					// addTShirtToMap.
					String path = pathMaxMap.get(onePath);
					idCustomMadePhoneBgColor.setImageBitmap(BitmapFactory
							.decodeFile(path));
					idNavCustomMadePage4.setVisibility(View.GONE);
					// Because choseTwoImgId still holds the old back, judgeTshirtMapPicture
					// returns false until the user flips to the back of this colour.
					choseOneImgId = onePath;
					showScollerView5(0, 0);
				}
			});
		}
	}

	/**
	 * Adds a photo as the top layer (type 5) and keeps its rating on the bean and on the
	 * CustomBitmap, so the rating can be shown again when the layer is selected.
	 */
	private void addPhonePictureToLayout(Bitmap bm, XingBean xingBean) {
		CustomMadeAdapterBaseBean bean = new CustomMadeAdapterBaseBean();
		// The caller shows the strip item afterwards with showScollerView5(1, 61).
		bean.setType(5);
		temp++;
		bean.setTemp(temp);
		bean.setBitmap(bm);
		bean.showXingNumber = xingBean.showXing;
		CustomBitmap customBitmap1 = new CustomBitmap(bm, windowWidth,
				windowHeight, true, xingBean);
		topView.addBitmap(customBitmap1);
		topView.getFocus(customBitmap1);
		bean.setMoveBitmap(customBitmap1);
		linkTitles.addLast(bean);
	}

	/**
	 * Set before the camera starts and read when its result arrives, because the camera writes to
	 * this file instead of returning a URI; the result handlers reset it to null after use.
	 */
	private Uri imageUri;
	private Uri imageCutUri;

	/**
	 * Starts the system crop activity for a 1:1 crop at 1080×1080 and writes the result back to
	 * the same URI. The result comes back as PIC_EDIT_REQUEST_DATA.
	 */
	private void cutPhoto(Uri uri, int key) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 1080);
		intent.putExtra("outputY", 1080);
		intent.putExtra("output", uri);
		// For a camera photo, a media scan broadcast is sent first so the new file appears in the
		// gallery.
		if (key == SELECT_FROM_CAMERA) {
			Intent intentBc = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");// 广播刷新相册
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

	// 正反面图片数据保存path路径
	public String artworkPositivePath = null;
	/**
	 * Positive means the front side: isPositive is true while the front shirt image is shown. Each
	 * side has three files: the shirt area, a screen thumbnail and the design area.
	 */
	public String thumbnailPositivePath = null;
	public String enlargePositivePath = null;
	public String artworkNoPositivePath = null;
	public String thumbnailNoPositivePath = null;
	public String enlargeNoPositivePath = null;
	/**
	 * Which side is being edited; generatFrontBackPicture toggles it, and the colour tab works
	 * only while it is true.
	 */
	public boolean isPositive = true;
	/**
	 * Front image URL to back image URL for every colour, filled by addTShirtToMap.
	 */
	public Map<String, String> tshirtMap = new HashMap<String, String>();

	public void setIsPositive(boolean flag) {
		this.isPositive = flag;
	}

	/**
	 * Snapshots waiting to be written; clearOneBitmap drops them after savaBitmapToNative has
	 * saved them.
	 */
	public Bitmap artworkPositiveBitmap = null;
	public Bitmap thumbnailPositiveBitmap = null;
	public Bitmap enlargePositiveDesignBitmap = null;
	public Bitmap artworkNoPositiveBitmap = null;
	public Bitmap thumbnailNoPositiveBitmap = null;
	public Bitmap enlargeNoPositiveDesignBitmap = null;

	// 清除正面或反面的bitmap
	public void clearOneBitmap(int tag) {
		// Tag 1 drops the back snapshots and any other value the front ones.
		if (tag == 1) {
			artworkNoPositiveBitmap = null;
			thumbnailNoPositiveBitmap = null;
			enlargeNoPositiveDesignBitmap = null;
		} else {
			artworkPositiveBitmap = null;
			thumbnailPositiveBitmap = null;
			enlargePositiveDesignBitmap = null;
		}
	}

	/**
	 * Writes one side's three snapshots through BitmapUtils.saveMyBitmap2 and stores the returned
	 * paths. Tag 1 is the back and any other value the front.
	 */
	public void savaBitmapToNative(int tag) {
		if (tag == 1) {
			artworkNoPositivePath = BitmapUtils.saveMyBitmap2(
					artworkNoPositiveBitmap, "artworknopositive");
			thumbnailNoPositivePath = BitmapUtils.saveMyBitmap2(
					thumbnailNoPositiveBitmap, "thumbnailnopositive");
			enlargeNoPositivePath = BitmapUtils.saveMyBitmap2(
					enlargeNoPositiveDesignBitmap, "enlargenopositivedesign");
		} else {
			artworkPositivePath = BitmapUtils.saveMyBitmap2(
					artworkPositiveBitmap, "artworkpositive");
			thumbnailPositivePath = BitmapUtils.saveMyBitmap2(
					thumbnailPositiveBitmap, "thumbnailpositive");
			enlargePositivePath = BitmapUtils.saveMyBitmap2(
					enlargePositiveDesignBitmap, "enlargepositive");
		}
	}

	/**
	 * Captures the front: the shirt area, a thumbnail of the whole page at full display width and
	 * 7/10 of its height (1080×1344 on a 1080×1920 display), and the design area alone.
	 */
	public void savaPostivePicture() {
		// 原图
		artworkPositiveBitmap = activityFunction.drawOldPicture(
				idCustomTShirtRelative.getWidth(),
				idCustomTShirtRelative.getHeight(), idCustomTShirtRelative);
		// 缩略图
		thumbnailPositiveBitmap = activityFunction.screenshot(
				display.getWidth(), (display.getHeight() * 7) / 10,
				idCustomMadeRelativeLayout);
		// 放大的内容
		enlargePositiveDesignBitmap = activityFunction
				.screenshot2(idCustomMadeMiddenRelativeLayout.getWidth(),
						idCustomMadeMiddenRelativeLayout.getHeight(),
						idCustomMadeMiddenRelativeLayout);
	}

	/**
	 * Same capture as savaPostivePicture, stored in the back-side fields.
	 */
	public void savaNoPostivePicture() {
		artworkNoPositiveBitmap = activityFunction.drawOldPicture(
				idCustomTShirtRelative.getWidth(),
				idCustomTShirtRelative.getHeight(), idCustomTShirtRelative);
		thumbnailNoPositiveBitmap = activityFunction.screenshot(
				display.getWidth(), (display.getHeight() * 7) / 10,
				idCustomMadeRelativeLayout);
		enlargeNoPositiveDesignBitmap = activityFunction
				.screenshot2(idCustomMadeMiddenRelativeLayout.getWidth(),
						idCustomMadeMiddenRelativeLayout.getHeight(),
						idCustomMadeMiddenRelativeLayout);
	}

	/**
	 * Flat screenshots of the front (onePicture) and back (twoPicture) design areas. When the user
	 * returns to a side, its old picture becomes the design area background, while its old layers
	 * are gone.
	 */
	public Bitmap onePicture = null;
	public Bitmap twoPicture = null;

	// 切换正反面前先把当前设计截成bitmap保存,再清除当前的数据
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void clearData(int tag) {
		// 当前界面保存
		if (tag == 1) {
			// Tag 1 stores the screen as the front picture and tag 2 as the back picture; any
			// other tag only clears.
			onePicture = activityFunction.screenshot3(
					idCustomMadeMiddenRelativeLayout.getWidth(),
					idCustomMadeMiddenRelativeLayout.getHeight(),
					idCustomMadeMiddenRelativeLayout);
		}
		if (tag == 2) {
			twoPicture = activityFunction.screenshot3(
					idCustomMadeMiddenRelativeLayout.getWidth(),
					idCustomMadeMiddenRelativeLayout.getHeight(),
					idCustomMadeMiddenRelativeLayout);
		}
		// The canvas list, linkTitles and the layer strip are emptied together, because every
		// index lookup assumes they hold the same layers.
		topView.pressWindow();
		topView.getViews().clear();
		linkTitles.clear();
		closeAllLinearLayout(0);
		idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.GONE);
		idNavCustomMadeHorizontalScrollView5Ll.removeAllViews();
	}

	/**
	 * Flips between the front and back designs. The rating row and the switch are hidden during
	 * the capture so that the snapshots do not include them, then shown again.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void generatFrontBackPicture() {
		// The switch is hidden before the capture and shown again after it.
		idCustomTShirtSwitch.setVisibility(View.GONE);
		if (isPositive) {
			clearOneBitmap(2);
			boolean isOpenXing = false;
			// Remembers whether the rating row was shown, so it comes back only if it had been
			// visible.
			if(idPrintQuality.getVisibility() == View.VISIBLE){
				idPrintQuality.setVisibility(View.GONE);
				isOpenXing = true;
			}
			savaPostivePicture();
			if(isOpenXing){
				idPrintQuality.setVisibility(View.VISIBLE);
			}
			idCustomTShirtSwitch.setVisibility(View.VISIBLE);
			// Snapshot first, then clear: clearing first would capture an empty canvas.
			clearData(1);
			// On the first flip to the back there is no back picture yet, and the design area
			// keeps its current background.
			if (twoPicture != null) {
				idCustomMadeMiddenRelativeLayout.setBackground(new BitmapDrawable(
						twoPicture));
			}
			// Shows the back image linked to the current front. Setting choseTwoImgId is what
			// later lets judgeTshirtMapPicture return true.
			idCustomMadePhoneBgColor.setImageBitmap(BitmapFactory
					.decodeFile(pathMaxMap.get(tshirtMap.get(choseOneImgId))));
			choseTwoImgId = tshirtMap.get(choseOneImgId);
			// The colour tab is dimmed on the back because onClick ignores it while isPositive is
			// false.
			idNavCustomMadeChangeColor.setAlpha(0.5f);
			idCustomTShirtSwitch.setBackgroundResource(R.mipmap.t_shirt_back);
			isPositive = false;
		} else {
			// Back to front: the back snapshots are captured and stay pending until
			// savaFrontDesign or hasContinueBrowse writes them.
			clearOneBitmap(1);
			boolean isOpenXing = false;
			if(idPrintQuality.getVisibility() == View.VISIBLE){
				idPrintQuality.setVisibility(View.GONE);
				isOpenXing = true;
			}
			savaNoPostivePicture();
			if(isOpenXing){
				idPrintQuality.setVisibility(View.VISIBLE);
			}
			idCustomTShirtSwitch.setVisibility(View.VISIBLE);
			// Stores the back screen as twoPicture, which is shown as background on the next flip
			// to the back.
			clearData(2);
			if (onePicture != null) {
				idCustomMadeMiddenRelativeLayout.setBackground(new BitmapDrawable(
						onePicture));
			}
			idCustomMadePhoneBgColor.setImageBitmap(BitmapFactory
					.decodeFile(pathMaxMap.get(choseOneImgId)));
			idNavCustomMadeChangeColor.setAlpha(1.0f);
			idCustomTShirtSwitch.setBackgroundResource(R.mipmap.t_shirt_front);
			isPositive = true;
		}
	}

	/**
	 * Opens a full-screen popup (-1 is MATCH_PARENT) offering camera, album or cancel, all handled
	 * by PopupWindowOnClick.
	 */
	@SuppressLint("InflateParams")
	private void showPopupWindow(View v) {
		View view = getLayoutInflater().inflate(R.layout.pop_camera_select,
				null);
		TextView tv_photograph = (TextView) view
				.findViewById(R.id.tv_photograph);
		TextView tv = (TextView) view.findViewById(R.id.tv);
		TextView tv_album_select = (TextView) view
				.findViewById(R.id.tv_album_select);
		Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
		// A new popup is made on every call and replaces the field that PopupWindowOnClick
		// dismisses.
		popupWindow = new PopupWindow(view, -1, -1);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		PopupWindowOnClick pwClick = new PopupWindowOnClick();
		tv_photograph.setOnClickListener(pwClick);
		tv_album_select.setOnClickListener(pwClick);
		tv.setOnClickListener(pwClick);
		bt_cancel.setOnClickListener(pwClick);
	}

	/**
	 * Handles the popup choices; every choice except a camera tap without mounted storage closes
	 * the popup.
	 */
	class PopupWindowOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_cancel:
				popupWindow.dismiss();
				break;
			case R.id.tv_photograph:
				// The camera needs mounted external storage, because the photo is written to the
				// DCIM/Camera folder.
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					ToastUtils.show(CustomTShirtsActivity.this, "请检查SD卡是否可用");
					break;
				}
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				photoFileName = "GaoHuaEditPicture" + System.currentTimeMillis()
						+ ".jpg";
				File pathdir = new File(
						Environment.getExternalStorageDirectory()
								+ "/DCIM/Camera");
				if (!pathdir.exists()) {
					pathdir.mkdirs();
				}
				// A new time-based name is made each time, but the file is created only once, so
				// every later capture writes to the first file.
				if (photoFile == null) {
					photoFile = new File(pathdir, photoFileName);
				}
				// Saved so that the SELECT_FROM_CAMERA result can decode the photo from this file.
				imageUri = Uri.fromFile(photoFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(intent, SELECT_FROM_CAMERA);
				popupWindow.dismiss();
				break;
			case R.id.tv:
				popupWindow.dismiss();
				break;
			case R.id.tv_album_select:
				// The picker returns a content URI in the result Intent, which onActivityResult
				// reads as data.getData().
				Intent intentx = new Intent(
						Intent.ACTION_PICK, null);
				intentx.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intentx, SELECT_FROM_PHOTO);
				popupWindow.dismiss();
				break;
			}
		}
	}

	/**
	 * Runs on the preview worker thread. If a back snapshot is pending from a flip back to the
	 * front, it is written first; then the front is captured and written, and message 10 opens the
	 * preview.
	 */
	public void savaFrontDesign() {
		// artworkNoPositiveBitmap is non-null only after a flip from the back to the front that no
		// save has consumed yet.
		if (artworkNoPositiveBitmap != null) {
			savaBitmapToNative(1);
			clearOneBitmap(1);
			savaPostivePicture();
			savaBitmapToNative(2);
			clearOneBitmap(2);
		} else {
			savaPostivePicture();
			savaBitmapToNative(2);
			clearOneBitmap(2);
		}
		// Without a saved back design, the preview gets the back shirt's local thumbnail and full
		// image instead.
		if(TextUtils.isEmpty(artworkNoPositivePath))
		{
			imageId = pathMinMap.get(tshirtMap.get(choseOneImgId));
			imageMaxId = pathMaxMap.get(tshirtMap.get(choseOneImgId));
		}
		// Views may only change on the UI thread, so the handler starts the preview.
		Message message = handler.obtainMessage();
		message.arg1 = 10;
		handler.sendMessage(message);

	}

	/**
	 * Runs on the worker thread: when the back of the current colour has not been visited, it
	 * posts message 11, which flips to the back and warns; otherwise it saves and previews.
	 */
	public void savaFrontDesignDialog() {
		boolean tshirtMapPicture = judgeTshirtMapPicture();
		if (!tshirtMapPicture) {
			Message message = handler.obtainMessage();
			message.arg1 = 11;
			handler.sendMessage(message);
		} else {
			savaFrontDesign();
		}
	}

	// 通过比较正面图片对应的反面图片与当前选中的反面图片是否相同,来判断反面图片是否已做处理
	public boolean judgeTshirtMapPicture() {
		// For example, after tapping a new colour, choseOneImgId is its front, but choseTwoImgId
		// is still the old back, so this returns false until the side is flipped.
		String str = tshirtMap.get(choseOneImgId);
		if (str.equals(choseTwoImgId)) {
			return true;
		}
		return false;
	}

	/**
	 * Handles taps for the nav tabs, the title bar, the close buttons of pages 2, 3 and 5, the
	 * photo buttons and the side switch.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					CustomTShirtsActivity.this);
			builder.setMessage("创作尚未完成，是否退出?");
			// Here the negative button carries the confirm label and closes the screen, while the
			// positive button does nothing.
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.create().show();
			break;
		case R.id.iv_right_text:
			// Preview first looks for a photo layer rated below 5 stars and asks the user to
			// confirm before continuing.
			boolean openDialog = false;
			List<CustomBitmap> views = topView.getViews();
			for (CustomBitmap customBitmap : views) {
				if (customBitmap.isShowPictureXing) {
					int showXing = customBitmap.xingBean.showXing;
					// Only layers marked isShowPictureXing carry a rating, so text, material and
					// template layers never trigger the warning.
					if (showXing != 5) {
						openDialog = true;
					}
				}
			}
			if (openDialog) {
				AlertDialog.Builder builder2 = new AlertDialog.Builder(
						CustomTShirtsActivity.this);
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
			} else {
				hasContinueBrowse();
			}
			break;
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
		case R.id.id_nav_custom_made_page5_imageview:
			final AlertDialog.Builder builder1 = new AlertDialog.Builder(
					CustomTShirtsActivity.this);
			builder1.setMessage("是否删除该图片?");
			builder1.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteItemByClickPostion();
						}
					});
			builder1.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder1.create().show();
			break;
		case R.id.id_nav_custom_made_picture:
			closeAllColor(1);
			closeAllLinearLayout(1);
			showPopupWindow(v);
			break;
		case R.id.id_nav_custom_made_template:
			closeAllColor(2);
			closeAllLinearLayout(2);
			buttomMenuTogger(true);
			// With categories already loaded, the menu is rebuilt from the cache and the selected
			// category greyed again; the break skips the network request.
			if (templateOneDatas.size() > 0) {
				if (idNavCustomMadeHorizontalScrollView2Ll.getChildCount() != 0) {
					idNavCustomMadeHorizontalScrollView2Ll.setVisibility(View.VISIBLE);
				}
				idButtomLinearLayout.removeAllViews();
				if (templateOneDatas.size() > 0) {
					for (int x = 0; x < templateOneDatas.size(); x++) {
						RecyclearViewBean bean = templateOneDatas.get(x);
						String path = pathMaxMap.get(bean.photourl);
						String templatecateid = bean.templatecateid;
						addToMenuLayout(path, templatecateid, 2);
						// Matches tiles by category id, so the tile at index x is greyed only if
						// it belongs to the last selected category.
						if (templatecateid.equals(oneClickIndex)) {
							ImageView imageView = (ImageView) idButtomLinearLayout
									.getChildAt(x);
							imageView.setBackgroundColor(getResources().getColor(
									R.color.color_custom_gray));
						}
					}
				}
				break;
			}
			// Reached only while no template categories have been loaded; the reply builds the
			// menu and loads the first category.
			initTemplateData();
			break;
		case R.id.id_nav_custom_made_creative:
			closeAllColor(3);
			closeAllLinearLayout(3);
			buttomMenuTogger(true);

			if (materialOneDatas.size() > 0) {
				if (idNavCustomMadeHorizontalScrollView3Ll.getChildCount() != 0) {
					idNavCustomMadeHorizontalScrollView3Ll.setVisibility(View.VISIBLE);
				}
				idButtomLinearLayout.removeAllViews();
				for (int x = 0; x < materialOneDatas.size(); x++) {
					RecyclearViewBean bean = materialOneDatas.get(x);
					String path = pathMaxMap.get(bean.photourl);
					String templatecateid = bean.templatecateid;
					addToMenuLayout(path, templatecateid, 3);
					if (templatecateid.equals(twoClickIndex)) {
						ImageView imageView = (ImageView) idButtomLinearLayout
								.getChildAt(x);
						imageView.setBackgroundColor(getResources().getColor(
								R.color.color_custom_gray));
					}
				}
				break;
			}
			initMaterialData();
			break;
		case R.id.id_nav_custom_made_changeColor:
			// The colour tab does nothing while the back is shown, because the back image must
			// stay linked to the front colour.
			if (isPositive) {
				closeAllColor(4);
				closeAllLinearLayout(4);
				if (tShirtDatas.size() > 0) {
					if (idNavCustomMadeHorizontalScrollView4Ll.getChildCount() != 0) {
						idNavCustomMadeHorizontalScrollView4Ll
								.setVisibility(View.VISIBLE);
					}
					break;
				}
				initTXuColorData();
			}
			break;
		case R.id.id_nav_custom_made_writeText:
			closeAllColor(5);
			closeAllLinearLayout(5);
			// The text page is built by CustomFunction with the font names; the text is later
			// added through addEditText.
			activityFunction.showBottomMenu(inflater, textStrs,
					idNavCustomMadeHorizontalScrollView5Ll,
					idNavCustomMadePage5);
			showScollerView5(0, 0);
			break;
		case R.id.id_custom_t_shirt_switch:
			// The rating row is hidden before the flip so the snapshots do not include it.
			idPrintQuality.setVisibility(View.GONE);
			generatFrontBackPicture();
			break;
		}
	}

	/**
	 * Starts preview only once a shirt image is shown. The progress dialog stays open until
	 * message 10 or 11 arrives.
	 */
	private void hasContinueBrowse() {
		if (isTShirtBackGroundPictureIsShow) {
			idPrintQuality.setVisibility(View.GONE);
			progressDialog.show();
			idCustomTShirtSwitch.setVisibility(View.GONE);
			// Saving runs on a new thread, and the result returns through handler to the UI
			// thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// On the front, savaFrontDesignDialog may stop with message 11 when the back
					// is unconfirmed.
					if (isPositive) {
						savaFrontDesignDialog();
					} else {
						// On the back, the front snapshots captured by the last flip are written
						// first, then the back is captured and written.
						savaBitmapToNative(2);
						clearOneBitmap(2);
						savaNoPostivePicture();
						savaBitmapToNative(1);
						clearOneBitmap(1);
						Message message = handler.obtainMessage();
						message.arg1 = 10;
						handler.sendMessage(message);
					}
				}
			}).start();
		}
	}

	/**
	 * Index in linkTitles of the layer to delete, or -1 for none. After a delete it is set to the
	 * last strip position.
	 */
	public int clickDeleteIndex = -1;

	/**
	 * Removes the chosen layer from linkTitles, the canvas list and the strip at matching
	 * positions, renumbers the strip tags, then focuses the top remaining layer.
	 */
	private void deleteItemByClickPostion() {
		if (clickDeleteIndex != -1) {
			CustomBitmap bitmap = topView.get_curCustomBitmap();
			// Text layers close the colour strip first, because it may still be open for the layer
			// being removed.
			CustomMadeAdapterBaseBean bean = linkTitles.get(clickDeleteIndex);
			if (bean.getType() == 1){
				activityFunction.showTextViewColorScrollView(datats,
						idNavCustomMadeHorizontalScrollView5LlColor,
						idNavCustomMadeHorizontalScrollView5Color, false, "",
						bean);
				openColorScrollView = false;
			}
			if (bitmap != null) {
				if (5 == bean.getType()){
					idPrintQuality.setVisibility(View.GONE);
				}
				// The same index is removed from the canvas list, which is correct only while both
				// lists are in step.
				linkTitles.remove(bean);
				topView.getViews().remove(clickDeleteIndex);
				// Uses the strip count before the removal: with 3 layers and index 0, child 3-0-1
				// = 2 is removed.
				int clickIndex = idNavCustomMadeHorizontalScrollView5Ll
						.getChildCount() - clickDeleteIndex - 1;
				idNavCustomMadeHorizontalScrollView5Ll.removeView(idNavCustomMadeHorizontalScrollView5Ll
						.getChildAt(clickIndex));
				// Renumbers the remaining strip items, because every later layer moved down one
				// index.
				for (int x = 0; x < linkTitles.size(); x++) {
					int y = linkTitles.size() - x - 1;
					idNavCustomMadeHorizontalScrollView5Ll.getChildAt(y).setTag(x);
				}
				// The top layer is the last in the canvas list and is shown as strip child 0, so
				// both are focused.
				if (topView.getViews().size() > 0) {
					activityFunction.setViewGetFocus(idNavCustomMadeHorizontalScrollView5Ll.getChildAt(0),idNavCustomMadeHorizontalScrollView5Ll);
					int size = topView.getViews().size();
					CustomBitmap bitmap2 = topView.getViews().get(size - 1);
					topView._curCustomBitmap = bitmap2;
					if (bitmap2 != null) {
						topView.getFocus(bitmap2);
					}
					topView.pressWindow();
					// The last bean matches the top layer, so the rating row follows the newly
					// focused layer.
					if (linkTitles.getLast().getType() == 5) {
						int showXing = topView._curCustomBitmap.xingBean.showXing;
						openXingNumber(showXing);
					}else{
						idPrintQuality.setVisibility(View.GONE);
					}
				} else {
					// With no layers left, the focus is cleared and the strip hidden.
					topView._curCustomBitmap = null;
					idNavCustomMadeHorizontalScrollView5.setVisibility(View.GONE);
					topView.pressWindow();
				}
				index = -1;
				// Points at the last strip position; on an empty strip this gives -1 again.
				clickDeleteIndex = idNavCustomMadeHorizontalScrollView5Ll.getChildCount() - 1;
				showScollerView5(0, 0);
			}
		}
	}

	/**
	 * Each path decodes the image, adds it as a photo layer with its rating and shows its strip
	 * item. Failures are only logged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SELECT_FROM_PHOTO:
			if (null != data) {
				// The album path reads the URI from the Intent and does not check resultCode, so a
				// result without data is skipped.
				imageUri = data.getData();// 原图
				XingBean xingBean = judgePictureClarity(imageUri);
				try {
					Bitmap bitmap = BitmapUtils.decodeUri(getContentResolver(), imageUri);
					int width1 = getWindowManager().getDefaultDisplay().getWidth();
					// Scales to screen width while keeping the ratio: a 3000×2000 photo on a 1080
					// px wide screen becomes 1080×(2000*1080/3000) = 1080×720.
					if (bitmap.getWidth() > width1) {
						int height = (bitmap.getHeight() * width1)
								/ bitmap.getWidth();
						bitmap = BitmapUtils.zoomImage(bitmap, width1, height);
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
			// The camera returns no data URI, so the file URI saved before the capture is used.
			if (resultCode == RESULT_OK && imageUri != null) {
				try {
					XingBean bean = judgePictureClarity(imageUri);
					Bitmap bitmap = BitmapUtils.decodeUri(getContentResolver(), imageUri);
					int width = this.getWindowManager().getDefaultDisplay().getWidth();
					if (bitmap.getWidth() > width) {
						int height = (bitmap.getHeight() * width)
								/ bitmap.getWidth();
						bitmap = BitmapUtils.zoomImage(bitmap, width, height);
					}
					addPhonePictureToLayout(bitmap, bean);
					idNavCustomMadePage1.setVisibility(View.GONE);
					closeAllLinearLayout(5);
					showScollerView5(1, 61);
					imageUri = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case PIC_EDIT_REQUEST_DATA:
			if (data != null) {
				// The crop writes back to imageUri, so the cropped image is read from there, and
				// no scaling step follows.
				XingBean bean = judgePictureClarity(imageUri);
				try {
					Bitmap bitmap = BitmapUtils.decodeUri(getContentResolver(), imageUri);
					addPhonePictureToLayout(bitmap, bean);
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

	// 判断图片的清晰度
	public XingBean judgePictureClarity(Uri uri) {
		// Rates a picture by how much of the screen width it fills after the same scale-down that
		// onActivityResult applies. It also updates the rating row through openXingNumber.
		XingBean bean = null;
		try {
			bean = new XingBean();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The whole image is decoded here and decoded again by the caller; the Options object
			// is not used by this call.
			Bitmap bitmap = BitmapUtils.decodeUri(getContentResolver(), uri);
			int width1 = getWindowManager().getDefaultDisplay().getWidth();
			if (bitmap.getWidth() > width1) {
				int height = (bitmap.getHeight() * width1) / bitmap.getWidth();
				bitmap = BitmapUtils.zoomImage(bitmap, width1, height);
			}
			int width = bitmap.getWidth();
			bean.width = width;
			bean.scaleWidth = width;
			int windowWidth = this.getWindowManager().getDefaultDisplay()
					.getWidth();// 屏幕宽
			bean.windowWidth = windowWidth;
			// After the scale-down the width is at most the screen width, so widthX is at most
			// 1.0. For example, a 540 px wide image on a 1080 px screen gives 0.5.
			float widthX = width * 1.0f / windowWidth;// 比例
			bean.widthX = widthX;
			// The bands are: below 0.2 one star, below 0.4 two, below 0.6 three, below 0.8 four,
			// and 0.8 or more five. It returns null when the stream cannot be opened.
			if (widthX >= 0.8) {// 五星
				openXingNumber(5);
				bean.showXing = 5;
				return bean;
			} else if (widthX < 0.2) {// 一星
				openXingNumber(1);
				bean.showXing = 1;
				return bean;
			} else if (widthX < 0.4) {// 二星
				openXingNumber(2);
				bean.showXing = 2;
				return bean;
			} else if (widthX < 0.6) {// 三星
				openXingNumber(3);
				bean.showXing = 3;
				return bean;
			} else if (widthX < 0.8) {// 四星
				openXingNumber(4);
				bean.showXing = 4;
				return bean;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Shows the rating row and colours the first number icons yellow. The icons are children 1 to
	 * 5 of idPrintQuality, and child 0 is not touched.
	 */
	public void openXingNumber(int number) {
		idPrintQuality.setVisibility(View.VISIBLE);
		// For number 3, children 1 to 3 get the yellow image and children 4 and 5 the other image.
		for (int x = 5; x > 0; x--) {
			if (x > number) {
				ImageView child = (ImageView) idPrintQuality.getChildAt(x);
				child.setImageResource(R.mipmap.writer_xing);
			} else {
				ImageView child = (ImageView) idPrintQuality.getChildAt(x);
				child.setImageResource(R.mipmap.yellow_xing);
			}
		}
	}

	public void hindXing() {
		idPrintQuality.setVisibility(View.GONE);
	}

	/**
	 * Applies a chosen colour to the focused text layer: it renders the text again into the
	 * focused CustomBitmap, closes the colour strip and updates the strip label of that bean.
	 */
	public void changeTextViewColor(View finalItemView,
			final CustomMadeAdapterBaseBean bean, String title) {
		// 通过正在操做的bitmap获得到底需要操作的bitmap
		CustomBitmap customBitmap = topView._curCustomBitmap;

		// The tag of the colour swatch holds a color resource id, which getColor turns into the
		// actual colour.
		int id = (Integer) finalItemView.getTag();
		Bitmap bitmap = BitmapUtils.textViewToBitmap(inflater, title,
				getResources().getColor(id), bean.getmTypeface());
		// Writes into the focused layer, so the caller must make sure that layer belongs to this
		// bean.
		customBitmap.bitmap = bitmap;
		topView.getFocus(customBitmap);

		idNavCustomMadeHorizontalScrollView5Color.setVisibility(View.INVISIBLE);
		bean.setTextViewColor(getResources().getColor(id));
		openColorScrollView = false;

		int postion = -1;
		// Finds the bean's index in linkTitles. With several matches the last one wins.
		for (int x = 0; x < linkTitles.size(); x++) {
			if (linkTitles.get(x).equals(bean)) {
				postion = x;
			}
		}
		// Converts that index to a strip position, for example index 0 of 4 layers gives child 3.
		int y = linkTitles.size() - 1 - postion;

		View childAt = idNavCustomMadeHorizontalScrollView5Ll.getChildAt(y);
		TextView tv = (TextView) childAt
				.findViewById(R.id.id_recyclear_view_adapter_item_textview);
		tv.setText(title);
		tv.setTextColor(getResources().getColor(id));
		tv.setTypeface(bean.getmTypeface());
	}

	/**
	 * Adds a material image of kind i as the top layer, scaled with ratio2 to 504×714, then adds
	 * its strip item with type 3 and restores the nav bar.
	 */
	public void clickMaterial(int i, String photourl) {
		CustomMadeAdapterBaseBean bean = new CustomMadeAdapterBaseBean();
		bean.setType(i);
		temp++;
		bean.setTemp(temp);
		bean.setPhotourl(photourl);
		idNavCustomMadePage3.setVisibility(View.GONE);
		// The image is read from the full-size local file of its URL.
		Bitmap bitmap1 = BitmapUtils.ratio2(pathMaxMap.get(photourl), 504.0f, 714.0f);
		CustomBitmap customBitmap1 = new CustomBitmap(windowWidth,
				windowHeight, bitmap1);
		topView.addBitmap(customBitmap1);
		topView.getFocus(customBitmap1);
		bean.setMoveBitmap(customBitmap1);
		// Added last in linkTitles and on top of the canvas, keeping both lists in step.
		linkTitles.addLast(bean);
		showScollerView5(1, 3);
		buttomMenuTogger(false);
	}

	/**
	 * Adds a text layer on top. The text is drawn black with the chosen typeface, and the bean
	 * records title, colour, font and clickIndex for later edits.
	 */
	public void addEditText(String editTitle,
			CustomMadeAdapterBaseBean bean, Typeface tf, int clickIndex) {
		// 0xFF000000 is opaque black, the same colour that is stored on the bean below.
		Bitmap bitmap = BitmapUtils.textViewToBitmap(inflater, editTitle,
				0xFF000000, tf);
		temp++;
		CustomBitmap bitmap1 = new CustomBitmap(windowWidth, windowHeight,
				bitmap);
		topView.addBitmap(bitmap1);
		topView.getFocus(bitmap1);
		bean.setType(1);
		bean.setTemp(temp);
		bean.setTextTitle(editTitle);
		bean.clickIndex = clickIndex;
		bean.setmTypeface(tf);
		bean.setTextViewColor(0xFF000000);
		bean.setMoveBitmap(bitmap1);
		linkTitles.addLast(bean);
		// Type 51 makes showAddDataToLayout read the last bean, which is the one just added.
		showScollerView5(1, 51);
	}

	/**
	 * Edits an existing text layer in place: the bitmap is drawn again with the bean's colour and
	 * typeface, and the entry at postion and its strip label are updated while the layer order
	 * stays the same.
	 */
	public void addEditText2(String editTitle,
			CustomMadeAdapterBaseBean bean, int postion, int clickIndex) {
		Bitmap bitmap = BitmapUtils.textViewToBitmap(inflater, editTitle,
				bean.getTextViewColor(), bean.getmTypeface());
		// Reuses the same CustomBitmap object, so its place on the canvas does not change.
		CustomBitmap moveBitmap = bean.getMoveBitmap();
		moveBitmap.bitmap = bitmap;
		bean.setMoveBitmap(moveBitmap);
		CustomMadeAdapterBaseBean customMadeAdapterBaseBean = linkTitles
				.get(postion);
		customMadeAdapterBaseBean.setTextTitle(editTitle);
		customMadeAdapterBaseBean.setTextViewColor(bean.getTextViewColor());
		customMadeAdapterBaseBean.clickIndex = clickIndex;
		// Removing and inserting at the same index leaves the order unchanged.
		linkTitles.remove(postion);
		linkTitles.add(postion, customMadeAdapterBaseBean);
		int y = linkTitles.size() - 1 - postion;

		View childAt = idNavCustomMadeHorizontalScrollView5Ll.getChildAt(y);
		TextView tv = (TextView) childAt
				.findViewById(R.id.id_recyclear_view_adapter_item_textview);
		tv.setText(editTitle);
		tv.setTextColor(customMadeAdapterBaseBean.getTextViewColor());
		tv.setTypeface(customMadeAdapterBaseBean.getmTypeface());

		// Closes the colour strip, so the next tap on a text layer opens it again.
		openColorScrollView = false;
		activityFunction.showTextViewColorScrollView(datats,
				idNavCustomMadeHorizontalScrollView5LlColor,
				idNavCustomMadeHorizontalScrollView5Color, false, "", bean);
	}

	/**
	 * Removes the focused layer from the canvas, its strip item and its linkTitles entry at
	 * postion. The caller must pass the index of the focused layer.
	 */
	public void deleteTextView(int postion) {
		CustomBitmap bitmap = topView.get_curCustomBitmap();
		topView.getViews().remove(bitmap);
		// Computed before linkTitles shrinks: with 4 layers and postion 1, the strip child removed
		// is 4-1-1 = 2.
		int y = linkTitles.size() - 1 - postion;

		idNavCustomMadeHorizontalScrollView5Ll.removeViewAt(y);
		linkTitles.remove(postion);

		showScollerView5(0, 0);
	}
}
