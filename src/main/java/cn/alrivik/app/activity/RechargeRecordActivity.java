/*
 * Shows the signed-in account's recharge history in a pull-to-refresh list, 15 records per page.
 * On creation it shows the cached first page if one exists; otherwise it starts a refresh.
 * LoadLogsTask fetches a page off the main thread and merges it into the shared records list,
 * which the adapter renders. The isRefreshing flag picks the merge: replace the list on refresh,
 * or append on load-more. page holds the next page number to request and goes up only when a page
 * actually returned records.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.adapter.RechargeLogAdapter;
import cn.alrivik.app.api.entity.ReChargeLog;
import cn.alrivik.app.api.entity.ReChargeLogs;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.PullToRefreshListView;
import cn.alrivik.app.widget.TitleLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 充值记录页面
 */
public class RechargeRecordActivity extends BaseActivity {

    /**
     * Package-private, like adapter, page and isRefreshing, so the separately defined listener
     * classes that receive this activity can reach it.
     */
    PullToRefreshListView refreshListView = null;

    private ListView listView = null;
    private TextView emptyTipView = null;

    /**
     * Backing list handed to the adapter. Every change is followed by notifyDataSetChanged so the
     * ListView shows it.
     */
    private LinkedList<ReChargeLog> records = new LinkedList<ReChargeLog>();
    RechargeLogAdapter adapter = null;

    /**
     * Next page to request. It starts at 1 and goes up by one after each non-empty page, so after
     * a 15-record refresh the next load-more asks for page 2.
     */
    int page = 1;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Read by handleResult: true replaces the list with the result, false appends it as the next
     * page.
     */
    boolean isRefreshing = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setBackVisible(true);
        titleLayout.setRightImageVisible(true);
        titleLayout.setRightImage(R.drawable.ic_account_recharge_btn);
        titleLayout.setRightImageClickListener(new RechargeRecordTitleRightListener(this));
        titleLayout.setTitle(R.string.str_recharge_record);
    }

    private void initViews() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullListView);

        emptyTipView = (TextView) findViewById(R.id.no_recharge_tip);

        listView = refreshListView.getListView();
        listView.setDividerHeight(0);
        adapter = new RechargeLogAdapter(this, records);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RechargeRecordItemClickListener(this));

        refreshListView.setRefreshListener(new RechargeRecordRefreshListener(this));

        // 有缓存时先显示缓存，否则自动下拉刷新
        ReChargeLogs logs = CacheManager.getInstance().get("rechargeRecord", ReChargeLogs.class);
        // The cache entry holds the records from the last non-empty refresh, so showing it counts
        // as having loaded page 1. That is why page advances to 2 here.
        if (logs != null) {
            page++;
            records.clear();
            records.addAll(logs.getRechargeLogs());
            adapter.notifyDataSetChanged();
        } else {
            refreshListView.startRefresh(true, 100L);
        }
    }


    /**
     * 更新刷新时间
     */
    private void updateRefreshTime() {
        // Formats the current time as month-day hour:minute and hands it to the list header as the
        // last update time.
        long currentTime = System.currentTimeMillis();
        String lastRefreshTime = currentTime == 0 ? "" : dateFormat.format(new Date(currentTime));
        refreshListView.setLastUpdateTime(lastRefreshTime);
    }

    /**
     * 提交加载充值记录请求任务
     */
    class LoadLogsTask extends AsyncTask<Integer, Void, ReChargeLogs> {

        /**
         * Runs on a worker thread; AsyncTask then delivers the result to onPostExecute on the main
         * thread, where the views and records are touched.
         */
        @Override
        protected ReChargeLogs doInBackground(Integer... params) {
            return requestLogs(params);
        }

        @Override
        protected void onPostExecute(ReChargeLogs result) {
            handleResult(result);
        }

        /**
         * params[0] is the page number; the call sends the current account token with a size of
         * 15.
         */
        protected ReChargeLogs requestLogs(Integer... params) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Size", 15);
            map.put("Page", params[0]);
            return ApiClient.getInstance().getRechargeLogs(AccountInfo.getToken(), map);
        }

        protected void handleResult(ReChargeLogs result) {
            super.onPostExecute(result);

            // Stays true unless a load-more comes back empty. Failed requests keep it true so the
            // user can try again.
            boolean hasMore = true;
            if (isRefreshing) {
                if (result != null) {
                    if (result.getResultCode() == 0) {
                        // A successful refresh replaces the list even when it returns no records,
                        // so an empty result leaves the list empty with the tip shown.
                        records.clear();
                        if (result.getRechargeLogs().size() > 0) {
                            // Only non-empty results are cached, under the same key initViews
                            // reads.
                            CacheManager.getInstance().put("rechargeRecord", result);
                            records.addAll(result.getRechargeLogs());
                            emptyTipView.setVisibility(View.GONE);
                            page++;
                        } else {
                            // The server had no records, so page stays unchanged.
                            emptyTipView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(RechargeRecordActivity.this, result.getMessage());
                    }
                } else {
                    ToastUtil.show(RechargeRecordActivity.this, R.string.str_ts_network_error);
                }
                // finishRefresh and the time update run on success and on failure, so the refresh
                // indicator always stops.
                refreshListView.finishRefresh();
                updateRefreshTime();
            } else {
                // Load-more branch. For example, with page at 3, a non-empty result is appended
                // and page becomes 4, while an empty result leaves page at 3 and sets hasMore to
                // false.
                if (result != null) {
                    if (result.getResultCode() == 0) {
                        if (result.getRechargeLogs().size() > 0) {
                            records.addAll(result.getRechargeLogs());
                            page++;
                        } else {
                            hasMore = false;
                        }
                    } else {
                        ToastUtil.show(RechargeRecordActivity.this, result.getMessage());
                    }
                } else {
                    ToastUtil.show(RechargeRecordActivity.this, R.string.str_ts_network_error);
                }
                refreshListView.setHasMore(hasMore);
                if (hasMore) {
                    refreshListView.finishLoadMore();
                } else {
                    LogUtil.debug(getResources().getString(R.string.str_ts_already_to_end));
                    // When the end is reached, the footer is hidden by a runnable posted with a
                    // one-second delay instead of by finishLoadMore.
                    refreshListView.postDelayed(new DelayedHideRunnable(RechargeRecordActivity.this), 1000L);
                }
            }
            // Runs after both branches so the adapter redraws whatever changed in records.
            adapter.notifyDataSetChanged();
        }

    }
}
