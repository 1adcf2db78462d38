/*
 * Binds the fifteen views of the profile screen into a MineFragment, and clears them again. bind
 * finds each required id in the source and casts it to the field's declared type, and unbind sets
 * the same fifteen fields to null. MineFragment calls it through ButterKnife.bind in onCreateView,
 * including when it reuses its kept root view, and through ButterKnife.unbind in onDestroyView.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_person, "field 'iv_person'");
    target.iv_person = finder.castView(view, R.id.iv_person, "field 'iv_person'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The id tv_msg feeds the field tvMsg, so the description uses the field name and not the id.
    // The badge in MineFragment attaches to this view.
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // The row ids in snake case map to camel-case fields, for example ll_production to
    // llProduction. MineFragment.onClick switches on these same ids.
    view = finder.findRequiredView(source, R.id.ll_production, "field 'llProduction'");
    target.llProduction = finder.castView(view, R.id.ll_production, "field 'llProduction'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
    target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'");
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'llMsg'");
    target.llMsg = finder.castView(view, R.id.ll_msg, "field 'llMsg'");
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
    target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
    view = finder.findRequiredView(source, R.id.ll_purse, "field 'llPurse'");
    target.llPurse = finder.castView(view, R.id.ll_purse, "field 'llPurse'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.ll_setup, "field 'llSetup'");
    target.llSetup = finder.castView(view, R.id.ll_setup, "field 'llSetup'");
    // These two text views hold the works and collection counts.
    view = finder.findRequiredView(source, R.id.id_mine_works, "field 'idMineWorks'");
    target.idMineWorks = finder.castView(view, R.id.id_mine_works, "field 'idMineWorks'");
    view = finder.findRequiredView(source, R.id.id_mine_collect, "field 'idMineCollect'");
    target.idMineCollect = finder.castView(view, R.id.id_mine_collect, "field 'idMineCollect'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here in the same order, so no reference to a destroyed
    // view stays on the fragment.
    target.iv_person = null;
    target.tv_name = null;
    target.tvMsg = null;
    target.iv_sex = null;
    target.iv_head = null;
    target.llProduction = null;
    target.llCollect = null;
    target.llMsg = null;
    target.llOrder = null;
    target.llPurse = null;
    target.llCoupon = null;
    target.llAddress = null;
    target.llSetup = null;
    target.idMineWorks = null;
    target.idMineCollect = null;
  }
}
