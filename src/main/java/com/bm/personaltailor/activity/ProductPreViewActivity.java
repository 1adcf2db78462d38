/*
 * Shows a preview of a two-sided custom product and saves it to a web service, either as a work or
 * as a cart item. onCreate binds the views and reads the front and back image paths and the
 * product id from the Intent. It then builds a two-page ViewPager with dot indicators and requests
 * the product's description, name and sizes. The save and cart buttons ask for confirmation,
 * require a logged-in user, pack name, size, quantity and four Base64 images into a CustomSaveBean
 * and send its JSON. Each request carries an integer key that ok() switches on: 2 is product info,
 * 0 a saved work, 1 a cart item. During an upload a full-screen popup shows a simulated
 * percentage, driven by a Handler, which moves to MainActivity only after the server reports
 * success.
 */
package com.bm.personaltailor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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
import com.bm.personaltailor.adapter.OrderPageAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.CustomSaveBean;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.fragment.BackTShirtFragment;
import com.bm.personaltailor.fragment.FrontTShirtFragment;
import com.bm.personaltailor.util.BitmapUtils;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.util.Util;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.bm.personaltailor.view.RateTextCircularProgressBar;
import com.google.gson.Gson;
import com.jp.wheelview.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPreViewActivity  extends FragmentActivity implements OnClickListener{

	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.id_act_good_details_product_number)
	TextView idActGoodDetailsProductNumber;
	@Bind(R.id.id_product_details_goShopCar)
	Button idProductDetailsGoShopCar;
	@Bind(R.id.id_product_details_save)
	Button idProductDetailsSave;
	@Bind(R.id.id_viewPager)
	ViewPager idViewPager;
	@Bind(R.id.id_id_points)
	LinearLayout idIdPoints;
	@Bind(R.id.id_edit_textname)
	EditText idEditTextname;
	@Bind(R.id.id_buttom_textview)
	WebView idButtomTextview;
	@Bind(R.id.id_good_name)
	TextView idGoodName;
	@Bind(R.id.id_good_size)
	TextView idGoodSize;
	@Bind(R.id.id_head)
	RelativeLayout idHead;

	/**
	 * Pages in order: index 0 is the front fragment and index 1 the back. initPoints makes one dot
	 * per entry, so this list must be filled before it runs.
	 */
	public List<Fragment> list = new ArrayList<Fragment>();

	/**
	 * Created in initViewPager over list. onCreate calls notifyDataSetChanged on it, so
	 * initViewPager must run first.
	 */
	public OrderPageAdapter adapter;

	//没处理之前的图片 
	public String artworkPositivePath;
	public String thumbnailPositivePath;
	/**
	 * Decoded from disk as the front template image when saving and sent unscaled, unlike the back
	 * template built from imageMaxId.
	 */
	public String enlargePositivePath;

	//处理后的文件
	public String artworkNoPositivePath;
	/**
	 * These back paths are read from the Intent only when imageId is empty. With an imageId they
	 * stay null, and the save code falls back to the file at imageMaxId.
	 */
	public String thumbnailNoPositivePath;
	public String enlargeNoPositivePath;


	/**
	 * Both ids are handed to the back fragment. imageMaxId is also decoded as a file path for the
	 * back images whenever the matching back path is empty.
	 */
	public String imageId;
	public String imageMaxId;
	public PopupWindow mProgressBarPopupWindow2;
	public RateTextCircularProgressBar mProgressBar2;
	public TextView tv_textview2;

	public String productid;
	/**
	 * Stays null until the first work save, which is why ok() and err() check it before
	 * dismissing.
	 */
	public PopupWindow mProgressBarPopupWindow;
	public RateTextCircularProgressBar mProgressBar;
	public TextView tv_textview;
	/**
	 * Its listener starts out dismiss-only. The login prompt in either save path replaces it with
	 * one that also opens the login screen, and that listener stays for any later show.
	 */
	public ErrorMessageDialog myDialog;
	/**
	 * Dismissed by ok() and err() for every key, including upload replies.
	 */
	private com.bm.personaltailor.view.ProgressDialog progressDialog;

	/**
	 * The tvProNumber/pbProgressBar pair belongs to the work-save popup and is driven by mHandler;
	 * the pair ending in 2 belongs to the cart popup and mHandler2. Each pair is replaced every
	 * time its upload starts.
	 */
	public TextView tvProNumber;
	public TextView tvProNumber2;
	public ProgressBar pbProgressBar;
	public ProgressBar pbProgressBar2;
	/**
	 * Shared by the quantity and size dialogs. Each opening replaces it, and the positive button
	 * reads whichever wheel was opened last.
	 */
	private WheelView mWheelView;
	/**
	 * Size choices split from the product info reply. The list starts empty, so the size wheel has
	 * no rows until that reply arrives.
	 */
	private ArrayList<String> dataSizes = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_preview_page);
		// Must run before getViewSetListener and initViewPager, which use the bound fields.
		ButterKnife.bind(this);
		progressDialog = ProgressDialog.createDialog(this);
		initDialog();
		getViewSetListener();
		Intent intent = getIntent();
		// Paths are read before initViewPager because the fragments are built from them.
		if (intent!=null) {
			artworkPositivePath = intent.getStringExtra("artworkPositivePath");
			thumbnailPositivePath = intent.getStringExtra("thumbnailPositivePath");
			enlargePositivePath = intent.getStringExtra("enlargePositivePath");
			imageId = intent.getStringExtra("imageId");
			imageMaxId = intent.getStringExtra("imageMaxId");
			if (TextUtils.isEmpty(imageId)) {
				artworkNoPositivePath = intent.getStringExtra("artworkNoPositivePath");
				thumbnailNoPositivePath = intent.getStringExtra("thumbnailNoPositivePath");
				enlargeNoPositivePath = intent.getStringExtra("enlargeNoPositivePath");
			}
			productid = intent.getStringExtra("productid");
		}
		// initViewPager fills list and initPoints sizes the dots from it. In the other order no
		// dots would be added, and getChildAt(0) in initPoints would return null.
		initViewPager();
		idViewPager.setCurrentItem(0);
		adapter.notifyDataSetChanged();
		initPoints();
		// The reply fills the description, the name and dataSizes in case 2 of ok().
		GetProductInfo(productid);
	}


	/**
	 * 初始化弹出框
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
	 * 获取商品图文介绍
	 * 
	*/
	public void GetProductInfo(String productid){
		// Posts the product id as the only request parameter to the GetProductInfo web method with
		// a 10000 ms timeout. Key 2 routes a successful reply to case 2 of ok().
		progressDialog.show();
		LinkedHashMap<String, String> params=new LinkedHashMap<String, String>();
		params.put("request", productid);
		InternetConfig internetConfig=new InternetConfig();
		internetConfig.setTimeout(10000);
		internetConfig.setKey(2);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetProductInfo", params,internetConfig, this);
	}


	
	/**
	 * 把数据上传到服务器
	*/
	public void uploadToServer(String content){

		// Builds a fresh full-screen popup below the header before sending. Message 2, after 100
		// ms, starts mHandler's loop, which runs until the reply sets isSavaSuccess or until err()
		// or a failed reply removes its messages.
		View customView = getLayoutInflater().inflate(R.layout.custom_gallery_progress, null);
		tvProNumber = (TextView) customView.findViewById(R.id.tv_proNumber);
		pbProgressBar = (ProgressBar) customView.findViewById(R.id.pb_progressbar);
		pbProgressBar.setMax(100);
		mProgressBarPopupWindow = new PopupWindow(customView,
				LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
		mProgressBarPopupWindow.showAsDropDown(idHead);

		mHandler.sendEmptyMessageDelayed(2, 100);
		
		// The whole JSON bean travels as the single request parameter. Key 0 routes the reply to
		// case 0 of ok().
		LinkedHashMap<String, String> params=new LinkedHashMap<String, String>();
		params.put("request", content);
		InternetConfig internetConfig=new InternetConfig();
		internetConfig.setTimeout(10000);
		internetConfig.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "SaveWorks", params,internetConfig, this);
	}


	/**
	 * 把数据上传到服务器
	 */
	public void uploadToServer1(String content){
		// Same as uploadToServer, but it uses the second set of popup fields, starts mHandler2
		// with message 3 and sends key 1, so the reply lands in case 1 of ok().
		View customView = getLayoutInflater().inflate(R.layout.custom_gallery_progress, null);
		tvProNumber2 = (TextView) customView.findViewById(R.id.tv_proNumber);
		pbProgressBar2 = (ProgressBar) customView.findViewById(R.id.pb_progressbar);
		pbProgressBar2.setMax(100);
		mProgressBarPopupWindow2 = new PopupWindow(customView,
				LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
		mProgressBarPopupWindow2.showAsDropDown(idHead);

		mHandler2.sendEmptyMessageDelayed(3, 100);

		LinkedHashMap<String, String> params=new LinkedHashMap<String, String>();
		params.put("request", content);
		InternetConfig internetConfig=new InternetConfig();
		internetConfig.setTimeout(10000);
		internetConfig.setKey(1);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "SaveWorks", params,internetConfig, this);
	}
	
	

	/**
	 * 请求成功回调这个方法
	 * 
	 * @param entry
	 * 
	 */
	@InjectHttpOk
	public void ok(ResponseEntity entry) {
		// entry.getKey() returns the key set in the matching InternetConfig, so each branch
		// handles only its own request.
		progressDialog.dismiss();
		String content = entry.getContentAsString();
		switch (entry.getKey()) {
		case 0:
			try {
				JSONObject jo = new JSONObject(content);
				String messageCode = jo.optString("MessageCode");
				// Only MessageCode "1" counts as success. Any other reply, or one that cannot be
				// read, closes the progress popup so that the save can be tried again.
				if ("1".equals(messageCode)) {
					isSavaSuccess = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!isSavaSuccess && mProgressBarPopupWindow != null) {
				mProgressBarPopupWindow.dismiss();
				mHandler.removeMessages(1);
				mHandler.removeMessages(2);
				progress = 0;
				ToastUtils.show(this, "保存失败");
			}
			break;
		case 1:
			try {
				JSONObject jo = new JSONObject(content);
				String messageCode = jo.optString("MessageCode");
				// Same rule as case 0, applied to the cart upload's own flag, handler messages and
				// counter.
				if ("1".equals(messageCode)) {
					isSavaSuccess2 = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!isSavaSuccess2 && mProgressBarPopupWindow2 != null) {
				mProgressBarPopupWindow2.dismiss();
				mHandler2.removeMessages(3);
				mHandler2.removeMessages(4);
				progress2 = 0;
				ToastUtils.show(this, "保存失败");
			}
			break;
		case 2:
			try {
				JSONObject jo = new JSONObject(content);
				String des = jo.optString("des");
				String productname = jo.optString("productname");
				String size = jo.optString("size");
				setDescription(des);
				idGoodName.setText(productname);
				// Clearing first lets a repeated reply replace the sizes instead of appending to
				// them. "M,L,XL" gives three rows; an empty or missing size gives one empty row,
				// because splitting "" yields a single element.
				dataSizes.clear();
				String[] strings = size.split(",");
				for (int i = 0; i < strings.length; i++) {
					dataSizes.add(strings[i]);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 请求失败回调这个方法
	 * 
	 * @param entry
	 */
	@InjectHttpErr
	public void err(ResponseEntity entry) {
		// One error callback serves all three keys, so it resets every upload popup that exists.
		// It dismisses the popup, removes its handler messages, zeroes the counter and clears the
		// success flag, so the next save starts again from 0%.
		if (mProgressBarPopupWindow!=null) {
			mProgressBarPopupWindow.dismiss();
			mHandler.removeMessages(1);
			mHandler.removeMessages(2);
			progress = 0;
			isSavaSuccess = false;
		}
		if (mProgressBarPopupWindow2!=null) {
			mProgressBarPopupWindow2.dismiss();
			mHandler2.removeMessages(3);
			mHandler2.removeMessages(4);
			progress2 = 0;
			isSavaSuccess2 = false;
		}
		progressDialog.dismiss();
		ToastUtils.show(this, "网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
	}

	/**
	 * Picks a default zoom from the screen density (low gives CLOSE, high gives FAR, any other
	 * density keeps MEDIUM), turns JavaScript off and loads the description as UTF-8 text/html
	 * with an empty base URL.
	 */
	private void setDescription(String description) {
		idButtomTextview.setFocusable(false);
		final int screenDensity = this.getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		switch (screenDensity) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = WebSettings.ZoomDensity.FAR;
			break;
		}
		idButtomTextview.getSettings().setDefaultZoom(zoomDensity); // 改度值可以改变网页的基础dpi
		idButtomTextview.getSettings().setJavaScriptEnabled(false);
		// Appended after the description so the rule covers every img in it, stretching each to
		// the view's width with its height kept in proportion.
		String html = "<style type=\"text/css\">" + "img{width:100% !important;"
				+ "height:auto !important;}"
				+ "</style>";
		idButtomTextview.loadDataWithBaseURL("", description + html, "text/html", "utf-8", null);

	}

	//初始化加载 页面指示点
	private void initPoints() {
		// 设置监听
		MyOnClickLinstener listener = new MyOnClickLinstener();
		// One 30x30 px dot per page with a 40 px right margin, tagged with its page index. The
		// click listener and onPageSelected both compare against this tag.
		for (int i = 0; i < list.size(); i++) {
			View v = new View(this);
			v.setBackgroundResource(R.drawable.click_production_color_seletor);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
			params.rightMargin = 40;
			params.gravity = Gravity.CENTER;
			v.setLayoutParams(params);
			v.setTag(i);
			v.setOnClickListener(listener);
			idIdPoints.addView(v);
		}
		// The disabled state marks the current page. It starts on dot 0 to match setCurrentItem(0)
		// in onCreate.
		idIdPoints.getChildAt(0).setEnabled(false);
		// 设置页面改变的监听器
		idViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			// 滚动时调用
			@Override
			public void onPageScrolled(int positio, float positionOffset, int positionOffsetPixels) {

			}

			// 划到新页面 页面停下来时调用
			@Override
			public void onPageSelected(int position) {
				int count = idIdPoints.getChildCount();
				for (int i = 0; i < count; i++) {
					View v = idIdPoints.getChildAt(i);
					// For example, selecting page 1 disables the dot tagged 1 and enables the dot
					// tagged 0.
					int tag = (int) v.getTag();
					if (tag == position) {
						v.setEnabled(false);
					} else {
						v.setEnabled(true);
					}
				}
			}

			// 状态改变时调用
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * The front page gets the three front paths. The back page gets the back paths plus imageId
	 * and imageMaxId, so when an imageId was passed its back paths are null.
	 */
	private void initViewPager() {
		FrontTShirtFragment frontFragment = new FrontTShirtFragment(thumbnailPositivePath, artworkPositivePath, enlargePositivePath);
		BackTShirtFragment backTShirtFragment = new BackTShirtFragment(thumbnailNoPositivePath, imageId, artworkNoPositivePath, imageMaxId,enlargeNoPositivePath);

		list.add(frontFragment);
		list.add(backTShirtFragment);
		adapter = new OrderPageAdapter(getSupportFragmentManager(), list);
		idViewPager.setAdapter(adapter);
	}




	/**
	 * 页面指示点的监听器
	 * 
	 */
	public class MyOnClickLinstener implements OnClickListener {
		/**
		 * The tag holds the page index, so tapping the dot tagged 1 shows the back page.
		 */
		@Override
		public void onClick(View v) {
			// 从0开始
			int index = (int) v.getTag();
			// 设置viewPager显示那一页 page从0开始
			idViewPager.setCurrentItem(index);
		}

	}

	/**
	 * Sends clicks on back, share, quantity, cart, save and size to onClick(View). The fields are
	 * null before ButterKnife.bind, so this must run after it.
	 */
	public void getViewSetListener(){
		title.setText("商品预览");
		ivLeft.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		idActGoodDetailsProductNumber.setOnClickListener(this);
		idProductDetailsGoShopCar.setOnClickListener(this);
		idProductDetailsSave.setOnClickListener(this);
		idGoodSize.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_right:
			//分享
			LinearLayout shareLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.shara_dialog_style, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(shareLayout);
			AlertDialog create = builder.create();
			create.show();
			break;
		case R.id.id_act_good_details_product_number:
			// The wheel lists 1 to 99 and starts at the label's number minus one, so a label of
			// "3" preselects index 2; parseInt needs the label to hold such a number. Confirming
			// stores the choice in buyNumber, which only the cart save sends.
			LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.good_details_product_number, null);
			AlertDialog.Builder builderNumber = new AlertDialog.Builder(this);
			mWheelView = (WheelView) view.findViewById(R.id.wheelView);
			mWheelView.setData(getData1());
			String number = idActGoodDetailsProductNumber.getText().toString();
			mWheelView.setDefault(Integer.parseInt(number) - 1);
			builderNumber.setView(view);
			builderNumber.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String text = mWheelView.getSelectedText();
					buyNumber = text;
					idActGoodDetailsProductNumber.setText(text);
				}
			});
			builderNumber.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			AlertDialog creates0 = builderNumber.create();
			creates0.show();
			break;
		case R.id.id_product_details_goShopCar:
			AlertDialog.Builder builders1 = new AlertDialog.Builder(this);
			builders1.setMessage("保存成功，可到我的购物车查看，是否回到购物车页面？");
			builders1.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Without a logged-in user nothing is sent. The message dialog asks for a
					// login, and its new listener sets App.loadplace to 4 and opens LoginActivity2
					// with tag 2.
					User user_2 = App.getInstance().getUser_2();
					if (user_2==null) {
						myDialog.setText("请先登录");
						myDialog.setOnclickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								myDialog.dismiss();
								App.loadplace =4;
								Intent intent = new Intent(ProductPreViewActivity.this,LoginActivity2.class);
								intent.putExtra("tag", 2);
								startActivity(intent);
							}
						});
						myDialog.show();
					}else{
						// A blank or whitespace-only name is replaced with the default name before
						// saving.
						String goodName = idEditTextname.getText().toString().trim();
						if (TextUtils.isEmpty(goodName)) {
							goodName = "未命名";
						}
						// bean装载图片
						CustomSaveBean bean = new CustomSaveBean();
						bean.userid = user_2.UserId;

						bean.productid = productid;
						bean.goodname = goodName;
						bean.phototype = "2";
						bean.quantity = buyNumber;
						bean.size = idGoodSize.getText().toString().trim();
						
						/**
						 * 放入高清模板图 
						 * 1：先获取高清模板图
						 * 2：如果没有则使用以及修改好的背面图压平作为高清的背面图模板
						 * 3：前面的高清图不需要图层大小的缩放
						 * 4：背面的高清图需要缩放图层大小
						 */
						Bitmap fronttemplateimageBitmap = BitmapFactory.decodeFile(enlargePositivePath);
						bean.fronttemplateimage = Util.bitmapToBase64(fronttemplateimageBitmap);
						
						// When there is no enlarged back path, the file at imageMaxId is scaled by
						// 3/2 with integer math, so 400x600 becomes 600x900. Otherwise the
						// enlarged back file is used unscaled.
						if (TextUtils.isEmpty(enlargeNoPositivePath)) {
							Bitmap backimageBitmap2 = BitmapFactory.decodeFile(imageMaxId);
							backimageBitmap2 = BitmapUtils.zoomImage(backimageBitmap2, backimageBitmap2.getWidth()*3/2, backimageBitmap2.getHeight()*3/2);
							bean.backtemplateimage =  Util.bitmapToBase64(backimageBitmap2);
						}else{
							Bitmap backimageBitmap2 = BitmapFactory.decodeFile(enlargeNoPositivePath);
							bean.backtemplateimage = Util.bitmapToBase64(backimageBitmap2);
						}
						
						
						/**
						 * 放入修改前的图 
						 * 1：如果有正面修改的则使用正面修改后的图
						 * 2：正面没有修改就使用模板的正面图
						 * 3：背面有修改则直接使用背面修改后的图
						 * 4：背面没有修改就使用模板的背面图片
						 */
						Bitmap frontimageBitmap = BitmapFactory.decodeFile(artworkPositivePath);
						bean.frontimage = Util.bitmapToBase64(frontimageBitmap);
						
						// The back image falls back to the imageMaxId file, unscaled, when no
						// edited back artwork path was passed.
						if (TextUtils.isEmpty(artworkNoPositivePath)) {
							Bitmap backimageBitmap = BitmapFactory.decodeFile(imageMaxId);
							bean.backimage = Util.bitmapToBase64(backimageBitmap);
						}else{
							Bitmap backimageBitmap = BitmapFactory.decodeFile(artworkNoPositivePath);
							bean.backimage = Util.bitmapToBase64(backimageBitmap);
						}
						Gson gson = new Gson();
						String json = gson.toJson(bean);
						// Key 1 upload; success finishes through mHandler2.
						uploadToServer1(json);
					}
				}
			});
			builders1.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			AlertDialog creates1 = builders1.create();
			creates1.show();
			break;
		case R.id.id_product_details_save:
			AlertDialog.Builder builders = new AlertDialog.Builder(this);
			builders.setMessage("保存成功，可到我的作品查看，是否回到创作主页？");
			builders.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					User user_2 = App.getInstance().getUser_2();
					if (user_2==null) {
						myDialog.setText("请先登录");
						myDialog.setOnclickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								myDialog.dismiss();
								App.loadplace =4;
								Intent intent = new Intent(ProductPreViewActivity.this,LoginActivity2.class);
								intent.putExtra("tag", 2);
								startActivity(intent);
							}
						});
						myDialog.show();
					}else{

						String goodName = idEditTextname.getText().toString().trim();
						if (TextUtils.isEmpty(goodName)) {
							goodName = "未命名";
						}
						// bean装载图片
						CustomSaveBean bean = new CustomSaveBean();
						bean.userid = user_2.UserId;
						bean.productid = productid;
						bean.goodname = goodName;
						bean.phototype = "2";
						// Built the same way as the cart bean, except the quantity is left null
						// for a saved work.
						bean.quantity = null;
						bean.size = idGoodSize.getText().toString().trim();
						/**
						 * 放入高清模板图 
						 * 1：先获取高清模板图
						 * 2：如果没有则使用以及修改好的背面图压平作为高清的背面图模板
						 * 3：前面的高清图不需要图层大小的缩放
						 * 4：背面的高清图需要缩放图层大小
						 */
						Bitmap fronttemplateimageBitmap = BitmapFactory.decodeFile(enlargePositivePath);
						bean.fronttemplateimage = Util.bitmapToBase64(fronttemplateimageBitmap);
						
						if (TextUtils.isEmpty(enlargeNoPositivePath)) {
							Bitmap backimageBitmap2 = BitmapFactory.decodeFile(imageMaxId);
							//因为高清的背面图片要放大1.5倍  进行比例缩放原图  快速生存高清图片各种尺寸的
							backimageBitmap2 = BitmapUtils.zoomImage(backimageBitmap2, backimageBitmap2.getWidth()*3/2, backimageBitmap2.getHeight()*3/2);
							bean.backtemplateimage =  Util.bitmapToBase64(backimageBitmap2);
						}else{
							Bitmap backimageBitmap2 = BitmapFactory.decodeFile(enlargeNoPositivePath);
							bean.backtemplateimage = Util.bitmapToBase64(backimageBitmap2);
						}
						
						
						/**
						 * 放入修改前的图 
						 * 1：如果有正面修改的则使用正面修改后的图
						 * 2：正面没有修改就使用模板的正面图
						 * 3：背面有修改则直接使用背面修改后的图
						 * 4：背面没有修改就使用模板的背面图片
						 */
						Bitmap frontimageBitmap = BitmapFactory.decodeFile(artworkPositivePath);
						bean.frontimage = Util.bitmapToBase64(frontimageBitmap);
						
						if (TextUtils.isEmpty(artworkNoPositivePath)) {
							Bitmap backimageBitmap = BitmapFactory.decodeFile(imageMaxId);
							bean.backimage = Util.bitmapToBase64(backimageBitmap);
						}else{
							Bitmap backimageBitmap = BitmapFactory.decodeFile(artworkNoPositivePath);
							bean.backimage = Util.bitmapToBase64(backimageBitmap);
						}
						Gson gson = new Gson();
						String json = gson.toJson(bean);
						// Key 0 upload. Only success in case 0 of ok() lets mHandler reach 100 and
						// open MainActivity on page "3".
						uploadToServer(json);
					}
				}
			});
			builders.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			AlertDialog creates = builders.create();
			creates.show();
			break;
			
		case R.id.id_good_size:
			View viewsiz = getLayoutInflater().inflate(R.layout.good_details_product_number, null);
			AlertDialog.Builder builderview = new AlertDialog.Builder(this);
			mWheelView = (WheelView) viewsiz.findViewById(R.id.wheelView);
			mWheelView.setData(dataSizes);
			// The preselected row comes from the label: M gives 0, L gives 1, XL gives 2, anything
			// else 0. These indexes match rows only when the reply lists M, L and XL in that
			// order.
			int position = 0;
			String goodSize = idGoodSize.getText().toString().trim();
			if ("M".equals(goodSize)) {
				position = 0;
			}else if ("L".equals(goodSize)) {
				position = 1;
			}else if ("XL".equals(goodSize)) {
				position = 2;
			}
			mWheelView.setDefault(position);
			builderview.setView(viewsiz);
			builderview.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Whatever row is shown becomes the label, and both save paths send that label
					// as the size.
					String text = mWheelView.getSelectedText();
					idGoodSize.setText(text);
				}
			});
			builderview.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			AlertDialog createview = builderview.create();
			createview.show();
			break;
		}
	}

	/**
	 * The loop stops before 100, so this yields the 99 strings "1" through "99" in order, and each
	 * entry's index equals its quantity minus one.
	 */
	private ArrayList<String> getData1() {
		ArrayList<String> mDatas = new ArrayList<>();
		for (int i = 1; i < 100; i++) {
			mDatas.add("" + i);
		}
		return mDatas;
	}

	/**
	 * Drives the work-save popup with two self-rescheduling messages. Message 2 waits for the
	 * server: before success it adds 1 every 100 ms up to 51, then 1 every 500 ms up to 91, then
	 * only polls every 100 ms. After success it adds a random 0 to 9 every 100 ms until progress
	 * is at least 90, then hands over to message 1. Message 1 adds 1 every 100 ms up to 100,
	 * pauses 500 ms, closes the popup and opens MainActivity with GO_TO_PAGE "3".
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// A random step starts below 90 and adds at most 9, so progress is at most 98 when
				// this starts, and stepping by 1 lands exactly on 100.
				progress++;
				if (progress<100) {
					pbProgressBar.setProgress(progress);
					tvProNumber.setText(progress+"%");
					mHandler.sendEmptyMessageDelayed(1, 100);
				}else{
					pbProgressBar.setProgress(progress);
					tvProNumber.setText(progress+"%");
					try {
						Thread.sleep(500);
						mProgressBarPopupWindow.dismiss();
						
						Intent intent1 = new Intent(ProductPreViewActivity.this,MainActivity.class);
						intent1.putExtra("GO_TO_PAGE", "3");
						startActivity(intent1);
						finish();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;

			case 2:
				// Only ok() case 0 sets isSavaSuccess, so until the reply arrives this message
				// keeps rescheduling itself. err() stops the loop by removing message 2.
				if (isSavaSuccess) {
					if (progress<90) {
						Random random = new Random();
						int nextInt = random.nextInt(10);
						progress = progress+nextInt;
						pbProgressBar.setProgress(progress);
						tvProNumber.setText(progress+"%");
						mHandler.sendEmptyMessageDelayed(2, 100);
					}else if ((progress>=90)) {
						mHandler.sendEmptyMessage(1);
					}
				}else{
					// From 0, fifty-one steps at 100 ms reach 51 in about 5 s. Forty more steps at
					// 500 ms reach 91 about 20 s later, and from there the bar holds and only
					// polls.
					if (progress<=50) {
						progress++;
						pbProgressBar.setProgress(progress);
						tvProNumber.setText(progress+"%");
						mHandler.sendEmptyMessageDelayed(2, 100);
					}else if (progress>50&&progress<=90) {
						progress++;
						pbProgressBar.setProgress(progress);
						tvProNumber.setText(progress+"%");
						mHandler.sendEmptyMessageDelayed(2, 500);
					}else if (progress>90) {
						mHandler.sendEmptyMessageDelayed(2, 100);
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Mirrors mHandler for the cart popup: message 3 is the waiting loop and message 4 the final
	 * climb to 100. On finishing it opens MainActivity with no page extra.
	 */
	Handler mHandler2 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 3:
				// Only ok() case 1 sets isSavaSuccess2. The step sizes and delays match message 2
				// of mHandler.
				if (isSavaSuccess2) {
					if (progress2<90) {
						Random random = new Random();
						int nextInt = random.nextInt(10);
						progress2 = progress2+nextInt;
						pbProgressBar2.setProgress(progress2);
						tvProNumber2.setText(progress2+"%");
						mHandler2.sendEmptyMessageDelayed(3, 100);
					}else if ((progress2>=90)) {
						mHandler2.sendEmptyMessage(4);
					}
				}else{
					if (progress2<=50) {
						progress2++;
						pbProgressBar2.setProgress(progress2);
						tvProNumber2.setText(progress2+"%");
						mHandler2.sendEmptyMessageDelayed(3, 100);
					}else if (progress2>50&&progress2<=90) {
						progress2++;
						pbProgressBar2.setProgress(progress2);
						tvProNumber2.setText(progress2+"%");
						mHandler2.sendEmptyMessageDelayed(3, 500);
					}else if (progress2>90) {
						mHandler2.sendEmptyMessageDelayed(3, 100);
					}
				}
				break;

			case 4:
				progress2++;
				if (progress2<100) { 
					pbProgressBar2.setProgress(progress2);
					tvProNumber2.setText(progress2+"%");
					mHandler2.sendEmptyMessageDelayed(4, 100);
				}else{
					pbProgressBar2.setProgress(progress2);
					tvProNumber2.setText(progress2+"%");
					try {
						Thread.sleep(500);
						mProgressBarPopupWindow2.dismiss();
						Intent intent = new Intent();
						// 跳转前记录跳转的来源位置
						App.loadplace = 2;
						intent.setClass(ProductPreViewActivity.this,MainActivity.class);
						startActivity(intent);
						finish();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;    
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Shared by mHandler, ok() and err(). err() and a failed reply reset progress to 0. ok() case
	 * 0 sets isSavaSuccess to true, and only err() sets it back to false.
	 */
	public int progress = 0;
	public boolean isSavaSuccess = false;
	/**
	 * Counterparts for the cart upload, used by mHandler2 and ok() case 1.
	 */
	public int progress2 = 0;
	public boolean isSavaSuccess2 = false;
	/**
	 * Starts at "1", the quantity wheel's first row, until the quantity dialog is confirmed.
	 */
	public String buyNumber = "1";

}
