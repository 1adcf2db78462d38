/*
 * Lets the signed-in user edit their nickname, gender, signature and avatar. On start, init()
 * shows the referral code passed in the intent and requests the current profile. Each request
 * shows the progress dialog, which ok() or err() then hides. The three web-service calls differ
 * only in method name and in the integer key set in InternetConfig, and ok() switches on that key
 * to parse the reply: 0 is the avatar upload, 1 the profile load and 2 the profile save. A new
 * avatar comes from a popup menu, through camera capture and crop or a gallery pick, into
 * onActivityResult, which JPEG-encodes the bitmap to Base64 and uploads it.
 */
package com.bm.personaltailor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import com.bm.personaltailor.bean.HeadPic;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.util.Base64;
import com.bm.personaltailor.util.BitmapUtils;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInfoActiviity extends Activity implements View.OnClickListener {
	
	@Bind(R.id.tv_referralcode)TextView tv_referralcode;
	
	/**当前页左上角按钮*/
	@Bind(R.id.iv_left)ImageView ivLeft;
	
	/**标题*/
	@Bind(R.id.title)TextView title;
	
	/**当前页右上角按钮*/
	@Bind(R.id.tv_logo)TextView idEditInfoOk;
	@Bind(R.id.iv_head)ImageView iv_head;
	@Bind(R.id.rb_man)RadioButton rb_man;
	@Bind(R.id.rb_woman)RadioButton rb_woman;
	@Bind(R.id.et_name)EditText et_name;
	@Bind(R.id.et_signature)EditText et_signature;
	
	
	/**拍照*/
	private PopupWindow popupWindow;//全屏的popupWindow
    private String photoFileName; //拍照文件名
    /**
     * Created on the first camera shot and kept afterwards, so later shots write to the same file.
     */
    private File photoFile;//拍照文件
    private File tempFile;
    private Bitmap photo;//照相的Bitmap
    /**
     * Uri of photoFile, kept across the camera and crop activities so onActivityResult can read
     * the cropped image back from it.
     */
    private Uri imageUri;//图像的Uri；
    /**
     * Request codes. The camera and crop launches pass the literals 1 and 2, which equal
     * SELECT_FROM_CAMERA and PIC_EDIT_REQUEST_DATA.
     */
    public static final int SELECT_FROM_CAMERA = 1;
	public static final int SELECT_FROM_PHOTO = 0;
	public static final int PIC_EDIT_REQUEST_DATA = 2;
	public static final int PIC_EDIT_REQUEST_DATA_SELECT_FROM_PHOTO = 3;
	
	private ProgressDialog progressDialog;
	/**
	 * Current user taken from App; its UserId goes into every request this screen sends.
	 */
	private User user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit_info);
		// Must run before init(), which dereferences the bound views.
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		String referralCode = getIntent().getStringExtra("referralCode");
		tv_referralcode.setText(referralCode);
		title.setText(getString(R.string.complete_info));
		
		ivLeft.setOnClickListener(this);
		idEditInfoOk.setOnClickListener(this);
		iv_head.setOnClickListener(this);
		progressDialog = ProgressDialog.createDialog(this);
		user = App.getInstance().getUser_2();
		// The profile load sends the bare UserId as the request value, while the save and upload
		// calls send Gson JSON.
		getUserInfo(user.UserId);
	}
	
	private void uploadAvatar(String imageString){
		progressDialog.show();
		LinkedHashMap<String, String> params=new LinkedHashMap<String,String>();
		// imageString here is the Gson JSON of a HeadPic that wraps the Base64 image, not the raw
		// Base64.
		params.put("request", imageString);
		//InternetConfig设置请求超时时间，key可用于区分不同请求
		InternetConfig config=new InternetConfig();  
		config.setTimeout(10000);
		// Key 0 routes the reply to the avatar branch of ok().
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "UpdateMemberHeadUrl", params,config, this);
	}
	
	private void getUserInfo(String request){
		progressDialog.show();
		LinkedHashMap<String, String> params=new LinkedHashMap<String,String>();
		params.put("request", request);
		//InternetConfig设置请求超时时间，key可用于区分不同请求
		InternetConfig config=new InternetConfig();  
		config.setTimeout(10000);
		config.setKey(1);
		FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "GetUserInfo", params,config, this);
	}
	
	private void updateUserInfo(String request){
		progressDialog.show();
		LinkedHashMap<String, String> params=new LinkedHashMap<String,String>();
		params.put("request", request);
		//InternetConfig设置请求超时时间，key可用于区分不同请求
		InternetConfig config=new InternetConfig();  
		config.setTimeout(10000);
		config.setKey(2);
		FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "UpdateUserInfo", params,config, this);
	}
	
	@InjectHttpOk
	public void ok(ResponseEntity entry){
		// Hidden first, so the dialog closes whatever the branch below does, including on a parse
		// failure.
		progressDialog.dismiss();
		String content=entry.getContentAsString();
		switch (entry.getKey()){
			case 0:
				try {
					JSONObject jo;
					jo = new JSONObject(content);
					// optString gives an empty string when MessageCode is missing, and that case
					// falls through to the unknown-status log.
					String status=jo.optString("MessageCode");
					String msg=jo.optString("Message");
					if(status != null && "1".equals(status)){
						String headPic = jo.optString("photourl");
						// The reply carries the new photo URL, which is shown with the circular
						// display options.
						ImageLoader.getInstance().displayImage(headPic, iv_head, App.app.getOptionsCircle());
						ToastUtils.show(this, msg);
						// Raises the shared App.isUpdateUserInfo flag, as a successful save does
						// in case 2.
						App.isUpdateUserInfo = true;
					}else if("0".equals(status)){
						//未获取到数据
						Ioc.getIoc().getLogger().d(msg);
						ToastUtils.show(this, msg);
					} else{
						Ioc.getIoc().getLogger().d("未知返回状态！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.show(this, "数据解析失败");
				}
				break;
			case 1:
				try {
					JSONObject jo;
					jo = new JSONObject(content);
					String status=jo.optString("MessageCode");
					String msg=jo.optString("Message");
					if(status != null && "1".equals(status)){
						String nickName = jo.optString("NickName");
						String headUrl = jo.optString("HeadUrl");
						String signature = jo.optString("Signature");
						String sex = jo.optString("Sex");
						String phoneNo = jo.optString("UserName");
						// An empty nickname, or the text null, shows the account's UserName
						// instead; for example, NickName "" fills the field with UserName.
						if(nickName.equals("null") || nickName == null || nickName.equals("")){
							et_name.setText(phoneNo);
						}else{
							et_name.setText(nickName);
						}
						// Sex "0" checks the woman button; any other value, including an empty
						// one, checks the man button. This matches the 1/0 codes onClick sends
						// when saving.
						if(sex.equals("0")){
							rb_woman.setChecked(true);
						}else{
							rb_man.setChecked(true);
						}
						// The literal text null marks a missing URL or signature, and the view
						// then keeps its current content.
						if(!headUrl.equals("null")){
							ImageLoader.getInstance().displayImage(headUrl, iv_head, App.getInstance().getOptionsCircle());
						}
						if(!signature.equals("null")){
							et_signature.setText(signature);
						}
					}else if("0".equals(status)){
						//未获取到数据
						Ioc.getIoc().getLogger().d(msg);
						ToastUtils.show(this, msg);
					} else{
						Ioc.getIoc().getLogger().d("未知返回状态！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.show(this, "数据解析失败");
				}
				break;
			case 2:
				try {
					JSONObject jo;
					jo = new JSONObject(content);
					String status=jo.optString("MessageCode");
					String msg=jo.optString("Message");
					if(status != null && "1".equals(status)){
						ToastUtils.show(this, msg);
						App.isUpdateUserInfo = true;
						// Only a successful save closes the screen; a failure leaves the edits in
						// place for another try.
						finish();
					}else if("0".equals(status)){
						//未获取到数据
						Ioc.getIoc().getLogger().d(msg);
						ToastUtils.show(this, msg);
					} else{
						Ioc.getIoc().getLogger().d("未知返回状态！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.show(this, "数据解析失败");
				}
				break;
		}
	}
	
	@InjectHttpErr
	public void err(ResponseEntity entry){
		// Any failed request, whatever its key, ends here with the dialog hidden and one generic
		// toast.
		progressDialog.dismiss();
		ToastUtils.show(this,"网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！"+entry.toString());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.tv_logo:
			// Both inputs are trimmed, and an empty nickname is sent as it is.
			String nickName = et_name.getText().toString().trim();
			String signature = et_signature.getText().toString().trim();
			int sex;
			// Man checked maps to 1 and anything else to 0, the same codes that ok() reads back in
			// case 1.
			if(rb_man.isChecked()){
				sex = 1;
			}else{
				sex = 0;
			}
			User userUpdate = new User(user.UserId,nickName,sex,"",signature);
			Gson json = new Gson();
			updateUserInfo(json.toJson(userUpdate));
			break;
		case R.id.iv_head:
			showPopupWindow(v);
			break;
		default:
			break;
		}
	}
	
	
	/** 弹出菜单选择器*/
	@SuppressLint("InflateParams")
	private void showPopupWindow(final View v){
		final View view = getLayoutInflater().inflate(R.layout.pop_camera_select, null);
		TextView tv_photograph = (TextView)view.findViewById(R.id.tv_photograph);
		TextView tv = (TextView)view.findViewById(R.id.tv);
		TextView tv_album_select = (TextView)view.findViewById(R.id.tv_album_select);
		Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
		//设置popWindow的窗口
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The window built above fills the screen and opens at the bottom. It is focusable, so its
		// buttons and the back key act on it rather than on the activity.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		//设置popupwindow可获得焦点
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		PopupWindowOnClick pwClick = new PopupWindowOnClick();
		tv_photograph.setOnClickListener(pwClick);
		tv_album_select.setOnClickListener(pwClick);
		tv.setOnClickListener(pwClick);
		bt_cancel.setOnClickListener(pwClick);
	}
	
	class PopupWindowOnClick implements View.OnClickListener{

		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			case R.id.tv_photograph://拍照
				// Capture needs external storage for its output file. When storage is not mounted,
				// only a toast shows and the menu stays open.
				if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//检查SD卡是否可用
					ToastUtils.show(EditInfoActiviity.this, "请检查SD卡是否可用");
					break;
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				//此处的photoFileName可以直接赋值成一个固定的字符串文字
				photoFileName = "GaoHuaEditPicture.jpg";//指定照片的文件名
				// Creates the DCIM/Camera folder under external storage when it is absent.
				File pathdir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera");
				if(!pathdir.exists()){
					pathdir.mkdirs();
				}
				if(photoFile == null){
					photoFile = new File(pathdir, photoFileName);
				}
				imageUri = Uri.fromFile(photoFile);//将file转换成Uri
				// The camera writes the full image into photoFile rather than returning a
				// thumbnail. Request code 1 routes the result to the SELECT_FROM_CAMERA branch.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				startActivityForResult(intent, 1);
				popupWindow.dismiss();
				break;
			// The view with id tv only dismisses the menu, like the cancel button.
			case R.id.tv:
				popupWindow.dismiss();
				break;
			case R.id.tv_album_select://本地相册中选择
				Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
				intent2.addCategory(Intent.CATEGORY_OPENABLE);
				intent2.setType("image/*");
				// Asks the picker for a square 128 by 128 crop and for the bitmap back in the
				// result extras under "data", which the SELECT_FROM_PHOTO branch reads.
				intent2.putExtra("crop", "true");
				intent2.putExtra("aspectX", 1);
				intent2.putExtra("aspectY", 1);
				intent2.putExtra("outputX", 128);
				intent2.putExtra("outputY", 128);
				intent2.putExtra("return-data", true);
				startActivityForResult(intent2, SELECT_FROM_PHOTO);
				popupWindow.dismiss();
				break;
			case R.id.bt_cancel:
				popupWindow.dismiss();
				break;

			default:
				break;
			}
		}
	}
	
	@SuppressLint("SdCardPath")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case SELECT_FROM_PHOTO:
					if (data != null) {
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							// Because return-data was requested, the cropped bitmap arrives in the
							// extras rather than as a file.
							photo = bundle.getParcelable("data");
							String imageString = bitmapToBase64(photo);
							HeadPic headPic = new HeadPic(imageString,".jpg",user.UserId);
							Gson gson = new Gson();
							uploadAvatar(gson.toJson(headPic));
						}
					}
					break;
		        case SELECT_FROM_CAMERA:
		        	// The camera result carries no bitmap, so the file at imageUri is cropped in
		        	// place, and the result comes back as PIC_EDIT_REQUEST_DATA.
		        	crop(imageUri,1);
		          	break;
		        case PIC_EDIT_REQUEST_DATA:
		        	// Reads the image that the crop activity wrote back into imageUri; any
		        	// exception counts as no image.
		        	try{  
						//读取uri所在的图片  
						photo = BitmapUtils.decodeUri(getContentResolver(), imageUri);
					}catch(Exception e){  
						e.printStackTrace();  
						photo = null;
					}
					if(photo == null){
						ToastUtils.show(this, "图片读取失败");
						break;
					}
					String imageString = bitmapToBase64(photo);
					HeadPic headPic = new HeadPic(imageString,".jpg",user.UserId);
					Gson gson = new Gson();
					uploadAvatar(gson.toJson(headPic));
		        	break;
		        case PIC_EDIT_REQUEST_DATA_SELECT_FROM_PHOTO:
		        	break;
			}
		}
	}
    
    /**
	 * 检查设备是否存在SDCard的工具方法
	 */
	public static boolean hasSDCard(){
		// Only MEDIA_MOUNTED counts; read-only or absent media report other states and return
		// false.
		String status = Environment.getExternalStorageState();
		if(status.equals(Environment.MEDIA_MOUNTED)){
			return true;
		}
		return false;
	}
	
	/**
     * 图片转成string
     *
     * @param bitmap
     * @return
     */
    private String bitmapToBase64(Bitmap bitmap) {
        // Stays null for a null bitmap or an IOException, and that null is what gets returned.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting. The whole encoded image is held in
                // memory before the Base64 step.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encode(bitmapBytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
	
	/**
	 * 裁剪拍摄的图片
	 */
	private void crop(Uri uri,int key) {
		// Uses the system crop action with a 1:1 aspect and a 150 by 150 output, written back over
		// the source uri so the caller reads the result from that same uri.
		Intent intent = new Intent("com.android.camera.action.CROP");
		// setDataAndType 同时设置数据源的位置路径 和 类型
		// uri:Content的地址  image/*:照片的类型
		intent.setDataAndType(uri, "image/*");
		// 实现裁剪图片功能，需要调用系统的图片剪辑功能
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 这里设置的是宽高比，1:1
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// outputX outputY 裁剪图片宽高
		intent.putExtra("output", uri);
		//put 属性  output  uri的图片地址，裁剪后的图片写回该uri
		if(key == 1){
			//告诉媒体库添加照片
			Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// Only key 1 does anything. It asks the media scanner to index the shot, then starts
			// the crop with request code 2, which is PIC_EDIT_REQUEST_DATA.
			intent2.setData(uri);
			sendBroadcast(intent2);
			startActivityForResult(intent, 2);
		}
	}
    
}
