/*
 * Robolectric tests of the recharge flow against the in-process ApiServer. RechargeActivity loads
 * the recharge tiers and the platform balance. SelectRechargeAccountActivity hands back the chosen
 * account under "item_key", after which RechargeActivity reloads the tiers for that station.
 * Balance pay moves money from the platform balance into the station's member account once the
 * password dialog is confirmed. WeChat pay needs the client installed, logs a pending payment and
 * ends in WXPayEntryActivity. The package-visible paid and installWeChat helpers are also used by
 * QuickGasTest.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import apiserver.ApiServer;
import cn.alrivik.app.AppTestBase;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.CommonItem;
import cn.alrivik.app.api.entity.CommonResult;
import cn.alrivik.app.api.entity.Item;
import cn.alrivik.app.api.entity.YouTongRechargeOrder;
import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;
import cn.alrivik.app.wxapi.WXPayEntryActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RechargeActivityTest extends AppTestBase {
    /**
     * The demo user's server record, kept so tests can read balances and logs straight from server
     * state instead of the screen.
     */
    private ApiServer.User user;

    @Before
    public void login() {
        user = server.addDemoData();
        loginAs(ApiServer.DEMO_PHONE, ApiServer.DEMO_PASSWORD);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private RechargeActivity startRecharge() throws Exception {
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The platform account shows four tiers and a balance of 500, and both arrive
        // asynchronously.
        waitUntil(() -> a.items.size() == 4 && text(a, R.id.balance).equals("余额：500.0元"));
        return a;
    }

    /** WeChat's answer as it would be had the payment gone through: only a test can say so. */
    static Intent paid(Intent answer) {
        // Copying the answer keeps the unmodified intent for the unpaid case, and an error code of
        // 0 is what WXPayEntryActivity treats as paid.
        return new Intent(answer).putExtra("_wxapi_baseresp_errcode", 0);
    }

    /**
     * Registers a package under WeChat's package name with the shadow package manager, so the
     * app's client check passes.
     */
    static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * Balance pay opens its password dialog right away, so the latest dialog is read without
     * idling first. Idling after the confirm lets a rejection toast appear.
     */
    private static void payWithPassword(RechargeActivity a, String password) {
        a.findViewById(R.id.yt_recharge_soon).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((GridPasswordView) d.findViewById(R.id.gridPasswordView)).setText(password);
        d.findViewById(R.id.confirm_btn).performClick();
        idle();
    }

    @Test
    public void rechargesStationChosenInTheSearchListFromTheBalance() throws Exception {
        RechargeActivity a = startRecharge();
        assertEquals(ApiServer.DEMO_PHONE, text(a, R.id.account));
        View tier = a.itemAdapter.getView(0, null, a.gridView);
        assertEquals("100元", ((TextView) tier.findViewById(R.id.recharge_amount)).getText().toString());
        // On the platform account the balance-pay button is hidden and the WeChat pay button
        // starts disabled.
        assertEquals(View.GONE, a.findViewById(R.id.yt_recharge_soon).getVisibility());
        assertFalse(a.findViewById(R.id.recharge_soon).isEnabled());

        a.findViewById(R.id.to_select_account).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectRechargeAccountActivity.class.getName(), pick.getComponent().getClassName());
        SelectRechargeAccountActivity s = Robolectric.buildActivity(SelectRechargeAccountActivity.class, pick).setup().get();
        // Six accounts load before the search; the keyword narrows them to the single matching
        // station.
        waitUntil(() -> s.items.size() == 6);
        ((EditText) s.findViewById(R.id.search_text)).setText("江南");
        waitUntil(() -> s.items.size() == 1);
        ListView list = (ListView) s.findViewById(R.id.listView);
        // The list has no layout pass under Robolectric, so its rows are created first and
        // getChildAt(0) returns a view.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // Hands the selection's result intent back to the recharge screen, as the framework would
        // when that screen returns.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(s).getResultIntent());

        // The chosen station has three tiers, the first being 200, and once it is chosen balance
        // pay appears and is enabled.
        waitUntil(() -> a.items.size() == 3 && a.items.get(0).getName().equals("200"));
        assertEquals("星途加油站（江南大道店）", text(a, R.id.select_account_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.yt_recharge_soon).getVisibility());
        assertTrue(a.findViewById(R.id.yt_recharge_soon).isEnabled());
        assertTrue(a.findViewById(R.id.recharge_soon).isEnabled());

        GridView grid = (GridView) a.findViewById(R.id.gridView);
        grid.performItemClick(null, 1, 1); // 500
        payWithPassword(a, "111111");
        assertEquals("密码错误，请重新输入", latestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A wrong password keeps the dialog open and leaves the platform balance at 500.
        assertEquals(500.0, user.balance, 0);

        payWithPassword(a, ApiServer.DEMO_PASSWORD);
        waitUntil(() -> text(a, R.id.balance).equals("余额：0.0元"));
        assertEquals("充值成功", latestToast());
        // The 500 moves from the platform balance, leaving 0, into member account 2, which the pay
        // code test shows at 150 before: 150 + 500 = 650.
        assertEquals(650.0, user.memberAccounts.get(2), 0);
        ApiServer.RechargeLog log = user.rechargeLogs.get(user.rechargeLogs.size() - 1);
        assertEquals(2, log.stationId);
        assertEquals(500.0, log.amount, 0);
        a.findViewById(R.id.yt_recharge_soon).performClick();
        // The next balance-pay dialog shows the station account's new balance.
        assertEquals("星途加油站（江南大道店）余额：650.0元",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.balance)).getText().toString());

        // With the platform balance at 0, a further payment is refused with an
        // insufficient-balance toast and the station account stays at 650.
        payWithPassword(a, ApiServer.DEMO_PASSWORD);
        waitUntil(() -> "余额不足".equals(latestToast()));
        assertEquals(650.0, user.memberAccounts.get(2), 0);
    }

    @Test
    public void aPasswordOfLettersAndDigitsPaysARecharge() throws Exception {
        // A user whose password mixes letters and digits; the password view must accept and send
        // it unchanged.
        ApiServer.User u = server.addUser("13900000004", "k7m2p9q4");
        u.balance = 500;
        loginAs(u.phone, u.password);
        RechargeActivity a = startRecharge();
        CommonItem station = new CommonItem();
        station.setStationId(1);
        Intent pick = new Intent(a, SelectRechargeAccountActivity.class);
        a.startActivityForResult(pick, 1);
        // Station 1 is handed back as the result directly, without running the selection screen.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("item_key", station));
        waitUntil(() -> a.items.size() == 3);
        payWithPassword(a, "k7m2p9q4");
        waitUntil(() -> "充值成功".equals(latestToast()));
        // The default first tier of station 1 pays 200 into that member account.
        assertEquals(200.0, u.memberAccounts.get(1), 0);
    }

    @Test
    public void youTongIsListedFirstAndPicksThePlatformTiersForWeChatPay() throws Exception {
        RechargeActivity a = startRecharge();
        a.findViewById(R.id.to_select_account).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        SelectRechargeAccountActivity s = Robolectric.buildActivity(SelectRechargeAccountActivity.class, pick).setup().get();
        waitUntil(() -> s.items.size() == 6);
        // The platform account is listed first and shows the platform balance.
        assertEquals("油通", s.items.get(0).getStationName());
        assertEquals(500.0, s.items.get(0).getAccountBalance(), 0);
        ((ListView) s.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        // Picking the platform account brings back its four tiers and enables WeChat pay, while
        // balance pay stays hidden.
        waitUntil(() -> a.items.size() == 4 && a.findViewById(R.id.recharge_soon).isEnabled());
        assertEquals("油通", text(a, R.id.select_account_name));
        assertEquals(View.GONE, a.findViewById(R.id.yt_recharge_soon).getVisibility());
        installWeChat();
        a.findViewById(R.id.recharge_soon).performClick();
        waitUntil(() -> !user.payments.isEmpty());
        // Without a tier click, the first platform tier, 100, is paid, and the payment is logged
        // against station 0.
        assertEquals(0, user.payments.get(0).stationId);
        assertEquals(100.0, user.payments.get(0).amount, 0);
    }

    @Test
    public void weChatPayNeedsTheClientAndShowsThePayCodeOnlyWhenPaid() throws Exception {
        RechargeActivity a = startRecharge();
        Button pay = (Button) a.findViewById(R.id.recharge_soon);
        // Paying without the client shows the install toast, closes the loading dialog and logs no
        // payment.
        pay.performClick();
        assertEquals("请安装微信客户端", latestToast());
        assertFalse(a.loadingDialog.isShowing());
        assertTrue(user.payments.isEmpty());

        installWeChat();
        a.gridView.performItemClick(null, 2, 2); // 500
        pay.performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent answer = shadowOf(a).getNextStartedActivity();
        ApiServer.RechargeLog order = user.payments.get(0);
        assertEquals(500.0, order.amount, 0);
        // The payment waits as pending, and the platform balance does not change until WeChat
        // answers.
        assertEquals("待支付", order.status);
        assertEquals(500.0, user.balance, 0);
        // WeChat answers unpaid: back to the recharge screen
        WXPayEntryActivity unpaid = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals("支付失败", latestToast());
        assertTrue(unpaid.isFinishing());
        // An unpaid answer starts nothing, which leaves the user on the recharge screen.
        assertNull(shadowOf(unpaid).getNextStartedActivity());

        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, paid(answer)).setup().get();
        assertTrue(paid.isFinishing());
        Intent code = shadowOf(paid).getNextStartedActivity();
        // fromCode 3 marks a pay code reached after a WeChat recharge.
        assertEquals(3, code.getIntExtra("fromCode", 0));
        PayCodeActivity p = Robolectric.buildActivity(PayCodeActivity.class, code).setup().get();
        assertEquals("油通余额：500.0元", text(p, R.id.account_balance));
    }

    @Test
    public void tradingDetailAndPreRechargeShowWhatTheyAreGiven() throws Exception {
        // A server recharge log for station 1, and an order built to match it, which
        // TradingDetailActivity shows as passed in.
        ApiServer.RechargeLog log = server.addRechargeLog(user, 1, 200, "微信支付");
        YouTongRechargeOrder order = new YouTongRechargeOrder();
        order.setRechargeLogId(log.id);
        order.setAmount(200);
        order.setStationName("星途加油站（文三路店）");
        order.setCreateTime(log.time);
        order.setStatus("待支付");
        order.setPaymentMode("微信支付");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradingDetailActivity.class).putExtra("rechargeOrder", order);
        TradingDetailActivity t = Robolectric.buildActivity(TradingDetailActivity.class, intent).setup().get();
        assertEquals("￥200.0", text(t, R.id.trading_amount));
        assertEquals("星途加油站（文三路店）", text(t, R.id.station_name));
        assertEquals(String.valueOf(log.id), text(t, R.id.trading_order_id));
        assertEquals("微信支付", text(t, R.id.pay_way));
        assertEquals("待支付", text(t, R.id.trading_status));
        // refreshStatus asks the server again, and the pending status is replaced by the completed
        // one.
        t.refreshStatus();
        waitUntil(() -> text(t, R.id.trading_status).equals("已完成"));
        // The right title button closes the detail screen.
        t.findViewById(R.id.title_right_text_btn).performClick();
        assertTrue(t.isFinishing());

        Item item = new Item();
        item.setAmount(100);
        PreRechargeActivity p = Robolectric.buildActivity(PreRechargeActivity.class,
                new Intent().putExtra("item", item)).setup().get();
        assertEquals(ApiServer.DEMO_PHONE, text(p, R.id.account));
        // The amount given as 100 is shown with one decimal place.
        assertEquals("100.0元", text(p, R.id.recharge_money));
    }

    @Test
    public void selectionSearchAndPayButtonRules() throws Exception {
        RechargeActivity a = startRecharge();
        a.gridView.performItemClick(null, 3, 3);
        // Tier index 3 on the platform account is the 1000 tier.
        assertEquals(3, a.selectedIndex);
        assertEquals("1000", a.itemAdapter.getSelectedItem().getName());
        // a cancelled pick keeps the platform account and the disabled buttons
        Intent pick = new Intent(a, SelectRechargeAccountActivity.class);
        a.startActivityForResult(pick, 1);
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertFalse(a.findViewById(R.id.recharge_soon).isEnabled());
        // a station without tiers: tip shown, selection back at 0, balance pay has nothing to pay
        CommonItem closed = new CommonItem();
        closed.setStationId(4);
        closed.setStationName("星途加油站（市心路店）");
        a.startActivityForResult(pick, 1);
        // Station 4 returns no tiers: the cannot-recharge tip shows and the selection drops back
        // to 0.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("item_key", closed));
        waitUntil(() -> a.items.isEmpty());
        assertEquals(View.VISIBLE, a.cannotRechargeTip.getVisibility());
        assertEquals(0, a.selectedIndex);
        // With no tiers, balance pay opens no dialog, which is checked by comparing the count of
        // shown dialogs before and after.
        int dialogs = ShadowDialog.getShownDialogs().size();
        a.findViewById(R.id.yt_recharge_soon).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // the current station is marked; a result for an old keyword is dropped
        CommonItem current = new CommonItem();
        current.setStationId(1);
        // The current station is passed in under "item_key", so its row carries the selected mark.
        // Row 0 is the platform account and row 1 is station 1.
        SelectRechargeAccountActivity s = Robolectric.buildActivity(SelectRechargeAccountActivity.class,
                new Intent().putExtra("item_key", current)).setup().get();
        waitUntil(() -> s.items.size() == 6);
        ListView list = (ListView) s.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.selected_mark).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selected_mark).getVisibility());
        // Only a search answer whose keyword matches the current keyword replaces the list. The
        // stale "文三" answer leaves all six rows, and the matching one leaves just one.
        s.keyword = "江南";
        CommonResult stale = new CommonResult();
        stale.setRows(Collections.singletonList(closed));
        new SearchCallback(s, "文三").onResult(stale);
        assertEquals(6, s.items.size());
        new SearchCallback(s, "江南").onResult(stale);
        assertEquals(1, s.items.size());
    }
}
