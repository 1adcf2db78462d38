/*
 * Wires each widget field of a shopping-cart row holder to the view with the matching resource id
 * inside a row, and clears those fields again. bind looks up every id through the ButterKnife
 * finder as a required view, casts it to the field's declared type, and stores it on the target.
 * unbind nulls the same eleven fields, so the holder stops referencing the row's views. The quoted
 * field names passed with each lookup are descriptions the finder can use when it reports a
 * missing or mistyped view.
 */
package com.bm.personaltailor.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class ShoppingCarAdapter$ViewHolder$$ViewBinder<T extends ShoppingCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is cast and stored on the target
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.id_shoppingcar_item_check, "field 'idShoppingcarItemCheck'");
    target.idShoppingcarItemCheck = finder.castView(view, R.id.id_shoppingcar_item_check, "field 'idShoppingcarItemCheck'");
    view = finder.findRequiredView(source, R.id.id_order_paid_picUrl, "field 'idOrderPaidPicUrl'");
    target.idOrderPaidPicUrl = finder.castView(view, R.id.id_order_paid_picUrl, "field 'idOrderPaidPicUrl'");
    view = finder.findRequiredView(source, R.id.id_order_paid_phone_title, "field 'idOrderPaidPhoneTitle'");
    target.idOrderPaidPhoneTitle = finder.castView(view, R.id.id_order_paid_phone_title, "field 'idOrderPaidPhoneTitle'");
    view = finder.findRequiredView(source, R.id.id_order_paid_phone_case_type, "field 'idOrderPaidPhoneCaseType'");
    target.idOrderPaidPhoneCaseType = finder.castView(view, R.id.id_order_paid_phone_case_type, "field 'idOrderPaidPhoneCaseType'");
    view = finder.findRequiredView(source, R.id.id_order_paid_num, "field 'idOrderPaidNum'");
    target.idOrderPaidNum = finder.castView(view, R.id.id_order_paid_num, "field 'idOrderPaidNum'");
    view = finder.findRequiredView(source, R.id.id_order_paid_old_price, "field 'idOrderPaidOldPrice'");
    target.idOrderPaidOldPrice = finder.castView(view, R.id.id_order_paid_old_price, "field 'idOrderPaidOldPrice'");
    view = finder.findRequiredView(source, R.id.id_order_paid_new_price, "field 'idOrderPaidNewPrice'");
    target.idOrderPaidNewPrice = finder.castView(view, R.id.id_order_paid_new_price, "field 'idOrderPaidNewPrice'");
    view = finder.findRequiredView(source, R.id.id_order_paid_size, "field 'idOrderPaidSize'");
    target.idOrderPaidSize = finder.castView(view, R.id.id_order_paid_size, "field 'idOrderPaidSize'");
    view = finder.findRequiredView(source, R.id.id_size, "field 'idSize'");
    target.idSize = finder.castView(view, R.id.id_size, "field 'idSize'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
  }

  /**
   * Nulls exactly the fields bind assigned, so after this call they hold null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.idShoppingcarItemCheck = null;
    target.idOrderPaidPicUrl = null;
    target.idOrderPaidPhoneTitle = null;
    target.idOrderPaidPhoneCaseType = null;
    target.idOrderPaidNum = null;
    target.idOrderPaidOldPrice = null;
    target.idOrderPaidNewPrice = null;
    target.idOrderPaidSize = null;
    target.idSize = null;
    target.ll_price = null;
    target.tv_size = null;
  }
}
