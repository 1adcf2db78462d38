/*
 * Binds the four views of one list row, found by id in the row's inflated view, to the fields of a
 * CustomFragment.MyBaseAdapter.ViewHolder, and clears them again. bind runs a required lookup for
 * each id and then a cast to the field's type, so a row layout missing any of the four ids fails
 * here rather than later in the adapter. unbind sets the same four fields back to null.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class CustomFragment$MyBaseAdapter$ViewHolder$$ViewBinder<T extends com.bm.personaltailor.fragment.CustomFragment.MyBaseAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from the holder's constructor through ButterKnife.bind, with the row view as the
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_item_ll_bg, "field 'idNavPhonecaseDialogItemLlBg'");
    target.idNavPhonecaseDialogItemLlBg = finder.castView(view, R.id.id_nav_phonecase_dialog_item_ll_bg, "field 'idNavPhonecaseDialogItemLlBg'");
    view = finder.findRequiredView(source, R.id.id_phonecase_dialog_item_rightColor, "field 'idPhonecaseDialogItemRightColor'");
    target.idPhonecaseDialogItemRightColor = finder.castView(view, R.id.id_phonecase_dialog_item_rightColor, "field 'idPhonecaseDialogItemRightColor'");
    view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_price, "field 'idNavPhonecaseDialogPrice'");
    target.idNavPhonecaseDialogPrice = finder.castView(view, R.id.id_nav_phonecase_dialog_price, "field 'idNavPhonecaseDialogPrice'");
    view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_button, "field 'idNavPhonecaseDialogButton'");
    target.idNavPhonecaseDialogButton = finder.castView(view, R.id.id_nav_phonecase_dialog_button, "field 'idNavPhonecaseDialogButton'");
  }

  @Override public void unbind(T target) {
    target.idNavPhonecaseDialogItemLlBg = null;
    target.idPhonecaseDialogItemRightColor = null;
    target.idNavPhonecaseDialogPrice = null;
    target.idNavPhonecaseDialogButton = null;
  }
}
