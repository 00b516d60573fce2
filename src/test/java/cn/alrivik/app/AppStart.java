package cn.alrivik.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import apiserver.ApiServer;
import cn.alrivik.app.activity.SplashActivity;
import cn.alrivik.app.activity.TabActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, against the stand-in server with its demo data:
 * the launcher screen, then a tap through to the tab screen, printing what each shows.
 * Run with `mvn -B -q test -Dtest=AppStart` (not part of the suite).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        server.addDemoData();
        System.out.println("stand-in server: " + server.getBaseUrl() + " (demo user "
                + ApiServer.DEMO_PHONE + " / " + ApiServer.DEMO_PASSWORD + ")");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        print(splash);
        splash.findViewById(R.id.jump_btn).performClick();
        idle();
        Activity tab = Robolectric.buildActivity(TabActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        idle();
        print(tab);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
