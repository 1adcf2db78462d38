/*
 * Shows the user's saved shipping addresses in a list fetched from a web service, and lets the
 * user add, open, pick or batch-delete them. onCreate binds the views and calls init, which builds
 * the adapter over the list field. Whenever the screen is not in edit mode, onResume clears the
 * list and issues the fetch, so the list reloads each time the user comes back. Both requests name
 * this activity as the callback target and carry a key, 0 for the fetch and 1 for the delete,
 * which ok() switches on to route the reply. The isEdit flag is shared state: it toggles the
 * header text, the bottom delete bar and the adapter's checkboxes, and while it is true it
 * suppresses both item clicks and the reload on resume.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bm.personaltailor.adapter.AddressAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.AddressBeanList;
import com.bm.personaltailor.bean.AddressJsonBean;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.util.SPUtil;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.ProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理收货地址
 */
public class AddressManageActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.iv_right_text)
    TextView ivRightText;
    @Bind(R.id.ll_edit_bottom)
    LinearLayout ll_edit_bottom;
    @Bind(R.id.iv_select_all)
    ImageView iv_select_all;
    @Bind(R.id.id_delete)
    Button id_delete;

    private ProgressDialog progressDialog;
    private User user;
    private AddressAdapter addressAdapter;
    /**
     * Read from the launching intent. 1 means the screen was opened to pick an address and hand it
     * back as a result; any other value, including 0 when the extra is absent, means plain
     * management.
     */
    private int tag;
    private boolean isEdit = false;//默认false

    /**
     * Starts as the list handed to the adapter. After a successful fetch, jsonData replaces it
     * with the parsed list, so item clicks index into whatever was last parsed.
     */
    private ArrayList<AddressJsonBean> list = new ArrayList<AddressJsonBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_manage);
        ButterKnife.bind(this);
        // The right-hand header text starts visible here and then serves as the edit/done toggle.
        ivRightText.setVisibility(View.VISIBLE);
        init();
    }

    private void init() {
        title.setText(getString(R.string.manage_address));
        ivRightText.setText("编辑");
        ivLeft.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        ivRightText.setOnClickListener(this);
        id_delete.setOnClickListener(this);
        iv_select_all.setOnClickListener(this);

        Intent intent = getIntent();
        tag = intent.getIntExtra("tag", 0);


        progressDialog = ProgressDialog.createDialog(this);
        // user is read once here, and its UserId is sent by every fetch.
        user = App.getInstance().getUser_2();
        addressAdapter = new AddressAdapter(AddressManageActivity.this, list, R.layout.item_address, iv_select_all);
        lv.setAdapter(addressAdapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_sure:
                // Clears the IS_ADDRESS preference before opening the add screen with tag 1. The
                // item click path opens the same screen with tag 0 and an existing address
                // instead.
                SPUtil.put(this, "IS_ADDRESS", false);
                intent = new Intent(this, MyAddAddressActivity.class);
                intent.putExtra("tag", 1);
                startActivity(intent);
                break;
            case R.id.iv_right_text:
                // Switching into edit mode hides the add button and shows the select-all/delete
                // bar; switching out reverses both. Either way the adapter is told the new mode
                // and the list is redrawn.
                if (isEdit == false) {
                    ivRightText.setText("完成");
                    tv_sure.setVisibility(View.GONE);
                    ll_edit_bottom.setVisibility(View.VISIBLE);
                    isEdit = true;
                    addressAdapter.isEdit(true);
                } else {
                    ivRightText.setText("编辑");
                    tv_sure.setVisibility(View.VISIBLE);
                    ll_edit_bottom.setVisibility(View.GONE);
                    isEdit = false;
                    addressAdapter.isEdit(false);
                }
                addressAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_select_all:
                // The adapter's current select-all state decides the direction. The icon is
                // swapped to match: checked when selecting everything, unchecked when clearing.
                if (addressAdapter.getIsSelectAll() == false) {
                    addressAdapter.selectAll(true);
                    iv_select_all.setBackgroundResource(R.mipmap.sex_checked);
                } else {
                    addressAdapter.selectAll(false);
                    iv_select_all.setBackgroundResource(R.mipmap.sex_nochecked);
                }
                addressAdapter.notifyDataSetChanged();
                break;
            case R.id.id_delete:
                String delId = null;
                // With no rows chosen, only a toast is shown. Otherwise the adapter supplies the
                // id string for the chosen rows, and that string is sent as the delete request.
                if (addressAdapter.getChooseNum() == 0) {
                    ToastUtils.show(getApplicationContext(), "您还没有选择地址");
                } else {
                    delId = addressAdapter.getdeleteId();
                    delUserAdress(delId);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipping the reload in edit mode keeps the rows and the user's checkbox selection from
        // being cleared when the screen resumes.
        if (isEdit == false) {
            list.clear();
            setAddress();
            addressAdapter.setNum();
        }
    }

    private void setAddress() {
        managerUserAdress();
    }

    //管理用户收地址
    private void managerUserAdress() {
        progressDialog.show();
        // The web method takes a single request parameter, here the user's id. Key 0 on the config
        // is what makes ok() treat the reply as an address list.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("request", user.UserId);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        config.setKey(0);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "ManagerUserAdress", params, config, this);
    }

    //删除用户收货地址
    private void delUserAdress(String request) {
        progressDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // request carries the id string built by the adapter, and key 1 routes the reply to the
        // delete branch of ok().
        params.put("request", request);
        InternetConfig config = new InternetConfig();
        config.setTimeout(10000);
        config.setKey(1);
        FastHttpHander.ajaxWebServer("http://203.0.113.10:8098/AppWebService.asmx", "DeleteUserAdress", params, config, this);
    }

    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        // The dialog is dismissed before parsing, so it closes even when the body is not valid
        // JSON and the exception is swallowed below.
        progressDialog.dismiss();
        String content = entry.getContentAsString();
        switch (entry.getKey()) {
            case 0://获取用户收货地址
                try {
                    JSONObject jo = new JSONObject(content);
                    String status = jo.optString("MessageCode");
                    String msg = jo.optString("Message");
                    // MessageCode "1" means success, and the whole body is handed to jsonData for
                    // Gson parsing. "0" shows the server's Message. Any other code, including a
                    // missing one for which optString returns an empty string, is only logged.
                    if (status != null && "1".equals(status)) {
                        JSONArray listtable = jo.optJSONArray("listtable");
                        String jsonObject = jo.toString();
                        jsonData(content);
                    } else if ("0".equals(status)) {
                        Ioc.getIoc().getLogger().d(msg);
                        ToastUtils.show(this, msg);
                    } else {
                        Ioc.getIoc().getLogger().d("未知返回状态！");
                    }
                } catch (JSONException e) {
                    // 返回内容不是有效的JSON时忽略
                }
                break;
            case 1://删除用户地址
                try {
                    JSONObject jo = new JSONObject(content);
                    String status = jo.optString("MessageCode");
                    String msg = jo.optString("Message");
                    // On success the server message is shown and the adapter's delete() is called;
                    // the list is not fetched again here.
                    if (status != null && "1".equals(status)) {
                        ToastUtils.show(this, msg);
                        addressAdapter.delete();
                    } else if ("0".equals(status)) {
                        Ioc.getIoc().getLogger().d(msg);
                        ToastUtils.show(this, msg);
                    } else {
                        Ioc.getIoc().getLogger().d("未知返回状态！");
                    }
                } catch (JSONException e) {
                    // 返回内容不是有效的JSON时忽略
                }
                break;
        }
    }

    /**
     * Gson maps the entire response body onto AddressBeanList, so the reply's listtable becomes
     * the new list. Both the field and the adapter are pointed at it before the redraw.
     */
    private void jsonData(String dataString) {
        Gson gson = new Gson();
        AddressBeanList addressBeanList = gson.fromJson(dataString, AddressBeanList.class);
        list = addressBeanList.listtable;
        addressAdapter.setListItems(list);
        addressAdapter.notifyDataSetChanged();
    }

    @InjectHttpErr
    public void err(ResponseEntity entry) {
        // Any failed request, fetch or delete, closes the dialog, shows a generic toast and logs
        // the response entity.
        progressDialog.dismiss();
        ToastUtils.show(this, "网络请求失败");
        Ioc.getIoc().getLogger().d("请求错误！" + entry.toString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Clicks do nothing in edit mode. In pick mode (tag 1), the clicked address's name, phone,
        // address text and id go back to the caller as RESULT_OK extras and the screen closes.
        // Otherwise the whole bean is passed to the add screen with tag 0 so it can be edited.
        if (isEdit == false) {
            if (tag == 1) {
                intent = new Intent();
                String s = list.get(position).ShipperName;
                intent.putExtra("username", list.get(position).ShipperName);
                intent.putExtra("phone", list.get(position).ShipperMobile);
                intent.putExtra("address", list.get(position).Adress);
                intent.putExtra("adressId", list.get(position).AdressId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                intent = new Intent(this, MyAddAddressActivity.class);
                intent.putExtra("tag", 0);
                intent.putExtra("addressMessagesList", list.get(position));
                startActivity(intent);
            }
        }
    }

}
