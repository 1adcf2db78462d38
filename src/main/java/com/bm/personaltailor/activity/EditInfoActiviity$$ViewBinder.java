/*
 * Binds nine views from the activity's layout into fields of EditInfoActiviity and clears them
 * again. bind() looks up each view by id through the ButterKnife Finder and casts it to the
 * field's declared type. unbind() releases the same fields, so the two methods must cover the same
 * set of views.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class EditInfoActiviity$$ViewBinder<T extends EditInfoActiviity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every one
    // of these views must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.tv_referralcode, "field 'tv_referralcode'");
    target.tv_referralcode = finder.castView(view, R.id.tv_referralcode, "field 'tv_referralcode'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The field named idEditInfoOk receives the view whose id is tv_logo, the top-right button in
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_logo, "field 'idEditInfoOk'");
    target.idEditInfoOk = finder.castView(view, R.id.tv_logo, "field 'idEditInfoOk'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rb_man'");
    target.rb_man = finder.castView(view, R.id.rb_man, "field 'rb_man'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rb_woman'");
    target.rb_woman = finder.castView(view, R.id.rb_woman, "field 'rb_woman'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'");
    target.et_signature = finder.castView(view, R.id.et_signature, "field 'et_signature'");
  }

  @Override public void unbind(T target) {
    // Sets every field bound above back to null so the target stops holding these views after
    // unbinding.
    target.tv_referralcode = null;
    target.ivLeft = null;
    target.title = null;
    target.idEditInfoOk = null;
    target.iv_head = null;
    target.rb_man = null;
    target.rb_woman = null;
    target.et_name = null;
    target.et_signature = null;
  }
}
