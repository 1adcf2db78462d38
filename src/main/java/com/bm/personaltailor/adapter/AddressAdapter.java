/*
 * Backs a list of saved addresses with an edit mode in which each row shows a select box instead
 * of the right-hand arrow. Selection is stored on each AddressJsonBean. chooseAddressNum is
 * counted against totalAddressNum so that row taps can switch the select-all icon outside the
 * list. selectAll and setNum change that state in bulk. getdeleteId turns the selected rows into a
 * comma-separated id string, and delete removes those rows from the shared list.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.baseAdapter.ViewHolder;
import com.bm.personaltailor.bean.AddressJsonBean;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private List<AddressJsonBean> listItems;
    private LayoutInflater inflater;
    String id = "";
    private boolean isEdit = false;// 是否处于编辑状态，默认为false
    private int chooseAddressNum = 0;// 用于记录选择地址的数量
    private int totalAddressNum = 0;// 用于记录地址的总数量
    private boolean isChooseAll = false;
    private ImageView iv_select_all;

    public AddressAdapter(Context context, List<AddressJsonBean> listItems,
                          int itemLayoutId, ImageView iv_select_all) {
        this.listItems = listItems;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.iv_select_all = iv_select_all;
    }

    /**
     * Sets every bean's select flag and the counter to match: true makes chooseAddressNum equal to
     * the list size, false makes it zero. It neither changes iv_select_all nor calls
     * notifyDataSetChanged, so row icons change only on the next redraw.
     */
    public void selectAll(boolean isSelectAll) {
        if (isSelectAll) {
            isChooseAll = true;
            chooseAddressNum = listItems.size();
            int size = listItems.size();
            for (int i = 0; i < size; i++) {
                listItems.get(i).setSelect(true);
            }
        } else {
            isChooseAll = false;
            chooseAddressNum = 0;

            int size = listItems.size();
            for (int i = 0; i < size; i++) {
                listItems.get(i).setSelect(false);
            }
        }

    }

    public List<AddressJsonBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<AddressJsonBean> listItems) {
        this.listItems = listItems;
    }

    /**
     * Clears both counters and the select-all flag and resets the select-all icon to the
     * shopping_false image; the beans' own select flags are left as they are.
     */
    public void setNum() {
        chooseAddressNum = 0;
        totalAddressNum = 0;
        isChooseAll = false;
        iv_select_all.setBackgroundResource(R.mipmap.shopping_false);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public boolean getIsSelectAll() {
        return isChooseAll;
    }

    public int getChooseNum() {
        return chooseAddressNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Re-read on every bind so the all-selected check in the click handler compares against
        // the current list size.
        totalAddressNum = this.getCount();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_change,
                    parent, false);
        }
        final AddressJsonBean bean = listItems.get(position);

        ImageView iv_select = ViewHolder.get(convertView, R.id.iv_select);
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView tv_phone = ViewHolder.get(convertView, R.id.tv_phone);
        TextView tv_address = ViewHolder.get(convertView, R.id.tv_address);

        ImageView iv_right = ViewHolder.get(convertView, R.id.iv_right);
        if (isEdit) {
            iv_select.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
        } else {
            iv_select.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind because recycled rows are reused for other positions;
        // it captures this position's bean so a tap toggles the item actually shown.
        iv_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!bean.isSelect()) {
                    bean.setSelect(true);
                    chooseAddressNum++;
                    // With 3 addresses and 2 already selected, a third tap makes the count 3,
                    // equal to totalAddressNum, so select-all turns on; deselecting any row always
                    // turns it off.
                    if (chooseAddressNum == totalAddressNum) {
                        isChooseAll = true;
                        iv_select_all.setBackgroundResource(R.mipmap.sex_checked);
                    }
                } else {
                    bean.setSelect(false);
                    chooseAddressNum--;
                    isChooseAll = false;
                    iv_select_all.setBackgroundResource(R.mipmap.sex_nochecked);
                }
                // Redraws the list so this row's icon, chosen below from bean.isSelect(), shows
                // the new state.
                notifyDataSetChanged();

            }
        });
        if (bean.isSelect()) {
            iv_select.setImageResource(R.mipmap.sex_checked);
        } else {
            iv_select.setImageResource(R.mipmap.sex_nochecked);
        }

        tv_name.setText(bean.ShipperName);
        tv_phone.setText(bean.ShipperMobile);
        tv_address.setText(bean.ProvinceName + " " + bean.CityName + " "
                + bean.AreaName + " " + bean.Adress);
        return convertView;
    }

    public void isEdit(Boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Walks the list from the end, so ids come out in reverse list order: selected ids 7 at index
     * 0 and 9 at index 2 give "9,7". With nothing selected the result is an empty string.
     */
    public String getdeleteId() {
        id = "";
        for (int i = listItems.size() - 1; i >= 0; i--) {
            if (listItems.get(i).isSelect()) {
                id = id + listItems.get(i).AdressId + ",";
            }
        }
        // Drops the trailing comma left by the loop; skipped when nothing was appended.
        if (!"".equals(id)) {
            id = id.substring(0, id.length() - 1);
        }
        return id;
    }

    public void delete() {
        // Iterates backwards so removing an element does not shift the indices still to be
        // visited.
        for (int i = listItems.size() - 1; i >= 0; i--) {
            if (listItems.get(i).isSelect()) {
                listItems.remove(i);
            }
        }

        notifyDataSetChanged();
    }

}
