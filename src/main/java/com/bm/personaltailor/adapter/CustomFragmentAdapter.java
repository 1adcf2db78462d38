/*
 * Binds shop product beans to list rows that show an image, the product name, a discounted price
 * and a struck-through marked price. Views are resolved once per inflated row through a
 * ButterKnife-bound holder kept in the row's tag.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.CustomListViewBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CustomFragmentAdapter extends BaseAdapter {

	public List<CustomListViewBean> datas;
	public Context mContext;

	public CustomFragmentAdapter(FragmentActivity context,
			List<CustomListViewBean> list) {
		this.mContext = context;
		this.datas = list;
	}

	/**
	 * Replaces the list reference only; the caller has to call notifyDataSetChanged for the list
	 * to redraw.
	 */
	public void setDatas(List<CustomListViewBean> list) {
		this.datas = list;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.shop_listview_item_page, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final CustomListViewBean bean = datas.get(position);

		ImageLoader.getInstance().displayImage(bean.photourl, vh.idImageView,
				App.getInstance().getOptions());
		vh.idName.setText(bean.productname);
		// The phone-case-type line is hidden for every row of this list.
		vh.idPhoneCaseType.setVisibility(View.GONE);
		// Both prices get a ￥ prefix, e.g. a discountprice of 39 shows as "￥39".
		vh.idNewPrice.setText("￥" + bean.discountprice);
		vh.idOldPrice.setText("￥" + bean.markprice);
		// Strike-through is added to the existing paint flags, keeping the others.
		vh.idOldPrice.getPaint().setFlags(
				vh.idOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		return convertView;
	}

	class ViewHolder {
		@Bind(R.id.id_imageView)
		ImageView idImageView;
		@Bind(R.id.id_name)
		TextView idName;
		@Bind(R.id.id_phoneCaseType)
		TextView idPhoneCaseType;
		@Bind(R.id.id_newPrice)
		TextView idNewPrice;
		@Bind(R.id.id_oldPrice)
		TextView idOldPrice;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
