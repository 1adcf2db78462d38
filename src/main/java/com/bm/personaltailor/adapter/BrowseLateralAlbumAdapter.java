/*
 * Shows one album's design photos in a list, each row with an image, a caption and a delete
 * button. Rows that carry a work album image load watemplateburl and show the delete button. That
 * button calls back into the owning BrowseLateralAlbumActivity with the row's workalbumid. Other
 * rows load thumbnailUrl and hide the button.
 */
package com.bm.personaltailor.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.BrowseLateralAlbumActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.AlbumDesignBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrowseLateralAlbumAdapter extends BaseAdapter {
    /**
     * Kept as the activity type rather than a plain Context because the delete button calls its
     * DeleteWorksPhoto method.
     */
    public BrowseLateralAlbumActivity mContext;
    public List<AlbumDesignBean> datas;
    public String productid;
    private int deletePosition;

    public BrowseLateralAlbumAdapter(BrowseLateralAlbumActivity context, List<AlbumDesignBean> list, String productid) {
        datas = list;
        mContext = context;
        this.productid = productid;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The holder is created only on first inflation and stored in the view's tag, so recycled
        // rows reuse their looked-up views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.browse_lateral_album_page_adapter, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final AlbumDesignBean designBean = datas.get(position);
        // The literal text "null" is treated like null or "", so a server value of "null" takes
        // the thumbnail branch.
        if (!TextUtils.isEmpty(designBean.workalbumburl) && !"null".equals(designBean.workalbumburl)) {
            ImageLoader.getInstance().displayImage(designBean.watemplateburl, vh.idImageView, App.getInstance().getOptions());
            vh.idDelete.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.getInstance().displayImage(designBean.thumbnailUrl, vh.idImageView, App.getInstance().getOptions());
            vh.idDelete.setVisibility(View.GONE);
        }
        // The listener is set again on every bind so it deletes the item now shown in this row,
        // not one the recycled view held before.
        vh.idDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.DeleteWorksPhoto(designBean.workalbumid);
            }
        });
        vh.idTextView.setText(designBean.photoCName);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.id_imageView)
        ImageView idImageView;
        @Bind(R.id.id_delete)
        ImageView idDelete;
        @Bind(R.id.id_relative)
        RelativeLayout idRelative;
        @Bind(R.id.id_textView)
        TextView idTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
