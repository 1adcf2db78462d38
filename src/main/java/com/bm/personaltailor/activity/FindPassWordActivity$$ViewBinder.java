/*
 * Generated ButterKnife binder that puts the four views of the find-password screen into the
 * activity's fields. bind looks up each view in source by resource id and casts it to the field's
 * declared type. unbind clears the same fields, so it belongs after bind, once the views are no
 * longer needed.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

/**
 * FindPassWordActivity的ButterKnife的注入器
 * {@link FindPassWordActivity}.
 */
public class FindPassWordActivity$$ViewBinder<T extends FindPassWordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the id is missing from source, ButterKnife fails with the quoted
   * field description in its message instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_find_password_phoneNumber, "field 'idFindPasswordPhoneNumber'");
    target.idFindPasswordPhoneNumber = finder.castView(view, R.id.id_find_password_phoneNumber, "field 'idFindPasswordPhoneNumber'");
    view = finder.findRequiredView(source, R.id.id_find_password_code, "field 'idFindPasswordCode'");
    target.idFindPasswordCode = finder.castView(view, R.id.id_find_password_code, "field 'idFindPasswordCode'");
    view = finder.findRequiredView(source, R.id.id_find_password_newPassword, "field 'idFindPasswordNewPassword'");
    target.idFindPasswordNewPassword = finder.castView(view, R.id.id_find_password_newPassword, "field 'idFindPasswordNewPassword'");
    view = finder.findRequiredView(source, R.id.id_find_password_ok, "field 'idFindPasswordOk'");
    target.idFindPasswordOk = finder.castView(view, R.id.id_find_password_ok, "field 'idFindPasswordOk'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.idFindPasswordPhoneNumber = null;
    target.idFindPasswordCode = null;
    target.idFindPasswordNewPassword = null;
    target.idFindPasswordOk = null;
  }
}
