/*
 * Fills the three view fields of MyCouponAdapter.ViewHolder from a coupon row when the holder's
 * constructor calls ButterKnife.bind, and nulls them on unbind.
 */
package com.bm.personaltailor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class MyCouponAdapter$ViewHolder$$ViewBinder<T extends MyCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Lookups are required: a missing or mistyped view raises an error naming the quoted
        // field.
        view = (View) finder.findRequiredView(source, R.id.id_left_coupon_imageview, "field 'idLeftCouponImageview'");
        target.idLeftCouponImageview = (ImageView) finder.castView(view, R.id.id_left_coupon_imageview, "field 'idLeftCouponImageview'");
        view = (View) finder.findRequiredView(source, R.id.id_coupon_top, "field 'idCouponTop'");
        target.idCouponTop = (TextView) finder.castView(view, R.id.id_coupon_top, "field 'idCouponTop'");
        view = (View) finder.findRequiredView(source, R.id.id_coupon_button, "field 'idCouponButton'");
        target.idCouponButton = (TextView) finder.castView(view, R.id.id_coupon_button, "field 'idCouponButton'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references stops the holder keeping the row's views.
        target.idLeftCouponImageview = null;
        target.idCouponTop = null;
        target.idCouponButton = null;
    }
}
