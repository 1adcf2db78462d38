/*
 * ButterKnife binder that sets ProductionTShirtFragment's grid field from the view with that id
 * when bound, and sets it to null when unbound, which the fragment's reply callbacks test for.
 */
package com.bm.personaltailor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class ProductionTShirtFragment$$ViewBinder<T extends ProductionTShirtFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field given here, when the view has no child with
        // this id.
        view = finder.findRequiredView(source, R.id.id_production_phone_case_listview, "field 'idProductionPhoneCaseListview'");
        target.idProductionPhoneCaseListview = finder.castView(view, R.id.id_production_phone_case_listview, "field 'idProductionPhoneCaseListview'");
    }

    @Override
    public void unbind(T target) {
        target.idProductionPhoneCaseListview = null;
    }
}
