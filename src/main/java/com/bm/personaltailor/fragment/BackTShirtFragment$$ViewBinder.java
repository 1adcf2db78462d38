/*
 * Binds and releases BackTShirtFragment's single image view by resource id.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class BackTShirtFragment$$ViewBinder<T extends BackTShirtFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted field description in its message, when the layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.id_product_details_page_imageview, "field 'idProductDetailsPageImageview'");
    target.idProductDetailsPageImageview = finder.castView(view, R.id.id_product_details_page_imageview, "field 'idProductDetailsPageImageview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the reference on unbind keeps the fragment from holding the destroyed view.
    target.idProductDetailsPageImageview = null;
  }
}
