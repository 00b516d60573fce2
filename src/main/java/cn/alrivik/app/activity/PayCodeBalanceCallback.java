package cn.alrivik.app.activity;

import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.util.ReloadUserCallback;

/**
 * Reloads the user: the fresh 油通 balance goes to the cache and the balance line.
 */
public class PayCodeBalanceCallback extends ReloadUserCallback {
    private final PayCodeActivity activity;

    public PayCodeBalanceCallback(PayCodeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void show(UserEntity user) {
        activity.showBalance("油通", user.getBalance());
    }
}
