/*
 * Fills the four views of one case row into a ViewHolder: the background image, the colour image
 * on the right, the price text and the model button. bind looks up each id in the row view passed
 * as source and casts it to the field's type, and unbind sets all four fields to null. The
 * ViewHolder constructor calls bind, so a recycled row keeps the views found when it was first
 * inflated.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class NavPhoneGalleryFragment$MyBaseAdapter$ViewHolder$$ViewBinder<T extends NavPhoneGalleryFragment.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so a row layout that lacks one of these ids fails at bind time
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_item_ll_bg, "field 'idNavPhonecaseDialogItemLlBg'");
        target.idNavPhonecaseDialogItemLlBg = finder.castView(view, R.id.id_nav_phonecase_dialog_item_ll_bg, "field 'idNavPhonecaseDialogItemLlBg'");
        view = finder.findRequiredView(source, R.id.id_phonecase_dialog_item_rightColor, "field 'idPhonecaseDialogItemRightColor'");
        target.idPhonecaseDialogItemRightColor = finder.castView(view, R.id.id_phonecase_dialog_item_rightColor, "field 'idPhonecaseDialogItemRightColor'");
        view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_price, "field 'idNavPhonecaseDialogPrice'");
        target.idNavPhonecaseDialogPrice = finder.castView(view, R.id.id_nav_phonecase_dialog_price, "field 'idNavPhonecaseDialogPrice'");
        view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_button, "field 'idNavPhonecaseDialogButton'");
        target.idNavPhonecaseDialogButton = finder.castView(view, R.id.id_nav_phonecase_dialog_button, "field 'idNavPhonecaseDialogButton'");
    }

    @Override
    public void unbind(T target) {
        target.idNavPhonecaseDialogItemLlBg = null;
        target.idPhonecaseDialogItemRightColor = null;
        target.idNavPhonecaseDialogPrice = null;
        target.idNavPhonecaseDialogButton = null;
    }
}
