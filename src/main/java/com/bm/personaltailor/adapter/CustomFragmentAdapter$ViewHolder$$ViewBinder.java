/*
 * Fills the five view fields of CustomFragmentAdapter.ViewHolder from a shop list row when the
 * holder's constructor calls ButterKnife.bind, and clears them again on unbind.
 */
package com.bm.personaltailor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class CustomFragmentAdapter$ViewHolder$$ViewBinder<T extends CustomFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every id is required: a missing view, or one of the wrong type, raises an error that
        // names the quoted field, so the row layout must contain all five.
        view = (View) finder.findRequiredView(source, R.id.id_imageView, "field 'idImageView'");
        target.idImageView = (ImageView) finder.castView(view, R.id.id_imageView, "field 'idImageView'");
        view = (View) finder.findRequiredView(source, R.id.id_name, "field 'idName'");
        target.idName = (TextView) finder.castView(view, R.id.id_name, "field 'idName'");
        view = (View) finder.findRequiredView(source, R.id.id_phoneCaseType, "field 'idPhoneCaseType'");
        target.idPhoneCaseType = (TextView) finder.castView(view, R.id.id_phoneCaseType, "field 'idPhoneCaseType'");
        view = (View) finder.findRequiredView(source, R.id.id_newPrice, "field 'idNewPrice'");
        target.idNewPrice = (TextView) finder.castView(view, R.id.id_newPrice, "field 'idNewPrice'");
        view = (View) finder.findRequiredView(source, R.id.id_oldPrice, "field 'idOldPrice'");
        target.idOldPrice = (TextView) finder.castView(view, R.id.id_oldPrice, "field 'idOldPrice'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.idImageView = null;
        target.idName = null;
        target.idPhoneCaseType = null;
        target.idNewPrice = null;
        target.idOldPrice = null;
    }
}
