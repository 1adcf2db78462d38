/*
 * Shows a strip of customisation steps held in a map keyed by Integer, listing them in reverse key
 * order. Each bean's type decides whether an item shows text, an image, a coloured background or
 * the layout's default background. Holders capture the shared NavItemClickListener when created
 * and report both taps and raw touch events with their position.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.CustomMadeActivity;
import com.bm.personaltailor.bean.CustomMadeAdapterBaseBean;
import com.bm.personaltailor.info.NavItemClickListener;

import java.util.Map;

public class RecyclearViewPage5Adapter extends RecyclerView.Adapter<RecyclearViewPage5Adapter.ViewHolder>
{

    private LayoutInflater mInflater;
    /**
     * Keys must run from 0 to size-1; a missing key leaves that row as it was last bound.
     */
    private Map<Integer,CustomMadeAdapterBaseBean> datas;
    private Context context;
    private NavItemClickListener mItemClickListener;

    public RecyclearViewPage5Adapter(CustomMadeActivity context,Map<Integer,CustomMadeAdapterBaseBean> datats) {
        this.context = context;
        mInflater    = LayoutInflater.from(context);
        datas       = datats;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Items are shown in reverse order of their map keys
        int index = datas != null ? datas.size()-1 - viewType : viewType;
        CustomMadeAdapterBaseBean customMadeAdapterBaseBean = datas.get(index);
        View view            = mInflater.inflate(R.layout.recyclear_view_page5_adapter_item, viewGroup, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        ViewHolder viewHolder = new ViewHolder(view,mItemClickListener);
        viewHolder.mImg       = (ImageView) view.findViewById(R.id.id_recyclear_view_adapter_item_imageview);
        viewHolder.mText       = (TextView) view.findViewById(R.id.id_recyclear_view_adapter_item_textview);
        viewHolder.mLinearLayout       = (LinearLayout) view.findViewById(R.id.id_recyclear_view_adapter_item_linearLayout);
        // Saved before any recolouring so types 2 and 4 can restore the layout's original
        // background after a holder showed type 1 or 3.
        viewHolder.mDefaultBackground  = viewHolder.mLinearLayout.getBackground();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
       if (datas != null) {
            // Reverses the order: with three entries, positions 0, 1 and 2 read keys 2, 1 and 0.
            int viewType = datas.size()-1 - position;
            CustomMadeAdapterBaseBean customMadeAdapterBaseBean = datas.get(viewType);
            if (customMadeAdapterBaseBean != null) {
                switch (customMadeAdapterBaseBean.getType()){
                    // Type 1 shows the title text alone on the highlight colour.
                    case 1:
                        viewHolder.mImg.setVisibility(View.GONE);
                        viewHolder.mText.setVisibility(View.VISIBLE);
                        viewHolder.mText.setText(customMadeAdapterBaseBean.getTextTitle());
                        viewHolder.mLinearLayout.setBackgroundResource(R.color.recyclear_view_adapter_ll);
                        break;
                    // Type 2 shows the image on the default background.
                    case 2:
                        viewHolder.mImg.setVisibility(View.VISIBLE);
                        viewHolder.mText.setVisibility(View.GONE);
                        viewHolder.mLinearLayout.setBackgroundDrawable(viewHolder.mDefaultBackground);
                        break;
                    // Type 3 shows the image on the highlight colour.
                    case 3:
                        viewHolder.mImg.setVisibility(View.VISIBLE);
                        viewHolder.mText.setVisibility(View.GONE);
                        viewHolder.mLinearLayout.setBackgroundResource(R.color.recyclear_view_adapter_ll);
                        break;
                    // Type 4 hides both the image and the text and restores the default
                    // background.
                    case 4:
                        viewHolder.mImg.setVisibility(View.GONE);
                        viewHolder.mText.setVisibility(View.GONE);
                        viewHolder.mLinearLayout.setBackgroundDrawable(viewHolder.mDefaultBackground);
                        break;
                    // Other type values change nothing, so a recycled holder keeps its previous
                    // look.
                    default:

                        break;
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Swaps in the new map only when one is already held, and does not notify observers, so a
     * refresh must follow.
     */
    public void changeData(Map<Integer,CustomMadeAdapterBaseBean> datas){
        if (this.datas != null) {
            this.datas = datas;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener
    {
        ImageView mImg;
        TextView mText;
        LinearLayout mLinearLayout;
        Drawable mDefaultBackground;
        private NavItemClickListener mListener;
        public ViewHolder(View itemView, NavItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnTouchListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v,getPosition());
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mListener != null) {
                mListener.onTouchItemClick(v,getPosition(),event);
            }
            // Returning false leaves the event unconsumed, so the same touch can still produce the
            // onClick callback.
            return false;
        }
    }

    public void setOnItemClickListener(NavItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }
    /**
     * Writes the same field as setOnItemClickListener, so whichever setter runs last supplies both
     * click and touch callbacks.
     */
    public void setOnTouchListener(NavItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }

}
