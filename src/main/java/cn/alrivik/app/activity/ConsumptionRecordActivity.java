/*
 * Lists the user's consumption orders in a pull-to-refresh list and loads them from the API
 * fifteen at a time. On start, a cached first page stored under "consumptionRecord" is shown
 * instead of starting a refresh. LoadOrdersTask fetches a page on a worker thread. Back on the
 * main thread it replaces the list on a refresh or appends to it on a load-more. The task and the
 * activity share the orders list, nextPage and isRefreshing. Item taps and refresh gestures go to
 * listener objects that are given this activity.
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
import cn.alrivik.app.adapter.OrderListAdapter;
import cn.alrivik.app.api.entity.ConsumptionOrders;
import cn.alrivik.app.api.entity.Order;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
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

public class ConsumptionRecordActivity extends BaseActivity {
    PullToRefreshListView refreshListView = null;
    private TextView emptyTip = null;
    private ListView listView = null;

    OrderListAdapter orderAdapter = null;
    /**
     * OrderListAdapter holds this same list, so every change to it is followed by
     * notifyDataSetChanged on the main thread.
     */
    private List<Order> orders = new LinkedList<>();

    /**
     * Makes showOrders replace the list rather than append to it. It starts true and nothing in
     * this class changes it, but it is package-private, so other classes in the package can.
     */
    boolean isRefreshing = true;
    /**
     * The page to request next. It starts at 1 and goes up by one after each successful, non-empty
     * page, so it is 2 once the first page has loaded.
     */
    int nextPage = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConsumptionRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_record);

        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setBackVisible(true);
        titleLayout.setTitle(R.string.str_consumption_record);
    }

    private void initViews() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        emptyTip = (TextView) findViewById(R.id.no_consumption_tip);
        listView = refreshListView.getListView();
        listView.setDividerHeight(0);

        orderAdapter = new OrderListAdapter(this, orders);
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(new OrderItemClickListener(this));

        refreshListView.setRefreshListener(new OrderRefreshListener(this));

        // 判断是否有缓存数据，如果有则不做刷新
        ConsumptionOrders cachedOrders = CacheManager.getInstance().get("consumptionRecord", ConsumptionOrders.class);
        // A cached first page counts as page 1 already loaded, so the next load-more asks for page
        // 2.
        if (cachedOrders != null) {
            nextPage++;
            orders.clear();
            orders.addAll(cachedOrders.getOrders());
            orderAdapter.notifyDataSetChanged();
        } else {
            //啟動時下拉刷新
            refreshListView.startRefresh(true, 100L);
        }
    }

    class LoadOrdersTask extends AsyncTask<Integer, Void, ConsumptionOrders> {
        @Override
        protected ConsumptionOrders doInBackground(Integer... params) {
            return loadPage(params);
        }

        @Override
        protected void onPostExecute(ConsumptionOrders consumptionOrders) {
            showOrders(consumptionOrders);
        }

        /**
         * Runs on the worker thread. params[0] must hold the page number, and the page size is
         * fixed at 15. A null result is reported as a network error in showOrders.
         */
        protected ConsumptionOrders loadPage(Integer... params) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("Size", 15);
            parameters.put("Page", params[0]);
            return ApiClient.getInstance().getConsumptionOrders(AccountInfo.getToken(), parameters);
        }

        protected void showOrders(ConsumptionOrders consumptionOrders) {
            super.onPostExecute(consumptionOrders);

            // Only an empty page from a successful load-more sets this to false. Failed calls
            // leave it true, so loading more is still offered.
            boolean isLoaded = true;
            if (isRefreshing) { //如果是刷新数据
                if (consumptionOrders != null) {
                    if (consumptionOrders.getResultCode() == 0) { //如果接口调用返回正常
                        // The list is cleared only when the call succeeds, so a failed refresh
                        // leaves the old rows on screen.
                        orders.clear();
                        if (consumptionOrders.getOrders().size() > 0) { //如果是有加载到数据
                            // Only a non-empty refresh result is written to the cache, which is
                            // the entry initViews reads on the next start.
                            CacheManager.getInstance().put("consumptionRecord", consumptionOrders);
                            orders.addAll(consumptionOrders.getOrders());
                            emptyTip.setVisibility(View.GONE);
                            nextPage++;
                        } else {
                            emptyTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(ConsumptionRecordActivity.this, consumptionOrders.getMessage());
                    }
                } else {
                    ToastUtil.show(ConsumptionRecordActivity.this, R.string.str_ts_network_error);
                }

                refreshListView.finishRefresh();
                refreshListView.setLastUpdateTime(TimeUtil.currentTime());
            } else { //如果是加载下1页数据
                if (consumptionOrders != null) {
                    if (consumptionOrders.getResultCode() == 0) {
                        if (consumptionOrders.getOrders().size() > 0) {
                            orders.addAll(consumptionOrders.getOrders());
                            nextPage++;
                        } else {
                            // A successful call that returns no orders marks the end of the data.
                            isLoaded = false;
                        }
                    } else {
                        ToastUtil.show(ConsumptionRecordActivity.this, consumptionOrders.getMessage());
                    }
                } else {
                    ToastUtil.show(ConsumptionRecordActivity.this, R.string.str_ts_network_error);
                }

                refreshListView.setHasMore(isLoaded);

                if (isLoaded) {
                    refreshListView.finishLoadMore();
                } else {
                    LogUtil.debug(getResources().getString(R.string.str_ts_already_to_end));
                    // setHasMore(false) has already been applied at this point, and
                    // EndOfOrdersRunnable is posted to the list view to run 1000 ms later.
                    refreshListView.postDelayed(new EndOfOrdersRunnable(ConsumptionRecordActivity.this), 1 * 1000);
                }
            }

            // Runs on every path, including errors where the list did not change.
            orderAdapter.notifyDataSetChanged();
        }
    }

}
