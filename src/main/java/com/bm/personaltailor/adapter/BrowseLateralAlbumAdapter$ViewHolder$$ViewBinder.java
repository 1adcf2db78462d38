/*
 * Fills the four view fields of BrowseLateralAlbumAdapter.ViewHolder from a row layout when
 * ButterKnife.bind(this, view) runs in that holder's constructor, and clears them again on unbind.
 */
package com.bm.personaltailor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class BrowseLateralAlbumAdapter$ViewHolder$$ViewBinder<T extends BrowseLateralAlbumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each field is looked up by id and cast to its declared type; the quoted field name goes
        // into the error raised when the id is missing or the view has another type.
        view = (View) finder.findRequiredView(source, R.id.id_imageView, "field 'idImageView'");
        target.idImageView = (ImageView) finder.castView(view, R.id.id_imageView, "field 'idImageView'");
        view = (View) finder.findRequiredView(source, R.id.id_delete, "field 'idDelete'");
        target.idDelete = (ImageView) finder.castView(view, R.id.id_delete, "field 'idDelete'");
        view = (View) finder.findRequiredView(source, R.id.id_relative, "field 'idRelative'");
        target.idRelative = (RelativeLayout) finder.castView(view, R.id.id_relative, "field 'idRelative'");
        view = (View) finder.findRequiredView(source, R.id.id_textView, "field 'idTextView'");
        target.idTextView = (TextView) finder.castView(view, R.id.id_textView, "field 'idTextView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields ends the holder's references to the row's views.
        target.idImageView = null;
        target.idDelete = null;
        target.idRelative = null;
        target.idTextView = null;
    }
}
