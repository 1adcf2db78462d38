/*
 * Connects MyOrderActivity's view fields to the inflated layout and later releases them. bind
 * looks up each of the sixteen ids in source through the finder and stores the result in the
 * matching field of target, casting it to that field's declared type. unbind sets the same sixteen
 * fields back to null. bind needs the layout to exist already, and after unbind every one of these
 * fields is null.
 */
package com.bm.personaltailor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: findRequiredView fails instead of returning null when an id is
   * absent, and the quoted text names the field in that failure message. So a layout lacking any
   * of these ids stops binding at that line.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_ordertype, "field 'll_ordertype'");
    // castView converts the found View to the field's declared type, here LinearLayout; a view of
    // some other type under this id makes the cast fail.
    target.ll_ordertype = finder.castView(view, R.id.ll_ordertype, "field 'll_ordertype'");
    view = finder.findRequiredView(source, R.id.rl_noorder, "field 'rl_noorder'");
    target.rl_noorder = finder.castView(view, R.id.rl_noorder, "field 'rl_noorder'");
    view = finder.findRequiredView(source, R.id.tv_tohome, "field 'tv_tohome'");
    target.tv_tohome = finder.castView(view, R.id.tv_tohome, "field 'tv_tohome'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.id_order_unpaid, "field 'idOrderUnpaid'");
    target.idOrderUnpaid = finder.castView(view, R.id.id_order_unpaid, "field 'idOrderUnpaid'");
    view = finder.findRequiredView(source, R.id.id_order_unpaid_line, "field 'idOrderUnpaidLine'");
    // The underline views are declared as plain View, so the found view is stored directly with no
    // cast step; the activity only changes their background.
    target.idOrderUnpaidLine = view;
    view = finder.findRequiredView(source, R.id.id_order_paid, "field 'idOrderPaid'");
    target.idOrderPaid = finder.castView(view, R.id.id_order_paid, "field 'idOrderPaid'");
    view = finder.findRequiredView(source, R.id.id_order_paid_line, "field 'idOrderPaidLine'");
    target.idOrderPaidLine = view;
    view = finder.findRequiredView(source, R.id.id_order_receipt, "field 'idOrderReceipt'");
    target.idOrderReceipt = finder.castView(view, R.id.id_order_receipt, "field 'idOrderReceipt'");
    view = finder.findRequiredView(source, R.id.id_order_receipt_line, "field 'idOrderReceiptLine'");
    target.idOrderReceiptLine = view;
    view = finder.findRequiredView(source, R.id.id_order_viewPager, "field 'idOrderViewPager'");
    target.idOrderViewPager = finder.castView(view, R.id.id_order_viewPager, "field 'idOrderViewPager'");
    view = finder.findRequiredView(source, R.id.id_order_line, "field 'idOrderLine'");
    target.idOrderLine = view;
    view = finder.findRequiredView(source, R.id.id_order, "field 'idOrder'");
    target.idOrder = finder.castView(view, R.id.id_order, "field 'idOrder'");
  }

  /**
   * Clears exactly the fields that bind filled, so the activity no longer holds its views; any
   * later access through these fields sees null.
   */
  @Override public void unbind(T target) {
    target.ll_ordertype = null;
    target.rl_noorder = null;
    target.tv_tohome = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idOrderUnpaid = null;
    target.idOrderUnpaidLine = null;
    target.idOrderPaid = null;
    target.idOrderPaidLine = null;
    target.idOrderReceipt = null;
    target.idOrderReceiptLine = null;
    target.idOrderViewPager = null;
    target.idOrderLine = null;
    target.idOrder = null;
  }
}
