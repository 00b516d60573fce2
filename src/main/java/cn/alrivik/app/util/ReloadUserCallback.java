package cn.alrivik.app.util;

import android.content.Context;

import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;

/**
 * Reloads the logged-in user from the server, caches it and hands it to show(); a failure is
 * toasted.
 */
public abstract class ReloadUserCallback implements ApiTask.Callback<UserEntity> {
    private final Context context;

    protected ReloadUserCallback(Context context) {
        this.context = context;
    }

    /** Shows what the screen needs of the reloaded user. */
    protected abstract void show(UserEntity user);

    @Override
    public UserEntity request() {
        return ApiClient.getInstance().getUser(AccountInfo.getToken());
    }

    @Override
    public void onResult(UserEntity user) {
        if (!ToastUtil.showIfFailed(context, user)) {
            CacheManager.getInstance().put("user", user);
            show(user);
        }
    }
}
