/*
 * Fills the four view fields of one list-row holder from an inflated row in bind, and nulls them
 * in unbind. The holder binds itself in its constructor, so bind runs once for each newly inflated
 * row, never for a recycled one.
 */
package com.bm.personaltailor.fragment;

import android.view.View;

import com.bm.personaltailor.R;

public class NavTShirtFragment$MyBaseAdapter$ViewHolder$$ViewBinder<T extends com.bm.personaltailor.fragment.NavTShirtFragment.MyBaseAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the row layout lacks this id, so
        // all four ids must exist in the row layout.
        view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_item_ll_bg, "field 'idNavPhonecaseDialogItemLlBg'");
        target.idNavPhonecaseDialogItemLlBg = finder.castView(view, R.id.id_nav_phonecase_dialog_item_ll_bg, "field 'idNavPhonecaseDialogItemLlBg'");
        view = finder.findRequiredView(source, R.id.id_phonecase_dialog_item_rightColor, "field 'idPhonecaseDialogItemRightColor'");
        target.idPhonecaseDialogItemRightColor = finder.castView(view, R.id.id_phonecase_dialog_item_rightColor, "field 'idPhonecaseDialogItemRightColor'");
        view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_price, "field 'idNavPhonecaseDialogPrice'");
        target.idNavPhonecaseDialogPrice = finder.castView(view, R.id.id_nav_phonecase_dialog_price, "field 'idNavPhonecaseDialogPrice'");
        view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_button, "field 'idNavPhonecaseDialogButton'");
        // castView converts to the field's declared type, which here is Button, so the view with
        // this id must be a Button.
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
