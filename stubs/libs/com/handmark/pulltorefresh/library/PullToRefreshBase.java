// Stand-in for the pull-to-refresh library's PullToRefreshBase: written from this app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical box around a scrolling view T, built from the same XML attributes (its id is reset so
 * that the id finds this box). A drag down while T shows its top, or up while T shows its end, pulls
 * an indicator into view; let go after pulling it fully (a drag of 100dp or more) and the refresh
 * listener is called and the indicator stays until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * This stub has four modes; the library's Mode also has MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    // Height of an indicator; the drag moves the box by half the finger's travel.
    private final int indicatorHeight;
    private final int touchSlop;

    /**
     * This stub starts at BOTH and reads no mode from the XML attributes; the library starts at
     * PULL_FROM_START unless its ptrMode attribute sets another mode.
     */
    private Mode mode = Mode.BOTH;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private boolean refreshing;
    private boolean dragging;
    private boolean pullingStart;
    private float downX;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The attributes (padding, background...) belong to the inner view.
        setPadding(0, 0, 0, 0);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = indicator(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
        lp.topMargin = -indicatorHeight;
        addView(header, lp);

        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        refreshableView.setVisibility(View.VISIBLE);
        refreshableView.setBackground(null);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        footer = indicator(context);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
        lp.bottomMargin = -indicatorHeight;
        addView(footer, lp);
    }

    private static TextView indicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    /** The inner view, built with this view's XML attributes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** PULL_FROM_END while a pull-up refresh runs, otherwise PULL_FROM_START. */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Hides the indicator; harmless when no refresh runs. */
    public void onRefreshComplete() {
        refreshing = false;
        currentMode = Mode.PULL_FROM_START;
        // This stub hides the indicator at once with a jump; the library scrolls it back smoothly.
        scrollTo(0, 0);
    }

    private boolean startEnabled() {
        return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    }

    private boolean endEnabled() {
        return mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
    }

    private boolean isReadyForPullStart() {
        AbsListView list = (AbsListView) refreshableView;
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    private boolean isReadyForPullEnd() {
        AbsListView list = (AbsListView) refreshableView;
        int count = list.getCount();
        if (count == 0 || list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == count - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    float dx = ev.getX() - downX;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && startEnabled() && isReadyForPullStart()) {
                            dragging = true;
                            pullingStart = true;
                        } else if (dy < 0 && endEnabled() && isReadyForPullEnd()) {
                            dragging = true;
                            pullingStart = false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the inner view did not take the touch.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return onInterceptTouchEvent(ev);
                }
                showPull(pullDistance(ev));
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (pullDistance(ev) >= indicatorHeight) {
                        startRefresh();
                    } else {
                        // As in onRefreshComplete, a short pull snaps back here at once, where the
                        // library animates the return.
                        scrollTo(0, 0);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollTo(0, 0);
                return true;
            default:
                return true;
        }
    }

    private int pullDistance(MotionEvent ev) {
        float travel = pullingStart ? ev.getY() - downY : downY - ev.getY();
        return Math.max(0, Math.min((int) (travel / 2), indicatorHeight * 2));
    }

    private void showPull(int distance) {
        boolean ready = distance >= indicatorHeight;
        if (pullingStart) {
            header.setText(ready ? "松开刷新" : "下拉刷新");
            scrollTo(0, -distance);
        } else {
            footer.setText(ready ? "松开加载更多" : "上拉加载更多");
            scrollTo(0, distance);
        }
    }

    private void startRefresh() {
        refreshing = true;
        currentMode = pullingStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        if (pullingStart) {
            header.setText("正在刷新...");
            scrollTo(0, -indicatorHeight);
        } else {
            footer.setText("正在加载...");
            scrollTo(0, indicatorHeight);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pullingStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
