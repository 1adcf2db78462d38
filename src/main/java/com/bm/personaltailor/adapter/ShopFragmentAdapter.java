/*
 * Shows a read-only list of goods, each row with picture, title, product name, and current and old
 * prices. getView reuses rows through a ButterKnife-bound ViewHolder kept in the view's tag.
 * setDatas lets the caller swap the list in place.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.GoodBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopFragmentAdapter extends BaseAdapter{
	
	
	public Context mContext;
    public List<GoodBean>  datas;

    /**
     * Replaces the list reference only; under the usual BaseAdapter rule, the list view redraws
     * once the caller calls notifyDataSetChanged.
     */
    public void setDatas(List<GoodBean> list) {
        this.datas = list;
    }

    public ShopFragmentAdapter(FragmentActivity activity, List<GoodBean> list) {
    	this.mContext = activity;
    	this.datas = list;
	}
	

	@Override
	public int getCount() {
		// Reads datas on every call, so the list must be non-null whenever the view asks for rows.
		return datas.size();
	}

	@Override
	public Object getItem(int index) {
		return datas.get(index);
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Without a recycled row, the layout is inflated and the holder stored in its tag; a
		// recycled row hands back its holder, so the ids are not looked up again.
		if (convertView == null) {
			convertView  =  LayoutInflater.from(mContext).inflate(R.layout.shop_listview_item_page, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		GoodBean bean = datas.get(position);
		ImageLoader.getInstance().displayImage(bean.picUrl, mHolder.idImageView,App.getInstance().getOptions());
		mHolder.idName.setText(bean.title);
		mHolder.idPhoneCaseType.setText(bean.productName);
		// Prices appear as a yen sign followed by the field; for example, original_price 120 gives
		// ￥120.
		mHolder.idNewPrice.setText("￥" + bean.current_price);
		mHolder.idOldPrice.setText("￥" + bean.original_price);
		// Strikes through the old price, keeping the paint's other flags, anti-aliasing
		// included.
		mHolder.idOldPrice.getPaint().setFlags(mHolder.idOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		return convertView;
	}
	

	class ViewHolder {
		@Bind(R.id.id_imageView) ImageView idImageView;
		@Bind(R.id.id_name) TextView idName;
		@Bind(R.id.id_phoneCaseType) TextView idPhoneCaseType;
		@Bind(R.id.id_newPrice) TextView idNewPrice;
		@Bind(R.id.id_oldPrice) TextView idOldPrice;
		@Bind(R.id.ll_shopitem) LinearLayout ll_shopitem;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
	}

}
