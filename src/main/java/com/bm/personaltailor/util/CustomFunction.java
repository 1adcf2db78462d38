/*
 * Shared helper for four customization screens that mirrors their UI state and edits and calls
 * back into the host screen. Its navigation methods toggle five tabs and five pages. Its render
 * methods draw a RelativeLayout into ARGB_8888 bitmaps at several scales. Its popup methods build
 * a text editor with a horizontal font-picker row, a colour palette row and a material thumbnail
 * row. Every callback picks the host by comparing activityName with a class name and casting
 * mContext. The font row's clicks write clickTypeface and clickIndex, which the popup confirm
 * buttons read later, so these two fields are shared state between the methods.
 */
package com.bm.personaltailor.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.CustomGalleryActivity;
import com.bm.personaltailor.activity.CustomGalleryScreenActivity;
import com.bm.personaltailor.activity.CustomPhoneCaseActivity;
import com.bm.personaltailor.activity.CustomTShirtsActivity;
import com.bm.personaltailor.bean.CustomMadeAdapterBaseBean;
import com.bm.personaltailor.bean.RecyclearViewBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Precondition for every callback: mContext must be an instance of the activity class whose simple
 * name is stored in activityName, or the casts throw ClassCastException.
 */
public class CustomFunction {
	/**
	 * Used for assets, resources, system services and broadcasts, and cast back to the host
	 * activity in every click handler.
	 */
	public Context mContext;
	/**
	 * Inflates the font chips, palette items, material items and openTextViewDialog's layout;
	 * showBottomMenu fetches its own inflater from the system service instead.
	 */
	public LayoutInflater inflater;
	/**
	 * Compared by exact string with four activity class names; any other value makes every
	 * dispatch branch a no-op.
	 */
	public String activityName;

