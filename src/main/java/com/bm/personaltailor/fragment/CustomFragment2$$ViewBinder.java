/*
 * Connects CustomFragment2's eight @Bind fields to views of its inflated layout and later clears
 * them. bind runs when the fragment calls ButterKnife.bind(this, view): it finds each field's view
 * by resource id, casts it to the field's declared type and assigns it. unbind is reached through
 * ButterKnife.unbind in onDestroyView and sets the same eight fields back to null.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class CustomFragment2$$ViewBinder<T extends com.bm.personaltailor.fragment.CustomFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment inflated. findRequiredView throws if an id is absent from
   * it, so the layout must contain all eight ids before the fragment can show.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset'");
    target.tv_reset = (TextView) finder.castView(view, R.id.tv_reset, "field 'tv_reset'");
    view = finder.findRequiredView(source, R.id.rb_phone, "field 'rbPhone'");
    target.rbPhone = (RadioButton) finder.castView(view, R.id.rb_phone, "field 'rbPhone'");
    view = finder.findRequiredView(source, R.id.rb_shirt, "field 'rbShirt'");
    target.rbShirt = (RadioButton) finder.castView(view, R.id.rb_shirt, "field 'rbShirt'");
    view = finder.findRequiredView(source, R.id.rb_grallery, "field 'rbGrallery'");
    target.rbGrallery = (RadioButton) finder.castView(view, R.id.rb_grallery, "field 'rbGrallery'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = (ImageView) finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.rl_type, "field 'rlType'");
    target.rlType = (RelativeLayout) finder.castView(view, R.id.rl_type, "field 'rlType'");
    view = finder.findRequiredView(source, R.id.gv_good, "field 'gvGood'");
    target.gvGood = (PullToRefreshGridView) finder.castView(view, R.id.gv_good, "field 'gvGood'");
    view = finder.findRequiredView(source, R.id.id_typeName, "field 'idTypeName'");
    target.idTypeName = (TextView) finder.castView(view, R.id.id_typeName, "field 'idTypeName'");
  }

  /**
   * After this the fields are null, and the fragment's HTTP callbacks test gvGood for null to
   * ignore replies that arrive late.
   */
  @Override public void unbind(T target) {
    target.tv_reset = null;
    target.rbPhone = null;
    target.rbShirt = null;
    target.rbGrallery = null;
    target.ivType = null;
    target.rlType = null;
    target.gvGood = null;
    target.idTypeName = null;
  }
}
