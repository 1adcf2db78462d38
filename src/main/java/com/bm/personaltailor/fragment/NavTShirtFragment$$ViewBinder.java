/*
 * Ties the fragment's idNavTshirtImageView field to the view with id id_nav_tshirt_imageView in
 * bind, and sets the field back to null in unbind, which the fragment calls from onDestroyView.
 */
package com.bm.personaltailor.fragment;

import android.view.View;

import com.bm.personaltailor.R;

public class NavTShirtFragment$$ViewBinder<T extends com.bm.personaltailor.fragment.NavTShirtFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_nav_tshirt_imageView, "field 'idNavTshirtImageView'");
        target.idNavTshirtImageView = finder.castView(view, R.id.id_nav_tshirt_imageView, "field 'idNavTshirtImageView'");
    }

    @Override
    public void unbind(T target) {
        target.idNavTshirtImageView = null;
    }
}
