/*
 * Wires the add-bank-card screen's views into the activity's fields and later clears them. bind
 * looks up each of eight view ids in the source with findRequiredView, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same eight fields back to
 * null. bind has to run before the activity touches any of these fields, which is why onCreate
 * calls ButterKnife.bind right after setContentView.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class AddBankCardActivity$$ViewBinder<T extends com.bm.personaltailor.activity.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error ButterKnife raises when the id is missing
    // from the layout or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.id_add_band_card_page_name, "field 'idAddBandCardPageName'");
    target.idAddBandCardPageName = finder.castView(view, R.id.id_add_band_card_page_name, "field 'idAddBandCardPageName'");
    view = finder.findRequiredView(source, R.id.id_add_band_card_page_number, "field 'idAddBandCardPageNumber'");
    target.idAddBandCardPageNumber = finder.castView(view, R.id.id_add_band_card_page_number, "field 'idAddBandCardPageNumber'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'et_bank_name'");
    target.et_bank_name = finder.castView(view, R.id.et_bank_name, "field 'et_bank_name'");
    view = finder.findRequiredView(source, R.id.id_add_band_card_page_bt, "field 'idAddBandCardPageBt'");
    target.idAddBandCardPageBt = finder.castView(view, R.id.id_add_band_card_page_bt, "field 'idAddBandCardPageBt'");
  }

  /**
   * Drops every reference that bind stored, so after this call any access to these fields on the
   * target sees null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idAddBandCardPageName = null;
    target.idAddBandCardPageNumber = null;
    target.et_bank_name = null;
    target.idAddBandCardPageBt = null;
  }
}
