/*
 * Connects MainActivity's fragment container and five tab views to their layout ids, and releases
 * them again. bind finds each required view in source and casts it to the field's type; the quoted
 * text names the field in the error raised when a view is missing or has the wrong type. unbind
 * nulls all six fields.
 */
package com.bm.personaltailor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class MainActivity$$ViewBinder<T extends com.bm.personaltailor.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is independent of the others, so the order of these pairs does not matter.
    view = finder.findRequiredView(source, R.id.fl_main, "field 'flMain'");
    target.flMain = finder.castView(view, R.id.fl_main, "field 'flMain'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.iv_dingzhi, "field 'ivDingzhi'");
    target.ivDingzhi = finder.castView(view, R.id.iv_dingzhi, "field 'ivDingzhi'");
    view = finder.findRequiredView(source, R.id.tv_shopping_car, "field 'tvShoppingCar'");
    target.tvShoppingCar = finder.castView(view, R.id.tv_shopping_car, "field 'tvShoppingCar'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once it no longer needs
    // them.
    target.flMain = null;
    target.tvHome = null;
    target.tvShop = null;
    target.ivDingzhi = null;
    target.tvShoppingCar = null;
    target.tvMine = null;
  }
}
