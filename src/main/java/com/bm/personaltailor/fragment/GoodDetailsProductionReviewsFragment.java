/*
 * Shows a product's comments in a list on the goods details screen. When the view is created, it
 * reads the goods id from the hosting GoodDetailsActivity, posts a paged GetCommentList request to
 * a web service, and attaches an adapter to a list that the fragment and the adapter share. The
 * response handler Ok, marked with @InjectHttpOk, refills that list from the JSON reply and shows
 * the "more" text only while the server reports more comments than were returned. Each click on
 * "more" enlarges the page size and sends the request again.
 */
package com.bm.personaltailor.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.activity.GoodDetailsActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.GetCommentListBean;
import com.bm.personaltailor.bean.ProductReviewsBean;
import com.bm.personaltailor.view.MyListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品的评论的Fragemnt
 */
@SuppressLint("ValidFragment")
public class GoodDetailsProductionReviewsFragment extends Fragment implements View.OnClickListener{

    @Bind(R.id.id_product_reviews_listview)
    MyListView idProductReviewsListview;
    /**
     * The adapter reads the same list object as the fragment, so Ok changes the list in place and
     * then notifies the adapter.
     */
    MyBaseAdapter adapter;

    /**
     * This must stay the one instance passed to the adapter; assigning a new list would leave the
     * adapter showing the old rows.
     */
    private List<ProductReviewsBean> list;
    private String goodId;
    /**
     * Nothing here changes the page index, so every request starts again from the first page.
     */
    private int intPageIndex = 1;
    /**
     * The first request asks for two comments; onClick raises this value.
     */
    private int intPageSize = 2;
    @Bind(R.id.tv_more)
    TextView tv_more;
    /**
     * Number of clicks on "more", used to compute the next page size.
     */
    int i;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_reviews_page, null);
        // Binding must happen before init, because init uses both bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }
    public void init(){
        // The cast fails unless the fragment is hosted by GoodDetailsActivity, which supplies the
        // goods id.
        GoodDetailsActivity goodDetailsActivity = (GoodDetailsActivity) getActivity();
        goodId = goodDetailsActivity.goodId;

        // Ok uses list and adapter, so both have to exist by the time the response is handled.
        GetCommentList(goodId);
        list = new ArrayList<>();
        adapter = new MyBaseAdapter(getActivity(), list);
        idProductReviewsListview.setAdapter(adapter);

        tv_more.setOnClickListener(this);
    }

    /**
     * 获取用户评论
     */
    private void GetCommentList(String goodId){
        // The paging values and goods id are serialized to JSON and sent as the single "request"
        // parameter; for example, page 1 with size 2 at first.
        GetCommentListBean bean = new GetCommentListBean(intPageIndex, intPageSize, goodId);
        Gson gson = new Gson();
        String request = gson.toJson(bean);

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("request", request);

        InternetConfig config = new InternetConfig();
        config.setKey(0);
        // The fragment is passed as the last argument, and its @InjectHttpOk method Ok takes the
        // reply.
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetCommentList", params, config, this);
    }

    @SuppressWarnings("unused")
    @InjectHttpOk
    private void Ok(ResponseEntity entity){
        // After onDestroyView the bound views are null, so a reply that arrives late is ignored
        // instead of touching views that are gone.
        if (tv_more == null) {
            return;
        }
        String result = entity.getContentAsString();

        try {
            JSONObject jsonObject = new JSONObject(result);
            int totalCount = Integer.parseInt(jsonObject.optString("TotalCount"));
            JSONArray array = jsonObject.optJSONArray("comlist");

            // For example, TotalCount 5 with 2 entries shows "more", while TotalCount 2 with 2
            // entries hides it.
            if(totalCount > array.length()){
                tv_more.setVisibility(View.VISIBLE);
            }else {
                tv_more.setVisibility(View.GONE);
            }

            // Each reply holds everything from page 1 up to the current size, so the old rows are
            // dropped to avoid duplicates.
            list.clear();
            for(int i=0; i<array.length();i++){
                JSONObject object = array.optJSONObject(i);
                String head_url = object.optString("HeadUrl");

                String userName = "";
                // The nickname is used when it is present and not empty; a null or "" NickName
                // falls back to UserName.
                if(!object.isNull("NickName") && !object.optString("NickName").equals("")){
                    userName = object.optString("NickName");
                }else {
                    userName = object.optString("UserName");
                }
                String date = object.optString("CreateDate");
                String content = object.optString("ComContent");
                ProductReviewsBean bean = new ProductReviewsBean(head_url, userName, date, content);
                list.add(bean);
            }
            // The adapter is notified once, after all rows have been added.
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // JSON errors are only logged, and the user sees no message.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls tv_more, which Ok checks before it touches the views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Reloads from page 1 with a larger page, so the first click asks for 4 comments and the
        // second for 6. The list is cleared when the response arrives, so earlier rows do not appear
        // twice.
        i++;
        intPageSize = 2 * (i+1);
        GetCommentList(goodId);
    }

    /**
     * Turns each ProductReviewsBean in the shared list into a review row, reusing row views
     * through a ViewHolder kept in the view's tag.
     */
    public class MyBaseAdapter extends BaseAdapter{
        private List<ProductReviewsBean> datas;
        private Context mContext;

        public MyBaseAdapter(FragmentActivity mContext, List<ProductReviewsBean> datas) {
            this.mContext = mContext;
            this.datas = datas;
        }

        public int getCount() {
            return datas.size();
        }

        public Object getItem(int i) {
            return datas.get(i);
        }

        public long getItemId(int i) {
            return 0;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A new row is inflated and bound only when there is no recycled view; a recycled row
            // already carries its holder in its tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.product_reviews_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ProductReviewsBean bean = datas.get(i);
            // The image loads asynchronously with app-wide display options, and a recycled row's
            // image view is given the new row's URL.
            ImageLoader.getInstance().displayImage(bean.picUrl, holder.lv_userimage, App.getInstance().getOptions());
            holder.idProductReviewsItemName.setText(bean.name);
            holder.idProductReviewsItemContent.setText(bean.content);
            // Replacing "T" with two spaces makes a timestamp of the form date "T" time display as
            // the date and the time separated by a gap.
            holder.idProductReviewsItemTime.setText(bean.time.replace("T", "  "));

            return view;
        }

        class ViewHolder {
            @Bind(R.id.id_product_reviews_item_name)
            TextView idProductReviewsItemName;
            @Bind(R.id.id_product_reviews_item_time)
            TextView idProductReviewsItemTime;
            @Bind(R.id.id_product_reviews_item_content)
            TextView idProductReviewsItemContent;
            @Bind(R.id.lv_userimage)
            ImageView lv_userimage;
            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }
}
