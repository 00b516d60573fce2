/*
 * Tests the registration, login and password recovery screens in Robolectric against a per-test
 * ApiServer. Each test types into fields by id and clicks. It then checks toasts, button enabling,
 * the next started Intent, and what the server and CacheManager hold once the background request
 * finishes. Where a result comes from the network, the test waits with waitUntil. Intents captured
 * from one screen are fed to the next, so each flow runs as a chain.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import cn.alrivik.app.AppTestBase;
import cn.alrivik.app.R;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {
    private static final String PHONE = "13912345678";

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Casts to EditText, so it only reads input fields.
     */
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Types both fields right after setup, overwriting anything the screen filled in from the
     * cache.
     */
    private static LoginActivity openLogin(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phone_edit, phone);
        type(a, R.id.password_edit, password);
        return a;
    }

    @Test
    public void registerWithTheTextedCodeAndKeepTheCountdownAcrossARestart() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity a = controller.get();
        // This number has 11 digits but is still refused, so the phone check covers more than
        // length. The field is cleared and the button stays enabled.
        type(a, R.id.phone_edit, "12345678901");
        a.getCodeButton.performClick();
        assertEquals("请输入正确的手机号", latestToast());
        assertEquals("", text(a, R.id.phone_edit));
        assertTrue(a.getCodeButton.isEnabled());

        type(a, R.id.phone_edit, PHONE);
        a.getCodeButton.performClick();
        // Waits until the server has recorded a code for the phone and the countdown has disabled
        // the button. The code read from the server is then typed as if it had been texted.
        waitUntil(() -> server.lastSmsCode(PHONE) != null && !a.getCodeButton.isEnabled());
        assertTrue(a.getCodeButton.getText().toString().contains("秒"));
        type(a, R.id.check_code_edit, server.lastSmsCode(PHONE));
        type(a, R.id.passwd_edit, "secret1");
        type(a, R.id.re_passwd_edit, "secret2");
        Button register = (Button) a.findViewById(R.id.reg_btn);
        // The register button stays disabled until the agreement box is ticked.
        assertFalse(register.isEnabled());
        a.findViewById(R.id.agree_check_box).performClick();
        assertTrue(register.isEnabled());
        register.performClick();
        // Mismatched passwords are refused on click, which disables the button again.
        assertEquals("两次输入密码不同，请重新输入！", latestToast());
        assertFalse(register.isEnabled());
        type(a, R.id.passwd_edit, "secret1");
        type(a, R.id.re_passwd_edit, "secret1");
        a.findViewById(R.id.protocal_txt_btn).performClick();
        assertEquals("file:///android_asset/user_protocol.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        register.performClick();
        waitUntil(a::isFinishing);
        assertEquals("注册成功，请登录", latestToast());
        assertEquals("secret1", server.getUser(PHONE).password);

        controller.pause().stop().destroy();
        // Destroying the screen leaves the remaining countdown in the cache under timerCount,
        // above 80 here. A new screen picks it up and starts with the button disabled.
        assertTrue(CacheManager.getInstance().getLong("timerCount") > 80);
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        waitUntil(() -> !again.getCodeButton.isEnabled());
        again.keepCountdown = false;
    }

    @Test
    public void loginRefusesWrongInputAndStoresTheTickedBoxes() throws Exception {
        server.addUser(PHONE, "secret1");
        // A 10-digit phone keeps login disabled and 11 digits enable it. This number is then
        // refused on click, which disables the button again.
        LoginActivity a = openLogin("1391234567", "secret1");
        assertFalse(a.loginButton.isEnabled());
        type(a, R.id.phone_edit, "12345678901");
        assertTrue(a.loginButton.isEnabled());
        a.loginButton.performClick();
        assertEquals("请输入正确的手机号", latestToast());
        assertFalse(a.loginButton.isEnabled());
        type(a, R.id.phone_edit, PHONE);
        // An empty password is caught before any request, so the loading dialog never shows.
        type(a, R.id.password_edit, "");
        a.loginButton.performClick();
        assertEquals("用户名或密码为空，请输入！", latestToast());
        assertFalse(a.loadingDialog.isShowing());

        // A wrong password fails on the server and clears the password field.
        type(a, R.id.password_edit, "wrong12");
        a.loginButton.performClick();
        waitUntil(() -> "用户名或密码错误".equals(latestToast()));
        assertEquals("", text(a, R.id.password_edit));
        type(a, R.id.password_edit, "secret1");
        // Ticking remember-password and auto-login before a good login stores the auto-login flag
        // and makes the next login screen fill in the password.
        a.rememberPasswdBox.performClick();
        a.autoLoginBox.performClick();
        a.loginButton.performClick();
        waitUntil(a::isFinishing);
        // Login ends with RESULT_OK for whichever screen started it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        CacheManager cache = CacheManager.getInstance();
        assertTrue(cache.getBoolean("isLogined") && cache.getBoolean("isAutoLogin"));
        assertEquals(PHONE, AccountInfo.getUser().getPhone());

        LoginActivity back = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("secret1", text(back, R.id.password_edit));
        assertTrue(back.loginButton.isEnabled());
        // The title's right text button opens registration.
        back.findViewById(R.id.title_right_text_btn).performClick();
        assertEquals(RegisterActivity.class.getName(), started(back));
    }

    @Test
    public void forgottenPasswordIsResetWithNameAndIdCard() throws Exception {
        server.addDemoData();
        LoginActivity login = openLogin(ApiServer.DEMO_PHONE, "");
        login.findViewById(R.id.forget_passwd_btn).performClick();
        Intent verify = shadowOf(login).getNextStartedActivity();
        VerifyUserInfoActivity v = Robolectric.buildActivity(VerifyUserInfoActivity.class, verify).setup().get();
        Button next = (Button) v.findViewById(R.id.next_btn);
        type(v, R.id.name_edit, "张三");
        // A 17-character ID card keeps Next disabled, and an emptied name disables it again. An
        // 18-character card ending in a letter enables it but is refused on click.
        type(v, R.id.id_card_edit, "11010119900101123");
        assertFalse(next.isEnabled());
        type(v, R.id.id_card_edit, "11010119900101123Y");
        type(v, R.id.name_edit, "");
        assertFalse(next.isEnabled());
        type(v, R.id.name_edit, "张三");
        next.performClick();
        assertEquals("您输入的身份证格式不对，请重新输入", latestToast());
        type(v, R.id.id_card_edit, "110101199001011234");
        next.performClick();
        // A valid ID card closes the verify screen at once, with no wait needed, and passes the
        // phone on to ResetPasswdActivity.
        assertTrue(v.isFinishing());
        Intent reset = shadowOf(v).getNextStartedActivity();
        assertEquals(ApiServer.DEMO_PHONE, reset.getStringExtra("phone"));

        // Overriding idCard in a copy of the Intent makes the server refuse the reset, so the
        // screen stays open.
        ResetPasswdActivity wrong = Robolectric.buildActivity(ResetPasswdActivity.class,
                new Intent(reset).putExtra("idCard", "110101199001019999")).setup().get();
        type(wrong, R.id.password_edit, "newpass1");
        type(wrong, R.id.re_password_edit, "newpass1");
        wrong.findViewById(R.id.reset_passwd_btn).performClick();
        waitUntil(() -> "用户名或身份证号不匹配".equals(latestToast()));
        assertFalse(wrong.isFinishing());

        ResetPasswdActivity r = Robolectric.buildActivity(ResetPasswdActivity.class, reset).setup().get();
        // The account row pads its label with spaces before the phone.
        assertEquals("账       户：" + ApiServer.DEMO_PHONE, ((TextView) r.findViewById(R.id.account)).getText().toString());
        type(r, R.id.password_edit, "newpass1");
        type(r, R.id.re_password_edit, "newpass1");
        r.findViewById(R.id.reset_passwd_btn).performClick();
        waitUntil(r::isFinishing);
        assertEquals("密码重置成功", latestToast());
        // Logging in with the new password succeeds and loads the demo user's stored name.
        LoginActivity again = openLogin(ApiServer.DEMO_PHONE, "newpass1");
        again.loginButton.performClick();
        waitUntil(again::isFinishing);
        assertEquals("张三", AccountInfo.getUserName());
    }
}
