/*
 * Connects the fragment's one image view from its inflated layout to the annotated field on bind,
 * and sets that field back to null on unbind so the fragment lets go of the view once
 * ButterKnife.unbind runs.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class NavPhoneGalleryFragment$$ViewBinder<T extends NavPhoneGalleryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_nav_phonegraller_imageView, "field 'idNavPhonegrallerImageView'");
        target.idNavPhonegrallerImageView = finder.castView(view, R.id.id_nav_phonegraller_imageView, "field 'idNavPhonegrallerImageView'");
    }

    @Override
    public void unbind(T target) {
        target.idNavPhonegrallerImageView = null;
    }
}
