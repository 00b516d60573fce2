/*
 * Every public method is one call to request, with a fixed HTTP method, a URL from ApiUrls, an
 * optional token and the entity class to read, so callers only ever get an entity or null. The
 * single instance and its thread-safe Gson are shared by all callers. No other state is kept
 * between calls, so requests from different background tasks do not affect each other. login
 * builds a Basic token from phone and password and then fetches the user: a non-null UserEntity
 * means the server accepted them.
 */
package cn.alrivik.app.net;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import cn.alrivik.app.api.entity.AllOils;
import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.api.entity.AppRecharge;
import cn.alrivik.app.api.entity.AvailableRechargeItems;
import cn.alrivik.app.api.entity.CommonResult;
import cn.alrivik.app.api.entity.ConsumedAwardsCountResult;
import cn.alrivik.app.api.entity.ConsumptionOrders;
import cn.alrivik.app.api.entity.Coupons;
import cn.alrivik.app.api.entity.MyRewardsResult;
import cn.alrivik.app.api.entity.NearStationsResult;
import cn.alrivik.app.api.entity.QrCode;
import cn.alrivik.app.api.entity.QuickPayOrder;
import cn.alrivik.app.api.entity.ReChargeLogs;
import cn.alrivik.app.api.entity.ReceiveMethodResult;
import cn.alrivik.app.api.entity.ReceiveRewardLogs;
import cn.alrivik.app.api.entity.StationInfoResult;
import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.api.entity.YouTongRechargeOrder;
import cn.alrivik.app.api.urls.ApiUrls;
import cn.alrivik.app.util.LogUtil;

/**
 * Calls the server: one method per endpoint. Parameters go form-encoded (query string for GET,
 * body for POST), the token in the Authorization header; the JSON answer is read into the entity
 * class. Any I/O failure gives null.
 */
public class ApiClient {
    private static final ApiClient instance = new ApiClient();
    /**
     * A shared empty map for endpoints without parameters. It yields an empty form, so their GET
     * URLs stay bare.
     */
    private static final Map<String, Object> NO_PARAMS = Collections.emptyMap();
    private final Gson gson = new Gson();

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Builds a UTF-8 form string from params and appends it to the URL for GET or writes it as the
     * body otherwise. The answer body is then read whole and parsed with Gson into cls. Any
     * IOException, including a timeout or an HTTP error status, and any RuntimeException, such as
     * a JSON syntax error, is logged and turned into null.
     */
    private <T> T request(String method, String url, String token, Map<String, ?> params, Class<T> cls) {
        try {
            StringBuilder form = new StringBuilder();
            // Example: {page=1, size=10} gives page=1&size=10, in the map's iteration order.
            // URLEncoder turns a space into + and non-ASCII into UTF-8 percent escapes, and a null
            // value is sent as the text null.
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // The & goes before every pair but the first.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            boolean get = "GET".equals(method);
            // A GET with an empty form keeps its URL without a trailing ?.
            if (get && form.length() > 0) {
                url += "?" + form;
            }
            LogUtil.debug(method + " " + url);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Method, timeouts and headers must be set before either stream is opened, because
            // opening one connects and the request can no longer change.
            connection.setRequestMethod(method);
            // Allows 10 s to connect and 15 s for each read. Hitting either limit throws
            // SocketTimeoutException, an IOException, so the call gives null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            // Calls made without a token, such as SMS code, registration and nearby stations, send
            // no Authorization header.
            if (token != null) {
                connection.setRequestProperty("Authorization", token);
            }
            // setDoOutput must be set before getOutputStream can be used. The body is encoded as
            // UTF-8 to match the charset named in Content-Type.
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // For a GET, this is where the request is actually sent. An error status makes it
            // throw, so the call gives null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream; until then, chunks of up to 4096 bytes are
            // appended to body.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            connection.disconnect();
            // Gson gives null for an empty body, so an empty answer also reads as a failure.
            return gson.fromJson(body.toString("UTF-8"), cls);
        } catch (IOException | RuntimeException e) {
            LogUtil.debug("request failed: " + e);
            return null;
        }
    }

    /**
     * Example: phone p and password ab give "Basic " followed by the Base64 of p:ab. NO_WRAP keeps
     * the value on one line, as a header needs. getBytes uses the platform's default charset.
     */
    private static String basic(String phone, String password) {
        return "Basic " + Base64.encodeToString((phone + ":" + password).getBytes(),
                Base64.NO_WRAP);
    }

    /**
     * There is no separate login endpoint. This is a user fetch with these credentials, which
     * gives null when the server refuses them or the network fails.
     */
    public UserEntity login(String phone, String password) {
        return getUser(basic(phone, password));
    }

    /**
     * A GET on the app user URL with the given token; both login and ReloadUserCallback end here.
     */
    public UserEntity getUser(String token) {
        return request("GET", ApiUrls.getAppUserUrl(), token, NO_PARAMS, UserEntity.class);
    }

    public ApiResult sendSmsCode(Map<String, ?> params) {
        return request("POST", ApiUrls.getSmsSendUrl(), null, params, ApiResult.class);
    }

    public ApiResult register(Map<String, ?> params) {
        return request("POST", ApiUrls.getRegisterUrl(), null, params, ApiResult.class);
    }

