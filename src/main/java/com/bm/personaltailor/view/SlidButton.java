/*
 * Draws an on/off switch as a rounded track with a white round knob, and flips it on tap. The
 * state lives in one field, which onDraw reads for the track colour and the knob side.
 * performClick flips that field, schedules a redraw and then tells the listener; setChecked sets
 * it without telling anyone.
 */
package com.bm.personaltailor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob at the left (off) or right (on). A tap flips
 * it and tells the listener.
 */
public class SlidButton extends View {

    /**
     * Called from performClick only, after the flip, so checkState is the new state.
     */
    public interface OnChangedListener {
        void OnChanged(boolean checkState);
    }

    /**
     * Track colours in ARGB: the first when checked, the second when not.
     */
    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnChangedListener listener;

    public SlidButton(Context context) {
        this(context, null);
    }

    public SlidButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A view that is not clickable gets no performClick from a tap, so the switch would never
        // flip.
        setClickable(true);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the state without telling the listener. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Without invalidate the knob would stay where onDraw last put it until something else
        // redraws the view.
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so the listener sees the new value.
        // super.performClick also runs any plain OnClickListener.
        checked = !checked;
        invalidate();
        if (listener != null) {
            listener.OnChanged(checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 50dp by 30dp unless the layout says otherwise.
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size when the spec is UNSPECIFIED, caps it at the spec size
        // when AT_MOST, and takes the spec size when EXACTLY. At density 2 the wanted size is 100
        // by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Half the height makes the track ends semicircles. For h = 60: radius 30, inset 4, knob
        // radius 26.
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        float inset = h / 15f;
        float knobRadius = radius - inset;
        // The knob centre sits one radius in from the chosen end. For w = 100 and h = 60 it is at
        // x 70 when checked and x 30 when not.
        float cx = checked ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }
}
