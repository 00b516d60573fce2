package cn.alrivik.app;

import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import apiserver.ApiServer;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs the app against its own stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer(0);
        server.start();
        System.setProperty("api.base.url", server.getBaseUrl());
    }

    /** Requests still running when a test ends would otherwise answer into the next test. */
    @After
    public void stopServer() throws Exception {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        server.stop();
    }

    /** Stores what LoginActivity stores after a successful login. */
    protected void loginAs(String phone, String password) {
        CacheManager cache = CacheManager.getInstance();
        cache.put("user", ApiClient.getInstance().login(phone, password));
        cache.put("userId", phone);
        cache.put("password", password);
        cache.put("isLogined", true);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work and the main looper run until the condition holds (10 s at most). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            idle();
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
