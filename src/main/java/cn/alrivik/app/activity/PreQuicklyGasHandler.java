/*
 * Receives a QuickPayOrder in msg.obj on the main looper and closes the loading dialog. On success
 * it opens the order's pay code and finishes this screen.
 */
package cn.alrivik.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.alrivik.app.api.entity.QuickPayOrder;
import cn.alrivik.app.util.ToastUtil;

public class PreQuicklyGasHandler extends Handler {
    private final PreQuicklyGasActivity activity;

    public PreQuicklyGasHandler(PreQuicklyGasActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed before the check, so it closes on failure as well.
        activity.loadingDialog.dismiss();
        QuickPayOrder order = (QuickPayOrder) msg.obj;
        if (!ToastUtil.showIfFailed(activity, order)) {
            PayCodeActivity.start(activity, order, 1);
            activity.finish();
        }
    }
}
