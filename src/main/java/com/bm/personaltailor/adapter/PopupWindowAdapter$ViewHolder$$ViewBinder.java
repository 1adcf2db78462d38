/*
 * Binds a PopupWindowAdapter.ViewHolder by finding id_textView and id_flowlayout in the source and
 * casting them into its two fields. ButterKnife's findRequiredView fails if either view is missing
 * from the inflated row, and unbind nulls both fields.
 */
package com.bm.personaltailor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PopupWindowAdapter$ViewHolder$$ViewBinder<T extends PopupWindowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_textView, "field 'idTextView'");
        target.idTextView = finder.castView(view, R.id.id_textView, "field 'idTextView'");
        view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
        target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    }

    /**
     * Clearing both references lets the row views be collected once the holder is no longer bound.
     */
    @Override public void unbind(T target) {
        target.idTextView = null;
        target.idFlowlayout = null;
    }
}
