/*
 * Product-description tab of the goods-details screen. It shows the description HTML in a WebView
 * and the phone version, and lets the user pick a quantity from 1 to 99 and a size from wheel
 * dialogs. It reads description, version, flag, size and sizes from its host GoodDetailsActivity,
 * which must therefore be that activity with those fields set before the view is created.
 * onCreateView binds the views, then fills them in init, then attaches the listeners. Confirmed
 * choices are written to activity.count and activity.size as well as to the labels.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.GoodDetailsActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.ShoppingCarBean;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.ProgressDialog;
import com.jp.wheelview.WheelView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class GoodDetailsProductionDesciptionFragment extends Fragment implements View.OnClickListener{


    @Bind(R.id.id_act_good_details_product_number)
    TextView idActGoodDetailsProductNumber;

    @Bind(R.id.id_act_good_pay_immediately)
    Button idActGoodPayImmediately;
    @Bind(R.id.id_good_details_joinShopCar)
    Button idGoodDetailsJoinShopCar;
    @Bind(R.id.tv_phone_version)
    TextView tvPhoneVersion;
    @Bind(R.id.tv_size)
    TextView tv_size;
    @Bind(R.id.ll_size)
    LinearLayout ll_size;

    /**
     * Each dialog reassigns this field when it is built, and the OK listeners read it, so it must
     * point at the wheel of the dialog being confirmed.
     */
    private WheelView mWheelView;
    private ErrorMessageDialog messageDialog;
    private ProgressDialog progressDialog;
    private User user;
    ArrayList<ShoppingCarBean> shoppingCarList;
    @Bind(R.id.wv_goods_details)
    WebView wvGoodsDetails;
    /**
     * Set in init by a cast, which throws if the host is not a GoodDetailsActivity.
     */
    private GoodDetailsActivity activity;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.good_details_production_desciption_fragment, null);
        ButterKnife.bind(this, view);
        // init must follow bind because it writes into the bound views.
        init();
        getViewAddListener();
        return view;
    }

    private void init(){
        user = App.getInstance().getUser_2();
        activity = (GoodDetailsActivity) getActivity();
        // A null description would turn into the text "null" when the script is appended to it.
        String description = activity.description;

        tvPhoneVersion.setText(activity.version);
        messageDialog = new ErrorMessageDialog(getActivity());
        progressDialog= ProgressDialog.createDialog(getActivity());
        setDescription(description);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView and again on every resume, so a change to activity.flag or
        // activity.size made meanwhile is shown.
        boolean flag = activity.flag;
        if(flag){
            ll_size.setVisibility(View.VISIBLE);
            tv_size.setText(activity.size);
        }else{
            ll_size.setVisibility(View.GONE);
        }
    }

    private void setDescription(String description){
        wvGoodsDetails.setFocusable(false);
        int screenDensity = getResources().getDisplayMetrics().densityDpi ;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Low density maps to CLOSE, medium to MEDIUM and high to FAR; any other density keeps the
        // MEDIUM default.
        switch (screenDensity){
            case DisplayMetrics.DENSITY_LOW :
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM :
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH :
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        wvGoodsDetails.getSettings().setDefaultZoom(zoomDensity);
        // Needed for the appended script, which sets every img width to 100% and clears its height
        // so images fill the width at their own aspect ratio.
        wvGoodsDetails.getSettings().setJavaScriptEnabled(true);
        String str = "<script type=\"text/javascript\">" +
                "var img = document.getElementsByTagName('img');" +
                "for(i=0;i<img.length;i++){" +
                "img[i].style.width = \"100%\";" +
                "img[i].style.height = \"\";}" +
                "</script>";
        String newDescription = description  + str;//javascript在详情界面的作用是让图片宽度铺满
        // Loaded with an empty base URL and a null history URL.
        wvGoodsDetails.loadDataWithBaseURL("",newDescription , "text/html", "utf-8", null);
    }
    public void getViewAddListener(){
        // The phone-version label is the only bound view given no click listener.
        idActGoodDetailsProductNumber.setOnClickListener(this);
        idActGoodPayImmediately.setOnClickListener(this);
        idGoodDetailsJoinShopCar.setOnClickListener(this);
        tv_size.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_act_good_details_product_number:
                LinearLayout viewNumber = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.good_details_product_number, null);

                AlertDialog.Builder builderNumber = new AlertDialog.Builder(getActivity());
                mWheelView = (WheelView)viewNumber.findViewById(R.id.wheelView);
                // The wheel lists "1" to "99", and the label's number minus one is its index; for
                // example "3" selects index 2. The label must hold an integer, or parseInt throws.
                mWheelView.setData(getData1());
                String number = idActGoodDetailsProductNumber.getText().toString();
                mWheelView.setDefault(Integer.parseInt(number)-1);
                builderNumber.setView(viewNumber);

                builderNumber.setPositiveButton("确定", new AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK writes the chosen text to both activity.count and the label; the
                        // cancel button changes nothing.
                        String text = mWheelView.getSelectedText();
                        activity.count = text;
                        idActGoodDetailsProductNumber.setText(text);
                    }
                });
                builderNumber.setNegativeButton("取消", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builderNumber.create().show();
                break;
            case R.id.tv_size:
                LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.good_details_product_number, null);

                AlertDialog.Builder builderview = new AlertDialog.Builder(getActivity());
                mWheelView = (WheelView)view.findViewById(R.id.wheelView);
                // The default index uses a fixed mapping: M is 0, L is 1, XL is 2, and anything
                // else, including null, is 0. It matches the wheel only when activity.sizes lists
                // M, L and XL at those positions.
                mWheelView.setData(activity.sizes);
                int index = 0;
                if("M".equals(activity.size)){
                    index = 0;
                }else if("L".equals(activity.size)){
                    index = 1;
                }else if("XL".equals(activity.size)){
                    index = 2;
                }
                mWheelView.setDefault(index);
                builderview.setView(view);

                builderview.setPositiveButton("确定", new AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = mWheelView.getSelectedText();
                        // The chosen size goes into the activity field that onResume reads back
                        // into the label.
                        activity.size = text;
                        tv_size.setText(text);
                    }
                });
                builderview.setNegativeButton("取消", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builderview.create().show();
                break;
        }
    }



    private  ArrayList<String> getData1() {
        ArrayList<String> mDatas = new ArrayList<>();
        // Runs for i from 1 through 99, giving 99 entries.
        for (int i = 1; i < 100; i++) {
            mDatas.add(i+"");
        }
        return mDatas;
    }
}
