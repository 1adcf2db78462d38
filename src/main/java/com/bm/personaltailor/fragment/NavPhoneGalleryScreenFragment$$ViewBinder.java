/*
 * Binds the gallery ImageView of NavPhoneGalleryScreenFragment: bind looks it up under source and
 * stores it in the target's field, and unbind sets that field back to null.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class NavPhoneGalleryScreenFragment$$ViewBinder<T extends com.bm.personaltailor.fragment.NavPhoneGalleryScreenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if this id is absent under source.
    view = finder.findRequiredView(source, R.id.id_nav_phonegraller_imageView, "field 'idNavPhonegrallerImageView'");
    target.idNavPhonegrallerImageView = finder.castView(view, R.id.id_nav_phonegraller_imageView, "field 'idNavPhonegrallerImageView'");
  }

  @Override public void unbind(T target) {
    target.idNavPhonegrallerImageView = null;
  }
}
