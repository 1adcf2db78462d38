/*
 * Lists paid order entries, one OrderPaidBean per row. Each row shows the bean's title, case type,
 * colour, quantity, status, old and new price and reminder, written into a ViewHolder whose fields
 * ButterKnife binds. A row is inflated once and its holder kept as the view tag, so recycled rows
 * only have their text replaced.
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
import com.bm.personaltailor.bean.OrderPaidBean;

import java.util.List;

public class OrderPaidAdapter extends BaseAdapter {

	private Context mContext;
	private List<OrderPaidBean> datas;

	/**
	 * The FragmentActivity serves as the context for inflating rows. The list is kept as given, so
	 * changes made to it later show after notifyDataSetChanged.
	 */
	public OrderPaidAdapter(FragmentActivity fragment,
			List<OrderPaidBean> list) {
		mContext = fragment;
		datas = list;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean itself, so list click listeners can read the entry that was clicked.
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Inflation and binding run only for new views; recycled views hand back their holder from
		// the tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_paid_listview_item, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}
		else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		OrderPaidBean bean = datas.get(position);

		mHolder.idOrderPaidPhoneTitle.setText(bean.phone_title);
		mHolder.idOrderPaidPhoneCaseType.setText(bean.phone_case_type);
		// Colour and quantity get fixed prefixes; for example, a phone_num of 3 shows as "数量 x3".
		mHolder.idOrderPaidColor.setText("颜色：" + bean.phone_color);
		mHolder.idOrderPaidNum.setText("数量 x" + bean.phone_num);
		mHolder.idOrderPaidPhoneStatus.setText(bean.phone_status);
		mHolder.idOrderPaidOldPrice.setText(bean.phone_old_price);
		// Strike-through is added to the existing paint flags, so flags set earlier are
		// kept. The original price shows crossed out next to the current price.
		mHolder.idOrderPaidOldPrice.getPaint().setFlags(mHolder.idOrderPaidOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		mHolder.idOrderPaidNewPrice.setText(bean.phone_new_price);
		mHolder.orderPaidPhoneRemind.setText(bean.phone_remind);

		return convertView;
	}

	/**
	 * Static, so it holds no reference to the adapter. The constructor binds all nine annotated
	 * fields from the row view in one call.
	 */
	static class ViewHolder {
		@Bind(R.id.id_order_paid_picUrl)	/*图片*/
		ImageView idOrderPaidPicUrl;
		@Bind(R.id.id_order_paid_phone_title)	/*商品名称*/
		TextView idOrderPaidPhoneTitle;
		@Bind(R.id.id_order_paid_phone_case_type)	/*机型*/
		TextView idOrderPaidPhoneCaseType;
		@Bind(R.id.id_order_paid_color)	/*颜色*/
		TextView idOrderPaidColor;
		@Bind(R.id.id_order_paid_num)	/*数量*/
		TextView idOrderPaidNum;
		@Bind(R.id.id_order_paid_phone_status)	/*手机状态*/
		TextView idOrderPaidPhoneStatus;
		@Bind(R.id.id_order_paid_old_price)	/*原价格*/
		TextView idOrderPaidOldPrice;
		@Bind(R.id.id_order_paid_new_price)	/*现价格*/
		TextView idOrderPaidNewPrice;
		@Bind(R.id.order_paid_phone_remind)	/*提醒*/
		TextView orderPaidPhoneRemind;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
