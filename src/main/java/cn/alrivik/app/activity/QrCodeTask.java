/*
 * Runs the promoter QR code request on its own thread and builds the bitmap there too. It then
 * switches to the activity's UI thread to report failure, or to cache the reply and show the image
 * and frame. context serves only the failure check, and activity serves only runOnUiThread.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.alrivik.app.api.entity.QrCode;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.QrCodeUtils;
import cn.alrivik.app.util.ToastUtil;

/**
 * Fetches the promoter link, caches it and shows it as a QR code in the image, making the frame visible.
 */
public class QrCodeTask extends Thread {
    private final Activity activity;
    private final Context context;
    private final View frame;
    private final ImageView image;

    public QrCodeTask(Activity activity, Context context, View frame, ImageView image) {
        this.activity = activity;
        this.context = context;
        this.frame = frame;
        this.image = image;
    }

    @Override
    public void run() {
        final QrCode result = ApiClient.getInstance().getPromoterQrCode(AccountInfo.getToken());
        // The bitmap is built here, off the UI thread, and only for a non-null reply with result
        // code 0; in every other case it is null.
        final Bitmap bitmap = result != null && result.getResultCode() == 0 ? QrCodeUtils.createQrCode(result.getQrCode(), 700) : null;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ToastUtil.showIfFailed(context, result)) {
                    CacheManager.getInstance().put("promoterQrCode", result);
                    image.setImageBitmap(bitmap);
                    frame.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
