/*
 * Shows SecondClassificationBean entries as a list of names, one TextView row each, reusing
 * recycled rows. getItem returns the bean itself, so a click handler can read the chosen entry
 * from it.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.personaltailor.R;
import com.bm.personaltailor.bean.SecondClassificationBean;

import java.util.List;

/**
 * Rows of the ShopFragment picker dialog: the name of each category or product. Clicks are
 * handled by the caller.
 */
public class ShopFragmentDialog1Adapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, held as is; every entry must be non-null because getView calls getName on
     * it.
     */
    private List<SecondClassificationBean> list;

    public ShopFragmentDialog1Adapter(Context context, List<SecondClassificationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of item_shop_fragment_dialog is cast to TextView, so it must be a bare
            // TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_fragment_dialog, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
