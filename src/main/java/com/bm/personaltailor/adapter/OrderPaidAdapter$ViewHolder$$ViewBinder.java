/*
 * Binds and releases the nine view fields of OrderPaidAdapter.ViewHolder for one
 * order_paid_listview_item row. bind looks up each id under the source view, casts it to the
 * field's type and stores it on the holder, and unbind sets the same fields back to null.
 * ButterKnife.bind in the ViewHolder constructor finds this class by its name, so the ids and
 * field names here must match the @Bind annotations there.
 */
package com.bm.personaltailor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class OrderPaidAdapter$ViewHolder$$ViewBinder<T extends OrderPaidAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the row layout, naming the field from the
   * description string, so all nine views must exist in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_order_paid_picUrl, "field 'idOrderPaidPicUrl'");
    // castView converts the found view to the field's declared type; a view of another class fails
    // here with the same description.
    target.idOrderPaidPicUrl = finder.castView(view, R.id.id_order_paid_picUrl, "field 'idOrderPaidPicUrl'");
    view = finder.findRequiredView(source, R.id.id_order_paid_phone_title, "field 'idOrderPaidPhoneTitle'");
    target.idOrderPaidPhoneTitle = finder.castView(view, R.id.id_order_paid_phone_title, "field 'idOrderPaidPhoneTitle'");
    view = finder.findRequiredView(source, R.id.id_order_paid_phone_case_type, "field 'idOrderPaidPhoneCaseType'");
    target.idOrderPaidPhoneCaseType = finder.castView(view, R.id.id_order_paid_phone_case_type, "field 'idOrderPaidPhoneCaseType'");
    view = finder.findRequiredView(source, R.id.id_order_paid_color, "field 'idOrderPaidColor'");
    target.idOrderPaidColor = finder.castView(view, R.id.id_order_paid_color, "field 'idOrderPaidColor'");
    view = finder.findRequiredView(source, R.id.id_order_paid_num, "field 'idOrderPaidNum'");
    target.idOrderPaidNum = finder.castView(view, R.id.id_order_paid_num, "field 'idOrderPaidNum'");
    view = finder.findRequiredView(source, R.id.id_order_paid_phone_status, "field 'idOrderPaidPhoneStatus'");
    target.idOrderPaidPhoneStatus = finder.castView(view, R.id.id_order_paid_phone_status, "field 'idOrderPaidPhoneStatus'");
    view = finder.findRequiredView(source, R.id.id_order_paid_old_price, "field 'idOrderPaidOldPrice'");
    target.idOrderPaidOldPrice = finder.castView(view, R.id.id_order_paid_old_price, "field 'idOrderPaidOldPrice'");
    view = finder.findRequiredView(source, R.id.id_order_paid_new_price, "field 'idOrderPaidNewPrice'");
    target.idOrderPaidNewPrice = finder.castView(view, R.id.id_order_paid_new_price, "field 'idOrderPaidNewPrice'");
    view = finder.findRequiredView(source, R.id.order_paid_phone_remind, "field 'orderPaidPhoneRemind'");
    target.orderPaidPhoneRemind = finder.castView(view, R.id.order_paid_phone_remind, "field 'orderPaidPhoneRemind'");
  }

  /**
   * After unbind, any use of these holder fields throws NullPointerException until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.idOrderPaidPicUrl = null;
    target.idOrderPaidPhoneTitle = null;
    target.idOrderPaidPhoneCaseType = null;
    target.idOrderPaidColor = null;
    target.idOrderPaidNum = null;
    target.idOrderPaidPhoneStatus = null;
    target.idOrderPaidOldPrice = null;
    target.idOrderPaidNewPrice = null;
    target.orderPaidPhoneRemind = null;
  }
}
