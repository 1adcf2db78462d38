/*
 * Binds the message row's content and time text views into MyMsgActivity's adapter ViewHolder
 * through ButterKnife's Finder, and nulls both again on unbind.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class MyMsgActivity$MyBaseAdapter$ViewHolder$$ViewBinder<T extends MyMsgActivity.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the row,
    // so the inflated row layout must contain both ids.
    view = finder.findRequiredView(source, R.id.id_msg_item_content, "field 'idMsgItemContent'");
    target.idMsgItemContent = finder.castView(view, R.id.id_msg_item_content, "field 'idMsgItemContent'");
    view = finder.findRequiredView(source, R.id.id_msg_item_right_time, "field 'idMsgItemRightTime'");
    target.idMsgItemRightTime = finder.castView(view, R.id.id_msg_item_right_time, "field 'idMsgItemRightTime'");
  }

  @Override public void unbind(T target) {
    target.idMsgItemContent = null;
    target.idMsgItemRightTime = null;
  }
}
