/*
 * Feeds a list of cart entries into a ListView, one row per entry, and keeps a total-price
 * TextView and a listener in step with the row checkboxes. getView reuses row views through a
 * ViewHolder kept in the view tag, fills the row from its entry, and attaches click handlers.
 * Title, type and picture open a detail screen unless the entry is marked "PhotoList". The
 * checkbox flips the entry's flag, tells the listener whether all entries are now checked, and
 * rewrites the total. The quantity text opens a wheel picker whose confirmed value reaches the
 * listener as JSON.
 */
package com.bm.personaltailor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.GoodDetailsActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.BrowseLateralBean;
import com.bm.personaltailor.bean.ShoppingCarBean;
import com.bm.personaltailor.info.NotifyCheckBoxStausListener;
import com.bm.personaltailor.util.DoubleUtil;
import com.google.gson.Gson;
import com.jp.wheelview.WheelView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人裁剪-购物车-适配器
 */
public class ShoppingCarAdapter extends BaseAdapter {
    /**
     * Entries backing the rows, held by reference; isChecked on each entry is the selection state
     * read by changeCheckBox, the row checkboxes and the totals.
     */
    private List<ShoppingCarBean> datas;
    private Context mContext;
    /**
     * TextView outside the list that the checkbox handler overwrites with "￥" followed by the sum
     * of the checked entries.
     */
    private TextView allMenty;                  //所有的金钱
    /**
     * Receives notify(allChecked) after each checkbox click and shopNumberChangeListener(json)
     * after a quantity is confirmed.
     */
    private NotifyCheckBoxStausListener listener;
    private Double count;
    /**
     * The confirm handler reads the selection from this field rather than from a local, so it
     * holds the wheel of the most recently opened quantity dialog.
     */
    private WheelView mWheelView;

    /**
     * The activity becomes the context for inflating rows and dialogs and for starting the detail
     * screen; the list is stored as the same object, not a copy.
     */
    public ShoppingCarAdapter(FragmentActivity activity, List<ShoppingCarBean> list, Double count, TextView idShoppingAllmoney, NotifyCheckBoxStausListener listener) {
        this.mContext = activity;
        this.datas = list;
        this.count = count;
        this.allMenty = idShoppingAllmoney;
        this.listener = listener;
    }
    //----------------------------------------------显示数量----------------------------------------------

    /**
     * -显示商品的数量
     */
    private ArrayList<String> getData1() {
        // Builds the strings "1" through "99" (99 entries), so wheel index p stands for quantity p
        // + 1.
        ArrayList<String> mDatas = new ArrayList<String>();
        for (int i = 1; i < 100; i++) {
            mDatas.add(i + "");
        }
        return mDatas;
    }

    //----------------------------------------------显示数量----------------------------------------------

