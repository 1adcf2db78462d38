/*
 * Wires the eight view fields of the purse screen to their layout views when ButterKnife.bind is
 * called on the activity, and clears them again on unbind.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class MyPurseActivity$$ViewBinder<T extends MyPurseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in the source, failing with the quoted field description if the
   * layout lacks it. It is then cast to the field's declared type. The single view local is reused
   * for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.id_purse_left_imageView, "field 'idPurseLeftImageView'");
    target.idPurseLeftImageView = finder.castView(view, R.id.id_purse_left_imageView, "field 'idPurseLeftImageView'");
    view = finder.findRequiredView(source, R.id.id_purse_right_imageView, "field 'idPurseRightImageView'");
    target.idPurseRightImageView = finder.castView(view, R.id.id_purse_right_imageView, "field 'idPurseRightImageView'");
    view = finder.findRequiredView(source, R.id.ll_my_bank_card, "field 'll_my_bank_card'");
    target.ll_my_bank_card = finder.castView(view, R.id.ll_my_bank_card, "field 'll_my_bank_card'");
    view = finder.findRequiredView(source, R.id.id_purse_menty_num, "field 'id_purse_menty_num'");
    target.id_purse_menty_num = finder.castView(view, R.id.id_purse_menty_num, "field 'id_purse_menty_num'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding the views; the fields must not
   * be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idPurseLeftImageView = null;
    target.idPurseRightImageView = null;
    target.ll_my_bank_card = null;
    target.id_purse_menty_num = null;
  }
}
