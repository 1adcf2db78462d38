/*
 * Connects the phone-binding screen's views to the fields of BandingPhoneNumber when
 * ButterKnife.bind is called on it, and releases them again in unbind. bind looks up each view id
 * in the source, casts the view to the field's declared widget type and assigns it straight onto
 * the target. unbind sets the same eight fields back to null. Because the fields are written
 * directly from here, BandingPhoneNumber must keep them non-private and in this package.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class BandingPhoneNumber$$ViewBinder<T extends BandingPhoneNumber> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the
   * inflated layout. A layout change that drops any of these ids therefore breaks bind when the
   * screen starts, instead of leaving a null field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = (View) finder.findRequiredView(source, R.id.id_binding_phone_number_writeNumber, "field 'idBindingPhoneNumberWriteNumber'");
    target.idBindingPhoneNumberWriteNumber = (EditText) finder.castView(view, R.id.id_binding_phone_number_writeNumber, "field 'idBindingPhoneNumberWriteNumber'");
    view = (View) finder.findRequiredView(source, R.id.id_binding_phone_number_sendPhoneCode, "field 'idBindingPhoneNumberSendPhoneCode'");
    target.idBindingPhoneNumberSendPhoneCode = (Button) finder.castView(view, R.id.id_binding_phone_number_sendPhoneCode, "field 'idBindingPhoneNumberSendPhoneCode'");
    view = (View) finder.findRequiredView(source, R.id.id_binding_phone_number_ok, "field 'idBindingPhoneNumberOk'");
    target.idBindingPhoneNumberOk = (Button) finder.castView(view, R.id.id_binding_phone_number_ok, "field 'idBindingPhoneNumberOk'");
    view = (View) finder.findRequiredView(source, R.id.id_binding_phone_number_code, "field 'idBindingPhoneNumberCode'");
    target.idBindingPhoneNumberCode = (EditText) finder.castView(view, R.id.id_binding_phone_number_code, "field 'idBindingPhoneNumberCode'");
  }

  /**
   * Clearing the references lets the views be collected once the screen is gone; any code that
   * reads these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idBindingPhoneNumberWriteNumber = null;
    target.idBindingPhoneNumberSendPhoneCode = null;
    target.idBindingPhoneNumberOk = null;
    target.idBindingPhoneNumberCode = null;
  }
}
