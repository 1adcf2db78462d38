package com.bm.personaltailor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.OrderItemListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品评价: one row per goods of the order, with a comment box (et_comment). OrderCommentActivity
 * reads the text of row i from lv_comment.getChildAt(i), so each position keeps its own row view
 * for good: it is built once, never rebound to another position, and kept out of the list's
 * recycler (IGNORE_ITEM_VIEW_TYPE), so typed text stays with its goods.
 */
public class OrderCommentAdapter extends BaseAdapter {
    private Context context;
    private List<OrderItemListBean> list;
    private View[] rows;

    public OrderCommentAdapter(Context context, List<OrderItemListBean> list) {
        this.context = context;
        this.list = list;
        this.rows = new View[list.size()];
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
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: the row of this position is always the same view.
        if (rows[position] == null) {
            // Root is a LinearLayout holding the EditText et_comment.
            View row = LayoutInflater.from(context).inflate(R.layout.item_order_comment, parent, false);
            OrderItemListBean bean = list.get(position);
            ImageLoader.getInstance().displayImage(bean.getGoodUrl(),
                    (ImageView) row.findViewById(R.id.iv_goodurl), App.getInstance().getOptions());
            ((TextView) row.findViewById(R.id.tv_goodname)).setText(bean.getGoodName());
            ((TextView) row.findViewById(R.id.tv_productname)).setText(bean.getProductName());
            rows[position] = row;
        }
        return rows[position];
    }
}
