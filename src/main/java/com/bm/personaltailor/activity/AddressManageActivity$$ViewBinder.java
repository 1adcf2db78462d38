/*
 * Looks up each of the ten views the address management screen uses by its resource id and stores
 * it, cast to the field's declared type, into the matching field of the target activity. unbind
 * sets the same fields back to null. Every lookup is required, so a layout missing any of these
 * ids fails at bind time with an error naming the field, instead of leaving a null field for later
 * code to trip over.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class AddressManageActivity$$ViewBinder<T extends com.bm.personaltailor.activity.AddressManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the one local view variable: it finds the required view, then casts it to the
   * field's type. The quoted description only labels the error if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.iv_right_text, "field 'ivRightText'");
    target.ivRightText = finder.castView(view, R.id.iv_right_text, "field 'ivRightText'");
    view = finder.findRequiredView(source, R.id.ll_edit_bottom, "field 'll_edit_bottom'");
    target.ll_edit_bottom = finder.castView(view, R.id.ll_edit_bottom, "field 'll_edit_bottom'");
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'iv_select_all'");
    target.iv_select_all = finder.castView(view, R.id.iv_select_all, "field 'iv_select_all'");
    view = finder.findRequiredView(source, R.id.id_delete, "field 'id_delete'");
    target.id_delete = finder.castView(view, R.id.id_delete, "field 'id_delete'");
  }

  /**
   * Clearing the fields drops the activity's references to the view hierarchy once it is no longer
   * bound.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.lv = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tv_sure = null;
    target.ivRightText = null;
    target.ll_edit_bottom = null;
    target.iv_select_all = null;
    target.id_delete = null;
  }
}
