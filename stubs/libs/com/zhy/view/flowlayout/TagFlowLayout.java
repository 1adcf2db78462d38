// Stand-in for the flow-layout library's TagFlowLayout: written from this app's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A FlowLayout of the adapter's tag views. A tapped tag becomes selected (View.setSelected, for
 * selector backgrounds); when that would exceed the max select count the other tags are unselected.
 * The tag views' own click listeners still get the tap.
 */
public class TagFlowLayout extends FlowLayout {
    private int maxSelectCount = -1;
    private final Rect hit = new Rect();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(hit);
                if (child.getVisibility() == VISIBLE && hit.contains((int) ev.getX(), (int) ev.getY())) {
                    select(child);
                    break;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void select(View tag) {
        if (tag.isSelected()) {
            return;
        }
        int selected = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected++;
            }
        }
        if (maxSelectCount > 0 && selected >= maxSelectCount) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
        }
        tag.setSelected(true);
    }
}
