// Stand-in for the wheel-view library's WheelView: written from this app's calls.
package com.jp.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts, five rows high; the row in the middle is the selected one. Drag or fling
 * it; it always comes to rest with a row in the middle. Works before it is laid out: the row height
 * comes from the text size.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float textSize;
    private final int rowHeight;
    private final Scroller scroller;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocityTracker;

    private List<String> items = new ArrayList<String>();
    // Scroll position in px: row i is in the middle when offset == i * rowHeight.
    private int offset;
    private int downOffset;
    private float downY;
    // The row last reported through onSelected (or set by the app).
    private int settledIndex;

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                invalidate();
                postDelayed(this, 16);
            } else {
                offset = snap(offset);
                invalidate();
                int index = getSelectedIndex();
                if (index != settledIndex) {
                    settledIndex = index;
                    onSelected(index);
                }
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        rowHeight = (int) (textSize * 2.2f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#FFCCCCCC"));
        linePaint.setStrokeWidth(Math.max(1, textSize / 16));
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    /** The texts of the rows; the first selectable row becomes selected. */
    public void setData(ArrayList<String> data) {
        items = new ArrayList<String>(data);
        stop();
        settledIndex = getMinIndex();
        offset = settledIndex * rowHeight;
        requestLayout();
        invalidate();
    }

    /** Selects row index (0-based) without reporting it. */
    public void setDefault(int index) {
        stop();
        settledIndex = clamp(index);
        offset = settledIndex * rowHeight;
        invalidate();
    }

    /** The text of the row in the middle. */
    public String getSelectedText() {
        return items.isEmpty() ? "" : items.get(getSelectedIndex());
    }

    /** The index of the row in the middle. */
    public int getSelectedIndex() {
        return clamp(Math.round(offset / (float) rowHeight));
    }

    /** The first row that may come to the middle. */
    protected int getMinIndex() {
        return 0;
    }

    /** The last row that may come to the middle. */
    protected int getMaxIndex() {
        return items.size() - 1;
    }

    /** Called when the wheel comes to rest on another row after the user moved it. */
    protected void onSelected(int index) {
    }

    protected List<String> getItems() {
        return items;
    }

    private int clamp(int index) {
        return Math.max(getMinIndex(), Math.min(getMaxIndex(), index));
    }

    private int snap(int position) {
        return clamp(Math.round(position / (float) rowHeight)) * rowHeight;
    }

    private void stop() {
        scroller.forceFinished(true);
        removeCallbacks(animation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, textPaint.measureText(item));
        }
        int width = (int) widest + rowHeight + getPaddingLeft() + getPaddingRight();
        int height = rowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int middle = getSelectedIndex();
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * rowHeight - offset;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            textPaint.setColor(i == middle ? Color.parseColor("#FF333333") : Color.parseColor("#FFAAAAAA"));
            canvas.drawText(items.get(i), centerX, y + baseline, textPaint);
        }
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                downY = ev.getY();
                downOffset = offset;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(getMinIndex() * rowHeight,
                        Math.min(getMaxIndex() * rowHeight, downOffset - (int) (ev.getY() - downY)));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) velocityTracker.getYVelocity();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFling) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0,
                            getMinIndex() * rowHeight, Math.max(getMinIndex(), getMaxIndex()) * rowHeight);
                    scroller.setFinalY(snap(scroller.getFinalY()));
                } else {
                    scroller.startScroll(0, offset, 0, snap(offset) - offset, 200);
                }
                post(animation);
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
