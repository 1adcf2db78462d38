/*
 * Binds the four views of a product-area page into a HomeProductAreaFragment, and clears them
 * again. bind looks up each id in the source with findRequiredView, which fails when the view is
 * missing, and then casts it to the field's type. unbind sets the same four fields to null, so the
 * fragment no longer holds views once its view is destroyed.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class HomeProductAreaFragment$$ViewBinder<T extends HomeProductAreaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo1, "field 'iv_photo1'");
    target.iv_photo1 = finder.castView(view, R.id.iv_photo1, "field 'iv_photo1'");
    view = finder.findRequiredView(source, R.id.iv_photo2, "field 'iv_photo2'");
    target.iv_photo2 = finder.castView(view, R.id.iv_photo2, "field 'iv_photo2'");
    view = finder.findRequiredView(source, R.id.ll_tabe1, "field 'll_tabe1'");
    target.ll_tabe1 = finder.castView(view, R.id.ll_tabe1, "field 'll_tabe1'");
    view = finder.findRequiredView(source, R.id.ll_tabe2, "field 'll_tabe2'");
    target.ll_tabe2 = finder.castView(view, R.id.ll_tabe2, "field 'll_tabe2'");
  }

  @Override
  public void unbind(T target) {
    target.iv_photo1 = null;
    target.iv_photo2 = null;
    target.ll_tabe1 = null;
    target.ll_tabe2 = null;
  }
}
