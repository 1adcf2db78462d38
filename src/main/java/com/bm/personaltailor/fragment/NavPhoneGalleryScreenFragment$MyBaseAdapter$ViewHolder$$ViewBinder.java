/*
 * Binds the four views of one case-item row to a MyBaseAdapter.ViewHolder. bind finds each id
 * under source, casts it to the field's type and stores it, and unbind nulls the same four fields.
 * Each id is paired with exactly one field, so any change to the ViewHolder's fields or to the row
 * layout's ids has to be matched here.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class NavPhoneGalleryScreenFragment$MyBaseAdapter$ViewHolder$$ViewBinder<T extends com.bm.personaltailor.fragment.NavPhoneGalleryScreenFragment.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails, with the quoted field name in its message, if the id is missing under
    // source, so all four views must exist in the row layout.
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
