/*
 * Copies view references from an inflated layout into the fields of a ProductPreViewActivity and
 * clears them again. bind() looks up each of the fourteen resource ids in the source with
 * findRequiredView and casts the found view to the type of the matching target field, so a missing
 * id or a wrong view type fails inside bind rather than at first use. unbind() sets the same
 * fourteen fields to null, so afterwards the activity holds no view from this layout. The quoted
 * field names serve only as the text of those failure messages.
 */
package com.bm.personaltailor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class ProductPreViewActivity$$ViewBinder<T extends com.bm.personaltailor.activity.ProductPreViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of lines reuses this one local: find the view by id, then cast it into its field.
    // No field depends on another, so the order of the pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.id_act_good_details_product_number, "field 'idActGoodDetailsProductNumber'");
    target.idActGoodDetailsProductNumber = finder.castView(view, R.id.id_act_good_details_product_number, "field 'idActGoodDetailsProductNumber'");
    view = finder.findRequiredView(source, R.id.id_product_details_goShopCar, "field 'idProductDetailsGoShopCar'");
    target.idProductDetailsGoShopCar = finder.castView(view, R.id.id_product_details_goShopCar, "field 'idProductDetailsGoShopCar'");
    view = finder.findRequiredView(source, R.id.id_product_details_save, "field 'idProductDetailsSave'");
    target.idProductDetailsSave = finder.castView(view, R.id.id_product_details_save, "field 'idProductDetailsSave'");
    view = finder.findRequiredView(source, R.id.id_viewPager, "field 'idViewPager'");
    target.idViewPager = finder.castView(view, R.id.id_viewPager, "field 'idViewPager'");
    view = finder.findRequiredView(source, R.id.id_id_points, "field 'idIdPoints'");
    target.idIdPoints = finder.castView(view, R.id.id_id_points, "field 'idIdPoints'");
    view = finder.findRequiredView(source, R.id.id_edit_textname, "field 'idEditTextname'");
    target.idEditTextname = finder.castView(view, R.id.id_edit_textname, "field 'idEditTextname'");
    view = finder.findRequiredView(source, R.id.id_buttom_textview, "field 'idButtomTextview'");
    target.idButtomTextview = finder.castView(view, R.id.id_buttom_textview, "field 'idButtomTextview'");
    view = finder.findRequiredView(source, R.id.id_good_name, "field 'idGoodName'");
    target.idGoodName = finder.castView(view, R.id.id_good_name, "field 'idGoodName'");
    view = finder.findRequiredView(source, R.id.id_good_size, "field 'idGoodSize'");
    target.idGoodSize = finder.castView(view, R.id.id_good_size, "field 'idGoodSize'");
    view = finder.findRequiredView(source, R.id.id_head, "field 'idHead'");
    target.idHead = finder.castView(view, R.id.id_head, "field 'idHead'");
  }

  @Override
  public void unbind(T target) {
    // This list must name the same fields as bind(); a field bound above but not cleared here
    // would keep its view referenced after unbinding.
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idActGoodDetailsProductNumber = null;
    target.idProductDetailsGoShopCar = null;
    target.idProductDetailsSave = null;
    target.idViewPager = null;
    target.idIdPoints = null;
    target.idEditTextname = null;
    target.idButtomTextview = null;
    target.idGoodName = null;
    target.idGoodSize = null;
    target.idHead = null;
  }
}
