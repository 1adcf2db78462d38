/*
 * Shows images from a list of RecyclearViewBean, each bean holding a drawable resource id, using
 * the page-4 item layout. Taps go to a NavItemClickListener along with the tapped position. The
 * listener is passed into each holder as it is created, so setOnItemClickListener must run before
 * holders are built.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.personaltailor.R;
import com.bm.personaltailor.bean.RecyclearViewBean;
import com.bm.personaltailor.info.NavItemClickListener;

import java.util.List;

public class RecyclearViewPage4Adapter extends RecyclerView.Adapter<RecyclearViewPage4Adapter.ViewHolder>
{

    private LayoutInflater mInflater;
    private List<RecyclearViewBean> mDatas;
    private Context context;
    /**
     * Captured by holders at creation; setting a new one later leaves older holders with the
     * previous listener.
     */
    private NavItemClickListener mItemClickListener;

    public RecyclearViewPage4Adapter(Context context,List<RecyclearViewBean> datats) {
        this.context = context;
        mInflater    = LayoutInflater.from(context);
        mDatas       = datats;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view            = mInflater.inflate(R.layout.recyclear_view_page4_adapter_item, viewGroup, false);
        // Overrides the inflated layout's own params so each item wraps its content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        ViewHolder viewHolder = new ViewHolder(view,mItemClickListener);
        // Uses the same image id as the other strip adapter, so the page-4 layout must declare a
        // view with that id.
        viewHolder.mImg       = (ImageView) view.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The bean's resource id is applied on every bind, replacing the image left by a recycled
        // holder.
        int RClass = mDatas.get(position).imageview;
        viewHolder.mImg.setImageResource(RClass);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView mImg;
        private NavItemClickListener mListener;
        public ViewHolder(View itemView, NavItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition gives the holder's current place in the list when the tap arrives.
                mListener.onItemClick(v,getPosition());
            }
        }
    }

    public void setOnItemClickListener(NavItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }

}
