/*
 * Search screen with a search history kept in SQLite. Every DbUtils call uses one
 * RecordSQLiteOpenHelper. onResume reloads the history into a list that the adapter shares, so
 * changing it in place and then calling notifyDataSetChanged refreshes the view. A search with new
 * text saves it to the history first, and both the search button and a tap on a history entry open
 * SearchResultActivity with the text as the "name" extra.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.SearchHistoryAdapter;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.util.DbUtils;
import com.bm.personaltailor.util.RecordSQLiteOpenHelper;
import com.bm.personaltailor.util.ToastUtils;
import com.bm.personaltailor.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找
 */
public class SearchActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText et_search;
    private TextView tv_search,tv_clean;
    private MyListView listView;
    private SearchHistoryAdapter adapter;
    private User user;
    /**
     * Shared by every query, insert and delete in this activity.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    /**
     * The same list instance is handed to the adapter, so it must be changed in place rather than
     * reassigned.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_search);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = App.getInstance().getUser_2();

        // The list is reloaded on every resume, so searches saved while SearchResultActivity was
        // open appear on return.
        list.clear();
        list.addAll(DbUtils.queryData("", helper));
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        listView = (MyListView) findViewById(R.id.lv);
        adapter = new SearchHistoryAdapter(this, list);
        listView.setAdapter(adapter);


        tv_clean = (TextView) findViewById(R.id.tv_clean);
        tv_search.setOnClickListener(this);
        tv_clean.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search://搜索
                // Surrounding spaces are trimmed, so "  coat " is checked, stored and searched as
                // "coat".
                String name = et_search.getText().toString().trim();
                boolean hasData = DbUtils.hasData(name, helper);

                // Inserts only text that is non-empty and not already stored, so searching the
                // same text twice keeps one history row.
                if (!hasData&&!name.equals("")&&name!=null) {
                    DbUtils.insertData(et_search.getText().toString().trim(), helper);
                }
                if (!name.equals("")&&name!=null) {
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtra("name", name);
                    startActivity(intent);
                }
                else {
                    ToastUtils.show(this, "请输入查找内容");
                }
                break;
            case R.id.tv_clean:
                // Clears the database and the in-memory list together, so the view matches storage
                // without a reload.
                DbUtils.deleteData(helper);
                list.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight to the list, since the adapter is built on this same list.
        String name = list.get(position);
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("name", name);
        startActivity(intent);
    }

}
