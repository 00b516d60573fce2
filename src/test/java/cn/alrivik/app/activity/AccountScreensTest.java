/*
 * Drives the account screens (profile editing, settings, password check and reset, logout, help
 * and feedback) in Robolectric against a per-test ApiServer. Each test seeds a user on the server,
 * stores the login in CacheManager through newUser and opens screens with the small helpers. It
 * then checks three places: what the views show, what the server stored, and what AccountInfo and
 * the cache hold afterwards. Results that arrive from background requests are awaited with
 * waitUntil. Local checks, such as button enabling or toasts shown before any request, are read
 * right after idle.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import cn.alrivik.app.AppTestBase;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountScreensTest extends AppTestBase {
    /**
     * ID_CARD has 18 characters. The tests drop its first character to get a 17-character value.
     */
    private static final String PHONE = "13900001111", PASSWORD = "abc123", ID_CARD = "11010119900307123X";

    /**
     * Creates the user on the server, then logs in through the real ApiClient, so the cache holds
     * the server's user entity and the password used.
     */
    private void newUser() {
        server.addUser(PHONE, PASSWORD);
        loginAs(PHONE, PASSWORD);
    }

    /**
     * Builds the activity with an empty Intent and runs it to resumed. Screens that need extras
     * are built by hand instead.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent()).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the next Intent the activity started. Robolectric removes that
     * Intent from its queue, so each call reads a different start.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Idles the main looper after the click so that posted UI work runs. Requests still on
     * background threads need waitUntil.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void profileWithShortIdCardIsRefusedAndValidOneIsStored() throws Exception {
        newUser();
        final ResetUserInfoActivity a = open(ResetUserInfoActivity.class);
        View button = a.findViewById(R.id.reset_userinfo_btn);
        type(a, R.id.name_edit, "王小明");
        // 17 characters keep the button disabled.
        type(a, R.id.id_card_edit, ID_CARD.substring(1));
        assertFalse(button.isEnabled());
        // 18 characters ending in two letters enable the button, so the format check happens on
        // click, not in the enable rule.
        type(a, R.id.id_card_edit, "1101011990030712AB");
        assertTrue(button.isEnabled());
        click(a, R.id.reset_userinfo_btn);
        assertEquals("您输入的身份证格式不对，请重新输入", latestToast());
        type(a, R.id.id_card_edit, ID_CARD);
        click(a, R.id.reset_userinfo_btn);
        waitUntil(a::isFinishing);
        assertEquals("王小明", server.getUser(PHONE).userName);
        assertEquals(ID_CARD, server.getUser(PHONE).idCard);
        // The cached user is updated as well, not only the server copy.
        assertEquals(ID_CARD, AccountInfo.getUser().getIdCard());
        assertEquals("王小明", AccountInfo.getUserName());
        SettingActivity settings = open(SettingActivity.class);
        // Settings mask the name by replacing its first character with a star. The ID card keeps
        // its first six and last four characters, with 8 stars between.
        assertEquals("*小明", text(settings, R.id.name_txt));
        assertEquals("110101********123X", text(settings, R.id.card_id_txt));
        // With both name and ID card stored, the missing-profile notice is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.no_protection).getVisibility());
    }

    @Test
    public void settingsShowNoticeWhileNameOrIdCardMissing() {
        newUser();
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup();
        SettingActivity a = c.get();
        assertEquals(PHONE, text(a, R.id.account));
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_protection).getVisibility());
        // The name row is dimmed to 0.4 alpha while the profile is incomplete.
        assertEquals(0.4f, a.findViewById(R.id.sec_name).getAlpha(), 0);
        click(a, R.id.no_protection);
        assertEquals("resetUserInfo", shadowOf(a).getNextStartedActivity().getStringExtra("toActivity"));
        UserEntity user = AccountInfo.getUser();
        user.setUserName("李四");
        // Settings read the cached user again on resume, so storing a changed entity and then
        // pausing and resuming shows the change.
        CacheManager.getInstance().put("user", user);
        c.pause().resume();
        // A name alone is not enough: the notice stays until the ID card is set too.
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_protection).getVisibility());
        user.setIdCard(ID_CARD);
        CacheManager.getInstance().put("user", user);
        c.pause().resume();
        assertEquals(View.GONE, a.findViewById(R.id.no_protection).getVisibility());
        assertEquals("*四", text(a, R.id.name_txt));
        assertEquals(1f, a.findViewById(R.id.sec_name).getAlpha(), 0);
        click(a, R.id.modify_userinfo);
        // With a complete profile, editing goes through VerifyPasswdActivity first and carries the
        // target screen in toActivity.
        Intent verify = shadowOf(a).getNextStartedActivity();
        assertEquals(VerifyPasswdActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("resetUserInfo", verify.getStringExtra("toActivity"));
        click(a, R.id.modify_passwd);
        assertEquals("resetPasswd", shadowOf(a).getNextStartedActivity().getStringExtra("toActivity"));
    }

    @Test
    public void wrongPasswordStopsRightOneLeadsToNewPassword() throws Exception {
        newUser();
        VerifyPasswdActivity a = Robolectric.buildActivity(VerifyPasswdActivity.class,
                new Intent().putExtra("toActivity", "resetPasswd")).setup().get();
        View next = a.findViewById(R.id.verify_next_btn);
        assertFalse(next.isEnabled());
        // Five characters keep Next disabled and six enable it. The wrong six-character password
        // is refused with a toast, and no screen starts.
        type(a, R.id.password_edit, "abc12");
        assertFalse(next.isEnabled());
        type(a, R.id.password_edit, "abc124");
        assertTrue(next.isEnabled());
        click(a, R.id.verify_next_btn);
        assertEquals("密码验证失败，请重试", latestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        type(a, R.id.password_edit, PASSWORD);
        click(a, R.id.verify_next_btn);
        // The right password starts ResetPasswdActivity. Its Intent is kept so that screen can be
        // built below.
        Intent reset = shadowOf(a).getNextStartedActivity();
        assertEquals(ResetPasswdActivity.class.getName(), reset.getComponent().getClassName());
        click(a, R.id.forget_passwd_btn);
        assertEquals(VerifyUserInfoActivity.class.getName(), started(a));

        // Built from the captured Intent, so it carries whatever extras VerifyPasswdActivity
        // passed.
        ResetPasswdActivity r = Robolectric.buildActivity(ResetPasswdActivity.class, reset).setup().get();
        type(r, R.id.password_edit, "newpass1");
        type(r, R.id.re_password_edit, "newpass1");
        click(r, R.id.reset_passwd_btn);
        waitUntil(r::isFinishing);
        // The change is checked with a real login to the server, and the cached password follows
        // it.
        assertEquals(0, ApiClient.getInstance().login(PHONE, "newpass1").getResultCode());
        assertEquals("newpass1", AccountInfo.getPassword());

        // Verifying with the new password now leads to the profile screen, showing that toActivity
        // picks the target.
        VerifyPasswdActivity p = Robolectric.buildActivity(VerifyPasswdActivity.class,
                new Intent().putExtra("toActivity", "resetUserInfo")).setup().get();
        type(p, R.id.password_edit, "newpass1");
        click(p, R.id.verify_next_btn);
        assertEquals(ResetUserInfoActivity.class.getName(), started(p));
    }

    @Test
    public void logoutAsksThenClearsLogin() throws Exception {
        newUser();
        ActivityController<TabActivity> shown = Robolectric.buildActivity(TabActivity.class).setup();
        click(shown.get(), R.id.me_btn);
        // The me tab's list is the first child of content, and its header is that list's first
        // row. The header text starts with the account once the user loads.
        TextView header = (TextView) ((ListView) ((ViewGroup) shown.get().findViewById(R.id.content)).getChildAt(0)).getChildAt(0);
        waitUntil(() -> header.getText().toString().startsWith("账户：" + PHONE));
        SettingActivity a = open(SettingActivity.class);
        click(a, R.id.exit_btn);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and keeps both the login and the settings screen.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertTrue(CacheManager.getInstance().getBoolean("isLogined"));
        assertFalse(a.isFinishing());
        click(a, R.id.exit_btn);
        AlertDialog logout = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button clears the login flag and the cached user, then closes settings.
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(CacheManager.getInstance().getBoolean("isLogined"));
        assertNull(AccountInfo.getUser());
        assertTrue(a.isFinishing());
        // Resuming the tab screen clears the header text left from the former user.
        shown.pause().resume();
        assertEquals("", header.getText().toString());
        FeedbackActivity feedback = open(FeedbackActivity.class);
        type(feedback, R.id.feedback_edit, "退出后的反馈");
        // Feedback sent after logout is refused with a toast and never reaches the server.
        click(feedback, R.id.title_right_text_btn);
        waitUntil(() -> "请先登录".equals(latestToast()));
        assertNull(server.lastOpinion());
        TabActivity tab = open(TabActivity.class);
        click(tab, R.id.me_btn);
        // Opening the me tab while logged out shows a new dialog, not the logout one.
        assertTrue(ShadowDialog.getLatestDialog() != logout && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nextUserSeesNoneOfTheFormerUsersData() throws Exception {
        server.addDemoData();
        loginAs(ApiServer.DEMO_PHONE, ApiServer.DEMO_PASSWORD);
        ConsumptionRecordActivity orders = RecordListsTest.open(ConsumptionRecordActivity.class, null);
        // The demo data gives 15 consumption records and a badge of 25. Both are loaded and cached
        // before logout.
        waitUntil(() -> orders.refreshListView.getListView().getCount() == 15);
        GoldMedalAmbActivity medal = open(GoldMedalAmbActivity.class);
        waitUntil(() -> "25".equals(text(medal, R.id.title_badge)));
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.exit_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Logout resets the consumption record cache, so its save time reads 0.
        assertEquals(0, CacheManager.getInstance().getSaveTime("consumptionRecord"));

        server.addUser(PHONE, PASSWORD);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_edit, PHONE);
        type(login, R.id.password_edit, PASSWORD);
        click(login, R.id.login_btn);
        waitUntil(login::isFinishing);
        // With no server to fetch from, the empty list and a badge of 0 show that none of the demo
        // user's cached data reaches the new user.
        server.stop(); // what is shown now comes from the cache alone
        assertEquals(0, RecordListsTest.open(ConsumptionRecordActivity.class, null).refreshListView.getListView().getCount());
        assertEquals("0", text(open(GoldMedalAmbActivity.class), R.id.title_badge));
    }

    @Test
    public void profileEnableRuleAndServerRefusal() throws Exception {
        newUser();
        ResetUserInfoActivity a = open(ResetUserInfoActivity.class);
        View button = a.findViewById(R.id.reset_userinfo_btn);
        // A one-character name keeps the button disabled even with a valid ID card, and two
        // characters enable it.
        type(a, R.id.name_edit, "王");
        type(a, R.id.id_card_edit, ID_CARD);
        assertFalse(button.isEnabled());
        type(a, R.id.name_edit, "王五");
        assertTrue(button.isEnabled());
        // an emptied field disables the button
        type(a, R.id.name_edit, "");
        assertFalse(button.isEnabled());
        type(a, R.id.name_edit, "王五");
        // Changing the password on the server makes the save fail authentication. The screen stays
        // open and the cached ID card stays empty.
        server.getUser(PHONE).password = "changed";
        click(a, R.id.reset_userinfo_btn);
        waitUntil(() -> "用户名或密码错误".equals(latestToast()));
        assertFalse(a.isFinishing());
        assertEquals("", AccountInfo.getUser().getIdCard());
    }

    @Test
    public void eachHelpRowOpensItsPage() {
        HelpActivity a = open(HelpActivity.class);
        int[] rows = {R.id.help_reg, R.id.help_recharge, R.id.help_jiayou, R.id.help_change_passwd,
                R.id.help_zhaohui, R.id.help_security};
        String[] pages = {"zhuce1", "chongzhi", "shiyong", "xiugai", "zhaohui", "gaozhi"};
        // Each row starts WebActivity with the row's first child text as the title and a URL
        // ending in its page name plus .html, so help_reg leads to zhuce1.html.
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = (ViewGroup) a.findViewById(rows[i]);
            row.performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(((TextView) row.getChildAt(0)).getText().toString(), started.getStringExtra("title"));
            assertEquals("http://help.example/weixinyindao/" + pages[i] + ".html", started.getStringExtra("url"));
        }
    }

    @Test
    public void feedbackWithTextReachesServerEmptyOnlyToasts() throws Exception {
        newUser();
        FeedbackActivity a = open(FeedbackActivity.class);
        // Sending with the box empty is refused with a toast. The screen closes only after text is
        // sent and the server records it.
        click(a, R.id.title_right_text_btn);
        assertEquals("请填写内容", latestToast());
        type(a, R.id.feedback_edit, "希望多开几家加油站");
        click(a, R.id.title_right_text_btn);
        waitUntil(a::isFinishing);
        assertEquals("希望多开几家加油站", server.lastOpinion());
        assertEquals("提交成功，感谢您的反馈", latestToast());
    }

    @Test
    public void feedbackWithoutNetworkStaysOpen() throws Exception {
        newUser();
        FeedbackActivity a = open(FeedbackActivity.class);
        // The server is stopped after the screen opens, so the send fails with the network error
        // text, and the screen stays open without storing anything.
        server.stop();
        type(a, R.id.feedback_edit, "网络不通");
        click(a, R.id.title_right_text_btn);
        waitUntil(() -> a.getString(R.string.str_ts_network_error).equals(latestToast()));
        assertFalse(a.isFinishing());
        assertNull(server.lastOpinion());
    }
}
