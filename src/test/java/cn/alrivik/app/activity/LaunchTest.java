/*
 * Robolectric tests of the launch and tab screens. They walk the splash guide pager to its start
 * button, which opens the tab screen and sets the cached install flag. They also check that the
 * welfare and me tabs, and every home list entry past the first, raise a login prompt while logged
 * out, and which cached login flag is still set after the tab activity is destroyed. Each test
 * builds its activity with Robolectric, clicks views, calls idle() to run pending work, and reads
 * started intents and dialogs through shadows. Server data must be added before loginAs is called
 * with the demo credentials.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import cn.alrivik.app.AppTestBase;
import cn.alrivik.app.R;
import cn.alrivik.app.cache.CacheManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void guidePagesLeadToTheTabs() {
        // setup() takes the activity through create, start and resume, so the pager and its pages
        // exist before the idle.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // The start button on the first guide page is hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.btn).getVisibility());
        ViewPager pager = (ViewPager) splash.findViewById(R.id.viewPager);
        // Jumps straight to page 3 with no scroll animation, so one idle is enough to lay it out.
        pager.setCurrentItem(3, false);
        idle();
        View start = null;
        // A pager child's index need not match its page position, so the loop searches every child
        // for the one visible start button. If none is found, start stays null and the click fails
        // the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btn);
            if (b.getVisibility() == View.VISIBLE) start = b;
        }
        start.performClick();
        assertEquals(TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Pressing start also records the install in the cache, so later launches can tell a first
        // run apart.
        assertTrue(CacheManager.getInstance().getBoolean("isInstalled"));
    }

    /**
     * Clicks a button on the most recent dialog and then idles, so the click handler's follow-up
     * work has run before the caller checks anything.
     */
    private static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void welfareAndMeAskForLoginAndOnlyAutoLoginOutlivesTheTabs() {
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        TabActivity tab = controller.get();
        RadioButton jiayou = (RadioButton) tab.findViewById(R.id.jiayou_btn);
        tab.findViewById(R.id.welfare_btn).performClick();
        idle();
        // Accepting the prompt starts LoginActivity for a result, with request code 1.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult login = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        shadowOf(tab).receiveResult(login.intent, 1, null); // backed out of the login
        // Coming back from the login without logging in leaves the refuelling tab selected again
        // instead of the tab that asked.
        assertTrue(jiayou.isChecked());
        tab.findViewById(R.id.me_btn).performClick();
        idle();
        // Declining the prompt also falls back to the refuelling tab.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(jiayou.isChecked());

        server.addDemoData();
        loginAs(ApiServer.DEMO_PHONE, ApiServer.DEMO_PASSWORD);
        // Destroying the tab activity without auto-login clears the logged-in flag.
        controller.pause().stop().destroy();
        assertFalse(CacheManager.getInstance().getBoolean("isLogined"));
        loginAs(ApiServer.DEMO_PHONE, ApiServer.DEMO_PASSWORD);
        // With auto-login set before a fresh tab activity is created and destroyed, the logged-in
        // flag survives.
        CacheManager.getInstance().put("isAutoLogin", true);
        Robolectric.buildActivity(TabActivity.class).setup().pause().stop().destroy();
        assertTrue(CacheManager.getInstance().getBoolean("isLogined"));
    }

    /**
     * Clicks one row of the list that is the first child of the tab's content area, passing a null
     * row view. It returns the class started by that click, or null when nothing was started.
     * getNextStartedActivity removes the intent it returns, so each call sees only its own click.
     */
    private static String openHomeEntry(TabActivity tab, int position) {
        ListView entries = (ListView) ((android.view.ViewGroup) tab.findViewById(R.id.content)).getChildAt(0);
        entries.performItemClick(null, position, position);
        idle();
        Intent next = shadowOf(tab).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeEntriesBeyondNearbyAskForLoginFirst() {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        idle();
        // Entry 0, the nearby stations list, opens without a login.
        assertEquals(NearByGasStationActivity.class.getName(), openHomeEntry(tab, 0));
        // While logged out, entry 1 starts nothing and shows a login dialog instead.
        assertEquals(null, openHomeEntry(tab, 1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        server.addDemoData();
        loginAs(ApiServer.DEMO_PHONE, ApiServer.DEMO_PASSWORD);
        // The same tab instance opens quick gas once logged in, so the login check is made at
        // click time and not when the tab is built.
        assertEquals(QuicklyGasActivity.class.getName(), openHomeEntry(tab, 1));
    }

    @Test
    public void meAndWelfareEntriesAskForLoginFirst() {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Both tabs are put through the same checks. The list read afterwards is the one on screen
        // after that tab's prompt is cancelled.
        for (int page : new int[]{R.id.me_btn, R.id.welfare_btn}) {
            tab.findViewById(page).performClick();
            idle();
            AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("确定", login.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("取消", login.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            login.cancel(); // the back key leaves the page on screen
            ListView entries = (ListView) ((android.view.ViewGroup) tab.findViewById(R.id.content)).getChildAt(0);
            // Starts after the header rows, so only real entries are clicked. Each one must show a
            // new dialog, which is why the latest dialog is captured before every click.
            for (int i = entries.getHeaderViewsCount(); i < entries.getCount(); i++) {
                Dialog before = ShadowDialog.getLatestDialog();
                assertEquals(null, openHomeEntry(tab, i));
                assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            }
        }
        server.addDemoData();
        loginAs(ApiServer.DEMO_PHONE, ApiServer.DEMO_PASSWORD);
        // After the loop the welfare page is the one left on screen, and its entry 3 opens the
        // spread code screen once logged in.
        assertEquals(SpreadCodeActivity.class.getName(), openHomeEntry(tab, 3));
    }
}
