/*
 * Binds RegisterActivity's seven view fields to the views in its layout and clears them again.
 * bind looks up each view by id in the source, casts it to the field's type and assigns it to the
 * target. unbind sets the same seven fields back to null. The quoted field name passed with each
 * id is used in the error message when a required view is missing or has the wrong type.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class RegisterActivity$$ViewBinder<T extends com.bm.personaltailor.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup is followed at once by a cast for the same id, so a missing view or a type
	 * mismatch fails on that field before any later field is assigned.
	 */
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_register_protocol, "field 'tvRegisterProtocol'");
    target.tvRegisterProtocol = finder.castView(view, R.id.tv_register_protocol, "field 'tvRegisterProtocol'");
    view = finder.findRequiredView(source, R.id.id_register_ok, "field 'idRegisterOk'");
    target.idRegisterOk = finder.castView(view, R.id.id_register_ok, "field 'idRegisterOk'");
    view = finder.findRequiredView(source, R.id.et_register_nickName, "field 'etRegisterNickName'");
    target.etRegisterNickName = finder.castView(view, R.id.et_register_nickName, "field 'etRegisterNickName'");
    view = finder.findRequiredView(source, R.id.et_register_phoneNumber, "field 'etRegisterPhoneNumber'");
    target.etRegisterPhoneNumber = finder.castView(view, R.id.et_register_phoneNumber, "field 'etRegisterPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_register_code, "field 'etRegisterCode'");
    target.etRegisterCode = finder.castView(view, R.id.et_register_code, "field 'etRegisterCode'");
    // The field tvGetCode is filled from R.id.tv_code, the same id that RegisterActivity.onClick
    // uses to trigger the verification-code request.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_code, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.et_register_loginPsw, "field 'etRegisterLoginPsw'");
    target.etRegisterLoginPsw = finder.castView(view, R.id.et_register_loginPsw, "field 'etRegisterLoginPsw'");
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds the view references
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvRegisterProtocol = null;
    target.idRegisterOk = null;
    target.etRegisterNickName = null;
    target.etRegisterPhoneNumber = null;
    target.etRegisterCode = null;
    target.tvGetCode = null;
    target.etRegisterLoginPsw = null;
  }
}
