// Stand-in for the driver app's backend server (REST under /v1, RemoteService's WebSocket, the STS token
// service and the Aliyun OSS object endpoint), on loopback, with in-memory state seeded from backend.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/*
 * Fare rule (yuan), used by fun/calculate-price, the two budgets and settlement:
 * - an order without hiring time: 20 starting fare covering the first 3 km, plus 3 per km beyond (pro rata),
 *   plus waiting: the first 10 minutes free, then (whole minutes - 9) x 1, as the app's waiting meter shows;
 * - a hired-driver order (hiringTime h hours > 0): 40 per booked hour, plus 1 per minute driven beyond them;
 * the sum is multiplied by the order's fare-increase rate (FIRate; the seed's rate for budgets) and rounded
 * to 0.01. Settlement prices the metres the app sends (m); express settlement and budgets the straight line
 * from start to end (none without an end). Confirmed fees are added to the fare rounded half-up to whole yuan,
 * as the app shows and collects it. A settled order earns the driver 10 points.
 * Orders: 0 open, 1 grabbed/assigned, 2 going to the passenger, 3 at the passenger, 4 under way
 * (isWait 1 while waiting), 5 settled, -1 cancelled.
 */
public class Backend {
    static final Gson GSON = new Gson();
    static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();
    static final Random RANDOM = new Random();
    /** Paths answered without an access-token; every other path needs the driver's latest one. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("main/driver-login", "main/driver-register",
            "main/verify-code-from-register", "main/driver-register-send-sms", "main/retrieve-password-send-sms",
            "main/retrieve-password", "main/get-sys-info", "main/oss-call-back", "web/version", "web/activity",
            "user/activity_register"));
    static final Set<String> GETS = new HashSet<>(Arrays.asList("web/version", "order-fun/get-temporary-qrcode"));

    interface Api {
        Object call(Driver d, Map<String, String> p) throws Exception;
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static class Driver {
        long id;
        String phone, password, name, nickName = "", sex = "1", headImg = ""; // sex "1" male, "2" female
        int type = 1, age, points;
        long onlineTime, onlineSince = now(); // seconds online before the current session; when it began
        double balance, deposit, lat, lng;
        boolean review, online;
        Map<String, String> info; // what registration sent
        List<Map<String, Object>> checkins = new ArrayList<>(), spreads = new ArrayList<>();
        List<String> pools = new ArrayList<>();
    }

    static class Order {
        long orderId, driverId, userId, createTime, departureTime, startOffTime, endTime;
        String orderSn, beginAddress, endAddress, userPhone = "", userName = "", payFrom = "", addRemark = "",
                closedRemark = "", whoCancel = "";
        int orderType = 1, orderStatus, payStatus, isWait, isClosed, hiringTime, waitTime;
        double beginLng, beginLat, endLng, endLat, aboutKm, realKm, startingPrice, mileageFee, returnFee, waitMoney,
                totalMoney, realTotalMoney, attMoney, fareIncreaseRate = 1;
        transient long waitStart;
    }

    static class Entry {
        long driverId, orderId, createTime;
        double money;
        int moneyType; // 0 withdrawal awaiting review, 1 income, 2 expense
        String remark;
    }

    /** A payment pre-order handed out as prepayid or orderString, until notifyPaid or change-balance-fail. */
    static class Pre {
        final Driver d;
        final double money;
        final String remark;
        final Object ref;

        Pre(Driver d, double money, String remark, Object ref) {
            this.d = d;
            this.money = money;
            this.remark = remark;
            this.ref = ref;
        }
    }

    static class Seed {
        List<Driver> drivers;
        List<Order> orders;
        List<Entry> ledger;
        List<Map<String, String>> pool;
        List<Map<String, String>> messages;
        Map<String, String> sysInfo, activity;
        Map<String, Object> version;
        double fareIncreaseRate = 1;
    }

    final Seed db;
    final Map<String, Api> api = new HashMap<>();
    final Map<String, Driver> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, Pre> pres = new HashMap<>();
    final Map<Long, WebSocket> sockets = new HashMap<>();
    final Map<String, String> stsKeys = new ConcurrentHashMap<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    final CountDownLatch wsStarted = new CountDownLatch(1);
    final HttpServer http;
    final ServerSocket ossServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    final Ws ws = new Ws();
    final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    long seq = 1000;

