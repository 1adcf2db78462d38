/*
 * Fills the four views of a row holder in MyShopOrderActivity's list adapter from one inflated row
 * view, and clears them on unbind. Each id is looked up as required and cast to its field type, so
 * a row layout missing any of them fails when the holder is built.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class MyShopOrderActivity$MyBaseAdapter$ViewHolder$$ViewBinder<T extends MyShopOrderActivity.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed over by the holder's constructor, so every lookup stays within
   * that one row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.id_shop_order_item_info, "field 'idShopOrderItemInfo'");
    target.idShopOrderItemInfo = finder.castView(view, R.id.id_shop_order_item_info, "field 'idShopOrderItemInfo'");
    view = finder.findRequiredView(source, R.id.id_shop_order_item_number, "field 'idShopOrderItemNumber'");
    target.idShopOrderItemNumber = finder.castView(view, R.id.id_shop_order_item_number, "field 'idShopOrderItemNumber'");
    view = finder.findRequiredView(source, R.id.id_shop_order_item_price, "field 'idShopOrderItemPrice'");
    target.idShopOrderItemPrice = finder.castView(view, R.id.id_shop_order_item_price, "field 'idShopOrderItemPrice'");
  }

  /**
   * Nulls only the four holder fields; the row view keeps its tag and the holder itself.
   */
  @Override public void unbind(T target) {
    target.iv_pic = null;
    target.idShopOrderItemInfo = null;
    target.idShopOrderItemNumber = null;
    target.idShopOrderItemPrice = null;
  }
}
