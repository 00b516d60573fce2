package cn.alrivik.app.activity;

import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Reloads the user: caches it and shows the platform balance.
 */
public class LoadRechargeDataTask implements ApiTask.Callback<UserEntity> {
    private final RechargeActivity activity;

    public LoadRechargeDataTask(RechargeActivity activity) {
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
            activity.balanceText.setText("余额：" + user.getBalance() + "元");
        }
    }
}
