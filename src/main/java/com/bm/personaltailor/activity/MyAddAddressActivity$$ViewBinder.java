/*
 * Binds twelve views of the add-address layout into the activity's fields, and later clears them.
 * bind finds each view by resource id in the source through the finder and casts it to the field's
 * type. Because each lookup uses the required form, a missing view makes ButterKnife throw instead
 * of leaving the field null. unbind sets the same fields back to null.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class MyAddAddressActivity$$ViewBinder<T extends com.bm.personaltailor.activity.MyAddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id names the target field and appears in ButterKnife's error
   * message if the lookup or the cast fails. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.id_add_address_change, "field 'idAddAddressChange'");
    target.idAddAddressChange = finder.castView(view, R.id.id_add_address_change, "field 'idAddAddressChange'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'et_detail_address'");
    target.et_detail_address = finder.castView(view, R.id.et_detail_address, "field 'et_detail_address'");
    view = finder.findRequiredView(source, R.id.id_address_checkbox, "field 'idAddressCheckbox'");
    target.idAddressCheckbox = finder.castView(view, R.id.id_address_checkbox, "field 'idAddressCheckbox'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.id_add_address_textview_click, "field 'idAddAddressTextviewClick'");
    target.idAddAddressTextviewClick = finder.castView(view, R.id.id_add_address_textview_click, "field 'idAddAddressTextviewClick'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_zipcode, "field 'et_zipcode'");
    target.et_zipcode = finder.castView(view, R.id.et_zipcode, "field 'et_zipcode'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity stops holding its views.
   * Listeners set on those views are left untouched.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idAddAddressChange = null;
    target.et_detail_address = null;
    target.idAddressCheckbox = null;
    target.tv_sure = null;
    target.idAddAddressTextviewClick = null;
    target.et_name = null;
    target.et_zipcode = null;
    target.et_phone = null;
  }
}
