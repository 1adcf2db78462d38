/*
 * Shows a three-level category picker beside a product list, and opens a customization screen when
 * a product is tapped. A tap on a category label clears the lower levels, stores the chosen ids in
 * oneClick, twoClick and threeClick, and sends a request to one web service tagged with a numeric
 * key. ok() switches on that key to parse categories into dataList1-3, rebuild the level rows and
 * then send a list request, whose key-1 reply fills adapterList for MyBaseAdapter. Each request
 * shows the progress dialog, and ok() or err() dismisses it.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bm.personaltailor.activity.BrowseLateralAlbumActivity;
import com.bm.personaltailor.activity.CustomPhoneCaseActivity;
import com.bm.personaltailor.activity.CustomTShirtsActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.CustomListViewBean;
import com.bm.personaltailor.bean.CustomTypeBeam;
import com.bm.personaltailor.bean.CustomTypeListViewBean;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class CustomFragment extends Fragment implements OnClickListener {
	@Bind(R.id.id_phonecase)
	TextView idPhonecase;
	@Bind(R.id.id_t_shirt)
	TextView idTShirt;
	@Bind(R.id.id_gallery)
	TextView idGallery;
	@Bind(R.id.id_dialog_two)
	LinearLayout idDialogTwo;
	@Bind(R.id.id_dialog_three)
	LinearLayout idDialogThree;
	@Bind(R.id.id_nav_phonecase_dialog_listview)
	ListView idNavPhonecaseDialogListview;
	private ProgressDialog progressDialog;
	@Bind(R.id.id_relative_textview1)
	TextView idRelativeTextview1;
	@Bind(R.id.id_relative_textview2)
	TextView idRelativeTextview2;

	@Nullable
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding must follow inflation and come before the listener setup and first request
		// below, because those read the bound widget fields.
		View view = inflater.inflate(R.layout.custom_fragment, null);
		ButterKnife.bind(this, view);
		// Created before the first request because getBankCardInfo shows it immediately.
		progressDialog = ProgressDialog.createDialog(getActivity());
		getBankCardInfo();
		getViewSetListener();
		initListViewAdapter();
		// 设置默认字体颜色黑色
		idPhonecase.setTextColor(Color.BLACK);
		return view;
	}

	/**
	 * Level-one id sent with every list query. It starts at 15 to match the first label, which
	 * onCreateView draws black, and the three level-one taps set it to 15, 16 or 17. A product tap
	 * also reads it to pick which screen to open.
	 */
	public int oneClick = 15;
	/**
	 * Level-two id taken from the tapped view's tag. It is assigned when a level-two item is
	 * tapped and emptied by a level-one tap or the level-two "all" tap; while empty, the
	 * level-three "all" tap queries by level one alone.
	 */
	public String twoClick = "";
	/**
	 * Level-three id taken from the tapped view's tag. Only the key-4 reply reads it, and nothing
	 * in this class resets it.
	 */
	public String threeClick = "";

	private void getViewSetListener() {
		idPhonecase.setOnClickListener(this);
		idTShirt.setOnClickListener(this);
		idGallery.setOnClickListener(this);
		idRelativeTextview1.setOnClickListener(this);
		idRelativeTextview2.setOnClickListener(this);
	}

	/**
	 * Replies are routed by the key set on each request: 0 initial categories, 1 product list, 2
	 * level-one tap, 3 level-two tap, 4 level-three tap, 5 level-two "all", 6 and 7 level-three
	 * "all" without and with a level-two choice. Every branch except 1 ends, when parsing
	 * succeeds, by sending a list request. A category change therefore reaches the list only
	 * through a second round trip.
	 */
	@InjectHttpOk
	public void ok(ResponseEntity entry) {
		// Dismissed first because the branches that send a follow-up request show the dialog
		// again.
		progressDialog.dismiss();
		String content = entry.getContentAsString();
		switch (entry.getKey()) {
		case 0:// 获取的是第一级目录
			try {
				// The three arrays are appended to lists that are empty on the first load. A
				// missing array throws, and the empty catch then skips showDatas and the list
				// request, keeping whatever was already appended.
				JSONObject jo = new JSONObject(content);
				JSONArray jsonArray1 = jo.getJSONArray("category1");
				int length1 = jsonArray1.length();
				for (int i = 0; i < length1; i++) {
					CustomTypeBeam bean = new CustomTypeBeam();
					JSONObject jsonObject = jsonArray1.optJSONObject(i);
					String categoryid = jsonObject.optString("categoryid");
					String categoryname = jsonObject.optString("categoryname");
					bean.categoryid = categoryid;
					bean.categoryname = categoryname;
					dataList1.add(bean);
				}
				JSONArray jsonArray2 = jo.getJSONArray("category2");
				int length2 = jsonArray2.length();
				for (int i = 0; i < length2; i++) {
					CustomTypeBeam bean = new CustomTypeBeam();
					JSONObject jsonObject = jsonArray2.optJSONObject(i);
					String categoryid = jsonObject.optString("categoryid");
					String categoryname = jsonObject.optString("categoryname");
					bean.categoryid = categoryid;
					bean.categoryname = categoryname;
					dataList2.add(bean);
				}
				JSONArray jsonArray3 = jo.getJSONArray("category3");
				int length3 = jsonArray3.length();
				for (int i = 0; i < length3; i++) {
					CustomTypeBeam bean = new CustomTypeBeam();
					JSONObject jsonObject = jsonArray3.optJSONObject(i);
					String categoryid = jsonObject.optString("categoryid");
					String categoryname = jsonObject.optString("categoryname");
					bean.categoryid = categoryid;
					bean.categoryname = categoryname;
					dataList3.add(bean);
				}
				showDatas();

				// Default query for level one 15, matching oneClick's starting value and the label
				// drawn black in onCreateView.
				CustomTypeListViewBean listViewBean = new CustomTypeListViewBean("15", null, null, "1", "10");
				Gson json = new Gson();
				getListViewInfo(json.toJson(listViewBean));
			} catch (JSONException e) {
			}
			break;
		case 1:
			try {
				JSONObject jo = new JSONObject(content);
				JSONArray jsonArray = jo.getJSONArray("listtable");
				int length = jsonArray.length();
				for (int x = 0; x < length; x++) {
					CustomListViewBean bean = new CustomListViewBean();
					JSONObject jsonObject = jsonArray.optJSONObject(x);
					String productid = jsonObject.optString("productid");
					String photourl = jsonObject.optString("photourl");
					String productname = jsonObject.optString("productname");
					String discountprice = jsonObject.optString("discountprice");
					bean.productid = productid;
					bean.photourl = photourl;
					bean.productname = productname;
					bean.discountprice = discountprice;
					int i = x % 4;

					// Rows are appended, not replaced, so each path that starts a new category
					// query clears adapterList first; without that, results from successive
					// queries would stack.
					adapterList.add(bean);
				}
				// adapterList is the list the adapter was built with, so this hands back the same
				// reference. notifyDataSetChanged is what makes the ListView redraw.
				adapter.setDatas(adapterList);
				adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				// initClickOne cleared dataList2, dataList3 and both row layouts before this
				// request, so showDatas rebuilds the two rows from scratch.
				JSONObject jo = new JSONObject(content);
				JSONArray jsonArray2 = jo.getJSONArray("category2");
				int length2 = jsonArray2.length();
				for (int i = 0; i < length2; i++) {
					CustomTypeBeam bean = new CustomTypeBeam();
					JSONObject jsonObject = jsonArray2.optJSONObject(i);
					String categoryid = jsonObject.optString("categoryid");
					String categoryname = jsonObject.optString("categoryname");
					bean.categoryid = categoryid;
					bean.categoryname = categoryname;
					dataList2.add(bean);
				}
				JSONArray jsonArray3 = jo.getJSONArray("category3");
				int length3 = jsonArray3.length();
				for (int i = 0; i < length3; i++) {
					CustomTypeBeam bean = new CustomTypeBeam();
					JSONObject jsonObject = jsonArray3.optJSONObject(i);
					String categoryid = jsonObject.optString("categoryid");
					String categoryname = jsonObject.optString("categoryname");
					bean.categoryid = categoryid;
					bean.categoryname = categoryname;
					dataList3.add(bean);
				}
				showDatas();

				// oneClick + "" gives the int as decimal text; for example, 16 becomes "16".
				CustomTypeListViewBean listViewBean = new CustomTypeListViewBean(oneClick + "", null, null, "1", "10");
				Gson json = new Gson();
				getListViewInfo(json.toJson(listViewBean));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				// This reply carries a "listtable" array with "CategoryId" and "Name" keys, unlike
				// the lowercase keys of "category3" in the other branches. Only the level-three
				// row is rebuilt; initClickTwo emptied it and dataList3 beforehand.
				JSONObject jo = new JSONObject(content);
				JSONArray jsonArray3 = jo.getJSONArray("listtable");
				int length3 = jsonArray3.length();
				for (int i = 0; i < length3; i++) {
					CustomTypeBeam bean = new CustomTypeBeam();
					JSONObject jsonObject = jsonArray3.optJSONObject(i);
					String categoryid = jsonObject.optString("CategoryId");
					String categoryname = jsonObject.optString("Name");
					bean.categoryid = categoryid;
					bean.categoryname = categoryname;
					dataList3.add(bean);
				}
				addDataToThreeLayout(idDialogThree, dataList3);

				// twoClick now holds the tapped level-two id, so the list is narrowed to level one
				// plus level two, with no level three.
				CustomTypeListViewBean listViewBean = new CustomTypeListViewBean(oneClick + "", twoClick, null, "1",
						"10");
				Gson json = new Gson();
				getListViewInfo(json.toJson(listViewBean));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			// The reply body is not read here; its arrival triggers the list query with all three
			// stored ids.
			CustomTypeListViewBean listViewBean = new CustomTypeListViewBean(oneClick + "", twoClick, threeClick, "1",
					"10");
			Gson json = new Gson();
			getListViewInfo(json.toJson(listViewBean));
			break;
		case 5:
			// Both arrays are parsed, but only the level-three row is redrawn from dataList3. The
			// level-two row keeps its views, which the tap that sent this request greyed.
			try {
				JSONObject jo = new JSONObject(content);
				JSONArray jsonArray2 = jo.getJSONArray("category2");
				int length2 = jsonArray2.length();
				for (int i = 0; i < length2; i++) {
					CustomTypeBeam bean = new CustomTypeBeam();
					JSONObject jsonObject = jsonArray2.optJSONObject(i);
					String categoryid = jsonObject.optString("categoryid");
					String categoryname = jsonObject.optString("categoryname");
					bean.categoryid = categoryid;
					bean.categoryname = categoryname;
					dataList2.add(bean);
				}
				JSONArray jsonArray3 = jo.getJSONArray("category3");
				int length3 = jsonArray3.length();
				for (int i = 0; i < length3; i++) {
					CustomTypeBeam bean = new CustomTypeBeam();
					JSONObject jsonObject = jsonArray3.optJSONObject(i);
					String categoryid = jsonObject.optString("categoryid");
					String categoryname = jsonObject.optString("categoryname");
					bean.categoryid = categoryid;
					bean.categoryname = categoryname;
					dataList3.add(bean);
				}
				addDataToThreeLayout(idDialogThree, dataList3);

				// That tap reset twoClick to "", so null is passed for both lower levels.
				CustomTypeListViewBean listViewBean1 = new CustomTypeListViewBean(oneClick + "", null, null, "1",
						"10");
				Gson json1 = new Gson();
				getListViewInfo(json1.toJson(listViewBean1));

			} catch (JSONException e) {
			}
			break;
		case 6:
			// Reached after a level-three "all" tap with no level-two choice. The reply body is
			// not read, and the list is queried for level one alone.
			CustomTypeListViewBean listViewBean1 = new CustomTypeListViewBean(oneClick + "", null, null, "1", "10");
			Gson json1 = new Gson();
			getListViewInfo(json1.toJson(listViewBean1));
			break;
		case 7:
			// Reached after a level-three "all" tap with a level-two choice. The query uses level
			// one plus the stored level-two id, with no level three.
			CustomTypeListViewBean listViewBean2 = new CustomTypeListViewBean(oneClick + "", twoClick, null, "1",
					"10");
			Gson json2 = new Gson();
			getListViewInfo(json2.toJson(listViewBean2));
			break;
		}
	}

	@InjectHttpErr
	public void err(ResponseEntity entry) {
		// On failure, the rows and list keep whatever state the tap left; for example, rows
		// cleared by initClickOne stay empty.
		progressDialog.dismiss();
		ToastUtils.show(getActivity(), "网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
	}

	/**
	 * 网络请求第一次进入界面获取第一级目录静态数据以及分类图片内容
	 */
	private void getBankCardInfo() {
		// Sent with no parameters under key 0. The 10-second timeout (1000 * 10 ms) is the same
		// for every request below.
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		InternetConfig config = new InternetConfig();
		config.setTimeout(1000 * 10);
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "SGetCategoryList", params, config,
				this);
	}

	/**
	 * 网络请求获取右边listView内容数据
	 */
	private void getListViewInfo(String json) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// The JSON text of a CustomTypeListViewBean goes in the single "request" parameter, and
		// the reply comes back under key 1.
		params.put("request", json);
		InternetConfig config = new InternetConfig();
		config.setTimeout(1000 * 10);
		config.setKey(1);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "SGetShowPhotoList", params, config,
				this);
	}

	/**
	 * 网络请求点击第一级目录之后获取第二级目录静态数据以及分类图片内容
	 */
	public void clickOneInfo(int oneId) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// The level-one id is sent as decimal text. clickTwoInfoAll and clickThreeInfoAll1 call
		// the same service method with the same kind of argument, so only the key (2, 5 or 6)
		// decides what ok() does with the reply.
		params.put("request", oneId + "");
		InternetConfig config = new InternetConfig();
		config.setTimeout(1000 * 10);
		config.setKey(2);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "SGetCategoryListst", params,
				config, this);
	}

	/**
	 * 网络请求点击第二级目录之后获取第三级目录静态数据以及分类图片内容
	 */
	public void clickTwoInfo(String id) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// id + "" leaves a String unchanged, except that null becomes "null". clickThreeInfo and
		// clickThreeInfoAll2 call the same service method, so keys 3, 4 and 7 tell ok() which step
		// sent it.
		params.put("request", id + "");
		InternetConfig config = new InternetConfig();
		config.setTimeout(1000 * 10);
		config.setKey(3);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetCategoriesNext", params, config,
				this);
	}

	/**
	 * 网络请求点击第三级目录之后获取对应的listView显示的数据
	 */
	public void clickThreeInfo(String id) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", id + "");
		InternetConfig config = new InternetConfig();
		config.setTimeout(1000 * 10);
		config.setKey(4);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetCategoriesNext", params, config,
				this);
	}

	/**
	 * 网络请求点击分类按钮之后获取全部的二级目录静态数据以及分类图片内容
	 */
	public void clickTwoInfoAll(int id) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", id + "");
		InternetConfig config = new InternetConfig();
		config.setTimeout(1000 * 10);
		config.setKey(5);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "SGetCategoryListst", params,
				config, this);
	}

	/**
	 * 网络请求点击分类然后再点击全部，获取全部三级目录对应的静态数据以及分类图片内容
	 */
	public void clickThreeInfoAll1(int id) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", id + "");
		InternetConfig config = new InternetConfig();
		config.setTimeout(1000 * 10);
		config.setKey(6);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "SGetCategoryListst", params,
				config, this);
	}

	/**
	 * 网络请求点击二级目录或者全部二级目录，获取三级目录对应的静态数据以及分类图片内容
	 */
	public void clickThreeInfoAll2(String id) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", id + "");
		InternetConfig config = new InternetConfig();
		config.setTimeout(1000 * 10);
		config.setKey(7);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetCategoriesNext", params, config,
				this);
	}

	// 四个静态数据对应的图片
	private int[] rightImgs = { R.mipmap.pic_red, R.mipmap.pic_greed, R.mipmap.pic_blue, R.mipmap.pic_yellow };

	// 初始化界面第一级目录对应的静态数据
	public void showDatas() {
		// Only the first three names are used, one per level-one label in order. Extra entries are
		// ignored, and with fewer than three the remaining labels keep their current text.
		if (dataList1 != null) {
			for (int x = 0; x < dataList1.size(); x++) {
				String name = dataList1.get(x).categoryname;
				if (x == 0) {
					idPhonecase.setText(name);
				} else if (x == 1) {
					idTShirt.setText(name);
				} else if (x == 2) {
					idGallery.setText(name);
				}
			}
		}
		// 布局一开始就显示二级目录以及三级目录
		addDataToTwoLayout(idDialogTwo, dataList2);
		addDataToThreeLayout(idDialogThree, dataList3);
	}

	// 获取到二级目录数据之后加载到对应的LinearLayout布局中
	private void addDataToTwoLayout(LinearLayout idDialogTwo, List<CustomTypeBeam> data) {
		// One listener serves every level-two view and tells them apart by each view's id and tag.
		MyOnClickListener listener = new MyOnClickListener();
		for (int x = 0; x < data.size(); x++) {
			TextView tv = new TextView(getActivity());
			tv.setText(data.get(x).categoryname);
			tv.setTextColor(Color.GRAY);
			tv.setTextSize(16);
			// The id equals the child's position, which initClickTwo compares with getChildAt
			// indexes; this holds only if the row was empty before filling. Example: the third
			// entry gets id 2, and tapping it blackens child 2 and greys the rest. The tag carries
			// the category id string that MyOnClickListener casts back to String.
			tv.setId(x);
			tv.setTag(data.get(x).categoryid);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 20;
			tv.setLayoutParams(params);
			tv.setOnClickListener(listener);
			idDialogTwo.addView(tv);
		}
	}

	// 获取到三级目录数据之后加载到对应的LinearLayout布局中
	public void addDataToThreeLayout(LinearLayout idDialogThree, List<CustomTypeBeam> data) {
		MyListViewOnclickListener listener = new MyListViewOnclickListener();
		for (int x = 0; x < data.size(); x++) {
			TextView tv = new TextView(getActivity());
			tv.setText(data.get(x).categoryname);
			tv.setTextColor(Color.GRAY);
			tv.setTextSize(16);
			// Same scheme as the level-two row: the id equals the position, which initClickThree
			// relies on, and the tag carries the category id that MyListViewOnclickListener reads.
			tv.setId(x);
			tv.setTag(data.get(x).categoryid);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 20;
			tv.setLayoutParams(params);
			tv.setOnClickListener(listener);
			idDialogThree.addView(tv);
		}
	}

	/**
	 * 点击左边第一级目录时初始化布局内容，要将第二级目录以及第三级目录全部清空
	 */
	public void initClickOne() {
		// Runs before each level-one request. The three level-one labels are greyed so the caller
		// can blacken the tapped one, and both "all" labels are set black.
		dataList2.clear();
		dataList3.clear();
		idDialogTwo.removeAllViews();
		idDialogThree.removeAllViews();

		// 点击第一级目录子类目的时候将其他目录颜色初始化
		idPhonecase.setTextColor(Color.GRAY);
		idGallery.setTextColor(Color.GRAY);
		idTShirt.setTextColor(Color.GRAY);
		idRelativeTextview1.setTextColor(Color.BLACK);
		idRelativeTextview2.setTextColor(Color.BLACK);
		adapterList.clear();
		twoClick = "";
	}

	/**
	 * 点击左边第一级目录之后，对应的第二级目录被选中时初始化布局内容以及颜色
	 * 
	 * @param v
	 */
	public void initClickTwo(View v) {
		// Only level three is cleared; level two stays on screen so the tapped entry can be
		// highlighted in place.
		dataList3.clear();
		idDialogThree.removeAllViews();
		// 分类设置为黑色
		idRelativeTextview2.setTextColor(Color.BLACK);
		idRelativeTextview1.setTextColor(Color.GRAY);

		// 将全部的set为灰色，但是点击对应的设置为黑色
		int index = v.getId();
		// Highlights by index: the child whose position equals the tapped view's id turns black,
		// and every other child turns grey.
		int count = idDialogTwo.getChildCount();
		for (int y = 0; y < count; y++) {
			TextView tv = (TextView) idDialogTwo.getChildAt(y);
			if (index == y) {
				// 点击谁给谁赋颜色
				tv.setTextColor(Color.BLACK);
			} else {
				tv.setTextColor(Color.GRAY);
			}
		}
		adapterList.clear();
	}

	/**
	 * 点击对应的第三级目录的时候，设置颜色，并且设置布局内容
	 */
	public void initClickThree(View v) {
		// Level-two views and twoClick are left untouched; only the level-three "all" label greys
		// and the tapped entry is highlighted.
		idRelativeTextview2.setTextColor(Color.GRAY);
		// 将全部的set为灰色，但是点击对应的设置为黑色
		int index = v.getId();
		int count = idDialogThree.getChildCount();
		for (int y = 0; y < count; y++) {
			TextView tv = (TextView) idDialogThree.getChildAt(y);
			if (index == y) {
				// 点击谁给谁赋颜色
				tv.setTextColor(Color.BLACK);
			} else {
				tv.setTextColor(Color.GRAY);
			}
		}
		adapterList.clear();
	}

	public List<CustomTypeBeam> dataList1 = new ArrayList<CustomTypeBeam>();
	public List<CustomTypeBeam> dataList2 = new ArrayList<CustomTypeBeam>();
	public List<CustomTypeBeam> dataList3 = new ArrayList<CustomTypeBeam>();

	@Override
	public void onClick(View v) {
		// Each level-one tap stores 15, 16 or 17 in oneClick before the request, because the key-2
		// reply builds its list query from oneClick.
		switch (v.getId()) {
		case R.id.id_phonecase:
			initClickOne();
			idPhonecase.setTextColor(Color.BLACK);
			oneClick = 15;
			// 获取二级目录静态数据以及分类图片内容
			clickOneInfo(15);
			break;
		case R.id.id_t_shirt:
			initClickOne();
			idTShirt.setTextColor(Color.BLACK);
			oneClick = 16;
			// 获取二级目录静态数据以及分类图片内容
			clickOneInfo(16);
			break;
		case R.id.id_gallery:
			initClickOne();
			idGallery.setTextColor(Color.BLACK);
			oneClick = 17;
			// 获取二级目录静态数据以及分类图片内容
			clickOneInfo(17);
			break;
		case R.id.id_relative_textview1:// 第二级目录下的分类全部
			// 获取二级全部的静态数据
			dataList3.clear();
			idDialogThree.removeAllViews();
			idRelativeTextview1.setTextColor(Color.BLACK);
			idRelativeTextview2.setTextColor(Color.BLACK);
			int count = idDialogTwo.getChildCount();
			for (int y = 0; y < count; y++) {
				TextView tv = (TextView) idDialogTwo.getChildAt(y);
				tv.setTextColor(Color.GRAY);
			}
			adapterList.clear();
			twoClick = "";
			clickTwoInfoAll(oneClick);
			break;
		case R.id.id_relative_textview2:// 第三级目录下的分类全部
			// 获取三级全部的静态数据
			idRelativeTextview2.setTextColor(Color.BLACK);
			int count3 = idDialogThree.getChildCount();
			for (int y = 0; y < count3; y++) {
				TextView tv = (TextView) idDialogThree.getChildAt(y);
				tv.setTextColor(Color.GRAY);
			}
			adapterList.clear();
			if (TextUtils.isEmpty(twoClick)) {// 无二级目录被选中
				clickThreeInfoAll1(oneClick);
			} else {// 有二级目录被选中
				clickThreeInfoAll2(twoClick);
			}
			break;
		}
	}

	/**
	 * 当点击二级目录时获取三级目录的数据源并添加到对应的LinearLayout中
	 */
	public class MyOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// initClickTwo runs first, so the highlight and the emptied level three are in place
			// before the key-3 reply rebuilds that row.
			initClickTwo(v);
			String tag = (String) v.getTag();
			twoClick = tag;
			// 根据点击获取到的二级目录id获取三级目录的数据源
			clickTwoInfo(twoClick);
		}
	}

	/**
	 * 当点击三级目录的时候，获取到右侧listView的数据源显示到ListView中
	 */
	public class MyListViewOnclickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Set on level-three views by addDataToThreeLayout. The tag is stored in threeClick,
			// which the key-4 reply reads when it builds the list query.
			initClickThree(v);
			String tag = (String) v.getTag();
			threeClick = tag;
			// 根据点击获取到的三级目录的id获取右侧listView的数据源
			clickThreeInfo(threeClick);
		}
	}

	public MyBaseAdapter adapter;

	public void initListViewAdapter() {
		// The adapter keeps this same adapterList reference, so rows that ok() appends appear once
		// notifyDataSetChanged is called.
		adapter = new MyBaseAdapter(getActivity(), adapterList);
		idNavPhonecaseDialogListview.setAdapter(adapter);
	}

	public List<CustomListViewBean> adapterList = new ArrayList<CustomListViewBean>();

	/**
	 * 自定义BaseAdapter完成对ListView的展示
	 */
	public class MyBaseAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * Holds the fragment's adapterList reference; setDatas only swaps the reference and does
		 * not copy.
		 */
		private List<CustomListViewBean> datas;

		public MyBaseAdapter(FragmentActivity activity, List<CustomListViewBean> adapterList) {
			mContext = activity;
			this.datas = adapterList;
		}

		public void setDatas(List<CustomListViewBean> adapterList) {
			this.datas = adapterList;

		}

		public List<CustomListViewBean> getData() {
			return this.datas;

		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * View视图加载，然后ViewHolder绑定，每个item绑定商品图片、价格、名称以及点击事件
		 */
		@SuppressWarnings("unused")
		@SuppressLint({ "ResourceAsColor", "InflateParams" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// A recycled row reuses the holder stored in its tag, so the four views are looked up
			// once per inflated row.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.nav_phonecase_dialog_item, null);
				mHolder = new ViewHolder(convertView);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			// 每个convertView设置点击监听，跳转到对应的定制界面
			convertView.setOnClickListener(new OnClickListener() {
				// The target screen is chosen from oneClick at tap time: 15 opens
				// CustomPhoneCaseActivity, 16 opens CustomTShirtsActivity, and any other value
				// opens BrowseLateralAlbumActivity. The list is read again at tap time and
				// position is checked against its size; if the list has shrunk since binding, the
				// screen opens without a "productid" extra.
				@Override
				public void onClick(View v) {
					// 根据不同的条件选择跳转页面，如果是手机壳跳转到手机壳界面
					if (oneClick == 15) {
						// 条转到手机壳定制界面
						Intent intent = new Intent(getActivity(), CustomPhoneCaseActivity.class);
						List<CustomListViewBean> data = adapter.getData();
						if (data == null || position >= data.size()) {
						} else {
							CustomListViewBean listViewBean = data.get(position);
							String productid = listViewBean.productid;
							intent.putExtra("productid", productid);
						}
						startActivity(intent);
						// 如果是T恤跳转到T恤定制界面
					} else if (oneClick == 16) {
						// 条转到T恤定制界面
						Intent intent = new Intent(getActivity(), CustomTShirtsActivity.class);
						List<CustomListViewBean> data = adapter.getData();
						if (data == null || position >= data.size()) {
						} else {
							CustomListViewBean listViewBean = data.get(position);
							String productid = listViewBean.productid;
							intent.putExtra("productid", productid);
						}
						startActivity(intent);
					} else {
						// 条转到侧边栏相册界面
						Intent intent = new Intent(getActivity(), BrowseLateralAlbumActivity.class);
						List<CustomListViewBean> data = adapter.getData();
						if (data == null || position >= data.size()) {
						} else {
							CustomListViewBean listViewBean = data.get(position);
							String productid = listViewBean.productid;
							intent.putExtra("productid", productid);
						}
						startActivity(intent);
					}
				}
			});
			// 根据position获取当前条目数据
			CustomListViewBean bean = datas.get(position);
			// 拿出图片地址给imageLoader
			ImageLoader.getInstance().displayImage(((CustomListViewBean) bean).photourl, mHolder.idNavPhonecaseDialogItemLlBg,
					App.getInstance().getOptions());
			// The image arrives asynchronously through the shared ImageLoader using the app's
			// display options, while price and name are set as plain text straight away.
			mHolder.idNavPhonecaseDialogPrice.setText(((CustomListViewBean) bean).discountprice);
			mHolder.idNavPhonecaseDialogButton.setText(((CustomListViewBean) bean).productname);

			return convertView;
		}

		/**
		 * 每个convertView都绑定一个ViewHolder
		 */
		class ViewHolder {
			@Bind(R.id.id_nav_phonecase_dialog_item_ll_bg)
			ImageView idNavPhonecaseDialogItemLlBg;
			@Bind(R.id.id_phonecase_dialog_item_rightColor)
			ImageView idPhonecaseDialogItemRightColor;
			@Bind(R.id.id_nav_phonecase_dialog_price)
			TextView idNavPhonecaseDialogPrice;
			@Bind(R.id.id_nav_phonecase_dialog_button)
			Button idNavPhonecaseDialogButton;

			/**
			 * 初始化组件
			 * 
			 * @param view
			 */
			ViewHolder(View view) {
				// Fills the four annotated fields from the row view; each id must exist in the row
				// layout or binding fails.
				ButterKnife.bind(this, view);
			}
		}
	}
}
