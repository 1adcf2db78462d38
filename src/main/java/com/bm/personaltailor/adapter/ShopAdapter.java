/*
 * Shows a list of goods as shop rows and lets a logged-in user mark or unmark each good as a
 * favourite. getView fills a recycled row from the GoodBean at that position and attaches a
 * checkbox listener. A click with no user shows the shared login dialog; otherwise it flips the
 * bean's isChecked flag and calls AddFavorite or DeleteFavorite. Both send a JSON request with key
 * 4 or 5 and pass the adapter itself as handler, so Ok can tell the replies apart and toast the
 * server's Message, while failed requests reach injectErr.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.AddFavoriteBean;
import com.bm.personaltailor.bean.GoodBean;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ErrorMessageDialog;
import com.bm.personaltailor.view.RoundImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopAdapter extends BaseAdapter {

    private Context        context;
    /**
     * The caller's list is kept, not copied, so the favourite flags written in getView change the
     * caller's GoodBean objects.
     */
    private List<GoodBean> datas;
    public ErrorMessageDialog dialog;

    public ShopAdapter(FragmentActivity activity, List<GoodBean> list) {
        this.context = activity;
        this.datas = list;
        // One login dialog is built here and shared by every row. Its button opens LoginActivity2
        // with tag 2 and then dismisses the dialog.
        dialog = new ErrorMessageDialog(context);
        dialog.setText("请先登录");
        dialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, LoginActivity2.class);
                intent.putExtra("tag", 2);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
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
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A null convertView means no row is being recycled, so one is inflated and its holder
        // kept in the tag; later reuses of that row skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tv_designername.setText(datas.get(position).designerName);
        mHolder.tvName.setText(datas.get(position).title);
        // Prices are shown as the raw field after a yen sign; for example, current_price 99 gives
        // ￥99.
        mHolder.tvCurrentPrice.setText("￥" + datas.get(position).current_price);
        mHolder.tvOriginalPrice.setText("￥" + datas.get(position).original_price);
        // Sets the paint flags to exactly anti-aliasing plus strike-through, replacing any other
        // flags on that paint.
        mHolder.tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG
                | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoader.getInstance().displayImage(datas.get(position).picUrl, mHolder.pic, App
                .getInstance().getOptions());
        ImageLoader.getInstance().displayImage(datas.get(position).headUrl, mHolder.icon, App
                .getInstance().getOptions());
        // isChecked "0" means not a favourite and leaves the box unchecked; any other value checks
        // it.
        if (datas.get(position).isChecked.equals("0")) {
            mHolder.idShopRightBg.setChecked(false);
        } else {
            mHolder.idShopRightBg.setChecked(true);
        }
        final ViewHolder holder = mHolder;
        // The listener is set again on every bind because the row may be recycled; it captures
        // this call's position and holder, so a click acts on the good now shown.
        mHolder.idShopRightBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = App.getInstance().getUser_2();
                if (user == null) {
                    // A CheckBox toggles itself before its click listener runs, so this undoes the
                    // tick when nobody is logged in.
                    holder.idShopRightBg.setChecked(false);
                    dialog.show();
                    return;
                } else {
                    String uesrId = user.UserId;
                    // 添加到收藏
                    if (datas.get(position).isChecked.equals("0")) {
                        holder.idShopRightBg.setChecked(true);
                        datas.get(position).isChecked = "1";
                        AddFavorite(uesrId, datas.get(position).goodId);
                    } else {
                        holder.idShopRightBg.setChecked(false);
                        datas.get(position).isChecked = "0";
                        DeleteFavorite(uesrId, datas.get(position).goodId);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 增加收藏
     */
    private void AddFavorite(String userId, String goodId) {
        // The request is the Gson JSON of the bean, sent as the single parameter named request.
        AddFavoriteBean addFavoriteBean = new AddFavoriteBean(0, goodId, "", userId);
        Gson gson = new Gson();
        String requset = gson.toJson(addFavoriteBean);
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", requset);
        InternetConfig config = new InternetConfig();
        // Key 4 marks this as an add, which Ok reads back through getKey.
        config.setKey(4);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "AddFavorite", params, config, this);
    }

    /**
     * 取消收藏
     */
    public void DeleteFavorite(String userId, String goodId) {
        AddFavoriteBean addFavoriteBean = new AddFavoriteBean(userId, goodId);
        Log.i("TEST", addFavoriteBean.toString());
        Gson gson = new Gson();
        String requset = gson.toJson(addFavoriteBean);
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", requset);
        InternetConfig config = new InternetConfig();
        // Key 5 marks this as a removal for Ok.
        config.setKey(5);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "DeleteFavorite", params, config, this);
    }

    @InjectHttpOk
    private void Ok(ResponseEntity r) {
        // Only status 0 replies are handled. For key 4 or 5 the Message field of the JSON body is
        // toasted, a body that is not JSON is only printed as a stack trace, and other keys are
        // ignored.
        String content = r.getContentAsString();
        int key = r.getKey();
        int status = r.getStatus();
        if (status == 0) {
            switch (key) {
                case 4://添加到收藏
                    try {
                        JSONObject json = new JSONObject(content);
                        String message = json.optString("Message");
                        ToastUtils.show(context, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:// 取消收藏
                    try {
                        JSONObject json = new JSONObject(content);
                        String message = json.optString("Message");
                        ToastUtils.show(context, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Any failed request, add or remove, logs the response entity and shows one long toast; the
     * checkbox and isChecked keep the state set at click time.
     */
    @InjectHttpErr
    private void injectErr(ResponseEntity entity) {
        Log.i("test", entity.toString());
        Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
    }

    /**
     * Holds one row's seven views; the fields are package-private so the generated
     * ShopAdapter$ViewHolder$$ViewBinder in the same package can assign them.
     */
    class ViewHolder {
        @Bind(R.id.icon) RoundImageView icon;
        @Bind(R.id.tv_name) TextView    tvName;
        @Bind(R.id.id_shop_right_bg) CheckBox idShopRightBg;
        @Bind(R.id.pic) ImageView pic;
        @Bind(R.id.tv_original_price) TextView tvOriginalPrice;
        @Bind(R.id.tv_current_price) TextView tvCurrentPrice;
        @Bind(R.id.tv_designername) TextView tv_designername;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
