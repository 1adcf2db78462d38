/*
 * Connects ShopFragment's six annotated view fields to the views of an inflated layout, and later
 * releases them. bind looks up each id in the source through the finder, which requires every view
 * to be present, then casts each view to its field's type and assigns it. unbind sets the same six
 * fields back to null. ShopFragment reaches bind through ButterKnife.bind in onCreateView and
 * unbind through ButterKnife.unbind in onDestroyView, so the fields hold views only between those
 * two calls.
 */
package com.bm.personaltailor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.id_shop_write_phone, "field 'idShopWritePhone'");
        target.idShopWritePhone = finder.castView(view, R.id.id_shop_write_phone, "field 'idShopWritePhone'");
        view = finder.findRequiredView(source, R.id.id_shop_apple, "field 'idShopApple'");
        target.idShopApple = finder.castView(view, R.id.id_shop_apple, "field 'idShopApple'");
        view = finder.findRequiredView(source, R.id.id_shop_iphone6s, "field 'idShopIphone6s'");
        target.idShopIphone6s = finder.castView(view, R.id.id_shop_iphone6s, "field 'idShopIphone6s'");
        view = finder.findRequiredView(source, R.id.id_shop_clear_all, "field 'idShopClearAll'");
        target.idShopClearAll = finder.castView(view, R.id.id_shop_clear_all, "field 'idShopClearAll'");
    }
    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment stop referring to the destroyed view tree.
        target.tvSearch = null;
        target.lv = null;
        target.idShopWritePhone = null;
        target.idShopApple = null;
        target.idShopIphone6s = null;
        target.idShopClearAll = null;
    }
}
