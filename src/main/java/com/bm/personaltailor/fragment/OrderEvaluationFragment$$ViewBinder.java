/*
 * Binds the order fragment's lv_order field to the view with id lv_order in bind, which must be a
 * PullToRefreshListView, and nulls it in unbind, called from onDestroyView.
 */
package com.bm.personaltailor.fragment;

import android.view.View;

import com.bm.personaltailor.R;

public class OrderEvaluationFragment$$ViewBinder<T extends com.bm.personaltailor.fragment.OrderEvaluationFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
        target.lv_order = finder.castView(view, R.id.lv_order, "field 'lv_order'");
    }

    @Override
    public void unbind(T target) {
        target.lv_order = null;
    }
}
