/*
 * Sends a claim to an Alipay account on its own thread, using the method, account and name
 * currently held by Receive2AlipayActivity. It then returns to the UI thread to report failure or
 * to open ReceiveRewardSuccessActivity with the server's message.
 */
package cn.alrivik.app.activity;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ToastUtil;

/**
 * Claims the rewards of the chosen method to the Alipay account entered, then shows the result screen.
 */
public class ReceiveAlipayTask extends Thread {
    private final Receive2AlipayActivity activity;
    private final Context context;

    public ReceiveAlipayTask(Receive2AlipayActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<String, Object>();
        // These fields are read when run starts, so they must be set before the thread is started,
        // and receiveMethod must not be null.
        params.put("MethodId", activity.receiveMethod.getMethodId());
        params.put("Account", activity.account);
        params.put("Name", activity.name);
        final ApiResult result = ApiClient.getInstance().receiveToAlipay(AccountInfo.getToken(), params);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ToastUtil.showIfFailed(context, result)) {
                    ReceiveRewardSuccessActivity.start(context, result.getMessage());
                }
            }
        });
    }
}
