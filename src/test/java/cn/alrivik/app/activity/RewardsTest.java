/*
 * Robolectric tests for the reward screens, run as the demo user or a user made on the server from
 * AppTestBase. They cover the ambassador page with its badge, rules dialog and spread-code dialog,
 * and the spread-code screen. They also cover the paged rewards list, the claim log, and claiming
 * to the balance or to Alipay. decode() reads a QR image back with ZXing to prove it encodes LINK.
 * assertShared() checks the chooser that sharing starts. next() pops the next started activity and
 * checks its class, so each call checks a different start.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import cn.alrivik.app.api.entity.ConsumedAwardsCountResult;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.AppTestBase;
import cn.alrivik.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardsTest extends AppTestBase {
    /**
     * The promoter link expected from the demo phone; both the QR codes and the shared text must
     * equal it.
     */
    private static final String LINK = "https://www.fuelpay.example/promoter?Phone=" + ApiServer.DEMO_PHONE;

    private void loginDemo() {
        server.addDemoData();
        loginAs(ApiServer.DEMO_PHONE, ApiServer.DEMO_PASSWORD);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Copies the bitmap's ARGB pixels and decodes them as a QR code, returning its text. ZXing
     * throws when no code is found, which fails the test.
     */
    private static String decode(ImageView image) throws Exception {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** Lets the list's delayed first refresh start. */
    private static void startRefresh() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Removes the next start from the shadow's queue and asserts its target class. The intent
        // is returned so the caller can open that screen.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent assertShared(Activity a) {
        // Sharing is started for a result through a chooser. The real send intent sits in the
        // chooser's EXTRA_INTENT and must carry LINK as EXTRA_TEXT.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(LINK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        return chooser;
    }

    @Test
    public void ambassadorShowsUserBadgeRulesAndSpreadCode() throws Exception {
        loginDemo();
        // The demo user is shown as an authorised ambassador with five rule rows. The title badge
        // appears only after its count, 25, has loaded.
        final GoldMedalAmbActivity a = Robolectric.buildActivity(GoldMedalAmbActivity.class).setup().get();
        assertEquals("授权大使", text(a, R.id.role));
        assertEquals("张三", text(a, R.id.name));
        assertEquals(5, ((ListView) a.findViewById(R.id.listView)).getAdapter().getCount());
        waitUntil(() -> a.findViewById(R.id.title_badge).getVisibility() == View.VISIBLE);
        assertEquals("25", text(a, R.id.title_badge));

        // The rules dialog opens on click, and its close view dismisses it.
        a.findViewById(R.id.gold_medal_amb_rule).performClick();
        idle();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.rules_close).performClick();
        idle();
        assertFalse(rules.isShowing());

        a.findViewById(R.id.spread_code).performClick();
        final Dialog spread = ShadowDialog.getLatestDialog();
        // The test waits for the spread dialog's frame to become visible before decoding its QR
        // image.
        waitUntil(() -> spread.findViewById(R.id.frameLayout).getVisibility() == View.VISIBLE);
        assertEquals(LINK, decode((ImageView) spread.findViewById(R.id.qr_code_img)));
        // Sharing dismisses the dialog and starts the chooser. Feeding RESULT_OK back to the
        // activity makes it toast that sharing succeeded.
        spread.findViewById(R.id.gma_share).performClick();
        idle();
        assertFalse(spread.isShowing());
        shadowOf(a).receiveResult(assertShared(a), Activity.RESULT_OK, null);
        idle();
        assertEquals("分享成功", latestToast());

        // The title's right image button leads to the rewards list.
        a.findViewById(R.id.title_right_image_btn).performClick();
        next(a, MyRewardActivity.class);
    }

    @Test
    public void spreadCodeScreenShowsTheLinkAsQrCodeAndShares() throws Exception {
        loginDemo();
        final SpreadCodeActivity a = Robolectric.buildActivity(SpreadCodeActivity.class).setup().get();
        assertEquals("张三", text(a, R.id.nickName));
        // The QR image is filled in later, so the test waits for a drawable before decoding.
        waitUntil(() -> a.qrCodeImage.getDrawable() != null);
        assertEquals(LINK, decode(a.qrCodeImage));
        // The share button and the title's right image button each start the same chooser with the
        // link.
        a.findViewById(R.id.gma_share).performClick();
        assertShared(a);
        a.findViewById(R.id.title_right_image_btn).performClick();
        assertShared(a);
        a.findViewById(R.id.gma_reward).performClick();
        next(a, MyRewardActivity.class);
    }

    @Test
    public void rewardsListPagesToItsEnd() throws Exception {
        loginDemo();
        final MyRewardActivity a = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        final ListView list = a.refreshList.getListView();
        // The list's first refresh is delayed, so looper time is advanced before waiting for 15
        // rows. The claim button is enabled while rewards exist.
        startRefresh();
        waitUntil(() -> list.getAdapter().getCount() == 15);
        assertTrue(a.findViewById(R.id.receive_reward_btn).isEnabled());
        // Demo rewards come as pages of 15, 15 and 7. The last round expects 37 again because the
        // page after that is empty.
        for (final int count : new int[]{30, 37, 37}) {
            int shown = list.getAdapter().getCount();
            // Load-more is triggered by calling the scroll listener directly. A touch-scroll state
            // comes first, then a window whose last visible index is shown - 1 (first 10, 5
            // visible, 15 total in the first round).
            a.refreshList.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            a.refreshList.onScroll(list, shown - 5, 5, shown); // a scroll brings the last row into view
            waitUntil(() -> list.getAdapter().getCount() == count);
        }
        waitUntil(() -> text(a, R.id.refresh_footer).equals(RecordListsTest.END));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The end footer is shown and, a second later, GONE.
        assertEquals(View.GONE, a.findViewById(R.id.refresh_footer).getVisibility());
        // Tapping a row, here the first, opens the claim screen.
        list.performItemClick(null, 0, 0);
        next(a, ReceiveRewardActivity.class);
        server.getUser(ApiServer.DEMO_PHONE).rewards.clear(); // a refresh finds none
        RecordListsTest.pullDown(a.refreshList);
        // After a refresh finds no rewards the empty tip shows. A freshly opened list shows it
        // too, with its claim button disabled.
        waitUntil(() -> a.findViewById(R.id.no_content_tip).getVisibility() == View.VISIBLE);
        MyRewardActivity again = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        startRefresh();
        waitUntil(() -> again.findViewById(R.id.no_content_tip).getVisibility() == View.VISIBLE);
        assertFalse(again.findViewById(R.id.receive_reward_btn).isEnabled());
        // The title's right text button opens the claim log.
        a.findViewById(R.id.title_right_text_btn).performClick();
        next(a, ReceivedRewardsActivity.class);
    }

    @Test
    public void claimLogListsClaimsAndTellsTheirStatus() throws Exception {
        loginDemo();
        final ReceivedRewardsActivity a = Robolectric.buildActivity(ReceivedRewardsActivity.class).setup().get();
        final ListView list = a.refreshList.getListView();
        startRefresh();
        waitUntil(() -> list.getAdapter().getCount() == 15);
        list.performItemClick(null, 0, 0);
        // Tapping a claim toasts its status: row 0 is already paid and row 2 is still under
        // review.
        assertEquals("已到账", latestToast());
        list.performItemClick(null, 2, 2);
        assertEquals("审核中", latestToast());
    }

    private ReceiveRewardActivity openClaim() throws Exception {
        final ReceiveRewardActivity a = Robolectric.buildActivity(ReceiveRewardActivity.class).setup().get();
        // The claim screen is ready once its grid adapter offers three choices.
        waitUntil(() -> a.adapter.getCount() == 3);
        return a;
    }

    private static void choose(ReceiveRewardActivity a, int position) {
        ((GridView) a.findViewById(R.id.gridView)).performItemClick(null, position, position);
    }

    @Test
    public void claimingToBalanceRaisesItAndLeadsToTheMeTab() throws Exception {
        loginDemo();
        ApiServer.User u = server.getUser(ApiServer.DEMO_PHONE);
        for (int i = 0; i < 5; i++) u.rewards.get(u.rewards.size() - 1 - i).claimed = true; // 7 unclaimed left
        ReceiveRewardActivity a = openClaim();
        Button balance = (Button) a.findViewById(R.id.receive_to_blance_btn);
        Button alipay = (Button) a.findViewById(R.id.receive_to_alipay_btn);
        // With 7 unclaimed rewards, the default choice costs one person and pays 10.0 元. Choice
        // 2's condition is not met, so the tip refuses and both buttons are off. Choice 1 turns
        // them on again.
        assertEquals("本次领奖将消耗人数：1人\n领取奖励：10.0元", text(a, R.id.tip));
        choose(a, 2);
        assertEquals("未达到条件，不能领取。", text(a, R.id.tip));
        assertFalse(balance.isEnabled() || alipay.isEnabled());
        choose(a, 1);
        assertTrue(balance.isEnabled() && alipay.isEnabled());
        balance.performClick();
        // The claim finishes in the background, so the test waits for the success screen to start.
        // The server then holds a balance of 560.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent success = next(a, ReceiveRewardSuccessActivity.class);
        assertEquals(560, u.balance, 0.001);

        ReceiveRewardSuccessActivity s = Robolectric.buildActivity(ReceiveRewardSuccessActivity.class, success).setup().get();
        assertEquals("领取成功，奖励已存入余额", text(s, R.id.txt));
        assertEquals("查看账户余额", text(s, R.id.show_btn));
        // The success button finishes itself and the claim screen and sets pendingTab to 2. A new
        // TabActivity then opens on the Me tab, whose first row shows the account and new balance.
        s.findViewById(R.id.show_btn).performClick();
        assertTrue(s.isFinishing() && a.isFinishing());
        assertEquals(2, TabActivity.pendingTab);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertTrue(((RadioButton) tab.findViewById(R.id.me_btn)).isChecked());
        ListView me = (ListView) ((ViewGroup) tab.findViewById(R.id.content)).getChildAt(0);
        waitUntil(() -> ((TextView) me.getChildAt(0)).getText().toString().equals("账户：" + ApiServer.DEMO_PHONE + "\n油通余额：560.0元"));
    }

    @Test
    public void claimingToAlipayNeedsBothFieldsAndWaitsForReview() throws Exception {
        loginDemo();
        ReceiveRewardActivity claim = openClaim();
        // The Alipay button opens the form screen with an intent that is passed on to build it.
        claim.findViewById(R.id.receive_to_alipay_btn).performClick();
        Intent intent = next(claim, Receive2AlipayActivity.class);
        final Receive2AlipayActivity a = Robolectric.buildActivity(Receive2AlipayActivity.class, intent).setup().get();
        ((TextView) a.findViewById(R.id.alipay_name)).setText("张三");
        // Submitting with only the name filled is refused with a toast that the account or name is
        // empty.
        a.findViewById(R.id.commit_btn).performClick();
        assertEquals("账号或姓名为空", latestToast());
        ((TextView) a.findViewById(R.id.alipay_account)).setText("zs@example.com");
        // With both fields filled the claim is stored: the newest received-reward entry has the
        // entered account, and the list grows to 26.
        a.findViewById(R.id.commit_btn).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        ApiServer.User u = server.getUser(ApiServer.DEMO_PHONE);
        assertEquals("zs@example.com", u.receivedRewards.get(u.receivedRewards.size() - 1).account);
        assertEquals(26, u.receivedRewards.size());

        ReceiveRewardSuccessActivity s = Robolectric.buildActivity(ReceiveRewardSuccessActivity.class,
                next(a, ReceiveRewardSuccessActivity.class)).setup().get();
        // The success screen after an Alipay claim offers review progress instead of the balance,
        // and its button opens the claim log.
        assertEquals("查看审核进度", text(s, R.id.show_btn));
        s.findViewById(R.id.show_btn).performClick();
        next(s, ReceivedRewardsActivity.class);
    }

    @Test
    public void goldMedalRoleClaimsOnlyToBalanceAndBadgeShowsTheKnownCount() throws Exception {
        // A new user with one reward gets the gold-medal role. Only the balance route is offered,
        // and choice 1 is out of reach.
        ApiServer.User u = server.addUser("13900139000", "654321");
        server.addReward(u, "好友", "接受消费");
        loginAs("13900139000", "654321");
        ReceiveRewardActivity a = openClaim();
        Button balance = (Button) a.findViewById(R.id.receive_to_blance_btn);
        assertEquals(View.GONE, a.findViewById(R.id.receive_to_alipay_btn).getVisibility());
        assertTrue(balance.isEnabled());
        choose(a, 1);
        assertEquals("未达到条件，不能领取。", text(a, R.id.tip));
        assertFalse(balance.isEnabled());

        final GoldMedalAmbActivity g = Robolectric.buildActivity(GoldMedalAmbActivity.class).setup().get();
        assertEquals("金牌大使", text(g, R.id.role));
        waitUntil(() -> g.findViewById(R.id.title_badge).getVisibility() == View.VISIBLE);
        // With no consumed awards the badge still shows, reading 0.
        assertEquals("0", text(g, R.id.title_badge));
        // The offline case puts a cached count of 4 under "ConsumedAwardsCount" and points the API
        // base URL at port 1 on loopback, so the request fails.
        ConsumedAwardsCountResult cached = new ConsumedAwardsCountResult();
        cached.setCount(4);
        CacheManager.getInstance().put("ConsumedAwardsCount", cached);
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        final GoldMedalAmbActivity offline = Robolectric.buildActivity(GoldMedalAmbActivity.class).setup().get();
        // The failed request toasts the network error, yet the badge is visible with the cached 4.
        waitUntil(() -> RecordListsTest.NET_ERROR.equals(latestToast()));
        assertEquals("4", text(offline, R.id.title_badge));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.title_badge).getVisibility());
    }
}
