/*
 * A screen for building a landscape album design from layers. Photos, material images and text are
 * drawn as bitmaps on a DrawingView inside the middle layout. linkTitles keeps one bean per layer
 * in the order they were added. Panel 5's strip shows the same layers as rows, newest first, and
 * each row's tag is rewritten to its bean index after every insert or delete. Camera and gallery
 * results come back through onActivityResult and are cropped or decoded, then added by
 * addPhonePictureToLayout. After that, showScollerView5 adds the matching row. Touching a row
 * focuses its layer and opens the color strip or text dialog, and swiping up on a row deletes the
 * layer. "Next" captures the layout as an image and passes the saved file path to
 * ProductDetailsActivty.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.bean.CustomBitmap;
import com.bm.personaltailor.bean.CustomMadeAdapterBaseBean;
import com.bm.personaltailor.bean.RecyclearViewBean;
import com.bm.personaltailor.util.BitmapUtils;
import com.bm.personaltailor.util.CustomFunction;
import com.bm.personaltailor.view.DrawingView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The bound fields are package-visible rather than private because the binder in this package
 * assigns them directly.
 */
public class CustomGalleryScreenActivity extends Activity implements View.OnClickListener {
	/**
	 * These four values are request codes for startActivityForResult. onActivityResult switches on
	 * them, so they must stay distinct.
	 */
	public static final int TAKE_PHOTO = 11;
	public static final int CROP_PHOTO_CAMERA = 3;
	public static final int CROP_PHOTO_XIANGCE = 2;
	public static final int OPEN_SYSTEM_PICTURE = 10;
	/**
	 * Created in onCreate and added into the middle layout. Each layer is added to it together
	 * with a bean in linkTitles, and the delete paths remove from both.
	 */
	public DrawingView topView;
	
	@Bind(R.id.iv_left)
	ImageView ivLeft;

	@Bind(R.id.tv_left)
	TextView tvLeft;

	@Bind(R.id.title)
	TextView title;

	@Bind(R.id.iv_right)
	ImageView ivRight;

	@Bind(R.id.id_nav_custom_made_page1)
	LinearLayout idNavCustomMadePage1;

	// 控制第二个滚动图片显示
	@Bind(R.id.id_nav_custom_made_HorizontalScrollView2_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView2Ll;

	@Bind(R.id.id_nav_custom_made_HorizontalScrollView2)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView2;

	@Bind(R.id.id_nav_custom_made_page2)
	LinearLayout idNavCustomMadePage2;

	@Bind(R.id.id_nav_custom_made_HorizontalScrollView3_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView3Ll;

	@Bind(R.id.id_nav_custom_made_HorizontalScrollView3)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView3;

	@Bind(R.id.id_nav_custom_made_page3)
	LinearLayout idNavCustomMadePage3;

	@Bind(R.id.id_nav_custom_made_HorizontalScrollView4_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView4Ll;

	@Bind(R.id.id_nav_custom_made_HorizontalScrollView4)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView4;

	@Bind(R.id.id_nav_custom_made_page4)
	LinearLayout idNavCustomMadePage4;

	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5_ll)
	LinearLayout idNavCustomMadeHorizontalScrollView5Ll;

	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5)
	HorizontalScrollView idNavCustomMadeHorizontalScrollView5;// 控件5

	@Bind(R.id.id_nav_custom_made_page5)
	LinearLayout idNavCustomMadePage5;

	@Bind(R.id.id_nav_custom_made_picture)
	TextView idNavCustomMadePicture;// 图片

	@Bind(R.id.id_nav_custom_made_template)
	TextView idNavCustomMadeTemplate;// 模版

	@Bind(R.id.id_nav_custom_made_creative)
	TextView idNavCustomMadeCreative;// 创意

	@Bind(R.id.id_nav_custom_made_changeColor)
	TextView idNavCustomMadeChangeColor;// 颜色

	@Bind(R.id.id_nav_custom_made_writeText)// 字体
	TextView idNavCustomMadeWriteText;

	@Bind(R.id.id_custom_made_relativeLayout)
	RelativeLayout idCustomMadeRelativeLayout;
	
	@Bind(R.id.id_custom_made_midden_relativeLayout)
	ViewGroup idCustomMadeMiddenRelativeLayout;// 主布局

	@Bind(R.id.iv_right_text)
	TextView ivRightText;// 完成

	@Bind(R.id.id_custom_made_open_album)
	LinearLayout idCustomMadeOpenAlbum;// 打开图库图标

	@Bind(R.id.id_custom_made_open_camera)
	LinearLayout idCustomMadeOpenCamera;// 开启相机

	@Bind(R.id.id_custom_made_phone_bg_color)
	ImageView idCustomMadePhoneBgColor;// 手机背景颜色

	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5_ll_color)//控件5颜色
	LinearLayout idNavCustomMadeHorizontalScrollView5LlColor;

