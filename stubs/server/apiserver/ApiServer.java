/*
 * Stand-in for the app's real API server, which cannot be had.
 *
 * One JDK-only file (com.sun.net.httpserver and a few lines that write JSON). It keeps all its
 * state in memory: users with their money, member accounts and records, the SMS codes it "sent",
 * the opinions it received, and its own reference data (stations, oils and prices, recharge tiers,
 * claim methods). Every answer is computed from that state and the request; nothing is canned.
 * Routes and parameters are those that the app's ApiClient sends; every answer is HTTP 200
 * with a JSON object holding IsCompleted, ResultCode (0 = success), Message and the fields of the
 * app's entity class (cn.alrivik.app.api.entity), under the same field names.
 *
 * As a program:  java stubs/server/apiserver/ApiServer.java [port] [--demo]
 * In tests:      ApiServer s = new ApiServer(0); s.start(); s.getBaseUrl(); s.addUser(..); s.stop();
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ApiServer {

    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "123456";
    /** Times are written as the app reads them: "2016-05-03T14:22:10". */
    public static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /** Seconds a payment code stays valid. */
    public static final int PAYMENT_CODE_SECONDS = 60;
    static final long DAY = 24L * 3600 * 1000;

    // ---------------------------------------------------------------- state: users and their records

    /** Common part of every record: an id (unique over the server) and its time. Lists are newest first by time, then id. */
    public static class Row {
        public int id;
        public String time;
    }

    /** A consumption at a station (Order). */
    public static class Order extends Row {
        public int stationId, oilId;
        public double amount, actualAmount, litres, discountAmount, balance;
    }

    /** A recharge (ReChargeLog / YouTongRechargeOrder). stationId 0 is the platform account 油通. */
    public static class RechargeLog extends Row {
        public int stationId;
        public double amount;
        public String payType, rechargeType, status, prepayId;
    }

    /** A coupon; status 0 未使用, 1 已使用, 2 已过期. */
    public static class Coupon extends Row {
        public int stationId, status;
        public double value, minimum;
        public String expireTime, usedTime = "";
    }

    /** A reward for one referred user; claimed ones carry their share of the claim in received. */
    public static class Reward extends Row {
        public String nickname, userStatus, headImgUrl = "", promotionMethod = "推荐注册";
        public boolean claimed;
        public double received;
    }

    /** A claim of rewards; method 余额 (status 1 已到账) or 支付宝 (status 0 审核中). */
    public static class ReceivedReward extends Row {
        public double amount;
        public String method, account, name;
        public int status;
    }

    /** A quick-pay order; the open one is the one a payment code (naming the user) pays when scanned. stationId 0: the platform account. */
    public static class QuickPayOrder extends Row {
        public double amount;
        public int oilId, stationId;
        public boolean open = true;
    }

    public static class User {
        public String phone, password;
        public String userName = "", idCard = "", headImgUrl = "", weChatNickName = "";
        public String promoterRole = "金牌大使";
        public double balance, redEnvelope, point;
        /** Station id -> balance of the user's member account there. */
        public final Map<Integer, Double> memberAccounts = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();
        /** Completed recharges (the recharge record list). */
        public final List<RechargeLog> rechargeLogs = new ArrayList<>();
        /** WeChat payments begun by AppUnifiedOrder; they stay 待支付. */
        public final List<RechargeLog> payments = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<Reward> rewards = new ArrayList<>();
        public final List<ReceivedReward> receivedRewards = new ArrayList<>();
        public final List<QuickPayOrder> quickPayOrders = new ArrayList<>();

        public QuickPayOrder openQuickPayOrder() {
            for (QuickPayOrder o : quickPayOrders) {
                if (o.open) return o;
            }
            return null;
        }

        public int unclaimedRewards() {
            int n = 0;
            for (Reward r : rewards) {
                if (!r.claimed) n++;
            }
            return n;
        }
    }

    // ---------------------------------------------------------------- reference data (the server's own)

    public static class Oil {
        public final int id;
        public final String name, unit;
        public final double standardPrice;

        Oil(int id, String name, String unit, double standardPrice) {
            this.id = id;
            this.name = name;
            this.unit = unit;
            this.standardPrice = standardPrice;
        }
    }

    /** Station price = standard price - priceCut; member (油通) price = station price - memberDiscount. */
    public static class Station {
        public final int id;
        public final String name, address, logoUrl;
        public final double latitude, longitude, priceCut, memberDiscount;
        public final boolean enabled;
        public final List<Integer> oilIds;
        public final List<String> slogans, marketing;

        Station(int id, String name, String address, double latitude, double longitude, boolean enabled,
                double priceCut, double memberDiscount, Integer[] oilIds, String[] slogans, String[] marketing) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.logoUrl = "https://img.fuelpay.example/station/" + id + ".png";
            this.latitude = latitude;
            this.longitude = longitude;
            this.enabled = enabled;
            this.priceCut = priceCut;
            this.memberDiscount = memberDiscount;
            this.oilIds = Collections.unmodifiableList(Arrays.asList(oilIds));
            this.slogans = Collections.unmodifiableList(Arrays.asList(slogans));
            this.marketing = Collections.unmodifiableList(Arrays.asList(marketing));
        }
    }

    /** A recharge option; stationId 0 is the platform account. */
    public static class RechargeTier {
        public final int id, stationId;
        public final double amount;
        public final boolean promotion;
        public final String slogan;

        RechargeTier(int id, int stationId, double amount, boolean promotion, String slogan) {
            this.id = id;
            this.stationId = stationId;
            this.amount = amount;
            this.promotion = promotion;
            this.slogan = slogan;
        }
    }

    /** A way to claim rewards: number unclaimed rewards give amount yuan. */
    public static class ClaimMethod {
        public final int id, number;
        public final double amount;
        public final String title;

        ClaimMethod(int id, int number, double amount) {
            this.id = id;
            this.number = number;
            this.amount = amount;
            this.title = number + "人领" + (int) amount + "元";
        }
    }

    public final List<Oil> oils = Collections.unmodifiableList(Arrays.asList(
            new Oil(1, "92#汽油", "升", 7.65),
            new Oil(2, "95#汽油", "升", 8.15),
            new Oil(3, "98#汽油", "升", 9.05),
            new Oil(4, "0#柴油", "升", 7.35)));

    public final List<Station> stations = Collections.unmodifiableList(Arrays.asList(
            new Station(1, "星途加油站（文三路店）", "杭州市西湖区文三路100号", 30.2780, 120.1400, true, 0.10, 0.35,
                    new Integer[]{1, 2, 3, 4}, new String[]{"会员92#立减0.35元/升", "充1000赠洗车一次"},
                    new String[]{"免费洗车", "便利店满50减5"}),
            new Station(2, "星途加油站（江南大道店）", "杭州市滨江区江南大道500号", 30.2100, 120.2100, true, 0.15, 0.30,
                    new Integer[]{1, 2, 4}, new String[]{"会员92#立减0.30元/升"}, new String[]{"免费打气"}),
            new Station(3, "星途加油站（莫干山路店）", "杭州市拱墅区莫干山路800号", 30.3150, 120.1350, true, 0.05, 0.40,
                    new Integer[]{1, 2, 3}, new String[]{"会员92#立减0.40元/升"}, new String[]{"免费洗车", "24小时营业"}),
            new Station(4, "星途加油站（市心路店）", "杭州市萧山区市心中路300号", 30.1650, 120.2650, false, 0.10, 0.30,
                    new Integer[]{1, 2, 4}, new String[]{"暂停营业"}, new String[0]),
            new Station(5, "星途加油站（解放路店）", "杭州市上城区解放路60号", 30.2550, 120.1750, true, 0.20, 0.25,
                    new Integer[]{1, 2, 3, 4}, new String[]{"会员92#立减0.25元/升"}, new String[]{"便利店9折"}),
            new Station(6, "星途加油站（中山西路店）", "宁波市海曙区中山西路200号", 29.8700, 121.5400, true, 0.10, 0.35,
                    new Integer[]{1, 2, 4}, new String[]{"会员92#立减0.35元/升"}, new String[]{"免费洗车"})));

    public final List<RechargeTier> rechargeTiers;

    public final List<ClaimMethod> claimMethods = Collections.unmodifiableList(Arrays.asList(
            new ClaimMethod(1, 1, 10), new ClaimMethod(2, 5, 60), new ClaimMethod(3, 10, 150)));

    // ---------------------------------------------------------------- server

    interface Handler {
        Map<String, Object> handle(Map<String, String> p, User u);
    }

    static final int PUBLIC = 0, AUTH = 1, OPTIONAL_AUTH = 2;

    static final class Route {
        final String verb;
        final int auth;
        final Handler handler;

        Route(String verb, int auth, Handler handler) {
            this.verb = verb;
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** An answer with a non-zero ResultCode. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final int requestedPort;
    private volatile HttpServer http;
    private volatile ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> opinions = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    /** port 0: any free port. */
    public ApiServer(int port) {
        requestedPort = port;
        List<RechargeTier> tiers = new ArrayList<>();
        double[] platform = {100, 200, 500, 1000};
        for (int i = 0; i < platform.length; i++) {
            tiers.add(new RechargeTier(i + 1, 0, platform[i], false, "油通余额各站通用"));
        }
        double[] member = {200, 500, 1000};
        for (Station s : stations) {
            if (!s.enabled) continue;
            for (int i = 0; i < member.length; i++) {
                boolean promo = member[i] >= 1000;
                tiers.add(new RechargeTier(s.id * 10 + i + 1, s.id, member[i], promo,
                        promo ? "充1000元享会员价，赠洗车一次" : "充值即享会员价"));
            }
        }
        rechargeTiers = Collections.unmodifiableList(tiers);

        route("GET", "api/appuser", AUTH, this::appUser);
        route("POST", "api/action/sms/send", PUBLIC, this::smsSend);
        route("POST", "api/action/users/reg", PUBLIC, this::register);
        route("POST", "api/action/users/changepassword", OPTIONAL_AUTH, this::changePassword);
        route("POST", "api/action/users/SettingProfile", AUTH, this::settingProfile);
        route("POST", "api/Opinion", AUTH, this::opinion);
        route("GET", "api/action/order/applist", AUTH, this::orders);
        route("GET", "api/rechargelog", AUTH, this::rechargeLogs);
        route("GET", "api/action/coupons/usercoupons", AUTH, this::coupons);
        route("GET", "api/action/station/MemberAccount", AUTH, this::memberAccounts);
        route("GET", "api/action/station/EnableRecharge", AUTH, this::enableRecharge);
        route("GET", "api/action/station/EnableConsume", AUTH, this::enableConsume);
        route("GET", "api/Station", OPTIONAL_AUTH, this::station);
        route("GET", "api/rechargeitems", AUTH, this::rechargeItems);
        route("POST", "api/action/recharge/AppUnifiedOrder", AUTH, this::appUnifiedOrder);
        route("POST", "api/action/recharge/Balance2StationMember", AUTH, this::balance2StationMember);
        route("GET", "api/action/qrcode/payment", AUTH, this::paymentCode);
        route("POST", "api/action/quickpay/create", AUTH, this::quickPayCreate);
        route("POST", "api/action/quickpay/cancel", AUTH, this::quickPayCancel);
        route("GET", "api/action/oils/quickpayenable", AUTH, this::quickPayOils);
        route("GET", "api/action/Promoter/Awards", AUTH, this::awards);
        route("GET", "api/action/Promoter/AwardsReceivedLog", AUTH, this::awardsReceivedLog);
        route("GET", "api/action/Promoter/ConsumedAwardsCount", AUTH, this::consumedAwardsCount);
        route("GET", "api/action/Promoter/QrCode", AUTH, this::promoterQrCode);
        route("GET", "api/action/Promoter/ReceiveMethod", AUTH, this::receiveMethods);
        route("POST", "api/action/Promoter/Receive2Balance", AUTH, this::receive2Balance);
        route("POST", "api/action/Promoter/Receive2Alipay", AUTH, this::receive2Alipay);
    }

    private void route(String verb, String path, int auth, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(verb, auth, handler));
    }

    /** Listens on 127.0.0.1 only. */
    public synchronized void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
        http = server;
    }

    public void stop() {
        HttpServer server = http;
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for the app's api.base.url. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void exchange(HttpExchange ex) throws IOException {
        Map<String, Object> answer;
        try {
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                params.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            answer = dispatch(ex.getRequestMethod(), ex.getRequestURI().getPath(), params,
                    ex.getRequestHeaders().getFirst("Authorization"));
        } catch (ApiError e) {
            answer = obj("IsCompleted", false, "ResultCode", e.code, "Message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = obj("IsCompleted", false, "ResultCode", 500, "Message", "服务器内部错误");
        }
        byte[] body = json(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Map<String, Object> dispatch(String verb, String path, Map<String, String> p, String authorization) {
        String key = path.replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
        Route route = routes.get(key);
        if (route == null) throw new ApiError(404, "接口不存在：" + path);
        if (!route.verb.equalsIgnoreCase(verb)) throw new ApiError(405, "请求方式错误，请使用" + route.verb);
        User user = authenticate(authorization);
        if (user == null && route.auth == AUTH) {
            throw authorization == null ? notLoggedIn() : new ApiError(401, "用户名或密码错误");
        }
        return route.handler.handle(p, user);
    }

    /** Authorization: Basic base64(phone:password); null when missing or wrong. */
    private User authenticate(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) return null;
        User u = users.get(decoded.substring(0, colon));
        return u != null && u.password.equals(decoded.substring(colon + 1)) ? u : null;
    }

    // ---------------------------------------------------------------- routes: account

    private Map<String, Object> appUser(Map<String, String> p, User u) {
        double recharge = 0, consume = 0, discount = 0;
        for (RechargeLog r : u.rechargeLogs) recharge += r.amount;
        for (Order o : u.orders) {
            consume += o.actualAmount;
            discount += o.discountAmount;
        }
        return ok("成功", "Phone", u.phone, "Balance", u.balance, "RechargeTotal", money(recharge),
                "ConsumeTotal", money(consume), "RedEnvelope", u.redEnvelope, "DiscountTotal", money(discount),
                "Point", u.point, "IdCard", u.idCard, "UserName", u.userName, "HeadImgUrl", u.headImgUrl,
                "PromoterRole", u.promoterRole, "WeChatNickName", u.weChatNickName,
                "StationMemberCount", u.memberAccounts.size());
    }

    private Map<String, Object> smsSend(Map<String, String> p, User u) {
        String phone = mobile(p);
        if (users.containsKey(phone)) throw fail("该手机号已注册");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is only printed to standard output, where a test can also read it back through
        // lastSmsCode; unlike a real SMS gateway, no text message is sent to the phone.
        System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private Map<String, Object> register(Map<String, String> p, User u) {
        String phone = mobile(p);
        String password = need(p, "Password");
        String code = need(p, "Code");
        if (users.containsKey(phone)) throw fail("该手机号已注册");
        if (!code.equals(smsCodes.get(phone))) throw fail("验证码错误");
        checkPassword(password);
        smsCodes.remove(phone);
        addUser(phone, password);
        return ok("注册成功");
    }

    /** With Phone: Phone, UserName and IdCard must match a user. Without: the authenticated user. */
    private Map<String, Object> changePassword(Map<String, String> p, User u) {
        String password = need(p, "Password");
        User target = u;
        if (str(p, "Phone") != null) {
            target = users.get(mobile(p));
            if (target == null) throw fail("该手机号未注册");
            String name = need(p, "UserName");
            String idCard = need(p, "IdCard");
            if (!name.equals(target.userName) || !idCard.equalsIgnoreCase(target.idCard)) {
                throw fail("用户名或身份证号不匹配");
            }
        } else if (target == null) {
            throw notLoggedIn();
        }
        checkPassword(password);
        target.password = password;
        return ok("密码修改成功");
    }

    private Map<String, Object> settingProfile(Map<String, String> p, User u) {
        String name = need(p, "UserName");
        String idCard = need(p, "IdCard").toUpperCase(Locale.ROOT);
        if (!idCard.matches("\\d{17}[\\dX]")) throw fail("请输入正确的身份证号");
        u.userName = name;
        u.idCard = idCard;
        return ok("保存成功");
    }

    private Map<String, Object> opinion(Map<String, String> p, User u) {
        String text = str(p, "Opinion");
        if (text == null) throw fail("请输入反馈内容");
        opinions.add(text);
        System.out.println("Opinion from " + u.phone + ": " + text);
        return ok("感谢您的反馈");
    }

    // ---------------------------------------------------------------- routes: records

    private Map<String, Object> orders(Map<String, String> p, User u) {
        return paged(p, u.orders, this::orderJson, "Orders");
    }

    /** With Id: one recharge (or pending payment) as YouTongRechargeOrder; otherwise the paged logs. */
    private Map<String, Object> rechargeLogs(Map<String, String> p, User u) {
        if (str(p, "Id") == null) return paged(p, u.rechargeLogs, this::rechargeLogJson, "RechargeLogs");
        int id = intNeed(p, "Id");
        RechargeLog log = null;
        for (RechargeLog r : u.rechargeLogs) if (r.id == id) log = r;
        for (RechargeLog r : u.payments) if (r.id == id) log = r;
        if (log == null) throw fail("充值记录不存在");
        return ok("成功", "RechargeLogId", log.id, "CreateTime", log.time, "Status", log.status,
                "PaymentMode", log.payType, "Amount", log.amount, "StationName", accountName(log.stationId));
    }

    private Map<String, Object> coupons(Map<String, String> p, User u) {
        return paged(p, u.coupons, c -> obj("Id", c.id, "Value", c.value, "ExpireTime", c.expireTime,
                "UsedTime", c.usedTime, "Minimum", c.minimum, "Status", c.status,
                "StationName", station(c.stationId).name), "Rows");
    }

    // ---------------------------------------------------------------- routes: stations and recharge

    private Map<String, Object> memberAccounts(Map<String, String> p, User u) {
        List<Object> rows = new ArrayList<>();
        for (Integer id : u.memberAccounts.keySet()) rows.add(commonItem(station(id), u));
        // without Page (the quick gas account list): all of them
        return str(p, "Page") == null ? ok("成功", "Count", rows.size(), "Rows", rows) : page(p, rows, "Rows");
    }

    private Map<String, Object> enableRecharge(Map<String, String> p, User u) {
        String keyword = str(p, "Keyword");
        List<Object> rows = new ArrayList<>();
        if (keyword == null || accountName(0).contains(keyword)) {
            rows.add(obj("StationId", 0, "StationName", accountName(0), "AccountBalance", u.balance));
        }
        for (Station s : stations) {
            if (s.enabled && (keyword == null || s.name.contains(keyword))) rows.add(commonItem(s, u));
        }
        return ok("成功", "Count", rows.size(), "Rows", rows);
    }

    private Map<String, Object> enableConsume(Map<String, String> p, User u) {
        List<Object> rows = new ArrayList<>();
        for (Integer id : u.memberAccounts.keySet()) {
            if (station(id).enabled) rows.add(commonItem(station(id), u));
        }
        return ok("成功", "Count", rows.size(), "Rows", rows);
    }

    /** With StationId (needs auth): StationInfoResult. Otherwise near stations (NearStationsResult). */
    private Map<String, Object> station(Map<String, String> p, User u) {
        if (str(p, "StationId") != null) {
            if (u == null) throw notLoggedIn();
            return ok("成功", "Model", commonItem(station(intNeed(p, "StationId")), u));
        }
        double lat = doubleNeed(p, "Latitude");
        double lng = doubleNeed(p, "Longitude");
        List<double[]> near = new ArrayList<>(); // {km, index}
        for (int i = 0; i < stations.size(); i++) {
            Station s = stations.get(i);
            double km = distanceKm(lat, lng, s.latitude, s.longitude);
            if (s.enabled && km <= 50) near.add(new double[]{km, i});
        }
        near.sort((a, b) -> Double.compare(a[0], b[0]));
        List<Object> rows = new ArrayList<>();
        for (double[] n : near) {
            Station s = stations.get((int) n[1]);
            boolean metres = n[0] < 1;
            List<Object> oilRows = new ArrayList<>();
            for (Integer oilId : s.oilIds) oilRows.add(oilDetail(s, oil(oilId)));
            rows.add(obj("Id", s.id, "Name", s.name, "Address", s.address,
                    "Point", obj("Longitude", s.longitude, "Latitude", s.latitude), "Oils", oilRows,
                    "Distance", metres ? (double) Math.round(n[0] * 1000) : Math.round(n[0] * 10) / 10.0,
                    "DistanceUnit", metres ? "m" : "km", "IsEnable", s.enabled, "Marketing", s.marketing));
        }
        return ok("成功", "Count", rows.size(), "Rows", rows);
    }

    private Map<String, Object> rechargeItems(Map<String, String> p, User u) {
        int stationId = intParam(p, "StationId", 0);
        boolean open = stationId == 0 || station(stationId).enabled;
        List<Object> rows = new ArrayList<>();
        for (RechargeTier t : rechargeTiers) {
            if (open && t.stationId == stationId) {
                rows.add(obj("Name", plain(t.amount), "Id", t.id, "HasSalesPromotion", t.promotion, "Slogan", t.slogan));
            }
        }
        return ok("成功", "Count", rows.size(), "Rows", rows);
    }

    /** OptionId (+ StationId, PaymentId) for a recharge, or Amount + OilId for quick gas; the payment stays pending. */
    private Map<String, Object> appUnifiedOrder(Map<String, String> p, User u) {
        RechargeLog pay = new RechargeLog();
        pay.stationId = intParam(p, "StationId", 0);
        if (str(p, "OptionId") != null) {
            RechargeTier tier = tier(intNeed(p, "OptionId"), pay.stationId);
            pay.amount = tier.amount;
            pay.rechargeType = pay.stationId == 0 ? "油通充值" : "加油站会员充值";
        } else if (str(p, "Amount") != null) {
            pay.amount = amountNeed(p);
            oil(intNeed(p, "OilId"));
            if (pay.stationId != 0) enabledStation(pay.stationId);
            pay.rechargeType = "快速加油";
        } else {
            throw fail("缺少参数OptionId");
        }
        long now = System.currentTimeMillis();
        pay.id = nextId++;
        pay.time = time(now);
        pay.payType = "微信支付";
        pay.status = "待支付";
        // The prepay id is made up locally from the current time and random hex, and the payment
        // is only stored as 待支付. With WeChat Pay, by contrast, the prepay id comes back from
        // WeChat's unified-order call, so this id is unknown to WeChat.
        pay.prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + hex(8);
        u.payments.add(pay);
        Map<String, Object> fields = new TreeMap<>();
        // AppId, PartnerId and Package are fixed values, and NonceStr and Timestamp are generated
        // locally. The TreeMap orders the keys alphabetically, so the signed string below is built
        // in key order.
        fields.put("AppId", "wxfuelpay00000001");
        fields.put("NonceStr", hex(16));
        fields.put("Package", "Sign=WXPay");
        fields.put("PartnerId", "1900000109");
        fields.put("PrepayId", pay.prepayId);
        fields.put("Timestamp", String.valueOf(now / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        Map<String, Object> answer = ok("订单已生成");
        answer.putAll(fields);
        // The sign is the upper-case MD5 of the key=value string without any merchant key, and it
        // uses these capitalised field names. WeChat Pay's own signing appends &key=<merchant key>
        // before hashing and uses its own lower-case parameter names, so WeChat would not accept
        // this sign; the WXAPIFactory stub never checks it.
        answer.put("Sign", md5(signed.toString()).toUpperCase(Locale.ROOT));
        return answer;
    }

    private Map<String, Object> balance2StationMember(Map<String, String> p, User u) {
        Station s = enabledStation(intNeed(p, "StationId"));
        RechargeTier tier = tier(intNeed(p, "OptionId"), s.id);
        if (u.balance < tier.amount) throw fail("余额不足");
        u.balance = money(u.balance - tier.amount);
        u.memberAccounts.put(s.id, money(memberBalance(u, s.id) + tier.amount));
        addRechargeLog(u, s.id, tier.amount, "油通余额", System.currentTimeMillis());
        return ok("充值成功");
    }

    // ---------------------------------------------------------------- routes: quick pay

    private Map<String, Object> paymentCode(Map<String, String> p, User u) {
        String code = "ytpay://pay?Phone=" + u.phone + "&Time=" + System.currentTimeMillis() / 1000 + "&Nonce=" + hex(4);
        return ok("成功", "QrCode", code, "ExpireTime", PAYMENT_CODE_SECONDS);
    }

    /** With Amount: an order for that amount and oil, within the chosen account; without: an empty order for StationId. */
    private Map<String, Object> quickPayCreate(Map<String, String> p, User u) {
        int stationId = intParam(p, "StationId", 0);
        Station s = stationId == 0 ? null : enabledStation(stationId);
        QuickPayOrder order = new QuickPayOrder();
        Oil oil = null;
        if (str(p, "Amount") != null) {
            order.amount = amountNeed(p);
            oil = oil(intNeed(p, "OilId"));
            if (s != null && !s.oilIds.contains(oil.id)) throw fail("该加油站不提供" + oil.name);
            double available = stationId == 0 ? u.balance : memberBalance(u, stationId);
            if (order.amount > available) throw fail("余额不足");
            order.oilId = oil.id;
        } else if (str(p, "StationId") == null) {
            throw fail("缺少参数StationId");
        }
        QuickPayOrder previous = u.openQuickPayOrder();
        if (previous != null) previous.open = false;
        order.id = nextId++;
        order.time = time(System.currentTimeMillis());
        order.stationId = stationId;
        u.quickPayOrders.add(order);
        return ok("订单已生成", "Id", order.id, "Amount", order.amount,
                "Oil", oil == null ? null : obj("Id", oil.id, "Name", oil.name, "Unit", oil.unit),
                "Station", s == null ? null : commonItem(s, u));
    }

    private Map<String, Object> quickPayCancel(Map<String, String> p, User u) {
        int id = intNeed(p, "Id");
        QuickPayOrder open = u.openQuickPayOrder();
        if (open == null || open.id != id) throw fail("订单不存在或已取消");
        open.open = false;
        return ok("订单已取消");
    }

    private Map<String, Object> quickPayOils(Map<String, String> p, User u) {
        List<Object> rows = new ArrayList<>();
        for (Oil o : oils) rows.add(obj("Id", o.id, "Name", o.name, "Unit", o.unit));
        return ok("成功", "Oils", rows);
    }

    // ---------------------------------------------------------------- routes: promoter

    private Map<String, Object> awards(Map<String, String> p, User u) {
        return paged(p, u.rewards, r -> obj("Nickname", r.nickname, "UserStatus", r.userStatus,
                "HeadImgUrl", r.headImgUrl, "PromotionMethod", r.promotionMethod,
                "PromotionStatus", r.claimed ? "已领取" : "未领取",
                "Received", String.format(Locale.ROOT, "%.2f", r.received)), "Rows");
    }

    private Map<String, Object> awardsReceivedLog(Map<String, String> p, User u) {
        return paged(p, u.receivedRewards, r -> obj("Amount", r.amount, "Method", r.method,
                "CreateTime", r.time, "Status", r.status), "Rows");
    }

    private Map<String, Object> consumedAwardsCount(Map<String, String> p, User u) {
        return ok("成功", "Count", u.rewards.size() - u.unclaimedRewards());
    }

    private Map<String, Object> promoterQrCode(Map<String, String> p, User u) {
        return ok("成功", "QrCode", "https://www.fuelpay.example/promoter?Phone=" + u.phone, "ExpireTime", 0);
    }

    private Map<String, Object> receiveMethods(Map<String, String> p, User u) {
        List<Object> rows = new ArrayList<>();
        for (ClaimMethod m : claimMethods) {
            rows.add(obj("MethodId", m.id, "Number", m.number, "Title", m.title, "Amount", m.amount,
                    "Enable", u.unclaimedRewards() >= m.number));
        }
        return ok("成功", "Count", rows.size(), "Rows", rows);
    }

    private Map<String, Object> receive2Balance(Map<String, String> p, User u) {
        claim(u, method(intNeed(p, "MethodId")), null, null, System.currentTimeMillis());
        return ok("领取成功，奖励已存入余额");
    }

    private Map<String, Object> receive2Alipay(Map<String, String> p, User u) {
        ClaimMethod m = method(intNeed(p, "MethodId"));
        String account = str(p, "Account"), name = str(p, "Name");
        if (account == null || name == null) throw fail("请填写支付宝账号和姓名");
        claim(u, m, account, name, System.currentTimeMillis());
        return ok("领取申请已提交，请等待审核");
    }

    /** Claims the oldest m.number unclaimed rewards; to the balance when account is null, else to Alipay (for review). */
    private ReceivedReward claim(User u, ClaimMethod m, String account, String name, long time) {
        if (u.unclaimedRewards() < m.number) throw fail("可领取的奖励人数不足，无法领取");
        List<Reward> oldestFirst = new ArrayList<>(newestFirst(u.rewards));
        Collections.reverse(oldestFirst);
        int left = m.number;
        for (Reward r : oldestFirst) {
            if (left > 0 && !r.claimed) {
                r.claimed = true;
                r.received = money(m.amount / m.number);
                left--;
            }
        }
        ReceivedReward log = new ReceivedReward();
        log.id = nextId++;
        log.time = time(time);
        log.amount = m.amount;
        log.account = account;
        log.name = name;
        log.method = account == null ? "余额" : "支付宝";
        log.status = account == null ? 1 : 0;
        if (account == null) u.balance = money(u.balance + m.amount);
        u.receivedRewards.add(log);
        return log;
    }

    // ---------------------------------------------------------------- Java API for tests and --demo

    /** A new user with no money and no records (PromoterRole 金牌大使). */
    public synchronized User addUser(String phone, String password) {
        if (users.containsKey(phone)) throw new IllegalStateException("user exists: " + phone);
        User u = new User();
        u.phone = phone;
        u.password = password;
        users.put(phone, u);
        return u;
    }

    public synchronized User getUser(String phone) {
        return users.get(phone);
    }

    /** The last code "sent" to this phone and not yet used for a registration, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized String lastOpinion() {
        return opinions.isEmpty() ? null : opinions.get(opinions.size() - 1);
    }

    public synchronized QuickPayOrder openQuickPayOrder(String phone) {
        User u = users.get(phone);
        return u == null ? null : u.openQuickPayOrder();
    }

    /** Records a completed recharge (balances are not touched). */
    public synchronized RechargeLog addRechargeLog(User u, int stationId, double amount, String payType) {
        return addRechargeLog(u, stationId, amount, payType, System.currentTimeMillis());
    }

    /** status 0 未使用, 1 已使用, 2 已过期. */
    public synchronized Coupon addCoupon(User u, int stationId, double value, double minimum, int status) {
        return addCoupon(u, stationId, value, minimum, status, System.currentTimeMillis());
    }

    /** An unclaimed reward for one referred user. */
    public synchronized Reward addReward(User u, String nickname, String userStatus) {
        return addReward(u, nickname, userStatus, System.currentTimeMillis());
    }

    /** The demo user 13800138000 / 123456 with money, two member accounts and two pages of every list. */
    public synchronized User addDemoData() {
        if (users.containsKey(DEMO_PHONE)) return users.get(DEMO_PHONE);
        User u = addUser(DEMO_PHONE, DEMO_PASSWORD);
        u.userName = "张三";
        u.idCard = "110101199001011234";
        u.weChatNickName = "张三";
        u.promoterRole = "授权大使";
        u.point = 120;
        u.memberAccounts.put(1, 320.5);
        u.memberAccounts.put(2, 150.0);
        long now = System.currentTimeMillis();
        String[] statuses = {"用户暂未加油", "接受消费", "接受充值", "接受消费和充值"};
        for (int k = 0; k < 37; k++) {
            addReward(u, "好友" + (k + 1), statuses[k % 4], now - (40 - k) * DAY + 9 * 3600000L);
        }
        for (int i = 25; i >= 1; i--) { // oldest first
            long t = now - i * DAY + (i % 5) * 3600000L;
            addOrder(u, i % 2 == 0 ? 1 : 2, i % 3 == 0 ? 2 : 1, 100 + (i * 37) % 300, t);
            addRechargeLog(u, i % 3, new double[]{100, 200, 500, 1000}[i % 4], i % 3 == 0 ? "微信支付" : "油通余额", t);
            addCoupon(u, i % 5 + 1, new double[]{5, 10, 20, 50}[i % 4], new double[]{5, 10, 20, 50}[i % 4] * 20, i % 3, t);
            claim(u, claimMethods.get(0), i % 3 == 0 ? "zhangsan@example.com" : null, "张三", t + 1800000L);
            if (i % 3 == 0 && i > 3) u.receivedRewards.get(u.receivedRewards.size() - 1).status = 1; // reviewed
        }
        u.balance = 500;
        return u;
    }

    private Order addOrder(User u, int stationId, int oilId, double amount, long time) {
        Station s = station(stationId);
        Oil oil = oil(oilId);
        Order o = new Order();
        o.id = nextId++;
        o.time = time(time);
        o.stationId = stationId;
        o.oilId = oilId;
        o.amount = money(amount);
        double original = stationPrice(s, oil);
        o.litres = money(amount / original);
        o.discountAmount = money(o.litres * (original - memberPrice(s, oil)));
        o.actualAmount = money(amount - o.discountAmount);
        o.balance = u.memberAccounts.containsKey(stationId) ? memberBalance(u, stationId) : u.balance;
        u.orders.add(o);
        return o;
    }

    private RechargeLog addRechargeLog(User u, int stationId, double amount, String payType, long time) {
        RechargeLog r = new RechargeLog();
        r.id = nextId++;
        r.time = time(time);
        r.stationId = stationId;
        r.amount = money(amount);
        r.payType = payType;
        r.rechargeType = stationId == 0 ? "油通充值" : "加油站会员充值";
        r.status = "已完成";
        u.rechargeLogs.add(r);
        return r;
    }

    private Coupon addCoupon(User u, int stationId, double value, double minimum, int status, long time) {
        station(stationId);
        Coupon c = new Coupon();
        c.id = nextId++;
        c.time = time(time);
        c.stationId = stationId;
        c.value = value;
        c.minimum = minimum;
        c.status = status;
        c.expireTime = time(status == 2 ? time : time + 30 * DAY);
        c.usedTime = status == 1 ? time(time) : "";
        u.coupons.add(c);
        return c;
    }

    private Reward addReward(User u, String nickname, String userStatus, long time) {
        Reward r = new Reward();
        r.id = nextId++;
        r.time = time(time);
        r.nickname = nickname;
        r.userStatus = userStatus;
        u.rewards.add(r);
        return r;
    }

    // ---------------------------------------------------------------- entities and lookups

    private Map<String, Object> commonItem(Station s, User u) {
        return obj("StationId", s.id, "StationName", s.name, "AccountBalance", memberBalance(u, s.id),
                "Price", memberPrice(s, oils.get(0)), "LogoUrl", s.logoUrl, "Slogans", s.slogans);
    }

    private Map<String, Object> oilDetail(Station s, Oil o) {
        return obj("Id", o.id, "Name", o.name, "Unit", o.unit, "OriginalPrice", stationPrice(s, o),
                "ActualPrice", memberPrice(s, o), "StandardPrice", o.standardPrice);
    }

    private Map<String, Object> orderJson(Order o) {
        Station s = station(o.stationId);
        return obj("Id", o.id, "Time", o.time, "Amount", o.amount, "ActualAmount", o.actualAmount,
                "Litres", o.litres, "DiscountAmount", o.discountAmount, "Balance", o.balance,
                "Address", s.name, "Oil", oilDetail(s, oil(o.oilId)));
    }

    private Map<String, Object> rechargeLogJson(RechargeLog r) {
        return obj("Id", r.id, "Time", r.time, "PayType", r.payType, "RechargeType", r.rechargeType, "Amount", r.amount);
    }

    static double stationPrice(Station s, Oil o) {
        return money(o.standardPrice - s.priceCut);
    }

    static double memberPrice(Station s, Oil o) {
        return money(o.standardPrice - s.priceCut - s.memberDiscount);
    }

    static double memberBalance(User u, int stationId) {
        Double b = u.memberAccounts.get(stationId);
        return b == null ? 0 : b;
    }

    private String accountName(int stationId) {
        return stationId == 0 ? "油通" : station(stationId).name;
    }

    public Station station(int id) {
        for (Station s : stations) if (s.id == id) return s;
        throw fail("加油站不存在");
    }

    private Station enabledStation(int id) {
        Station s = station(id);
        if (!s.enabled) throw fail("该加油站暂停营业");
        return s;
    }

    public Oil oil(int id) {
        for (Oil o : oils) if (o.id == id) return o;
        throw fail("油品不存在");
    }

    private RechargeTier tier(int id, int stationId) {
        for (RechargeTier t : rechargeTiers) if (t.id == id && t.stationId == stationId) return t;
        throw fail("充值档位不存在");
    }

    private ClaimMethod method(int id) {
        for (ClaimMethod m : claimMethods) if (m.id == id) return m;
        throw fail("领取方式不存在");
    }

    /** Page (from 1) and Size of the rows, newest first, with Count = all rows. */
    private <T extends Row> Map<String, Object> paged(Map<String, String> p, List<T> all, Function<T, Object> toJson, String rowsField) {
        List<Object> sorted = new ArrayList<>();
        for (T t : newestFirst(all)) sorted.add(toJson.apply(t));
        return page(p, sorted, rowsField);
    }

    /** Page (from 1) and Size of the rows in their order, with Count = all rows. */
    static Map<String, Object> page(Map<String, String> p, List<Object> all, String rowsField) {
        long page = Math.max(1, intParam(p, "Page", 1));
        int size = intParam(p, "Size", 10);
        if (size < 1) size = 10;
        List<Object> rows = new ArrayList<>();
        for (long i = (page - 1) * size; i < all.size() && i < page * size; i++) rows.add(all.get((int) i));
        return ok("成功", "Count", all.size(), rowsField, rows);
    }

    static <T extends Row> List<T> newestFirst(List<T> rows) {
        List<T> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> a.time.equals(b.time) ? Integer.compare(b.id, a.id) : b.time.compareTo(a.time));
        return sorted;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- parameters and answers

    static String str(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    static String need(Map<String, String> p, String name) {
        String v = str(p, name);
        if (v == null) throw fail("缺少参数" + name);
        return v;
    }

    static int intParam(Map<String, String> p, String name, int fallback) {
        return str(p, name) == null ? fallback : intNeed(p, name);
    }

    static int intNeed(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(need(p, name));
        } catch (NumberFormatException e) {
            throw fail("参数" + name + "格式错误");
        }
    }

    static double doubleNeed(Map<String, String> p, String name) {
        try {
            double d = Double.parseDouble(need(p, name));
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            throw fail("参数" + name + "格式错误");
        }
    }

    static double amountNeed(Map<String, String> p) {
        double amount = doubleNeed(p, "Amount");
        if (amount <= 0) throw fail("请输入正确的金额");
        return money(amount);
    }

    static String mobile(Map<String, String> p) {
        String phone = need(p, "Phone");
        if (!phone.matches("1[3-9]\\d{9}")) throw fail("请输入正确的手机号");
        return phone;
    }

    static void checkPassword(String password) {
        if (password.length() < 6) throw fail("密码不能少于6位");
    }

    static ApiError fail(String message) {
        return new ApiError(1, message);
    }

    static ApiError notLoggedIn() {
        return new ApiError(401, "请先登录");
    }

    static Map<String, Object> ok(String message, Object... fields) {
        Map<String, Object> m = obj("IsCompleted", true, "ResultCode", 0, "Message", message);
        m.putAll(obj(fields));
        return m;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static double money(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String plain(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    static String time(long millis) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    static String md5(String s) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> m = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return m;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw fail("参数格式错误");
            }
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** JSON of null, String, Boolean, Number, Map and Collection values. */
    static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, value);
        return sb.toString();
    }

    static void writeJson(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            sb.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c == '\r') sb.append("\\r");
                else if (c == '\t') sb.append("\\t");
                else if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        } else if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) sb.append("null");
            else sb.append(Double.toString(d).contains("E") ? BigDecimal.valueOf(d).toPlainString() : Double.toString(d));
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, o);
            }
            sb.append(']');
        } else {
            throw new IllegalArgumentException("not JSON: " + v.getClass());
        }
    }

    // ---------------------------------------------------------------- program

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        int port = 8080;
        boolean demo = false;
        for (String a : args) {
            if ("--demo".equals(a)) {
                demo = true;
            } else if (a.matches("\\d+")) {
                port = Integer.parseInt(a);
            } else {
                System.out.println("usage: java stubs/server/apiserver/ApiServer.java [port] [--demo]");
                return;
            }
        }
        ApiServer server = new ApiServer(port);
        if (demo) server.addDemoData();
        server.start();
        System.out.println("ApiServer listening on " + server.getBaseUrl());
        if (demo) System.out.println("Demo user: phone " + DEMO_PHONE + ", password " + DEMO_PASSWORD);
    }
}
