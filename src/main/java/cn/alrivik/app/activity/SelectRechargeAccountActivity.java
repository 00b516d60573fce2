/*
 * Lets the user pick a recharge account from a searchable list and return it to the calling
 * activity as a result. The current choice arrives as a Serializable extra. Each search builds a
 * new ApiTask whose callback receives the keyword, and the results fill items, which the adapter
 * renders.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.adapter.BaseListAdapter;
import cn.alrivik.app.api.entity.CommonItem;
import cn.alrivik.app.api.entity.CommonResult;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择充值账号页面
 */
public class SelectRechargeAccountActivity extends BaseActivity {

    private EditText searchEdit = null;

    private ListView listView = null;

    List<CommonItem> items = new ArrayList<CommonItem>();
    /**
     * The item passed in by the caller, or null when none was given.
     */
    CommonItem selectedItem = null;
    String keyword = "";
    ApiTask<CommonResult> searchTask = null;

    /**
     * Built at field initialisation with the items list, before onCreate runs.
     */
    BaseListAdapter<CommonItem> adapter = new AccountAdapter(this, this, items, R.layout.recharge_account_item);

    public static void start(Activity activity, int requestCode, CommonItem item) {
        Intent intent = new Intent(activity, SelectRechargeAccountActivity.class);
        intent.putExtra("item_key", item);
        // Started for a result, so the chosen account reaches the caller's onActivityResult with
        // this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recharge_account);
        selectedItem = (CommonItem) getIntent().getSerializableExtra("item_key");
        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleLayout titleLayout = getTitleLayout();
        titleLayout.setTitle("选择充值账户");
        titleLayout.setBackVisible(true);
    }

    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.search_text);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        // The first search runs before the click listener and text watcher are attached, so only
        // this call starts it.
        search(keyword);

        listView.setOnItemClickListener(new AccountItemClickListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * 搜索关键字
     */
    void search(String keyword) {
        // Each call replaces searchTask with a new task; the callback carries the keyword it was
        // started with.
        searchTask = new ApiTask<CommonResult>(this, new SearchCallback(this, keyword));
        searchTask.execute();
    }

}
