/*
 * Looks up each of the seven annotated views of GoodDetailsProductionDesciptionFragment in the
 * source by id and assigns it to its field; unbind nulls all seven again. findRequiredView fails
 * when an id is not in the inflated layout, and castView fails when the view's type does not match
 * the field's. Each failure message names the field.
 */
package com.bm.personaltailor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class GoodDetailsProductionDesciptionFragment$$ViewBinder<T extends com.bm.personaltailor.fragment.GoodDetailsProductionDesciptionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up on its own, and the local view is reused for every step, so lookups
   * can be added or reordered independently.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_act_good_details_product_number, "field 'idActGoodDetailsProductNumber'");
    target.idActGoodDetailsProductNumber = finder.castView(view, R.id.id_act_good_details_product_number, "field 'idActGoodDetailsProductNumber'");
    view = finder.findRequiredView(source, R.id.id_act_good_pay_immediately, "field 'idActGoodPayImmediately'");
    target.idActGoodPayImmediately = finder.castView(view, R.id.id_act_good_pay_immediately, "field 'idActGoodPayImmediately'");
    view = finder.findRequiredView(source, R.id.id_good_details_joinShopCar, "field 'idGoodDetailsJoinShopCar'");
    target.idGoodDetailsJoinShopCar = finder.castView(view, R.id.id_good_details_joinShopCar, "field 'idGoodDetailsJoinShopCar'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.ll_size, "field 'll_size'");
    target.ll_size = finder.castView(view, R.id.ll_size, "field 'll_size'");
    view = finder.findRequiredView(source, R.id.tv_phone_version, "field 'tvPhoneVersion'");
    target.tvPhoneVersion = finder.castView(view, R.id.tv_phone_version, "field 'tvPhoneVersion'");
    view = finder.findRequiredView(source, R.id.wv_goods_details, "field 'wvGoodsDetails'");
    target.wvGoodsDetails = finder.castView(view, R.id.wv_goods_details, "field 'wvGoodsDetails'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fields are null
   * from then until the next bind.
   */
  @Override public void unbind(T target) {
    target.idActGoodDetailsProductNumber = null;
    target.idActGoodPayImmediately = null;
    target.idGoodDetailsJoinShopCar = null;
    target.tv_size = null;
    target.ll_size = null;
    target.tvPhoneVersion = null;
    target.wvGoodsDetails = null;
  }
}
