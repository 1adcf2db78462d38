/*
 * Connects the album-browsing screen's views to the fields of BrowseLateralAlbumActivity on
 * ButterKnife.bind and clears them on unbind. Each view, including the pull-to-refresh grid, is
 * looked up by id in the source and cast to its field type. The fields are assigned directly, so
 * they must stay non-private.
 */
package com.bm.personaltailor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class BrowseLateralAlbumActivity$$ViewBinder<T extends BrowseLateralAlbumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted description. Every one of these six
   * ids must therefore exist in the layout the activity inflates before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.gv_good, "field 'gvGood'");
    target.gvGood = (PullToRefreshGridView) finder.castView(view, R.id.gv_good, "field 'gvGood'");
    view = (View) finder.findRequiredView(source, R.id.id_currentPage, "field 'idCurrentPage'");
    target.idCurrentPage = (TextView) finder.castView(view, R.id.id_currentPage, "field 'idCurrentPage'");
    view = (View) finder.findRequiredView(source, R.id.id_totalPage, "field 'idTotalPage'");
    target.idTotalPage = (TextView) finder.castView(view, R.id.id_totalPage, "field 'idTotalPage'");
    view = (View) finder.findRequiredView(source, R.id.iv_right_text, "field 'ivRightText'");
    target.ivRightText = (TextView) finder.castView(view, R.id.iv_right_text, "field 'ivRightText'");
  }

  /**
   * Nulling the six fields drops the view references once the screen is torn down.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.gvGood = null;
    target.idCurrentPage = null;
    target.idTotalPage = null;
    target.ivRightText = null;
  }
}
