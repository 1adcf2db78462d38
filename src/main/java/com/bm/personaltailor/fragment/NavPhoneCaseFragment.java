/*
 * Shows a phone-case picker. onCreateView inflates the page, binds the header image through the
 * generated binder, builds the shared item list and makes the image open a dialog when tapped.
 * Each tap inflates a new dialog layout. It fills the dialog's second row with tagged manufacturer
 * labels and its third row with model labels, and attaches a MyBaseAdapter over the same list to
 * the dialog's ListView. Tapping a manufacturer label swaps the third row to that maker's models
 * and recolors the second row through changeColor, while tapping any list row starts
 * CustomPhoneCaseActivity. The list field is only filled in onCreateView, so onClick relies on the
 * view having been created first.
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
import com.bm.personaltailor.activity.CustomPhoneCaseActivity;
import com.bm.personaltailor.bean.NavPhoneCaseDialogListViewBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class NavPhoneCaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Passed by reference to each MyBaseAdapter built in onClick. It is null until the first
     * onCreateView and is replaced by a new list on every later one.
     */
    private List<NavPhoneCaseDialogListViewBean> list;
    /**
     * Holds the dialog created most recently. The close icon's listener reads this field at tap
     * time, so it dismisses whichever dialog was created last.
     */
    private AlertDialog builder;
    private ListView id_nav_phonecase_dialog_listview;
    //dialog第二行，三行的数据
    public String[] phoneManufacturers = {"所有", "苹果", "三星", "小米", "华为", "魅族"};
    /**
     * Model labels for the third row. phoneTypes is also the row's starting content, which matches
     * the second-row label at index 1 that initDialogData blackens first.
     */
    public String[] phoneTypes = {"所有", "iphone 6s", "iphone 6", "plus", "iphone 5s", "iphone 4s"};
    public String[] milletTypes = {"所有", "小米1号", "小米2号", "小米3号", "小米4号", "小米5号"};
    public String[] samsungTypes = {"所有", "三星1号", "三星2号", "三星3号", "三星4号", "三星5号"};
    public String[] huaweiTypes = {"所有", "华为1号", "华为2号", "华为3号", "华为4号", "华为5号"};
    /**
     * Read only by the 魅族 branch of MyOnClickListener, which adds all eleven entries in order,
     * repeats included.
     */
    public String[] mmeizhuTypes = {"所有", "魅族1号", "魅族2号", "魅族3号", "魅族4号", "魅族5号", "魅族1号", "魅族2号", "魅族3号", "魅族4号", "魅族5号"};

    /**
     * Assigned by the generated NavPhoneCaseFragment$$ViewBinder during ButterKnife.bind and reset
     * to null in onDestroyView.
     */
    @Bind(R.id.id_nav_phonecase_imageview)
    ImageView idNavPhonecaseImageview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container argument is not used here.
        View view = inflater.inflate(R.layout.nav_phone_case_page, null);
        // Binding has to come before setOnClickListener below, because idNavPhonecaseImageview is
        // null until the binder assigns it.
        ButterKnife.bind(this, view);
        // Fills list here so it exists before any tap reaches onClick, which hands it to the
        // adapter.
        initDateToListView();
        idNavPhonecaseImageview.setOnClickListener(this);
        return view;
    }

    /**
     * 设置假数据给ListView
     */
    public void initDateToListView() {
        // Makes a fresh list on each call instead of appending, so repeated view creation never
        // duplicates the four rows.
        list = new ArrayList<NavPhoneCaseDialogListViewBean>();
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic1, R.mipmap.pic_red, "\uffe549", "iPhone 6plus"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic2, R.mipmap.pic_greed, "\uffe549", "iPhone 6s"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic3, R.mipmap.pic_blue, "\uffe549", "iPhone 5s/5"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic4, R.mipmap.pic_yellow, "\uffe549", "iPhone 5s/5"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears idNavPhonecaseImageview through the generated binder, so the field stays null
        // while the fragment has no view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap inflates a new dialog layout. Both label rows therefore start empty, and
        // initDialogData's default selection applies again.
        LinearLayout linearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.nav_phone_case_dialog_layout, null);
        ImageView imageview = (ImageView) linearLayout.findViewById(R.id.id_nav_phonecase_dialog_return);
        TextView id_phonecase = (TextView) linearLayout.findViewById(R.id.id_phonecase);
        id_phonecase.setTextColor(Color.BLACK);
        LinearLayout dialogTwo = (LinearLayout) linearLayout.findViewById(R.id.id_dialog_two);
        LinearLayout dialogThree = (LinearLayout) linearLayout.findViewById(R.id.id_dialog_three);
        initDialogData(dialogTwo, dialogThree);
        //设置ListView数据，适配器
        id_nav_phonecase_dialog_listview = (ListView) linearLayout.findViewById(R.id.id_nav_phonecase_dialog_listview);
        MyBaseAdapter adapter = new MyBaseAdapter(getActivity(), list);
        id_nav_phonecase_dialog_listview.setAdapter(adapter);
        // Uses the default display's pixel height as the minimum height of the dialog content.
        linearLayout.setMinimumHeight(getWindomHeight());
        // Each tap replaces the builder field with a new dialog, and the close listener below
        // dismisses that dialog.
        builder = new AlertDialog.Builder(getActivity()).create();
        builder.setView(linearLayout);
        builder.show();

        //X号监听事件
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the builder field at the moment of the tap, not at the moment this
                // listener was created.
                builder.dismiss();
            }
        });
    }

    /**
     * Dialog二行三行的数据
     */
    private void initDialogData(LinearLayout dialogTwo, LinearLayout dialogThree) {
        // A single listener instance serves every second-row label and tells the labels apart by
        // their tags.
        MyOnClickListener listener = new MyOnClickListener(dialogTwo, dialogThree);
        //第二行
        for (int x = 0; x < phoneManufacturers.length; x++) {
            TextView tv = new TextView(getActivity());
            tv.setText(phoneManufacturers[x]);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(12);
            // The tag is the label text itself, which MyOnClickListener compares against the maker
            // names.
            tv.setTag(phoneManufacturers[x]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so the labels are spaced 20 pixels apart
            // whatever the screen density.
            params.rightMargin = 20;
            tv.setLayoutParams(params);
            //设置点击事件监听
            tv.setOnClickListener(listener);
            dialogTwo.addView(tv);
        }
        //设置默认选第二个项
        TextView textView2 = (TextView) dialogTwo.getChildAt(1);
        textView2.setTextColor(Color.BLACK);
        //第三行
        for (int x = 0; x < phoneTypes.length; x++) {
            // Third-row labels get neither a tag nor a click listener, so tapping them changes
            // nothing.
            TextView tv = new TextView(getActivity());
            tv.setText(phoneTypes[x]);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 20;
            tv.setLayoutParams(params);
            dialogThree.addView(tv);
        }
    }

    /**
     * Returns the default display's height in pixels. onClick uses it as the minimum height of the
     * dialog content.
     */
    public int getWindomHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * 二三行点击事件监听器
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Both rows belong to the dialog that created this listener, so a listener only ever
         * changes its own dialog.
         */
        public LinearLayout dialogTwo;
        public LinearLayout dialogThree;

        public MyOnClickListener(LinearLayout dialogTwo, LinearLayout dialogThree) {
            this.dialogTwo = dialogTwo;
            this.dialogThree = dialogThree;

        }

        @Override
        public void onClick(View v) {
            // The tag is the label text set in initDialogData. Only the five maker names have a
            // branch, so tapping the label at index 0 leaves both rows as they are.
            String content = (String) v.getTag();
            if ("苹果".equals(content)) {
                // Clearing the row first stops models from piling up across repeated taps.
                dialogThree.removeAllViews();
                for (int i = 0; i < phoneTypes.length; i++) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(phoneTypes[i]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTextSize(12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 20;
                    tv.setLayoutParams(params);
                    dialogThree.addView(tv);
                }

                // The index passed is the label's position in phoneManufacturers. The other
                // branches pass 2 to 5 the same way; for example, 三星 sits at index 2, so that
                // branch passes 2.
                changeColor(1, dialogTwo);
            } else if ("三星".equals(content)) {
                dialogThree.removeAllViews();
                for (int i = 0; i < samsungTypes.length; i++) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(samsungTypes[i]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTextSize(12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 20;
                    tv.setLayoutParams(params);
                    dialogThree.addView(tv);
                }
                changeColor(2, dialogTwo);
            } else if ("小米".equals(content)) {
                dialogThree.removeAllViews();
                for (int i = 0; i < milletTypes.length; i++) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(milletTypes[i]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTextSize(12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 20;
                    tv.setLayoutParams(params);
                    dialogThree.addView(tv);
                }
                changeColor(3, dialogTwo);
            } else if ("华为".equals(content)) {
                dialogThree.removeAllViews();
                for (int i = 0; i < huaweiTypes.length; i++) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(huaweiTypes[i]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTextSize(12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 20;
                    tv.setLayoutParams(params);
                    dialogThree.addView(tv);
                }
                changeColor(4, dialogTwo);
            } else if ("魅族".equals(content)) {
                dialogThree.removeAllViews();
                for (int i = 0; i < mmeizhuTypes.length; i++) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(mmeizhuTypes[i]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTextSize(12);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 20;
                    tv.setLayoutParams(params);
                    dialogThree.addView(tv);
                }
                changeColor(5, dialogTwo);
            }
        }
    }

    /**
     * 改变第二行选中文字颜色
     */
    public void changeColor(int index, LinearLayout dialogTwo) {
        // Turns only the child at index black and all other children gray. For example, with six
        // labels and index 3, child 3 turns black and children 0 to 2 and 4 to 5 turn gray. An
        // index at or beyond count leaves every label gray.
        int count = dialogTwo.getChildCount();
        for (int x = 0; x < count; x++) {
            // Each child is cast to TextView, so dialogTwo must hold only the labels that
            // initDialogData adds.
            TextView view = (TextView) dialogTwo.getChildAt(x);
            if (x == index) {
                view.setTextColor(Color.BLACK);
            } else {
                view.setTextColor(Color.GRAY);
            }
        }
    }

    /**
     * Dialog中ListView中的适配器
     */
    public class MyBaseAdapter extends BaseAdapter {

        private List<NavPhoneCaseDialogListViewBean> datas;
        private Context mContext;

        /**
         * Keeps the list by reference rather than copying it, so any change to that list shows up
         * on the next getView.
         */
        public MyBaseAdapter(FragmentActivity activity, List<NavPhoneCaseDialogListViewBean> list) {
            mContext = activity;
            datas = list;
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
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // A row and its holder are inflated only when the ListView has no recycled view to
            // offer. A recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.nav_phonecase_dialog_item, null);
                mHolder = new ViewHolder(convertView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            //点击每一个条目的事件监听，跳转到自定义手机壳页面
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row opens the same activity, and the row's position is not passed
                    // along in the Intent.
                    startActivity(new Intent(getActivity(), CustomPhoneCaseActivity.class));
                }
            });
            // All four row views are set on every call, so a recycled row never shows data left
            // over from an earlier position.
            NavPhoneCaseDialogListViewBean navPhoneCaseDialogListViewBean = datas.get(position);
            // 设置条目的数据
            mHolder.idNavPhonecaseDialogItemLlBg.setBackgroundResource(navPhoneCaseDialogListViewBean.picUrlBg);
            mHolder.idPhonecaseDialogItemRightColor.setBackgroundResource(navPhoneCaseDialogListViewBean.picUrlRight);
            mHolder.idNavPhonecaseDialogPrice.setText(navPhoneCaseDialogListViewBean.textRightPrice);
            mHolder.idNavPhonecaseDialogButton.setText(navPhoneCaseDialogListViewBean.textPhoenType);
            return convertView;
        }

        /**
         * Filled by the generated ViewBinder for this holder in the constructor. The holder's
         * fields are ready as soon as it is constructed, before getView stores it in the row's
         * tag.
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

}
