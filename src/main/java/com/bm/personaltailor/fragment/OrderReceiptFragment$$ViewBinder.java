/*
 * Finds the view with id lv_order in the given source, casts it to PullToRefreshListView and sets
 * the fragment's lv_order field; unbind resets that field to null.
 */
package com.bm.personaltailor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderReceiptFragment$$ViewBinder<T extends OrderReceiptFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = (PullToRefreshListView) finder.castView(view, R.id.lv_order, "field 'lv_order'");
  }

  @Override public void unbind(T target) {
    target.lv_order = null;
  }
}
