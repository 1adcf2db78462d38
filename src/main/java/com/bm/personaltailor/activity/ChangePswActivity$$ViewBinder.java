/*
 * Binds the eight views of the password-change screen into the matching fields of a
 * ChangePswActivity and clears them again. bind looks up every view by its resource id with
 * findRequiredView and casts it with castView to the type of the field it fills. unbind sets those
 * same eight fields back to null, so the activity keeps no view references after unbinding.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class ChangePswActivity$$ViewBinder<T extends ChangePswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks a view up in source by id and casts it to the field's declared type; the
    // quoted text names the field in any error the finder reports.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.id_change_psw_old, "field 'idChangePswOld'");
    target.idChangePswOld = finder.castView(view, R.id.id_change_psw_old, "field 'idChangePswOld'");
    view = finder.findRequiredView(source, R.id.change_psw_new, "field 'changePswNew'");
    target.changePswNew = finder.castView(view, R.id.change_psw_new, "field 'changePswNew'");
    view = finder.findRequiredView(source, R.id.id_change_psw_new_two, "field 'idChangePswNewTwo'");
    target.idChangePswNewTwo = finder.castView(view, R.id.id_change_psw_new_two, "field 'idChangePswNewTwo'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields assigned in bind, in the same order.
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idChangePswOld = null;
    target.changePswNew = null;
    target.idChangePswNewTwo = null;
    target.tv_save = null;
  }
}
