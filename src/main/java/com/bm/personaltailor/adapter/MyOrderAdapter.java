/*
 * Renders each order as one list row with its order number, total amount, a nested list of its
 * items and two action buttons whose labels and actions depend on the order status string. That
 * status is read once per bind and drives three switches: the label switch near the end and the
 * two click switches, which must stay in step. Cancel, refund, receive and delete each post a
 * single "request" parameter to one web-service endpoint, tagged with key 0 to 3. Ok reads
 * MessageCode from the reply and, on "1", calls the owner's CallBack.refresh so the list is
 * reloaded. Tapping the row body or its image opens the order detail screen.
 */
package com.bm.personaltailor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.bm.personaltailor.activity.MyPaymentMethodActivity;
import com.bm.personaltailor.activity.OrderCommentActivity;
import com.bm.personaltailor.activity.OrderDetailActivity;
import com.bm.personaltailor.bean.OrderItemListBean;
import com.bm.personaltailor.bean.OrderListBean;
import com.bm.personaltailor.bean.ShoppingCarBean;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class MyOrderAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Orders shown, one per row. getCount and getView read this list directly, so it must be
	 * non-null and positions must stay within its size while rows are shown.
	 */
	private List<OrderListBean> orderList;
	/**
	 * Supplied by the owner and called only from Ok, after a successful reply whose MessageCode is
	 * "1".
	 */
	CallBack callBack;
	
	public MyOrderAdapter(Context context, List<OrderListBean> orderList,CallBack callBack) {
		this.context = context;
		this.orderList = orderList;
		this.callBack = callBack;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// On first use a row is inflated, its views are found once and stored in a Holder tag.
		// Recycled rows skip this and reuse that Holder, so each bind below must reset every value
		// it depends on.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_payment_item, null);
			holder = new Holder();
			holder.iv_copylist= (ImageView) convertView.findViewById(R.id.iv_copylist);
			holder.ll_order= (LinearLayout) convertView.findViewById(R.id.ll_order);
			holder.lv_orderlist = (MyListView) convertView.findViewById(R.id.id_order_payment_listview_listview);
			// Disabling the nested list keeps its item rows from being clicked on their own.
			holder.lv_orderlist.setEnabled(false);
			holder.order_price = (TextView) convertView.findViewById(R.id.id_order_payment_item_price);
			holder.order_cancel = (TextView) convertView.findViewById(R.id.id_order_payment_item_cancel);
			holder.order_pay = (TextView) convertView.findViewById(R.id.id_order_payment_item_pay);
			holder.tv_orderno = (TextView) convertView.findViewById(R.id.tv_orderno);
			convertView.setTag(holder);
		}
		holder = (Holder) convertView.getTag();

		final OrderListBean orderListBean=orderList.get(position);
		// The status and order number are captured as finals, so the listeners built in this bind
		// act on this position's order even though the Holder's buttons are reused across
		// positions.
		final String tag = orderListBean.getOrderStatus();
		// A new item adapter is built on every bind and attached to the nested list further down.
		MyOrderItemAdapter adapter = new MyOrderItemAdapter(context, orderList.get(position).getOrderItemList());
		String price=orderListBean.getTotalAmount();
		final String orderNo=orderListBean.getOrderNo();
		holder.lv_orderlist.clearFocus();

		//取消订单或者申请退货的点击事件
		holder.order_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null status would make this String switch throw NullPointerException, as would
				// the two below. Status "1" asks to cancel, and "2", "3", "6" and "7" ask for a
				// refund reason. For the other statuses the label switch shows only a state such
				// as cancelled or completed, so the click does nothing.
				switch (tag) {
					case "1"://取消订单
						showCancelOrderDialog(orderNo);
						break;
					case "2":
					case "3":
					case "6":
					case "7":
						showRefundOrderDialog(orderNo);
						break;
					default:
						break;
				}
			}
		});

		//支付等按钮点击事件
		holder.order_pay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Status "1" pays, "3" and "6" confirm receipt, "7" and "11" open the comment
				// screen, and "4", "5", "9" and "10" delete. Statuses "2" and "8" hide this button
				// in the label switch, so they need no case.
				switch (tag) {
					case "1"://支付
								Intent intent = new Intent(context, MyPaymentMethodActivity.class);
								OrderListBean bean = orderList.get(position);
								List<OrderItemListBean> orderItemListBeans=bean.getOrderItemList();
								// Each order item becomes a ShoppingCarBean for the payment
								// screen. Double.valueOf turns "99.00" into 99.0, but a
								// non-numeric price such as "" throws NumberFormatException and
								// the screen never opens.
								ArrayList<ShoppingCarBean> shoppingCarBeans=new ArrayList<>();
						for (int i = 0; i <orderItemListBeans.size() ; i++) {
							String name = orderItemListBeans.get(i).getGoodName();
							String type = orderItemListBeans.get(i).getProductName();
							Double price = Double.valueOf(orderItemListBeans.get(i).getItemAdjustedPrice());
							ShoppingCarBean shoppingCarBean = new ShoppingCarBean(name,type,price);
							shoppingCarBeans.add(shoppingCarBean);
						}
								intent.putParcelableArrayListExtra("shoppingCarBeans", shoppingCarBeans);
								intent.putExtra("orderno", bean.getOrderNo());
								// The payment screen receives the order's total amount string, not
								// a sum recomputed from the item prices above.
								intent.putExtra("price", bean.getTotalAmount());
								context.startActivity(intent);
								break;
					case "3"://确认收货
					case "6":
						// The bare order number is sent as the request value here, unlike the
						// refund call, which wraps it in JSON.
						ReceiptGoods(orderNo);
						break;
					case "7"://去评价页
					case "11":
						Intent commentintent = new Intent(context, OrderCommentActivity.class);
						Bundle bundle = new Bundle();
						// The whole order is passed as a Serializable extra, so OrderListBean and
						// everything it holds must be serializable.
						bundle.putSerializable("bean", orderListBean);
						commentintent.putExtras(bundle);
						context.startActivity(commentintent);
						break;
					case "4"://删除订单
					case "5":
					case "9":
					case "10":
						DeleteOrder(orderNo);
						break;
				}
			}
		});

		// The row body and its image both open the same detail screen with this order's status.
		holder.ll_order.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toDetail(orderListBean,tag);
			}
		});

		holder.iv_copylist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toDetail(orderListBean,tag);
			}
		});

		holder.lv_orderlist.setAdapter(adapter);
		holder.order_price.setText(price);//设置价格
		holder.tv_orderno.setText(orderNo);

		//根据订单状态来设置底部显示
		switch (tag) {
			case "1":
				holder.order_cancel.setVisibility(View.VISIBLE);
				holder.order_pay.setVisibility(View.VISIBLE);
				holder.order_cancel.setText("取消订单");
				holder.order_pay.setText("付款");
				break;
			case "2":
				holder.order_cancel.setVisibility(View.VISIBLE);
				holder.order_pay.setVisibility(View.GONE);
				holder.order_cancel.setText("申请退货");
				break;
			case "3":
				holder.order_cancel.setVisibility(View.VISIBLE);
				holder.order_pay.setVisibility(View.VISIBLE);
				holder.order_cancel.setText("申请退货");
				holder.order_pay.setText("确认收货");
				break;
			case "4":
			case "5":
				holder.order_cancel.setVisibility(View.VISIBLE);
				holder.order_cancel.setText("已取消");
				holder.order_pay.setVisibility(View.VISIBLE);
				holder.order_pay.setText("删除订单");
				break;
			case "6":
				holder.order_cancel.setVisibility(View.VISIBLE);
				holder.order_pay.setVisibility(View.VISIBLE);
				holder.order_cancel.setText("申请退货");
				holder.order_pay.setText("确认收货");
				break;
			case "7":
				holder.order_cancel.setVisibility(View.VISIBLE);
				holder.order_pay.setVisibility(View.VISIBLE);
				holder.order_cancel.setText("申请退货");
				holder.order_pay.setText("去评价");
				break;
			case "8":
				holder.order_cancel.setVisibility(View.VISIBLE);
				holder.order_cancel.setText("退货处理中");
				holder.order_pay.setVisibility(View.GONE);
				break;
			case "9":
				holder.order_cancel.setVisibility(View.VISIBLE);
				holder.order_cancel.setText("已退货");
				holder.order_pay.setVisibility(View.VISIBLE);
				holder.order_pay.setText("删除订单");
				break;
			case "10":
				holder.order_cancel.setVisibility(View.VISIBLE);
				holder.order_cancel.setText("已完成");
				holder.order_pay.setVisibility(View.VISIBLE);
				holder.order_pay.setText("删除订单");
				break;
			case "11":
				holder.order_cancel.setVisibility(View.GONE);
				holder.order_pay.setText("去评价");
				holder.order_pay.setVisibility(View.VISIBLE);
				break;
		}
		return convertView;
	}

	/**
	 * 退货
	 * @param orderNo
	 * @param reason
	 */
	private void RefundOrder(String orderNo,String reason){
		// Only the refund call sends JSON. Gson serialises OrderNo and RefundRemark into one
		// string, which goes out as the single "request" parameter, where the other calls send the
		// bare order number.
		RefundOrderBean bean=new RefundOrderBean();
		bean.OrderNo=orderNo;
		bean.RefundRemark=reason;
		Gson gson=new Gson();
		String request=gson.toJson(bean);		
		LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
		params.put("request",request);
		InternetConfig config=new InternetConfig();
		// The key comes back on the ResponseEntity, so Ok can tell this reply apart from those of
		// cancel (1), receive (2) and delete (3).
		config.setKey(0);
		// Passing this makes the adapter the receiver of the reply, which is delivered to the
		// methods marked InjectHttpOk and InjectHttpErr below.
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "RefundOrder", params, config, this);
	}
	
	/**
	 * 取消订单
	 * @param request
	 */
	private void CancleOrder(String request){
		// The request value is the bare order number passed on from the confirmation dialog.
		LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
		params.put("request",request);
		InternetConfig config=new InternetConfig();
		config.setKey(1);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "CancleOrder", params, config, this);
	}
	
	/**	
	 * 收货
	 * @param request
	 */
	private void ReceiptGoods(String request){
		LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
		params.put("request",request);
		InternetConfig config=new InternetConfig();
		config.setKey(2);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "ReceiptGoods", params, config, this);
	}
	
	/**	
	 * 删除订单
	 * @param request
	 */
	private void DeleteOrder(String request){
		LinkedHashMap<String,String> params=new LinkedHashMap<String,String>();
		params.put("request",request);
		InternetConfig config=new InternetConfig();
		config.setKey(3);
		FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "DeleteOrder", params, config, this);
	}
	
	@InjectHttpOk
	private void Ok(ResponseEntity r){
		// Only status 0 with keys 0 to 3 is handled, and all four keys are handled the same way. A
		// reply of {"MessageCode":"1"} triggers refresh. Any other code, or no code at all
		// (optString then returns an empty string), shows a failure toast. Content that fails to
		// parse only prints a stack trace.
		String content=r.getContentAsString();
		int key=r.getKey();
		switch(r.getStatus()){
		case 0:
			switch(key){
			case 0:	
			case 1:
			case 2:
			case 3:
				try {
					JSONObject oj=new JSONObject(content);
					if(oj.optString("MessageCode").equals("1")){
						callBack.refresh();
					}else{
						ToastUtils.show(context, "订单状态修改失败,请稍后再试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
			break;
		}
	}
	
	@InjectHttpErr
	private void injectErr(ResponseEntity entity) {
		// Errors are only logged; no toast is shown and the list is not refreshed.
		Log.e("test", entity.toString());   
	}

	/**
	 * Views of one order row, looked up once per inflated view and reused through the view tag.
	 */
	private class Holder{
		LinearLayout ll_order;
		ImageView iv_copylist;
		MyListView lv_orderlist;
		TextView order_price,order_cancel,order_pay,tv_orderno;
	}
	
	/**
	 * Confirmation dialog for cancelling. Its cancel button only closes it, while the confirm
	 * button sends CancleOrder and closes it at once, before the reply reaches Ok.
	 */
	private void showCancelOrderDialog(final String orderNo) {
		final Dialog dialog;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_dial_reset, null);
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		TextView tv_content=(TextView) view.findViewById(R.id.tv_content);
		tv_content.setText("请确认是否取消订单");
		view.findViewById(R.id.bt_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
			}
		});
		
		view.findViewById(R.id.bt_ensure).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CancleOrder(orderNo);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void showRefundOrderDialog(final String orderNo) {
		final Dialog dialog;
		View view = LayoutInflater.from(context).inflate(R.layout.dialogview, null);
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		final EditText et_search = (EditText) view.findViewById(R.id.searchC);
		view.findViewById(R.id.bt_ensure).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String reason=et_search.getText().toString();
				// getText().toString() gives an empty string for an empty field, so an empty
				// reason keeps the dialog open and shows a toast. Any other text, spaces included,
				// is sent.
				if(reason!=null&&!reason.equals("")){
					RefundOrder(orderNo, reason);
					dialog.dismiss();
				}else{
					ToastUtils.show(context, "请填写退货的理由");
				}
			}
		});
		view.findViewById(R.id.bt_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
			}
		});
		dialog.show();
	}

	//打开订单详情
	private  void toDetail(OrderListBean orderListBean,String tag) {
		// The detail screen gets the order as "bean" and its status string under "TAG".
		Intent intent = new Intent(context, OrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", orderListBean);
		intent.putExtras(bundle);
		intent.putExtra("TAG", tag);
		context.startActivity(intent);
	}

	/**
	 * Implemented by the owner of this adapter; refresh is its only method and is called once for
	 * each successful reply.
	 */
	public interface CallBack{
		public void refresh();
	}

}
