/*
 * Shows the user's coupons, one row each, with a threshold-and-discount label and a validity range
 * cut from the begin and end dates.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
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
import com.bm.personaltailor.bean.MyCouponBean;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter {

    private List<MyCouponBean> datas;
    private Context mContext;

    public MyCouponAdapter(FragmentActivity activity, List<MyCouponBean> list) {
        mContext = activity;
        datas = list;
    }

    public List<MyCouponBean> getDatas() {
        return datas;
    }

    /**
     * Swaps the backing list only; nothing redraws until notifyDataSetChanged is called.
     */
    public void setDatas(List<MyCouponBean> datas) {
        this.datas = datas;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_coupon_listview_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MyCouponBean bean = datas.get(position);
        // Fills a fixed Chinese template with the condition amount and then the coupon value, e.g.
        // ConditionValue 100 and CouponValue 20 fill its two gaps in that order.
        vh.idCouponTop.setText("满" + bean.ConditionValue + "减" + bean.CouponValue + "元");
        // Keeps the first ten characters, which for a value starting with a yyyy-MM-dd date is
        // just that date; a date string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String start = bean.BeginDate.substring(0, 10);
        String end = bean.EndDate.substring(0, 10);
        vh.idCouponButton.setText(start + " 至 " + end);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.id_left_coupon_imageview)
        ImageView idLeftCouponImageview;
        @Bind(R.id.id_coupon_top)
        TextView idCouponTop;
        @Bind(R.id.id_coupon_button)
        TextView idCouponButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
