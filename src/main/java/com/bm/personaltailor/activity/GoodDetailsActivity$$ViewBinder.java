/*
 * Connects each view in the goods-detail layout to its matching field on a GoodDetailsActivity,
 * and later clears those fields again. The bind method takes each resource id in turn, asks the
 * Finder for the view inside source, and stores the view in the target field. Most views are cast
 * to the field's declared type first. The unbind method sets the same nineteen fields back to
 * null. The two methods must always list the same fields, or a view would be left attached after
 * unbind.
 */
package com.bm.personaltailor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

/**
 * T can be GoodDetailsActivity or any subclass of it. This class is in the same package as the
 * activity, so it can assign the activity's package-private fields directly.
 */
public class GoodDetailsActivity$$ViewBinder<T extends com.bm.personaltailor.activity.GoodDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When the activity binds itself, source is the activity. Each field then takes a find step
   * followed by an assign step, and the quoted text names the field in any error that is raised.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not accept a missing view. If the layout has no view with this id, the
    // lookup fails and names the field from the quoted text, so the layout must contain all
    // nineteen ids used here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView gives back the view as the field's declared type, here ImageView. If the view in
    // the layout is some other class, it fails with the same field description.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'idGoodDetailsOldprice'");
    target.idGoodDetailsOldprice = finder.castView(view, R.id.tv_old_price, "field 'idGoodDetailsOldprice'");
    view = finder.findRequiredView(source, R.id.id_product_reviews_view1, "field 'idProductReviewsView1'");
    // No cast is needed here because both reviews marker fields are declared as plain View.
    target.idProductReviewsView1 = view;
    view = finder.findRequiredView(source, R.id.id_product_reviews_view2, "field 'idProductReviewsView2'");
    target.idProductReviewsView2 = view;
    view = finder.findRequiredView(source, R.id.id_act_good_details_product_reviews, "field 'idActGoodDetailsProductReviews'");
    target.idActGoodDetailsProductReviews = finder.castView(view, R.id.id_act_good_details_product_reviews, "field 'idActGoodDetailsProductReviews'");
    view = finder.findRequiredView(source, R.id.id_fragment, "field 'idFragment'");
    target.idFragment = finder.castView(view, R.id.id_fragment, "field 'idFragment'");
    view = finder.findRequiredView(source, R.id.id_LinearLayout_view1, "field 'idLinearLayoutView1'");
    target.idLinearLayoutView1 = finder.castView(view, R.id.id_LinearLayout_view1, "field 'idLinearLayoutView1'");
    view = finder.findRequiredView(source, R.id.id_LinearLayout_view2, "field 'idLinearLayoutView2'");
    target.idLinearLayoutView2 = finder.castView(view, R.id.id_LinearLayout_view2, "field 'idLinearLayoutView2'");
    view = finder.findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic'");
    target.ivGoodsPic = finder.castView(view, R.id.iv_goods_pic, "field 'ivGoodsPic'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_new_price, "field 'tvNewPrice'");
    target.tvNewPrice = finder.castView(view, R.id.tv_new_price, "field 'tvNewPrice'");
    // The description text is the field name exactly as spelled, underscore included, so an error
    // message points straight at the field.
    view = finder.findRequiredView(source, R.id.tv_Comment, "field 'tv_Comment'");
    target.tv_Comment = finder.castView(view, R.id.tv_Comment, "field 'tv_Comment'");
    view = finder.findRequiredView(source, R.id.id_act_good_pay_immediately, "field 'bt_pay'");
    target.bt_pay = finder.castView(view, R.id.id_act_good_pay_immediately, "field 'bt_pay'");
    view = finder.findRequiredView(source, R.id.id_good_details_joinShopCar, "field 'bt_shopcar'");
    target.bt_shopcar = finder.castView(view, R.id.id_good_details_joinShopCar, "field 'bt_shopcar'");
  }

  /**
   * Clearing every reference stops the activity from holding on to its old view tree after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idGoodDetailsOldprice = null;
    target.idProductReviewsView1 = null;
    target.idProductReviewsView2 = null;
    target.idActGoodDetailsProductReviews = null;
    target.idFragment = null;
    target.idLinearLayoutView1 = null;
    target.idLinearLayoutView2 = null;
    target.ivGoodsPic = null;
    target.icon = null;
    target.tvName = null;
    target.tvUserName = null;
    target.tvNewPrice = null;
    target.tv_Comment = null;
    target.bt_pay = null;
    target.bt_shopcar = null;
  }
}
