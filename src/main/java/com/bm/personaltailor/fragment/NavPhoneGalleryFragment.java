/*
 * Shows a gallery page whose image, when tapped, opens a full-height dialog for choosing a phone
 * case. The dialog has a row of manufacturer labels, a row of model labels that is rebuilt when a
 * manufacturer is picked, and a list of case items built from the list that onCreateView fills.
 * Tapping any case item starts CustomGalleryActivity, and the dialog's return icon closes the
 * dialog. Each tap on the page image inflates a new dialog, so the current selection exists only
 * as the text colours of that dialog's labels.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.CustomGalleryActivity;
import com.bm.personaltailor.bean.NavPhoneCaseDialogListViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns off lint's ValidFragment check for this class; no constructor is declared, so the
 * framework recreates it through the default no-argument one.
 */
@SuppressLint("ValidFragment")
public class NavPhoneGalleryFragment extends Fragment implements OnClickListener {


    /**
     * Bound in onCreateView and set to null by ButterKnife.unbind in onDestroyView, so it can only
     * be used while the view exists.
     */
    @Bind(R.id.id_nav_phonegraller_imageView)
    ImageView idNavPhonegrallerImageView;

    /**
     * The dialog opened by the latest tap; each tap replaces it, and the return icon's listener
     * dismisses whatever dialog this field holds when it is clicked.
     */
    private AlertDialog builder;

    /**
     * Points at the list view of the most recent dialog and is reassigned every time a dialog
     * opens.
     */
    public ListView id_nav_phonecase_dialog_listview;
    /**
     * Manufacturer row labels in display order; index 0 is the all entry, and indexes 1 to 5 are
     * the numbers MyOnClickListener passes to changeColor.
     */
    public String[] phoneManufacturers = new String[]{"所有", "苹果", "三星", "小米", "华为", "魅族"};
    /**
     * Model rows, one array per manufacturer, each starting with the all entry; phoneTypes is the
     * row shown when a dialog first opens.
     */
    public String[] phoneTypes = new String[]{"所有", "iphone 6s", "iphone 6", "plus", "iphone 5s", "iphone 4s"};
    public String[] milletTypes = new String[]{"所有", "小米1号", "小米2号", "小米3号", "小米4号", "小米5号"};
    public String[] samsungTypes = new String[]{"所有", "三星1号", "三星2号", "三星3号", "三星4号", "三星5号"};
    public String[] huaweiTypes = new String[]{"所有", "华为1号", "华为2号", "华为3号", "华为4号", "华为5号"};
    public String[] mmeizhuTypes = new String[]{"所有", "魅族1号", "魅族2号", "魅族3号", "魅族4号", "魅族5号", "魅族1号", "魅族2号", "魅族3号", "魅族4号", "魅族5号"};

