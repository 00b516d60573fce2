/*
 * The two methods split the work: request only makes the payment-code API call with the stored
 * token, and onResult acts on the reply it is handed, touching the activity's qrCodeView and the
 * cache.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.api.entity.QrCode;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.QrCodeUtils;
import cn.alrivik.app.util.ToastUtil;

/**
 * Fetches the payment code, keeps it in the cache and shows it as a QR code.
 */
public class PayCodeQrCodeCallback implements ApiTask.Callback<QrCode> {
    private final PayCodeActivity activity;

    public PayCodeQrCodeCallback(PayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public QrCode request() {
        return ApiClient.getInstance().getPaymentQrCode(AccountInfo.getToken());
    }

    @Override
    public void onResult(QrCode qrCode) {
        if (!ToastUtil.showIfFailed(activity, qrCode)) {
            // This sits inside the success branch, so a failed reply never overwrites a previously
            // cached code.
            CacheManager.getInstance().put("PaymentQrCode", qrCode);
            activity.qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(qrCode.getQrCode(), 700));
        }
    }
}
