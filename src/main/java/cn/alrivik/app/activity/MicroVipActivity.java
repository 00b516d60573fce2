/*
 * Lists a station's member accounts in a pull-to-refresh list, 15 rows per page. At creation it
 * shows the cached StationMemberAccount result if one exists; otherwise it starts a refresh.
 * VipListTask fetches a page in the background, and handleResult merges the result into vipList,
 * which the adapter displays. A refresh replaces the list and rewrites the cache, while a
 * load-more appends to it. The shared isRefreshing flag chooses between these paths, and page
 * holds the next page number to request.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ListView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.adapter.MicroVipAdapter;
import cn.alrivik.app.api.entity.CommonItem;
import cn.alrivik.app.api.entity.CommonResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.PullToRefreshListView;
import cn.alrivik.app.widget.TitleLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微尊享会员
 */

public class MicroVipActivity extends BaseActivity {
    PullToRefreshListView refreshList = null;
    private List<CommonItem> vipList = new ArrayList<CommonItem>();
    private ListView listView = null;
    /**
     * True means the next result replaces the list; false means it is appended. handleResult reads
     * it to choose the path.
     */
    boolean isRefreshing = true;
    private MicroVipAdapter adapter = null;
    /**
     * Next page to request. It starts at 1 and goes up by one after each non-empty page, so a
     * cached first page makes it 2.
     */
    int page = 1;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static void start(Context context) {
        Intent intent = new Intent(context, MicroVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_vip);
        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle(R.string.str_micro_vip);
        titleLayout.setBackVisible(true);
    }

    private void initViews() {
        refreshList = (PullToRefreshListView) findViewById(R.id.micro_vip_list);
        listView = refreshList.getListView();
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        // 8 dp is converted to pixels for the current screen and truncated to an int; at a density
        // of 1.5 that gives 12 px.
        listView.setDividerHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        adapter = new MicroVipAdapter(this, vipList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new VipItemClickListener(this));
        refreshList.setRefreshListener(new VipRefreshListener(this));

        // Cached rows are shown without a network call, and page is advanced so a later load-more
        // asks for the page after them.
        CommonResult result = CacheManager.getInstance().get("StationMemberAccount", CommonResult.class);
        if (result != null) {
            page++;
            vipList.clear();
            vipList.addAll(result.getRows());
            adapter.notifyDataSetChanged();
        } else {
            // With no cache, a refresh is started from code so the list fills on first open.
            refreshList.startRefresh(true, 100);
        }
    }

    /**
     * Passes the current time, formatted as yyyy-MM-dd HH:mm:ss, to the list as its last update
     * time.
     */
    private void updateRefreshTime() {
        long time = System.currentTimeMillis();
        String refreshTime;
        if (time == 0) {
            refreshTime = "";
        } else {
            refreshTime = dateFormat.format(new Date(time));
        }
        refreshList.setLastUpdateTime(refreshTime);
    }

    class VipListTask extends AsyncTask<Integer, Void, CommonResult> {

        @Override
        protected CommonResult doInBackground(Integer... params) {
            // Runs on a background thread; the page number is the first argument given to execute.
            return fetchVipList(params);
        }

        @Override
        protected void onPostExecute(CommonResult commonResult) {
            handleResult(commonResult);
        }

        protected CommonResult fetchVipList(Integer... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("Size", 15);
            // params[0] must be present; executing the task with no arguments throws here.
            map.put("Page", params[0]);
            return ApiClient.getInstance().getStationMemberAccounts(AccountInfo.getToken(), map);
        }

        protected void handleResult(CommonResult commonResult) {
            super.onPostExecute(commonResult);
            boolean hasData = true;
            // A result that arrives after the activity has begun finishing is dropped, so the
            // views and adapter of a closing screen are not touched.
            if (!MicroVipActivity.this.isFinishing()) {
                if (isRefreshing) {
                    if (commonResult != null) {
                        if (commonResult.getResultCode() == 0) {
                            // A successful refresh always clears the list, even when it returns no
                            // rows. The cache is overwritten only when rows exist, so an empty
                            // refresh leaves the old cached page for the next launch.
                            vipList.clear();
                            if (commonResult.getRows().size() > 0) {
                                CacheManager.getInstance().put("StationMemberAccount", commonResult);
                                vipList.addAll(commonResult.getRows());
                                page++;
                            }
                        } else {
                            ToastUtil.show(MicroVipActivity.this, commonResult.getMessage());
                        }
                    } else {
                        ToastUtil.show(MicroVipActivity.this, R.string.str_ts_network_error);
                    }
                    // The refresh indicator is closed and the time is updated on every outcome,
                    // errors included.
                    refreshList.finishRefresh();
                    updateRefreshTime();
                } else {
                    if (commonResult != null) {
                        if (commonResult.getResultCode() == 0) {
                            if (commonResult.getRows().size() > 0) {
                                vipList.addAll(commonResult.getRows());
                                page++;
                            } else {
                                hasData = false;
                            }
                        } else {
                            ToastUtil.show(MicroVipActivity.this, commonResult.getMessage());
                        }
                    } else {
                        ToastUtil.show(MicroVipActivity.this, R.string.str_ts_network_error);
                    }
                    // Only an empty successful page sets hasData to false; a server or network
                    // error leaves it true, so load-more stays available for another try.
                    refreshList.setHasMore(hasData);
                    if (hasData) {
                        refreshList.finishLoadMore();
                    } else {
                        LogUtil.debug(MicroVipActivity.this.getResources().getString(R.string.str_ts_already_to_end));
                        // When the end is reached, ResetFooterRunnable is posted with a one-second
                        // delay instead of finishing load-more at once.
                        refreshList.postDelayed(new ResetFooterRunnable(MicroVipActivity.this), 1000);
                    }
                }
                // The adapter is notified once on every path, after vipList has been changed.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
