/*
 * Shows a saved work's preview, lets the user choose quantity and size, and posts that choice to
 * the cart. When the intent carries a GoodId, onCreate requests the work's details and hides the
 * save button. Both web service calls tag their config with a key, 0 for details and 1 for the
 * cart, and the shared ok callback switches on it to either fill the screen or open the main
 * activity, while err just hides the spinner and shows a toast. The chosen quantity and size live
 * only as text in their views, and getJson reads them back from there.
 */
package com.bm.personaltailor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bm.personaltailor.bean.JoinCarBean;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;
import com.jp.wheelview.WheelView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作品预览详情界面
 */
public class ProductDetailsActivty extends FragmentActivity implements
		OnClickListener {

	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.iv_right_text)
	TextView ivRightText;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.id_product_details_page_imageview)
	ImageView idProductDetailsPageImageview;// 产品图片
	@Bind(R.id.id_act_good_details_product_number)
	TextView idActGoodDetailsProductNumber;// 产品数量
	@Bind(R.id.id_good_size)
	TextView idGoodSize;// 产品的尺码
	@Bind(R.id.id_edit_textname)
	EditText idEditTextname;// 编辑text
	@Bind(R.id.id_good_name)
	TextView idGoodName;// 产品名称，
	@Bind(R.id.id_buttom_textview)
	WebView idButtomTextview;// 产品描述；

	@Bind(R.id.id_product_details_goShopCar)
	Button idProductDetailsGoShopCar;// 加入购物车
	@Bind(R.id.id_product_details_save)
	Button idProductDetailsSave;// 保存

	@Bind(R.id.id_size_showAndHind)
	LinearLayout idSizeShowAndHind;// 尺码布局

	/**
	 * Shown by each request and dismissed in both ok and err, so a finished request closes it
	 * whichever way it ends.
	 */
	private ProgressDialog progressDialog;// 网络请求

	/**
	 * Null unless the launching intent has a GoodId extra. It serves both as the details request
	 * parameter and as the GoodId in the cart JSON.
	 */
	private String goodId;// 传过来的参数
	/**
	 * Reassigned each time the quantity or size dialog opens, and that dialog's confirm listener
	 * reads its selection from this field.
	 */
	private WheelView mWheelView;

	/**
	 * Options for the size wheel. It starts as M, L, XL from initSizeList and is replaced by the
	 * server's comma-separated list when a sized work loads.
	 */
	private ArrayList<String> dataSizes = new ArrayList<String>();

	/**
	 * 错误提示的对话框
	 */
	public ErrorMessageDialog myDialog;
	/**
	 * Raw comma-separated size string from the last sized-work response. It stays null for other
	 * categories.
	 */
	public String sizes = null;// 服务器返回的size

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details_page);
		// Binding must follow setContentView so the views exist, and must come before
		// getViewSetListener, which dereferences the bound fields.
		ButterKnife.bind(this);
		getViewSetListener();
		initDialog();
		initSizeList();

		progressDialog = ProgressDialog.createDialog(this);
		Intent intent = getIntent();
		if (intent != null) {
			goodId = intent.getStringExtra("GoodId");
			if (goodId != null) {
				getMyWorksInfo(goodId);
				// The save button is hidden only on this path; without a GoodId it stays visible
				// and no details request is made.
				idProductDetailsSave.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Default choices used until a response supplies sizes; a sized work with an empty Size field
	 * keeps these.
	 */
	private void initSizeList() {
		dataSizes.add("M");
		dataSizes.add("L");
		dataSizes.add("XL");
	}

	/**
	 * 错误弹窗
	 */
	private void initDialog() {
		// The listener set here only dismisses. The cart click replaces it with one that also
		// opens login, and that replacement stays for any later show.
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
	 * 获取单品信息
	 * 
	 * @param goodId
	 */
	private void getMyWorksInfo(String goodId) {
		progressDialog.show();
		LinkedHashMap<String, String> paramsa = new LinkedHashMap<String, String>();
		paramsa.put("request", goodId);
		// Key 0 routes the reply to the work-details branch of ok, and the whole goodId is sent as
		// the single request parameter.
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetMyWorksInfo", paramsa,
				config, this);
	}

	/**
	 * 添加购物车。
	 */
	public void AddShopCart(String carJson) {
		progressDialog.show();
		LinkedHashMap<String, String> paramsa = new LinkedHashMap<String, String>();
		paramsa.put("request", carJson);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		// Key 1 sends the reply to ok's cart branch, which on success leaves this screen; carJson
		// is expected in the shape getJson builds.
		config.setKey(1);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "AddShopCart", paramsa,
				config, ProductDetailsActivty.this);
	}

	@InjectHttpOk
	public void ok(ResponseEntity entry) {
		// The spinner is closed before parsing, so it goes away even when the JSON is malformed
		// and the catch runs.
		progressDialog.dismiss();
		String content = entry.getContentAsString();
		JSONObject jo;
		String status;
		String statusMessage;

		switch (entry.getKey()) {
		// 获取单品信息
		case 0:
			try {
				jo = new JSONObject(content);
				// optString yields an empty string for a missing MessageCode, so such a reply
				// falls to the unknown-status log and nothing on screen changes.
				status = jo.optString("MessageCode");
				statusMessage = jo.optString("Message");
				if (null != status && "1".equals(status)) {
					JSONObject workJo = jo.optJSONObject("works");
					if (null != workJo) {
						String categoryId1 = workJo.optString("CategoryId1");
						// Categories 15 and 16 fill the same name, text field, image and
						// description, and only 16 also reads Size. Any other category, or a
						// missing works object, leaves the screen as laid out.
						if ("15".equals(categoryId1)) {// 无尺码的布局
							String productName = workJo
									.optString("ProductName");
							String goodName = workJo.optString("GoodName");
							String goodUrl = workJo.optString("GoodUrl");
							String description = workJo
									.optString("Description");
							idGoodName.setText(productName);
							idEditTextname.setText(goodName);
							ImageLoader.getInstance().displayImage(goodUrl,
									idProductDetailsPageImageview,
									App.getInstance().getOptions());
							setDescription(description);
							// The size row is hidden, but idGoodSize keeps whatever text it had,
							// and getJson still sends that text if it is non-empty.
							idSizeShowAndHind.setVisibility(View.GONE);
						} else if ("16".equals(categoryId1)) {// 带尺码的布局
							String productName = workJo
									.optString("ProductName");
							String goodName = workJo.optString("GoodName");
							String goodUrl = workJo.optString("GoodUrl");
							String description = workJo
									.optString("Description");
							String size = workJo.optString("Size");
							idGoodName.setText(productName);
							idEditTextname.setText(goodName);
							ImageLoader.getInstance().displayImage(goodUrl,
									idProductDetailsPageImageview,
									App.getInstance().getOptions());
							setDescription(description);
							sizes = size;
							// An empty Size keeps the current options; otherwise they are
							// replaced, so "S, M ,L" gives the wheel S, M, L with spaces trimmed.
							if (!TextUtils.isEmpty(size)) {
								dataSizes.clear();
								for (String s : size.split(",")) {
									dataSizes.add(s.trim());
								}
							}
							// Shows the first raw entry untrimmed, so "S, M" shows "S". An empty
							// Size shows an empty string, since splitting "" yields one empty
							// element.
							idGoodSize.setText(size.split(",")[0]);
						} else if ("17".equals(categoryId1)) {

						}
					}

				} else if ("0".equals(status)) {
					// A server-declared failure: its message is logged and shown as a toast as is.
					Ioc.getIoc().getLogger().d(statusMessage);
					ToastUtils.show(ProductDetailsActivty.this, statusMessage);
				} else {
					Ioc.getIoc().getLogger().d("未知返回状态！");
				}
			} catch (JSONException e) {
				Ioc.getIoc().getLogger().d("数据解析失败：" + e.getMessage());
				ToastUtils.show(ProductDetailsActivty.this, "数据解析失败");
			}
			break;
		case 1:
			try {
				jo = new JSONObject(content);
				status = jo.optString("MessageCode");
				statusMessage = jo.optString("Message");
				if ("1".equals(status)) {
					Intent intent = new Intent();
					// The static App.loadplace is set to 2 before MainActivity starts, and this
					// screen is finished so back does not return to it.
					App.loadplace = 2;
					intent.setClass(ProductDetailsActivty.this,
							MainActivity.class);
					startActivity(intent);
					ProductDetailsActivty.this.finish();
				} else {
					// Any status other than 1 shows the server's message, or a fixed failure text
					// when that message is empty.
					ToastUtils.show(ProductDetailsActivty.this,
							TextUtils.isEmpty(statusMessage) ? "加入购物车失败" : statusMessage);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.show(ProductDetailsActivty.this, "加入购物车失败");
			}
			break;
		}

	}

	/**
	 * 加载产品描述
	 * 
	 * @param description
	 */
	@SuppressLint("NewApi")
	private void setDescription(String description) {
		idButtomTextview.setFocusable(false);

		// Zoom is picked from screen density: low maps to CLOSE, medium to MEDIUM, high to FAR,
		// and any other density, such as 320 dpi, falls to MEDIUM.
		switch (this.getResources().getDisplayMetrics().densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			idButtomTextview.getSettings().setDefaultZoom(ZoomDensity.CLOSE);
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			idButtomTextview.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
			break;
		case DisplayMetrics.DENSITY_HIGH:
			idButtomTextview.getSettings().setDefaultZoom(ZoomDensity.FAR);
			break;
		default:
			idButtomTextview.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
			break;
		}
		// Without JavaScript the script appended below would not run, and images would keep their
		// own width.
		idButtomTextview.getSettings().setJavaScriptEnabled(true);// JS代码，设置图片等

		// Appended after the description so it runs once the preceding img elements are parsed. It
		// stretches each image to the view's width and clears its height so it scales with its own
		// proportions.
		String strInjectScript = "<script type=\"text/javascript\">" + //
				"var img = document.getElementsByTagName('img');" + //
				"for(i=0;i<img.length;i++){" + //
				"img[i].style.width = \"100%\";" + //
				"img[i].style.height = \"\";" + //
				"}" + //
				"</script>";

		// The description is loaded as HTML, so its own markup and images render along with the
		// appended script.
		idButtomTextview.loadDataWithBaseURL("", description + strInjectScript,
				"text/html", "utf-8", null);
	}

	@InjectHttpErr
	public void err(ResponseEntity entry) {
		progressDialog.dismiss();
		ToastUtils.show(this, "网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
	}

	/**
	 * Must run after ButterKnife.bind, since every field it touches is a bound view. tvLeft and
	 * ivRightText get no listener here, so onClick never sees them.
	 */
	public void getViewSetListener() {
		title.setText("作品预览");

		ivLeft.setOnClickListener(this);
		ivRight.setOnClickListener(this);

		idActGoodDetailsProductNumber.setOnClickListener(this);
		idProductDetailsGoShopCar.setOnClickListener(this);
		idProductDetailsSave.setOnClickListener(this);
		idGoodSize.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder;

		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_right:
			LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
					R.layout.shara_dialog_style, null);
			builder = new AlertDialog.Builder(this);
			builder.setView(layout);
			builder.create().show();
			break;

		case R.id.id_act_good_details_product_number:// 产品数量
			LinearLayout numberPage = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.good_details_product_number, null);
			AlertDialog.Builder numberbuilder = new AlertDialog.Builder(this);
			mWheelView = (WheelView) numberPage.findViewById(R.id.wheelView);
			mWheelView.setData(getData1());
			// The wheel is zero-based while quantities start at 1, so a current quantity of 3
			// preselects index 2.
			String number = idActGoodDetailsProductNumber.getText().toString();
			mWheelView.setDefault(Integer.parseInt(number) - 1);
			numberbuilder.setView(numberPage);
			numberbuilder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							String text = mWheelView.getSelectedText();
							idActGoodDetailsProductNumber.setText(text);
						}
					});
			numberbuilder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			numberbuilder.create().show();
			break;
		case R.id.id_product_details_goShopCar:// 加入购物车
			// Without a user the cart request is skipped. The dialog's button then sets
			// App.loadplace to 5 and opens LoginActivity2 with tag 2.
			User user = App.getInstance().getUser_2();
			if (user == null) {
				myDialog.setText("请先登录");
				myDialog.setOnclickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
						App.loadplace = 5;
						Intent intent = new Intent(ProductDetailsActivty.this,
								LoginActivity2.class);
						intent.putExtra("tag", 2);
						startActivity(intent);
					}
				});
				myDialog.show();
				return;
			}
			// getJson reads the quantity and size shown in the views at this moment.
			String carJson = getJson(user.UserId);
			AddShopCart(carJson);
			break;
		case R.id.id_product_details_save:// 保存
			AlertDialog.Builder builders = new AlertDialog.Builder(this);
			builders.setMessage("保存成功，可到我的作品查看，是否回到创作主页？");
			builders.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builders.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
			builders.create().show();
			break;
		case R.id.id_good_size: // 尺码

			View view = getLayoutInflater().inflate(
					R.layout.good_details_product_number, null);
			AlertDialog.Builder builderview = new AlertDialog.Builder(this);
			mWheelView = (WheelView) view.findViewById(R.id.wheelView);
			mWheelView.setData(dataSizes);
			int index = 0;
			String goodSize = idGoodSize.getText().toString().trim();
			// The wheel starts at the displayed size's position, or at the first option when that
			// text is not among the choices; for example "L" with M, L, XL gives index 1.
			if (dataSizes.contains(goodSize)) {
				index = dataSizes.indexOf(goodSize);
			}
			mWheelView.setDefault(index);
			builderview.setView(view);
			builderview.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							String text = mWheelView.getSelectedText();
							idGoodSize.setText(text);
						}
					});
			builderview.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builderview.create().show();
			break;
		}
	}

	/**
	 * 获取屏幕的高度
	 */
	public int getWindomHeight() {
		// Returns the default display's height as reported by WindowManager.
		WindowManager wm = this.getWindowManager();
		return wm.getDefaultDisplay().getHeight();
	}

	/**
	 * Quantity choices "1" through "99"; the loop stops before 100, so there are 99 entries.
	 */
	private ArrayList<String> getData1() {
		ArrayList<String> mDatas = new ArrayList<String>();
		for (int i = 1; i < 100; i++) {
			mDatas.add("" + i);
		}
		return mDatas;
	}

	/**
	 * 设置jason封装对象.
	 * 
	 * @param userId
	 */
	public String getJson(String userId) {
		// ShopCardId and Type are always "0". Size is set only when the size text is non-empty and
		// is otherwise left as the bean holds it, and Quantity is sent as the displayed text.
		JoinCarBean bean = new JoinCarBean();
		bean.GoodId = goodId;
		bean.Quantity = idActGoodDetailsProductNumber.getText().toString()
				.trim();
		bean.ShopCardId = "0";
		String size = idGoodSize.getText().toString().trim();
		bean.Type = "0";
		if (!TextUtils.isEmpty(size)) {
			bean.Size = size;
		}
		bean.UserId = userId;
		Gson gson = new Gson();
		String jsonStr = gson.toJson(bean);
		return jsonStr;
	}
}
