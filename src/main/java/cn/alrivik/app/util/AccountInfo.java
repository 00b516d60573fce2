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

    /** The cached results that are a user's own, shown without a request on the next start. */
    private static final String[] USER_DATA_KEYS = {"consumptionRecord", "rechargeRecord", "userCoupons",
            "StationMemberAccount", "userRewards", "ReceiveRewardLogs", "ConsumedAwardsCount",
            "promoterQrCode", "PaymentQrCode"};

    /** Drops the former user's cached results, so that the next user does not see them. */
    public static void clearUserData() {
        for (String key : USER_DATA_KEYS) {
            CacheManager.getInstance().remove(key);
        }
    }

    /** No token while nobody is logged in; userId and password stay cached for 记住密码. */
    public static String getToken() {
        if (!CacheManager.getInstance().getBoolean("isLogined")) {
            return null;
        }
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
