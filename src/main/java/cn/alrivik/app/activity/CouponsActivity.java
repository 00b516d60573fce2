/*
 * Lists the user's coupons in a pull-to-refresh list, ten per page, and a title button opens the
 * coupon rules through CouponRuleClickListener. On start, a cached first page stored under
 * "userCoupons" takes the place of the first refresh. LoadCouponsTask fetches a page in the
 * background. On the main thread it then replaces or extends the shared coupons list and advances
 * nextPage. The label showing when the list was last refreshed is formatted in this class.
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
import cn.alrivik.app.adapter.CouponListAdapter;
import cn.alrivik.app.api.entity.Coupon;
import cn.alrivik.app.api.entity.Coupons;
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
import java.util.List;
import java.util.Map;

public class CouponsActivity extends BaseActivity {
    PullToRefreshListView refreshListView = null;
    private TextView emptyTip = null;
    private ListView listView = null;

    private CouponListAdapter couponAdapter = null;
    /**
     * CouponListAdapter holds this same list. It changes only in initViews and in the task's
     * main-thread callback, each time followed by notifyDataSetChanged.
     */
    private List<Coupon> coupons = new LinkedList<>();

    /**
     * Month, day and 24-hour time with no year. Only updateRefreshTime uses it, on the main
     * thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Makes showCoupons replace the list rather than append to it. It starts true, and only code
     * with package access can change it.
     */
    boolean isRefreshing = true;
    /**
     * The page to request next. It starts at 1 and goes up by one after each successful, non-empty
     * page.
     */
    int nextPage = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);

        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setBackVisible(true);
        titleLayout.setTitle(R.string.str_coupons_list);
        titleLayout.setRightImage(R.drawable.ic_navbar_rules_btn);
        titleLayout.setRightImageVisible(true);
        titleLayout.setRightImageClickListener(new CouponRuleClickListener(this));
    }

    private void initViews() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        emptyTip = (TextView) findViewById(R.id.no_coupons_tip);
        listView = refreshListView.getListView();
        listView.setDividerHeight(0);

        couponAdapter = new CouponListAdapter(this, coupons);
        listView.setAdapter(couponAdapter);

        refreshListView.setRefreshListener(new CouponRefreshListener(this));

        // 判断是否有缓存数据，如果有则不做刷新
        Coupons cachedCoupons = CacheManager.getInstance().get("userCoupons", Coupons.class);
        if (cachedCoupons != null) {
            // The cached rows stand for page 1, so load-more starts at page 2.
            nextPage++;
            coupons.clear();
            coupons.addAll(cachedCoupons.getRows());
            couponAdapter.notifyDataSetChanged();
        } else {
            //啟動時下拉刷新
            refreshListView.startRefresh(true, 100L);
        }
    }

    private void updateRefreshTime() {
        long time = System.currentTimeMillis();
        // Formats the current moment as "MM-dd HH:mm". A time value of zero would give an empty
        // label instead.
        String timeStr = time == 0 ? "" : dateFormat.format(new Date(time));

        refreshListView.setLastUpdateTime(timeStr);
    }

    class LoadCouponsTask extends AsyncTask<Integer, Void, Coupons> {
        @Override
        protected Coupons doInBackground(Integer... params) {
            return loadPage(params);
        }

        @Override
        protected void onPostExecute(Coupons coupons) {
            showCoupons(coupons);
        }

        /**
         * Runs on the worker thread. params[0] is the page number, and Size is fixed at 10. A null
         * return is shown as a network error in showCoupons.
         */
        protected Coupons loadPage(Integer... params) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("Size", 10);
            parameters.put("Page", params[0]);
            return ApiClient.getInstance().getCoupons(AccountInfo.getToken(), parameters);
        }

        protected void showCoupons(Coupons couponsData) {
            super.onPostExecute(couponsData);

            // Only an empty page from a successful load-more sets this to false. Failed calls keep
            // it true, so loading more stays on offer.
            boolean isLoaded = true;
            if (isRefreshing) {
                if (couponsData != null) {
                    if (couponsData.getResultCode() == 0) {
                        // The list is cleared only once the call succeeds, so a failed refresh
                        // leaves the old rows on screen.
                        coupons.clear();
                        if (couponsData.getRows().size() > 0) {
                            // Only a non-empty first page is cached, which matches the cache check
                            // done on start; an empty one drops the cache.
                            CacheManager.getInstance().put("userCoupons", couponsData);
                            coupons.addAll(couponsData.getRows());
                            emptyTip.setVisibility(View.GONE);
                            nextPage++;
                        } else {
                            // Removing the key makes the next start refresh from the server
                            // instead of showing old rows from the cache.
                            CacheManager.getInstance().remove("userCoupons");
                            emptyTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(CouponsActivity.this, couponsData.getMessage());
                    }
                } else {
                    ToastUtil.show(CouponsActivity.this, R.string.str_ts_network_error);
                }

                refreshListView.finishRefresh();
                // The refresh time is updated after every refresh result, including failed ones.
                updateRefreshTime();
            } else {
                if (couponsData != null) {
                    if (couponsData.getResultCode() == 0) {
                        if (couponsData.getRows().size() > 0) {
                            coupons.addAll(couponsData.getRows());
                            nextPage++;
                        } else {
                            isLoaded = false;
                        }
                    } else {
                        ToastUtil.show(CouponsActivity.this, couponsData.getMessage());
                    }
                } else {
                    ToastUtil.show(CouponsActivity.this, R.string.str_ts_network_error);
                }

                // When this is false, EndOfCouponsRunnable is posted below to run on the list view
                // 1000 ms later.
                refreshListView.setHasMore(isLoaded);

                if (isLoaded) {
                    refreshListView.finishLoadMore();
                } else {
                    LogUtil.debug(getResources().getString(R.string.str_ts_already_to_end));
                    refreshListView.postDelayed(new EndOfCouponsRunnable(CouponsActivity.this), 1 * 1000);
                }
            }

            // Runs on every path, even when the list did not change.
            couponAdapter.notifyDataSetChanged();
        }
    }
}
