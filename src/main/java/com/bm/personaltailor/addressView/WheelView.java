package com.bm.personaltailor.addressView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The region wheel of SheShiQuDialog. Its lists come padded with a blank first and last entry, which
 * never come to the middle; indices (onSelected, getSelectedIndex) count the padding, so index 1 is
 * the first real entry. Drawing and scrolling are those of com.jp.wheelview.WheelView.
 */
public class WheelView extends com.jp.wheelview.WheelView {
    /** Blank entries at each end of a list. */
    private static final int OFFSET = 1;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A padded list; the first real entry becomes selected, without a call to the listener. */
    public void setItems(List<String> items) {
        setData(new ArrayList<String>(items));
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    @Override
    protected int getMinIndex() {
        return Math.min(OFFSET, Math.max(0, getItems().size() - 1));
    }

    @Override
    protected int getMaxIndex() {
        return Math.max(getMinIndex(), getItems().size() - 1 - OFFSET);
    }

    @Override
    protected void onSelected(int index) {
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(index, getItems().get(index));
        }
    }
}
