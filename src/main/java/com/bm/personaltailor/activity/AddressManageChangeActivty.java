/*
 * Shows a fixed list of three sample addresses, each with a checkbox, plus a select-all checkbox
 * and a delete button, all handled locally with no network. The activity builds the list and hands
 * that same list object to MyAdapter, so its select-all listener can loop over list.size() while
 * the adapter updates the same beans. Selection is tracked twice, in each bean's isCheck flag and
 * in the adapter's position-keyed map. The delete handler reads the map to collect checked
 * positions, then asks the adapter to remove them. The done button closes this screen and opens
 * the main address manager.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.bean.AddressBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理收货地址
 * 测试使用
 */
public class AddressManageChangeActivty extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_right_text)
    TextView ivRightText;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.id_delete)
    Button idDelete;
    public List<AddressBean> list;
    public MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_manage_change);
        ButterKnife.bind(this);
        ivRightText.setVisibility(View.VISIBLE);
        ivRightText.setText("完成");
        title.setText("管理地址");
        getViewSetListener();
        getDataToListView();
    }

    public void getViewSetListener() {
        ivRightText.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        idDelete.setOnClickListener(this);
        // Checking or unchecking the header box pushes the same state into every row through
        // changeCheckBox, which sets both the bean flag and the map entry. A single redraw then
        // shows the result.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//改变布局文件中listview条目中的cb
                    for (int x = 0; x < list.size(); x++) {
                        adapter.changeCheckBox(x, true);
                    }
                } else {
                    for (int x = 0; x < list.size(); x++) {
                        adapter.changeCheckBox(x, false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    //给listview赋数据
    public void getDataToListView() {
        // Three identical sample entries, all unchecked. The adapter seeds its map from this size
        // when it is constructed next.
        list = new ArrayList<AddressBean>();
        list.add(new AddressBean(false, "张三", "13800000000", "示例省示例市示例区示例路1号"));
        list.add(new AddressBean(false, "张三", "13800000000", "示例省示例市示例区示例路1号"));
        list.add(new AddressBean(false, "张三", "13800000000", "示例省示例市示例区示例路1号"));
        adapter = new MyAdapter(this, list);
        lv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_text:
                // Finishes first and then starts the main manager screen, so this screen does not
                // stay in the back stack.
                finish();
                startActivity(new Intent(this, AddressManageActivity.class));
                break;
            case R.id.id_delete:
                List<AddressBean> adapterList = adapter.backAdapterList();
                if (adapterList != null && adapterList.size() > 0) {
                    Map<Integer, Boolean> map = adapter.backAdapterMap();
                    ArrayList<Integer> ints = new ArrayList<Integer>();
                    // Collects checked positions in ascending order. A position with no map entry
                    // yields null, which Boolean.TRUE.equals treats as unchecked. Example: the map
                    // {0=true, 1=false, 2=true} over three rows gives [0, 2].
                    for (int x = 0; x < adapterList.size(); x++) {
                        Boolean bool = map.get(x);
                        if (Boolean.TRUE.equals(bool)) {
                            ints.add(x);
                        }
                    }
                    if (ints.isEmpty()) {
                        Toast.makeText(this, "请选中要删除的条目", Toast.LENGTH_SHORT).show();
                    } else {
                        adapter.setListLength(ints);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(this, "请选中要删除的条目", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    //自定义Adapter
    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<AddressBean> datas;
        /**
         * Maps each position to its checked state. The constructor fills it with false for every
         * row, so lookups by index start out defined.
         */
        private Map<Integer, Boolean> mapAdapter;

        /**
         * mapAdapter stays null when the list passed in is null, so every later map access depends
         * on a non-null list at construction.
         */
        public MyAdapter(AddressManageChangeActivty addressManageChangeActivty, List<AddressBean> list) {
            this.mContext = addressManageChangeActivty;
            this.datas = list;
            //记录每个条目的选中状态，key是条目位置
            if (datas != null) {
                mapAdapter = new HashMap<Integer, Boolean>();
                for (int x = 0; x < datas.size(); x++) {
                    mapAdapter.put(x, false);
                }
            }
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
            // Every row reports id 0; nothing in this screen uses item ids.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            // The first use of a row inflates it and stores the holder as its tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_change, null);
                mHolder = new ViewHolder(convertView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            AddressBean bean = datas.get(position);
            mHolder.tvName.setText(bean.name);
            mHolder.tvPhone.setText(bean.phone);
            mHolder.tvAddress.setText(bean.address);
            // The listener is cleared before setChecked because a recycled row still carries the
            // listener of the position it last showed. Without this, restoring the checkbox would
            // write into that old position's bean and map entry.
            mHolder.cb.setOnCheckedChangeListener(null);
            mHolder.cb.setChecked(bean.isCheck);
            mHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps the bean and the map in step for this position, so the delete handler,
                    // which reads the map, sees what the user ticked.
                    datas.get(position).setIsCheck(isChecked);
                    if (isChecked) {
                        mapAdapter.put(position, true);
                    } else {
                        mapAdapter.put(position, false);
                    }
                }
            });
            return convertView;
        }

        //把adapter中的list给了Activty中
        public List<AddressBean> backAdapterList() {
            return datas;
        }

        //把adapter中的map给了Activity中
        public Map<Integer, Boolean> backAdapterMap() {
            return mapAdapter;
        }

        //改变listview的条目的checkBox
        public void changeCheckBox(int postion, boolean tag) {
            AddressBean bean = datas.get(postion);
            bean.setIsCheck(tag);
            mapAdapter.put(postion, tag);
        }

        //改变数组长度     改变对象数组和map
        public void setListLength(ArrayList<Integer> ints) {
            // Walks the positions from last to first, so each removal leaves the lower indexes
            // still to be removed in place. Example: removing [0, 2] from three rows drops row 2
            // and then row 0, leaving the old row 1. The int local makes datas.remove pick the
            // by-index overload, while mapAdapter.remove boxes it and removes by key.
            for (int x = ints.size() - 1; x >= 0; x--) {
                int postion = ints.get(x);
                datas.remove(postion);
                mapAdapter.remove(postion);
            }
        }

        //ViewHolder复用
        class ViewHolder {
            @Bind(R.id.cb)
            CheckBox cb;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_phone)
            TextView tvPhone;
            @Bind(R.id.tv_address)
            TextView tvAddress;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

    }

}
