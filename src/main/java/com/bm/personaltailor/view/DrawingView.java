/*
 * Keeps an ordered stack of CustomBitmap layers and paints each one with its own matrix; one
 * finger drags the focused layer, and two fingers scale and rotate it. Each gesture starts from a
 * copy of the layer's matrix taken into currentMatrix, and every move rebuilds the matrix from
 * that copy. On layers flagged isShowPictureXing, the pinch scale is sorted into bands, and a
 * change of band moves a star count that is stored on the layer and pushed to the host activity
 * chosen by comeFrom.
 */
package com.bm.personaltailor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.bm.personaltailor.activity.CustomGalleryActivity;
import com.bm.personaltailor.activity.CustomPhoneCaseActivity;
import com.bm.personaltailor.activity.CustomTShirtsActivity;
import com.bm.personaltailor.bean.CustomBitmap;
import com.bm.personaltailor.bean.XingBean;
import com.bm.personaltailor.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

	/**
	 * Copy of the focused layer's matrix at gesture start; moves reset to it and apply the total
	 * change since then, so per-event steps never add up.
	 */
	private Matrix currentMatrix = new Matrix();

	private Context _context;

	/**
	 * DRAG on the first finger down, ZOOM on a second finger, NONE when any extra finger lifts;
	 * moves act only in DRAG or ZOOM.
	 */
	private MODE mode = MODE.NONE;

	/**
	 * Layer that gestures act on; it is set through getFocus, or it becomes the topmost layer on
	 * the first touch if it is still null.
	 */
	public CustomBitmap _curCustomBitmap;

	private enum MODE {
		NONE, DRAG, ZOOM
	}

	/**
	 * Index 0 is painted first and so sits at the bottom; the last entry is on top.
	 */
	private List<CustomBitmap> _bitmaps;

	/**
	 * Compared with three activity class names to pick the type _context is cast to; any other
	 * value makes the star calls do nothing.
	 */
	private String comeFrom;

	/**
	 * Last scale band (1 to 10) matched by isChangeXing; it is 0 until the first pinch on a star
	 * layer.
	 */
	private int ischange = 0;

	private boolean changeXing = false;

	public CustomBitmap get_curCustomBitmap() {
		return _curCustomBitmap;
	}

	/**
	 * context must be the activity named by comeFrom, or the casts in the star methods throw
	 * ClassCastException.
	 */
	public DrawingView(Context context, String comeFrom) {
		super(context);
		_context = context;
		this.comeFrom = comeFrom;
		_bitmaps = new ArrayList<CustomBitmap>();
	}

	public Matrix getCurrentMatrix() {
		return currentMatrix;
	}

	/**
	 * 添加一个背景到最下层的图片.
	 *
	 * @param bitmap
	 *            图片
	 */
	public void addStartBitmap(CustomBitmap bitmap) {
		_bitmaps.add(0, bitmap);
	}

	/**
	 * 添加一个图层到最上层的图片.
	 *
	 * @param bitmap
	 *            图片
	 */
	public void addBitmap(CustomBitmap bitmap) {
		this._bitmaps.add(bitmap);
	}

	/**
	 * 得到层级列表.
	 *
	 * @return 层级列表
	 */
	public List<CustomBitmap> getViews() {
		return _bitmaps;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		for (CustomBitmap cb : _bitmaps) {
			canvas.drawBitmap(cb.getBitmap(), cb.matrix, paint);
		}
	}

	/** 两点的距离 */
	public float distance(MotionEvent event) {
		// Reads pointers 0 and 1, so call it only with two fingers down; points (0,0) and (3,4)
		// give 5.
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** 两点的中点 */
	public PointF mid(MotionEvent event) {
		float midX = (event.getX(1) + event.getX(0)) / 2;
		float midY = (event.getY(1) + event.getY(0)) / 2;
		return new PointF(midX, midY);
	}

	/**
	 * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; pointer 0 at
	 * (10,10) and pointer 1 at (0,0) give 45.
	 */
	public float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	public void getFocus(CustomBitmap newBitmap) {
		_curCustomBitmap = newBitmap;
		postInvalidate();
	}

	public void pressWindow() {
		postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		// With no layers and no focus, the event is not consumed and passes on to the parent.
		if (_curCustomBitmap == null && _bitmaps.size() == 0) {
			handled = false;
		} else {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Falls back to the topmost layer when nothing has focus yet.
				if (_curCustomBitmap == null && _bitmaps.size() > 0)
					_curCustomBitmap = _bitmaps.get(_bitmaps.size() - 1);
				// Star layers show their stored count in the host activity as soon as they are
				// touched.
				if (_curCustomBitmap.isShowPictureXing) {
					showXing();
				}
				mode = MODE.DRAG;
				boolean isChanged = false;
				for (CustomBitmap bitmap : _bitmaps) {
					float[] f = new float[9];
					bitmap.matrix.getValues(f);
					float x = f[2];// 平移的距离
					float y = f[5];// 平移的距离
					float width = f[0] * bitmap.getBitmap().getWidth();// 此处为获得的图片的宽度
					float height = f[4] * bitmap.getBitmap().getWidth();// 此处高度
					Rect rect = new Rect((int) x, (int) y,
							(int) (x + width), (int) (y + height)); // 图片在view上面的坐标，宽，高
					if (rect.contains((int) event.getX(), (int) event.getY())) {
					}
				}
				if (isChanged) {
					_bitmaps.remove(_curCustomBitmap);
					_bitmaps.add(_curCustomBitmap);
				}
				currentMatrix.set(_curCustomBitmap.matrix);
				_curCustomBitmap.matrix.set(currentMatrix);
				_curCustomBitmap.startPoint.set(event.getX(), event.getY());
				postInvalidate();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				mode = MODE.ZOOM;
				_curCustomBitmap.oldRotation = rotation(event);
				_curCustomBitmap.startDis = distance(event);
				// When the fingers are 10 px apart or closer, midPoint and the matrix copy stay as
				// they were.
				if (_curCustomBitmap.startDis > 10f) {
					_curCustomBitmap.midPoint = mid(event);
					currentMatrix.set(_curCustomBitmap.matrix);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == MODE.DRAG) {
					// A finger moving from (100,100) to (130,90) shifts the copy by (30,-10), so
					// the layer follows the finger.
					float dx = event.getX() - _curCustomBitmap.startPoint.x;
					float dy = event.getY() - _curCustomBitmap.startPoint.y;
					_curCustomBitmap.matrix.set(currentMatrix);
					_curCustomBitmap.matrix.postTranslate(dx, dy);
				} else if (mode == MODE.ZOOM) {
					float endDis = distance(event);
					// Rotation is the total change in finger angle since the second finger went
					// down.
					_curCustomBitmap.rotation = rotation(event) - _curCustomBitmap.oldRotation;
					if (endDis > 10f) {
						// Scale is measured against the start distance: 100 px growing to 150 px
						// gives 1.5, applied about the midpoint before the rotation about the same
						// point.
						float scale = endDis / _curCustomBitmap.startDis;
						_curCustomBitmap.matrix.set(currentMatrix);
						_curCustomBitmap.matrix.postScale(scale, scale,
								_curCustomBitmap.midPoint.x,
								_curCustomBitmap.midPoint.y);
						_curCustomBitmap.matrix.postRotate(
								_curCustomBitmap.rotation,
								_curCustomBitmap.midPoint.x,
								_curCustomBitmap.midPoint.y);
						if (_curCustomBitmap.isShowPictureXing) {
							Matrix m = _curCustomBitmap.matrix;
							float[] value = new float[10];
							m.getValues(value);
							// With rotation applied, MSCALE_X equals the scale times the cosine of
							// the angle and MSKEW_Y the scale times its sine, so both give the scale.
							float sx = (float) Math.sqrt(value[0] * value[0] + value[3] * value[3]);// 获取在x轴的缩放比例x-scale
							float moveScale, scaleWidth;
							// Truncating to whole pixels gives, for width 200 and sx 1.2549, a
							// scaleWidth of 250 and a moveScale of 1.25; this is the overall
							// matrix scale, not the scale of this gesture alone.
							scaleWidth = (int) (_curCustomBitmap.xingBean.width * sx);
							moveScale = scaleWidth * 1.0f
									/ _curCustomBitmap.xingBean.width;
							isChangeXing(moveScale);
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				float[] f = new float[9];
				_curCustomBitmap.matrix.getValues(f);
				float x = f[2];// 平移的距离
				float y = f[5];// 平移的距离
				float width = f[0]
						* _curCustomBitmap.getBitmap().getWidth();// 此处为获得的图片的宽度
				float height = f[4]
						* _curCustomBitmap.getBitmap().getWidth();// 此处高度
				final Rect rect = new Rect((int) x, (int) y,
						(int) (x + width), (int) (y + height)); // 图片在view上面的坐标，宽，高
				if (_curCustomBitmap.isShowPictureXing) {
				}
				break;
			// Lifting any extra finger ends ZOOM, and moves of the remaining finger then do
			// nothing until a new first touch.
			case MotionEvent.ACTION_POINTER_UP:
				mode = MODE.NONE;
				break;
			}

			invalidate();
			handled = true;
		}
		return handled;
	}

	/**
	 * 判断图片添加星级的大小
	 * 
	 * @param moveScale
	 */
	private void isChangeXing(float moveScale) {
		if (moveScale > 1.0 && moveScale <= 1.5) {
			changeXing = false;
			if (ischange != 1) {
				ischange = 1;
				changeXing = true;
			}
		} else if (moveScale > 1.5 && moveScale <= 2.0) {
			changeXing = false;
			if (ischange != 2) {
				ischange = 2;
				changeXing = true;
			}
		} else if (moveScale > 2.0 && moveScale <= 2.5) {
			changeXing = false;
			if (ischange != 3) {
				ischange = 3;
				changeXing = true;
			}
		} else if (moveScale > 2.5 && moveScale <= 3.0) {
			changeXing = false;
			if (ischange != 4) {
				ischange = 4;
				changeXing = true;
			}
		} else if (moveScale > 3.0) {
			changeXing = false;
			if (ischange != 5) {
				ischange = 5;
				changeXing = true;
			}
		} else if (moveScale > 0.0f && moveScale <= 0.2) {
			changeXing = false;
			if (ischange != 6) {
				ischange = 6;
				changeXing = true;
			}
		} else if (moveScale > 0.2 && moveScale <= 0.4) {
			changeXing = false;
			if (ischange != 7) {
				ischange = 7;
				changeXing = true;
			}
		} else if (moveScale > 0.4 && moveScale <= 0.6) {
			changeXing = false;
			if (ischange != 8) {
				ischange = 8;
				changeXing = true;
			}
		} else if (moveScale > 0.6 && moveScale <= 0.8) {
			changeXing = false;
			if (ischange != 9) {
				ischange = 9;
				changeXing = true;
			}
		} else if (moveScale > 0.8 && moveScale < 1.0f) {
			changeXing = false;
			if (ischange != 10) {
				ischange = 10;
				changeXing = true;
			}
		}
		if (changeXing) {
			judgeXingShowNumber(moveScale);
		}
	}

	/**
	 * Tells the host activity picked by comeFrom to show the focused layer's stored star count.
	 */
	private void showXing() {
		if ("CustomPhoneCaseActivity".equals(comeFrom)) {
			CustomPhoneCaseActivity activity = (CustomPhoneCaseActivity) _context;
			activity.openXingNumber(_curCustomBitmap.xingBean.showXing);
		} else if ("CustomTShirtsActivity".equals(comeFrom)) {
			CustomTShirtsActivity activity = (CustomTShirtsActivity) _context;
			activity.openXingNumber(_curCustomBitmap.xingBean.showXing);
		} else if ("CustomGalleryActivity".equals(comeFrom)) {
			CustomGalleryActivity activity = (CustomGalleryActivity) _context;
			activity.openXingNumber(_curCustomBitmap.xingBean.showXing);
		}

	}

	/**
	 * 判断需要显示的星级
	 * 
	 * @param moveScale
	 */
	private void judgeXingShowNumber(float moveScale) {
		XingBean xingBean = _curCustomBitmap.xingBean;
		int showXing = xingBean.showXing;
		int scaleWidth = xingBean.scaleWidth;
		scaleWidth = (int) (scaleWidth * moveScale);
		xingBean.scaleWidth = scaleWidth;
		LogUtils.e("moveScale==>" + moveScale + "星级改变了");
		LogUtils.e("moveScale==>" + showXing);
		if (showXing < 3 && moveScale > 1.0f) {
			showXingByBumber(1);
		} else if (showXing >= 3 && moveScale > 1.0f) {
			showXingByBumber(showXing - 1);
		} else if (showXing > 3 && moveScale < 1.0f) {
			showXingByBumber(5);
		} else if (showXing <= 3 && moveScale < 1.0f) {
			showXingByBumber(showXing + 1);
		}
	}

	/**
	 * Stores the count on the layer's XingBean before notifying the activity; it does neither when
	 * comeFrom matches no known activity.
	 */
	private void showXingByBumber(int i) {

		if ("CustomPhoneCaseActivity".equals(comeFrom)) {
			_curCustomBitmap.xingBean.showXing = i;
			CustomPhoneCaseActivity activity = (CustomPhoneCaseActivity) _context;
			activity.openXingNumber(i);
		} else if ("CustomTShirtsActivity".equals(comeFrom)) {
			_curCustomBitmap.xingBean.showXing = i;
			CustomTShirtsActivity activity = (CustomTShirtsActivity) _context;
			activity.openXingNumber(i);
		} else if ("CustomGalleryActivity".equals(comeFrom)) {
			_curCustomBitmap.xingBean.showXing = i;
			CustomGalleryActivity activity = (CustomGalleryActivity) _context;
			activity.openXingNumber(i);
		}

	}

	private void hindXing() {
		if ("CustomPhoneCaseActivity".equals(comeFrom)) {
			CustomPhoneCaseActivity activity = (CustomPhoneCaseActivity) _context;
			activity.hindXing(_curCustomBitmap.xingBean.showXing);
		} else if ("CustomTShirtsActivity".equals(comeFrom)) {
			CustomTShirtsActivity activity = (CustomTShirtsActivity) _context;
			activity.hindXing();
		} else if ("CustomGalleryActivity".equals(comeFrom)) {
			CustomGalleryActivity activity = (CustomGalleryActivity) _context;

			activity.hindXing();
		}
	}
}
