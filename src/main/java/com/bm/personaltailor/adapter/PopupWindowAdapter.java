/*
 * Fills a popup list with one row per map entry: the row shows the key and a tag flow of that
 * key's CustomTypeBeam items. Positions are turned into keys through mapKey, so mapKey must list
 * the keys in display order and hold at least as many entries as the map reports. Tapping a tag
 * optionally copies its category name into idTypeName, then asks MainActivity.jumpFragment to
 * switch using the stored index and the tag's category id.
 */
package com.bm.personaltailor.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.bean.CustomTypeBeam;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;

public class PopupWindowAdapter extends BaseAdapter
{
    public  MainActivity mContext;
    /**
     * Maps each row heading to the tags shown under it; getCount is the size of this map, not of
     * mapKey.
     */
    public  Map<String,List<CustomTypeBeam>> dadas;
    public  List<String> mapKey;
    /**
     * Passed unchanged to jumpFragment on every tag tap, telling the activity which popup the
     * choice came from.
     */
    public  int          index;
    /**
     * Null when built with the first constructor, in which case taps only trigger the jump.
     */
    public  TextView     idTypeName;

    public PopupWindowAdapter(FragmentActivity activity, Map<String,List<CustomTypeBeam>> popMap, List<String> mapKey,int index){
        // The activity must really be a MainActivity, or this cast throws ClassCastException
        // before anything else is stored.
        this.mContext                                    = (MainActivity) activity;
        this.dadas                                       = popMap;
        this.mapKey                                      = mapKey;
        this.index                                       = index;
    }
    public PopupWindowAdapter(TextView idTypeName, FragmentActivity activity, Map<String,List<CustomTypeBeam>> popMap, List<String> mapKey,int index){
        this.mContext                                    = (MainActivity) activity;
        this.dadas                                       = popMap;
        this.mapKey                                      = mapKey;
        this.index                                       = index;
        this.idTypeName = idTypeName;
    }
    @Override
    public int getCount(){return dadas.size();}

    @Override
    public Object getItem(int position){return dadas.get(mapKey.get(position));}

    @Override
    public long getItemId(int position){return 0;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // A fresh row is inflated and bound once; recycled rows reuse the holder kept in the
        // view's tag.
        if(convertView==null){
            convertView=View.inflate(mContext, R.layout.pop_listview_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder =  (ViewHolder) convertView.getTag();
        }
        // Both lookups must succeed: a position beyond mapKey throws, and a key with no map entry
        // hands a null list to TagAdapter.
        final String     key   = mapKey.get(position);
        final List<CustomTypeBeam> value = dadas.get(key);
        viewHolder.idTextView.setText(key);
        final TagFlowLayout idFlowlayout = viewHolder.idFlowlayout;
        // Limits each row to a single selected tag, matching the one-category-per-tap behaviour
        // below.
        idFlowlayout.setMaxSelectCount(1);
        // A new TagAdapter is set on every bind, so a recycled row is rebuilt from the current
        // key's list rather than keeping old tags.
        idFlowlayout.setAdapter(new TagAdapter<CustomTypeBeam>(value) {
            @Override
            public View getView(FlowLayout parent, int position, final CustomTypeBeam customTypeBeam) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.pop_listview_textview_color,idFlowlayout,false);
                tv.setText(customTypeBeam.categoryname);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards the first constructor's case, where no text view was supplied.
                        if (idTypeName != null) {
                            idTypeName.setText(customTypeBeam.categoryname);
                        }
                        mContext.jumpFragment(index,customTypeBeam.categoryid);
                    }
                });
                return tv;
            }
        });
        return  convertView;
    }

    class ViewHolder {
        @Bind(R.id.id_textView)
        TextView idTextView;
        @Bind(R.id.id_flowlayout)
        TagFlowLayout idFlowlayout;

        ViewHolder(View view) {ButterKnife.bind(this, view);}
    }
}
