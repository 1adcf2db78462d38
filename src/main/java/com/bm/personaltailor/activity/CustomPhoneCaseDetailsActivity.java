/*
 * Previews a customised phone case and uploads it either as a saved work or as a cart item.
 * onCreate reads the rendered image paths and product id from the starting intent, then requests
 * the product name and HTML description. Both upload buttons build a CustomSaveBean with base64
 * images, serialise it with Gson and post it to SaveWorks while a full-screen progress popup is
 * driven by a Handler. The InternetConfig key routes each response in ok(): 0 is save, 1 is cart
 * and 2 is product info. ok() raises the success flags that the handlers poll, err() resets them,
 * and onDestroy drops any pending handler ticks.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.CustomBitmap;
import com.bm.personaltailor.bean.CustomSaveBean;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.util.BitmapUtils;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.util.Util;
import com.bm.personaltailor.view.DrawingView2;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.bm.personaltailor.view.RateTextCircularProgressBar;
import com.google.gson.Gson;
import com.jp.wheelview.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPhoneCaseDetailsActivity extends Activity implements
		OnClickListener {

	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_left)
	TextView tvLeft;

	/**
	 * Shown by GetProductInfo and dismissed by both ok and err; initDialog replaces the instance
	 * onCreate creates just before it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Its click listener starts out as a plain dismiss, but the save and cart flows replace it
	 * with the login redirect, and it stays replaced afterwards.
	 */
	public ErrorMessageDialog myDialog;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.iv_right)
	ImageView ivRight;

	// 商品详情页
	@Bind(R.id.id_product_details_page_imageview)
	ImageView idProductDetailsPageImageview;// 图片
	@Bind(R.id.id_act_good_details_product_number)
	TextView idActGoodDetailsProductNumber;// 商品数量
	@Bind(R.id.id_edit_textname)
	EditText idEditTextname;// 命名
	@Bind(R.id.id_product_details_goShopCar)
	Button idProductDetailsGoShopCar;// 加入购物车
	@Bind(R.id.id_product_details_save)
	Button idProductDetailsSave;// 保存
	@Bind(R.id.id_webView)
	WebView idWebView;
	@Bind(R.id.id_good_name)
	TextView idGoodName;
	// 图片保存路径
	public String sdcardPath;
	/**
	 * Path of the template image, which is scaled to a width of 1000 and uploaded as
	 * fronttemplateimage.
	 */
	public String noSdcardPath;
	@Bind(R.id.id_head)
	RelativeLayout idHead;
	/**
	 * Sent as the request value for GetProductInfo and copied into every upload bean.
	 */
	public String productid;
	/**
	 * Decoded from the bitmapPath extra; read only when the preview is tapped and sdcardPath is
	 * null.
	 */
	public Bitmap mBitmap;

	public RateTextCircularProgressBar mProgressBar;// 环形进度条
	public RateTextCircularProgressBar mProgressBar2;// 环形进度条
	/**
	 * Null until the first save upload; ok and err check for null before dismissing it.
	 */
	public PopupWindow mProgressBarPopupWindow;
	public PopupWindow mProgressBarPopupWindow2;
	public TextView tvProNumber;
	public TextView tvProNumber2;
	public ProgressBar pbProgressBar;
	public ProgressBar pbProgressBar2;

	/**
	 * Recreated each time the quantity dialog opens; the dialog's positive button reads the
	 * selection from it.
	 */
	private WheelView mWheelView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding has to come before getViewSetListener, because that method sets listeners on the
		// bound fields.
		setContentView(R.layout.custom_phone_case_detatils_page);
		ButterKnife.bind(this);
		getViewSetListener();
		progressDialog = ProgressDialog.createDialog(this);
		initDialog();
		Intent intent = getIntent();
		if (intent != null) {
			// BitmapFactory returns null when the path is missing or can't be decoded, which
			// leaves the tap handler with no fallback image.
			mBitmap = BitmapFactory.decodeFile(intent.getStringExtra("bitmapPath"));
			sdcardPath = intent.getStringExtra("sdcardPath");
			noSdcardPath = intent.getStringExtra("noSdcardPath");
			productid = intent.getStringExtra("productid");// 根据模板查询图片
			idProductDetailsPageImageview
					.setImageBitmap(BitmapFactory.decodeFile(sdcardPath));
			idProductDetailsPageImageview.setScaleType(ScaleType.FIT_CENTER);
		}
		// Runs even when there is no intent, in which case productid is still null when it is
		// sent.
		GetProductInfo(productid);
	}

	@Override
	protected void onDestroy() {
		// Pending progress ticks are cleared here so they cannot update views or start
		// MainActivity after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		mHandler2.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initDialog() {
		myDialog = new ErrorMessageDialog(this);
		myDialog.setOnclickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		progressDialog = ProgressDialog.createDialog(this);
	}

	public void GetProductInfo(String productid) {
		// Key 2 routes the reply to the product-info branch of ok(); the timeout is 10000 ms.
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", productid);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(2);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx",
				"GetProductInfo", params, config, this);
	}

	// 上传图片和命名数据到服务器(上传进度条)postStringRequest
	public void uploadToServer(String params) {
		// Builds a fresh progress popup, starts the save ticker with message 2 after 100 ms, then
		// posts with key 0. progress is not reset here; only the failure paths in ok and err set
		// it back to 0.
		View view = getLayoutInflater().inflate(
				R.layout.custom_gallery_progress, null);
		tvProNumber = (TextView) view.findViewById(R.id.tv_proNumber);
		pbProgressBar = (ProgressBar) view.findViewById(R.id.pb_progressbar);
		pbProgressBar.setMax(100);
		mProgressBarPopupWindow = new PopupWindow(view,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);
		mProgressBarPopupWindow.showAsDropDown(idHead);
		mHandler.sendEmptyMessageDelayed(2, 100);
		LinkedHashMap<String, String> params_2 = new LinkedHashMap<String, String>();
		params_2.put("request", params);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "SaveWorks",
				params_2, config, this);
	}

	// 上传图片和命名数据到服务器(加入购物车的上传进度条)postStringRequest
	public void uploadToServer1(String params) {
		// Mirrors uploadToServer but uses the second popup, mHandler2 with message 3, and key 1,
		// so the cart upload's progress and result stay separate from the save upload's.
		View view = getLayoutInflater().inflate(
				R.layout.custom_gallery_progress, null);
		tvProNumber2 = (TextView) view.findViewById(R.id.tv_proNumber);
		pbProgressBar2 = (ProgressBar) view.findViewById(R.id.pb_progressbar);
		pbProgressBar2.setMax(100);
		mProgressBarPopupWindow2 = new PopupWindow(view,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);
		mProgressBarPopupWindow2.showAsDropDown(idHead);
		mHandler2.sendEmptyMessageDelayed(3, 100);
		LinkedHashMap<String, String> params_2 = new LinkedHashMap<String, String>();
		params_2.put("request", params);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(1);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "SaveWorks",
				params_2, config, this);
	}

	@InjectHttpOk
	public void ok(ResponseEntity entry) {
		// The product-info dialog is dismissed for every key, including the two upload replies
		// that never showed it.
		progressDialog.dismiss();
		String content = entry.getContentAsString();
		switch (entry.getKey()) {
		case 0:
			try {
				JSONObject object = new JSONObject(content);
				String str = object.optString("MessageCode");
				// Only a MessageCode of "1" counts as success; the ticker sees the flag on its
				// next message 2 and switches to the fast phase.
				if ("1".equals(str)) {
					isSavaSuccess = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A reply that is unparsable or not successful closes the popup and stops both save
			// messages, so no later tick can reach 100 and navigate away.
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
				JSONObject object = new JSONObject(content);
				String str = object.optString("MessageCode");
				if ("1".equals(str)) {
					isSavaSuccess2 = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Same failure handling for the cart upload, using the second popup and messages 3 and
			// 4.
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
				String description = jo.optString("des");
				String productname = jo.optString("productname");
				setDescription(description);
				idGoodName.setText(productname);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	@InjectHttpErr
	public void err(ResponseEntity entry) {
		// The key is not examined here, so each popup that has ever been created is closed and its
		// ticker reset.
		if (mProgressBarPopupWindow != null) {
			mProgressBarPopupWindow.dismiss();
			mHandler.removeMessages(1);
			mHandler.removeMessages(2);
			progress = 0;
			isSavaSuccess = false;
		}
		if (mProgressBarPopupWindow2 != null) {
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

	private void setDescription(String description) {
		idWebView.setFocusable(false);
		int mDensity = getResources().getDisplayMetrics().densityDpi;

		// Densities other than low, medium and high, such as 320 dpi, keep the MEDIUM default.
		ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
		switch (mDensity) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = ZoomDensity.FAR;
			break;
		}
		idWebView.getSettings().setDefaultZoom(zoomDensity);
		// JavaScript must be on for the appended script to run.
		idWebView.getSettings().setJavaScriptEnabled(true); // 设置WebView属性，运行执行js脚本
		// Forces every image in the description to the WebView's width and clears its height, so
		// wide images scale down while keeping their aspect ratio.
		String end = "<script type=\"text/javascript\">"
				+ "var img = document.getElementsByTagName('img');"
				+ "for(i=0;i<img.length;i++){"
				+ "img[i].style.width = \"100%\";" + "img[i].style.height = \"\";"
				+ "}" + "</script>";
		idWebView.loadDataWithBaseURL("", description + end, "text/html",
				"utf-8", null);
	}

	/** 初始化控件 */
	public void getViewSetListener() {
		// 标题栏
		title.setText("商品预览");
		// All six views share this activity as listener; onClick tells them apart by view id.
		ivLeft.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		idActGoodDetailsProductNumber.setOnClickListener(this);
		idProductDetailsGoShopCar.setOnClickListener(this);
		idProductDetailsSave.setOnClickListener(this);
		idProductDetailsPageImageview.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 标题栏
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_right:

			// Shows the inflated share layout with no buttons or listeners attached here.
			LinearLayout linearLayout = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.shara_dialog_style, null);
			AlertDialog.Builder builder0 = new AlertDialog.Builder(this);
			builder0.setView(linearLayout);
			builder0.create().show();
			break;
		case R.id.id_product_details_page_imageview:// 图片
			// Prefers the interactive view built from the file path, then the fivefold-enlarged
			// intent bitmap, and otherwise shows a toast.
			if (sdcardPath != null) {
				readSdcardPath(sdcardPath);
			} else if (mBitmap != null) {
				openPopwindow(mBitmap);
			} else {
				ToastUtils.show(this, "暂无图片");
			}
			break;
		case R.id.id_act_good_details_product_number:
			LinearLayout linearLayout1 = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.good_details_product_number, null);
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			mWheelView = (WheelView) linearLayout1
					.findViewById(R.id.wheelView);
			mWheelView.setData(getData1());
			String str = idActGoodDetailsProductNumber.getText().toString();
			// The wheel lists "1" to "99", so the index is the value minus one: a label of "3"
			// selects index 2, which is "3".
			mWheelView.setDefault(Integer.parseInt(str) - 1);
			builder1.setView(linearLayout1);
			builder1.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String text = mWheelView.getSelectedText();
							// Kept in buyNumber so the cart upload sends the chosen quantity.
							buyNumber = text;
							idActGoodDetailsProductNumber.setText(text);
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
		case R.id.id_product_details_goShopCar://加入购物车
			// Nothing is uploaded until the user confirms this dialog.
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setMessage("保存成功，可到我的购物车查看，是否回到购物车页面？");
			builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					User user = App.getInstance().getUser_2();
					// Without a logged-in user, the dialog's button records App.loadplace = 4 and
					// opens LoginActivity2 with tag 2 instead of uploading.
					if (user == null) {// 们首先需要登陆

						myDialog.setText("请先登录");
						myDialog.setOnclickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								myDialog.dismiss();
								// 首先记下从哪个页面登陆进去的
								App.loadplace = 4;
								Intent intent = new Intent(
										CustomPhoneCaseDetailsActivity.this,
										LoginActivity2.class);
								intent.putExtra("tag", 2);
								startActivity(intent);
							}
						});
						myDialog.show();
					} else {// 登陆了

						// 1、标题，未命名
						String title = "未命名";
						String action = idEditTextname.getText()
								.toString().trim();
						if(!TextUtils.isEmpty(action)){
							title = action;
						}
						// 2、构建JavaBean
						CustomSaveBean object = new CustomSaveBean();
						object.userid = user.UserId;
						object.productid = productid;
						object.goodname = title;
						object.phototype = "1";//存图片图层为1默认
						// Carries the wheel selection, "1" if the user never changed it.
						object.quantity = buyNumber;//购买数量
						// 存模版图片
						Bitmap bitmapBg = BitmapFactory
								.decodeFile(noSdcardPath);
						// Width becomes 1000 and height keeps the ratio: a 2000x3000 template
						// gives k = 2.0 and a 1000x1500 result.
						int width = bitmapBg.getWidth();
						// 宽缩放到1000，高按相同比例k等比缩放
						float k1 = 1000;
						float k = width * 1.0f / k1;
						Bitmap ChemiseMode = BitmapUtils.zoomImage(bitmapBg,1000,bitmapBg.getHeight()*1/k);
						object.fronttemplateimage = Util.bitmapToBase64(ChemiseMode);
						object.backtemplateimage = null;
						// 存图片
						Bitmap frontimage = BitmapFactory
								.decodeFile(sdcardPath);
						object.frontimage = Util.bitmapToBase64(frontimage);
						object.backimage = null;
						// 将对象转成JSON格式字符串
						Gson gson = new Gson();
						String gsonStr = gson.toJson(object);
						// 3、上传到服务器
						uploadToServer1(gsonStr);
					}
				}
			});
			builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			builder2.create().show();
			break;
		case R.id.id_product_details_save:// 保存
			// Same flow as the cart button except quantity is null and the upload uses key 0,
			// ending in MainActivity with GO_TO_PAGE "3".
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("保存成功，可到我的作品查看，是否回到创作主页？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					User user = App.getInstance().getUser_2();
					if (user == null) {// 们首先需要登陆

						myDialog.setText("请先登录");
						myDialog.setOnclickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								myDialog.dismiss();
								// 首先记下从哪个页面登陆进去的
								App.loadplace = 4;
								Intent intent = new Intent(
										CustomPhoneCaseDetailsActivity.this,
										LoginActivity2.class);
								intent.putExtra("tag", 2);
								startActivity(intent);
							}
						});
						myDialog.show();
					} else {// 登陆了

						// 1、标题，未命名
						String title = "未命名";
						String action = idEditTextname.getText()
								.toString().trim();
						if(!TextUtils.isEmpty(action)){
							title = action;
						}
						// 2、构建JavaBean
						CustomSaveBean object = new CustomSaveBean();
						object.userid = user.UserId;
						object.productid = productid;
						object.goodname = title;
						object.phototype = "1";//存图片图层为1默认
						object.quantity = null;
						// 存模版图片
						Bitmap bitmapBg = BitmapFactory
								.decodeFile(noSdcardPath);
						int width = bitmapBg.getWidth();
						// 宽缩放到1000，高按相同比例k等比缩放
						float k1 = 1000;
						float k = width * 1.0f / k1;
						Bitmap ChemiseMode = BitmapUtils.zoomImage(bitmapBg,1000,bitmapBg.getHeight()*1/k);
						object.fronttemplateimage = Util.bitmapToBase64(ChemiseMode);
						object.backtemplateimage = null;
						// 存图片
						Bitmap frontimage = BitmapFactory
								.decodeFile(sdcardPath);
						object.frontimage = Util.bitmapToBase64(frontimage);
						object.backimage = null;
						// 将对象转成JSON格式字符串
						Gson gson = new Gson();
						String gsonStr = gson.toJson(object);
						// 3、上传到服务器
						uploadToServer(gsonStr);
					}
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			builder.create().show();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the bitmap in a full-screen popup whose touch interceptor pans it with one finger,
	 * pinch-zooms it with two, and closes it on a tap.
	 */
	public void openPopWindow2(Bitmap bitmap) {

		View view = LayoutInflater.from(this).inflate(
				R.layout.custom_fast_picture, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.id_imageView);
		RelativeLayout idButtomRelative = (RelativeLayout) view
				.findViewById(R.id.id_relativeLayout);
		imageView.setImageBitmap(bitmap);
		Display display = getWindowManager().getDefaultDisplay();
		// 创建PopupWindow对象
		final PopupWindow mPopupWindow = new PopupWindow(view,
				display.getWidth(), display.getHeight(), true);
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		// 点击其他地方消失
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.white));
		mPopupWindow.setTouchable(true);// 设置popupwindow可点击
		mPopupWindow.setTouchInterceptor(new OnTouchListener() {// 拖动和缩放图片，单击关闭

			private final int DRAGMODE = 1;
			private final int ZOOMMODE = 2;
			private int mMode;
			private ImageView mImageView;
			private PointF mStarPt = new PointF();
			private PointF mMidPt = new PointF();
			private float mStarDis;
			private Matrix mMatrix = new Matrix();
			private Matrix mCurrMatrix = new Matrix();
			private PointF mDownPt = new PointF();

			{
				// The instance initializer copies the captured local view into a field for the
				// handlers below.
				mImageView = imageView;
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Masking strips the pointer index, so second-finger down and up arrive as the
				// pointer cases.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// The scale type has to be MATRIX for setImageMatrix to take effect.
					mImageView.setScaleType(ScaleType.MATRIX);
					mMode = DRAGMODE;
					mStarPt.set(event.getX(), event.getY());
					mCurrMatrix = mImageView.getImageMatrix();
					mDownPt.set(event.getX(), event.getY());
					break;
				case MotionEvent.ACTION_UP:
					// A release at exactly the press point counts as a tap and closes the popup;
					// any movement at all keeps it open.
					if ((mDownPt.x == event.getX())
							&& (mDownPt.y == event.getY())) {
						mPopupWindow.dismiss();
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
					mMode = 0;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					mMode = ZOOMMODE;
					// Stores the starting finger gap and midpoint that later moves scale against.
					mStarDis = distance(event);
					mMidPt = mid(event);
					mCurrMatrix = mImageView.getImageMatrix();
					break;
				case MotionEvent.ACTION_MOVE:
					if (mMode == DRAGMODE) {
						float dx = event.getX() - mStarPt.x;
						float dy = event.getY() - mStarPt.y;
						// Each move adds only the delta since the previous event and then moves
						// the start point, so dragging is incremental.
						mMatrix.set(mCurrMatrix);
						mMatrix.postTranslate(dx, dy);
						mStarPt.set(event.getX(), event.getY());
					} else if (mMode == ZOOMMODE) {
						float endDis = distance(event);
						// Gaps of 10 px or less are ignored, which keeps the division away from
						// tiny, jumpy distances.
						if (endDis > 10f) {
							float fScale = endDis / mStarDis;
							mMatrix.set(mCurrMatrix);

							// 控制比例，最大为图片宽的3倍
							int dw = mImageView.getDrawable().getBounds()
									.width();
							Matrix m = mImageView.getImageMatrix();
							float[] values = new float[10];
							m.getValues(values);
							float sx = values[0];
							int cw = (int) (dw * sx);
							// Integer division allows growth until the displayed width is four
							// times the drawable: dw 200 at sx 3.5 gives 700/200 = 3, still
							// allowed; at sx 4 it gives 4, and only shrinking is accepted.
							if (cw / dw <= 3) {
								// 图片缩放
								mMatrix.postScale(fScale, fScale, mMidPt.x,
										mMidPt.y);
							} else {
								if (fScale < 1) {
									// 图片缩小
									mMatrix.postScale(fScale, fScale,
											mMidPt.x, mMidPt.y);
								}
							}
							// Resetting the reference gap makes each move scale relative to the
							// previous one.
							mStarDis = endDis;
						}
					}
					mImageView.setImageMatrix(mMatrix);
					break;
				}
				// Returning false leaves the event for the popup's normal handling as well.
				return false;
			}
		});
	}

	/** 计算缩放比例的中点 */
	public PointF mid(MotionEvent event) {
		// Needs at least two pointers; fingers at (100,200) and (300,400) give a midpoint of
		// (200,300).
		float x = event.getX(1) + event.getX(0);
		float y = event.getY(1) + event.getY(0);
		return new PointF(x / 2, y / 2);
	}

	/** 计算两指间的距离 */
	public float distance(MotionEvent event) {
		// Straight-line gap between the first two pointers: (0,0) and (30,40) give 50.
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		float sqrtSum = x * x + y * y;
		return (float) Math.sqrt(sqrtSum);
	}

	/** 获取设备竖屏高度 */
	public int getWindomHeight() {
		return getWindowManager().getDefaultDisplay().getHeight();
	}

	/** 弹窗显示放大的图片 */
	private void openPopwindow(Bitmap bitmap) {
		View bq = getLayoutInflater().inflate(
				R.layout.production_detatils_popwindow, null);
		bq.setMinimumHeight(getWindomHeight());
		ImageView mImageView = ((ImageView) bq.findViewById(R.id.id_mImageView));
		ImageView mImageViewBack = (ImageView) bq.findViewById(R.id.id_mback);
		Matrix matrix = new Matrix();
		// Enlarges by 5 in both directions with filtering, so a 200x300 bitmap becomes 1000x1500
		// before display.
		matrix.postScale(5f, 5f);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		mImageView.setImageBitmap(bitmap);
		final AlertDialog builder = new AlertDialog.Builder(this).create();
		builder.setView(bq);
		builder.show();
		mImageViewBack.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * @param sdcardPath2
	 *            图片全路径
	 */
	public void readSdcardPath(String sdcardPath2) {

		// sdcardPath2全路径
		Bitmap bit = BitmapFactory.decodeFile(sdcardPath2);
		View contentView = getLayoutInflater().inflate(
				R.layout.custom_fast_picture, null);
		// 创建PopupWindow对象
		final PopupWindow mPopupWindow = new PopupWindow(contentView,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

		RelativeLayout idButtomRelative = (RelativeLayout) contentView
				.findViewById(R.id.id_relativeLayout);
		// The drawing view receives the popup and the bitmap's width, and the bitmap is wrapped
		// with the screen size; topView keeps the latest instance.
		topView = new DrawingView2(this, mPopupWindow, bit.getWidth());
		idButtomRelative.addView(topView);
		CustomBitmap mBitmap = null;
		mBitmap = new CustomBitmap(bit, getWindowManager().getDefaultDisplay()
				.getWidth(), getWindowManager().getDefaultDisplay().getHeight());
		topView.addBitmap(mBitmap);
	}

	public DrawingView2 topView;

	/**
	 * Set true by ok on a "1" reply and false by err; polled by mHandler's message 2.
	 */
	public boolean isSavaSuccess;
	public int progress = 0;
	public int progress2 = 0;
	public boolean isSavaSuccess2;
	/**
	 * Starts at "1" and is replaced by the wheel selection.
	 */
	public String buyNumber = "1";

	/**
	 * Animates the save popup in two phases. Message 2 polls: before success it adds 1 every 100
	 * ms up to 51, then 1 every 500 ms up to 91, then waits at 100 ms intervals. After success it
	 * adds a random 0 to 9 every 100 ms below 90, then hands over to message 1, which counts to
	 * 100 one step per 100 ms.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			/**
			 * 1、上传未成功时进度缓慢增长；
			 * 2、上传成功后加速增长直到100%为止。
			 */
			case 1:
				progress++;
				if (progress < 100) {
					pbProgressBar.setProgress(progress);
					tvProNumber.setText(progress + "%");
					mHandler.sendEmptyMessageDelayed(1, 100); // 上传速度
				} else {
					pbProgressBar.setProgress(progress);
					tvProNumber.setText(progress + "%");
					try {
						// Pauses the handler's thread for 500 ms so that 100% stays visible before
						// the popup closes and MainActivity opens on page "3".
						Thread.sleep(500);
						mProgressBarPopupWindow.dismiss();

						Intent intent = new Intent(
								CustomPhoneCaseDetailsActivity.this,
								MainActivity.class);
						intent.putExtra("GO_TO_PAGE", "3");
						startActivity(intent);
						finish();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				if (isSavaSuccess) {
					// Example: at 85 a random step of 9 reaches 94, so the next tick goes straight
					// to message 1, which needs six more steps to reach 100.
					if (progress < 90) {
						Random r = new Random();
						int i = r.nextInt(10);
						progress = progress + i;
						pbProgressBar.setProgress(progress);
						tvProNumber.setText(progress + "%");
						mHandler.sendEmptyMessageDelayed(2, 100);
					} else {
						// 立即进入完成阶段
						if (progress >= 90) {
							mHandler.sendEmptyMessage(1);
						}
					}
				} else {
					if (progress <= 50) {
						progress++;
						pbProgressBar.setProgress(progress);
						tvProNumber.setText(progress + "%");
						mHandler.sendEmptyMessageDelayed(2, 100);
					} else if (progress > 50 && progress <= 90) {
						progress++;
						pbProgressBar.setProgress(progress);
						tvProNumber.setText(progress + "%");
						mHandler.sendEmptyMessageDelayed(2, 500);
					} else if (progress > 90) {
						mHandler.sendEmptyMessageDelayed(2, 100);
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
	 * Same two-phase animation for the cart upload, with message 3 as the poll and message 4 as
	 * the final count; on reaching 100 it sets App.loadplace = 2 and opens MainActivity.
	 */
	Handler mHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			/**
			 * 1、上传未成功时进度缓慢增长；
			 * 2、上传成功后加速增长直到100%为止。
			 */
			case 4:
				progress2++;
				if (progress2 < 100) {
					pbProgressBar2.setProgress(progress2);
					tvProNumber2.setText(progress2 + "%");
					mHandler2.sendEmptyMessageDelayed(4, 100); // 上传速度
				} else {
					pbProgressBar2.setProgress(progress2);
					tvProNumber2.setText(progress2 + "%");
					try {
						Thread.sleep(500);
						mProgressBarPopupWindow2.dismiss();

						Intent intent = new Intent();
						App.loadplace = 2;
						intent.setClass(CustomPhoneCaseDetailsActivity.this,
								MainActivity.class);
						startActivity(intent);
						finish();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
			case 3:
				if (isSavaSuccess2) {
					if (progress2 < 90) {
						Random r = new Random();
						int i = r.nextInt(10);
						progress2 = progress2 + i;
						pbProgressBar2.setProgress(progress2);
						tvProNumber2.setText(progress2 + "%");
						mHandler2.sendEmptyMessageDelayed(3, 100);
					} else {
						if (progress2 >= 90) {
							mHandler2.sendEmptyMessage(4);
						}
					}
				} else {
					if (progress2 <= 50) {
						progress2++;
						pbProgressBar2.setProgress(progress2);
						tvProNumber2.setText(progress2 + "%");
						mHandler2.sendEmptyMessageDelayed(3, 100);
					} else if (progress2 > 50 && progress2 <= 90) {
						progress2++;
						pbProgressBar2.setProgress(progress2);
						tvProNumber2.setText(progress2 + "%");
						mHandler2.sendEmptyMessageDelayed(3, 500);
					} else if (progress2 > 90) {
						mHandler2.sendEmptyMessageDelayed(3, 100);
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private ArrayList<String> getData1() {
		// Yields the strings "1" to "99", 99 entries, so each value sits at index value minus one,
		// as the quantity dialog assumes.
		ArrayList<String> mDatas = new ArrayList<String>();
		for (int i = 1; i < 100; i++) {
			mDatas.add("" + i);
		}
		return mDatas;
	}
}
