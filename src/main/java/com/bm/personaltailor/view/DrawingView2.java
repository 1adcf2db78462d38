package com.bm.personaltailor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import com.bm.personaltailor.bean.CustomBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only preview inside a full-screen popup. It draws its CustomBitmaps with their matrices;
 * one finger drags the top one, two fingers zoom it about their midpoint (up to three times the
 * picture's width), and a tap without movement closes the popup. Drag and zoom work as in
 * DrawingView, without rotation, focus changes or star callbacks.
 */
public class DrawingView2 extends View {
    private static final float MAX_ZOOM = 3f;

    private enum MODE {
        NONE, DRAG, ZOOM
    }

    private final PopupWindow popupWindow;
    /** Width of the bitmap shown, the base of the zoom limit. */
    private final int bitmapWidth;
    private final List<CustomBitmap> bitmaps = new ArrayList<CustomBitmap>();
    private final Paint paint = new Paint();
    private final int touchSlop;

    /** Snapshot of the matrix when the gesture (or its zoom part) started. */
    private final Matrix currentMatrix = new Matrix();
    private final PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float startDis;
    private MODE mode = MODE.NONE;
    /** Stays true while the gesture can still count as a tap. */
    private boolean isTap;

    public DrawingView2(Context context, PopupWindow popupWindow, int bitmapWidth) {
        super(context);
        this.popupWindow = popupWindow;
        this.bitmapWidth = bitmapWidth;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    /** Adds a layer on top; CustomBitmap's constructor has already centred it. */
    public void addBitmap(CustomBitmap bitmap) {
        bitmaps.add(bitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CustomBitmap cb : bitmaps) {
            canvas.drawBitmap(cb.getBitmap(), cb.matrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CustomBitmap cb = bitmaps.isEmpty() ? null : bitmaps.get(bitmaps.size() - 1);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE.DRAG;
                isTap = true;
                startPoint.set(event.getX(), event.getY());
                if (cb != null) {
                    currentMatrix.set(cb.matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isTap = false;
                startDis = distance(event);
                // Too close a pair gives an unstable ratio; such a pinch is ignored.
                if (startDis > 10f && cb != null) {
                    mode = MODE.ZOOM;
                    midPoint = mid(event);
                    currentMatrix.set(cb.matrix);
                } else {
                    mode = MODE.NONE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - startPoint.x;
                float dy = event.getY() - startPoint.y;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    isTap = false;
                }
                if (cb == null) {
                    break;
                }
                if (mode == MODE.DRAG) {
                    cb.matrix.set(currentMatrix);
                    cb.matrix.postTranslate(dx, dy);
                } else if (mode == MODE.ZOOM) {
                    float endDis = distance(event);
                    if (endDis > 10f) {
                        float scale = endDis / startDis;
                        // Limit the shown width to MAX_ZOOM times bitmapWidth.
                        float[] values = new float[9];
                        currentMatrix.getValues(values);
                        float startWidth = values[Matrix.MSCALE_X] * cb.getBitmap().getWidth();
                        if (startWidth > 0) {
                            scale = Math.min(scale, MAX_ZOOM * bitmapWidth / startWidth);
                        }
                        cb.matrix.set(currentMatrix);
                        cb.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger ends the gesture; the one left does nothing until the next down.
                mode = MODE.NONE;
                break;
            case MotionEvent.ACTION_UP:
                mode = MODE.NONE;
                if (isTap) {
                    popupWindow.dismiss();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE.NONE;
                isTap = false;
                break;
        }
        return true;
    }

    /** Distance between the first two fingers. */
    private float distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Midpoint of the first two fingers. */
    private PointF mid(MotionEvent event) {
        return new PointF((event.getX(1) + event.getX(0)) / 2, (event.getY(1) + event.getY(0)) / 2);
    }
}
