/*
 * Feeds a ListView with search words, one TextView row each. getCount and getItem read the held
 * list on every call, so the rows match its contents as of the last notifyDataSetChanged.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.personaltailor.R;

import java.util.List;

/**
 * 搜索历史: one row per saved search word. Keeps the caller's list, which the caller refills in
 * place before notifyDataSetChanged.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public SearchHistoryAdapter(Context context, List<String> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no recycled one; a recycled row simply gets its
        // text replaced.
        if (convertView == null) {
            // The layout's root is cast straight to TextView, so item_search_history must be a
            // bare TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
