/*
 * Connects each bound view field of MyShopOrderActivity to its view in the layout, and clears
 * those fields again. bind looks up every id through the Finder, which rejects a missing view with
 * an error naming the field from the description string, then casts it to the field's declared
 * type. unbind sets the same fourteen fields back to null. bind has to run before the activity
 * touches any of these fields, and after unbind they stay null until bind runs again.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.view.MyListView;

/**
 * T is bounded by MyShopOrderActivity so the assignments can reach its package-private fields;
 * ButterKnife.bind(this) in the activity resolves to this binder by its class name, with the
 * activity as both target and source.
 */
public class MyShopOrderActivity$$ViewBinder<T extends MyShopOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair fetches and then casts. The quoted text only feeds the error message, so a layout
    // without one of these ids fails at bind time instead of leaving a null field that would crash
    // later.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.id_shop_order_show, "field 'idShopOrderShow'");
    target.idShopOrderShow = finder.castView(view, R.id.id_shop_order_show, "field 'idShopOrderShow'");
    view = finder.findRequiredView(source, R.id.id_shop_order_hide, "field 'idShopOrderHide'");
    target.idShopOrderHide = finder.castView(view, R.id.id_shop_order_hide, "field 'idShopOrderHide'");
    view = finder.findRequiredView(source, R.id.id_shop_order_uses_coupon, "field 'idShopOrderUsesCoupon'");
    target.idShopOrderUsesCoupon = finder.castView(view, R.id.id_shop_order_uses_coupon, "field 'idShopOrderUsesCoupon'");
    view = finder.findRequiredView(source, R.id.id_shop_order_editText, "field 'idShopOrderEditText'");
    target.idShopOrderEditText = finder.castView(view, R.id.id_shop_order_editText, "field 'idShopOrderEditText'");
    // The confirm view is cast to Button, so the layout must declare a Button (or subclass) at
    // this id or the cast fails.
    view = finder.findRequiredView(source, R.id.id_shop_order_confirm_order, "field 'idShopOrderConfirmOrder'");
    target.idShopOrderConfirmOrder = finder.castView(view, R.id.id_shop_order_confirm_order, "field 'idShopOrderConfirmOrder'");
    view = finder.findRequiredView(source, R.id.id_shop_order_number_products, "field 'idShopOrderNumberProducts'");
    target.idShopOrderNumberProducts = finder.castView(view, R.id.id_shop_order_number_products, "field 'idShopOrderNumberProducts'");
    view = finder.findRequiredView(source, R.id.id_shop_order_commodity_price, "field 'idShopOrderCommodityPrice'");
    target.idShopOrderCommodityPrice = finder.castView(view, R.id.id_shop_order_commodity_price, "field 'idShopOrderCommodityPrice'");
    view = finder.findRequiredView(source, R.id.id_shop_order_uses_coupon_info, "field 'idShopOrderUsesCouponInfo'");
    target.idShopOrderUsesCouponInfo = finder.castView(view, R.id.id_shop_order_uses_coupon_info, "field 'idShopOrderUsesCouponInfo'");
    // The list view is cast to MyListView, so the layout must declare that view class at this id
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.id_shop_order_listview, "field 'idShopOrderListview'");
    target.idShopOrderListview = finder.castView(view, R.id.id_shop_order_listview, "field 'idShopOrderListview'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity drops its references to
   * the views; listeners already attached to those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.idShopOrderShow = null;
    target.idShopOrderHide = null;
    target.idShopOrderUsesCoupon = null;
    target.idShopOrderEditText = null;
    target.idShopOrderConfirmOrder = null;
    target.idShopOrderNumberProducts = null;
    target.idShopOrderCommodityPrice = null;
    target.idShopOrderUsesCouponInfo = null;
    target.idShopOrderListview = null;
  }
}
