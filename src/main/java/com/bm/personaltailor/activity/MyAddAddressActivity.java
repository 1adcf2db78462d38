/*
 * Screen for adding a shipping address or editing an existing one, chosen by the "tag" intent
 * extra. After the views are bound, edit mode fills the form from a serialized AddressJsonBean.
 * Tapping the region row starts a chain of web service calls: provinces, then cities of one
 * province, then districts of one city. Each response reaches ok() under its config key and fills
 * one wheel of a SheShiQuDialog. Confirming the dialog stores the picked ids in clientEntity. The
 * sure button reads the form, validates it, and sends the address as Gson JSON to an add or update
 * call, closing the screen on success. The three region lists are shared between the callbacks and
 * the dialog, whose wheel positions index straight into them.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.bm.personaltailor.addressView.SheShiQuDialog;
import com.bm.personaltailor.addressView.WheelView;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.AddressJsonBean;
import com.bm.personaltailor.bean.ClientEntity;
import com.bm.personaltailor.bean.SheShiQuEntity;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.util.Tools;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增地址页面
 */
public class MyAddAddressActivity extends Activity implements
		android.view.View.OnClickListener {

	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.id_add_address_change)
	LinearLayout idAddAddressChange;
	@Bind(R.id.et_detail_address)
	EditText et_detail_address;
	@Bind(R.id.id_address_checkbox)
	CheckBox idAddressCheckbox;
	@Bind(R.id.tv_sure)
	TextView tv_sure;
	@Bind(R.id.id_add_address_textview_click)
	TextView idAddAddressTextviewClick;
	@Bind(R.id.et_name)
	EditText et_name;
	@Bind(R.id.et_zipcode)
	EditText et_zipcode;
	@Bind(R.id.et_phone)
	EditText et_phone;
	
	/**
	 * Created in initData and shown before every request. ok and err dismiss it, so it must exist
	 * before any click can start a request.
	 */
	private ProgressDialog progressDialog;
	private SheShiQuDialog sheShiQuDialog;
	private List<String> sheStrs;
	/**
	 * Holds the provinces in wheel order, with a blank entry of id -1 at each end, so a province
	 * wheel index is also an index into this list.
	 */
	ArrayList<SheShiQuEntity> provinceList = new ArrayList<SheShiQuEntity>();
	/**
	 * Stays null until the region picker is confirmed. onClick uses it to choose between newly
	 * picked ids and the edited bean's ids, and isAddressFinish requires it in add mode.
	 */
	private ClientEntity clientEntity;
	private ArrayList<SheShiQuEntity> cityLists = new ArrayList<SheShiQuEntity>();
	private ArrayList<SheShiQuEntity> areaLists =  new ArrayList<SheShiQuEntity>();

	private PopupWindow popupWindow1;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	protected String[] mProvinceDatas;
	protected String[] mProvinceZipCodeDatas;
	protected String[] mCityDatas;
	protected String[] mCityZipCodeDatas;
	protected String[] mAreaDatas;
	protected String[] mAreaZipCodeDatas;
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mProviceCityCurrentZipCode = "";
	protected String mCityCurrentZipCode = "";
	protected String mCurrentDistrictName = "";
	protected String mCurrentDistrictCode = "";
	protected String mCurrentZipCode = "";
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	protected Map<String, String> mProviceZipcodeDatasMap = new HashMap<String, String>();
	protected Map<String, String> mCityZipcodeDatasMap = new HashMap<String, String>();
	protected Map<String, String> mDistrictZipcodeDatasMap = new HashMap<String, String>();
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

	
	/**
	 * 0 means edit and 1 means add. A missing extra reads as 0, which is edit mode.
	 */
	private int tag;
	private String userId;// 用户编号
	private String areaId;// 区域ID
	private String cityId;// 地区ID(城市ID)
	private String proviceId;// 省份ID
	private String createDate;// 更新日期
	private String shipperName;
	private String zipcode;
	private String shipperMobile;
	private String remark; // 所选省市区
	private String adress;// 具体详细信息
	/**
	 * Address being edited, read from the intent. On save its region ids are overwritten when a
	 * new region was picked.
	 */
	private AddressJsonBean addressMessages;
	private String adressId;
	private String isDefault;
	private String province;
	private String city;
	private String district;
	private String selectAddress;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_add_address_page);
		// Views must be bound before initData, because edit mode writes the intent data into them.
		ButterKnife.bind(this);
		initData();
		getViewSetListener();
	}

	private void initData() {
		tag = getIntent().getIntExtra("tag", 0);// 0为编辑,1为添加
		if (tag == 0) {
			title.setText("编辑地址");
			getIntentData();
		} else {
			title.setText("添加地址");
		}
		progressDialog = ProgressDialog.createDialog(this);

	}

	/**
	 * If the intent carries no bean, the form stays empty even though the title says edit. Only an
	 * IsDefault of "1" checks the box; any other value, including null, leaves it unchecked.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			addressMessages = (AddressJsonBean) intent
					.getSerializableExtra("addressMessagesList");
		}
		if (addressMessages != null) {
			adressId = addressMessages.AdressId;
			et_name.setText(addressMessages.ShipperName);
			et_zipcode.setText(addressMessages.Zipcode);
			et_phone.setText(addressMessages.ShipperMobile);
			idAddAddressTextviewClick.setText(addressMessages.ProvinceName
					+ " " + addressMessages.CityName + " "
					+ addressMessages.AreaName);
			et_detail_address.setText(addressMessages.Adress);
			if ("1".equals(addressMessages.IsDefault)) {
				idAddressCheckbox.setChecked(true);
			} else {
				idAddressCheckbox.setChecked(false);
			}
		}
	}

	/**
	 * The dialog's confirm and cancel buttons are registered later in showSheShiQuDialog and are
	 * handled by this same onClick.
	 */
	public void getViewSetListener() {
		ivLeft.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		idAddAddressChange.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_add_address_change:
			getProvinceList();
			break;
		case R.id.tv_sure:
			// Refreshes the fields from the views first, so validation and the request see what is
			// currently on screen.
			getAddressInfo();
			if (isAddressFinish()) {
				// Edit mode. If a new region was confirmed, its ids are copied into the held bean
				// and used; otherwise the ids that came with the edited bean are sent unchanged.
				if (tag == 0) {
					// This local shadows the field of the same name, which is why the field is
					// reached through this.
					AddressJsonBean addressMessages;
					if (clientEntity != null) {
						this.addressMessages.ProviceId = clientEntity.provinceId;
						this.addressMessages.CityId = clientEntity.cityId;
						this.addressMessages.AreaId = clientEntity.areaId;
						addressMessages = new AddressJsonBean(adress, adressId,
								clientEntity.areaId, clientEntity.cityId,
								createDate, isDefault, clientEntity.provinceId,
								remark, shipperMobile, shipperName, userId,
								zipcode);
					} else {
						addressMessages = new AddressJsonBean(adress, adressId,
								this.addressMessages.AreaId,
								this.addressMessages.CityId, createDate,
								isDefault, this.addressMessages.ProviceId,
								remark, shipperMobile, shipperName, userId,
								zipcode);
					}
					Gson gson = new Gson();
					updateUserAdress(gson.toJson(addressMessages));
				} else {
					// Add mode sends "0" as the address id. isAddressFinish has already refused a
					// save in add mode without a confirmed region, so clientEntity is set here.
					AddressJsonBean addressMessages = new AddressJsonBean(
							adress, "0", clientEntity.areaId, clientEntity.cityId,
							createDate, isDefault, clientEntity.provinceId,
							remark, shipperMobile, shipperName, userId, zipcode);
					Gson gson = new Gson();
					addUserAdress(gson.toJson(addressMessages));
				}
			}
			break;
		
		case R.id.iv_left:
			finish();
			break;
		// Closes the picker and leaves any earlier choice in clientEntity as it was.
		case R.id.btnCancel:
			if(sheShiQuDialog != null && sheShiQuDialog.isShowing()){
				sheShiQuDialog.dismiss();
			}
			break;
		case R.id.btnSubmit:
			// Each confirm replaces clientEntity. The dialog returns wheel indices in the order
			// province, city, district, and each index is looked up in the matching list. For
			// example, with provinceList [blank, A, B, blank], index 1 gives A. Ids become strings
			// through concatenation, and a padding row gives "-1" with an empty name.
			clientEntity = new ClientEntity();
			if(sheShiQuDialog != null && sheShiQuDialog.isShowing()){
				int[] seletedIndexArr = sheShiQuDialog.getSeletedIndexArr();
				if(provinceList != null){
					int s = provinceList.size();
					if(s < seletedIndexArr[0]){
					}
					SheShiQuEntity shenSheShiQuEntity = provinceList.get(seletedIndexArr[0]);
					if(clientEntity != null && shenSheShiQuEntity != null){
						clientEntity.provinceId = shenSheShiQuEntity.id +"";
						clientEntity.province = shenSheShiQuEntity.name;
					}
				}
				
				if(cityLists != null){
					SheShiQuEntity shiSheShiQuEntity = cityLists.get(seletedIndexArr[1]);
					if(clientEntity != null && shiSheShiQuEntity != null){
						clientEntity.cityId = shiSheShiQuEntity.id +"";
						clientEntity.city = shiSheShiQuEntity.name;
					}
				}
				if(areaLists != null){
					SheShiQuEntity quSheShiQuEntity = areaLists.get(seletedIndexArr[2]);
					if(clientEntity != null && quSheShiQuEntity  != null){
						clientEntity.areaId = quSheShiQuEntity.id + "";
						clientEntity.area = quSheShiQuEntity.name;
					}
				}
				sheShiQuDialog.dismiss();
				// Writes "province city area" separated by spaces. getAddressInfo later reads this
				// text back as remark.
				if(clientEntity != null)
					idAddAddressTextviewClick.setText(clientEntity.province+" "+clientEntity.city+" "+clientEntity.area);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in a fixed order: empty phone, name or region text, then the phone format through
	 * Tools.validatePhone, then, in add mode only, a confirmed region. Zipcode and detail address
	 * are not checked. In edit mode the bean's ids stand in when no region was picked.
	 */
	private boolean isAddressFinish() {
		if ("".equals(shipperMobile) || "".equals(shipperName)
				|| "".equals(remark)) {
			ToastUtils.show(this, "请完善您的地址信息");
			return false;
		} else if (!Tools.validatePhone(shipperMobile)) {
			ToastUtils.show(this, "请输入正确的手机号");
			return false;
		} else {
			if (tag == 1 && clientEntity == null) {
				ToastUtils.show(getApplicationContext(), getString(R.string.add_address));
				return false;
			}
		}
		return true;
	}

	/**
	 * The separate id fields and createDate are reset to empty strings. The saved ids come from
	 * clientEntity or the edited bean instead, and createDate is sent empty. isDefault uses the
	 * same "1"/"0" encoding that getIntentData reads.
	 */
	private void getAddressInfo() {
		userId = App.getInstance().getUser_2().UserId;
		areaId = "";
		cityId = "";
		proviceId = "";
		createDate = "";
		shipperName = et_name.getText().toString();
		zipcode = et_zipcode.getText().toString();
		shipperMobile = et_phone.getText().toString();
		remark = idAddAddressTextviewClick.getText().toString();
		adress = et_detail_address.getText().toString();
		isDefault = idAddressCheckbox.isChecked() ? "1" : "0";
	}
	
	/**
	 * Sends the JSON under the parameter "request" with a 10000 ms timeout. Key 3 routes the reply
	 * to the new-address branch of ok.
	 */
	private void addUserAdress(String request) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", request);

		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(3);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "AddUserAdress",params, config, this);
	}
	
	/**
	 * Same request shape as the add call, but key 4 routes the reply to the update branch of ok.
	 */
	private void updateUserAdress(String request) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", request);

		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(4);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "UpdateUserAdress",params, config, this);
	}
	
	/**
	 * Takes no parameters. Key 0 makes ok build the picker dialog from the reply.
	 */
	private void getProvinceList(){
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetProvinceList",params, config, this);
	}
	
	/**
	 * Asks GetRegionDeth for the children of the given parent id. Key 1 marks the result as
	 * cities.
	 */
	private void getRegionDethCity(String request) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", request);

		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(1);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetRegionDeth",params, config, this);
	}
	
	/**
	 * Calls the same GetRegionDeth method as the city lookup. Only key 2 tells ok to treat the
	 * result as districts.
	 */
	private void getRegionDethArea(String request) {
		progressDialog.show();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", request);

		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		config.setKey(2);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetRegionDeth",params, config, this);
	}

	/**
	 * Dispatches on the key set in each request's config. Every reply is expected as JSON:
	 * MessageCode "1" means success, "0" means failure and its Message is shown, and any other
	 * code is only logged. One progress dialog serves all requests, and a province reply starts a
	 * city request that shows it again.
	 */
	@InjectHttpOk
    public void ok(ResponseEntity entry) {
		progressDialog.dismiss();
		String content = entry.getContentAsString();
		switch (entry.getKey()) {
		case 0:
			/*** 获取省列表 ***/
			try {
				JSONObject jo = new JSONObject(content);
				String status = jo.optString("MessageCode");
				String msg = jo.optString("Message");
				if (status != null && "1".equals(status)) {
					/***获取省列表成功***/
					JSONArray listtable= jo.optJSONArray("listtable");
					provinceList.clear();
					provinceList.addAll(SheShiQuEntity.getMySheShiQuData(listtable));
					// Pads both ends with blank id -1 rows. For example, three provinces from the
					// server give a list of five, with the first real province at index 1. The
					// city and district lists get their leading blank in ok and their trailing one
					// in parsingJsonSelectCity2 or parsingJsonSelectCity3.
					provinceList.add(0, new SheShiQuEntity(-1, ""));
					provinceList.add(new SheShiQuEntity(-1, ""));
					// The dialog is built only after provinces arrive, so each tap on the region
					// row creates a new dialog.
					showSheShiQuDialog(MyAddAddressActivity.this, provinceList);
				} else if ("0".equals(status)) {
					/***获取省列表失败***/
					Ioc.getIoc().getLogger().d(msg);
					ToastUtils.show(this, msg);
				} else {
					Ioc.getIoc().getLogger().d("未知返回状态！");
				}
			} catch (JSONException e) {
				ToastUtils.show(this, "数据解析失败");
			}
			break;
		case 1:
			/*** 获取市列表 ***/
			try {
				JSONObject jo = new JSONObject(content);
				String status = jo.optString("MessageCode");
				String msg = jo.optString("Message");
				if (status != null && "1".equals(status)) {
					/***获取市列表成功***/
					JSONArray listtable= jo.optJSONArray("listtable");
					cityLists.clear();
					cityLists.addAll(SheShiQuEntity.getMySheShiQuData(listtable));
					cityLists.add(0, new SheShiQuEntity(-1, ""));
					parsingJsonSelectCity2(getApplicationContext(), cityLists);
				} else if ("0".equals(status)) {
					/***获取市列表失败***/
					Ioc.getIoc().getLogger().d(msg);
					ToastUtils.show(this, msg);
				} else {
					Ioc.getIoc().getLogger().d("未知返回状态！");
				}
			} catch (JSONException e) {
			}
			break;
		case 2:
		/***获取县列表***/
			try {
				JSONObject jo = new JSONObject(content);
				String status = jo.optString("MessageCode");
				String msg = jo.optString("Message");
				if (status != null && "1".equals(status)) {
					/***获取县列表成功***/
					JSONArray listtable= jo.optJSONArray("listtable");
					areaLists.clear();
					areaLists.addAll(SheShiQuEntity.getMySheShiQuData(listtable));
					areaLists.add(0, new SheShiQuEntity(-1, ""));
					parsingJsonSelectCity3(getApplicationContext(), areaLists);
				} else if ("0".equals(status)) {
					/***获取县列表失败***/
					Ioc.getIoc().getLogger().d(msg);
					ToastUtils.show(this, msg);
				} else {
					Ioc.getIoc().getLogger().d("未知返回状态！");
				}
			} catch (JSONException e) {
			}
			break;
		case 3:
			/*** 新增地址 ***/
			try {
				JSONObject jo = new JSONObject(content);
				String status = jo.optString("MessageCode");
				String msg = jo.optString("Message");
				if (status != null && "1".equals(status)) {
					/***新增地址成功***/
					ToastUtils.show(this, "新增地址成功");
					// Closing the screen after a successful add returns to the activity that
					// opened it.
					finish();
				} else if ("0".equals(status)) {
					/***新增地址失败***/
					Ioc.getIoc().getLogger().d(msg);
					ToastUtils.show(this, msg);
				} else {
					Ioc.getIoc().getLogger().d("未知返回状态！");
				}
			} catch (JSONException e) {
				ToastUtils.show(this, "数据解析失败");
			}
			break;
		case 4:
			/*** 修改地址 ***/
			try {
				JSONObject jo = new JSONObject(content);
				String status = jo.optString("MessageCode");
				String msg = jo.optString("Message");
				if (status != null && "1".equals(status)) {
					/***修改地址成功***/
					ToastUtils.show(this, msg);
					// A successful update shows the server's message rather than fixed text, then
					// closes the screen.
					finish();
				} else if ("0".equals(status)) {
					/***修改地址失败***/
					Ioc.getIoc().getLogger().d(msg);
					ToastUtils.show(this, msg);
				} else {
					Ioc.getIoc().getLogger().d("未知返回状态！");
				}
			} catch (JSONException e) {
				ToastUtils.show(this, "数据解析失败");
			}
			break;
		}
    }
	
	/**
	 * 解析市列表，刷新市滚轮并请求第一个市的县列表
	 * 
	 * @param context
	 * @param cityLists
	 */
	private void parsingJsonSelectCity2(Context context,
			final ArrayList<SheShiQuEntity> cityLists) {
		cityLists.add(new SheShiQuEntity(-1, ""));
		if (cityLists != null && cityLists.size() > 1) {
			SheShiQuEntity sheShiQuEntity = cityLists.get(1);
			String id = sheShiQuEntity.id+"";
			getRegionDethArea(id);
			int shiS = cityLists.size();
			List<String> shiStrs = new ArrayList<String>();
			for(int i = 0;i< shiS;i++){
				SheShiQuEntity t = cityLists.get(i);
				shiStrs.add(t.name);
			}
			if(sheShiQuDialog != null){
				sheShiQuDialog.setShis(shiStrs);
				// Registered again on every city reply, so it always reads the current list.
				sheShiQuDialog.setShiOnWheelViewListener(new WheelView.OnWheelViewListener(){
					
					@Override
					public void onSelected(int selectedIndex, String item) {
						// Wheel items were built from cityLists in order, so the selected index
						// maps straight to its entity.
						SheShiQuEntity shiSheShiQuEntity = cityLists.get(selectedIndex);
						if(areaLists != null){
							areaLists.clear();
							// Three blank rows keep the district wheel showing empty entries while
							// the new city's districts load.
							areaLists.add(new SheShiQuEntity(-1, ""));
							areaLists.add(new SheShiQuEntity(-1, ""));
							areaLists.add(new SheShiQuEntity(-1, ""));
							int quS = areaLists.size();
							List<String> quStrs = new ArrayList<String>();
							for(int i = 0;i< quS;i++){
								SheShiQuEntity t = areaLists.get(i);
								quStrs.add(t.name);
					
							}
							sheShiQuDialog.setQus(quStrs);
							
						}
						String shiId = shiSheShiQuEntity.id+"";
						// The reply arrives as key 2 and replaces these placeholders through
						// parsingJsonSelectCity3.
						getRegionDethArea(shiId);
						
					}
					
				});
				
			}
		}
	}
	
	/**
	 * 解析县
	 * 
	 * @param context
	 * @param areaLists
	 */
	private void parsingJsonSelectCity3(Context context,
			ArrayList<SheShiQuEntity> areaLists) {
		try {
			areaLists.add(new SheShiQuEntity(-1, ""));
			if (areaLists != null) {
				int quS = areaLists.size();
				List<String> quStrs = new ArrayList<String>();
				for (int i = 0; i < quS; i++) {
					SheShiQuEntity t = areaLists.get(i);
					quStrs.add(t.name);
		
				}
				sheShiQuDialog.setQus(quStrs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@InjectHttpErr
	public void err(ResponseEntity entry) {
		progressDialog.dismiss();
		ToastUtils.show(this, "网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
	}
	
	
	/**
	 * The activity is the dialog's confirm and cancel listener, so btnCancel and btnSubmit are
	 * handled in onClick. Province names fill the first wheel, and the city request starts right
	 * away so the second wheel fills without the user touching it.
	 */
	private void showSheShiQuDialog(Context context,List<SheShiQuEntity> sheShenShiQuEntitys){
		sheShiQuDialog = new SheShiQuDialog(context);
		sheShiQuDialog.setConfirmOnClickListener(this);
		sheShiQuDialog.setCancelOnClickListener(this);
		if(sheShenShiQuEntitys != null){
			
			int sheS = sheShenShiQuEntitys.size();
			sheStrs = new ArrayList<String>();
			for(int i = 0;i< sheS;i++){
				SheShiQuEntity t = sheShenShiQuEntitys.get(i);
				sheStrs.add(t.name);
	
			}
			sheShiQuDialog.setShens(sheStrs);
			// Index 1 is the first real province after the leading blank.
			getRegionDethCity(sheShenShiQuEntitys.get(1).id+"");
			sheShiQuDialog.setSheOnWheelViewListener(new WheelView.OnWheelViewListener(){
				
				@Override
				public void onSelected(int selectedIndex, String item) {
					// Reads provinceList, which is the same list passed in from ok, so the wheel
					// index matches it.
					SheShiQuEntity sheSheShiQuEntity = provinceList.get(selectedIndex);
					cityLists.clear();
					// Three blank rows keep the city wheel showing empty entries while the
					// selected province's cities load.
					cityLists.add(new SheShiQuEntity(-1, ""));
					cityLists.add(new SheShiQuEntity(-1, ""));
					cityLists.add(new SheShiQuEntity(-1, ""));
					int shiS = cityLists.size();
					List<String> shiStrs = new ArrayList<String>();
					for(int i = 0;i< shiS;i++){
						SheShiQuEntity t = cityLists.get(i);
						shiStrs.add(t.name);
					}
					sheShiQuDialog.setShis(shiStrs);
					
					String sheId = sheSheShiQuEntity.id + "";
					getRegionDethCity(sheId);
				}
			});
			
		}
		// The dialog is shown after its wheels and listeners are set. The city reply fills the
		// second wheel later through parsingJsonSelectCity2.
		sheShiQuDialog.show();
	}
	



}
