/*
 * Fills the eight view fields of MyBandCardPage from the layout and clears them again. bind looks
 * up each id in source through the Finder and casts the view to the field's type; the quoted text
 * names the field in the error raised if the view is missing or of the wrong type. unbind sets the
 * same eight fields back to null, so the activity no longer holds its views. The four title-bar
 * views are bound first, then the card's bank name, last digits, second text and delete button.
 */
package com.bm.personaltailor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class MyBandCardPage$$ViewBinder<T extends com.bm.personaltailor.activity.MyBandCardPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The card views have field names equal to their ids, so the quoted description repeats the
    // id.
    view = finder.findRequiredView(source, R.id.id_my_band_card_top_textview1, "field 'id_my_band_card_top_textview1'");
    target.id_my_band_card_top_textview1 = finder.castView(view, R.id.id_my_band_card_top_textview1, "field 'id_my_band_card_top_textview1'");
    view = finder.findRequiredView(source, R.id.id_my_band_card_button_text, "field 'id_my_band_card_button_text'");
    target.id_my_band_card_button_text = finder.castView(view, R.id.id_my_band_card_button_text, "field 'id_my_band_card_button_text'");
    view = finder.findRequiredView(source, R.id.id_my_band_card_top_textview2, "field 'id_my_band_card_top_textview2'");
    target.id_my_band_card_top_textview2 = finder.castView(view, R.id.id_my_band_card_top_textview2, "field 'id_my_band_card_top_textview2'");
    view = finder.findRequiredView(source, R.id.id_band_card_right_bt, "field 'id_band_card_right_bt'");
    target.id_band_card_right_bt = finder.castView(view, R.id.id_band_card_right_bt, "field 'id_band_card_right_bt'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; listeners set on the views are not touched.
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.id_my_band_card_top_textview1 = null;
    target.id_my_band_card_button_text = null;
    target.id_my_band_card_top_textview2 = null;
    target.id_band_card_right_bt = null;
  }
}