    /**
     * Case items for the dialog list; they are rebuilt each time the view is created and shared by
     * the adapter of every dialog.
     */
    private List<NavPhoneCaseDialogListViewBean> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nav_phone_gallery_page, null);
        ButterKnife.bind(this, view);

        // Must run before any tap on the image, because onClick passes list to the adapter.
        initDateToListView();
        idNavPhonegrallerImageView.setOnClickListener(this);
        return view;
    }

    public void initDateToListView(){
        // A new list is made on each call, so creating the view again replaces the four fixed
        // entries instead of adding to them.
        list=new ArrayList<NavPhoneCaseDialogListViewBean>();
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic1, R.mipmap.pic_red, "￥49", "iPhone 6plus"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic2, R.mipmap.pic_greed, "￥49", "iPhone 6s"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic3, R.mipmap.pic_blue, "￥49", "iPhone 5s/5"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic4, R.mipmap.pic_yellow, "￥49", "iPhone 5s/5"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        // A new dialog layout is inflated on every tap, so the manufacturer and model rows start
        // from their defaults and do not keep the last choice.
        LinearLayout dialog = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.nav_phone_case_dialog_layout, null);
        ImageView imageview = (ImageView) dialog.findViewById(R.id.id_nav_phonecase_dialog_return);
        ((TextView) dialog.findViewById(R.id.id_gallery)).setTextColor(Color.BLACK);
        LinearLayout dialogTwo = (LinearLayout) dialog.findViewById(R.id.id_dialog_two);
        LinearLayout dialogThree = (LinearLayout) dialog.findViewById(R.id.id_dialog_three);

        // Both rows are filled before the dialog is shown, so they are present when it first
        // appears.
        initDialogData(dialogTwo, dialogThree);

        id_nav_phonecase_dialog_listview = (ListView) dialog.findViewById(R.id.id_nav_phonecase_dialog_listview);
        // The adapter receives the fragment's list itself, so it shows whatever initDateToListView
        // built last.
        id_nav_phonecase_dialog_listview.setAdapter(new MyBaseAdapter(getActivity(), list));
        // The minimum height is the display height in pixels, for example 1920 on a 1080x1920
        // screen, so the dialog content is at least as tall as the screen.
        dialog.setMinimumHeight(getWindomHeight());
        // create() builds the dialog without showing it, which lets setView place the inflated
        // layout inside before show() is called.
        builder = new AlertDialog.Builder(getActivity()).create();
        builder.setView(dialog);
        builder.show();

        // It dismisses the builder field, which holds this dialog until the next tap on the image
        // replaces it.
        imageview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * Builds the manufacturer row with one clickable label per phoneManufacturers entry, each
     * tagged with its own text so MyOnClickListener can tell them apart, then fills the model row
     * from phoneTypes. The model labels get no listener, so tapping them does nothing.
     */
    private void initDialogData(LinearLayout dialogTwo, LinearLayout dialogThree) {
        OnClickListener listener = new MyOnClickListener(dialogTwo, dialogThree);
        TextView tv = null;
        for (int x = 0; x < phoneManufacturers.length; x++) {
            tv = new TextView(getActivity());
            tv.setText(phoneManufacturers[x]);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(12);
            // The click listener compares this tag, not the visible text.
            tv.setTag(phoneManufacturers[x]);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 20 pixel right margin separates neighbouring labels, the same spacing used in
            // every row built here and in MyOnClickListener.
            params.rightMargin = 20;
            tv.setLayoutParams(params);
            // One listener instance handles every label in this row.
            tv.setOnClickListener(listener);
            dialogTwo.addView(tv);
        }

        // The first manufacturer after "all" starts out selected, with its models listed
        ((TextView) dialogTwo.getChildAt(1)).setTextColor(Color.BLACK);
        // The first models shown are phoneTypes, the same array MyOnClickListener loads for
        // manufacturer index 1.
        for (int x = 0; x < phoneTypes.length; x++) {
            tv = new TextView(getActivity());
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
     * Returns the default display's height in pixels; the fragment has to be attached, because
     * getActivity is dereferenced directly.
     */
    public int getWindomHeight() {
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        int height = display.getHeight();
        return height;

    }

    /**
     * Handles taps on the manufacturer row: it reads the tapped label's tag, clears the model row,
     * refills it from the matching models array and highlights that manufacturer through
     * changeColor. It holds the two rows of one dialog, so every dialog gets its own listener.
     */
    public class MyOnClickListener implements OnClickListener {
        public LinearLayout dialogTwo;
        public LinearLayout dialogThree;

        public MyOnClickListener(LinearLayout dialogTwo, LinearLayout dialogThree) {
            this.dialogTwo = dialogTwo;
            this.dialogThree = dialogThree;
        }

        @Override
        public void onClick(View v) {
            // Only initDialogData sets tags on this row, so every label here carries a String.
            String content = (String) v.getTag();
            // A tag that matches none of the branches, such as the index 0 entry, leaves both rows
            // unchanged.
            if ("苹果".equals(content)) {
                // Clearing before adding keeps the row from growing when a manufacturer is tapped
                // more than once.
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
                // The number is this manufacturer's index in phoneManufacturers, so the highlight
                // falls on the tapped label; reordering that array means these numbers have to
                // change with it.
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
                changeColor(5, dialogTwo);
            }
        }

    }

    /**
     * Paints the child at index black and every other child grey. For example, index 3 with six
     * labels turns child 3 black and children 0, 1, 2, 4 and 5 grey, and an index past the last
     * child turns them all grey. Each child is cast to TextView, so dialogTwo must hold only
     * TextViews.
     */
    public void changeColor(int index, LinearLayout dialogTwo) {
        int count = dialogTwo.getChildCount();
        for (int x = 0; x < count; x++) {
            TextView view = (TextView) dialogTwo.getChildAt(x);
            if (x == index)
                view.setTextColor(Color.BLACK);
            else
                view.setTextColor(Color.GRAY);
        }
    }

    /**
     * Adapts the case list to the dialog's ListView, reusing rows through ViewHolder and opening
     * CustomGalleryActivity when any row is tapped. It is an inner class so the row listener can
     * call the fragment's startActivity and getActivity.
     */
    public class MyBaseAdapter extends BaseAdapter {
        private Context mContext;
        private List<NavPhoneCaseDialogListViewBean> datas;

        /**
         * Keeps the list reference it is given, which getCount and getView then read directly.
         */
        public MyBaseAdapter(FragmentActivity activity,List<NavPhoneCaseDialogListViewBean>list) {
            this.mContext=activity;
            this.datas=list;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // A row is inflated only when there is none to recycle; the holder is stored as the
            // view's tag so a recycled row finds its views without another lookup.
            if (convertView==null){
                convertView=LayoutInflater.from(mContext).inflate(R.layout.nav_phonecase_dialog_item, null);
                mHolder=new ViewHolder(convertView);
                convertView.setTag(mHolder);
            }else{
                mHolder=(ViewHolder) convertView.getTag();
            }

            // Set on every call, replacing the listener of a recycled row; position is not used,
            // so every row opens the same activity.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(),CustomGalleryActivity.class));
                }
            });


            NavPhoneCaseDialogListViewBean bean= (NavPhoneCaseDialogListViewBean) datas.get(position);
            // The bean's resource ids become the two image backgrounds, and its price and model
            // strings become the text of the label and the button.
            mHolder.idNavPhonecaseDialogItemLlBg.setBackgroundResource(bean.picUrlBg);
            mHolder.idPhonecaseDialogItemRightColor.setBackgroundResource(bean.picUrlRight);
            mHolder.idNavPhonecaseDialogPrice.setText(bean.textRightPrice);
            mHolder.idNavPhonecaseDialogButton.setText(bean.textPhoenType);
            return convertView;
        }


        /**
         * Holds one row's four views, found once by ButterKnife in the constructor.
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
