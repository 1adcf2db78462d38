/*
 * Connects the shopping-cart fragment's nine view fields to the views in its inflated layout, and
 * clears them again. bind looks up each id in source with findRequiredView and casts the view to
 * the field's type with castView. unbind sets the same nine fields to null so the fragment no
 * longer holds its old views. The fragment calls bind after inflating or reusing its view and
 * unbind in onDestroyView.
 */
package com.bm.personaltailor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class ShoppingCarFragment$$ViewBinder<T extends com.bm.personaltailor.fragment.ShoppingCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field name is used
    // in that error message. Every pair below follows the same find-then-cast pattern.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.rl_noshop, "field 'rl_noshop'");
    target.rl_noshop = finder.castView(view, R.id.rl_noshop, "field 'rl_noshop'");
    view = finder.findRequiredView(source, R.id.tv_tohome, "field 'tv_tohome'");
    target.tv_tohome = finder.castView(view, R.id.tv_tohome, "field 'tv_tohome'");
    view = finder.findRequiredView(source, R.id.lv_shopping, "field 'lv_shopping'");
    target.lv_shopping = finder.castView(view, R.id.lv_shopping, "field 'lv_shopping'");
    view = finder.findRequiredView(source, R.id.id_shopping_checked, "field 'idShoppingChecked'");
    target.idShoppingChecked = finder.castView(view, R.id.id_shopping_checked, "field 'idShoppingChecked'");
    view = finder.findRequiredView(source, R.id.id_shopping_allmoney, "field 'idShoppingAllmoney'");
    target.idShoppingAllmoney = finder.castView(view, R.id.id_shopping_allmoney, "field 'idShoppingAllmoney'");
    view = finder.findRequiredView(source, R.id.id_shopping_car_settlement, "field 'idShoppingCarSettlement'");
    target.idShoppingCarSettlement = finder.castView(view, R.id.id_shopping_car_settlement, "field 'idShoppingCarSettlement'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, so any field added to bind must also be cleared
    // here.
    target.ll_bottom = null;
    target.title = null;
    target.iv_left = null;
    target.rl_noshop = null;
    target.tv_tohome = null;
    target.lv_shopping = null;
    target.idShoppingChecked = null;
    target.idShoppingAllmoney = null;
    target.idShoppingCarSettlement = null;
  }
}
