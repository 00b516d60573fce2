/*
 * Robolectric tests of quick gas ordering and the pay code screen, run against the in-process
 * ApiServer. Before each test the demo data is added and the demo user is logged in. The tests
 * pick an oil, an account and an amount in QuicklyGasActivity and confirm the password dialog.
 * They then check the order the server holds through openQuickPayOrder and follow the started
 * intent into PayCodeActivity, whose "fromCode" extra decides what it shows. The WeChat path runs
 * through WXPayEntryActivity using the installWeChat and paid helpers from RechargeActivityTest,
 * and waitUntil polls for results that arrive asynchronously.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import cn.alrivik.app.AppTestBase;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.Oil;
import cn.alrivik.app.api.entity.QrCode;
import cn.alrivik.app.api.entity.QuickPayOrder;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.wxapi.WXPayEntryActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class QuickGasTest extends AppTestBase {
    private static final String PHONE = ApiServer.DEMO_PHONE;

    @Before
    public void login() {
        server.addDemoData();
        loginAs(PHONE, ApiServer.DEMO_PASSWORD);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row, passing a freshly built row view instead of null, with the position doubling
     * as the id, then idles so the selection handler finishes.
     */
    private static void pick(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private QuicklyGasActivity quickGas() throws Exception {
        QuicklyGasActivity a = Robolectric.buildActivity(QuicklyGasActivity.class).setup().get();
        // Demo data gives four accounts and four oils; the wait holds until both adapters are
        // filled, since they load asynchronously.
        waitUntil(() -> a.accountAdapter.getCount() == 4 && a.oilAdapter.getCount() == 4);
        return a;
    }

    /** Types the amount, submits; returns the password dialog if one opened. */
    private static Dialog submit(QuicklyGasActivity a, String amount) {
        // Clearing the dialog record makes getLatestDialog report only what this submit opened.
        // Without it, a dialog from an earlier submit would be returned and a rejected amount
        // would look accepted.
        ShadowDialog.reset();
        ((EditText) a.findViewById(R.id.qg_input_edit)).setText(amount);
        a.findViewById(R.id.qg_submit).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Rejections show a toast and no dialog, so a missing dialog, or a dialog of another kind,
        // gives null.
        return d instanceof android.support.v7.app.AlertDialog ? d : null;
    }

    /**
     * Types the password into the dialog's password view and confirms. Idling lets a rejection
     * toast appear before the caller reads it.
     */
    private static void pay(Dialog d, String password) {
        ((EditText) d.findViewById(R.id.gridPasswordView)).setText(password);
        d.findViewById(R.id.confirm_btn).performClick();
        idle();
    }

    @Test
    public void quickGasOrdersWithTheRightPasswordAndShowsThePayCode() throws Exception {
        QuicklyGasActivity a = quickGas();
        assertEquals("92#汽油", text(a, R.id.current_oil_name));
        // Order of the account list: the platform account first, then the two station accounts,
        // then WeChat pay last.
        assertEquals("油通 星途加油站（文三路店） 星途加油站（江南大道店） 微信支付", a.accounts.get(0).getStationName() + " "
                + a.accounts.get(1).getStationName() + " " + a.accounts.get(2).getStationName() + " " + a.accounts.get(3).getStationName());
        a.findViewById(R.id.select_oil_type).performClick();
        idle();
        Dialog oilDialog = ShadowDialog.getLatestDialog();
        pick((AdapterView<?>) oilDialog.findViewById(R.id.gridView), 1);
        assertEquals("95#汽油", text(a, R.id.current_oil_name));
        // Picking an oil in the grid updates the label and closes the oil dialog.
        assertFalse(oilDialog.isShowing());

        // Submit stays disabled until an account is picked.
        assertFalse(a.findViewById(R.id.qg_submit).isEnabled());
        pick((AdapterView<?>) a.findViewById(R.id.listView), 1);
        // An empty amount and an amount over the balance are both refused before any dialog. With
        // a balance of 320.5, the amount 321 is too much.
        assertNull(submit(a, ""));
        assertEquals("请输入加油金额", latestToast());
        assertNull(submit(a, "321"));
        assertEquals("输入金额大于余额，请重新输入", latestToast());

        Dialog d = submit(a, "100");
        assertEquals("星途加油站（文三路店）余额：320.5元", ((TextView) d.findViewById(R.id.balance)).getText().toString());
        pay(d, "654321");
        assertEquals("密码错误，请重新输入", latestToast());
        // A wrong password creates no order on the server.
        assertNull(server.openQuickPayOrder(PHONE));
        pay(d, ApiServer.DEMO_PASSWORD);
        // Both the server order and the started intent come from asynchronous work, so the test
        // waits for both.
        waitUntil(() -> server.openQuickPayOrder(PHONE) != null && shadowOf(a).peekNextStartedActivity() != null);
        ApiServer.QuickPayOrder made = server.openQuickPayOrder(PHONE);
        assertEquals(100, made.amount, 0);
        // The oil id is 2 because index 1 of the oil grid, 95#, was picked. The station id is 1
        // because list row 1 is the first station account.
        assertEquals(2, made.oilId);
        assertEquals(1, made.stationId);

        Intent next = shadowOf(a).getNextStartedActivity();
        // fromCode 2 tells the pay code screen it was opened from quick gas.
        assertEquals(2, next.getIntExtra("fromCode", 0));
        PayCodeActivity p = Robolectric.buildActivity(PayCodeActivity.class, next).setup().get();
        assertEquals("星途加油站（文三路店）余额：320.5元", text(p, R.id.account_balance));
        assertTrue(text(p, R.id.oil_type).contains("95#汽油"));
        assertTrue(text(p, R.id.money).contains("100.0"));

        // quick gas again: the order is cancelled and quick gas opens instead
        p.findViewById(R.id.re_to_quick_gas).performClick();
        // Going back to quick gas from the pay code cancels the open order, and the screen
        // finishes only after that.
        waitUntil(() -> p.isFinishing());
        assertNull(server.openQuickPayOrder(PHONE));
        assertEquals(QuicklyGasActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payCodeFromHomeShowsBalanceAndQrCodeAndChangesStation() throws Exception {
        // With fromCode 0, opened from home with no order, the pay code screen places an order
        // itself. It starts on the platform account, which has station id 0.
        PayCodeActivity p = Robolectric.buildActivity(PayCodeActivity.class, new Intent().putExtra("fromCode", 0)).setup().get();
        ImageView qr = (ImageView) p.findViewById(R.id.qr_code_img);
        waitUntil(() -> qr.getDrawable() != null && server.openQuickPayOrder(PHONE) != null);
        assertEquals("油通余额：500.0元", text(p, R.id.account_balance));
        assertEquals(0, server.openQuickPayOrder(PHONE).stationId);
        assertEquals(View.VISIBLE, p.findViewById(R.id.change_station).getVisibility());
        p.findViewById(R.id.change_station).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AdapterView<?> list = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The change-station dialog offers two entries, and picking row 1 moves the open order to
        // station 2.
        assertEquals(2, list.getAdapter().getCount());
        pick(list, 1);
        waitUntil(() -> server.openQuickPayOrder(PHONE).stationId == 2);
        assertEquals("星途加油站（江南大道店）余额：150.0元", text(p, R.id.account_balance));
        // the code shown names the user, not the order closed by the change
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Reads the shown bitmap's pixels and decodes them with ZXing's QR reader to get the text
        // the code carries.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The decoded text must equal the payment code kept in the cache under "PaymentQrCode".
        assertEquals(CacheManager.getInstance().get("PaymentQrCode", QrCode.class).getQrCode(), decoded);
        // The code carries the phone, a numeric time and a word-character nonce.
        assertTrue(decoded.matches("ytpay://pay\\?Phone=" + PHONE + "&Time=\\d+&Nonce=\\w+"));
    }

    @Test
    public void preQuicklyGasChecksThePassword() throws Exception {
        Oil oil = new Oil();
        oil.setId(1);
        oil.setName("92#汽油");
        // The oil and amount are given to PreQuicklyGasActivity directly as extras, without going
        // through the quick gas screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreQuicklyGasActivity.class)
                .putExtra("oil", oil).putExtra("money", 100);
        PreQuicklyGasActivity a = Robolectric.buildActivity(PreQuicklyGasActivity.class, intent).setup().get();
        EditText password = (EditText) a.findViewById(R.id.password_input);
        password.setText("111111");
        a.findViewById(R.id.submit_btn).performClick();
        idle();
        // A wrong password shows a toast and the screen stays open.
        assertEquals("您输入的密码有误，请重新输入！", latestToast());
        password.setText(ApiServer.DEMO_PASSWORD);
        a.findViewById(R.id.submit_btn).performClick();
        waitUntil(a::isFinishing);
        assertEquals(100, server.openQuickPayOrder(PHONE).amount, 0);
        // fromCode 1 marks a pay code reached through the pre-quick-gas screen.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("fromCode", 0));
    }

    @Test
    public void eachAccountPaysItsOwnWay() throws Exception {
        QuicklyGasActivity a = quickGas();
        pick((AdapterView<?>) a.findViewById(R.id.listView), 0);
        // On the platform account with a balance of 500, the amount 501 is refused, while exactly
        // 500 opens the password dialog showing that balance.
        assertNull(submit(a, "501"));
        assertEquals("油通余额：500.0元", ((TextView) submit(a, "500").findViewById(R.id.balance)).getText().toString());

        // 微信支付: no password, no balance check; WeChat must be installed
        pick((AdapterView<?>) a.findViewById(R.id.listView), 3);
        // No dialog opens on this path. Without the WeChat client only a toast appears; once it is
        // installed the payment request is made directly.
        assertNull(submit(a, "300"));
        assertEquals("请安装微信客户端", latestToast());
        RechargeActivityTest.installWeChat();
        assertNull(submit(a, "300"));
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent answer = shadowOf(a).getNextStartedActivity();
        // The WeChat payment is logged on the server as a quick gas payment of 300.
        ApiServer.RechargeLog log = server.getUser(PHONE).payments.get(0);
        assertEquals(300, log.amount, 0);
        assertEquals("快速加油", log.rechargeType);
        // WeChat's unmodified answer counts as unpaid: a failure toast, the entry screen finishes,
        // and no order is made.
        WXPayEntryActivity unpaid = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals("支付失败", latestToast());
        assertTrue(unpaid.isFinishing());
        assertNull(server.openQuickPayOrder(PHONE));

        // The same answer marked as paid creates the 300 order and starts the pay code screen with
        // fromCode 4 and that order attached.
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, RechargeActivityTest.paid(answer)).setup().get();
        waitUntil(paid::isFinishing);
        ApiServer.QuickPayOrder made = server.openQuickPayOrder(PHONE);
        assertEquals(300, made.amount, 0);
        Intent code = shadowOf(paid).getNextStartedActivity();
        assertEquals(4, code.getIntExtra("fromCode", 0));
        assertEquals(made.id, ((QuickPayOrder) code.getSerializableExtra("order")).getId());
    }

    @Test
    public void payCodeShowsWhatEachSourceGives() throws Exception {
        // The order is built locally and passed in, so the screen shows it without asking the
        // server for one.
        QuickPayOrder order = new QuickPayOrder();
        Oil oil = new Oil();
        oil.setName("0#柴油");
        order.setOil(oil);
        order.setAmount(50);
        // with an order: the oil payment, whatever the source
        PayCodeActivity o = Robolectric.buildActivity(PayCodeActivity.class, new Intent()
                .putExtra("order", order).putExtra("fromCode", 1)).setup().get();
        assertEquals("油通余额：500.0元", text(o, R.id.account_balance));
        assertTrue(text(o, R.id.oil_type).contains("0#柴油"));
        // With an order, the button to go back to quick gas is shown and the plain quick gas
        // button is hidden.
        assertEquals(View.VISIBLE, o.findViewById(R.id.re_to_quick_gas).getVisibility());
        assertEquals(View.GONE, o.findViewById(R.id.to_quick_gas).getVisibility());
        // after a recharge (3, 4): the recharged account, no change of station
        CacheManager.getInstance().put("rechargeStationTag", 0);
        PayCodeActivity p = Robolectric.buildActivity(PayCodeActivity.class, new Intent().putExtra("fromCode", 3)).setup().get();
        assertEquals(View.GONE, p.findViewById(R.id.change_station).getVisibility());
        // The order is placed asynchronously, so the balance is checked only after the server has
        // it.
        waitUntil(() -> server.openQuickPayOrder(PHONE) != null);
        assertEquals("油通余额：500.0元", text(p, R.id.account_balance));
        CacheManager.getInstance().put("rechargeStationTag", 1);
        PayCodeActivity q = Robolectric.buildActivity(PayCodeActivity.class, new Intent().putExtra("fromCode", 4)).setup().get();
        waitUntil(() -> server.openQuickPayOrder(PHONE).stationId == 1);
        // The station balance text can arrive after the order, so the test waits for it
        // separately.
        waitUntil(() -> text(q, R.id.account_balance).equals("星途加油站（文三路店）余额：320.5元"));
        assertEquals(View.GONE, q.findViewById(R.id.change_station).getVisibility());
    }
}
