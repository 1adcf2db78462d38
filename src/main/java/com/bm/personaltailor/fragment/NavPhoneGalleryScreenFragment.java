/*
 * Shows a gallery image whose tap opens a full-height dialog for picking a phone case, with a
 * brand row, a model row and a list of case items. onCreateView builds the fixed item list before
 * it wires up the tap, so onClick can hand that list to MyBaseAdapter. onClick fills the brand row
 * through initDialogData, and a single shared MyOnClickListener swaps the model row and highlights
 * the chosen brand with changeColor. Each brand's position in phoneManufacturers is the index its
 * branch passes to changeColor, so the arrays and those indexes must change together. Tapping a
 * list item starts CustomGalleryScreenActivity.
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
import com.bm.personaltailor.activity.CustomGalleryScreenActivity;
import com.bm.personaltailor.bean.NavPhoneCaseDialogListViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功           能：导航界面--画廊 <br>
 */
@SuppressLint("ValidFragment")
public class NavPhoneGalleryScreenFragment extends Fragment implements View.OnClickListener {


    /**
     * Bound in onCreateView and set back to null by ButterKnife.unbind in onDestroyView, so it is
     * usable only while the view exists.
     */
    @Bind(R.id.id_nav_phonegraller_imageView)
    ImageView idNavPhonegrallerImageView;
    /**
     * Reassigned on every onClick to the ListView inside the newly inflated dialog.
     */
    public ListView id_nav_phonecase_dialog_listview;
    /**
     * Filled by initDateToListView and handed by reference to each MyBaseAdapter, so the adapter
     * shows whatever this list holds.
     */
    private List<NavPhoneCaseDialogListViewBean> list;
    /**
     * Holds the dialog most recently created by onClick; each tap replaces it.
     */
    private AlertDialog builder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ attributes on the XML root have no parent to
        // be applied against.
        View view = inflater.inflate(R.layout.nav_phone_gallery_page, null);
        ButterKnife.bind(this, view);
        // Must run before the click listener is set, so that list is non-null whenever onClick
        // builds the adapter.
        initDateToListView();
        idNavPhonegrallerImageView.setOnClickListener(this);
        return view;
    }

    public void initDateToListView() {
        // A new list is made on each call, so recreating the view replaces the four fixed entries
        // rather than appending to them.
        list = new ArrayList<>();
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic1, R.mipmap.pic_red,"￥49","iPhone 6plus"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic2, R.mipmap.pic_greed,"￥49","iPhone 6s"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic3, R.mipmap.pic_blue,"￥49","iPhone 5s/5"));
        list.add(new NavPhoneCaseDialogListViewBean(R.mipmap.pic4, R.mipmap.pic_yellow,"￥49","iPhone 5s/5"));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears idNavPhonegrallerImageView once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * 画廊 的 图片点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each tap inflates a fresh dialog layout, so the brand and model rows start empty and
        // initDialogData never adds to old views.
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.nav_phone_case_dialog_layout, null);
        ImageView id_nav_phonecase_dialog_return = (ImageView) layout.findViewById(R.id.id_nav_phonecase_dialog_return);
        TextView id_gallery = (TextView) layout.findViewById(R.id.id_gallery);
        id_gallery.setTextColor(Color.BLACK);
        //LinearLayout的容器
        LinearLayout dialogTwo = (LinearLayout) layout.findViewById(R.id.id_dialog_two);
        LinearLayout dialogThree = (LinearLayout) layout.findViewById(R.id.id_dialog_three);
        // Fills both rows before the dialog is shown; the brand row ends with its second entry
        // highlighted and phoneTypes in the model row.
        initDialogData(dialogTwo, dialogThree);

        id_nav_phonecase_dialog_listview = (ListView) layout.findViewById(R.id.id_nav_phonecase_dialog_listview);
        // The adapter keeps a reference to list, not a copy.
        id_nav_phonecase_dialog_listview.setAdapter(new MyBaseAdapter(getActivity(), list));
        //设置高度为屏幕高度
        layout.setMinimumHeight(getWindomHeight());
        //使用Builder
        builder = new AlertDialog.Builder(getActivity()).create();
        // create() returns the dialog without showing it, so the custom layout is attached before
        // show().
        builder.setView(layout);
        builder.show();
        //关闭对话框
        id_nav_phonecase_dialog_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reads the builder field at tap time, so it dismisses the dialog most recently
                // created by onClick.
                builder.dismiss();
            }
        });
    }

    /**
     * 手机品牌和型号
     */
    public String[] phoneManufacturers = {"所有", "苹果", "三星", "小米", "华为", "魅族"};
    /**
     * Model lists per brand; entry 0 of each is the same label as entry 0 of phoneManufacturers.
     * mmeizhuTypes repeats its five models, giving 11 entries.
     */
    public String[] phoneTypes = {"所有", "iphone 6s", "iphone 6", "plus", "iphone 5s", "iphone 4s"};
    public String[] milletTypes = {"所有", "小米1号", "小米2号", "小米3号", "小米4号", "小米5号"};
    public String[] samsungTypes = {"所有", "三星1号", "三星2号", "三星3号", "三星4号", "三星5号"};
    public String[] huaweiTypes = {"所有", "华为1号", "华为2号", "华为3号", "华为4号", "华为5号"};
    public String[] mmeizhuTypes = {"所有", "魅族1号", "魅族2号", "魅族3号", "魅族4号", "魅族5号", "魅族1号", "魅族2号", "魅族3号", "魅族4号", "魅族5号"};

    /**
     * 初始化dialog中的数据 二级菜单和三级菜单
     */
    private void initDialogData(LinearLayout dialogTwo, LinearLayout dialogThree) {
        // Reused only as a local holder; each view still gets its own LayoutParams instance, so
        // margins are not shared.
        android.widget.LinearLayout.LayoutParams layoutParams = null;
        // One listener serves every brand view and identifies the brand through the tapped view's
        // tag.
        MyOnClickListener myOnClickListener = new MyOnClickListener(dialogTwo, dialogThree);
        for (int x = 0; x < phoneManufacturers.length; x++) {
            TextView textView = new TextView(getActivity());
            textView.setText(phoneManufacturers[x]);
            textView.setTextColor(Color.GRAY);
            textView.setTextSize(12.0f);
            // The tag carries the brand text that MyOnClickListener.onClick compares against. The
            // model views added below get no tag and no listener, so tapping them does nothing.
            textView.setTag(phoneManufacturers[x]);
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 20;
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(myOnClickListener);
            dialogTwo.addView(textView);
        }
        ((TextView) dialogTwo.getChildAt(1)).setTextColor(Color.BLACK);
        for (int x = 0; x < phoneTypes.length; x++) {
            TextView textView = new TextView(getActivity());
            textView.setText(phoneTypes[x]);
            textView.setTextColor(Color.GRAY);
            textView.setTextSize(12.0f);
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 20;
            textView.setLayoutParams(layoutParams);
            dialogThree.addView(textView);
        }

    }


    /**
     * 手机品牌的点击事件，点击后创建三级菜单，并改变品牌文字颜色
     */
    public class MyOnClickListener implements View.OnClickListener {

        /**
         * Both rows belong to the one dialog this listener was created for.
         */
        public LinearLayout dialogTwo;
        public LinearLayout dialogThree;

        public MyOnClickListener(LinearLayout dialogTwo, LinearLayout dialogThree) {
            this.dialogTwo = dialogTwo;
            this.dialogThree = dialogThree;
        }

        @Override
        public void onClick(View v) {
            // The tag was set in initDialogData. Tapping the first entry matches no branch, so
            // both rows are left unchanged.
            String content = (String) v.getTag();
            // Each branch clears the model row, refills it from that brand's array with the same
            // styling initDialogData uses, and then highlights the brand by its index in
            // phoneManufacturers. For example, the entry at index 2 fills from samsungTypes and
            // calls changeColor(2).
            if ("苹果".equals(content)) {
                // Removing the old views first keeps the row from growing on repeated taps.
                dialogThree.removeAllViews();
                for (int x = 0; x < phoneTypes.length; x++) {
                    TextView textView = new TextView(getActivity());
                    textView.setText(phoneTypes[x]);
                    textView.setTextColor(Color.GRAY);
                    textView.setTextSize(12.0f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = 20;
                    textView.setLayoutParams(layoutParams);

                    dialogThree.addView(textView);
                }
                // 1 is this brand's position in phoneManufacturers; the other branches pass 2 to 5
                // in the same way.
                changeColor(1, dialogTwo);
            } else if ("三星".equals(content)) {
                dialogThree.removeAllViews();
                for (int x = 0; x < samsungTypes.length; x++) {
                    TextView textView = new TextView(getActivity());
                    textView.setText(samsungTypes[x]);
                    textView.setTextColor(Color.GRAY);
                    textView.setTextSize(12.0f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = 20;
                    textView.setLayoutParams(layoutParams);
                    dialogThree.addView(textView);
                }
                changeColor(2, dialogTwo);
            } else if ("小米".equals(content)) {
                dialogThree.removeAllViews();
                for (int x = 0; x < milletTypes.length; x++) {
                    TextView textView = new TextView(getActivity());
                    textView.setText(milletTypes[x]);
                    textView.setTextColor(Color.GRAY);
                    textView.setTextSize(12.0f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = 20;
                    textView.setLayoutParams(layoutParams);
                    dialogThree.addView(textView);
                }
                changeColor(3, dialogTwo);
            } else if ("华为".equals(content)) {
                dialogThree.removeAllViews();
                for (int x = 0; x < huaweiTypes.length; x++) {
                    TextView textView = new TextView(getActivity());
                    textView.setText(huaweiTypes[x]);
                    textView.setTextColor(Color.GRAY);
                    textView.setTextSize(12.0f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = 20;
                    textView.setLayoutParams(layoutParams);
                    dialogThree.addView(textView);
                }
                changeColor(4, dialogTwo);
            } else if ("魅族".equals(content)) {
                dialogThree.removeAllViews();
                // mmeizhuTypes has 11 entries, so this row gets 11 views, including repeated
                // names.
                for (int x = 0; x < mmeizhuTypes.length; x++) {
                    TextView textView = new TextView(getActivity());
                    textView.setText(mmeizhuTypes[x]);
                    textView.setTextColor(Color.GRAY);
                    textView.setTextSize(12.0f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = 20;
                    textView.setLayoutParams(layoutParams);
                    dialogThree.addView(textView);
                }
                changeColor(5, dialogTwo);
            }
        }
    }

    /**
     * 获取手机屏幕的高度
     */
    public int getWindomHeight() {
        // Needs the fragment to be attached, since getActivity() supplies the window manager;
        // onClick calls this only from a live view.
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        // The full display height in pixels, used by onClick as the dialog layout's minimum
        // height.
        int height = d.getHeight();
        return height;
    }


    /**
     * 改变文字颜色
     *
     * @param index
     * @param dialogTwo
     */
    public void changeColor(int index, LinearLayout dialogTwo) {
        // Every child is cast to TextView, so dialogTwo must hold only the views initDialogData
        // added. An index outside 0..childCount-1 turns every entry gray. For example, index 3
        // over six brands gives gray, gray, gray, black, gray, gray.
        int childCount = dialogTwo.getChildCount();
        for (int x = 0; x < childCount; x++) {
            TextView textView = (TextView) dialogTwo.getChildAt(x);
            if (x == index) {
                textView.setTextColor(Color.BLACK);
            } else {
                textView.setTextColor(Color.GRAY);
            }
        }

    }

    /**
     * 自定义listview的适配器
     */
    public class MyBaseAdapter extends BaseAdapter {

        /**
         * Used only to inflate item rows.
         */
        private Context mContext;
        /**
         * The list passed in, not a copy.
         */
        private List<NavPhoneCaseDialogListViewBean> datas;

        public MyBaseAdapter(FragmentActivity activity, List<NavPhoneCaseDialogListViewBean> list) {
            this.mContext = activity;
            this.datas = list;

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
            // Every row reports id 0, so ids cannot tell items apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            // A null convertView means no recycled row is available, so one is inflated and its
            // ViewHolder is kept in the tag; otherwise the holder stored earlier is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.nav_phonecase_dialog_item, null);
                mHolder = new ViewHolder(convertView);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            //监听 -》 跳转到 画廊定制页面
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new listener replaces the previous one on each getView call. Every row
                    // opens the same activity, and neither position nor bean is passed along.
                    startActivity(new Intent(getActivity(), CustomGalleryScreenActivity.class));
                }
            });


            // Every field is set on each call, because a recycled row still shows the previous
            // item's images and text.
            final NavPhoneCaseDialogListViewBean bean = datas.get(position);
            //设置数据
            mHolder.idNavPhonecaseDialogItemLlBg.setBackgroundResource(bean.picUrlBg);
            mHolder.idPhonecaseDialogItemRightColor.setBackgroundResource(bean.picUrlRight);
            mHolder.idNavPhonecaseDialogPrice.setText(bean.textRightPrice);
            mHolder.idNavPhonecaseDialogButton.setText(bean.textPhoenType);
            return convertView;
        }

        /**
         * Its fields are bound once per inflated row and then reused for whatever position the row
         * later shows.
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
                // Fails if any of the four views is missing from the row layout.
                ButterKnife.bind(this, view);
            }
        }
    }
}
