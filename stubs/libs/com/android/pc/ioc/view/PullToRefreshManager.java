// Stand-in for the IoC library's PullToRefreshManager: written from this app's calls.
package com.android.pc.ioc.view;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.android.pc.util.Handler_Inject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Pull wiring of plain lists injected with @InjectView(down, pull): a downward drag of 100dp or more
 * that starts and ends with the list at its top calls the @InjectPullRefresh method with key 2; coming
 * to rest scrolled to the last row calls it with key 1. Neither fires again until the app reports the
 * refresh complete (or footerEnable for the footer).
 */
public class PullToRefreshManager {
    private static final PullToRefreshManager INSTANCE = new PullToRefreshManager();

    private final List<Wiring> wirings = new ArrayList<Wiring>();

    public static PullToRefreshManager getInstance() {
        return INSTANCE;
    }

    public void onHeaderRefreshComplete() {
        for (Wiring w : live()) {
            w.headerBusy = false;
        }
    }

    public void onFooterRefreshComplete() {
        for (Wiring w : live()) {
            w.footerBusy = false;
        }
    }

    /** Lets the footer load the next page again. */
    public void footerEnable() {
        for (Wiring w : live()) {
            w.footerBusy = false;
        }
    }

    /** Used by Handler_Inject. */
    public void register(final AbsListView list, boolean down, boolean pull, Object target, Method call) {
        final Wiring w = new Wiring(list, target, call);
        wirings.add(w);
        if (pull) {
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    int count = view.getCount();
                    if (scrollState == SCROLL_STATE_IDLE && !w.footerBusy && count > 0
                            && view.getLastVisiblePosition() == count - 1) {
                        w.footerBusy = true;
                        w.call(1);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
        if (down) {
            final float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                    list.getResources().getDisplayMetrics());
            // Only watches the touches, so the list (and its swipe menu) still gets them.
            list.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    switch (ev.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            w.downY = ev.getY();
                            w.downAtTop = atTop(list);
                            break;
                        case MotionEvent.ACTION_UP:
                            if (w.downAtTop && atTop(list) && ev.getY() - w.downY >= distance && !w.headerBusy) {
                                w.headerBusy = true;
                                w.call(2);
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    private static boolean atTop(AbsListView list) {
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    private List<Wiring> live() {
        List<Wiring> result = new ArrayList<Wiring>();
        for (Iterator<Wiring> it = wirings.iterator(); it.hasNext(); ) {
            Wiring w = it.next();
            if (w.list.get() == null || w.target.get() == null) {
                it.remove();
            } else {
                result.add(w);
            }
        }
        return result;
    }

    private static class Wiring {
        final WeakReference<AbsListView> list;
        final WeakReference<Object> target;
        final Method method;
        boolean headerBusy;
        boolean footerBusy;
        float downY;
        boolean downAtTop;

        Wiring(AbsListView list, Object target, Method method) {
            this.list = new WeakReference<AbsListView>(list);
            this.target = new WeakReference<Object>(target);
            this.method = method;
        }

        void call(int key) {
            Object t = target.get();
            if (t != null) {
                Handler_Inject.invoke(method, t, key);
            }
        }
    }
}
