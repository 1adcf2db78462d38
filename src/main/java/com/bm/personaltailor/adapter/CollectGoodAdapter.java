/*
 * Lists favourited goods with an image, a name, a remark and a cancel icon. Tapping cancel sends a
 * DeleteFavorite web-service call for the current user and that row's GoodId, with a progress
 * dialog shown while it runs. The reply comes back to injectOk or injectErr on this adapter. On
 * success the adapter shows a toast and asks its OnCancelListener to refresh.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.AddFavoriteBean;
import com.bm.personaltailor.bean.CollectGoodBean;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectGoodAdapter extends BaseAdapter {
	private List<CollectGoodBean> datas;
	/**
	 * Must be set through setOnCancelListener before a cancel succeeds, since injectOk calls
	 * refresh on it.
	 */
	public OnCancelListener onCancelListener;

	private Context context;

	private ProgressDialog progressDialog;

	public CollectGoodAdapter(Context context, List<CollectGoodBean> goods) {
		this.datas = goods;
		this.context = context;
		this.progressDialog = ProgressDialog.createDialog(context);
	}

	private class ViewHolder {
		public ImageView id_collect_imageView;
		public TextView id_collect_tag;
		public TextView id_collect_content;
		public ImageView iv_cancel;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public List<CollectGoodBean> getDatas() {
		return datas;
	}

	public void setDatas(List<CollectGoodBean> datas) {
		this.datas = datas;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_collect_good, null);
			holder = new ViewHolder();
			holder.id_collect_imageView = (ImageView) convertView
					.findViewById(R.id.id_collect_imageview);
			holder.id_collect_tag = (TextView) convertView
					.findViewById(R.id.id_collect_tag);
			holder.id_collect_content = (TextView) convertView
					.findViewById(R.id.id_collect_content);
			holder.iv_cancel = (ImageView) convertView.findViewById(R.id.iv_cancel);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// position is read when the tap happens, so the GoodId comes from whatever datas holds at
		// that index then, including after setDatas.
		holder.iv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteFavorite(App.getInstance().getUser_2().UserId,datas.get(position).GoodId);
			}
		});
		CollectGoodBean goodbean = datas.get(position);
		if (goodbean.GoodName != null) {
			holder.id_collect_tag.setText(goodbean.GoodName);
		}
		holder.id_collect_content.setText(goodbean.Remark);
		ImageLoader.getInstance().displayImage(
				goodbean.GoodUrl, holder.id_collect_imageView,
				App.getInstance().getOptions());
		return convertView;
	}

	public void setOnCancelListener(OnCancelListener onCancelListener) {
		this.onCancelListener = onCancelListener;
	}

	public void deleteFavorite(String userid, String goodid) {
		// The guard avoids calling show on a dialog that is already visible when taps repeat.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		AddFavoriteBean addFavoriteBean = new AddFavoriteBean(userid, goodid);
		Log.i("TEST", addFavoriteBean.toString());
		Gson gson = new Gson();
		// The bean is sent as a single JSON string under the "request" parameter.
		String requset = gson.toJson(addFavoriteBean);
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("request", requset);
		InternetConfig internetConfig = new InternetConfig();
		// Key 5 tags this request; injectOk switches on the same key to recognise the reply.
		internetConfig.setKey(5);
		// Passing this adapter as the last argument makes it the target for the @InjectHttpOk and
		// @InjectHttpErr methods below.
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "DeleteFavorite", params,
				internetConfig, this);
	}

	@InjectHttpOk
	private void injectOk(ResponseEntity re) {
		// Dismissed first so the dialog closes whatever the key or parse result.
		progressDialog.dismiss();
		String contentAsString = re.getContentAsString();
		switch (re.getKey()) {
			case 5:
				try {
					// The parsed object is not read; a reply that is not valid JSON throws here,
					// which skips both the toast and refresh.
					JSONObject jsonObject = new JSONObject(contentAsString);
					ToastUtils.show(context, "取消收藏成功");
					onCancelListener.refresh();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@InjectHttpErr
	private void injectErr(ResponseEntity re) {
		// Any failure closes the dialog and shows a generic network-error toast; nothing is
		// retried.
		progressDialog.dismiss();
		Log.i("test", re.toString());
		Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
	}

	/**
	 * Callback run after the server reply to a cancel request parses as JSON.
	 */
	public interface OnCancelListener {
		public void refresh();
	}
}