    Backend() throws IOException {
        db = GSON.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("backend.json"),
                StandardCharsets.UTF_8), Seed.class);
        routes();
        http = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
        http.setExecutor(pool);
        http.createContext("/v1/", this::rest);
        http.createContext("/sts", this::sts);
    }

    public static Backend start() {
        try {
            Backend b = new Backend();
            b.http.start();
            b.pool.execute(() -> {
                try {
                    while (true) {
                        Socket s = b.ossServer.accept();
                        b.pool.execute(() -> b.ossConnection(s));
                    }
                } catch (IOException e) {
                    // stopped
                }
            });
            b.ws.start();
            b.wsStarted.await();
            return b;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        try {
            ossServer.close();
            ws.stop();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String apiUrl() {
        return "http://" + HOST + ":" + http.getAddress().getPort() + "/v1";
    }

    public String wsUrl() {
        return "ws://" + HOST + ":" + ws.getPort();
    }

    public String stsUrl() {
        return "http://" + HOST + ":" + http.getAddress().getPort() + "/sts/sts.php";
    }

    public String ossEndpoint() {
        return "http://localhost:" + ossServer.getLocalPort();
    }

    public void setProperties() {
        System.setProperty("driverside.api", apiUrl());
        System.setProperty("driverside.ws", wsUrl());
        System.setProperty("driverside.sts", stsUrl());
        System.setProperty("driverside.oss", ossEndpoint());
    }

    /** The last SMS code issued for a phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** A reviewed driver of this type with password 123456 and a new phone, which it returns. */
    public synchronized String addDriver(int type) {
        Driver u = new Driver();
        u.id = ++seq;
        u.phone = String.format("135%08d", u.id);
        u.password = "123456";
        u.name = "新司机";
        u.type = type;
        db.drivers.add(u);
        return u.phone;
    }

    /** What the registration of this phone sent (main/driver-register), or null. */
    public synchronized Map<String, String> registration(String phone) {
        Driver u = byPhone(phone);
        return u == null ? null : u.info;
    }

    /** The operator passes the review of the driver registered with this phone: it may log in. */
    public synchronized void approve(String phone) {
        driver(phone).review = false;
    }

    /** A passenger's new open order: pushes BOD to the online drivers of its type. Returns its id. */
    public synchronized long createOrder(int orderType, String userPhone, double beginLat, double beginLng,
                                         String beginAddress, double endLat, double endLng, String endAddress) {
        Map<String, String> p = new HashMap<>();
        p.put("phoneNum", userPhone);
        p.put("startLat", "" + beginLat);
        p.put("startLng", "" + beginLng);
        p.put("startAddress", beginAddress);
        p.put("endLat", "" + endLat);
        p.put("endLng", "" + endLng);
        p.put("endAddress", endAddress);
        Order o = newOrder(p, orderType);
        bod(o);
        return o.orderId;
    }

    /** While true the order channel refuses every connection, as a server that can't be reached. */
    public volatile boolean refusing;

    /** Whether the driver's order channel is open and authenticated. */
    public synchronized boolean listening(long driverId) {
        WebSocket c = sockets.get(driverId);
        return c != null && c.isOpen();
    }

    /** Sets (or, with null, removes) the promo image web/activity hands to drivers of the type. */
    public synchronized void setActivity(String driverType, String url) {
        if (url == null) db.activity.remove(driverType);
        else db.activity.put(driverType, url);
    }

    /** The passenger cancels an order: pushes cancel-order to its driver. */
    public synchronized void cancelOrder(long orderId) {
        cancel(order("" + orderId), "乘客取消", "1");
    }

    /** Sets the fare-increase rate (1 = none) that fare-increase, the budgets and new orders use. */
    public synchronized void setFareIncreaseRate(double rate) {
        db.fareIncreaseRate = rate;
    }

    /** The payment provider's notice that the pre-order handed out as this prepayid or orderString is paid. */
    public synchronized boolean notifyPaid(String key) {
        Pre x = pres.remove(key);
        if (x == null) return false;
        if (x.ref instanceof Order) {
            paid((Order) x.ref, key.startsWith("wx") ? "wx" : "ali");
        } else if ("recharge".equals(x.ref)) {
            x.d.balance = round(x.d.balance + x.money);
            ledger(x.d, x.money, 1, x.remark, 0);
        } else {
            if ("deposit".equals(x.ref)) x.d.deposit = 0;
            else x.d.pools.add((String) x.ref);
            ledger(x.d, x.money, 2, x.remark, 0);
        }
        return true;
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start();
        System.out.println("api " + b.apiUrl() + "\nws  " + b.wsUrl() + "\nsts " + b.stsUrl() + "\noss " + b.ossEndpoint());
        new CountDownLatch(1).await();
    }

    void routes() {
        api.put("main/driver-login", (d, p) -> {
            Driver u = byPhone(p.get("phoneNum"));
            need(u != null && (u.review || p.get("password").equals(u.password)), "账号或密码错误");
            need(!u.review, "账号审核中，请等待审核");
            tokens.values().remove(u);
            String t = UUID.randomUUID().toString().replace("-", "");
            tokens.put(t, u);
            if (u.online) u.onlineTime += now() - u.onlineSince;
            u.online = false;
            return ok("登录成功", map("access_token", t, "userId", "" + u.id, "driverId", "" + u.id, "depositMoney", u.deposit,
                    "headImg", u.headImg, "driverType", u.type, "name", u.name, "nickName", u.nickName));
        });
        api.put("main/driver-register", (d, p) -> {
            need(verified.contains(p.get("phoneNum")), "请先验证手机号");
            need(byPhone(p.get("phoneNum")) == null, "该手机号已注册");
            Driver u = new Driver();
            u.id = ++seq;
            u.phone = p.get("phoneNum");
            u.name = p.get("name");
            u.type = Integer.parseInt(p.get("type"));
            u.age = Period.between(LocalDate.parse(p.get("cardNum").substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears();
            u.review = true;
            u.info = p;
            db.drivers.add(u);
            return ok("提交成功，请等待审核", null);
        });
        api.put("main/driver-register-send-sms", (d, p) -> {
            need(byPhone(p.get("phoneNum")) == null, "该手机号已注册");
            return sms(p.get("phoneNum"));
        });
        api.put("main/verify-code-from-register", (d, p) -> {
            code(p.get("phoneNum"), p.get("code"));
            verified.add(p.get("phoneNum"));
            return ok("验证成功", null);
        });
        api.put("main/retrieve-password-send-sms", (d, p) -> sms(driver(p.get("phoneNum")).phone));
        api.put("main/retrieve-password", (d, p) -> {
            code(p.get("phoneNum"), p.get("code"));
            driver(p.get("phoneNum")).password = p.get("password");
            return ok("密码已重置", null);
        });
        api.put("user/reset-password", (d, p) -> {
            need(p.get("oldPwd").equals(d.password), "原密码错误");
            d.password = p.get("newPwd");
            return ok("密码已修改", null);
        });
        api.put("user/activity_register", (d, p) -> {
            code(p.get("phone"), p.get("sms_code"));
            return ok("报名成功", null);
        });
        api.put("user/modify-information", (d, p) -> {
            if (!empty(p.get("name"))) d.name = p.get("name");
            if (!empty(p.get("sex"))) d.sex = p.get("sex");
            return ok("修改成功", null);
        });
        api.put("user/driver-check-in", (d, p) -> {
            d.checkins.add(place(p));
            return ok("提交成功", null);
        });
        api.put("spread/spread", (d, p) -> {
            d.spreads.add(place(p));
            return ok("提交成功", null);
        });
        api.put("user/driver-is-check", (d, p) -> {
            need(!d.checkins.isEmpty(), "请先拍照签到");
            return ok("已签到", null);
        });
        api.put("main/driver-job", (d, p) -> {
            need(("" + d.id).equals(p.get("uid")), "账号不一致");
            if (!d.online) d.onlineSince = now();
            d.online = true;
            return ok("上线成功", null);
        });
        api.put("user/driver-moneys", (d, p) -> {
            List<Object> l = new ArrayList<>();
            for (Entry e : ledger(Long.parseLong(p.get("userId"))))
                if (e.moneyType == 1) l.add(map("remark", e.remark, "money", e.money, "createTime",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(e.createTime * 1000))));
            return ok("", l);
        });
        api.put("user/get-information", (d, p) -> ok("", map("balance", d.balance, "enablePoint", d.points,
                "headImg", d.headImg, "name", d.name, "userPhone", d.phone, "sex", d.sex,
                "generalIncome", income(d, 0, Long.MAX_VALUE), "totalOnlineTime", d.onlineTime + (d.online ? now() - d.onlineSince : 0), "age", d.age)));
        api.put("user/income-detail", (d, p) -> {
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            return ok("", map("y", income(d, today - 86400, today), "t", income(d, today, Long.MAX_VALUE)));
        });
        api.put("user/cash-record", (d, p) -> ok("", page(ledger(d.id), p.get("pageSize"), p.get("pageIndex"))));
        api.put("user/driver-ranking", (d, p) -> {
            List<Driver> all = new ArrayList<>();
            for (Driver u : db.drivers) if (!u.review) all.add(u);
            all.sort((a, b) -> b.points - a.points);
            List<Object> l = new ArrayList<>();
            for (Driver u : all)
                l.add(map("ranking", l.size() + 1, "userId", "" + u.id, "name", u.name, "headImg", u.headImg, "totalPoint", u.points));
            return ok("", page(l, p.get("pageSize"), p.get("pageIndex")));
        });
        api.put("user/get-total-orders-number", (d, p) -> {
            int n = 0;
            for (Order o : db.orders) if (o.driverId == d.id && o.orderStatus == 5) n++;
            return ok("", "" + n);
        });
        api.put("user/messages", (d, p) -> ok("", db.messages));
        api.put("order/driver-order-list", (d, p) -> {
            long from = (long) dbl(p.get("startTime")), to = empty(p.get("endTime")) ? Long.MAX_VALUE : Long.parseLong(p.get("endTime"));
            List<Order> l = new ArrayList<>();
            int n = 0;
            double sum = 0;
            for (Order o : db.orders)
                if (o.driverId == d.id && o.createTime >= from && o.createTime <= to) {
                    l.add(0, o);
                    if (o.orderStatus == 5) {
                        n++;
                        sum += o.realTotalMoney;
                    }
                }
            Map<String, Object> r = ok("", page(l, p.get("pagesize"), p.get("pageIndex")));
            r.put("return_count", "" + n);
            r.put("return_money", round(sum));
            return r;
        });
        Api manual = (d, p) -> {
            Order o = newOrder(p, d.type);
            o.driverId = d.id;
            o.orderStatus = 1;
            push(d, frame("init-create-order", o, "已为乘客" + o.userPhone + "创建订单：" + o.beginAddress + " → " + o.endAddress));
            return ok("下单成功", null);
        };
        api.put("order/init-create-order", manual);
        api.put("order/init-hiring-create-order", manual);
        api.put("order/create-order", (d, p) -> {
            Order o = newOrder(p, d.type);
            bod(o);
            return ok("下单成功", map("orderId", "" + o.orderId));
        });
        api.put("fun/budget-price", (d, p) -> ok("", map("price", total(fare(km(p), 0, 0, 0), db.fareIncreaseRate))));
        api.put("fun/hire-driver-budget-price", (d, p) ->
                ok("", map("price", total(fare(km(p), 0, Integer.parseInt(p.get("hiringTime")), 0), db.fareIncreaseRate))));
        api.put("fun/calculate-price", (d, p) -> {
            Order o = null;
            for (Order x : db.orders) if (x.driverId == d.id && x.orderStatus == 4) o = x;
            long driven = empty(p.get("time")) ? 0 : now() - Long.parseLong(p.get("time"));
            double[] f = fare(dbl(p.get("distance")) / 1000, o == null ? 0 : waited(o), (int) dbl(p.get("hiringTime")), driven);
            return ok("", String.format("%.2f", total(f, o == null ? 1 : o.fareIncreaseRate)));
        });
        api.put("order-fun/fare-increase", (d, p) ->
                ok("", map("isFareIncrease", db.fareIncreaseRate > 1 ? "1" : "0", "fareIncreaseRate", db.fareIncreaseRate)));
        api.put("order/is-have-order", (d, p) -> {
            List<Order> l = new ArrayList<>();
            for (Order o : db.orders) if (o.driverId == d.id && o.orderStatus >= 1 && o.orderStatus <= 4) l.add(o);
            return ok("", l);
        });
        api.put("order-fun/search-around-order", (d, p) -> {
            double lat = dbl(p.get("lat")), lng = dbl(p.get("lng"));
            List<Order> l = new ArrayList<>();
            for (Order o : db.orders) if (o.orderStatus == 0 && ("" + o.orderType).equals(p.get("orderType"))) l.add(o);
            l.sort(Comparator.comparingDouble(o -> km(lat, lng, o.beginLat, o.beginLng)));
            List<Object> rows = new ArrayList<>(); // the page's nearest row last: the app offers the last one
            for (Order o : page(l, p.get("pageSize"), p.get("pageIndex"))) {
                JsonObject r = GSON.toJsonTree(o).getAsJsonObject();
                r.addProperty("text", round(km(lat, lng, o.beginLat, o.beginLng)) + "公里");
                rows.add(0, r);
            }
            return ok("", rows);
        });
        api.put("order/scramble-order", (d, p) -> {
            Order o = order(p.get("orderId"));
            need(o.orderStatus == 0, "订单已被抢");
            o.driverId = d.id;
            o.orderStatus = 1;
            return ok("抢单成功", null);
        });
        api.put("fun/search-around-driver", (d, p) -> {
            d.lat = dbl(p.get("lat"));
            d.lng = dbl(p.get("lng"));
            List<Object> l = new ArrayList<>();
            for (Driver u : db.drivers)
                if (u != d && u.online && ("" + u.type).equals(p.get("driverType")) && km(d.lat, d.lng, u.lat, u.lng) < 10)
                    l.add(map("latest_location", map("latitude", u.lat, "longitude", u.lng), "workState", busy(u) ? "2" : "1",
                            "entity_desc", u.name));
            return ok("", l);
        });
        api.put("order/go-to-destination", (d, p) -> move(d, p, 1, 2, "已接单"));
        api.put("order/arrival-to-destination", (d, p) -> move(d, p, 2, 3, "已到达"));
        api.put("order/start-off", (d, p) -> {
            Order o = trip(d, p);
            need(o.isWait == 0, "正在等待");
            o.orderStatus = 4;
            if (o.startOffTime == 0) o.startOffTime = now();
            return ok("已出发", null);
        });
        api.put("order/start-wait", (d, p) -> {
            Order o = trip(d, p);
            o.orderStatus = 4;
            if (o.isWait == 0) {
                o.isWait = 1;
                o.waitStart = now();
            }
            return ok("开始等待", null);
        });
        api.put("order/end-wait", (d, p) -> {
            Order o = mine(d, p);
            if ("1".equals(p.get("isShutDown"))) endWait(o);
            return ok("", map("waitTime", waited(o)));
        });
        api.put("order/change-end-address", (d, p) -> {
            Order o = mine(d, p);
            need(o.orderStatus >= 1 && o.orderStatus <= 4, "订单已结束");
            o.endLng = dbl(p.get("endLng"));
            o.endLat = dbl(p.get("endLat"));
            o.endAddress = p.get("endAddress");
            return ok("终点已修改", null);
        });
        api.put("order/cancel-order", (d, p) -> {
            Order o = mine(d, p);
            need(o.orderStatus >= 1 && o.orderStatus <= 4, "订单无法取消");
            cancel(o, p.get("closedRemark"), p.get("whoCancel"));
            return ok("订单已取消", null);
        });
        api.put("order/settlement-order", (d, p) -> {
            Order o = mine(d, p);
            if (o.orderStatus != 5) {
                need(o.orderStatus == 4, "行程未开始");
                o.endLng = dbl(p.get("lng"));
                o.endLat = dbl(p.get("lat"));
                settle(d, o, dbl(p.get("m")) / 1000);
            }
            return ok("结算成功", payment(o));
        });
        api.put("order/settlement-express-train-order", (d, p) -> {
            Order o = mine(d, p);
            if (o.orderStatus != 5) {
                need(o.orderStatus == 3 || o.orderStatus == 4, "行程未开始");
                settle(d, o, km(o.beginLat, o.beginLng, o.endLat, o.endLng));
            }
            return ok("结算成功", map("totalMoney", o.totalMoney));
        });
        api.put("order-fun/cost-detail", (d, p) -> {
            Order o = mine(d, p);
            need(o.orderStatus == 5, "订单未结算");
            Map<String, Object> r = payment(o);
            r.put("totalMoney", o.realTotalMoney);
            return ok("", r);
        });
        api.put("order/confirm-cost", (d, p) -> {
            Order o = unpaid(d, p);
            double add = 0;
            for (String part : p.get("priceStr").split("\\|")) {
                String v = part.substring(part.indexOf(':') + 1).trim();
                if (!v.isEmpty()) add += Double.parseDouble(v);
            }
            o.attMoney = round(add);
            o.addRemark = p.get("priceStr");
            o.realTotalMoney = round(Math.round(o.totalMoney) + add);
            return ok("费用已确认", null);
        });
        api.put("order-pay/cash-payment", (d, p) -> {
            paid(unpaid(d, p), "cash");
            return ok("收款成功", null);
        });
        api.put("order-pay/pre-order", (d, p) -> {
            Order o = unpaid(d, p);
            String id = pre(d, o.realTotalMoney, "订单收入", o, false);
            return ok("", map("code_url", "weixin://wxpay/bizpayurl?pr=" + id, "prepayid", id));
        });
        api.put("order-pay/pre-order-by-ali", (d, p) -> {
            Order o = unpaid(d, p);
            String id = pre(d, o.realTotalMoney, "订单收入", o, true);
            return ok("", map("orderString", map("alipay_trade_precreate_response", map("qr_code", id))));
        });
        api.put("cash/balance-recharge-by-ali", (d, p) -> ok("", map("orderString", pre(d, money(p), "余额充值", "recharge", true))));
        api.put("cash/balance-recharge-by-wx", (d, p) -> ok("", map("prepayid", pre(d, money(p), "余额充值", "recharge", false))));
        api.put("response/change-balance-fail", (d, p) -> {
            need(pres.remove(p.get("orderSn")) != null, "订单不存在");
            return ok("订单已关闭", null);
        });
        api.put("pay/pay-deposit", (d, p) -> {
            need(d.deposit > 0, "无需缴纳服务费");
            return ok("", map("prepayid", pre(d, d.deposit, "服务费", "deposit", false)));
        });
        api.put("pay/pay-deposit-by-ali", (d, p) -> {
            need(d.deposit > 0, "无需缴纳服务费");
            return ok("", map("orderString", pre(d, d.deposit, "服务费", "deposit", true)));
        });
        api.put("cash/get-pool", (d, p) -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, String> i : db.pool)
                l.add(map("name", i.get("name"), "key", i.get("key"), "value", i.get("value"),
                        "isPool", d.pools.contains(i.get("key")) ? "已缴纳" : "未缴纳"));
            return ok("", l);
        });
        api.put("cash/wx-pay-pool", (d, p) -> {
            Map<String, String> i = pool(d, p.get("keys"));
            return ok("", map("prepayid", pre(d, Double.parseDouble(i.get("value")), i.get("name"), i.get("key"), false)));
        });
        api.put("cash/balance-pay-pool", (d, p) -> {
            Map<String, String> i = pool(d, p.get("keys"));
            double v = Double.parseDouble(i.get("value"));
            need(d.balance >= v, "您的余额不足，请充值！");
            d.balance = round(d.balance - v);
            d.pools.add(i.get("key"));
            ledger(d, v, 2, i.get("name"), 0);
            return ok("缴纳成功", null);
        });
        api.put("cash/balance-present-send-sms", (d, p) -> sms(d.phone));
        api.put("cash/balance-recharge-by-ali0", (d, p) ->
                ok("", map("orderString", "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&target_id=" + d.id)));
        api.put("cash/balance-present-by-ali", (d, p) -> withdraw(d, p, "支付宝提现"));
        api.put("cash/balance-present", (d, p) -> withdraw(d, p, "微信提现"));
        api.put("main/get-sys-info", (d, p) -> {
            String html = db.sysInfo.get(p.get("type"));
            need(html != null, "暂无内容");
            return ok("", html);
        });
        api.put("web/activity", (d, p) -> {
            String url = db.activity.get(p.get("driverType"));
            return map("message", url == null ? "FAIL" : "SUCCESS", "url", url);
        });
        api.put("web/version", (d, p) -> map("Message", "SUCCESS", "StateCode", 200, "Data", db.version));
        api.put("order-fun/get-temporary-qrcode", (d, p) -> {
            BitMatrix m = new QRCodeWriter().encode("driver-invite:" + d.id, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            objects.put("app-bucket/qrcode/" + d.id + ".png", png.toByteArray());
            return ossEndpoint() + "/app-bucket/qrcode/" + d.id + ".png";
        });
        api.put("main/oss-call-back", (d, p) -> {
            String key = null;
            for (String k : objects.keySet()) if (k.substring(k.indexOf('/') + 1).equals(p.get("object"))) key = k;
            need(key != null, "文件不存在");
            Driver u = byPhone(p.get("phone"));
            if (u != null && p.get("object").startsWith("headImg/")) u.headImg = ossEndpoint() + "/" + key;
            return ok("上传成功", ossEndpoint() + "/" + key);
        });
    }

    // ---- state helpers ----

    Driver byPhone(String phone) {
        for (Driver d : db.drivers) if (d.phone.equals(phone)) return d;
        return null;
    }

    Driver driver(String phone) {
        Driver d = byPhone(phone);
        need(d != null, "该手机号未注册");
        return d;
    }

    Order order(String id) {
        for (Order o : db.orders) if (("" + o.orderId).equals(id)) return o;
        throw new Fail("订单不存在");
    }

    Order mine(Driver d, Map<String, String> p) {
        Order o = order(p.get("orderId"));
        need(o.driverId == d.id, "订单不存在");
        return o;
    }

    Order trip(Driver d, Map<String, String> p) {
        Order o = mine(d, p);
        need(o.orderStatus == 3 || o.orderStatus == 4, "订单状态不符");
        return o;
    }

    Order unpaid(Driver d, Map<String, String> p) {
        Order o = mine(d, p);
        need(o.orderStatus == 5 && o.payStatus == 0, o.orderStatus == 5 ? "订单已支付" : "订单未结算");
        return o;
    }

    Object move(Driver d, Map<String, String> p, int from, int to, String msg) {
        Order o = mine(d, p);
        need(o.orderStatus == from, "订单状态不符");
        o.orderStatus = to;
        return ok(msg, null);
    }

    boolean busy(Driver d) {
        for (Order o : db.orders) if (o.driverId == d.id && o.orderStatus >= 1 && o.orderStatus <= 4) return true;
        return false;
    }

    Order newOrder(Map<String, String> p, int type) {
        Order o = new Order();
        o.orderId = ++seq;
        o.orderSn = "DD" + o.orderId;
        o.orderType = type;
        o.createTime = now();
        o.departureTime = empty(p.get("startTime")) ? o.createTime : Long.parseLong(p.get("startTime"));
        o.beginLng = Double.parseDouble(p.get("startLng"));
        o.beginLat = Double.parseDouble(p.get("startLat"));
        o.beginAddress = p.get("startAddress");
        o.endLng = Double.parseDouble(p.get("endLng"));
        o.endLat = Double.parseDouble(p.get("endLat"));
        o.endAddress = p.get("endAddress");
        o.userPhone = p.get("phoneNum");
        o.hiringTime = (int) dbl(p.get("hiringTime"));
        o.fareIncreaseRate = empty(p.get("FIRate")) ? db.fareIncreaseRate : Double.parseDouble(p.get("FIRate"));
        o.aboutKm = round(km(o.beginLat, o.beginLng, o.endLat, o.endLng));
        db.orders.add(o);
        return o;
    }

    void cancel(Order o, String remark, String who) {
        o.orderStatus = -1;
        o.isClosed = 1;
        o.closedRemark = remark;
        o.whoCancel = who;
        o.endTime = now();
        for (Driver d : db.drivers)
            if (d.id == o.driverId && !"2".equals(who)) push(d, frame("cancel-order", o, "订单已被乘客取消"));
    }

    void endWait(Order o) {
        o.waitTime = waited(o);
        o.isWait = 0;
    }

    int waited(Order o) {
        return o.waitTime + (o.isWait == 1 ? (int) (now() - o.waitStart) : 0);
    }

    void settle(Driver d, Order o, double km) {
        endWait(o);
        double[] f = fare(km, o.waitTime, o.hiringTime, o.startOffTime == 0 ? 0 : now() - o.startOffTime);
        o.realKm = round(km);
        o.startingPrice = f[0];
        o.mileageFee = f[1];
        o.waitMoney = f[2];
        o.totalMoney = o.realTotalMoney = total(f, o.fareIncreaseRate);
        o.orderStatus = 5;
        o.endTime = now();
        d.points += 10;
    }

    /** The fare rule at the top of this file: {starting or booked-hours fare, distance or overtime fare, waiting fare}. */
    static double[] fare(double km, int waitSeconds, int hiringHours, long drivenSeconds) {
        if (hiringHours > 0) return new double[]{40 * hiringHours, Math.max(0, drivenSeconds / 60 - hiringHours * 60), 0};
        return new double[]{20, round(3 * Math.max(0, km - 3)), waitSeconds < 600 ? 0 : waitSeconds / 60 - 9};
    }

    static double total(double[] f, double rate) {
        return round((f[0] + f[1] + f[2]) * rate);
    }

    static Map<String, Object> payment(Order o) {
        return map("startingPrice", o.startingPrice, "mileageFee", o.mileageFee, "returnFee", o.returnFee,
                "distance", o.realKm, "waitMoney", o.waitMoney, "waitTime", o.waitTime, "totalMoney", o.totalMoney);
    }

    void paid(Order o, String from) {
        o.payStatus = 1;
        o.payFrom = from;
        for (Driver d : db.drivers)
            if (d.id == o.driverId) {
                if (!from.equals("cash")) d.balance = round(d.balance + o.realTotalMoney);
                ledger(d, o.realTotalMoney, 1, from.equals("cash") ? "现金收款" : "订单收入", o.orderId);
            }
    }

    String pre(Driver d, double money, String remark, Object ref, boolean ali) {
        String key = ali ? "out_trade_no=P" + (++seq) + "&total_amount=" + money : "wx" + (++seq);
        pres.put(key, new Pre(d, money, remark, ref));
        return key;
    }

    Map<String, String> pool(Driver d, String key) {
        for (Map<String, String> i : db.pool)
            if (i.get("key").equals(key)) {
                need(!d.pools.contains(key), "已缴纳");
                return i;
            }
        throw new Fail("项目不存在");
    }

    Object withdraw(Driver d, Map<String, String> p, String remark) {
        code(d.phone, p.get("code"));
        double m = money(p);
        need(m <= d.balance, "余额不足");
        d.balance = round(d.balance - m);
        ledger(d, m, 0, remark, 0);
        return ok("提现申请已提交，等待审核", null);
    }

    void ledger(Driver d, double money, int type, String remark, long orderId) {
        Entry e = new Entry();
        e.driverId = d.id;
        e.orderId = orderId;
        e.createTime = now();
        e.money = money;
        e.moneyType = type;
        e.remark = remark;
        db.ledger.add(e);
    }

    /** The driver's ledger, newest first. */
    List<Entry> ledger(long driverId) {
        List<Entry> l = new ArrayList<>();
        for (Entry e : db.ledger) if (e.driverId == driverId) l.add(0, e);
        return l;
    }

    /** Order income booked in [from, to). */
    double income(Driver d, long from, long to) {
        double s = 0;
        for (Entry e : ledger(d.id)) if (e.orderId != 0 && e.createTime >= from && e.createTime < to) s += e.money;
        return round(s);
    }

    Object sms(String phone) {
        codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return ok("验证码已发送", null);
    }

    void code(String phone, String code) {
        need(code != null && code.equals(codes.get(phone)), "验证码错误");
    }

    static double money(Map<String, String> p) {
        double m = Double.parseDouble(p.get("money"));
        need(m > 0, "金额错误");
        return m;
    }

    static Map<String, Object> place(Map<String, String> p) {
        return map("lng", p.get("lng"), "lat", p.get("lat"), "address", p.get("address"), "time", now());
    }

    // ---- WebSocket ----

    Map<String, Object> frame(String type, Order o, String msg) {
        return map("pushType", type, "orderId", "" + o.orderId, "description", msg, "pushMsg", msg,
                "startTimeText", new SimpleDateFormat("MM-dd HH:mm").format(new Date(o.departureTime * 1000)),
                "startAddress", o.beginAddress, "endAddress", o.endAddress);
    }

    void bod(Order o) {
        for (Driver d : db.drivers)
            if (d.online && d.type == o.orderType)
                push(d, frame("BOD", o, "新订单，" + (d.lat == 0 && d.lng == 0 ? "" // position not known yet
                        : "距您" + round(km(d.lat, d.lng, o.beginLat, o.beginLng)) + "公里，") + "全程约" + o.aboutKm + "公里"));
    }

    void push(Driver d, Map<String, Object> frame) {
        WebSocket c = sockets.get(d.id);
        try {
            if (c != null && c.isOpen()) c.send(GSON.toJson(frame));
        } catch (WebsocketNotConnectedException e) {
            // it closed meanwhile: the frame is lost, as with a real server
        }
    }

    class Ws extends WebSocketServer {
        Ws() {
            super(new InetSocketAddress(HOST, 0));
            setDaemon(true);
            setReuseAddr(true);
        }

        @Override
        public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket c, Draft d, ClientHandshake h) throws InvalidDataException {
            if (refusing) throw new InvalidDataException(CloseFrame.REFUSE);
            return super.onWebsocketHandshakeReceivedAsServer(c, d, h);
        }

        @Override
        public void onOpen(WebSocket c, ClientHandshake h) {
        }

        @Override
        public void onClose(WebSocket c, int code, String reason, boolean remote) {
            synchronized (Backend.this) {
                sockets.values().remove(c);
            }
        }

        /** {"type":"auth","uid":..} binds the socket to the driver; the {"type":"pong"} keep-alives need nothing. */
        @Override
        public void onMessage(WebSocket c, String text) {
            JsonObject m = new JsonParser().parse(text).getAsJsonObject();
            if ("auth".equals(m.get("type").getAsString()))
                synchronized (Backend.this) {
                    sockets.put(m.get("uid").getAsLong(), c);
                }
        }

        @Override
        public void onError(WebSocket c, Exception e) {
        }

        @Override
        public void onStart() {
            wsStarted.countDown();
        }
    }

    // ---- HTTP ----

    void rest(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(4);
        Map<String, String> p = params(ex);
        Api a = api.get(path);
        if (a == null || GETS.contains(path) != ex.getRequestMethod().equals("GET")) {
            send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object out;
        synchronized (this) {
            Driver d = tokens.get(p.get("access-token"));
            if (d == null && !PUBLIC.contains(path)) {
                send(ex, 401, "text/plain", "token expired".getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                out = a.call(d, p);
            } catch (Fail f) {
                out = map("return_code", "FAIL", "return_msg", f.getMessage());
            } catch (Exception e) {
                out = map("return_code", "FAIL", "return_msg", "参数错误: " + e);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    void sts(HttpExchange ex) throws IOException {
        String ak = "STS." + UUID.randomUUID().toString().replace("-", ""), token = UUID.randomUUID().toString();
        stsKeys.put(ak, token);
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        send(ex, 200, "application/json", GSON.toJson(map("StatusCode", 200, "AccessKeyId", ak,
                "AccessKeySecret", UUID.randomUUID().toString(), "SecurityToken", token,
                "Expiration", gmt.format(new Date(System.currentTimeMillis() + 3600 * 1000)))).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The OSS endpoint: PutObject keeps the bytes and runs the upload callback, GetObject reads them. It has its own
     * minimal HTTP/1.1 server because the OSS client sends an IP endpoint's requests as "PUT //key", a target
     * com.sun.net.httpserver refuses. A PUT names its bucket in the Host's first label ("localhost" for the
     * endpoint http://localhost:port, which the client takes as a custom domain); a GET is path-style: /bucket/key.
     */
    void ossConnection(Socket s) {
        try (Socket sock = s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> h = new HashMap<>();
            for (String l; !(l = readLine(in)).isEmpty(); )
                h.put(l.substring(0, l.indexOf(':')).trim().toLowerCase(), l.substring(l.indexOf(':') + 1).trim());
            // The body length comes from Content-Length alone, 0 when it is absent. A chunked
            // upload, which OSS accepts, is not decoded here.
            byte[] data = new byte[Integer.parseInt(h.getOrDefault("content-length", "0"))];
            new DataInputStream(in).readFully(data);
            String host = h.getOrDefault("host", HOST).replaceFirst(":\\d+$", ""), path = URI.create("http://h" + line[1]).getPath().replaceFirst("^/+", "");
            oss(s, line[0], line[0].equals("GET") || host.equals(HOST) ? path : host.split("\\.")[0] + "/" + path, h, data);
        } catch (IOException e) {
            // the client went away
        }
    }

    void oss(Socket s, String method, String key, Map<String, String> h, byte[] data) throws IOException {
        if (method.equals("GET")) {
            // GetObject needs no signature or token here, while OSS refuses an unsigned read of an
            // object that is not public-read.
            if (objects.containsKey(key)) reply(s, 200, "application/octet-stream", objects.get(key));
            else ossError(s, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        String auth = h.getOrDefault("authorization", ""), ak = auth.startsWith("OSS ") ? auth.substring(4, auth.lastIndexOf(':')) : "";
        // Only PutObject and GetObject are answered. Other OSS operations such as DeleteObject or
        // HeadObject get a 400 here, where OSS would serve them.
        if (!method.equals("PUT") || key.indexOf('/') < 1) {
            ossError(s, 400, "InvalidRequest", "Only PutObject and GetObject are served.");
            return;
        }
        // Only the access key id and security token are matched against those the sts path handed
        // out. The request signature is never checked, unlike OSS, which verifies it with the
        // secret key; the secret returned by sts is random and not kept.
        if (!stsKeys.containsKey(ak) || !stsKeys.get(ak).equals(h.get("x-oss-security-token"))) {
            ossError(s, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            return;
        }
        objects.put(key, data);
        // The ETag is the Java array hash of the body as eight hex digits, while OSS returns the
        // body's MD5 for a simple upload.
        String etag = String.format("%08X", Arrays.hashCode(data));
        String[] headers = {"ETag", "\"" + etag + "\"", "x-oss-request-id", UUID.randomUUID().toString()};
        if (!h.containsKey("x-oss-callback")) {
            reply(s, 200, "text/plain", new byte[0], headers);
            return;
        }
        JsonObject c = json(h.get("x-oss-callback")), vars = h.containsKey("x-oss-callback-var") ? json(h.get("x-oss-callback-var")) : new JsonObject();
        String type = c.has("callbackBodyType") ? c.get("callbackBodyType").getAsString() : "application/x-www-form-urlencoded";
        Map<String, Object> v = map("bucket", key.substring(0, key.indexOf('/')), "object", key.substring(key.indexOf('/') + 1),
                "size", data.length, "etag", etag, "mimeType", h.get("content-type"));
        for (Map.Entry<String, JsonElement> e : vars.entrySet()) v.put(e.getKey(), e.getValue().getAsString());
        String body = c.get("callbackBody").getAsString();
        for (Map.Entry<String, Object> e : v.entrySet())
            body = body.replace("${" + e.getKey() + "}", type.startsWith("application/json") ? "" + e.getValue()
                    : URLEncoder.encode("" + e.getValue(), "UTF-8"));
        URL url = new URL(c.get("callbackUrl").getAsString());
        // only callback servers on this machine are called
        if (!url.getHost().equals(HOST) && !url.getHost().equals("localhost")) {
            // OSS makes the callback from its own servers to the address in callbackUrl. Here any
            // other host fails at once, with the 203 CallbackFailed that OSS uses when a callback
            // does not succeed.
            ossError(s, 203, "CallbackFailed", "Error status : -1. callback url " + url + " is not on loopback.");
            return;
        }
        // The callback POST carries only Content-Type and the body. OSS also signs its callback
        // request with an authorization header and x-oss-pub-key-url, which are absent here.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", type);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (conn.getResponseCode() != 200) ossError(s, 203, "CallbackFailed", "Error status : " + conn.getResponseCode() + ".");
        else reply(s, 200, "application/json", read(conn.getInputStream()), headers);
    }

    static void ossError(Socket s, int status, String code, String msg) throws IOException {
        reply(s, status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + msg + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>"
                + HOST + "</HostId></Error>").getBytes(StandardCharsets.UTF_8));
    }

    static void reply(Socket s, int status, String type, byte[] body, String... headers) throws IOException {
        StringBuilder r = new StringBuilder("HTTP/1.1 " + status + " OSS\r\nConnection: close\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\n");
        for (int i = 0; i < headers.length; i += 2) r.append(headers[i]).append(": ").append(headers[i + 1]).append("\r\n");
        OutputStream out = s.getOutputStream();
        out.write(r.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') b.write(c);
        }
        return b.toString("UTF-8");
    }

    static JsonObject json(String base64) {
        return new JsonParser().parse(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        for (String s : ((q == null ? "" : q) + "&" + new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)).split("&")) {
            int i = s.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(s.substring(0, i), "UTF-8"), URLDecoder.decode(s.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // ---- small helpers ----

    static Map<String, Object> ok(String msg, Object body) {
        return map("return_code", "SUCCESS", "return_msg", msg, "return_body", body);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void need(boolean ok, String msg) {
        if (!ok) throw new Fail(msg);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static double dbl(String s) {
        return empty(s) ? 0 : Double.parseDouble(s);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    static <T> List<T> page(List<T> l, String size, String index) {
        int s = Integer.parseInt(size), from = Math.min(l.size(), (Math.max(1, Integer.parseInt(index)) - 1) * s);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + s)));
    }

    static double km(Map<String, String> p) {
        return empty(p.get("endLat")) ? 0 : km(dbl(p.get("startLat")), dbl(p.get("startLng")), dbl(p.get("endLat")), dbl(p.get("endLng")));
    }

    /** Haversine distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