	@Bind(R.id.id_nav_custom_made_HorizontalScrollView5_color)//控件5颜色
	HorizontalScrollView idNavCustomMadeHorizontalScrollView5Color;
	
	/**
	 * The inflater, display and activityFunction are all created in init(). Everything that
	 * inflates rows, sizes layers or drives panels depends on init() having run first.
	 */
	public LayoutInflater inflater;
	/**
	 * A shared scratch list. It holds the template thumbnails for panel 2, is cleared for panel 3,
	 * and is also passed to every showTextViewColorScrollView call.
	 */
	private List<RecyclearViewBean> datats;
	private Uri imageUri;
	private Uri imageCutUri;
	private File tempFile;
	private String filename;
	public Display display;
	/**
	 * A running layer number stored on each new bean. It is only ever incremented, never reset, so
	 * numbers stay unique for the life of the activity even after deletes.
	 */
	public int temp = 0;
	/**
	 * Beans in the order they were added. Strip rows are in reverse order, with the newest at
	 * child 0, so bean index i sits at child size-1-i. For example, with 3 beans, bean 0 is child
	 * 2.
	 */
	public LinkedList<CustomMadeAdapterBaseBean> linkTitles = new LinkedList<CustomMadeAdapterBaseBean>();
	private String[] textStrs = { "力黑体", "Abel", "Akbar", "Amatic", "Bangers", "Billy", "ChangaOne", "Cinzel",
			"Close", "Fabu", "Fredoka One", "Lobster 1.4", "Megrim", "Dots", "Snickles", "SUNN", "Uglyhandwriting",
			"Wire One" };// 定制字体

	/**
	 * Gesture state shared by every row's touch listener. ACTION_DOWN sets startY, and ACTION_MOVE
	 * updates moveY, moveLong and isDelete, which ACTION_UP reads.
	 */
	private float startY = 0;
	private float moveY = 0;
	private float moveLong = 0;
	private boolean isDelete = false;
	/**
	 * The bounds given to each CustomBitmap. They are set at the end of onCreate, from the
	 * display.
	 */
	int windowWidth;
	int windowHeight;
	public boolean isClickRemoveType2 = false;
	boolean openColorScrollView = false;
	/**
	 * Tag of the last row that was tapped, or -1 when none. setClickPoint compares against it to
	 * detect a repeat tap, and a delete resets it to -1.
	 */
	int index = -1;
	/**
	 * Set to true by setClickPoint on a repeat tap of a text row. If it is true and the row was
	 * not swiped, ACTION_UP opens the text edit dialog.
	 */
	public boolean isOpenPupWindow = false;
	boolean isClickSame = false;

	public CustomFunction activityFunction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topView = new DrawingView(this, "CustomGalleryScreenActivity");
		setContentView(R.layout.custom_gallery_screen_page);
		// ButterKnife.bind must come before any use of a bound field, because every @Bind field is
		// null until it runs.
		ButterKnife.bind(this);

		title.setText("定制横屏相册");
		ivRightText.setVisibility(View.VISIBLE);
		idCustomMadeMiddenRelativeLayout.addView(topView);
		// init() must run before the next two lines, because it is what sets display.
		init();

