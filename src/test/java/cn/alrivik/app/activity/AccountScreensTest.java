package cn.alrivik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.alrivik.app.AppTestBase;
import cn.alrivik.app.R;
import cn.alrivik.app.util.AccountInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountScreensTest extends AppTestBase {
    private static final String PHONE = "13900001111", PASSWORD = "abc123", ID_CARD = "11010119900307123X";

    private void newUser() {
        server.addUser(PHONE, PASSWORD);
        loginAs(PHONE, PASSWORD);
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent()).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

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
        type(a, R.id.id_card_edit, ID_CARD.substring(1));
        assertFalse(button.isEnabled());
        type(a, R.id.id_card_edit, "1101011990030712AB");
        assertTrue(button.isEnabled());
        click(a, R.id.reset_userinfo_btn);
        assertEquals("您输入的身份证格式不对，请重新输入", latestToast());
        type(a, R.id.id_card_edit, ID_CARD);
        click(a, R.id.reset_userinfo_btn);
        waitUntil(a::isFinishing);
        assertEquals("王小明", server.getUser(PHONE).userName);
        assertEquals(ID_CARD, server.getUser(PHONE).idCard);
        assertEquals(ID_CARD, AccountInfo.getUser().getIdCard());
        assertEquals("王小明", AccountInfo.getUserName());
    }

    @Test
    public void profileEnableRuleAndServerRefusal() throws Exception {
        newUser();
        ResetUserInfoActivity a = open(ResetUserInfoActivity.class);
        View button = a.findViewById(R.id.reset_userinfo_btn);
        type(a, R.id.name_edit, "王");
        type(a, R.id.id_card_edit, ID_CARD);
        assertFalse(button.isEnabled());
        type(a, R.id.name_edit, "王五");
        assertTrue(button.isEnabled());
        // an emptied field leaves the button as it was
        type(a, R.id.name_edit, "");
        assertTrue(button.isEnabled());
        type(a, R.id.name_edit, "王五");
        server.getUser(PHONE).password = "changed";
        click(a, R.id.reset_userinfo_btn);
        waitUntil(() -> "请先登录".equals(latestToast()));
        assertFalse(a.isFinishing());
        assertEquals("", AccountInfo.getUser().getIdCard());
    }

    @Test
    public void eachHelpRowOpensItsPage() {
        HelpActivity a = open(HelpActivity.class);
        int[] rows = {R.id.help_reg, R.id.help_recharge, R.id.help_jiayou, R.id.help_change_passwd,
                R.id.help_zhaohui, R.id.help_security};
        String[] pages = {"zhuce1", "chongzhi", "shiyong", "xiugai", "zhaohui", "gaozhi"};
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
        server.stop();
        type(a, R.id.feedback_edit, "网络不通");
        click(a, R.id.title_right_text_btn);
        waitUntil(() -> a.getString(R.string.str_ts_network_error).equals(latestToast()));
        assertFalse(a.isFinishing());
        assertNull(server.lastOpinion());
    }
}
