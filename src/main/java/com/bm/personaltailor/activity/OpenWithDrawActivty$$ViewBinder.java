/*
 * Connects nine views of the withdrawal screen to the activity's fields, and releases them again.
 * bind resolves each id from the source with findRequiredView, which rejects a missing view, and
 * casts the view to the field's declared type. unbind sets the same nine fields to null.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class OpenWithDrawActivty$$ViewBinder<T extends OpenWithDrawActivty> implements ButterKnife.ViewBinder<T> {

  /**
   * The source is what the ids are searched in, and the target receives the fields. For an
   * activity both can be the same object.
   */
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
    view = finder.findRequiredView(source, R.id.id_with_draw_amount, "field 'idWithDrawAmount'");
    target.idWithDrawAmount = finder.castView(view, R.id.id_with_draw_amount, "field 'idWithDrawAmount'");
    view = finder.findRequiredView(source, R.id.id_with_draw_balance, "field 'idWithDrawBalance'");
    target.idWithDrawBalance = finder.castView(view, R.id.id_with_draw_balance, "field 'idWithDrawBalance'");
    view = finder.findRequiredView(source, R.id.id_with_draw_all, "field 'idWithDrawAll'");
    target.idWithDrawAll = finder.castView(view, R.id.id_with_draw_all, "field 'idWithDrawAll'");
    // The quoted names must match the activity's field names exactly as written, underscores
    // included.
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'tv_bank_card'");
    target.tv_bank_card = finder.castView(view, R.id.tv_bank_card, "field 'tv_bank_card'");
    view = finder.findRequiredView(source, R.id.bt_apply_amount, "field 'bt_apply_amount'");
    target.bt_apply_amount = finder.castView(view, R.id.bt_apply_amount, "field 'bt_apply_amount'");
  }

  /**
   * After this, the activity's bound views read as null, so no click handling should touch them.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idWithDrawAmount = null;
    target.idWithDrawBalance = null;
    target.idWithDrawAll = null;
    target.tv_bank_card = null;
    target.bt_apply_amount = null;
  }
}
