package cn.alrivik.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.alrivik.app.R;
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
        activity.loadingDialog.dismiss();
        QuickPayOrder order = (QuickPayOrder) msg.obj;
        if (order == null) {
            ToastUtil.show(activity, R.string.str_ts_network_error);
        } else if (order.getResultCode() != 0) {
            ToastUtil.show(activity, order.getMessage());
        } else {
            PayCodeActivity.start(activity, order, 1);
            activity.finish();
        }
    }
}
