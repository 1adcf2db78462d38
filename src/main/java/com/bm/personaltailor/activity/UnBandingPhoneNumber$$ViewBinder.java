/*
 * Wires UnBandingPhoneNumber's six view fields: bind finds each required view by id in the source
 * and casts it to the field's type, so the unbind control lands in a Button field and the account
 * label in a TextView; unbind clears all six.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class UnBandingPhoneNumber$$ViewBinder<T extends UnBandingPhoneNumber> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in onCreate after setContentView, so these ids must exist in that
   * activity's layout; a missing one fails with the quoted field name.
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
    view = finder.findRequiredView(source, R.id.id_unbinding_phone_number_account, "field 'idUnbindingPhoneNumberAccount'");
    target.idUnbindingPhoneNumberAccount = finder.castView(view, R.id.id_unbinding_phone_number_account, "field 'idUnbindingPhoneNumberAccount'");
    view = finder.findRequiredView(source, R.id.id_unbinding_phone_number_unbind, "field 'idUnbindingPhoneNumberUnbind'");
    target.idUnbindingPhoneNumberUnbind = finder.castView(view, R.id.id_unbinding_phone_number_unbind, "field 'idUnbindingPhoneNumberUnbind'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idUnbindingPhoneNumberAccount = null;
    target.idUnbindingPhoneNumberUnbind = null;
  }
}