    /**
     * 改变checkBox完成对金钱的
     *
     * @param postion
     * @param checked
     */
    public Double changeCheckBox(int postion, Boolean checked) {
        // Sets the flag, then adds phone_num * phone_new_price over every checked entry in
        // datas.
        ShoppingCarBean shoppingCarBean = datas.get(postion);
        // The flag is stored before summing so the toggled entry counts in the result. For
        // example, 2 × 10.5 checked and 1 × 8.0 unchecked return 21.0. Neither allMenty nor the
        // listener is updated here, so the caller has to show the value.
        shoppingCarBean.isChecked = checked;
        // Starts from 0.0, so an empty list or one with nothing checked returns 0.0.
        Double menty = 0.0;
        for (ShoppingCarBean sCarBean : datas) {
            if (sCarBean.isChecked) {
                Double money = DoubleUtil.mul(sCarBean.phone_num, sCarBean.phone_new_price);
                menty = DoubleUtil.add(menty, money);
            }
        }
        return menty;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * 对界面各个控件做事件处理
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        if (convertView == null) {
            // A new row gets its holder built and stored in the tag; a reused row takes its holder
            // from the tag, so view lookups happen once per row view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shoppingcar_listview_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The listeners below capture this entry and are reassigned on every call, so a reused
        // row's handlers act on the entry it now shows.
        final ShoppingCarBean bean = datas.get(position);
        //进入商品详情
        mHolder.idOrderPaidPhoneCaseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BiaoShi must be non-null, since equals is called on it; an entry whose BiaoShi
                // is "PhotoList" ignores the click.
                if (!bean.BiaoShi.equals("PhotoList")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GoodDetailsActivity.class);
                    intent.putExtra("GoodId", bean.goodId);
                    intent.putExtra("Size", bean.size);
                    mContext.startActivity(intent);
                }
            }
        });
        //进入商品详情
        mHolder.idOrderPaidPicUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.BiaoShi.equals("PhotoList")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GoodDetailsActivity.class);
                    intent.putExtra("GoodId", bean.goodId);
                    intent.putExtra("Size", bean.size);
                    mContext.startActivity(intent);
                }
            }
        });
        //进入商品详情
        mHolder.idOrderPaidPhoneTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.BiaoShi.equals("PhotoList")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GoodDetailsActivity.class);
                    intent.putExtra("GoodId", bean.goodId);
                    intent.putExtra("Size", bean.size);
                    mContext.startActivity(intent);
                }
            }
        });
        //checkbox
        mHolder.idShoppingcarItemCheck.setChecked(bean.isChecked);
        mHolder.idShoppingcarItemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the entry's own flag instead of reading the box, which relies on the box
                // having been set from this flag above.
                bean.isChecked = !bean.isChecked;
                int size = datas.size();
                int count = 0;
                for (int i = 0; i < size; i++) {
                    ShoppingCarBean item = (ShoppingCarBean) datas.get(i);
                    if (item.isChecked) {
                        count++;
                    }
                }
                // With three entries and two checked, notify(false) is sent; with all three
                // checked, notify(true) is sent.
                if (size == count) {
                    listener.notify(true);
                } else {
                    listener.notify(false);
                }
                Double menty = 0.0;
                //判断金钱然后获得
                for (ShoppingCarBean sCarBean : datas) {
                    if (sCarBean.isChecked) {
                        menty = DoubleUtil.add(menty, DoubleUtil.mul(sCarBean.phone_num, sCarBean.phone_new_price));
                    }
                }
                // The total uses Double's string form, so 21.0 shows as "￥21.0".
                allMenty.setText("￥" + menty);
            }
        });


        //商品图片
        ImageLoader.getInstance().displayImage(bean.picUrl, mHolder.idOrderPaidPicUrl, App.getInstance().getOptions());
        //货名
        mHolder.idOrderPaidPhoneTitle.setText(bean.phone_title);
        mHolder.idOrderPaidPhoneCaseType.setText(bean.phone_case_type);
        //数量
        mHolder.idOrderPaidNum.setText("数量： x" + bean.phone_num);
        //老价格
        mHolder.idOrderPaidOldPrice.setText("￥" + bean.phone_old_price);
        // setPaintFlags replaces the whole flag set with strike-through alone, which crosses out
        // the old price.
        mHolder.idOrderPaidOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //新价格
        mHolder.idOrderPaidNewPrice.setText("￥" + bean.phone_new_price);

        //size
        mHolder.tv_size.setVisibility(View.GONE);
        mHolder.idSize.setVisibility(View.GONE);
        String size = bean.size;
        if (!TextUtils.isEmpty(size) && !"null".equals(size)) {
            mHolder.tv_size.setVisibility(View.VISIBLE);
            mHolder.idSize.setVisibility(View.VISIBLE);
            mHolder.idSize.setText(size);
        }

        mHolder.idOrderPaidNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog layout and wheel are inflated on each click.
                View viewNumber = LayoutInflater.from(mContext).inflate(R.layout.good_details_product_number, null);

                AlertDialog.Builder builderNumber = new AlertDialog.Builder(mContext);

                mWheelView = (WheelView) viewNumber.findViewById(R.id.wheelView);
                //数据源
                mWheelView.setData(getData1());

                int phone_num1 = bean.phone_num;

                //默认选择位置
                mWheelView.setDefault(phone_num1 - 1);

                builderNumber.setView(viewNumber);

                // Captures the holder so the confirm handler updates the row that opened the
                // dialog.
                final ViewHolder holder = mHolder;
                builderNumber.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String number = mWheelView.getSelectedText();
                        // Only the label changes here; bean.phone_num keeps its old value, so the
                        // total and the next dialog's default use the old quantity until the list
                        // data is replaced.
                        holder.idOrderPaidNum.setText("数量： x" + number);
                        String ShopCardId = bean.ShopCardId;
                        // This local shadows the outer entry, which is why ShopCardId is read from
                        // it on the line before. Only the quantity and the cart id are set; Gson
                        // leaves null fields out of its output by default.
                        BrowseLateralBean bean = new BrowseLateralBean(null, null, number, ShopCardId, null, null, null);
                        Gson gson = new Gson();
                        String json = gson.toJson(bean);

                        listener.shopNumberChangeListener(json);
                    }
                });

                // Cancel closes the dialog and changes nothing.
                builderNumber.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builderNumber.create().show();
            }
        });

        return convertView;
    }

    /**
     * Returns the same list object the adapter renders, so changes made through it show up when
     * the rows are next drawn.
     */
    public List<ShoppingCarBean> getList() {
        return datas;
    }

    /**
     * Holds one row's widgets; the constructor fills the annotated fields from the row view
     * through ButterKnife, which requires every listed id to be present in the row layout.
     */
    static class ViewHolder {
        @Bind(R.id.id_shoppingcar_item_check)
        CheckBox idShoppingcarItemCheck;
        @Bind(R.id.id_order_paid_picUrl)
        ImageView idOrderPaidPicUrl;
        @Bind(R.id.id_order_paid_phone_title)
        TextView idOrderPaidPhoneTitle;
        @Bind(R.id.id_order_paid_phone_case_type)
        TextView idOrderPaidPhoneCaseType;
        @Bind(R.id.id_order_paid_num)
        TextView idOrderPaidNum;
        @Bind(R.id.id_order_paid_old_price)
        TextView idOrderPaidOldPrice;
        @Bind(R.id.id_order_paid_new_price)
        TextView idOrderPaidNewPrice;
        @Bind(R.id.id_order_paid_size)
        LinearLayout idOrderPaidSize;
        @Bind(R.id.ll_price)
        LinearLayout ll_price;
        @Bind(R.id.id_size)
        TextView idSize;
        @Bind(R.id.tv_size)
        TextView tv_size;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
