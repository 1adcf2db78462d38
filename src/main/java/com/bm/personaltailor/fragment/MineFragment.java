/*
 * Profile screen showing the current user's name, sex icon, avatar and unread-message badge, plus
 * rows that open related activities. A refresh runs on the first view creation, on each resume and
 * when the page becomes visible. Each refresh sends GetUserInfo with the user id through
 * FastHttpHander and shows a progress dialog. The response arrives at ok or err, which carry
 * InjectHttpOk and InjectHttpErr; ok handles key 0, fills the views and stores the referral code
 * that the edit-profile entry passes on. Views are bound in onCreateView and unbound in
 * onDestroyView, while the inflated root is kept and reused.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.AddressManageActivity;
import com.bm.personaltailor.activity.EditInfoActiviity;
import com.bm.personaltailor.activity.MyCollectActivity;
import com.bm.personaltailor.activity.MyCouponActivity;
import com.bm.personaltailor.activity.MyMsgActivity;
import com.bm.personaltailor.activity.MyOrderActivity;
import com.bm.personaltailor.activity.MyProductionActivity;
import com.bm.personaltailor.activity.MyPurseActivity;
import com.bm.personaltailor.activity.SetupActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.jauker.widget.BadgeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, and onClick dispatches on the clicked view's id.
 */
@SuppressLint("ValidFragment")
public class MineFragment extends Fragment implements View.OnClickListener {

    private View view;

    @Bind(R.id.iv_person)
    ImageView iv_person;//编辑资料
    @Bind(R.id.tv_name)
    TextView tv_name;//用户名
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;//性别
    @Bind(R.id.iv_head)
    ImageView iv_head;//头像

    @Bind(R.id.ll_production)
    LinearLayout llProduction;
    @Bind(R.id.ll_collect)
    LinearLayout llCollect;
    @Bind(R.id.ll_msg)
    LinearLayout llMsg;
    @Bind(R.id.ll_order)
    LinearLayout llOrder;
    @Bind(R.id.ll_purse)
    LinearLayout llPurse;
    @Bind(R.id.ll_coupon)
    LinearLayout llCoupon;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;

    @Bind(R.id.ll_setup)
    LinearLayout llSetup;//设置页

    @Bind(R.id.id_mine_works)
    TextView idMineWorks;//作品数
    @Bind(R.id.id_mine_collect)
    TextView idMineCollect;//收藏数

    /**
     * Created in init and attached to tvMsg. ok shows it with the unread count, or hides it.
     */
    private BadgeView badgeView;
    /**
     * Created only in init. getUserInfo, ok and err all use it, so no request may be sent before
     * init has run.
     */
    private ProgressDialog progressDialog;