		windowWidth = display.getWidth();
		// The multiplication happens before the integer division. For example, a 1920-pixel
		// display gives 1920*9 = 17280, and 17280/13 = 1329 after truncation.
		windowHeight = display.getHeight() * 9 / 13;
	}

	private void init() {
		display = getWindowManager().getDefaultDisplay();
		inflater = LayoutInflater.from(this);
		// All tab, panel, color and strip work goes through activityFunction. It must exist before
		// the closeAllColor and closeAllLinearLayout calls below.
		activityFunction = new CustomFunction(CustomGalleryScreenActivity.this, inflater,
				"CustomGalleryScreenActivity", initTitleFaceMap());
		setOnClickListener();
		closeAllColor(0);
		closeAllLinearLayout(0);
	}

	/**
	 * 初始化titleFace Map
	 * 
	 * @return
	 */
	private Map<String, String> initTitleFaceMap() {
		// The keys are the display names from textStrs, each mapped to a font file path. A name
		// added to textStrs needs a matching entry here.
		Map<String, String> titleFace = new HashMap<String, String>();
		titleFace.put(textStrs[0], "fonts/MFLiHei_Noncommercial-Regular.otf");// 力黑体
		titleFace.put(textStrs[1], "fonts/Abel_Regular.ttf");// Abel
		titleFace.put(textStrs[2], "fonts/akbar.ttf");// Akbar
		titleFace.put(textStrs[3], "fonts/Amatic-Bold.ttf");// Amatic
		titleFace.put(textStrs[4], "fonts/Bangers.ttf");// Bangers
		titleFace.put(textStrs[5], "fonts/billy.ttf");// Billy
		titleFace.put(textStrs[6], "fonts/ChangaOne.ttf");// ChangaOne
		titleFace.put(textStrs[7], "fonts/Cinzel_Regular.otf");// Cinzel
		titleFace.put(textStrs[8], "fonts/Close.otf");// Close

		titleFace.put(textStrs[9], "fonts/Fabu_Regular.ttf");// Fabu
		titleFace.put(textStrs[10], "fonts/FredokaOne.ttf");// Fredoka One
		titleFace.put(textStrs[11], "fonts/Lobster.otf");// Lobster 1.4
		titleFace.put(textStrs[12], "fonts/Megrim.ttf");// Megrim
		titleFace.put(textStrs[13], "fonts/RalewayDots.ttf");// Dots
		titleFace.put(textStrs[14], "fonts/Snickles.ttf");// Snickles
		titleFace.put(textStrs[15], "fonts/SUNN.otf"); // SUNN
		titleFace.put(textStrs[16], "fonts/uglyhandwriting.ttf"); // Uglyhandwriting
		titleFace.put(textStrs[17], "fonts/WireOne.ttf");// Wire One
		return titleFace;
	}

	/**
	 * 关闭所有颜色改变时的控件状态
	 * 
	 * @param tag
	 */
	public void closeAllColor(int tag) {
		// The five tabs are passed in the same order as onClick's tags 1 to 5: picture, template,
		// creative, color, text.
		activityFunction.closeAllColor(tag, idNavCustomMadePicture, idNavCustomMadeTemplate, idNavCustomMadeCreative,
				idNavCustomMadeChangeColor, idNavCustomMadeWriteText);
	}

	/**
	 * 关闭所有的linearLayout布局
	 * 
	 * @param tag
	 */
	public void closeAllLinearLayout(int tag) {
		activityFunction.closeAllLinearLayout(tag, idNavCustomMadePage1, idNavCustomMadePage2, idNavCustomMadePage3,
				idNavCustomMadePage4, idNavCustomMadePage5);
	}

	public void setOnClickListener() {
		// Only these nine views send clicks to onClick. A click on any other id matches no case
		// there.
		idNavCustomMadePicture.setOnClickListener(this);
		idNavCustomMadeTemplate.setOnClickListener(this);
		idNavCustomMadeCreative.setOnClickListener(this);
		idNavCustomMadeChangeColor.setOnClickListener(this);
		idNavCustomMadeWriteText.setOnClickListener(this);
		ivLeft.setOnClickListener(this);
		ivRightText.setOnClickListener(this);
		idCustomMadeOpenAlbum.setOnClickListener(this);// 打开相册
		idCustomMadeOpenCamera.setOnClickListener(this);// 打开相机
	}

	/**
	 * 有关滚动条控件初始化
	 * 
	 * @param tag
	 */
	public void initDataToHorizontalScrollView(int tag) {
		switch (tag) {
		case 2:
			// The thumbnails are built only once. If the row already has children, it is just
			// shown again.
			if (idNavCustomMadeHorizontalScrollView2Ll.getChildCount() != 0) {
				idNavCustomMadeHorizontalScrollView2Ll.setVisibility(View.VISIBLE);
			} else {
				if (datats == null) {
					datats = new ArrayList<RecyclearViewBean>();
				}
				// datats is reused across panels, so old entries are cleared before the template
				// thumbnails are added.
				if (datats.size() > 0) {
					datats.clear();
				}
				datats.add(new RecyclearViewBean(R.mipmap.custom_horizontal_1));
				datats.add(new RecyclearViewBean(R.mipmap.custom_horizontal_2));
				datats.add(new RecyclearViewBean(R.mipmap.custom_horizontal_3));
				datats.add(new RecyclearViewBean(R.mipmap.custom_horizontal_4));

				datats.add(new RecyclearViewBean(R.mipmap.custom_horizontal_5));
				datats.add(new RecyclearViewBean(R.mipmap.custom_horizontal_6));
				datats.add(new RecyclearViewBean(R.mipmap.custom_horizontal_7));
				datats.add(new RecyclearViewBean(R.mipmap.custom_horizontal_8));
				idNavCustomMadeHorizontalScrollView2Ll.removeAllViews();
				addDataToHorizontalScrollViewLinearLayoutView2(datats, idNavCustomMadeHorizontalScrollView2Ll, 2,
						idNavCustomMadePage2);
			}
			break;
		case 3:
			if (idNavCustomMadeHorizontalScrollView3Ll.getChildCount() != 0) {
				idNavCustomMadeHorizontalScrollView3Ll.setVisibility(View.VISIBLE);
			} else {
				if (datats == null) {
					datats = new ArrayList<RecyclearViewBean>();
				}
				if (datats.size() > 0) {
					datats.clear();
				}

				// Panel 3 only clears the shared list and the row. Its material items are drawn
				// through clickMaterial.
				idNavCustomMadeHorizontalScrollView3Ll.removeAllViews();
			}
			break;
		case 4:
			break;
		case 5:
			// 显示文字编辑栏
			activityFunction.showBottomMenu(inflater, textStrs, idNavCustomMadeHorizontalScrollView5Ll,
					idNavCustomMadePage5);// 控件5显示
			// The layer strip is shown again only if it already has at least one row.
			if (idNavCustomMadeHorizontalScrollView5Ll.getChildCount() != 0) {
				showScollerView5(0, 0);
			}
			break;

		}
	}

	private void addDataToHorizontalScrollViewLinearLayoutView2(List<RecyclearViewBean> datats,
			LinearLayout idNavCustomMadeHorizontalScrollView2Ll, int tag, final LinearLayout idNavCustomMadePage2) {

		// Each thumbnail is decoded at a small size with BitmapUtils.ratio(42, 59). A click,
		// however, applies the full resource id as the phone background.
		for (int x = 0; x < datats.size(); x++) {
			// Declared final inside the loop, so each click listener captures the resource id of
			// its own thumbnail.
			final int imageId = datats.get(x).imageview;

			View itemView = inflater.inflate(R.layout.recyclear_view_adapter_item, null);
			ImageView imageView = (ImageView) itemView.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
			Bitmap bitmap = BitmapUtils.ratio(this.getResources(), imageId, 42, 59);
			imageView.setImageBitmap(bitmap);
			idNavCustomMadeHorizontalScrollView2Ll.addView(itemView);

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					idCustomMadePhoneBgColor.setBackgroundResource(imageId);// 设置动态后背景图片
					idNavCustomMadePage2.setVisibility(View.GONE);// 隐藏图片
                     // After a template is picked, panel 2 closes and the layer strip comes back
                     // if any layers exist.
                     if(idNavCustomMadeHorizontalScrollView5Ll.getChildCount() != 0){
						showScollerView5(0,0);
                     }
				}
			});
		}
	}

	/**
	 * Adds and focuses the bitmap on topView, then appends the bean. The strip row is added
	 * afterwards by showScollerView5, which reads linkTitles.getLast(), so this bean must be
	 * appended last.
	 */
	private void addPhonePictureToLayout(Bitmap bm) {
		final CustomMadeAdapterBaseBean bean = new CustomMadeAdapterBaseBean();// 记住四个属性
		bean.setType(5);// type = 5
		temp += 1;
		bean.setTemp(temp);// 编号

		bean.setBitmap(bm);// 图片
		CustomBitmap customBitmap = new CustomBitmap(bm, windowWidth, windowHeight);
		topView.addBitmap(customBitmap);
		topView.getFocus(customBitmap);

		bean.setMoveBitmap(customBitmap);

		linkTitles.addLast(bean);
	}

	/**
	 * Starts the system crop with a 1:1 aspect ratio and a 260 by 260 output written to uri. The
	 * request code depends on key, so onActivityResult knows which case to decode.
	 */
	private void cutPhoto(Uri uri, int key) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imageUri, "image/*");
		// 设置裁剪
		intent.putExtra("scale", true);
		// 裁剪框的比例 1为正方形
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪后输出图片尺寸大小
		intent.putExtra("outputX", 260);
		intent.putExtra("outputY", 260);

		intent.putExtra("output", uri);// 图片输出地址

		// For a camera shot, the file is broadcast for media scanning first and the result comes
		// back as CROP_PHOTO_CAMERA. Every other key asks for JPEG output and no returned data,
		// and comes back as CROP_PHOTO_XIANGCE.
		if (key == TAKE_PHOTO) {// 相册不走此方法
			Intent intentBc = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			intentBc.setData(uri);
			sendBroadcast(intentBc);
			startActivityForResult(intent, CROP_PHOTO_CAMERA);
		} else {
			intent.putExtra("outputFormat", "JPEG");// 图片格式
			intent.putExtra("noFaceDetection", true);// 取消人脸识别
			intent.putExtra("return-data", false);// true: 不返回uri, false：返回uri
			startActivityForResult(intent, CROP_PHOTO_XIANGCE);
		}
	}

	public void showScollerView5(int tag, int type) {
		// Tag 0, or type 4, only shows the strip that already exists. Tag 1 with a known entry
		// type first adds a row for the newest bean.
		if (tag == 0 || type == 4) {
			closeAllLinearLayout(5);
			idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.VISIBLE);
		} else if (tag == 1) {
			// These are the entry codes callers pass: 3 for material, 51 for text, 61 for a
			// gallery pick, 62 for a gallery crop and 63 for a camera crop. Under tag 1, any value
			// other than these and 21 does nothing.
			switch (type) {
			case 21:
			case 3:// 填充layout
			case 51:
			case 61:
			case 62:
			case 63:
				showAddDataToLayout();
				closeAllLinearLayout(5);
				idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	public void showAddDataToLayout() {
		idNavCustomMadeHorizontalScrollView5.setVisibility(View.VISIBLE);
		// linkTitles must not be empty here, because LinkedList.getLast throws
		// NoSuchElementException on an empty list. Every caller appends a bean first.
		final CustomMadeAdapterBaseBean bean = linkTitles.getLast();

		final View viewItem = inflater.inflate(R.layout.recyclear_view_page5_adapter_item, null);
		LinearLayout mLinearLayout = (LinearLayout) viewItem
				.findViewById(R.id.id_recyclear_view_adapter_item_linearLayout);
		ImageView mImageView = (ImageView) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
		TextView mTextview = (TextView) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_textview);
		LinearLayout mImageViewLin = (LinearLayout) viewItem.findViewById(R.id.id_recyclear_view_adapter_item_imageview_LinearLayout);
		LinearLayout mTextViewLin = (LinearLayout) viewItem
				.findViewById(R.id.id_recyclear_view_adapter_item_textview_LinearLayout);
		// Given the bean, CustomFunction decides whether this row shows an image or the text
		// title.
		activityFunction.showAndHideView(null, bean, mLinearLayout, mImageView, mTextview, mImageViewLin, mTextViewLin);

		// postion is this item's index in linkTitles at the moment it is added; it is captured
		// once and not updated when earlier items are deleted, so taps read the index from the
		// row's tag instead.
		final int postion = linkTitles.size() - 1;

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The row is inserted at child 0, so the strip stays newest first, matching the reversed
		// mapping to linkTitles.
		idNavCustomMadeHorizontalScrollView5Ll.addView(viewItem, 0, params);

		// Rewrites every row's tag to its bean index. For example, with 3 beans, child 2 gets tag
		// 0 and child 0 gets tag 2.
		for (int x = 0; x < linkTitles.size(); x++) {
			int y = linkTitles.size() - x - 1;
			idNavCustomMadeHorizontalScrollView5Ll.getChildAt(y).setTag(x);// 重新记住下标值
		}

		// 默认显示焦点
		activityFunction.setViewGetFocus(viewItem, idNavCustomMadeHorizontalScrollView5Ll);

		// 点击焦点获得,移动所有图片可以删除
		viewItem.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The row's current tag is read here, rather than postion, so the index stays
					// right after other rows have been deleted.
					setClickPoint(bean,v, (Integer) v.getTag());

					startY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					moveY = event.getY();
					// Moving up gives a positive value. For example, startY 100 and moveY 80 give
					// 20, which is over 15, so the row will be deleted on release. A value between
					// 0 and 15 keeps the previous isDelete.
					moveLong = startY - moveY;// 上移为正数
					if (moveLong <= 0) {// 下移为负数
						isDelete = false;
					}
					if (moveLong > 15) {// 上移超过15 可删除
						isDelete = true;
					}
					break;
				case MotionEvent.ACTION_UP:
					// For a text row, the first tap opens the color strip. A second tap on the
					// same row sets isOpenPupWindow and clears openColorScrollView, so this
					// release closes the strip and opens the edit dialog.
					if(isOpenPupWindow && !isDelete){
						if(bean.getType() == 1 && !openColorScrollView){
							activityFunction.showTextViewColorScrollView(datats, idNavCustomMadeHorizontalScrollView5LlColor, 
									idNavCustomMadeHorizontalScrollView5Color, false, "",bean);
							activityFunction.openTextViewDialog(textStrs, bean.getTextTitle(), bean, (Integer) v.getTag());
							openColorScrollView = false;
						}
					}
					// postion is the index at insertion and is never negative, so this deletes
					// whenever the swipe flag is set.
					if (isDelete && postion >= 0) {
						isDelete = false;
						int type = bean.getType();
						int temp = bean.getTemp();
						// This is the layer focused on ACTION_DOWN, which setClickPoint set to
						// this bean's bitmap when it had one.
						CustomBitmap bitmap = topView.get_curCustomBitmap();
						if (bean.getType() == 1) {// 删除时关闭颜色显示器
							activityFunction.showTextViewColorScrollView(datats, idNavCustomMadeHorizontalScrollView5LlColor, 
									idNavCustomMadeHorizontalScrollView5Color, false, "",bean);
							openColorScrollView = false;
						}
						if (bitmap != null) {
							linkTitles.remove(bean);// 删除数据中对象
							topView.getViews().remove(bitmap);// 删除数中对象
							// After a delete, focus moves to strip child 0 and to topView's first
							// view. When no layers remain, the strip is hidden and
							// topView.pressWindow() is called instead.
							if (topView.getViews().size() > 0) {
								activityFunction.setViewGetFocus(idNavCustomMadeHorizontalScrollView5Ll.getChildAt(0),
										idNavCustomMadeHorizontalScrollView5Ll);
								bitmap = (CustomBitmap) topView.getViews().get(0);
								if (bitmap != null) {// 更新时间
									topView.getFocus(bitmap);
								}
							} else {
								idNavCustomMadeHorizontalScrollView5.setVisibility(View.GONE);
								topView.pressWindow();
							}
							// Reset so the next tap is never treated as a repeat of the deleted
							// row.
							index = -1;
							idNavCustomMadeHorizontalScrollView5Ll.removeView(viewItem);// 删除layout中相对应的对象

							// Rows after the removed one shift position, so every tag is rewritten
							// to match linkTitles again.
							for (int x = 0; x < linkTitles.size(); x++) {// 重新给弹出框下标值
								int y = linkTitles.size() - x - 1;
								idNavCustomMadeHorizontalScrollView5Ll.getChildAt(y).setTag(x);
							}
						}
						// 移除图片后移除所有颜色改变框和文字编辑框
						showScollerView5(0,0);
					}

					break;
				}
				// Returning true takes the whole gesture, so this row keeps receiving the MOVE and
				// UP events.
				return true;
			}
		});
	}

	/**
	 * Focuses both the row and its layer, records whether this is a repeat tap, then opens or
	 * closes the color strip according to the layer type.
	 */
	public void setClickPoint(CustomMadeAdapterBaseBean bean, View v, int postion) {
		activityFunction.setViewGetFocus(v, idNavCustomMadeHorizontalScrollView5Ll);

		CustomBitmap bitmap = bean.getMoveBitmap();
		if (bitmap != null) {
			topView.getFocus(bitmap);
			v.getTag();
		}
		if (index == postion) {//如果点击的是同一个控件
			isClickSame = true;
		}else {
			isClickSame = false;
		}
		index = postion;
		// A non-text layer always closes the color strip and clears both flags, so no dialog can
		// open on release.
		if(bean.getType() != 1){
			activityFunction.showTextViewColorScrollView(datats, idNavCustomMadeHorizontalScrollView5LlColor, 
					idNavCustomMadeHorizontalScrollView5Color, false, "",bean);
			openColorScrollView = false;
			isOpenPupWindow = false;
		}else {
			// Tapping a different text row while the strip is open matches neither branch. It only
			// changes index.
			if(bean.getType() == 1 && openColorScrollView && isClickSame){
				openColorScrollView = false;
				isOpenPupWindow = true;
			}else if(bean.getType() == 1 && !openColorScrollView){
				idNavCustomMadeHorizontalScrollView5Color.setVisibility(View.VISIBLE);
				String textTitle = bean.getTextTitle();
				activityFunction.showTextViewColorScrollView(datats, idNavCustomMadeHorizontalScrollView5LlColor, 
						idNavCustomMadeHorizontalScrollView5Color, true, textTitle,bean);
				openColorScrollView = true;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			this.finish();
			break;
		case R.id.iv_right_text:// 下一步
			// The capture uses the full display height, not windowHeight, over the whole
			// composition layout.
			Bitmap bitmap = activityFunction.screenshot(windowWidth ,display.getHeight(),
					idCustomMadeRelativeLayout);
			Intent intent = new Intent(this,ProductDetailsActivty.class);
			// Saved and passed as a path: the pixels would exceed the binder's limit for an Intent.
			intent.putExtra("bitmapPath", BitmapUtils.saveMyBitmap(bitmap, "gallery_screen"));
			this.startActivity(intent);
			break;
		case R.id.id_custom_made_open_album:// 打开相册
			Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
			albumIntent.setAction(Intent.ACTION_PICK);
			albumIntent.setType("image/*");
			startActivityForResult(albumIntent, OPEN_SYSTEM_PICTURE);
			break;
		case R.id.id_custom_made_open_camera:// 打开相机
			// The file name is a timestamp to the second. Two shots in the same second reuse the
			// name, and an existing file with that name is deleted first.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date date = new Date(System.currentTimeMillis());
			filename = format.format(date);
			File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);// 相册文件夹
			tempFile = new File(path, filename + ".jpg");
			// An IOException is only printed, and the camera still starts with the same Uri.
			try {
				if (tempFile.exists()) {
					tempFile.delete();
				}
				tempFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageUri = Uri.fromFile(tempFile);// 创建相片保存路径
			Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			// 打开相机设置参数返回文件路径
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(cameraIntent, TAKE_PHOTO);// TAKE_PHOTO
																// = 11

			break;
		case R.id.id_nav_custom_made_picture: // 图片
			// The picture tab only switches to panel 1, which holds the album and camera buttons.
			// It loads no data.
			closeAllColor(1);
			closeAllLinearLayout(1);
			break;

		case R.id.id_nav_custom_made_template:// 模版
			closeAllColor(2);
			closeAllLinearLayout(2);
			initDataToHorizontalScrollView(2);
			break;

		case R.id.id_nav_custom_made_creative:// 创意
			closeAllColor(3);
			closeAllLinearLayout(3);
			initDataToHorizontalScrollView(3);
			break;

		case R.id.id_nav_custom_made_changeColor:// 颜色
			closeAllColor(4);
			closeAllLinearLayout(4);
			initDataToHorizontalScrollView(4);
			break;
		case R.id.id_nav_custom_made_writeText:// 文字
			closeAllColor(5);
			closeAllLinearLayout(5);
			initDataToHorizontalScrollView(5);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns at once and leaves all layers and panels unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case TAKE_PHOTO:
			// A camera result only starts the crop. The layer is added when CROP_PHOTO_CAMERA
			// comes back.
			cutPhoto(imageUri, TAKE_PHOTO);
			break;
		case CROP_PHOTO_XIANGCE:// 打开相册图片
			try {
				// Decodes the result, adds it as a layer, deletes the temporary file, hides panel
				// 1 and adds the strip row with entry code 62.
				Bitmap bm = BitmapUtils.decodeUri(getContentResolver(), imageCutUri);

				addPhonePictureToLayout(bm);
				activityFunction.deletePhoto(tempFile);

				idNavCustomMadePage1.setVisibility(View.GONE);

				closeAllLinearLayout(5);
				showScollerView5(1, 62);// 62为打开相册 进入
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case CROP_PHOTO_CAMERA:// 打开相机拍摄图片
			try {
				// Same steps as the gallery crop, but decoded from imageUri and added with entry
				// code 63.
				Bitmap bm = BitmapUtils.decodeUri(getContentResolver(), imageUri);

				addPhonePictureToLayout(bm);
				activityFunction.deletePhoto(tempFile);

				idNavCustomMadePage1.setVisibility(View.GONE);

				closeAllLinearLayout(5);
			
				showScollerView5(1, 63);// 63为打开相机 进入
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case OPEN_SYSTEM_PICTURE:
			// Reads the file path from MediaStore's DATA column, then decodes it through
			// BitmapUtils.ratioPicture. No crop step is used here.
			if (null != data) {// 打开图库返回路径
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				cursor.close();
				Bitmap bitmap = BitmapUtils.ratioPicture(picturePath);
				addPhonePictureToLayout(bitmap);

				idNavCustomMadePage1.setVisibility(View.GONE);

				closeAllLinearLayout(5);
				showScollerView5(1, 61);// 61为打开相册 进入

			}
			break;
		}
	}
	// 编辑后重新绘制TextView
	public void changeTextViewColor(View finalItemView, CustomMadeAdapterBaseBean bean, String title) {
		CustomBitmap customBitmap = topView._curCustomBitmap;

		// The tag of the tapped color swatch holds a color resource id, which is resolved with
		// getResources().getColor.
		int id = (int) finalItemView.getTag();
		
		// Redraws the text with the new color and the bean's typeface. The new pixels replace
		// those of topView's currently focused layer.
		Bitmap bitmap = BitmapUtils.textViewToBitmap(inflater, title, getResources().getColor(id), bean.getmTypeface());
		customBitmap.bitmap = bitmap;
		topView.getFocus(customBitmap);		
		idNavCustomMadeHorizontalScrollView5Color.setVisibility(View.INVISIBLE);
		
		bean.setTextViewColor(this.getResources().getColor(id));
		openColorScrollView = false;
		
		int postion = -1;
		// A linear scan for the bean, where the last match wins. Its index is then turned into a
		// strip child with size-1-index.
		for (int x = 0; x < linkTitles.size(); x++) {
			if(linkTitles.get(x).equals(bean)){
				postion = x;
			}
		}
		int y = linkTitles.size() - 1 - postion;
		TextView tv = (TextView) idNavCustomMadeHorizontalScrollView5Ll.getChildAt(y).findViewById(R.id.id_recyclear_view_adapter_item_textview);
		tv.setText(title);
		tv.setTextColor(this.getResources().getColor(id));
		tv.setTypeface(bean.getmTypeface());
	}

	/**
	 * 绘制素材到layout中
	 * 
	 * @param i
	 * @param imageId
	 */
	public void clickMaterial(int i, int imageId) {
		CustomMadeAdapterBaseBean bean = new CustomMadeAdapterBaseBean();
		bean.setType(i);
		temp += 1;
		bean.setTemp(temp);
		idNavCustomMadePage3.setVisibility(View.GONE);
		// The material is decoded at 504 by 714 and wrapped with the width-first CustomBitmap
		// constructor. Entry code 3 then adds its row.
		Bitmap bitmap = BitmapUtils.ratio(this.getResources(), imageId, 504, 714);// imageId
		CustomBitmap customBitmap = new CustomBitmap(windowWidth, windowHeight, bitmap);
		topView.addBitmap(customBitmap);
		topView.getFocus(customBitmap);
		bean.setMoveBitmap(customBitmap);
		linkTitles.addLast(bean);

		showScollerView5(1, 3);
	}

	/**
	 * 添加文字
	 * 
	 * @param editTitle
	 * @param bean
	 *            type 设为1
	 * @param tf
	 * @param clickIndex 
	 */
	public void addEditText(String editTitle, CustomMadeAdapterBaseBean bean, Typeface tf, int clickIndex) {
		// New text always starts black and gets type 1, which setClickPoint and the touch listener
		// use to offer the color strip and edit dialog.
		Bitmap bitmap = BitmapUtils.textViewToBitmap(inflater, editTitle,
				Color.BLACK, tf);
		
		temp += 1;
		CustomBitmap bitmap1 = new CustomBitmap(bitmap, windowWidth, windowHeight);
		
		topView.addBitmap(bitmap1);
		topView.getFocus(bitmap1);
		bean.setType(1);//type = 1 文字改变类型
		bean.setTemp(temp);
		// clickIndex is the font's index in textStrs, kept so the edit dialog can show the same
		// font selected again.
		bean.clickIndex = clickIndex; //tf initTitleFaceMap字体集合对应的某一个下标值
		bean.setTextTitle(editTitle);
		bean.setmTypeface(tf);
		bean.setTextViewColor(Color.BLACK);
		bean.setMoveBitmap(bitmap1);
		linkTitles.addLast(bean);
		showScollerView5(1, 51);// 51文字进入
		

	}

	/**
	 * 编辑文字后添加内容文字产生变化
	 * @param bean
	 * @param postion 对像在集合中的位置
	 * @param clickIndex 字体点击position
	 */
	public void addEditText2(String editTitle, CustomMadeAdapterBaseBean bean,int postion, int clickIndex) {

		// Redraws the text in the bean's current color and typeface, then swaps it into the bean's
		// existing layer, so the layer keeps its place on topView.
		Bitmap bitmap2 = BitmapUtils.textViewToBitmap(inflater, editTitle,
				bean.getTextViewColor(), bean.getmTypeface());
		CustomBitmap	bitmap1 = bean.getMoveBitmap();

		bitmap1.bitmap = bitmap2;
		bean.setMoveBitmap(bitmap1);
		CustomMadeAdapterBaseBean bean2 = linkTitles.get(postion);
		bean2.setTextTitle(editTitle);
		bean2.setTextViewColor(bean.getTextViewColor());
		bean2.clickIndex = clickIndex;
		// Removing and re-adding at the same index keeps the order of linkTitles, so the strip
		// mapping is unchanged.
		linkTitles.remove(postion);
		linkTitles.add(postion, bean2);
		// Turns the bean index into its strip child. For example, with 4 beans, index 1 is child
		// 2.
		int y = linkTitles.size() - 1 - postion;
		TextView tv = (TextView) idNavCustomMadeHorizontalScrollView5Ll.getChildAt(y).findViewById(R.id.id_recyclear_view_adapter_item_textview);
		tv.setText(editTitle);
		tv.setTextColor(bean2.getTextViewColor());
		tv.setTypeface(bean2.getmTypeface());

		openColorScrollView = false;
		activityFunction.showTextViewColorScrollView(datats, idNavCustomMadeHorizontalScrollView5LlColor, 
				idNavCustomMadeHorizontalScrollView5Color, false, "",bean);

	}

	/**
	 * Removes the focused layer from topView and the entry at postion, with its strip row.
	 */
	public void deleteTextView(int postion) {
		CustomBitmap bitmap = topView.get_curCustomBitmap();
		topView.getViews().remove(bitmap);
		// The row index is computed before removing from linkTitles. For example, with 3 beans and
		// postion 0 this gives child 2, but after the removal it would give child 1, which is the
		// wrong row.
		idNavCustomMadeHorizontalScrollView5Ll.removeViewAt(linkTitles.size() - 1 - postion);
		linkTitles.remove(postion);
		showScollerView5(0, 0);
	}

}
