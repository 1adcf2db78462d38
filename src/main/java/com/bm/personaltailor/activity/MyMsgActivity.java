/*
 * Shows the signed-in user's messages in a swipeable, pull-to-refresh list, fetched ten per page
 * from a web service, and lets a row be deleted by swiping it. init sets the title and back
 * button, then addData builds the swipe menu, list and adapter and requests page 1. Both requests
 * go through FastHttpHander tagged with a key, 0 for the list and 1 for a delete, and ok and err
 * switch on that key. The page counter, the list shared with the adapter and the saved row
 * position are the state those callbacks read and change.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.personaltailor.R;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.MyMsgBean;
import com.bm.personaltailor.bean.MyMsgList;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：所有消息
 */
@InjectLayer(R.layout.my_msg_page)
public class MyMsgActivity extends Activity implements View.OnClickListener {
	@InjectView
	TextView title;
	@InjectView
	ImageView iv_left;// 返回键
	@InjectView
	ImageView iv_right;// 更多键
	@InjectView
	TextView tv_left;
	/**
	 * down and pull switch on the pull-down and pull-up gestures for this list; their events
	 * arrive at call(int).
	 */
	@InjectView(down = true, pull = true)
	SwipeMenuListView id_msg_listview;
	private ProgressDialog progressDialog;// 显示加载动画
	private MyBaseAdapter adapter;
	private List<MyMsgBean> list;// 消息内容
	/**
	 * 1-based page sent with every list request; call raises it on load-more and resets it to 1 on
	 * refresh, and err lowers it after a failed load.
	 */
	private int page = 1;
	private String userId;
	/**
	 * Index of the row whose delete request is in flight, kept so ok can remove that row when the
	 * response arrives.
	 */
	private int position;

	/**
	 * 初始化所有消息界面
	 **/
	@InjectInit
	private void init() {
		title.setText("消息中心");
		// 设置点击监听
		setViewListener();
		// 初始化列表数据
		addData();
	}

	/**
	 * 初始化消息列表数据
	 */
	public void addData() {
		// Read once here and reused by every later page request built in call.
		userId = App.getInstance().getUser_2().UserId;
		progressDialog = ProgressDialog.createDialog(this);
		// 初始化swipelistview
		initmListView();
		// The same list object is given to the adapter, so rows added to or removed from list are
		// what the adapter shows after notifyDataSetChanged.
		list = new ArrayList<>();
		adapter = new MyBaseAdapter(this, list);
		id_msg_listview.setAdapter(adapter);
		// 根据用户id和页码获取用户消息
		MyMsgBean bean = new MyMsgBean(userId, "" + page, "10");
		Gson gson = new Gson();
		getMessageList(gson.toJson(bean));
	}

