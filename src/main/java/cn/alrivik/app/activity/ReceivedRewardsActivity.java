/*
 * Lists the user's reward-claim log in a pull-to-refresh list, 15 rows per page. initViews binds
 * the adapter over the shared rewards list. If a "ReceiveRewardLogs" cache entry exists, its rows
 * are shown and page moves past 1; otherwise the list starts a refresh after a delay of 100.
 * LoadLogsTask fetches the page number it is given on a background thread, and handleResult
 * applies it on the UI thread. The isRefreshing flag picks between replacing the list and
 * appending to it, and page advances only when a non-empty page arrives.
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
import cn.alrivik.app.api.entity.ReceiveRewardLogs;
import cn.alrivik.app.api.entity.ReceivedReward;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.util.TimeUtil;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.PullToRefreshListView;
import cn.alrivik.app.widget.TitleLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReceivedRewardsActivity extends BaseActivity {

    PullToRefreshListView refreshList = null;
    private TextView emptyTip = null;
    private ListView listView = null;
    private SelectableAdapter<ReceivedReward> rewardAdapter = null;
    private List<ReceivedReward> rewards = new LinkedList<>();
    /**
     * Starts true, so a result that arrives before any load-more replaces the list instead of
     * appending.
     */
    boolean isRefreshing = true;
    /**
     * Number of the next page to request. Each non-empty page received moves it up by one.
     */
    int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReceivedRewardsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_rewards);
        setupTitle();
        initViews();
    }

    private void setupTitle() {
        TitleLayout layout = (TitleLayout) findViewById(R.id.title_layout);
        layout.setBackVisible(true);
        layout.setTitle("领取记录");
    }

    private void initViews() {
        refreshList = (PullToRefreshListView) findViewById(R.id.pullListView);
        emptyTip = (TextView) findViewById(R.id.no_content_tip);
        listView = refreshList.getListView();
        listView.setDividerHeight(0);
        rewardAdapter = new ReceivedRewardAdapter(this, this, rewards, R.layout.received_reward_list_item);
        listView.setAdapter(rewardAdapter);
        listView.setOnItemClickListener(new ReceivedRewardItemClickListener(this));
        refreshList.setRefreshListener(new ReceivedRewardRefreshListener(this));
        ReceiveRewardLogs logs = CacheManager.getInstance().get("ReceiveRewardLogs", ReceiveRewardLogs.class);
        if(logs != null){
            // The cached rows count as page 1, so with a cache present the next load asks for page
            // 2.
            page ++;
            rewards.clear();
            rewards.addAll(logs.getRows());
            rewardAdapter.notifyDataSetChanged();
        } else {
            refreshList.startRefresh(true, 100L);
        }
    }

    /**
     * The page number is passed as the first execute argument. doInBackground and onPostExecute
     * only forward to fetchPage and handleResult.
     */
    class LoadLogsTask extends AsyncTask<Integer, Void, ReceiveRewardLogs>{
        @Override
        protected ReceiveRewardLogs doInBackground(Integer... args) {
            return fetchPage(args);
        }

        @Override
        protected void onPostExecute(ReceiveRewardLogs result) {
            handleResult(result);
        }

        /**
         * At least one argument is required, because args[0] is read without a check. The request
         * always asks for 15 rows and uses the token held by AccountInfo.
         */
        protected ReceiveRewardLogs fetchPage(Integer... args){
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("Size", 15);
            paramsMap.put("Page", args[0]);
            return ApiClient.getInstance().getReceiveRewardLogs(AccountInfo.getToken(), paramsMap);
        }

        /**
         * A null result is treated as a network error, and a non-zero result code shows the
         * server's message.
         */
        protected void handleResult(ReceiveRewardLogs logs){
            super.onPostExecute(logs);
            boolean hasData = true;
            if(isRefreshing){
                if(logs != null){
                    if(logs.getResultCode() == 0){
                        // The list is cleared on every successful refresh, even an empty one, so
                        // an empty first page leaves the list empty with the empty tip visible.
                        rewards.clear();
                        if(logs.getRows().size() > 0) {
                            // Only a non-empty refreshed page is written to the cache entry that
                            // initViews reads back.
                            CacheManager.getInstance().put("ReceiveRewardLogs", logs);
                            rewardAdapter.clear();
                            rewardAdapter.addAll(logs.getRows());
                            emptyTip.setVisibility(View.GONE);
                            // For example, a refresh that fetched page 1 and got rows moves page
                            // to 2.
                            page++;
                        } else {
                            emptyTip.setVisibility(View.VISIBLE);
                        }
                    }else{
                        ToastUtil.show(ReceivedRewardsActivity.this, logs.getMessage());
                    }
                }else{
                    ToastUtil.show(ReceivedRewardsActivity.this, R.string.str_ts_network_error);
                }
                // The refresh indicator is stopped and the update time stamped in every refresh
                // outcome, errors included.
                refreshList.finishRefresh();
                refreshList.setLastUpdateTime(TimeUtil.currentTime());
            }else{
                if(logs != null){
                    if(logs.getResultCode() == 0){
                        if(logs.getRows().size() > 0){
                            rewardAdapter.addAll(logs.getRows());
                            page++;
                        } else {
                            // Only an empty but successful page marks the end. Errors keep hasData
                            // true, so loading more stays possible after a failed request.
                            hasData = false;
                        }
                    }else{
                        ToastUtil.show(ReceivedRewardsActivity.this, logs.getMessage());
                    }
                }else{
                    ToastUtil.show(ReceivedRewardsActivity.this, R.string.str_ts_network_error);
                }
                refreshList.setHasMore(hasData);
                if(hasData){
                    refreshList.finishLoadMore();
                } else {
                    LogUtil.debug(getResources().getString(R.string.str_ts_already_to_end));
                    // When no more data is reported, the end-of-list handling is posted to run
                    // 1000 ms later instead of finishing load-more at once.
                    refreshList.postDelayed(new DelayedEndOfListRunnable(ReceivedRewardsActivity.this), 1000L);
                }
            }
            // Runs after both the refresh path and the load-more path, so the list redraws
            // whatever changed.
            rewardAdapter.notifyDataSetChanged();
        }

    }
}
