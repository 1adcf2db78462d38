/*
 * Copies views found by id into the eight widget fields of a CustomFragment, and later clears
 * them. bind looks up each view as required and then casts it to the field's declared type, so the
 * layout it is given must contain every id listed. unbind sets the same eight fields back to null
 * so the fragment stops holding the views. The fragment's fields are usable only between the two
 * calls.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class CustomFragment$$ViewBinder<T extends com.bm.personaltailor.fragment.CustomFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines fetches the view for one id and then casts it to the target field's type.
   * The quoted text names that field, so a failed lookup or cast points at the binding that broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_phonecase, "field 'idPhonecase'");
    target.idPhonecase = finder.castView(view, R.id.id_phonecase, "field 'idPhonecase'");
    view = finder.findRequiredView(source, R.id.id_t_shirt, "field 'idTShirt'");
    target.idTShirt = finder.castView(view, R.id.id_t_shirt, "field 'idTShirt'");
    view = finder.findRequiredView(source, R.id.id_gallery, "field 'idGallery'");
    target.idGallery = finder.castView(view, R.id.id_gallery, "field 'idGallery'");
    view = finder.findRequiredView(source, R.id.id_dialog_two, "field 'idDialogTwo'");
    target.idDialogTwo = finder.castView(view, R.id.id_dialog_two, "field 'idDialogTwo'");
    view = finder.findRequiredView(source, R.id.id_dialog_three, "field 'idDialogThree'");
    target.idDialogThree = finder.castView(view, R.id.id_dialog_three, "field 'idDialogThree'");
    view = finder.findRequiredView(source, R.id.id_nav_phonecase_dialog_listview, "field 'idNavPhonecaseDialogListview'");
    target.idNavPhonecaseDialogListview = finder.castView(view, R.id.id_nav_phonecase_dialog_listview, "field 'idNavPhonecaseDialogListview'");
    view = finder.findRequiredView(source, R.id.id_relative_textview1, "field 'idRelativeTextview1'");
    target.idRelativeTextview1 = finder.castView(view, R.id.id_relative_textview1, "field 'idRelativeTextview1'");
    view = finder.findRequiredView(source, R.id.id_relative_textview2, "field 'idRelativeTextview2'");
    target.idRelativeTextview2 = finder.castView(view, R.id.id_relative_textview2, "field 'idRelativeTextview2'");
  }

  /**
   * Nulls exactly the eight fields that bind sets; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.idPhonecase = null;
    target.idTShirt = null;
    target.idGallery = null;
    target.idDialogTwo = null;
    target.idDialogThree = null;
    target.idNavPhonecaseDialogListview = null;
    target.idRelativeTextview1 = null;
    target.idRelativeTextview2 = null;
  }
}
