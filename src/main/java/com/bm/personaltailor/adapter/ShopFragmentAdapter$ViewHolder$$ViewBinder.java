/*
 * Fills the six view fields of ShopFragmentAdapter.ViewHolder from a shop_listview_item_page row,
 * and clears them again. bind finds each id under source, casts it to the field's type and assigns
 * it; unbind sets the same six fields to null. It runs from the ButterKnife.bind(this, view) call
 * in the holder's constructor.
 */
package com.bm.personaltailor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class ShopFragmentAdapter$ViewHolder$$ViewBinder<T extends ShopFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null if the row lacks this id, naming the
        // quoted field in the error.
        view = finder.findRequiredView(source, R.id.id_imageView, "field 'idImageView'");
        target.idImageView = finder.castView(view, R.id.id_imageView, "field 'idImageView'");
        view = finder.findRequiredView(source, R.id.id_name, "field 'idName'");
        target.idName = finder.castView(view, R.id.id_name, "field 'idName'");
        view = finder.findRequiredView(source, R.id.id_phoneCaseType, "field 'idPhoneCaseType'");
        target.idPhoneCaseType = finder.castView(view, R.id.id_phoneCaseType, "field 'idPhoneCaseType'");
        view = finder.findRequiredView(source, R.id.id_newPrice, "field 'idNewPrice'");
        target.idNewPrice = finder.castView(view, R.id.id_newPrice, "field 'idNewPrice'");
        view = finder.findRequiredView(source, R.id.id_oldPrice, "field 'idOldPrice'");
        target.idOldPrice = finder.castView(view, R.id.id_oldPrice, "field 'idOldPrice'");
        view = finder.findRequiredView(source, R.id.ll_shopitem, "field 'll_shopitem'");
        target.ll_shopitem = finder.castView(view, R.id.ll_shopitem, "field 'll_shopitem'");
    }

    /**
     * Clearing the fields releases the holder's hold on the row views.
     */
    @Override public void unbind(T target) {
        target.idImageView = null;
        target.idName = null;
        target.idPhoneCaseType = null;
        target.idNewPrice = null;
        target.idOldPrice = null;
        target.ll_shopitem = null;
    }
}
