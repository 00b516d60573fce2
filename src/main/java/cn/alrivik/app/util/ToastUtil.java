package cn.alrivik.app.util;

import android.content.Context;
import android.widget.Toast;

import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.ApiResult;

public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toasts why a request failed: no answer is a network error, an error code shows the
     * server's message. True when it failed.
     */
    public static boolean showIfFailed(Context context, ApiResult result) {
        if (result == null) {
            show(context, R.string.str_ts_network_error);
        } else if (result.getResultCode() != 0) {
            show(context, result.getMessage());
        }
        return result == null || result.getResultCode() != 0;
    }
}
