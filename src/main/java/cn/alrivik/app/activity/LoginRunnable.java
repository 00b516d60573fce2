/*
 * Logs in with the phone and password already stored on the login screen, using a blocking call.
 * The user result is posted to the screen's handler as message 0 for the main thread.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.net.ApiClient;

public class LoginRunnable implements Runnable {
    private final LoginActivity activity;

    public LoginRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserEntity user = ApiClient.getInstance().login(activity.phone, activity.password);
        activity.handler.obtainMessage(0, user).sendToTarget();
    }
}
