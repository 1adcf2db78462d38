/*
 * Generated Butter Knife binder for the fragment's one bound field. bind looks up the required
 * view by id, casts it to ImageView and stores it on the target. unbind sets the field back to
 * null.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

// Generated code from Butter Knife. Do not modify!
public class NavPhoneCaseFragment$$ViewBinder<T extends com.bm.personaltailor.fragment.NavPhoneCaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_nav_phonecase_imageview, "field 'idNavPhonecaseImageview'");
    target.idNavPhonecaseImageview = (ImageView) finder.castView(view, R.id.id_nav_phonecase_imageview, "field 'idNavPhonecaseImageview'");
  }

  @Override public void unbind(T target) {
    target.idNavPhonecaseImageview = null;
  }
}
