/*
 * Binds the four TextViews of one account-detail row onto a row holder, and clears them again.
 * bind looks up each view by resource id inside the source view and casts it to the holder field's
 * type. unbind sets the same four fields back to null.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class OpenLookDetailsActivty$MyBaseAdapter$ViewHolder$$ViewBinder<T extends OpenLookDetailsActivty.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the row layout. The quoted field name is only
    // used in that failure message.
    view = finder.findRequiredView(source, R.id.id_look_details_amount_incurred, "field 'idLookDetailsAmountIncurred'");
    target.idLookDetailsAmountIncurred = finder.castView(view, R.id.id_look_details_amount_incurred, "field 'idLookDetailsAmountIncurred'");
    view = finder.findRequiredView(source, R.id.id_look_details_reason, "field 'idLookDetailsReason'");
    target.idLookDetailsReason = finder.castView(view, R.id.id_look_details_reason, "field 'idLookDetailsReason'");
    view = finder.findRequiredView(source, R.id.id_look_details_time, "field 'idLookDetailsTime'");
    target.idLookDetailsTime = finder.castView(view, R.id.id_look_details_time, "field 'idLookDetailsTime'");
    view = finder.findRequiredView(source, R.id.id_look_details_total_available_balance, "field 'idLookDetailsTotalAvailableBalance'");
    target.idLookDetailsTotalAvailableBalance = finder.castView(view, R.id.id_look_details_total_available_balance, "field 'idLookDetailsTotalAvailableBalance'");
  }

  /**
   * After unbind, any read of these four fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.idLookDetailsAmountIncurred = null;
    target.idLookDetailsReason = null;
    target.idLookDetailsTime = null;
    target.idLookDetailsTotalAvailableBalance = null;
  }
}
