/*
 * Shows a T-shirt page whose single image opens a full-height dialog for picking a phone maker, a
 * model and a product from a list. Tapping the image inflates the dialog, fills a maker row and a
 * model row with TextViews, and attaches MyBaseAdapter over the four-entry list built in
 * initDateToListView. Tapping a maker in the dialog runs MyOnClickListener, which rebuilds the
 * model row from that maker's array and highlights the maker through changeColor. Tapping any
 * product row starts CustomTShirtsActivity.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.CustomTShirtsActivity;
import com.bm.personaltailor.bean.NavPhoneCaseDialogListViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 同样的手机分类里面的界面
 */
@SuppressLint("ValidFragment")
public class NavTShirtFragment extends Fragment implements View.OnClickListener {


    /**
     * Products shown in the dialog list; passed by reference to MyBaseAdapter, so it must be
     * filled before onClick runs.
     */
    private List<NavPhoneCaseDialogListViewBean> list;
    @Bind(R.id.id_nav_tshirt_imageView)
    ImageView idNavTshirtImageView;

    /**
     * Order matters: indexes 1 to 5 here are the indexes MyOnClickListener passes to changeColor,
     * and each entry is also the tag its TextView is matched on.
     */
    public String[] phoneManufacturers = {"所有", "苹果", "三星", "小米", "华为", "魅族"};
    /**
     * Models shown first in the third row, matching the maker at index 1, which initDialogData
     * highlights by default.
     */
    public String[] phoneTypes = {"所有", "iphone 6s", "iphone 6", "plus", "iphone 5s", "iphone 4s",};
    public String[] milletTypes = {"所有", "小米1号", "小米2号", "小米3号", "小米4号", "小米5号",};
    public String[] samsungTypes = {"所有", "三星1号", "三星2号", "三星3号", "三星4号", "三星5号",};
    public String[] huaweiTypes = {"所有", "华为1号", "华为2号", "华为3号", "华为4号", "华为5号",};
    public String[] mmeizhuTypes = {"所有", "魅族1号", "魅族2号", "魅族3号", "魅族4号", "魅族5号", "魅族1号", "魅族2号", "魅族3号", "魅族4号", "魅族5号",};
    /**
     * Last dialog shown; the return button reads this field when tapped, so it dismisses the most
     * recently created dialog.
     */
    private AlertDialog builder;
    public ListView id_nav_phonecase_dialog_listview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.nav_tshirt_page, null);
        ButterKnife.bind(this, view);
        // Runs before the listener is attached, so list is ready whenever the image can be tapped.
        initDateToListView();
        idNavTshirtImageView.setOnClickListener(this);
        return view;
    }

    /**
     * 初始化List的数据
     */
    public void initDateToListView() {
        // Replaced on each call, so repeated view creation still yields four entries, not a
        // growing list.
        list = new ArrayList<>();
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic1, R.mipmap.pic_red, "￥49", "iPhone 6plus"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic2, R.mipmap.pic_greed, "￥49", "iPhone 6s"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic3, R.mipmap.pic_blue, "￥49", "iPhone 5s/5"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic4, R.mipmap.pic_yellow, "￥49", "iPhone 5s/5"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets idNavTshirtImageView back to null through the ViewBinder, so the field must not be
        // used after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

        // Each tap inflates a fresh dialog layout and adds new rows, so nothing carries over from
        // an earlier dialog.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.nav_phone_case_dialog_layout, null);
        ImageView imageview = (ImageView) layout.findViewById(R.id.id_nav_phonecase_dialog_return);
        TextView textView = (TextView) layout.findViewById(R.id.id_t_shirt);

        textView.setTextColor(Color.BLACK);
        LinearLayout dialogTwo = (LinearLayout) layout.findViewById(R.id.id_dialog_two);
        LinearLayout dialogThree = (LinearLayout) layout.findViewById(R.id.id_dialog_three);
        // Runs before the dialog is shown, so both rows are filled when it appears.
        initDialogData(dialogTwo, dialogThree);

        //初始化List item的数据
        id_nav_phonecase_dialog_listview = (ListView) layout.findViewById(R.id.id_nav_phonecase_dialog_listview);
        // The adapter shares list with the fragment; later changes to list show only after the
        // adapter is notified.
        id_nav_phonecase_dialog_listview.setAdapter(new MyBaseAdapter(getActivity(), list));
        // Minimum height is the display height in pixels from getWindomHeight, so the content is
        // at least screen-tall.
        layout.setMinimumHeight(getWindomHeight());

        // create() builds the dialog without showing it; setView is applied before show, so the
        // dialog opens with the custom layout.
        builder = new AlertDialog.Builder(getActivity()).create();
        builder.setView(layout);
        builder.show();
        // Attached after show; it dismisses whatever dialog builder holds at tap time.
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

    }

    /**
     * Adds one grey 12sp TextView per maker to dialogTwo and one per phoneTypes model to
     * dialogThree, each with a 20-pixel right margin. Only maker views get a tag and the shared
     * MyOnClickListener; model views react to nothing.
     */
    private void initDialogData(final LinearLayout dialogTwo, final LinearLayout dialogThree) {
        //初始化第二个LinearLayout
        MyOnClickListener listener = new MyOnClickListener(dialogTwo, dialogThree);
        // After this loop child 1, 苹果, is turned black, matching the phoneTypes models added to
        // the third row below.
        for (int x = 0; x < phoneManufacturers.length; x++) {
            TextView tv = new TextView(getActivity());
            tv.setText(phoneManufacturers[x]);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(12);
            // The tag holds the maker name, which MyOnClickListener compares to pick the model
            // array.
            tv.setTag(phoneManufacturers[x]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 20;
            tv.setLayoutParams(params);
            tv.setOnClickListener(listener);
            dialogTwo.addView(tv);

        }
        ((TextView) dialogTwo.getChildAt(1)).setTextColor(Color.BLACK);

        //初始化第三个LinearLayout
        for (int x = 0; x < phoneTypes.length; x++) {
            // The third row starts with phoneTypes; these views carry no tag or listener.
            TextView tv = new TextView(getActivity());
            tv.setText(phoneTypes[x]);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 20;
            tv.setLayoutParams(params);
            dialogThree.addView(tv);
        }
    }


    /**
     * Reads the default display's height in pixels through the hosting activity, so the fragment
     * must be attached when this runs.
     */
    public int getWindomHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        return height;

    }

    /**
     * Adapter for the dialog's product list; each row shows a background image, a colour image, a
     * price and a phone type from one bean.
     */
    public class MyBaseAdapter extends BaseAdapter {
        private Context mContext;
        private List<NavPhoneCaseDialogListViewBean> datas;

        public MyBaseAdapter(FragmentActivity activity, List<NavPhoneCaseDialogListViewBean> list) {
            mContext = activity;
            datas = list;
        }

        @Override
        public int getCount() {
            // Row count follows datas, which is the fragment's list, so four rows after
            // initDateToListView.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // A recycled row already carries its ViewHolder as tag, so inflation and view lookup
            // run only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.nav_phonecase_dialog_item, null);
                mHolder = new ViewHolder(convertView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            // A new listener is set on each call and it ignores position: every row opens
            // CustomTShirtsActivity the same way.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), CustomTShirtsActivity.class));
                }
            });
            // All four holder views are overwritten on every call, so a recycled row never keeps
            // the previous bean's values.
            NavPhoneCaseDialogListViewBean bean = datas.get(position);
            mHolder.idNavPhonecaseDialogItemLlBg.setBackgroundResource(bean.picUrlBg);
            mHolder.idPhonecaseDialogItemRightColor.setBackgroundResource(bean.picUrlRight);
            mHolder.idNavPhonecaseDialogPrice.setText(bean.textRightPrice);
            mHolder.idNavPhonecaseDialogButton.setText(bean.textPhoenType);
            return convertView;
        }

        /**
         * Holds one row's four views; the constructor binds them through the holder's ViewBinder
         * against the row view.
         */
        class ViewHolder {
            @Bind(R.id.id_nav_phonecase_dialog_item_ll_bg)
            ImageView idNavPhonecaseDialogItemLlBg;
            @Bind(R.id.id_phonecase_dialog_item_rightColor)
            ImageView idPhonecaseDialogItemRightColor;
            @Bind(R.id.id_nav_phonecase_dialog_price)
            TextView idNavPhonecaseDialogPrice;
            @Bind(R.id.id_nav_phonecase_dialog_button)
            Button idNavPhonecaseDialogButton;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * 改变颜色的方法
     */
    public void changeColor(int index, LinearLayout dialogTwo) {
        // Turns the child at index black and all others grey; every child of the row must be a
        // TextView or the cast fails. For index 3 in the maker row, 小米 becomes black and the other
        // five grey; an index outside the row turns all children grey.
        int count = dialogTwo.getChildCount();
        for (int x = 0; x < count; x++) {
            TextView view = (TextView) dialogTwo.getChildAt(x);
            if (x == index) {
                view.setTextColor(Color.BLACK);
            } else
                view.setTextColor(Color.GRAY);
        }
    }

    /**
     * One listener shared by every maker TextView; it keeps both dialog rows so one tap can
     * rebuild the model row and recolour the maker row.
     */
    public class MyOnClickListener implements View.OnClickListener {
        public LinearLayout dialogTwo;
        public LinearLayout dialogThree;


        public MyOnClickListener(LinearLayout dialogTwo, LinearLayout dialogThree) {
            this.dialogTwo = dialogTwo;
            this.dialogThree = dialogThree;
        }


        @Override
        public void onClick(View v) {
            // The tag set in initDialogData gives the maker name; it is compared with equals, so a
            // null tag matches nothing.
            String content = (String) v.getTag();
            // Each branch clears dialogThree, refills it with that maker's models styled like
            // initDialogData, then highlights the maker's index in phoneManufacturers. Tapping 所有
            // matches no branch, so both rows stay as they were.
            if ("苹果".equals(content)) {

                // Cleared first so the new models replace, not follow, the old ones.
                dialogThree.removeAllViews();
                for (int x = 0; x < phoneTypes.length; x++) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(phoneTypes[x]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTextSize(12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 20;
                    tv.setLayoutParams(params);
                    dialogThree.addView(tv);
                }
                //调用changeColor方法
                changeColor(1, dialogTwo);

            } else if ("三星".equals(content)) {
                dialogThree.removeAllViews();
                for (int x = 0; x < samsungTypes.length; x++) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(samsungTypes[x]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTextSize(12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 20;
                    tv.setLayoutParams(params);
                    dialogThree.addView(tv);
                }
                // 三星 sits at index 2 of phoneManufacturers, so this highlights it.
                changeColor(2, dialogTwo);

            } else if ("小米".equals(content)) {
                dialogThree.removeAllViews();
                for (int x = 0; x < milletTypes.length; x++) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(milletTypes[x]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTextSize(12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 20;
                    tv.setLayoutParams(params);
                    dialogThree.addView(tv);
                }
                changeColor(3, dialogTwo);
            } else if ("华为".equals(content)) {
                dialogThree.removeAllViews();
                for (int x = 0; x < huaweiTypes.length; x++) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(huaweiTypes[x]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTextSize(12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 20;
                    tv.setLayoutParams(params);
                    dialogThree.addView(tv);
                }
                changeColor(4, dialogTwo);
            } else if ("魅族".equals(content)) {
                dialogThree.removeAllViews();
                // mmeizhuTypes has eleven entries, so this branch adds eleven views to the row.
                for (int x = 0; x < mmeizhuTypes.length; x++) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(mmeizhuTypes[x]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTextSize(12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 20;
                    tv.setLayoutParams(params);
                    dialogThree.addView(tv);
                }
                // Index 5 is 魅族, the last maker.
                changeColor(5, dialogTwo);
            }
        }
    }


}
