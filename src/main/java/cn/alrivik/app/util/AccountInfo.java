package cn.alrivik.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.cache.CacheManager;

/**
 * The logged-in account, read from what the login stored in the cache.
 */
public class AccountInfo {

    public static String getAccount() {
        return CacheManager.getInstance().getString("userId");
    }

    public static String getPassword() {
        return CacheManager.getInstance().getString("password");
    }

    public static UserEntity getUser() {
        return CacheManager.getInstance().get("user", UserEntity.class);
    }

    public static String getHeadImgUrl() {
        return getUser().getHeadImgUrl();
    }

    public static String getUserName() {
        return getUser().getUserName();
    }

    public static double getBalance() {
        return getUser().getBalance();
    }

    public static String getToken() {
        String credentials = getAccount() + ":" + getPassword();
        return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }

    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