    /**
     * Null until init or onResume sets it. setUserVisibleHint relies on that to avoid sending a
     * request before the dialog exists.
     */
    private User user;
    /**
     * Set from the last successful response. It is null before any response and is passed as an
     * extra when editing the profile.
     */
    private String referralCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. init() runs only on the first
        // creation, and later calls bind the same view again and return it.
        if (view != null) {
            // Rebinding is needed because onDestroyView cleared the bound fields, even though the
            // views themselves still exist.
            ButterKnife.bind(this, view);
        } else {
            // Inflating against the container with false applies its layout params, while the
            // fragment manager attaches the view.
            view = inflater.inflate(R.layout.fr_mine, container, false);
            ButterKnife.bind(this, view);

            // init runs once per fragment instance, so the badge and listeners are created only
            // once.
            init();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A non-null user means init or onResume has run, so progressDialog exists. The user is
        // read again from App before the request.
        if (user != null && isVisibleToUser) {
            user = App.getInstance().getUser_2();
            getUserInfo(user.UserId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, but only when App holds a user.
        if (App.getInstance().getUser_2() != null) {
            user = App.getInstance().getUser_2();
            getUserInfo(user.UserId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void init() {
        iv_person.setOnClickListener(this);

        progressDialog = ProgressDialog.createDialog(getActivity());

        user = App.getInstance().getUser_2();
        // init needs App to hold a user, because user.UserId is read without a null check.
        getUserInfo(user.UserId);

        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(tvMsg);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);

        llSetup.setOnClickListener(this);

        llOrder.setOnClickListener(this);
        llAddress.setOnClickListener(this);

        llProduction.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llPurse.setOnClickListener(this);
        llMsg.setOnClickListener(this);
    }

    private void getUserInfo(String userId) {
        // The dialog is dismissed in ok or err, whichever receives the response.
        progressDialog.show();

        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        // The web method takes one parameter, named request, that carries the user id.
        hashMap.put("request", userId);
        InternetConfig internetConfig = new InternetConfig();
        // The timeout is 10000 ms. When it is exceeded the failure goes to err.
        internetConfig.setTimeout(10000);
        // Key 0 tags this request, and ok handles a response only when entry.getKey() is 0.
        internetConfig.setKey(0);
        // Calls the GetUserInfo operation and passes this fragment, whose annotated ok and err
        // methods receive the result.
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetUserInfo", hashMap, internetConfig, this);
    }

    @Override
    public void onClick(View view) {
        // Each row opens one activity. iv_person also sends referralCode, which is still null if
        // no successful response has arrived.
        switch (view.getId()) {
            case R.id.ll_setup:
                startActivity(new Intent(getActivity(), SetupActivity.class));
                break;
            case R.id.iv_person:
                startActivity(new Intent(getActivity(), EditInfoActiviity.class).putExtra("referralCode", referralCode));
                break;
            case R.id.ll_production:
                startActivity(new Intent(getActivity(), MyProductionActivity.class));
                break;
            case R.id.ll_collect:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.ll_msg:
                startActivity(new Intent(getActivity(), MyMsgActivity.class));
                break;
            case R.id.ll_order:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));

                break;
            case R.id.ll_purse:
                startActivity(new Intent(getActivity(), MyPurseActivity.class));
                break;
            case R.id.ll_coupon:
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.ll_address:
                startActivity(new Intent(getActivity(), AddressManageActivity.class));
                break;
        }
    }

    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        // The dialog is dismissed for any key, but only key 0 is parsed below.
        progressDialog.dismiss();
        String content = entry.getContentAsString();

        switch (entry.getKey()) {
            case 0:
                JSONObject jo = null;
                try {
                    jo = new JSONObject(content);
                    // optString returns "" for a missing key, so number is never null. "1" fills
                    // the views, "0" shows Message, and any other value is only logged.
                    String number = jo.optString("MessageCode");
                    final String message = jo.optString("Message");
                    if (number != null && "1".equals(number)) {
                        final String nickName = jo.optString("NickName");
                        final String headUrl = jo.optString("HeadUrl");

                        final String sex = jo.optString("Sex");
                        String msg = jo.optString("MessageView");
                        String userName = jo.optString("UserName");

                        // Kept for onClick, which passes it to the edit-profile screen.
                        referralCode = jo.optString("ReferralCode");

                        // A value other than "0" or "" must be an integer. An empty value hides the
                        // badge. A non-numeric value throws NumberFormatException, which the
                        // JSONException catch does not handle.
                        if (!msg.equals("0") && !msg.equals("")) {
                            int msgCount = Integer.parseInt(msg);
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.setBadgeCount(msgCount);
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }
                        // optString yields the text "null" for a JSON null and "" for a missing
                        // key. Both cases fall back to UserName.
                        if (nickName.equals("") || nickName == null || nickName.equals("null")) {
                            tv_name.setText(userName);
                        } else {
                            tv_name.setText(nickName);
                        }
                        // Only "0" selects sex_woman. Any other value, including "", shows
                        // sex_man.
                        if (sex.equals("0")) {
                            iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_woman));
                        } else {
                            iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_man));
                        }


                        // Only the literal "null" skips loading. An empty string is still passed
                        // to the loader, with the circular display options.
                        if (!headUrl.equals("null")) {
                            ImageLoader.getInstance().displayImage(headUrl, iv_head, App.getInstance().getOptionsCircle());
                        }
                    } else if ("0".equals(number)) {
                        // The server's Message is both logged and shown as a toast.
                        Ioc.getIoc().getLogger().d(message);
                        ToastUtils.show(getActivity(), message);
                    } else {
                        Ioc.getIoc().getLogger().d("未知返回状态！");
                    }

                } catch (JSONException e) {
                }
                break;

        }
    }

    @InjectHttpErr
    public void err(ResponseEntity entry) {
        // On a network error the dialog is closed and a toast is shown, and the views keep their
        // previous contents.
        progressDialog.dismiss();
        ToastUtils.show(getActivity(), "网络错误请稍后重试");
    }

}
