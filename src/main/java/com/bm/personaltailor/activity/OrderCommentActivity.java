/*
 * Collects a text comment for each item of an order and submits them in one request. initView
 * takes the OrderListBean from the "bean" extra and shows its items through OrderCommentAdapter.
 * It also exposes a "submit" text button. On submit, each row's EditText is read, and every
 * non-empty one becomes a CommentTableBean. They are posted together as an AddCommentBean to the
 * "AddCommentList" method. A MessageCode of "1" closes the screen, and any other outcome shows a
 * failure toast.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.OrderCommentAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.AddCommentBean;
import com.bm.personaltailor.bean.CommentTableBean;
import com.bm.personaltailor.bean.OrderItemListBean;
import com.bm.personaltailor.bean.OrderListBean;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends Activity implements View.OnClickListener {
	private ImageView iv_left;
	private TextView title, commit;
	private MyListView lv_comment;
	private OrderCommentAdapter adapter;
	private List<OrderItemListBean> listBeans;
	private OrderListBean orderListBean;

	/**
	 * Rebuilt from scratch on every submit tap, so an earlier attempt never leaves duplicates.
	 */
	public List<CommentTableBean> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ordercomment);

		initView();
	}

	private void initView() {
		Intent intent = getIntent();
		// The launching intent must carry extras with a serializable "bean", or this line fails.
		orderListBean = (OrderListBean) intent.getExtras().getSerializable(
				"bean");
		listBeans = orderListBean.getOrderItemList();
		title = (TextView) findViewById(R.id.title);
		title.setText("商品评价");
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setOnClickListener(this);
		commit = (TextView) findViewById(R.id.iv_right_text);
		commit.setVisibility(View.VISIBLE);
		commit.setText("提交");
		commit.setOnClickListener(this);
		lv_comment = (MyListView) findViewById(R.id.lv_comment);
		adapter = new OrderCommentAdapter(this, listBeans);
		lv_comment.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_right_text:
			boolean tag = false;
			list.clear();
			// The view for item i is taken as child i of the list, so item order and child order
			// must line up for each row.
			for (int i = 0; i < listBeans.size(); i++) {
				LinearLayout layout = (LinearLayout) lv_comment.getChildAt(i);
				EditText editText = (EditText) layout
						.findViewById(R.id.et_comment);
				String comment = editText.getText().toString();
				// Empty rows are skipped. With three items and only the second filled, one bean is
				// sent, holding item 1's goodId.
				if (comment != null && !comment.equals("")) {
					String id = listBeans.get(i).getGoodId();
					String userId = App.getInstance().getUser_2().UserId;
					// Every comment is built with the fixed values 0 and "" in these two
					// positions.
					CommentTableBean commentTableBean = new CommentTableBean(
							comment, 0, "", id, userId);
					list.add(commentTableBean);
					tag = true;
				}
				Log.i("Test", list.toString());
				Log.i("Test", tag + "");
			}

			// Nothing is sent unless at least one row had text.
			if (tag) {
				AddCommentBean addCommentBean = new AddCommentBean(
						orderListBean.getOrderNo(), list);
				AddCommentList(addCommentBean);
			} else {
				ToastUtils.show(this, "请至少给出一项评价");
			}
			break;
		default:
			break;
		}
	}

	private void AddCommentList(AddCommentBean addCommentBean) {
		Gson gson = new Gson();
		String request = gson.toJson(addCommentBean);
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("request", request);
		InternetConfig config = new InternetConfig();
		// Key 0 is set, but no timeout is set here.
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.1:8098/AppWebService.asmx", "AddCommentList", params,
				config, this);
	}

	@InjectHttpOk
	private void Ok(ResponseEntity entity) {
		String content = entity.getContentAsString();
		// This callback branches on getStatus() rather than the key. Any status other than 0 does
		// nothing.
		int status = entity.getStatus();
		switch (status) {
		case 0:
			try {
				JSONObject json = new JSONObject(content);
				String code = json.optString("MessageCode");
				// Code "1" closes without a message. Any other code, or unparsable content, shows
				// the same failure toast.
				if (code.equals("1")) {
					finish();
				} else {
					ToastUtils.show(this, "订单评价失败,请稍后再试");
				}

			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.show(this, "订单评价失败,请稍后再试");
			}
			break;

		default:
			break;
		}
	}

	@InjectHttpErr
	private void injectErr(ResponseEntity entity) {
		// A network failure is logged and shown as a toast. The screen stays open, so the user can
		// submit again.
		Log.e("test", entity.toString());
		ToastUtils.show(this, "订单评价失败,请稍后再试");
	}
}
