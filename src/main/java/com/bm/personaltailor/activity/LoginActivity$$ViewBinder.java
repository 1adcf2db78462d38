/*
 * Binds seven view fields of a LoginActivity to views looked up by id in a source object, and
 * clears them again. bind uses the Finder to fetch each id as a required view and then casts it to
 * the field's declared type. unbind sets the same seven fields back to null.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // used in its message. castView then converts the view to the type of the target field.
    view = finder.findRequiredView(source, R.id.id_login_userName, "field 'idLoginUserName'");
    target.idLoginUserName = finder.castView(view, R.id.id_login_userName, "field 'idLoginUserName'");
    view = finder.findRequiredView(source, R.id.id_login_password, "field 'idLoginPassword'");
    target.idLoginPassword = finder.castView(view, R.id.id_login_password, "field 'idLoginPassword'");
    view = finder.findRequiredView(source, R.id.id_login_create_new_user, "field 'idLoginCreateNewUser'");
    target.idLoginCreateNewUser = finder.castView(view, R.id.id_login_create_new_user, "field 'idLoginCreateNewUser'");
    view = finder.findRequiredView(source, R.id.id_id_login_remind_mi, "field 'idIdLoginRemindMi'");
    target.idIdLoginRemindMi = finder.castView(view, R.id.id_id_login_remind_mi, "field 'idIdLoginRemindMi'");
    view = finder.findRequiredView(source, R.id.id_login_forget_psd, "field 'idLoginForgetPsd'");
    target.idLoginForgetPsd = finder.castView(view, R.id.id_login_forget_psd, "field 'idLoginForgetPsd'");
    view = finder.findRequiredView(source, R.id.id_login_ok, "field 'idLoginOk'");
    target.idLoginOk = finder.castView(view, R.id.id_login_ok, "field 'idLoginOk'");
    view = finder.findRequiredView(source, R.id.cb_login_remPwd, "field 'cb_login_remPwd'");
    target.cb_login_remPwd = finder.castView(view, R.id.cb_login_remPwd, "field 'cb_login_remPwd'");
  }

  /**
   * This must mirror bind: every field assigned above is reset here, so any new binding needs a
   * matching null assignment.
   */
  @Override public void unbind(T target) {
    target.idLoginUserName = null;
    target.idLoginPassword = null;
    target.idLoginCreateNewUser = null;
    target.idIdLoginRemindMi = null;
    target.idLoginForgetPsd = null;
    target.idLoginOk = null;
    target.cb_login_remPwd = null;
  }
}
