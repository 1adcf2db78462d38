/*
 * Shows product tiles from a list of ProductionPhoneCaseBean, each with an image, a tag line and a
 * content line. The list starts null and is supplied later through setDatas. The category id given
 * at construction decides which name field fills the content line, and images load asynchronously
 * through the shared ImageLoader with the app's display options.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.ProductionPhoneCaseBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductionPhoneCaseAdapter extends BaseAdapter{
    private Context context;
    private List<ProductionPhoneCaseBean> datas;
    /**
     * Compared only against the literal "17" in getView to pick the content text.
     */
    private String categoryIds;
    public ProductionPhoneCaseAdapter(Context context,String categoryIds) {
        super();
        this.context     = context;
        this.categoryIds = categoryIds;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before setDatas is called.
        return datas != null ? datas.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<ProductionPhoneCaseBean> getDatas() {
        return datas;
    }

    /**
     * Swaps the list reference without notifying observers, so the visible tiles change only after
     * the adapter is refreshed.
     */
    public void setDatas(List<ProductionPhoneCaseBean> datas) {
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up once per inflated tile and cached in its tag, so recycled
        // tiles skip findViewById.
        if (convertView==null) {
            convertView = View.inflate(context,R.layout.item_production_good,null);
            viewHolder = new ViewHolder();
            viewHolder.id_production_imageview = (ImageView) convertView.findViewById(R.id.id_production_imageview);
            viewHolder.id_production_tag       = (TextView) convertView.findViewById(R.id.id_production_tag);
            viewHolder.id_production_content   = (TextView) convertView.findViewById(R.id.id_production_content);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductionPhoneCaseBean productionPhoneCaseBean = datas.get(position);
        // With a null GoodName the tag text is cleared.
        if (productionPhoneCaseBean.GoodName != null) {
            viewHolder.id_production_tag.setText(productionPhoneCaseBean.GoodName);
        } else {
            viewHolder.id_production_tag.setText("");
        }
        // With categoryIds exactly "17" the content line shows Name; any other value, including
        // null, shows ProductName.
        if ("17".equals(categoryIds)) {
            viewHolder.id_production_content.setText(productionPhoneCaseBean.Name);
        }else {
            viewHolder.id_production_content.setText(productionPhoneCaseBean.ProductName);
        }
        // The image view is reused across positions, and ImageLoader replaces the previous request
        // for it, so a recycled tile does not keep the older picture.
        ImageLoader.getInstance().displayImage(productionPhoneCaseBean.GoodUrl,viewHolder.id_production_imageview, App.getInstance().getOptions());
        return convertView;
    }

    private class ViewHolder{
        public ImageView id_production_imageview;
        public TextView id_production_tag;
        public TextView id_production_content;
    }

}
