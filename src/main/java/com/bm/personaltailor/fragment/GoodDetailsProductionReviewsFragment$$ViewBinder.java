/*
 * Copies the reviews fragment's list view and its "more" text view from the inflated page layout
 * into the fragment's fields, and sets both fields back to null on unbind.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.view.MyListView;

public class GoodDetailsProductionReviewsFragment$$ViewBinder<T extends GoodDetailsProductionReviewsFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // source view, and castView then checks that the view has the field's type.
        view = (View) finder.findRequiredView(source, R.id.id_product_reviews_listview, "field 'idProductReviewsListview'");
        target.idProductReviewsListview = (MyListView) finder.castView(view, R.id.id_product_reviews_listview, "field 'idProductReviewsListview'");
        view = (View) finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
        target.tv_more = (TextView) finder.castView(view, R.id.tv_more, "field 'tv_more'");
    }

    @Override
    public void unbind(T target) {
        // Clearing tv_more here is what lets the fragment's response handler tell that its view
        // has been destroyed.
        target.idProductReviewsListview = null;
        target.tv_more = null;
    }
}
