/*
 * Connects CustomizeFragment's three @Bind fields, the pager, the title text and the dot row, to
 * views of its inflated layout, and clears them again. bind finds each view by id, throwing if one
 * is absent, and casts it to the field's type. unbind is called through ButterKnife.unbind in
 * onDestroyView and sets all three fields to null.
 */
package com.bm.personaltailor.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class CustomizeFragment$$ViewBinder<T extends com.bm.personaltailor.fragment.CustomizeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_custom_viewpager, "field 'idCustomViewpager'");
    target.idCustomViewpager = (ViewPager) finder.castView(view, R.id.id_custom_viewpager, "field 'idCustomViewpager'");
    view = finder.findRequiredView(source, R.id.id_custom_title, "field 'idCustomTitle'");
    target.idCustomTitle = (TextView) finder.castView(view, R.id.id_custom_title, "field 'idCustomTitle'");
    view = finder.findRequiredView(source, R.id.id_custom_ll_point, "field 'idCustomLlPoint'");
    target.idCustomLlPoint = (LinearLayout) finder.castView(view, R.id.id_custom_ll_point, "field 'idCustomLlPoint'");
  }

  @Override public void unbind(T target) {
    target.idCustomViewpager = null;
    target.idCustomTitle = null;
    target.idCustomLlPoint = null;
  }
}
