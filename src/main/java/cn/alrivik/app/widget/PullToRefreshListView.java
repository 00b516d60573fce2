/*
 * Wraps a ListView, inflated from a layout, between a header and a footer text. Touches pass
 * through onInterceptTouchEvent, which records where a gesture began. It takes over a downward
 * move only when the list is at its top and no refresh is running. onTouchEvent then shows the
 * header and, on a release past the header height, calls refresh. Scroll callbacks from the list
 * call onLoadMore once the last row is reached. The refreshing, loadingMore and hasMore flags gate
 * both paths, so the owner must call finishRefresh and finishLoadMore when its work ends, or no
 * further refresh or load starts.
 */
package cn.alrivik.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.alrivik.app.R;

/**
 * A list with a header that a pull down at the top turns into a refresh, and a footer that
 * loads the next page when a scroll reaches the last row.
 */
public class PullToRefreshListView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * The owner implements these. Each is called again only after the matching finish method
     * clears its flag.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private final View header;
    private final TextView headerState;
    private final TextView headerTime;
    private final ListView listView;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * finishRefresh sets this back to true. setHasMore(false) stops onScroll from loading.
     */
    private boolean hasMore = true;
    /**
     * The last state from onScrollStateChanged. onScroll only loads when it is not idle.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * The Y of the last ACTION_DOWN, or -1 once a gesture ends, which makes pullDistance 0.
     */
    private float downY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_list, this);
        header = findViewById(R.id.refresh_header);
        headerState = (TextView) findViewById(R.id.refresh_header_state);
        headerTime = (TextView) findViewById(R.id.refresh_header_time);
        listView = (ListView) findViewById(R.id.refresh_list);
        footer = (TextView) findViewById(R.id.refresh_footer);
        listView.setOnScrollListener(this);
    }

    public ListView getListView() {
        return listView;
    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Posts the refresh so it runs on the UI thread after delayMillis. refresh ignores the call
     * while one is running or while no listener is set.
     */
    public void startRefresh(final boolean showHeader, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh(showHeader);
            }
        }, delayMillis);
    }

    private void refresh(boolean showHeader) {
        if (refreshing || refreshListener == null) {
            return;
        }
        refreshing = true;
        headerState.setText(R.string.str_refreshing);
        // With showHeader false the refresh runs with the header hidden.
        header.setVisibility(showHeader ? VISIBLE : GONE);
        refreshListener.onRefresh();
    }

    /**
     * Also sets hasMore back to true, so loading more is allowed again after a refresh.
     */
    public void finishRefresh() {
        refreshing = false;
        hasMore = true;
        header.setVisibility(GONE);
    }

    public void setLastUpdateTime(String time) {
        headerTime.setText(time);
    }

    /**
     * Only false changes the footer, showing the end text. True leaves the footer as it is.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (!hasMore) {
            footer.setText(R.string.str_ts_already_to_end);
            footer.setVisibility(VISIBLE);
        }
    }

    public void finishLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    /**
     * True for an empty list, or when row 0 is shown with its top not above the list's top edge. A
     * pull therefore counts only when no row is scrolled off above.
     */
    private boolean atTop() {
        return listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
    }

    /**
     * Positive when the finger has moved down since ACTION_DOWN. For example, down at 100 and now
     * at 180 gives 80.
     */
    private int pullDistance(MotionEvent event) {
        return downY < 0 ? 0 : (int) (event.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        // Takes the gesture only for a downward move at the top with no refresh running. All other
        // events go on to the list.
        return event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && atTop() && pullDistance(event) > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The threshold is the header's height, but at least 50 dp. At density 2.0, with a header
        // height of 0, it is 100 px.
        int headerHeight = Math.max(header.getHeight(), (int) (50 * getResources().getDisplayMetrics().density));
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                header.setVisibility(VISIBLE);
                // The label switches once the pull passes the threshold, so the user sees that
                // releasing will refresh.
                headerState.setText(pullDistance(event) > headerHeight ? R.string.str_release_to_refresh
                        : R.string.str_pull_to_refresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read before downY is reset, since pullDistance returns 0 once downY is -1.
                boolean pulled = pullDistance(event) > headerHeight;
                downY = -1;
                if (pulled) {
                    refresh(true);
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll by the user loads: a layout pass (new rows, a failed load) must not.
        if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && hasMore
                && !refreshing && !loadingMore && refreshListener != null) {
            // The flag is set before the callback, so a further scroll event during the call does
            // not load again.
            loadingMore = true;
            footer.setText(R.string.str_loading_more);
            footer.setVisibility(VISIBLE);
            refreshListener.onLoadMore();
        }
    }
}
