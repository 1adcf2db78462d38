/*
 * Binds ShopFragment2's three view fields to the views with matching ids in a layout source and
 * clears them again; ButterKnife.bind calls bind and ButterKnife.unbind calls unbind.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class ShopFragment2$$ViewBinder<T extends ShopFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing, so a layout
    // lacking any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.gv_good, "field 'gvGood'");
    target.gvGood = (PullToRefreshGridView) finder.castView(view, R.id.gv_good, "field 'gvGood'");
    view = finder.findRequiredView(source, R.id.id_typeName, "field 'idTypeName'");
    target.idTypeName = (TextView) finder.castView(view, R.id.id_typeName, "field 'idTypeName'");
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset'");
    target.tv_reset = (TextView) finder.castView(view, R.id.tv_reset, "field 'tv_reset'");
  }

  @Override public void unbind(T target) {
    target.gvGood = null;
    target.idTypeName = null;
    target.tv_reset = null;
  }
}
