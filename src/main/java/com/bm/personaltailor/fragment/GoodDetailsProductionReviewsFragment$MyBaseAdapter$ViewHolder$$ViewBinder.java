/*
 * Finds the name, time, content and user-image views of one review row and stores them on that
 * row's ViewHolder, so the adapter can refill recycled rows without searching the layout again.
 * The adapter calls bind once per inflated row, through the ViewHolder constructor. Unbind sets
 * all four fields back to null.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class GoodDetailsProductionReviewsFragment$MyBaseAdapter$ViewHolder$$ViewBinder<T extends GoodDetailsProductionReviewsFragment.MyBaseAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description if the row layout lacks that id, so
        // a layout change shows up when the first row is built.
        view = (View) finder.findRequiredView(source, R.id.id_product_reviews_item_name, "field 'idProductReviewsItemName'");
        target.idProductReviewsItemName = (TextView) finder.castView(view, R.id.id_product_reviews_item_name, "field 'idProductReviewsItemName'");
        view = (View) finder.findRequiredView(source, R.id.id_product_reviews_item_time, "field 'idProductReviewsItemTime'");
        target.idProductReviewsItemTime = (TextView) finder.castView(view, R.id.id_product_reviews_item_time, "field 'idProductReviewsItemTime'");
        view = (View) finder.findRequiredView(source, R.id.id_product_reviews_item_content, "field 'idProductReviewsItemContent'");
        target.idProductReviewsItemContent = (TextView) finder.castView(view, R.id.id_product_reviews_item_content, "field 'idProductReviewsItemContent'");
        // This view is cast to ImageView because the adapter hands it to the image loader as the
        // display target for the reviewer's picture.
        view = (View) finder.findRequiredView(source, R.id.lv_userimage, "field 'lv_userimage'");
        target.lv_userimage = (ImageView) finder.castView(view, R.id.lv_userimage, "field 'lv_userimage'");
    }

    @Override
    public void unbind(T target) {
        target.idProductReviewsItemName = null;
        target.idProductReviewsItemTime = null;
        target.idProductReviewsItemContent = null;
        target.lv_userimage = null;
    }
}
