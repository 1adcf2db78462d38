/*
 * Connects the product details screen's fields to views in its inflated layout. bind looks up each
 * id in source through the ButterKnife finder, casts the result to the field's declared type and
 * stores it on target, and unbind clears the same fourteen fields. Binding has to happen after the
 * layout exists, which the activity ensures by calling ButterKnife.bind right after
 * setContentView.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class ProductDetailsActivty$$ViewBinder<T extends com.bm.personaltailor.activity.ProductDetailsActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first requires the view to exist, so a layout lacking any of these ids
   * fails here with the quoted field name in its message. It then casts the view, so a widget of
   * the wrong class also fails at bind time rather than on first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for each lookup and only carries the found view into the
    // following cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right_text, "field 'ivRightText'");
    target.ivRightText = finder.castView(view, R.id.iv_right_text, "field 'ivRightText'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.id_product_details_page_imageview, "field 'idProductDetailsPageImageview'");
    target.idProductDetailsPageImageview = finder.castView(view, R.id.id_product_details_page_imageview, "field 'idProductDetailsPageImageview'");
    view = finder.findRequiredView(source, R.id.id_act_good_details_product_number, "field 'idActGoodDetailsProductNumber'");
    target.idActGoodDetailsProductNumber = finder.castView(view, R.id.id_act_good_details_product_number, "field 'idActGoodDetailsProductNumber'");
    view = finder.findRequiredView(source, R.id.id_good_size, "field 'idGoodSize'");
    target.idGoodSize = finder.castView(view, R.id.id_good_size, "field 'idGoodSize'");
    view = finder.findRequiredView(source, R.id.id_edit_textname, "field 'idEditTextname'");
    target.idEditTextname = finder.castView(view, R.id.id_edit_textname, "field 'idEditTextname'");
    view = finder.findRequiredView(source, R.id.id_good_name, "field 'idGoodName'");
    target.idGoodName = finder.castView(view, R.id.id_good_name, "field 'idGoodName'");
    // This view is cast to WebView, matching the field type declared in the activity, even though
    // the id names a text view.
    view = finder.findRequiredView(source, R.id.id_buttom_textview, "field 'idButtomTextview'");
    target.idButtomTextview = finder.castView(view, R.id.id_buttom_textview, "field 'idButtomTextview'");
    view = finder.findRequiredView(source, R.id.id_product_details_goShopCar, "field 'idProductDetailsGoShopCar'");
    target.idProductDetailsGoShopCar = finder.castView(view, R.id.id_product_details_goShopCar, "field 'idProductDetailsGoShopCar'");
    view = finder.findRequiredView(source, R.id.id_product_details_save, "field 'idProductDetailsSave'");
    target.idProductDetailsSave = finder.castView(view, R.id.id_product_details_save, "field 'idProductDetailsSave'");
    view = finder.findRequiredView(source, R.id.id_size_showAndHind, "field 'idSizeShowAndHind'");
    target.idSizeShowAndHind = finder.castView(view, R.id.id_size_showAndHind, "field 'idSizeShowAndHind'");
  }

  /**
   * Releases every view reference so the target holds none after unbinding, and any field read
   * after this is null.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRightText = null;
    target.ivRight = null;
    target.idProductDetailsPageImageview = null;
    target.idActGoodDetailsProductNumber = null;
    target.idGoodSize = null;
    target.idEditTextname = null;
    target.idGoodName = null;
    target.idButtomTextview = null;
    target.idProductDetailsGoShopCar = null;
    target.idProductDetailsSave = null;
    target.idSizeShowAndHind = null;
  }
}
