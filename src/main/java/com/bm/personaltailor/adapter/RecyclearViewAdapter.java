/*
 * Shows a horizontal strip of images, one per RecyclearViewBean, whose imageview field is a
 * drawable resource id. Taps are forwarded to a NavItemClickListener with the tapped position. The
 * listener is copied into each holder when it is created, so it must be set before the
 * RecyclerView creates its holders.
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

public class RecyclearViewAdapter  extends RecyclerView.Adapter<RecyclearViewAdapter.ViewHolder>
{

    private LayoutInflater mInflater;
    private List<RecyclearViewBean> mDatas;
    private Context context;
    /**
     * Read only in onCreateViewHolder, so changing it later does not reach holders that already
     * exist.
     */
    private NavItemClickListener mItemClickListener;

    public RecyclearViewAdapter(Context context,List<RecyclearViewBean> datats) {
        this.context = context;
        mInflater    = LayoutInflater.from(context);
        mDatas       = datats;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view            = mInflater.inflate(R.layout.recyclear_view_adapter_item, viewGroup, false);
        // Replaces whatever layout params the item layout declares, sizing each item to its
        // content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        ViewHolder viewHolder = new ViewHolder(view,mItemClickListener);
        viewHolder.mImg       = (ImageView) view.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Sets the drawable from the bean's resource id on every bind, so recycled holders always
        // show the current item's image.
        int RClass = mDatas.get(position).imageview;
        viewHolder.mImg.setImageResource(RClass);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * Filled by the adapter after construction, not by the holder itself.
         */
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
                // Reports the holder's adapter position at the moment of the tap, not the position
                // it was created at.
                mListener.onItemClick(v,getPosition());
            }
        }
    }

    public void setOnItemClickListener(NavItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }

}
