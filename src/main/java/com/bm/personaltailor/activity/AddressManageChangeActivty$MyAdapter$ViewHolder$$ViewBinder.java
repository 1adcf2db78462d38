/*
 * Binds one row of the address-change list: the row's checkbox and its name, phone and address
 * text views are found by id in the inflated row and stored in the ViewHolder. The adapter keeps
 * that holder as the row's tag, so recycled rows skip these lookups. unbind clears the four
 * fields.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class AddressManageChangeActivty$MyAdapter$ViewHolder$$ViewBinder<T extends com.bm.personaltailor.activity.AddressManageChangeActivty.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  @Override public void unbind(T target) {
    target.cb = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
  }
}
