/*
 * Generated Butter Knife binder that fills a list-row holder with its four child views. bind looks
 * up each required view by id in the inflated row and casts it to the field's type. unbind nulls
 * the same four fields so the holder no longer references the row's views.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

// Generated code from Butter Knife. Do not modify!
public class NavPhoneCaseFragment$MyBaseAdapter$ViewHolder$$ViewBinder<T extends com.bm.personaltailor.fragment.NavPhoneCaseFragment.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the quoted field name if the id is missing from the row layout, so
   * the row layout has to contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView reports the same description if the found view is not of the field's type, so each
    // id must be an ImageView, TextView or Button as declared on the holder.
    view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_item_ll_bg, "field 'idNavPhonecaseDialogItemLlBg'");
    target.idNavPhonecaseDialogItemLlBg = (ImageView) finder.castView(view, R.id.id_nav_phonecase_dialog_item_ll_bg, "field 'idNavPhonecaseDialogItemLlBg'");
    view = finder.findRequiredView(source, R.id.id_phonecase_dialog_item_rightColor, "field 'idPhonecaseDialogItemRightColor'");
    target.idPhonecaseDialogItemRightColor = (ImageView) finder.castView(view, R.id.id_phonecase_dialog_item_rightColor, "field 'idPhonecaseDialogItemRightColor'");
    view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_price, "field 'idNavPhonecaseDialogPrice'");
    target.idNavPhonecaseDialogPrice = (TextView) finder.castView(view, R.id.id_nav_phonecase_dialog_price, "field 'idNavPhonecaseDialogPrice'");
    view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_button, "field 'idNavPhonecaseDialogButton'");
    target.idNavPhonecaseDialogButton = (Button) finder.castView(view, R.id.id_nav_phonecase_dialog_button, "field 'idNavPhonecaseDialogButton'");
  }

  @Override public void unbind(T target) {
    target.idNavPhonecaseDialogItemLlBg = null;
    target.idPhonecaseDialogItemRightColor = null;
    target.idNavPhonecaseDialogPrice = null;
    target.idNavPhonecaseDialogButton = null;
  }
}
