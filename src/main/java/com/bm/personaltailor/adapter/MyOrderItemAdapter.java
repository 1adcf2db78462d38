/*
 * Fills the nested list inside each order row of MyOrderAdapter, one row per OrderItemListBean,
 * showing its picture, goods name, product name and quantity. MyOrderAdapter builds a new instance
 * each time it binds an order row, so this adapter holds only the item list it was given.
 */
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

@SuppressWarnings("ALL")
public class MyOrderItemAdapter extends BaseAdapter {

	Context context;
	List<OrderItemListBean> list;

	public MyOrderItemAdapter(Context context, List<OrderItemListBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The item list must be non-null; an empty list shows no rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Views are found once per inflated row and kept in the tag, so recycled rows only have
		// their contents replaced.
		if(convertView==null){
			holder=new Holder();
			convertView= LayoutInflater.from(context).inflate(R.layout.order_payment_listview_item, null);
			holder.iv_goodUrl= (ImageView) convertView.findViewById(R.id.iv_goodurl);
			holder.tv_goodName= (TextView) convertView.findViewById(R.id.id_order_payment_listview_item_phoneTitle);
			holder.tv_productName= (TextView) convertView.findViewById(R.id.id_order_payment_listview_item_phoneName);
			holder.tv_quantity= (TextView) convertView.findViewById(R.id.id_order_payment_listview_item_phoneNumber);
			convertView.setTag(holder);
		}
		holder= (Holder) convertView.getTag();
		// The picture is loaded through the shared ImageLoader instance with the app-wide display
		// options taken from App.
		ImageLoader.getInstance().displayImage(list.get(position).getGoodUrl(),holder.iv_goodUrl, App.getInstance().getOptions());
		holder.tv_goodName.setText(list.get(position).getGoodName());
		holder.tv_productName.setText(list.get(position).getProductName());
		// A quantity of 2 shows as "数量 x2".
		holder.tv_quantity.setText("数量 x"+list.get(position).getQuantity());
		return convertView;
	}
	
	private class Holder{
		ImageView iv_goodUrl;
		TextView tv_goodName,tv_productName,tv_quantity;
	}

}
