/*
 * Robolectric tests for the paged record screens: consumption, recharge, member accounts and
 * coupons. They run against the server from AppTestBase. open() builds a screen and lets its
 * delayed first refresh start. swipe(), scrollToEnd() and pullDown() send slow touch gestures that
 * trigger load-more and pull-to-refresh. footer() and shown() read the results. The tests check
 * page sizes and the nextPage counter. They also check the end footer that hides itself, cached
 * rows when the server is stopped, error toasts that keep rows, and the empty-list tips.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import apiserver.ApiServer;
import cn.alrivik.app.AppTestBase;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.Order;
import cn.alrivik.app.api.entity.ReChargeLog;
import cn.alrivik.app.widget.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordListsTest extends AppTestBase {
    /**
     * Exact texts the tests compare with equals: the toast after a failed request and the footer
     * after a load that returns no rows. Any wording change in the app must be mirrored here.
     */
    static final String NET_ERROR = "网络连接失败，请稍后重试", END = "已经到底了";

    /**
     * Runs the activity through its lifecycle with the given intent (null for none). It then
     * advances the main looper by 200 ms so a refresh posted with a delay has begun. Callers still
     * wait for rows, since the load finishes later.
     */
    static <T extends Activity> T open(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the delayed start refresh
        return a;
    }

    /** A finger moving from fromY to toY over the view, slowly (no fling). */
    static void swipe(View v, int fromY, int toY) {
        // Each move is 20 px and 500 ms apart, about 40 px/s, far below a fling, so the list moves
        // only as far as the finger. Every event of the gesture shares the down time t0.
        long t0 = SystemClock.uptimeMillis(), t = t0;
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // Moves stop once within 20 px of toY. For example, 10 to 400 sends moves at 10, 30, ...,
        // 370 (19 events), and the up event then lands on 400 exactly.
        for (int y = fromY; Math.abs(y - toY) > 20; y += fromY < toY ? 20 : -20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t0, t += 500, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t + 500, MotionEvent.ACTION_UP, 50, toY, 0));
        // Called after the up event so whatever the gesture set off is processed before the caller
        // checks.
        idle();
    }

    static void scrollToEnd(ListView list) {
        // Swipes up by nearly the list's full height until the last adapter position is visible.
        // The 30-swipe cap makes the loop end even if the end never shows.
        for (int i = 0; i < 30 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            swipe(list, list.getHeight() - 5, 5);
        }
    }

    static void pullDown(PullToRefreshListView v) {
        v.getListView().setSelection(0); // back at the top
        idle();
        // The drag goes to the PullToRefreshListView, not its inner ListView. It moves down 390 px
        // from near its top edge, with the first row already selected above.
        swipe(v, 10, 400);
    }

    static String footer(Activity a) {
        TextView f = (TextView) a.findViewById(R.id.refresh_footer);
        // Gives "" while the footer is hidden, so one equality covers both the shown text and the
        // hidden state.
        return f.getVisibility() == View.VISIBLE ? f.getText().toString() : "";
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Loads the server's demo data and logs in as the demo user. Tests that need other counts
     * create their own user instead.
     */
    private void loginDemo() {
        server.addDemoData();
        loginAs(ApiServer.DEMO_PHONE, ApiServer.DEMO_PASSWORD);
    }

    /**
     * The demo user's consumption records come as a first page of 15, a second of 10, and then an
     * empty page that ends the list.
     */
    @Test
    public void consumptionRecordsPageCacheFailAndDetail() throws Exception {
        loginDemo();
        ConsumptionRecordActivity a = open(ConsumptionRecordActivity.class, null);
        ListView list = a.refreshListView.getListView();
        waitUntil(() -> list.getCount() == 15);
        assertTrue(!shown(a, R.id.no_consumption_tip));
        scrollToEnd(list);
        waitUntil(() -> list.getCount() == 25);
        scrollToEnd(list);
        waitUntil(() -> footer(a).equals(END));
        // The end footer is temporary: a second later it is hidden, which footer() reports as "".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", footer(a));

        // Clicking row 3 starts the detail with that row's Order in the "order" extra, and that
        // intent then opens the detail screen.
        shadowOf(list).performItemClick(3);
        Intent detail = shadowOf(a).getNextStartedActivity();
        Order order = (Order) detail.getSerializableExtra("order");
        Activity d = open(ConsumptionRecordDetailActivity.class, detail);
        String time = ((TextView) d.findViewById(R.id.time)).getText().toString();
        assertTrue(time.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The detail shows the order's time string with '-' turned into '/' and 'T' into a space,
        // giving the pattern checked just above.
        assertEquals(order.getTime().replace('-', '/').replace('T', ' '), time);
        assertEquals(order.getAddress(), ((TextView) d.findViewById(R.id.station)).getText().toString());

        server.stop(); // the next start shows the cached first page without asking
        ConsumptionRecordActivity b = open(ConsumptionRecordActivity.class, null);
        // Right after opening with no server, the list already holds the 15 cached rows and
        // nextPage is 2, as after a normal first load.
        assertEquals(15, b.refreshListView.getListView().getCount());
        assertEquals(2, b.nextPage);
        // The refresh fails: the error toast appears and the cached rows stay.
        pullDown(b.refreshListView);
        waitUntil(() -> NET_ERROR.equals(latestToast()));
        assertEquals(15, b.refreshListView.getListView().getCount());
    }

    @Test
    public void rechargeRecordsDetailAndRechargeIcon() throws Exception {
        loginDemo();
        RechargeRecordActivity a = open(RechargeRecordActivity.class, null);
        waitUntil(() -> a.refreshListView.getListView().getCount() == 15);
        shadowOf(a.refreshListView.getListView()).performItemClick(0);
        // Row 0's ReChargeLog travels in the "reChargeLog" extra. The detail shows its time in the
        // same slash-and-space form and its amount with a 元 suffix.
        Intent detail = shadowOf(a).getNextStartedActivity();
        ReChargeLog log = (ReChargeLog) detail.getSerializableExtra("reChargeLog");
        Activity d = open(RechargeRecordDetailActivity.class, detail);
        assertEquals(log.getTime().replace('-', '/').replace('T', ' '),
                ((TextView) d.findViewById(R.id.time)).getText().toString());
        assertEquals(log.getAmount() + "元", ((TextView) d.findViewById(R.id.money)).getText().toString());
        // The title bar's right image button opens the recharge screen and finishes the record
        // list, so going back from recharge skips it.
        a.findViewById(R.id.title_right_image_btn).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void microVipShowsMemberAccounts() throws Exception {
        loginDemo();
        MicroVipActivity a = open(MicroVipActivity.class, null);
        ListView list = a.refreshList.getListView();
        // The demo user has two member accounts. idle() lets the list lay out its rows before
        // getChildAt(0) is read.
        waitUntil(() -> list.getCount() == 2);
        idle();
        View row = list.getChildAt(0);
        assertEquals(server.station(1).name, ((TextView) row.findViewById(R.id.station)).getText().toString());
        // Row 0 belongs to station 1 in the server's data; its balance is shown with two decimals.
        assertEquals("会员余额：320.50元", ((TextView) row.findViewById(R.id.balance)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.slogans)).getText().toString().contains(server.station(1).slogans.get(0)));
        // Any member row, here the second, leads to the recharge screen.
        shadowOf(list).performItemClick(1);
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void microVipLoadsEachPageOnce() throws Exception {
        ApiServer.User u = server.addUser("13900000003", "abcdef");
        // Five member accounts of 100.0 each, which the first load returns in one go.
        for (int id : new int[]{1, 2, 3, 5, 6}) u.memberAccounts.put(id, 100.0);
        loginAs(u.phone, u.password);
        MicroVipActivity a = open(MicroVipActivity.class, null);
        ListView list = a.refreshList.getListView();
        waitUntil(() -> list.getCount() == 5);
        // One swipe to the bottom asks for the next page, which is empty and shows the end footer.
        // After another swipe the count must still be 5, so no row was added twice.
        swipe(list, list.getHeight() - 5, 5);
        waitUntil(() -> footer(a).equals(END));
        swipe(list, list.getHeight() - 5, 5);
        assertEquals(5, list.getCount());
    }

    @Test
    public void couponsShowFirstPageAndRule() throws Exception {
        loginDemo();
        CouponsActivity a = open(CouponsActivity.class, null);
        // Demo coupons arrive as a first page of 10.
        waitUntil(() -> a.refreshListView.getListView().getCount() == 10);
        server.getUser(ApiServer.DEMO_PHONE).coupons.clear(); // all used up: a refresh finds none
        pullDown(a.refreshListView);
        // Both the refreshed screen and a newly opened one end on the no-coupons tip.
        waitUntil(() -> shown(a, R.id.no_coupons_tip));
        CouponsActivity again = open(CouponsActivity.class, null);
        waitUntil(() -> shown(again, R.id.no_coupons_tip));
        // The rule screen is reached from the title's right image button and closes itself when
        // its rule view is clicked.
        a.findViewById(R.id.title_right_image_btn).performClick();
        Intent rule = shadowOf(a).getNextStartedActivity();
        assertEquals(CouponsRuleActivity.class.getName(), rule.getComponent().getClassName());
        Activity r = open(CouponsRuleActivity.class, rule);
        r.findViewById(R.id.dialog_coupons_rule).performClick();
        assertTrue(r.isFinishing());
    }

    @Test
    public void pagingRules() throws Exception {
        ApiServer.User u = server.addUser("13900000001", "abcdef");
        // Twelve coupons with a page size of 10 give pages of 10 and 2, then an empty third page.
        for (int i = 0; i < 12; i++) server.addCoupon(u, 1, 10, 100, 0);
        loginAs(u.phone, u.password);
        CouponsActivity a = open(CouponsActivity.class, null);
        ListView list = a.refreshListView.getListView();
        waitUntil(() -> list.getCount() == 10);
        scrollToEnd(list); // load-more appends
        waitUntil(() -> list.getCount() == 12);
        // nextPage is the page to ask for next: after pages 1 and 2 it is 3.
        assertEquals(3, a.nextPage);
        scrollToEnd(list); // an empty page ends it
        waitUntil(() -> footer(a).equals(END));
        assertEquals(12, list.getCount());
        // The empty page does not advance nextPage.
        assertEquals(3, a.nextPage);
        // After the footer has hidden itself, one more swipe to the bottom leaves it hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        swipe(list, list.getHeight() - 5, 5);
        assertEquals("", footer(a)); // no more loads at the end

        pullDown(a.refreshListView); // refresh replaces
        waitUntil(() -> list.getCount() == 10);
        // A refresh resets paging to the first 10 rows and nextPage 2.
        assertEquals(2, a.nextPage);

        server.stop(); // errors keep the rows and the page number
        scrollToEnd(list);
        waitUntil(() -> NET_ERROR.equals(latestToast()));
        assertEquals(10, list.getCount());
        assertEquals(2, a.nextPage);
        // After the failed load-more the footer is hidden rather than left showing a loading or
        // end text.
        assertEquals("", footer(a));
    }

    @Test
    public void userWithoutRecordsSeesEmptyTips() throws Exception {
        // A new user with no records; each of the three lists ends on its own empty tip.
        loginAs(server.addUser("13900000002", "abcdef").phone, "abcdef");
        ConsumptionRecordActivity c = open(ConsumptionRecordActivity.class, null);
        waitUntil(() -> shown(c, R.id.no_consumption_tip));
        RechargeRecordActivity r = open(RechargeRecordActivity.class, null);
        waitUntil(() -> shown(r, R.id.no_recharge_tip));
        CouponsActivity k = open(CouponsActivity.class, null);
        waitUntil(() -> shown(k, R.id.no_coupons_tip));
    }
}
