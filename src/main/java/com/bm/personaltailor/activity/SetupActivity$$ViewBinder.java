/*
 * Wires SetupActivity's ten bound view fields. bind looks up each one by id in the source as a
 * required view and casts it to the field's declared type; a missing id stops binding at that
 * field, and the quoted field name appears in the failure message. unbind clears the same fields
 * so the activity no longer refers to its views.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class SetupActivity$$ViewBinder<T extends SetupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The layout must already be inflated into source: SetupActivity calls this through
   * ButterKnife.bind right after setContentView, before init touches any field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.ll_change_psw, "field 'llChangePsw'");
    target.llChangePsw = finder.castView(view, R.id.ll_change_psw, "field 'llChangePsw'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'll_clear'");
    target.ll_clear = finder.castView(view, R.id.ll_clear, "field 'll_clear'");
    view = finder.findRequiredView(source, R.id.tv_loginout, "field 'tv_loginout'");
    target.tv_loginout = finder.castView(view, R.id.tv_loginout, "field 'tv_loginout'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.tv_cache, "field 'tv_cache'");
    // The last two lookups cover the phone-binding row and its number label, which onResume fills
    // in.
    view = finder.findRequiredView(source, R.id.ll_binding_phone, "field 'llBindingPhone'");
    target.llBindingPhone = finder.castView(view, R.id.ll_binding_phone, "field 'llBindingPhone'");
    view = finder.findRequiredView(source, R.id.tv_binding_phone, "field 'tvBindingPhone'");
    target.tvBindingPhone = finder.castView(view, R.id.tv_binding_phone, "field 'tvBindingPhone'");
  }

  /**
   * Sets all ten fields back to null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.llChangePsw = null;
    target.title = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.ll_clear = null;
    target.tv_loginout = null;
    target.tv_cache = null;
    target.llBindingPhone = null;
    target.tvBindingPhone = null;
  }
}