    public ApiResult changePassword(String token, Map<String, ?> params) {
        return request("POST", ApiUrls.getChangePasswordUrl(), token, params, ApiResult.class);
    }

    public ApiResult settingProfile(String token, Map<String, ?> params) {
        return request("POST", ApiUrls.getSettingProfileUrl(), token, params, ApiResult.class);
    }

    public ApiResult submitOpinion(String token, Map<String, ?> params) {
        return request("POST", ApiUrls.getOpinionUrl(), token, params, ApiResult.class);
    }

    /**
     * List endpoints are GETs, so their params travel in the query string.
     */
    public ConsumptionOrders getConsumptionOrders(String token, Map<String, ?> params) {
        return request("GET", ApiUrls.getOrderAppListUrl(), token, params, ConsumptionOrders.class);
    }

    public ReChargeLogs getRechargeLogs(String token, Map<String, ?> params) {
        return request("GET", ApiUrls.getRechargeLogUrl(), token, params, ReChargeLogs.class);
    }

    public YouTongRechargeOrder getRechargeOrder(String token, Map<String, ?> params) {
        return request("GET", ApiUrls.getRechargeLogUrl(), token, params, YouTongRechargeOrder.class);
    }

    public Coupons getCoupons(String token, Map<String, ?> params) {
        return request("GET", ApiUrls.getUserCouponsUrl(), token, params, Coupons.class);
    }

    public CommonResult getStationMemberAccounts(String token, Map<String, ?> params) {
        return request("GET", ApiUrls.getMemberAccountUrl(), token, params, CommonResult.class);
    }

    public MyRewardsResult getMyRewards(String token, Map<String, ?> params) {
        return request("GET", ApiUrls.getPromoterAwardsUrl(), token, params, MyRewardsResult.class);
    }

    public ReceiveRewardLogs getReceiveRewardLogs(String token, Map<String, ?> params) {
        return request("GET", ApiUrls.getAwardsReceivedLogUrl(), token, params, ReceiveRewardLogs.class);
    }

    public ConsumedAwardsCountResult getConsumedAwardsCount(String token) {
        return request("GET", ApiUrls.getConsumedAwardsCountUrl(), token, NO_PARAMS, ConsumedAwardsCountResult.class);
    }

    public QrCode getPromoterQrCode(String token) {
        return request("GET", ApiUrls.getPromoterQrCodeUrl(), token, NO_PARAMS, QrCode.class);
    }

    public ReceiveMethodResult getReceiveMethods(String token) {
        return request("GET", ApiUrls.getReceiveMethodUrl(), token, NO_PARAMS, ReceiveMethodResult.class);
    }

    public ApiResult receiveToBalance(String token, Map<String, ?> params) {
        return request("POST", ApiUrls.getReceive2BalanceUrl(), token, params, ApiResult.class);
    }

    public ApiResult receiveToAlipay(String token, Map<String, ?> params) {
        return request("POST", ApiUrls.getReceive2AlipayUrl(), token, params, ApiResult.class);
    }

    public NearStationsResult getNearStations(Map<String, ?> params) {
        return request("GET", ApiUrls.getStationUrl(), null, params, NearStationsResult.class);
    }

    /**
     * Uses the same station URL as getNearStations, but sends the token and reads the answer into
     * StationInfoResult.
     */
    public StationInfoResult getStation(String token, Map<String, ?> params) {
        return request("GET", ApiUrls.getStationUrl(), token, params, StationInfoResult.class);
    }

    public AvailableRechargeItems getRechargeItems(String token, Map<String, ?> params) {
        return request("GET", ApiUrls.getRechargeItemsUrl(), token, params, AvailableRechargeItems.class);
    }

    /**
     * POST endpoints like this one send their params as the form body.
     */
    public AppRecharge getAppUnifiedOrder(String token, Map<String, ?> params) {
        return request("POST", ApiUrls.getAppUnifiedOrderUrl(), token, params, AppRecharge.class);
    }

    public ApiResult balance2StationMember(String token, Map<String, ?> params) {
        return request("POST", ApiUrls.getBalance2StationMemberUrl(), token, params, ApiResult.class);
    }

    public CommonResult getEnableRechargeStations(String token, Map<String, ?> params) {
        return request("GET", ApiUrls.getEnableRechargeUrl(), token, params, CommonResult.class);
    }

    public CommonResult getEnableConsumeStations(String token) {
        return request("GET", ApiUrls.getEnableConsumeUrl(), token, NO_PARAMS, CommonResult.class);
    }

    public QrCode getPaymentQrCode(String token) {
        return request("GET", ApiUrls.getQrCodePaymentUrl(), token, NO_PARAMS, QrCode.class);
    }

    public QuickPayOrder createQuickPayOrder(String token, Map<String, ?> params) {
        return request("POST", ApiUrls.getQuickPayCreateUrl(), token, params, QuickPayOrder.class);
    }

    public ApiResult cancelQuickPayOrder(String token, Map<String, ?> params) {
        return request("POST", ApiUrls.getQuickPayCancelUrl(), token, params, ApiResult.class);
    }

    public AllOils getQuickPayOils(String token) {
        return request("GET", ApiUrls.getOilsQuickPayEnableUrl(), token, NO_PARAMS, AllOils.class);
    }
}
