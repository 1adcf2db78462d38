/*
 * Finds each of the eight views used by the address-change screen by resource id and assigns it,
 * cast to the declared type, to the target's field; unbind nulls them again. Every lookup is
 * required, so a layout lacking any of these ids, including the select-all checkbox cb, fails at
 * bind time with an error naming the field.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class AddressManageChangeActivty$$ViewBinder<T extends com.bm.personaltailor.activity.AddressManageChangeActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, since each one writes a separate field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.id_delete, "field 'idDelete'");
    target.idDelete = finder.castView(view, R.id.id_delete, "field 'idDelete'");
  }

  /**
   * Nulling the fields releases the activity's hold on the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRightText = null;
    target.ivRight = null;
    target.lv = null;
    target.cb = null;
    target.idDelete = null;
  }
}
