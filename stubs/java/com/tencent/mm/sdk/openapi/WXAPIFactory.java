/*
 * Stand-in for the WeChat pay SDK (a payment service that cannot be had here). The client asks
 * the PackageManager whether WeChat is installed and hands a pay request over to it as an intent;
 * no payment ever completes here, so every order stays unpaid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(PayReq request) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                Intent intent = new Intent("com.tencent.mm.pay").setPackage(WECHAT_PACKAGE)
                        .putExtra("appId", request.appId).putExtra("partnerId", request.partnerId)
                        .putExtra("prepayId", request.prepayId).putExtra("nonceStr", request.nonceStr)
                        .putExtra("timeStamp", request.timeStamp).putExtra("package", request.packageValue)
                        .putExtra("sign", request.sign).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