	/**
	 * Field initializers run before the constructor body, so the map passed here replaces the
	 * empty HashMap that titleFace is declared with; it must map each font display name to an
	 * asset path.
	 */
	public CustomFunction(Context mContext, LayoutInflater mInflater,String activityName,Map<String, String> m) {
		this.mContext = mContext;
		this.inflater=mInflater;
		this.activityName = activityName;
		this.titleFace = m;
	}
	/**
	 * Clears the selected state of all five tabs, then selects one: tag 1 picks the first and tag
	 * 5 the last; any other tag leaves all five unselected.
	 */
	public void closeAllColor(int tag,TextView idNavCustomMadePicture,TextView idNavCustomMadeTemplate,TextView idNavCustomMadeCreative,TextView idNavCustomMadeChangeColor,TextView idNavCustomMadeWriteText) {
		idNavCustomMadePicture.setSelected(false);
		idNavCustomMadeTemplate.setSelected(false);
		idNavCustomMadeCreative.setSelected(false);
		idNavCustomMadeChangeColor.setSelected(false);
		idNavCustomMadeWriteText.setSelected(false);
		switch (tag) {
		case 1:
			idNavCustomMadePicture.setSelected(true);
			break;
		case 2:
			idNavCustomMadeTemplate.setSelected(true);
			break;
		case 3:
			idNavCustomMadeCreative.setSelected(true);
			break;
		case 4:
			idNavCustomMadeChangeColor.setSelected(true);
			break;
		case 5:
			idNavCustomMadeWriteText.setSelected(true);
			break;
		}
	}
	/**
	 * Hides all five pages, then shows one only for tag 2 to 5, so tag 1 or any other value leaves
	 * every page hidden.
	 */
	public void closeAllLinearLayout(int tag,LinearLayout idNavCustomMadePage1,LinearLayout idNavCustomMadePage2,LinearLayout idNavCustomMadePage3,LinearLayout idNavCustomMadePage4,LinearLayout idNavCustomMadePage5) {
		idNavCustomMadePage1.setVisibility(View.GONE);
		idNavCustomMadePage2.setVisibility(View.GONE);
		idNavCustomMadePage3.setVisibility(View.GONE);
		idNavCustomMadePage4.setVisibility(View.GONE);
		idNavCustomMadePage5.setVisibility(View.GONE);
		switch (tag) {
		case 2:
			idNavCustomMadePage2.setVisibility(View.VISIBLE);
			break;
		case 3:
			idNavCustomMadePage3.setVisibility(View.VISIBLE);
			break;
		case 4:
			idNavCustomMadePage4.setVisibility(View.VISIBLE);
			break;
		case 5:
			idNavCustomMadePage5.setVisibility(View.VISIBLE);
			break;
		}
	}
	/**
	 * Draws the layout at its own size into a width×height bitmap with no background fill, so
	 * unpainted pixels stay transparent; content beyond the given size is clipped.
	 */
	public Bitmap screenshot(int mVerticalTextLayoutWidth,int mVerticalTextLayoutHeight,RelativeLayout idCustomMadeRelativeLayout) {
		Bitmap newb = Bitmap.createBitmap(mVerticalTextLayoutWidth,mVerticalTextLayoutHeight, Config.ARGB_8888);
		Canvas canvas = new Canvas(newb);
		idCustomMadeRelativeLayout.draw(canvas);
		Matrix matrix = new Matrix();// 矩阵
		// Filtered downscale to one fifth: a 1000×1500 capture becomes 200×300.
		matrix.postScale(0.2f, 0.2f);
		newb = Bitmap.createBitmap(newb, 0,0, newb.getWidth(),newb.getHeight(), matrix, true);
		return newb;
	}
	/**
	 * Same capture as screenshot but painted on white first, and an identity matrix keeps the
	 * output at the input width and height.
	 */
	public Bitmap drawOldPicture(int mVerticalTextLayoutWidth,int mVerticalTextLayoutHeight,RelativeLayout idCustomMadeRelativeLayout) {
		Bitmap newb = Bitmap.createBitmap(mVerticalTextLayoutWidth,mVerticalTextLayoutHeight, Config.ARGB_8888);
		Canvas canvas = new Canvas(newb);
		canvas.drawColor(Color.WHITE);
		idCustomMadeRelativeLayout.draw(canvas);
		Matrix matrix = new Matrix();// 矩阵
		newb = Bitmap.createBitmap(newb, 0,0, newb.getWidth(),newb.getHeight(), matrix, true);
		return newb;
	}
	/**
	 * Draws through a 1.5× canvas matrix so the layout fills a bitmap 1.5 times larger, with
	 * integer division on the size: 401 wide gives (401*3)/2 = 601.
	 */
	public Bitmap screenshot2(int mVerticalTextLayoutWidth,int mVerticalTextLayoutHeight,RelativeLayout idCustomMadeMiddenRelativeLayout) {
		Bitmap newb = Bitmap.createBitmap((mVerticalTextLayoutWidth*3)/2,(mVerticalTextLayoutHeight*3)/2, Config.ARGB_8888);
		Canvas canvas = new Canvas(newb);
		canvas.drawColor(Color.WHITE);
		Matrix m = new Matrix();
		m.setScale(1.5f, 1.5f);
		canvas.setMatrix(m);
		idCustomMadeMiddenRelativeLayout.draw(canvas);
		// The same matrix is applied a second time here, so the result is 2.25× the input: 400×600
		// becomes 600×900 on the canvas and then 900×1350.
		newb = Bitmap.createBitmap(newb, 0,0, newb.getWidth(),newb.getHeight(), m, true);
		return newb;
	}
	/**
	 * Same two-step scaling as screenshot2 at 1.2×, giving 1.44× overall: 500×500 becomes 600×600
	 * on the canvas and then 720×720.
	 */
	public Bitmap screenshot4(int mVerticalTextLayoutWidth,int mVerticalTextLayoutHeight,RelativeLayout idCustomMadeMiddenRelativeLayout) {
		Bitmap newb = Bitmap.createBitmap((mVerticalTextLayoutWidth*6)/5,(mVerticalTextLayoutHeight*6)/5,Config.ARGB_8888);
		Canvas canvas = new Canvas(newb);
		canvas.drawColor(Color.WHITE);
		Matrix m = new Matrix();
		m.setScale(1.2f, 1.2f);
		canvas.setMatrix(m);
		idCustomMadeMiddenRelativeLayout.draw(canvas);
		newb = Bitmap.createBitmap(newb, 0,0, newb.getWidth(),newb.getHeight(), m,true);
		return newb;
	}
	/**
	 * With a scale of 1 the output has the input size; a new ARGB_8888 bitmap starts fully
	 * transparent, so the background stays transparent.
	 */
	public Bitmap screenshot3(int mVerticalTextLayoutWidth,int mVerticalTextLayoutHeight,RelativeLayout idCustomMadeMiddenRelativeLayout) {
		Bitmap newb = Bitmap.createBitmap(mVerticalTextLayoutWidth,mVerticalTextLayoutHeight,Config.ARGB_8888);
		Canvas canvas = new Canvas(newb);
		canvas.drawColor(Color.TRANSPARENT);
		Matrix m = new Matrix();
		m.setScale(1f, 1f);
		canvas.setMatrix(m);
		idCustomMadeMiddenRelativeLayout.draw(canvas);
		newb = Bitmap.createBitmap(newb, 0,0, newb.getWidth(),newb.getHeight(), m,true);
		return newb;
	}
	/**
	 * A null file is ignored; the boolean from delete is not checked, and the scan runs either
	 * way.
	 */
	public void deletePhoto(File tempFile) {
		if (tempFile != null) {
			tempFile.delete();
			scanFileAsync(tempFile);
		}
	}
	/**
	 * Asks the media scanner to re-read this path, so the media store reflects a file that was
	 * added or deleted; sendBroadcast returns at once.
	 */
	public void scanFileAsync(File imagePath) {
		Intent scanIntent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);//sd卡同步
		scanIntent.setData(Uri.fromFile(imagePath));
		mContext.sendBroadcast(scanIntent);
	}
	/**
	 * Display name to font asset path; addDatasToHorizontalScrollView looks up each chip's label
	 * here to render it in its own face.
	 */
	public Map<String, String> titleFace = new HashMap<String, String>();
	/**
	 * Typeface of the last chosen font; the popup methods reset it, and the font chips overwrite
	 * it on each click.
	 */
	public Typeface clickTypeface;
	/**
	 * Position, 0 to 17, of the chosen font in the chip click handler's branch order; passed to
	 * the host with the text.
	 */
	public int clickIndex = 0;
	/**
	 * 动态创建popwindow面板
	 * @param fontPath
	 * @param horizontalScrollViewLinearLayout
	 * @param textStrs
	 * @param editText
	 * @param bean 
	 * @param isClick 
	 * @param horizontalScrollView 
	 */

	public void addDatasToHorizontalScrollView(final Typeface fontPath,
			final LinearLayout horizontalScrollViewLinearLayout, final String[] textStrs, 
			final EditText editText, final CustomMadeAdapterBaseBean bean, int isClick,
			final HorizontalScrollView horizontalScrollView) {
		// A null or empty array adds no chips and installs no listeners.
		if (textStrs != null && textStrs.length > 0) {
			for (int x = 0; x < textStrs.length; x++) {
				// Each chip is a fixed 200 px wide; the scroll offset below depends on that width.
				View view = inflater.inflate(R.layout.custom_text_type_face, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200,LinearLayout.LayoutParams.MATCH_PARENT); //设置每个子布局的宽高
				params.gravity = Gravity.CENTER;
				view.setLayoutParams(params);
				// The tag is the array index that the click handler uses both for textStrs and for
				// getChildAt; this matches only because callers build the row while it has no
				// children.
				view.setTag(x);
				final RelativeLayout mLinearLayout = (RelativeLayout) view.findViewById(R.id.id_custom_LinearLayout);
				final TextView mTextView = (TextView) view.findViewById(R.id.id_custom_textview);
				// A key missing from titleFace passes null as the asset path.
				Typeface tf = Typeface.createFromAsset(mContext.getAssets(),titleFace.get(textStrs[x]));
				mTextView.setTypeface(tf);
				mTextView.setText(textStrs[x]);
				horizontalScrollViewLinearLayout.addView(view);
				// Highlights the preselected chip, the one just added at index x, since isClick ==
				// x.
				if (isClick == x) {
					horizontalScrollViewLinearLayout.getChildAt(isClick).setBackgroundColor(mContext.getResources().getColor(R.color.color_bg_orange));
					//滚动到选中的字体
					Handler handler  =  new  Handler();
					handler.post( new  Runnable() {
						public   void  run() {
							horizontalScrollView.setScrollX(isClick*200);
						}
					});
				}
				// Reads the index from the clicked view's tag, so the view with
				// id_custom_LinearLayout must be the one that received setTag(x), which holds when
				// it is the layout's root.
				mLinearLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int tag = (Integer) v.getTag();
						String clickTextViewType = textStrs[tag];
						View textView = horizontalScrollViewLinearLayout.getChildAt(tag);
						int childCount = horizontalScrollViewLinearLayout.getChildCount();
						// Resets every chip to white before marking the clicked one orange, so
						// exactly one chip stays highlighted.
						for (int y = 0; y < childCount; y++) {
							View childAt = horizontalScrollViewLinearLayout.getChildAt(y);
							RelativeLayout textViewChild = (RelativeLayout) childAt.findViewById(R.id.id_custom_LinearLayout);
							textViewChild.setBackgroundColor(mContext.getResources().getColor(R.color.white));
						}
						textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg_orange));
						// The bean first gets the typeface that was current when the row was
						// built; a matching branch below overwrites it, while an unmatched name
						// leaves clickTypeface, clickIndex and the EditText unchanged.
						bean.setmTypeface(fontPath);
						// Each branch loads a new Typeface from assets on every click and sets the
						// same index it had in this chain; openTextViewDialog passes
						// bean.clickIndex back as isClick, and that value is compared with the
						// array index, so textStrs must list the fonts in this same order.
						if ("力黑体".equals(clickTextViewType)) {
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/MFLiHei_Noncommercial-Regular.otf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 0;
						} else if ("Abel".equals(clickTextViewType)) {
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/Abel_Regular.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 1;
						} else if ("Akbar".equals(clickTextViewType)) {
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/akbar.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 2;
						} else if ("Amatic".equals(clickTextViewType)) {
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/Amatic-Bold.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 3;
						}else if("Bangers".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/Bangers.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 4;
						}else if("Billy".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/billy.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 5;
						}else if("ChangaOne".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/ChangaOne.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 6;
						}else if("Cinzel".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/Cinzel_Regular.otf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 7;
						}else if("Close".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/Close.otf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 8;
						}else if("Fabu".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/Fabu_Regular.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 9;
						}else if("Fredoka One".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/FredokaOne.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 10;
						}else if("Lobster 1.4".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/Lobster.otf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 11;
						}else if("Megrim".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/Megrim.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 12;
						}else if("Dots".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/RalewayDots.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 13;
						}else if("Snickles".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/Snickles.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 14;
						}else if("SUNN".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/SUNN.otf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 15;
						}else if("Uglyhandwriting".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/uglyhandwriting.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 16;
						}else if("Wire One".equals(clickTextViewType)){
							clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
									"fonts/WireOne.ttf");
							editText.setTypeface(clickTypeface);
							bean.setmTypeface(clickTypeface);
							clickIndex = 17;
						}
					}
				});
			}
		}
	}

	//第五个xiangmu
	public void showBottomMenu(LayoutInflater inflater,final String[] textStrs, 
			final LinearLayout idNavCustomMadeHorizontalScrollView5Ll, final LinearLayout idNavCustomMadePage5) {
		// The inflater parameter is not used; the layout comes from the system inflater service.
		LayoutInflater mLayoutInfalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInfalter.inflate(R.layout.custom_made_dialog_edittext, null);
		final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final EditText editText = (EditText) view.findViewById(R.id.id_custom_made_edittext);
		// A fresh bean per popup; font chip clicks write their typeface into it, and it goes to
		// addEditText when confirmed.
		final CustomMadeAdapterBaseBean bean = new CustomMadeAdapterBaseBean();
		final LinearLayout horizontalScrollViewLinearLayout = (LinearLayout) view.findViewById(R.id.id_custom_made_dialog_horizontalScrollView_linearLayout);
		final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.id_custom_made_dialog_horizontal_scroll_view);
		// Resets the shared font state to the first font and index 0 before building the row, so
		// confirming without picking a font uses these values.
		clickTypeface = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/MFLiHei_Noncommercial-Regular.otf");
		editText.setTypeface(clickTypeface);
		clickIndex = 0;
		// Builds the chip row only when the row has no children, which keeps chip index equal to
		// array index; chip 0 is preselected.
		if (horizontalScrollViewLinearLayout.getChildCount() == 0) {
			addDatasToHorizontalScrollView(clickTypeface, horizontalScrollViewLinearLayout, textStrs, 
					editText, bean, 0, horizontalScrollView);
		}

		Button button = (Button) view.findViewById(R.id.id_custom_made_dialog_button);
		button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// dismiss runs the OnDismissListener set below before the text is read, so when no
				// items exist yet, page 5 is hidden before addEditText runs.
				mPopupWindow.dismiss();
				String editTitle = editText.getText().toString().trim();
				// Empty text after trim: the host is told to close its pages only when the item
				// row holds no items; otherwise nothing happens.
				if (TextUtils.isEmpty(editTitle)) {
					if (idNavCustomMadeHorizontalScrollView5Ll.getChildCount() == 0) {
						if ("CustomPhoneCaseActivity".equals(activityName)) {
							CustomPhoneCaseActivity activity=(CustomPhoneCaseActivity) mContext;
							activity.closeAllLinearLayout(0);
						}else if("CustomTShirtsActivity".equals(activityName)){
							CustomTShirtsActivity activity=(CustomTShirtsActivity) mContext;
							activity.closeAllLinearLayout(0);
						}else if("CustomGalleryActivity".equals(activityName)){
							CustomGalleryActivity activity=(CustomGalleryActivity) mContext;
							activity.closeAllLinearLayout(0);
						}else if("CustomGalleryScreenActivity".equals(activityName)){
							CustomGalleryScreenActivity activity=(CustomGalleryScreenActivity) mContext;
							activity.closeAllLinearLayout(0);
						}
					}
				} else {
					// Non-empty text goes to the host with the shared font state as it stands
					// after any chip clicks.
					if ("CustomPhoneCaseActivity".equals(activityName)) {
						CustomPhoneCaseActivity activity=(CustomPhoneCaseActivity) mContext;
						activity.addEditText(editTitle, bean, clickTypeface,clickIndex);
					}else if("CustomTShirtsActivity".equals(activityName)){
						CustomTShirtsActivity activity=(CustomTShirtsActivity) mContext;
						activity.addEditText(editTitle, bean, clickTypeface,clickIndex);
					}else if("CustomGalleryActivity".equals(activityName)){
						CustomGalleryActivity activity=(CustomGalleryActivity) mContext;
						activity.addEditText(editTitle, bean, clickTypeface,clickIndex);
					}else if("CustomGalleryScreenActivity".equals(activityName)){
						CustomGalleryScreenActivity activity=(CustomGalleryScreenActivity) mContext;
						activity.addEditText(editTitle, bean, clickTypeface,clickIndex);
					}
				}
			}
		});
		// Focusable lets the popup's EditText take keyboard input.
		mPopupWindow.setFocusable(true);
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, showing it when it is hidden.
		imm.toggleSoftInput(0,  InputMethodManager.HIDE_NOT_ALWAYS);
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// Set after showing; it still fires on any later dismiss, including the confirm button's.
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				// Hides page 5 and its row when no item was ever added to it.
				if (idNavCustomMadeHorizontalScrollView5Ll.getChildCount() == 0) {
					idNavCustomMadePage5.setVisibility(View.GONE);
					idNavCustomMadeHorizontalScrollView5Ll.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * view获得焦点
	 * @param idNavCustomMadeHorizontalScrollView5Ll 
	 * @param view_common 
	 */
	public void setViewGetFocus(View view_common, LinearLayout idNavCustomMadeHorizontalScrollView5Ll) {
		// The clicked item's tag is its index; it is stored as the host's clickDeleteIndex for
		// three hosts, while the CustomGalleryScreenActivity name matches no branch here.
		int tag = (Integer) view_common.getTag();
		if("CustomPhoneCaseActivity".equals(activityName)){
			CustomPhoneCaseActivity mCase=(CustomPhoneCaseActivity) mContext;
			mCase.clickDeleteIndex=tag;
		}else if("CustomTShirtsActivity".equals(activityName)){
			CustomTShirtsActivity mTShirts=(CustomTShirtsActivity) mContext;
			mTShirts.clickDeleteIndex=tag;
		}else if("CustomGalleryActivity".equals(activityName)){
			CustomGalleryActivity mall=(CustomGalleryActivity) mContext;
			mall.clickDeleteIndex=tag;
		}
		// Resets every item's background before highlighting the chosen one.
		int childCount = idNavCustomMadeHorizontalScrollView5Ll.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = idNavCustomMadeHorizontalScrollView5Ll.getChildAt(i);
			View linearZi = childAt.findViewById(R.id.id_recyclear_item_LinearLayout);
			linearZi.setBackgroundColor(mContext.getResources().getColor(R.color.custom_made_item_color));
		}
		// Items are laid out in reverse of their tag order: with 4 children, tag 0 maps to child 3
		// and tag 3 to child 0; a tag outside 0..count-1 gives a null child.
		tag = idNavCustomMadeHorizontalScrollView5Ll.getChildCount()-tag-1;
		View childAt = idNavCustomMadeHorizontalScrollView5Ll.getChildAt(tag);
		View linearZi = childAt.findViewById(R.id.id_recyclear_item_LinearLayout);
		linearZi.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg_orange));
	}

	/**
	 * 再次点击编辑text 所带来的局部刷新
	 * @param textStrs
	 * @param title
	 * @param bean
	 * @param postion 
	 */
	public void openTextViewDialog(final String[] textStrs, String title, final CustomMadeAdapterBaseBean bean, final int postion) {
		// Reopens the editor for an existing item at postion, prefilled with the bean's text,
		// colour and font.
		final View view = inflater.inflate(R.layout.custom_made_dialog_edittext, null);
		final EditText editText = (EditText) view.findViewById(R.id.id_custom_made_edittext);
		editText.setText(title);
		editText.requestFocus();
		editText.setTextColor(bean.getTextViewColor());
		// Copies the bean's font and index into the shared state, so confirming without a click
		// keeps the item's current font.
		clickTypeface = bean.getmTypeface();
		clickIndex = bean.clickIndex;
		editText.setTypeface(clickTypeface);
		// Preselects the chip at the bean's saved index and scrolls to it, relying on clickIndex
		// matching the array position.
		int isClick = bean.clickIndex;
		LinearLayout horizontalScrollViewLinearLayout = (LinearLayout) view.findViewById(R.id.id_custom_made_dialog_horizontalScrollView_linearLayout);
		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.id_custom_made_dialog_horizontal_scroll_view);
		if (horizontalScrollViewLinearLayout.getChildCount() == 0) {
			addDatasToHorizontalScrollView(clickTypeface, horizontalScrollViewLinearLayout, textStrs, 
					editText, bean, isClick, horizontalScrollView);
		}
		Button button = (Button) view.findViewById(R.id.id_custom_made_dialog_button);
		// The popup is created after the chip row is built and shown before the button listener is
		// attached.
		final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0,  InputMethodManager.HIDE_NOT_ALWAYS);
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mPopupWindow.dismiss();
				String editTitle = editText.getText().toString().trim();
				// Empty text deletes the item at postion; otherwise addEditText2 updates it,
				// receiving the font through the bean, which the chip clicks already updated. Both
				// paths clear the host's isOpenPupWindow flag.
				if (TextUtils.isEmpty(editTitle)) {
					if("CustomPhoneCaseActivity".equals(activityName)){
						CustomPhoneCaseActivity activity=(CustomPhoneCaseActivity) mContext;
						activity.deleteTextView(postion);
						activity.isOpenPupWindow=false;
					}else if("CustomTShirtsActivity".equals(activityName)){
						CustomTShirtsActivity activity=(CustomTShirtsActivity) mContext;
						activity.deleteTextView(postion);
						activity.isOpenPupWindow=false;
					}else if("CustomGalleryActivity".equals(activityName)){
						CustomGalleryActivity activity=(CustomGalleryActivity) mContext;
						activity.deleteTextView(postion);
						activity.isOpenPupWindow=false;
					}else if("CustomGalleryScreenActivity".equals(activityName)){
						CustomGalleryScreenActivity activity=(CustomGalleryScreenActivity) mContext;
						activity.deleteTextView(postion);
						activity.isOpenPupWindow=false;
					}
				} else {
					if("CustomPhoneCaseActivity".equals(activityName)){
						CustomPhoneCaseActivity activity=(CustomPhoneCaseActivity) mContext;
						activity.addEditText2(editTitle,bean,postion,clickIndex);
						activity.isOpenPupWindow=false;
					}else if("CustomTShirtsActivity".equals(activityName)){
						CustomTShirtsActivity activity=(CustomTShirtsActivity) mContext;
						activity.addEditText2(editTitle,bean,postion,clickIndex);
						activity.isOpenPupWindow=false;
					}else if("CustomGalleryActivity".equals(activityName)){
						CustomGalleryActivity activity=(CustomGalleryActivity) mContext;
						activity.addEditText2(editTitle,bean,postion,clickIndex);
						activity.isOpenPupWindow=false;
					}else if("CustomGalleryScreenActivity".equals(activityName)){
						CustomGalleryScreenActivity activity=(CustomGalleryScreenActivity) mContext;
						activity.addEditText2(editTitle,bean,postion,clickIndex);
						activity.isOpenPupWindow=false;
					}
				}
			}
		});
	}

	/*
	 * 显示和隐藏imageview
	 */
	public void showAndHideView(String imagePath, CustomMadeAdapterBaseBean bean, 
			LinearLayout mLinearLayout, ImageView mImageView, TextView mTextview, 
			LinearLayout mImageViewLin, LinearLayout mTextviewLin) {
		// Type 1 shows the text views with the bean's title, font and colour; types 2 and 3 decode
		// the image from imagePath; type 5 uses the bean's bitmap; any other type changes nothing.
		int type = bean.getType();
		switch (type) {
		case 1:
			mTextviewLin.setVisibility(View.VISIBLE);
			mImageViewLin.setVisibility(View.GONE);
			mLinearLayout.setBackgroundResource(R.color.custom_made_item_color);
			mTextview.setText(bean.getTextTitle());
			mTextview.setTypeface(bean.getmTypeface());
			int color = bean.getTextViewColor();
			mTextview.setTextColor(color);
			break;
		case 2:
			mTextviewLin.setVisibility(View.GONE);
			mImageViewLin.setVisibility(View.VISIBLE);
			mLinearLayout.setBackgroundResource(R.color.custom_made_item_color);
			// decodeFile returns null when the file cannot be read, and a null bitmap clears the
			// ImageView.
			mImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
			break;
		case 3:
			mTextviewLin.setVisibility(View.GONE);
			mImageViewLin.setVisibility(View.VISIBLE);
			mLinearLayout.setBackgroundResource(R.color.custom_made_item_color);
			mImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
			break;
		case 5:
			mTextviewLin.setVisibility(View.GONE);
			mImageViewLin.setVisibility(View.VISIBLE);
			mLinearLayout.setBackgroundResource(R.color.custom_made_item_color);
			Bitmap bitmap = bean.bitmap;
			mImageView.setImageBitmap(bitmap);
			break;
		}
	}

	/**
	 * 调色板
	 * @param idNavCustomMadeHorizontalScrollView4Ll 
	 * @param bean 
	 */
	private void addDataTextViewColorToTop(List<RecyclearViewBean> datats, 
			LinearLayout idNavCustomMadeHorizontalScrollView4Ll, String title,
			final CustomMadeAdapterBaseBean bean) {
		// Each item shows a colour resource as its image and carries the same resource id as its
		// tag, and the whole item view is passed to the host on click.
		for (int x = 0; x < datats.size(); x++) {
			final int imageId = datats.get(x).imageview;
			final View itemView = inflater.inflate(R.layout.recyclear_view_adapter_item_page4, null);
			final ImageView imageView = (ImageView) itemView.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
			imageView.setImageResource(imageId);
			itemView.setTag(imageId);
			idNavCustomMadeHorizontalScrollView4Ll.addView(itemView);
			imageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if("CustomTShirtsActivity".equals(activityName)){
						CustomTShirtsActivity activty=(CustomTShirtsActivity) mContext;
						activty.changeTextViewColor(itemView,bean,title);
					}else if("CustomPhoneCaseActivity".equals(activityName)){
						CustomPhoneCaseActivity activty=(CustomPhoneCaseActivity) mContext;
						activty.changeTextViewColor(itemView,bean,title);
					}else if("CustomGalleryActivity".equals(activityName)){
						CustomGalleryActivity activty=(CustomGalleryActivity) mContext;
						activty.changeTextViewColor(itemView,bean,title);
					}else if("CustomGalleryScreenActivity".equals(activityName)){
						CustomGalleryScreenActivity activty=(CustomGalleryScreenActivity) mContext;
						activty.changeTextViewColor(itemView,bean,title);
					}
				}
			});
		}
	}
	/**
	 * false makes the palette INVISIBLE, keeping its space, and rebuilds nothing; true clears and
	 * rebuilds the row without changing any visibility.
	 */
	public void showTextViewColorScrollView(List<RecyclearViewBean> datats, 
			LinearLayout idNavCustomMadeHorizontalScrollView5LlColor,
			HorizontalScrollView idNavCustomMadeHorizontalScrollView5Color,
			boolean bool, String title, final CustomMadeAdapterBaseBean bean) {
		if (bool == false) {
			idNavCustomMadeHorizontalScrollView5Color.setVisibility(View.INVISIBLE);
		} else {
			if (idNavCustomMadeHorizontalScrollView5LlColor.getChildCount() != 0) {
				idNavCustomMadeHorizontalScrollView5LlColor.removeAllViews();
			}
			// A null list is replaced by a local list that the caller never sees; a non-null list
			// is cleared and refilled in place, so the caller's list ends with these 34 entries.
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
			// Appends one item per entry to the row that was just emptied above, so repeated calls
			// do not duplicate items.
			addDataTextViewColorToTop(datats, idNavCustomMadeHorizontalScrollView5LlColor, title, bean);
		}
	}

	/*
	 * 根据图片路径显示图片做底板
	 * 
	 * @param datats
	 * 
	 * @param idNavCustomMadeHorizontalScrollView3Ll
	 */
	public void addDataToHorizontalScrollViewLinearLayoutView3(
			final Map<String, String> pathMap,Resources imgPath, List<RecyclearViewBean> datats,
			LinearLayout idNavCustomMadeHorizontalScrollView3Ll,
			final int i,final LinearLayout idNavCustomMadePage3) {
		// Does not clear the row first, so each call appends another set of thumbnails; each
		// thumbnail is decoded from the local path that pathMap holds for its photourl.
		for (int x = 0; x < datats.size(); x++) {
			final int imageId = datats.get(x).imageview;
			View itemView = inflater.inflate(
					R.layout.recyclear_view_adapter_item, null);
			final ImageView imageView = (ImageView) itemView
					.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
			final String photourl = datats.get(x).photourl;
			Bitmap bitmap=BitmapFactory.decodeFile(pathMap.get(photourl));
			imageView.setImageBitmap(bitmap);
			idNavCustomMadeHorizontalScrollView3Ll.addView(itemView);
			// Three hosts receive the photo URL and the index i; CustomGalleryScreenActivity
			// receives the item's image resource id instead.
			imageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if("CustomTShirtsActivity".equals(activityName)){
						CustomTShirtsActivity activity=(CustomTShirtsActivity) mContext;
						activity.clickMaterial(i, photourl);
					}else if("CustomPhoneCaseActivity".equals(activityName)){
						CustomPhoneCaseActivity activity=(CustomPhoneCaseActivity) mContext;
						activity.clickMaterial(i, photourl);
					}else if("CustomGalleryActivity".equals(activityName)){
						CustomGalleryActivity activity=(CustomGalleryActivity) mContext;
						activity.clickMaterial(i, photourl);
					}else if("CustomGalleryScreenActivity".equals(activityName)){
						CustomGalleryScreenActivity activity=(CustomGalleryScreenActivity) mContext;
						activity.clickMaterial(i, imageId);
					}
				}
			});
		}
	}
	/**
	 * Decodes the file at full size on the calling thread; a path that fails to decode yields null
	 * and clears the ImageView.
	 */
	public void readPictureToView(String artworkPositivePath,ImageView idCustomMadePhoneBgColor) {
		Bitmap bit=BitmapFactory.decodeFile(artworkPositivePath);
		idCustomMadePhoneBgColor.setImageBitmap(bit);
	}
}
