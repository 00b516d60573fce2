package cn.alrivik.app.activity;

import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Reloads the user: the fresh 油通 balance goes to the cache and the balance line.
 */
public class PayCodeBalanceCallback implements ApiTask.Callback<UserEntity> {
    private final PayCodeActivity activity;

    public PayCodeBalanceCallback(PayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserEntity request() {
        return ApiClient.getInstance().getUser(AccountInfo.getToken());
    }

    @Override
    public void onResult(UserEntity user) {
        if (!ToastUtil.showIfFailed(activity, user)) {
            CacheManager.getInstance().put("user", user);
            activity.showBalance("油通", user.getBalance());
        }
    }
}
