/*
 * Runs on its own thread and fetches the claimed-rewards count with the saved token. It then
 * switches to the UI thread, where a failure is reported, or the result is cached under
 * ConsumedAwardsCount and the count is shown on the title badge.
 */
package cn.alrivik.app.activity;

import android.content.Context;

import cn.alrivik.app.api.entity.ConsumedAwardsCountResult;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ToastUtil;

/**
 * Fetches the count of claimed rewards, caches it and shows it on the title's badge.
 */
public class AwardsCountTask extends Thread {
    private final GoldMedalAmbActivity activity;
    private final Context context;

    public AwardsCountTask(GoldMedalAmbActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        // A blocking network call, which is why it runs on this thread and not the UI thread.
        final ConsumedAwardsCountResult result = ApiClient.getInstance().getConsumedAwardsCount(AccountInfo.getToken());
        // Views may only be touched on the UI thread, so the result is handed over there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ToastUtil.showIfFailed(context, result)) {
                    CacheManager.getInstance().put("ConsumedAwardsCount", result);
                    activity.titleLayout.showBadge(true);
                    // The empty-string prefix turns the count into text, e.g. 3 becomes "3".
                    activity.titleLayout.setBadgeText("" + result.getCount());
                }
            }
        });
    }
}