	/**
	 * 获取用户消息列表
	 */
	private void getMessageList(String request) {
		// 显示进度条
		progressDialog.show();
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("request", request);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		// Key 0 marks the response as a list result for ok and err.
		config.setKey(0);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "GetMessageList", map, config, this);
	}

	/**
	 * 删除单条用户消息
	 */
	private void deleteMessage(String id) {
		//显示进度条
		progressDialog.show();
		LinkedHashMap<String ,String> map = new LinkedHashMap<>();
		// Unlike the list request, the raw message id is sent as "request", not a JSON object.
		map.put("request",id);
		InternetConfig config = new InternetConfig();
		config.setTimeout(10000);
		// Key 1 sends the response to the delete branch in ok.
		config.setKey(1);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx","DeleteMessage",map,config,this);
	}

	/**
	 * 初始化swipelistview列表数据
	 */
	private void initmListView() {

		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(MyMsgActivity.this);
				// set item background
				deleteItem.setBackground(R.color.red);
				// set item width
				deleteItem.setWidth(180);
				// set a icon
				deleteItem.setIcon(R.mipmap.delete_button);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		id_msg_listview.setMenuCreator(creator);
		id_msg_listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int pos, SwipeMenu menu, int index) {
				// Index 0 is the delete button, the only item the creator adds.
				switch (index) {
				case 0:
					// Saved before sending because the response comes back later in ok, which
					// removes the row at this index.
					position = pos;
					String get_del_id = list.get(position).MessageID;
					//调用删除方法
					deleteMessage(get_del_id);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 设置点击监听
	 */
	public void setViewListener() {
		iv_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 处理返回json数据后页面的显示
	 */
	@InjectHttpOk
	public void ok(ResponseEntity entry) {
		// 关闭进度条
		progressDialog.dismiss();
		// 停止刷新动画
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		// Both animations are stopped whichever gesture, if any, started the request.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		// 返回json数据
		String result = entry.getContentAsString();
		switch (entry.getKey()) {
		case 0:
						try {
							JSONObject json = new JSONObject(result);

							String messageCode = json.optString("MessageCode");
							String message = json.optString("Message");
							// MessageCode "1" means success, "0" means a server-reported failure
							// whose Message is toasted, and any other value is only logged.
							if (messageCode != null && "1".equals(messageCode)) {
								// getJSONArray throws JSONException when "listtable" is missing,
								// which lands in the catch below.
								JSONArray jsonarray = json.getJSONArray("listtable");
								if (jsonarray != null) {
									// The whole response text is parsed again with Gson rather
									// than reusing jsonarray.
									setJsonData(result);
								}
							} else if ("0".equals(messageCode)) {
								Ioc.getIoc().getLogger().d(message);
								ToastUtils.show(this, message);
							} else {
								Ioc.getIoc().getLogger().d("未知返回状态！");
							}
						} catch (JSONException e) {
							Ioc.getIoc().getLogger().d("数据解析失败！" + e);
							ToastUtils.show(this, "数据解析失败");
						}
						break;

		case 1:
						try {
							JSONObject json = new JSONObject(result);

							String messageCode = json.optString("MessageCode");
							String message = json.optString("Message");
							// On success the row saved in position is dropped locally, so the list
							// matches the server without reloading.
							if (messageCode != null && "1".equals(messageCode)) {
								ToastUtils.show(this, message);
								//删除list集合中的内容
								list.remove(position);
								//更新adapter中的数据源
								adapter.notifyDataSetChanged();
							} else if ("0".equals(messageCode)) {
								Ioc.getIoc().getLogger().d(message);
								ToastUtils.show(this, message);
							} else {
								Ioc.getIoc().getLogger().d("未知返回状态！");
							}
						} catch (JSONException e) {
							Ioc.getIoc().getLogger().d("数据解析失败！" + e);
							ToastUtils.show(this, "数据解析失败");
						}
			break;
		default:
			break;
		}
	}

	/**
	 * 处理解析json
	 * 
	 * @param result
	 *            成功返回json
	 */
	private void setJsonData(String result) {//获取实体类内容
		Gson gson = new Gson();
		MyMsgList myMsgList = gson.fromJson(result, MyMsgList.class);

		// Appends rather than replaces, so pages accumulate; a refresh empties the list in call
		// before asking for page 1.
		list.addAll(myMsgList.listtable);
		// Passes the same list the adapter already holds, so the two keep sharing one list.
		adapter.setDatas(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 处理返回json数据错误时的数据问题
	 */
	@InjectHttpErr
	public void err(ResponseEntity entry) {
		// 关闭进度条
		progressDialog.dismiss();
		// 停止刷新动画
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		ToastUtils.show(this, "网络请求失败");
		Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
		// A failed next-page request leaves page where it was, so the same page is asked for again.
		if (entry.getKey() == 0 && page > 1) {
			page--;
		}
	}

	/**
	 * 上拉加载下一页(1)与下拉刷新(2)
	 * 
	 * @param key
	 */
	@InjectPullRefresh
	private void call(int key) {
		// Key 1 is pull-up load-more, key 2 is pull-down refresh.
		switch (key) {
		case 1:
			// With page 1 shown, pulling up requests page 2; if that fails, err sets page back to
			// 1.
			page++;
			MyMsgBean bean = new MyMsgBean(userId, "" + page, "10");
			Gson gson = new Gson();
			getMessageList(gson.toJson(bean));
			break;
		case 2:
			page = 1;
			// Cleared before the request so the fresh page 1 is not appended after the old rows.
			list.clear();
			adapter.notifyDataSetChanged();
			MyMsgBean bean1 = new MyMsgBean(userId, "" + page, "10");
			Gson gson1 = new Gson();
			getMessageList(gson1.toJson(bean1));
			// Re-enables pull-up loading after a refresh.
			PullToRefreshManager.getInstance().footerEnable();
			break;
		}
	}

	/**
	 * 继承baseadapter
	 */
	public class MyBaseAdapter extends BaseAdapter {
		private List<MyMsgBean> datas;
		private Context mContext;

		/**
		 * Keeps a reference to the caller's list rather than a copy.
		 */
		public MyBaseAdapter(MyMsgActivity myMsgActivity, List<MyMsgBean> list) {
			this.mContext = myMsgActivity;
			this.datas = list;
		}

		public List<MyMsgBean> getDatas() {
			return datas;
		}

		public void setDatas(List<MyMsgBean> datas) {
			this.datas = datas;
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
			// Every row reports id 0; rows are addressed by position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			// A recycled row already carries its ViewHolder in its tag, so views are looked up
			// only when a row is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.msg_listview_item, null);
				mHolder = new ViewHolder(convertView);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			MyMsgBean bean = datas.get(position);
			mHolder.idMsgItemContent.setText(bean.MessageContent);
			// Shows only the first 10 characters of SendDate, which must be at least that long or
			// substring throws.
			mHolder.idMsgItemRightTime.setText(bean.SendDate.substring(0, 10));
			return convertView;
		}

		/**
		 * Its fields are filled by ButterKnife through the generated ViewBinder when the
		 * constructor calls bind.
		 */
		class ViewHolder {
			@Bind(R.id.id_msg_item_content)
			TextView idMsgItemContent;
			@Bind(R.id.id_msg_item_right_time)
			TextView idMsgItemRightTime;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}
