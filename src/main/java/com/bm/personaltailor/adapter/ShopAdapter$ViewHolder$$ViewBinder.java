/*
 * Fills the view fields of ShopAdapter.ViewHolder from an inflated shop row, and clears them
 * again. bind looks up each of the seven ids under source, casts the result to the field's
 * declared type and stores it on the holder; unbind sets the same seven fields to null.
 * ShopAdapter.ViewHolder reaches bind through the ButterKnife.bind(this, view) call in its
 * constructor.
 */
package com.bm.personaltailor.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.view.RoundImageView;

public class ShopAdapter$ViewHolder$$ViewBinder<T extends ShopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the row
        // layout; the quoted field name goes into that error message.
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.id_shop_right_bg, "field 'idShopRightBg'");
        target.idShopRightBg = finder.castView(view, R.id.id_shop_right_bg, "field 'idShopRightBg'");
        view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
        target.pic = finder.castView(view, R.id.pic, "field 'pic'");
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
        target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
        view = finder.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'");
        target.tvCurrentPrice = finder.castView(view, R.id.tv_current_price, "field 'tvCurrentPrice'");
        view = finder.findRequiredView(source, R.id.tv_designername, "field 'tv_designername'");
        target.tv_designername = finder.castView(view, R.id.tv_designername, "field 'tv_designername'");
    }

    /**
     * Nulling the fields drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.icon = null;
        target.tvName = null;
        target.idShopRightBg = null;
        target.pic = null;
        target.tvOriginalPrice = null;
        target.tvCurrentPrice = null;
        target.tv_designername = null;
    }
}
