/*
 * Shows the signed-in user's rewards in a pull-to-refresh list, with a button to receive them and
 * a title link to the received log. At startup it uses the cached userRewards result if present;
 * otherwise it starts a refresh. RewardListTask fetches 15 rows per page in the background.
 * handleResult then replaces the list on a refresh or appends to it on a load-more, as chosen by
 * the shared isRefreshing flag, and page holds the next page to fetch. The receive button is
 * enabled only after the cache or a refresh yields at least one reward.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.adapter.BaseListAdapter;
import cn.alrivik.app.api.entity.MyRewardsResult;
import cn.alrivik.app.api.entity.Reward;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.TimeUtil;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.PullToRefreshListView;
import cn.alrivik.app.widget.TitleLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyRewardActivity extends BaseActivity {
    PullToRefreshListView refreshList = null;
    private TextView emptyTip = null;
    private ListView listView = null;

    private BaseListAdapter<Reward> adapter = null;

    /**
     * This same list is handed to RewardListAdapter, so changes appear once notifyDataSetChanged
     * is called.
     */
    private List<Reward> rewards = new LinkedList<Reward>();

    /**
     * Chooses whether handleResult replaces the list or appends to it.
     */
    boolean isRefreshing = true;
    /**
     * Next page to request; it is advanced only after a page with rows is shown.
     */
    int page = 1;

    private Button receiveButton = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyRewardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);
        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setBackVisible(true);
        titleLayout.setTitle(R.string.str_my_rewards_list);
        titleLayout.setRightTextVisible(true);
        titleLayout.setRightText(R.string.str_mrl_received_log);
        titleLayout.setRightTextClickListener(new RewardTitleRightListener(this));
    }

    private void initViews() {
        refreshList = (PullToRefreshListView) findViewById(R.id.pullListView);
        emptyTip = (TextView) findViewById(R.id.no_content_tip);
        receiveButton = (Button) findViewById(R.id.receive_reward_btn);

        listView = refreshList.getListView();
        listView.setDividerHeight(0);
        adapter = new RewardListAdapter(this, this, rewards, R.layout.my_rewards_list_item);
        listView.setAdapter(adapter);
        receiveButton.setOnClickListener(new ReceiveRewardClickListener(this));
        listView.setOnItemClickListener(new RewardItemClickListener(this));
        refreshList.setRefreshListener(new RewardRefreshListener(this));

        MyRewardsResult result = CacheManager.getInstance().get("userRewards", MyRewardsResult.class);
        // Cached rows are shown at once, and page moves to 2 so a load-more skips them. The button
        // reflects whether the cache held any rows; the empty tip is not changed on this path.
        if (result != null) {
            page++;
            rewards.clear();
            rewards.addAll(result.getRows());
            adapter.notifyDataSetChanged();
            if (result.getRows().size() > 0) {
                receiveButton.setEnabled(true);
                receiveButton.setBackgroundResource(R.drawable.filled_btn_bg);
            } else {
                receiveButton.setEnabled(false);
                receiveButton.setBackgroundResource(R.drawable.shape_btn_pressed);
            }
        } else {
            // Without a cache, the button stays disabled until a refresh result with rows arrives.
            refreshList.startRefresh(true, 100);
            receiveButton.setEnabled(false);
            receiveButton.setBackgroundResource(R.drawable.shape_btn_pressed);
        }
    }

    class RewardListTask extends AsyncTask<Integer, Void, MyRewardsResult> {

        @Override
        protected MyRewardsResult doInBackground(Integer... params) {
            return fetchRewards(params);
        }

        @Override
        protected void onPostExecute(MyRewardsResult myRewardsResult) {
            handleResult(myRewardsResult);
        }

        protected MyRewardsResult fetchRewards(Integer... params) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Size", 15);
            // params[0] must be present; executing the task with no arguments throws here.
            map.put("Page", params[0]);
            return ApiClient.getInstance().getMyRewards(AccountInfo.getToken(), map);
        }

        /**
         * Called from onPostExecute, so it runs on the main thread and can change views directly.
         */
        protected void handleResult(MyRewardsResult myRewardsResult) {
            boolean hasMore = true;
            super.onPostExecute(myRewardsResult);
            if (isRefreshing) {
                if (myRewardsResult != null) {
                    if (myRewardsResult.getResultCode() == 0) {
                        // The list is cleared on every successful refresh. The cache is written
                        // only when rows exist; an empty response drops it.
                        rewards.clear();
                        if (myRewardsResult.getRows().size() > 0) {
                            CacheManager.getInstance().put("userRewards", myRewardsResult);
                            rewards.addAll(myRewardsResult.getRows());
                            // The empty tip is hidden only when a refresh returns rows.
                            emptyTip.setVisibility(View.GONE);
                            page++;
                            receiveButton.setEnabled(true);
                            receiveButton.setBackgroundResource(R.drawable.filled_btn_bg);
                        } else {
                            CacheManager.getInstance().remove("userRewards");
                            emptyTip.setVisibility(View.VISIBLE);
                            receiveButton.setEnabled(false);
                            receiveButton.setBackgroundResource(R.drawable.shape_btn_pressed);
                        }
                    } else {
                        // A server error leaves the rows, the empty tip and the button as they
                        // were, and only shows the message.
                        ToastUtil.show(MyRewardActivity.this, myRewardsResult.getMessage());
                    }
                } else {
                    ToastUtil.show(MyRewardActivity.this, R.string.str_ts_network_error);
                }
                // The indicator is finished and the timestamp is set on every refresh outcome,
                // errors included.
                refreshList.finishRefresh();
                refreshList.setLastUpdateTime(TimeUtil.currentTime());
            } else {
                if (myRewardsResult != null) {
                    if (myRewardsResult.getResultCode() == 0) {
                        if (myRewardsResult.getRows().size() > 0) {
                            rewards.addAll(myRewardsResult.getRows());
                            page++;
                        } else {
                            // Only an empty successful page ends paging; a failed request keeps
                            // hasMore true so the user can pull again.
                            hasMore = false;
                        }
                    } else {
                        ToastUtil.show(MyRewardActivity.this, myRewardsResult.getMessage());
                    }
                } else {
                    ToastUtil.show(MyRewardActivity.this, R.string.str_ts_network_error);
                }
                refreshList.setHasMore(hasMore);
                if (hasMore) {
                    refreshList.finishLoadMore();
                } else {
                    LogUtil.debug(MyRewardActivity.this.getResources().getString(R.string.str_ts_already_to_end));
                    // Once paging has ended, RewardEndRunnable is posted with a one-second delay.
                    refreshList.postDelayed(new RewardEndRunnable(MyRewardActivity.this), 1000);
                }
            }
            // Runs on both paths, even when nothing in the list changed.
            adapter.notifyDataSetChanged();
        }
    }
}
