/*
 * The app's backend replacement for runs and tests (stubs/server). A small HTTP server on the JDK's
 * com.sun.net.httpserver that keeps users, sessions, SMS codes, goods, banners, articles, orders,
 * favourites and withdrawals in memory, loaded from stubs/server/seed.json (data: edit freely).
 * Every JSON reply is {code, msg, data} with HTTP 200; "200" is success. Paths: /web/<module>/mobile/<action>
 * (the Retrofit methods of api.NetReq and the literal URLs of the code), /web/image/<name> (solid-colour
 * placeholder PNGs and uploads), /web/page/... (HTML pages for every pageURL handed out) and
 * /h5/mtop.taobao.detail.getdesc/6.0/ (goods description images).
 * Start: BackendServer.start(port) in-process, or main with the port as its argument
 * (mvn -q test-compile exec:java@server -Dserver.port=8360).
 */
package com.valvotra.tangguoke.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class BackendServer {

    static final String OK = "200", END = "201", REFUSED = "400", LOGIN = "401";
    static final int PAGE = 10, ORDER_PAGE = 5, FLASH_PAGE = 5, COLLECTION_PAGE = 2, PREVIEW = 3, ITEM_PAGE = 2, ARTICLE_PAGE = 3;
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    static final String[] PURPOSES = {"login_sms:", "regist_sms:", "changeMobile_sms:", "changePassword_sms:", "changeAlipay_sms:"};
    static final int[] PALETTE = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00ACC1, 0x1E88E5, 0x8E24AA, 0x6D4C41};
    static final Map<String, String> TOPICS = new LinkedHashMap<>();
    static {
        TOPICS.put("Topic_Hot", "每日爆款");
        TOPICS.put("Topic_Share", "趣分享");
        TOPICS.put("Topic_Pub", "宣传素材");
        TOPICS.put("Topic_Teach", "糖果学院");
        TOPICS.put("Topic_NewMan", "新手攻略");
        TOPICS.put("Topic_OfficialNotice", "官方公告");
    }

    /** The codes last "sent", purpose+mobile to code, for every server in this JVM (read by tests). */
    static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();

    static class User {
        int id, inviterId, userType, daysAgo;
        String mobile, password, nickName, photo, invidingCode, openid, weixin, payeeName, payee_account;
        String token, createDate;
        Map<String, String> wx = new HashMap<>();
        Set<String> favorites = new LinkedHashSet<>();
    }

    static class Goods {
        String num_iid, seller_id, title, user_type, slot;
        List<String> images = new ArrayList<>(), desc = new ArrayList<>(), tags = new ArrayList<>();
        double reserve_price, coupon_value, tk_rate;
        int volume, coupon_total_count, coupon_spend_count;
        boolean sellOut;

        double after() {
            return Math.round((reserve_price - coupon_value) * 100) / 100.0;
        }
    }

    static class Banner {
        String id, title, info, imgURL, bannerItemType;
        List<String> goods = new ArrayList<>();
    }

    static class Article {
        String id, topic, title, content, imgURL;
        int author, daysAgo, shareCount;
        List<String> goods = new ArrayList<>(), imgs = new ArrayList<>();
    }

    static class Order {
        String trade_id, num_iid, tk_status;
        int userId;
        double price, income;
        Integer daysAgo, monthsAgo, day, earnDaysAgo;
        boolean share;
        transient LocalDateTime created, earned;
    }

    static class Withdrawal {
        String order_id, state;
        int userId, daysAgo;
        double amount;
        transient LocalDateTime created;
    }

    static class Code {
        final int code;
        final long expires;

        Code(int code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static class Session {
        final int userId;
        long mobileChangeVerifiedUntil;

        Session(int userId) {
            this.userId = userId;
        }
    }

    /** One request: its params (query, form or multipart fields), uploaded files and reply cookie. */
    static class Req {
        String path, base, setCookie;
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        Session session;
        User user;

        String p(String name) {
            String v = params.get(name);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int page(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String abs(String name) {
            return name == null || name.isEmpty() || name.startsWith("http") ? name : base + "/web/image/" + name;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    final List<Goods> goods = new ArrayList<>();
    final Map<String, List<Banner>> banners = new LinkedHashMap<>();
    final List<Article> articles = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final Map<String, Integer> keywords = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Set<String> images = new LinkedHashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    JsonObject seed;
    HttpServer http;
    LocalDateTime loadTime;

    // ------------------------------------------------------------------ start, stop, test API

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.load(seedFile());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8360")));
        System.out.println("Backend replacement running at " + s.getBaseUrl() + " (seed " + seedFile() + ")");
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The feedback received so far (userId, content, image, createDate), oldest first. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The last code "sent" for purpose (e.g. "login_sms:") and mobile, or null. */
    public static String lastCode(String purpose, String mobile) {
        return OUTBOX.get(purpose + mobile);
    }

    /** Adds an order of the user with that mobile; returns its trade id. */
    public synchronized String addOrder(String mobile, String numIid, String tkStatus, double price, double income,
                                        int daysAgo, Integer earnDaysAgo) {
        Order o = new Order();
        o.trade_id = "2026" + (100000000000L + random.nextInt(900000000));
        o.userId = userByMobile(mobile).id;
        o.num_iid = numIid;
        o.tk_status = tkStatus;
        o.price = price;
        o.income = income;
        o.daysAgo = daysAgo;
        o.earnDaysAgo = earnDaysAgo;
        dateOrder(o);
        orders.add(o);
        return o.trade_id;
    }

    /** Adds goods given as a JSON object in the seed's form. */
    public synchronized void addGoods(String json) {
        Goods g = gson.fromJson(json, Goods.class);
        goods.add(g);
        collectImages(new JsonParser().parse(json));
    }

    static File seedFile() {
        String prop = System.getProperty("server.seed");
        if (prop != null) return new File(prop);
        File f = new File("stubs/server/seed.json");
        if (f.exists()) return f;
        try {
            File dir = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                File c = new File(dir, "stubs/server/seed.json");
                if (c.exists()) return c;
            }
        } catch (Exception ignored) {
        }
        return f;
    }

    // ------------------------------------------------------------------ seed

    synchronized void load(File file) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        loadTime = LocalDateTime.now().withNano(0);
        collectImages(seed);
        for (User u : gson.fromJson(seed.get("users"), User[].class)) {
            u.createDate = loadTime.minusDays(u.daysAgo).format(TIME);
            u.token = randomHex(16);
            if (u.wx == null) u.wx = new HashMap<>();
            if (u.favorites == null) u.favorites = new LinkedHashSet<>();
            if (u.openid != null) u.wx.put("openid", u.openid);
            users.add(u);
        }
        Collections.addAll(goods, gson.fromJson(seed.get("goods"), Goods[].class));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("banners").entrySet()) {
            List<Banner> list = new ArrayList<>();
            Collections.addAll(list, gson.fromJson(e.getValue(), Banner[].class));
            banners.put(e.getKey(), list);
        }
        for (Article a : gson.fromJson(seed.get("articles"), Article[].class)) {
            if (a.goods == null) a.goods = new ArrayList<>();
            if (a.imgs == null) a.imgs = new ArrayList<>();
            articles.add(a);
        }
        for (Order o : gson.fromJson(seed.get("orders"), Order[].class)) {
            dateOrder(o);
            orders.add(o);
        }
        for (Withdrawal w : gson.fromJson(seed.get("withdrawals"), Withdrawal[].class)) {
            w.created = loadTime.minusDays(w.daysAgo);
            withdrawals.add(w);
        }
        keywords.putAll(gson.fromJson(seed.get("hotKeywords"), new TypeToken<Map<String, Integer>>() {
        }.getType()));
    }

    /** Every bare file name ending in .png or .jpg in the seed is an image that the server shows. */
    void collectImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) collectImages(c.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) collectImages(c);
        } else if (e.isJsonPrimitive()) {
            String s = e.getAsString();
            if (s.matches("[\\w.-]+\\.(png|jpg)")) images.add(s);
        }
    }

    void dateOrder(Order o) {
        if (o.daysAgo != null) {
            o.created = loadTime.minusDays(o.daysAgo).minusMinutes(orders.size() * 7L % 60);
        } else {
            YearMonth ym = YearMonth.from(loadTime).minusMonths(o.monthsAgo == null ? 0 : o.monthsAgo);
            LocalDate d = ym.atDay(Math.min(o.day == null ? 1 : o.day, ym.lengthOfMonth()));
            o.created = d.atTime(10, 0);
        }
        if (o.created.isAfter(loadTime)) o.created = loadTime;
        if (o.earnDaysAgo != null) {
            o.earned = loadTime.minusDays(o.earnDaysAgo);
            if (o.earned.isBefore(o.created)) o.earned = o.created;
        }
    }

    // ------------------------------------------------------------------ HTTP

    void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = host != null && !host.isEmpty() ? "http://" + host : getBaseUrl();
            parseForm(r, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseForm(r, new String(body, StandardCharsets.UTF_8));
            }
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("SESSION")) r.session = sessions.get(kv[1]);
                }
            }
            if (r.path.startsWith("/web/image/")) {
                image(ex, URLDecoder.decode(r.path.substring(11), "UTF-8"));
                return;
            }
            if (r.path.startsWith("/web/page/")) {
                String html;
                synchronized (this) {
                    html = page(r, r.path.substring(10));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body><p>页面不存在</p></body></html>" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            synchronized (this) {
                if (r.session != null) r.user = userById(r.session.userId);
                reply = route(r);
            }
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + r.setCookie + "; Path=/");
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(reply(REFUSED, "服务器错误", new ArrayList<>())).getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseForm(Req r, String form) throws IOException {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            r.params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /** multipart/form-data: text parts become params, parts with a filename become files. */
    static void parseMultipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerParam(head, "name"), fileName = headerParam(head, "filename");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                r.files.put(name, bytes);
                r.fileNames.put(name, fileName);
            } else {
                r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    void image(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        boolean jpeg;
        synchronized (this) {
            bytes = uploads.get(name);
            jpeg = bytes != null && name.endsWith(".jpg");
            if (bytes == null && images.contains(name)) bytes = png(96, 96, PALETTE[Math.abs(name.hashCode()) % PALETTE.length]);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, jpeg ? "image/jpeg" : "image/png", bytes);
        }
    }

    /** A solid-colour PNG. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ replies

    static Map<String, Object> reply(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return reply(OK, msg, data);
    }

    static Map<String, Object> refuse(String msg, Object data) {
        return reply(REFUSED, msg, data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page (1-based) of a list; past the end the reply is END with an empty list. */
    static <T> Map<String, Object> paged(List<T> all, int page, int size) {
        List<T> p = slice(all, page, size);
        return p.isEmpty() ? reply(END, "没有更多了", p) : ok("成功", p);
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || page < 1 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ------------------------------------------------------------------ routes

    Object route(Req r) {
        if (r.path.startsWith("/h5/mtop.taobao.detail.getdesc/6.0")) return description(r);
        String p = r.path.startsWith("/web/") ? r.path.substring(5) : r.path.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        switch (p) {
            // users: login, codes, registration
            case "user/mobile/login": return login(r);
            case "user/mobile/mobile": return sendLoginCode(r);
            case "user/mobile/sendCode": return sendRegistCode(r);
            case "user/mobile/pwd": return register(r);
            case "user/mobile/invidingCode": return inviter(r);
            // goods
            case "goods/mobile/goodsList": return goodsList(r);
            case "goods/mobile/cids": return cids(r);
            case "goods/mobile/search/attribute": return search(r);
            case "goods/mobile/hotSearchKeyword": return hotKeywords();
            case "goods/mobile/hc": return hc(r);
            case "goods/mobile/goods": return goodsById(r);
            case "goods/mobile/getHome": return ok("成功", goodsJson(r, filter(g -> g.tags.contains(r.p("key"))), null));
            // banners, articles, app
            case "banner/mobile/get": return ok("成功", bannersJson(r, banners.getOrDefault(r.p("key"), new ArrayList<>()), false));
            case "banner/mobile/getJinXuan": return jinXuan(r);
            case "banner/mobile/bannerItem": return bannerItem(r);
            case "article/mobile/list": return articles(r);
            case "article/mobile/shareArticle": return shareArticle(r);
            case "article/mobile/xslist": return xslist(r);
            case "app/mobile/about": return aboutApp(r);
            case "app/mobile/customerService": return customerService(r);
            case "feedBack/mobile/save": return saveFeedback(r);
            default:
        }
        if (r.user == null) return needLogin(p);
        switch (p) {
            case "user/mobile/userInfo": return ok("成功", profile(r, r.user));
            case "user/mobile/smsMobile": return sendAccountCode(r);
            case "user/mobile/updateMobile": return verifyOldMobile(r);
            case "user/mobile/bindingMobile": return bindMobile(r);
            case "user/mobile/updatePwd": return updatePassword(r);
            case "user/mobile/updatePayAccount": return updatePayAccount(r);
            case "user/mobile/updateNickName": return updateNickName(r);
            case "user/mobile/userInfoSet": return ok("成功", map("payee_account", nz(r.user.payee_account), "weixin", nz(r.user.weixin)));
            case "user/mobile/bindingWX": return bindWeixin(r);
            case "user/mobile/updatePhoto": return updatePhoto(r);
            case "user/mobile/fans": return fans(r);
            case "user/mobile/shareInfo": return ok("成功", map("downLoadURL", r.abs(str("downloadQR")), "invidingCode", r.user.invidingCode));
            case "user/mobile/invidingImages": return ok("成功", posters(r, r.user));
            case "favorite/mobile/exist": return ok("成功", map("exist", r.user.favorites.contains(r.p("num_iid"))));
            case "favorite/mobile/save": return saveFavorite(r);
            case "favorite/mobile/list": return favorites(r);
            case "orderInfo/mobile/list": return orderList(r);
            case "orderInfo/mobile/settledList": return settledList(r);
            case "orderInfo/mobile/userAccountOverView": return ok("成功", overview(r.user));
            case "orderInfo/mobile/withdrawList": return withdrawList(r);
            case "orderInfo/mobile/withdraw": return withdraw(r);
            default: return reply("404", "接口不存在", new ArrayList<>());
        }
    }

    /** Not logged in: refused, with the empty data that the caller of that path reads unchecked. */
    Object needLogin(String p) {
        Object data;
        switch (p) {
            case "user/mobile/userInfoSet": data = map("payee_account", "", "weixin", ""); break;
            case "user/mobile/fans": data = map("fans", new ArrayList<>(), "normalTotal", "0", "superTotal", "0"); break;
            case "user/mobile/shareInfo": data = map("downLoadURL", "", "invidingCode", ""); break;
            case "user/mobile/invidingImages": data = map("invidingImages", new ArrayList<>(), "invidingInfo", ""); break;
            case "favorite/mobile/exist": data = map("exist", false); break;
            case "orderInfo/mobile/userAccountOverView": data = overview(null); break;
            case "user/mobile/userInfo": data = map(); break;
            default: data = new ArrayList<>();
        }
        return reply(LOGIN, "请先登录", data);
    }

    String str(String key) {
        return seed.get(key).getAsString();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    // ------------------------------------------------------------------ users

    User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User userByCode(String code) {
        for (User u : users) if (u.invidingCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Map<String, Object> profile(Req r, User u) {
        String id = String.valueOf(u.id);
        return map("id", id, "uid", id, "userId", id, "mobile", u.mobile, "nickName", u.nickName, "photo", u.photo,
                "invidingCode", u.invidingCode, "userType", u.userType, "token", u.token,
                "payee_account", nz(u.payee_account), "weixin", nz(u.weixin));
    }

    Object loggedIn(Req r, User u, String msg) {
        String sid = randomHex(16);
        sessions.put(sid, new Session(u.id));
        r.setCookie = sid;
        return ok(msg, profile(r, u));
    }

    static boolean validMobile(String m) {
        return m.matches("1\\d{10}");
    }

    /** One login for the three modes: WeChat openid, mobile + SMS code, mobile + password. */
    Object login(Req r) {
        String mobile = r.p("mobile");
        if ("true".equals(r.p("wxLogin")) || !r.p("openid").isEmpty() && r.p("password").isEmpty() && r.p("sms").isEmpty()) {
            String openid = r.p("openid");
            for (User u : users) if (!openid.isEmpty() && openid.equals(u.wx.get("openid"))) return loggedIn(r, u, "登录成功");
            return refuse("该微信未绑定账号，请先用手机号登录后绑定", map());
        }
        User u = userByMobile(mobile);
        if (!"true".equals(r.p("pwdLogin")) && ("true".equals(r.p("smsLogin")) || r.p("password").isEmpty())) {
            if (!takeCode("login_sms:", mobile, r.p("sms"))) return refuse("验证码错误或已失效", map());
            if (u == null) return refuse("该手机号未注册", map());
            return loggedIn(r, u, "登录成功");
        }
        if (u == null) return refuse("该手机号未注册", map());
        if (!r.p("password").equals(u.password)) return refuse("账号或密码错误", map());
        return loggedIn(r, u, "登录成功");
    }

    // ------------------------------------------------------------------ SMS codes

    Object sendCode(String purpose, String mobile) {
        // No text message is sent here: the six-digit code, which lasts CODE_TTL_MS, is only
        // printed to standard output and put in OUTBOX, where tests read it through lastCode(),
        // while a live backend would text it to the mobile.
        int code = 100000 + random.nextInt(900000);
        codes.put(purpose + mobile, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        OUTBOX.put(purpose + mobile, String.valueOf(code));
        System.out.println("SMS " + mobile + " " + purpose + " " + code);
        return ok("验证码已发送", map());
    }

    /** Checks a code numerically (the SMS login sends an int); a matching unexpired code is used up. */
    boolean takeCode(String purpose, String mobile, String typed) {
        Code c = codes.get(purpose + mobile);
        int n;
        try {
            n = Integer.parseInt(typed.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        if (c == null || c.expires < System.currentTimeMillis()) return false;
        if (c.code != n) return false;
        codes.remove(purpose + mobile);
        return true;
    }

    Object sendLoginCode(Req r) {
        String mobile = r.p("mobile");
        if (!validMobile(mobile)) return refuse("请输入正确的手机号", map());
        if (userByMobile(mobile) == null) return refuse("该手机号未注册", map());
        return sendCode("login_sms:", mobile);
    }

    Object sendRegistCode(Req r) {
        String mobile = r.p("mobile");
        if (!validMobile(mobile)) return refuse("请输入正确的手机号", map());
        if (userByMobile(mobile) != null) return refuse("该手机号已注册", map());
        return sendCode("regist_sms:", mobile);
    }

    Object sendAccountCode(Req r) {
        String mobile = r.p("mobile"), purpose = r.p("type");
        if (!validMobile(mobile)) return refuse("请输入正确的手机号", map());
        if (!java.util.Arrays.asList(PURPOSES).contains(purpose)) return refuse("验证码类型错误", map());
        User owner = userByMobile(mobile);
        if (purpose.equals("changeMobile_sms:")) {
            if (owner != null && owner != r.user) return refuse("该手机号已被其他账号绑定", map());
        } else if (!mobile.equals(r.user.mobile)) {
            return refuse("手机号与当前账号不符", map());
        }
        return sendCode(purpose, mobile);
    }

    Object register(Req r) {
        String mobile = r.p("mobile"), password = r.p("password");
        if (!validMobile(mobile)) return refuse("请输入正确的手机号", map());
        if (userByMobile(mobile) != null) return refuse("该手机号已注册", map());
        User inviter = userByCode(r.p("invidingCode"));
        if (inviter == null) return refuse("邀请码不存在", map());
        if (password.length() < 6 || password.length() > 32) return refuse("密码长度为6-32位", map());
        if (!takeCode("regist_sms:", mobile, r.p("sms"))) return refuse("验证码错误或已失效", map());
        User u = new User();
        u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.mobile = mobile;
        u.nickName = "糖果" + mobile.substring(7);
        u.photo = "avatar_default.png";
        do {
            u.invidingCode = "TG" + (1000 + random.nextInt(9000)) + (char) ('A' + random.nextInt(26));
        } while (userByCode(u.invidingCode) != null);
        u.inviterId = inviter.id;
        u.createDate = LocalDateTime.now().withNano(0).format(TIME);
        u.token = randomHex(16);
        u.password = password;
        users.add(u);
        return ok("注册成功，请登录", map());
    }

    Object inviter(Req r) {
        User u = userByCode(r.p("invidingCode"));
        if (u == null) return refuse("邀请码不存在", map("nickName", "", "photo", "", "invidingCode", ""));
        return ok("成功", map("nickName", u.nickName, "photo", u.photo, "invidingCode", u.invidingCode));
    }

    Object verifyOldMobile(Req r) {
        if (!takeCode("changeMobile_sms:", r.user.mobile, r.p("code"))) return refuse("验证码错误或已失效", map());
        r.session.mobileChangeVerifiedUntil = System.currentTimeMillis() + CODE_TTL_MS;
        return ok("验证成功", map());
    }

    Object bindMobile(Req r) {
        String mobile = r.p("mobile");
        if (r.session.mobileChangeVerifiedUntil < System.currentTimeMillis()) return refuse("请先验证原手机号", map());
        if (!validMobile(mobile)) return refuse("请输入正确的手机号", map());
        if (userByMobile(mobile) != null) return refuse("该手机号已被绑定", map());
        if (!takeCode("changeMobile_sms:", mobile, r.p("code"))) return refuse("验证码错误或已失效", map());
        r.user.mobile = mobile;
        r.session.mobileChangeVerifiedUntil = 0;
        return ok("手机号修改成功", map());
    }

    Object updatePassword(Req r) {
        String password = r.p("password");
        if (password.length() < 6 || password.length() > 32) return refuse("密码长度为6-32位", map());
        if (!takeCode("changePassword_sms:", r.user.mobile, r.p("code"))) return refuse("验证码错误或已失效", map());
        r.user.password = password;
        return ok("密码修改成功", map());
    }

    Object updatePayAccount(Req r) {
        if (r.p("name").isEmpty()) return refuse("请输入真实姓名", map());
        if (r.p("account").isEmpty()) return refuse("请输入支付宝账号", map());
        if (!takeCode("changeAlipay_sms:", r.user.mobile, r.p("code"))) return refuse("验证码错误或已失效", map());
        r.user.payeeName = r.p("name");
        r.user.payee_account = r.p("account");
        return ok("支付宝绑定成功", map());
    }

    Object updateNickName(Req r) {
        String nick = r.p("nickName");
        if (nick.isEmpty()) return refuse("请输入昵称", map());
        if (nick.length() > 20) return refuse("昵称不能超过20个字", map());
        r.user.nickName = nick;
        return ok("昵称修改成功", map());
    }

    Object bindWeixin(Req r) {
        String openid = r.p("openid");
        if (openid.isEmpty()) return refuse("微信授权失败", map());
        for (User u : users) if (u != r.user && openid.equals(u.wx.get("openid"))) return refuse("该微信已绑定其他账号", map());
        for (String k : new String[]{"openid", "screen_name", "gender", "city", "province", "unionid", "iconurl"}) r.user.wx.put(k, r.p(k));
        r.user.weixin = r.p("screen_name").isEmpty() ? openid : r.p("screen_name");
        return ok("微信绑定成功", map());
    }

    String store(Req r, String field, String prefix) {
        String original = nz(r.fileNames.get(field)).toLowerCase(Locale.ROOT);
        String ext = original.endsWith(".png") ? ".png" : ".jpg";
        String name = prefix + randomHex(6) + ext;
        uploads.put(name, r.files.get(field));
        return name;
    }

    Object updatePhoto(Req r) {
        if (!r.files.containsKey("file")) return refuse("请选择图片", map());
        r.user.photo = store(r, "file", "avatar_");
        return ok("头像修改成功", map("photo", r.user.photo));
    }

    Object saveFeedback(Req r) {
        String content = r.p("content");
        if (content.isEmpty()) return refuse("请填写内容", map());
        if (content.length() > 300) return refuse("内容不能超过300字", map());
        String image = r.files.containsKey("file") ? store(r, "file", "feedback_") : "";
        feedback.add(map("userId", r.user == null ? 0 : r.user.id, "content", content, "image", image, "createDate", LocalDateTime.now().withNano(0).format(TIME)));
        System.out.println("FEEDBACK " + (r.user == null ? "-" : r.user.mobile) + " " + content + (image.isEmpty() ? "" : " " + image));
        return ok("提交成功，感谢您的反馈", map());
    }

    // ------------------------------------------------------------------ fans

    List<User> directFans(User u) {
        List<User> list = new ArrayList<>();
        for (User f : users) if (f.inviterId == u.id) list.add(f);
        return list;
    }

    Object fans(Req r) {
        User target = r.user;
        if (!r.p("uid").isEmpty()) {
            User t = null;
            try {
                t = userById(Integer.parseInt(r.p("uid")));
            } catch (NumberFormatException ignored) {
            }
            if (t == null) {
                return refuse("用户不存在", map("fans", new ArrayList<>(), "normalTotal", "0", "superTotal", "0"));
            }
            target = t;
        }
        String scope = r.p("param");
        List<User> direct = directFans(target), indirect = new ArrayList<>();
        for (User d : direct) indirect.addAll(directFans(d));
        List<User> inScope = new ArrayList<>();
        if (!scope.equals("indirectFans")) inScope.addAll(direct);
        if (!scope.equals("directFans")) inScope.addAll(indirect);
        String type = r.p("userType");
        List<Map<String, Object>> list = new ArrayList<>();
        int normal = 0, sup = 0;
        for (User f : inScope) {
            if (f.userType == 0) normal++;
            else sup++;
            if (!type.isEmpty() && !type.equals("0") && !type.equals(String.valueOf(f.userType))) continue;
            list.add(map("id", String.valueOf(f.id), "nickName", f.nickName, "mobile", f.mobile,
                    "createDate", f.createDate.substring(0, 10), "photo", f.photo, "userType", f.userType,
                    "directFansCount", String.valueOf(directFans(f).size())));
        }
        return ok("成功", map("fans", list, "normalTotal", String.valueOf(normal), "superTotal", String.valueOf(sup)));
    }

    Map<String, Object> posters(Req r, User u) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("posters")) list.add(r.abs(e.getAsString()));
        String text = "我在用这款App领券购物，省钱又能赚佣金！注册时填写我的邀请码：" + u.invidingCode + "，下载地址：" + r.base + "/web/page/download";
        return map("invidingImages", list, "invidingInfo", text);
    }

    // ------------------------------------------------------------------ goods

    List<Goods> filter(Predicate<Goods> p) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) if (p.test(g)) list.add(g);
        return list;
    }

    Goods goodsById(String id) {
        for (Goods g : goods) if (g.num_iid.equals(id)) return g;
        return null;
    }

    /** The viewer's share of the commission rises with the member type. */
    static double share(User viewer) {
        return viewer == null ? 0.5 : viewer.userType == 2 ? 0.9 : viewer.userType == 1 ? 0.7 : 0.5;
    }

    User viewer(Req r) {
        try {
            User u = userById(Integer.parseInt(r.p("uid")));
            if (u != null) return u;
        } catch (NumberFormatException ignored) {
        }
        return r.user;
    }

    static double income(Goods g, User viewer) {
        return g.after() * g.tk_rate / 100 * share(viewer);
    }

    Map<String, Object> goodsJson(Req r, Goods g, User viewer) {
        List<String> small = new ArrayList<>();
        for (String s : g.images) small.add(r.abs(s));
        Map<String, Object> m = map("num_iid", g.num_iid, "seller_id", g.seller_id, "title", g.title,
                "pict_url", r.abs(g.images.isEmpty() ? "" : g.images.get(0)), "small_images", small,
                "reserve_price", money(g.reserve_price), "coupon_after_price", money(g.after()),
                "coupon_value", plain(g.coupon_value),
                "coupon_info", g.coupon_value > 0 ? "满" + plain(Math.ceil(g.reserve_price)) + "元减" + plain(g.coupon_value) + "元" : "",
                "user_type", g.user_type == null ? "0" : g.user_type, "estimateIncome", money(income(g, viewer)),
                "volume", String.valueOf(g.volume), "tk_rate", plain(g.tk_rate), "sellOut", g.sellOut);
        if (g.slot != null) {
            m.put("coupon_total_count", String.valueOf(g.coupon_total_count));
            m.put("coupon_spend_count", String.valueOf(g.coupon_spend_count));
            m.put("time", g.slot);
        }
        return m;
    }

    List<Map<String, Object>> goodsJson(Req r, List<Goods> list, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Goods g : list) out.add(goodsJson(r, g, viewer == null ? r.user : viewer));
        return out;
    }

    List<Goods> byIds(List<String> ids) {
        List<Goods> list = new ArrayList<>();
        for (String id : ids) {
            Goods g = goodsById(id);
            if (g != null) list.add(g);
        }
        return list;
    }

    /** Sort keys of the sort bars: price (after coupon), total_sales, coupon_value, estimateIncome, tk_rate. */
    static void sort(List<Goods> list, String key) {
        Comparator<Goods> c = null;
        if (key.startsWith("price")) c = Comparator.comparingDouble(Goods::after);
        else if (key.startsWith("total_sales")) c = Comparator.comparingInt(g -> g.volume);
        else if (key.startsWith("coupon_value")) c = Comparator.comparingDouble(g -> g.coupon_value);
        else if (key.startsWith("estimateIncome")) c = Comparator.comparingDouble(g -> g.after() * g.tk_rate);
        else if (key.startsWith("tk_rate")) c = Comparator.comparingDouble(g -> g.tk_rate);
        if (c == null) return;
        list.sort(key.endsWith("_des") || key.endsWith("_desc") ? c.reversed() : c);
    }

    Object goodsList(Req r) {
        String seller = r.p("sellerId");
        List<Goods> list = filter(g -> seller.isEmpty() || seller.equals(g.seller_id));
        int size = r.page("pageSize", PAGE);
        List<Goods> page = slice(list, r.page("page", 1), size > 0 ? size : PAGE);
        return reply(page.isEmpty() ? END : OK, page.isEmpty() ? "没有更多了" : "成功", goodsJson(r, page, viewer(r)));
    }

    /** Topic or category goods (list data); the flash sale (topic FLASH_SALE, 0-based) gets {data, indexs}. */
    Object cids(Req r) {
        String topic = r.p("topic");
        List<Goods> list = filter(g -> g.tags.contains(topic));
        if (topic.equals("FLASH_SALE")) {
            list.sort(Comparator.comparing(g -> g.slot));
            int index = r.page("pageIndex", 0);
            List<Goods> page = slice(list, index + 1, FLASH_PAGE);
            List<Map<String, Object>> slots = new ArrayList<>();
            if (index == 0) {
                Set<String> times = new LinkedHashSet<>();
                for (Goods g : list) times.add(g.slot);
                for (String t : times) slots.add(map("time", t));
            }
            Map<String, Object> data = map("data", goodsJson(r, page, viewer(r)), "indexs", slots);
            return page.isEmpty() ? reply(END, "没有更多了", data) : ok("成功", data);
        }
        sort(list, r.p("orderBy"));
        List<Goods> page = slice(list, r.page("pageIndex", 1), PAGE);
        return reply(page.isEmpty() ? END : OK, page.isEmpty() ? "没有更多了" : "成功", goodsJson(r, page, viewer(r)));
    }

    Object search(Req r) {
        String keyword = r.p("keyword");
        int page = r.page("page", 1);
        if (!keyword.isEmpty() && page <= 1) keywords.merge(keyword, 1, Integer::sum);
        String[] words = keyword.toLowerCase(Locale.ROOT).split("\\s+");
        boolean couponOnly = r.p("coupon").equals("1");
        List<Goods> list = filter(g -> {
            if (couponOnly && g.coupon_value <= 0) return false;
            for (String w : words) if (!g.title.toLowerCase(Locale.ROOT).contains(w)) return false;
            return true;
        });
        sort(list, r.p("sort"));
        List<Goods> p = slice(list, page, PAGE);
        if (p.isEmpty()) return reply(END, page <= 1 ? "没有找到相关商品" : "没有更多了", new ArrayList<>());
        return ok("成功", goodsJson(r, p, null));
    }

    Object hotKeywords() {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(keywords.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        List<String> top = new ArrayList<>();
        for (int i = 0; i < list.size() && i < 10; i++) top.add(list.get(i).getKey());
        return ok("成功", top);
    }

    Object hc(Req r) {
        Goods g = goodsById(r.p("num_iid"));
        if (g == null) return refuse("商品不存在", map("url", "", "tbk", ""));
        String tbk = "￥" + Integer.toString((g.num_iid + ":" + (r.user == null ? 0 : r.user.id)).hashCode() & 0x7fffffff, 36).toUpperCase(Locale.ROOT) + "￥";
        return ok("成功", map("url", r.base + "/web/page/goods/" + g.num_iid + (r.user == null ? "" : "?uid=" + r.user.id), "tbk", tbk));
    }

    Object goodsById(Req r) {
        Goods g = goodsById(r.p("num_iid"));
        if (g == null) return refuse("商品已下架", new ArrayList<>());
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(goodsJson(r, g, r.user));
        return ok("成功", list);
    }

    /**
     * The goods-description call: plain JSON {data:{wdescContent:{pages:["<img>//host/web/image/x</img>"]}}}; a desc
     * entry given as markup (such as "<txt>...</txt>") is a page as it is.
     */
    Object description(Req r) {
        List<String> pages = new ArrayList<>();
        String id = "";
        try {
            id = new JsonParser().parse(r.p("data")).getAsJsonObject().get("id").getAsString();
        } catch (Exception ignored) {
        }
        Goods g = goodsById(id);
        if (g != null) for (String d : g.desc) pages.add(d.startsWith("<") ? d : "<img>" + r.abs(d).substring(5) + "</img>");
        return reply(g == null ? REFUSED : OK, g == null ? "商品不存在" : "成功", map("wdescContent", map("pages", pages)));
    }

    Object saveFavorite(Req r) {
        String id = r.p("num_iid");
        if ("true".equals(r.p("flag"))) {
            r.user.favorites.remove(id);
            return ok("已取消收藏", map());
        }
        if (goodsById(id) == null) return refuse("商品不存在", map());
        r.user.favorites.remove(id);
        r.user.favorites.add(id);
        return ok("收藏成功", map());
    }

    Object favorites(Req r) {
        List<String> ids = new ArrayList<>(r.user.favorites);
        Collections.reverse(ids);
        return ok("成功", goodsJson(r, byIds(ids), null));
    }

    // ------------------------------------------------------------------ banners and articles

    /** A brand section (preview) carries its first PREVIEW goods; bannerItem pages over the rest. */
    List<Map<String, Object>> bannersJson(Req r, List<Banner> list, boolean preview) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Banner b : list) {
            List<Goods> goods = byIds(b.goods);
            out.add(map("id", b.id, "title", b.title, "info", nz(b.info), "imgURL", b.imgURL,
                    "bannerItemType", b.bannerItemType, "pageURL", r.base + "/web/page/banner/" + b.id,
                    "goodsList", goodsJson(r, preview ? goods.subList(0, Math.min(PREVIEW, goods.size())) : goods, null)));
        }
        return out;
    }

    Banner bannerById(String id) {
        for (List<Banner> list : banners.values()) for (Banner b : list) if (b.id.equals(id)) return b;
        return null;
    }

    Object jinXuan(Req r) {
        List<Banner> list = slice(banners.getOrDefault(r.p("key"), new ArrayList<>()), r.page("page", 1), COLLECTION_PAGE);
        return list.isEmpty() ? reply(END, "没有更多了", new ArrayList<>()) : ok("成功", bannersJson(r, list, true));
    }

    Object bannerItem(Req r) {
        Banner b = bannerById(r.p("id"));
        List<Goods> goods = b == null ? new ArrayList<>() : byIds(b.goods);
        List<Goods> list = slice(goods.subList(Math.min(PREVIEW, goods.size()), goods.size()), r.page("page", 1), ITEM_PAGE);
        Map<String, Object> data = map("goodsList", goodsJson(r, list, null));
        return list.isEmpty() ? reply(END, "没有更多了", data) : ok("成功", data);
    }

    List<Article> topic(String topic) {
        List<Article> list = new ArrayList<>();
        for (Article a : articles) if (a.topic.equals(topic)) list.add(a);
        list.sort(Comparator.comparingInt(a -> a.daysAgo));
        return list;
    }

    String date(Article a) {
        return loadTime.minusDays(a.daysAgo).format(TIME);
    }

    Object articles(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Article a : slice(topic(r.p("topic")), r.page("page", 1), ARTICLE_PAGE)) {
            User author = userById(a.author);
            out.add(map("id", a.id, "title", a.title, "content", a.content, "createDate", date(a),
                    "createBy", map("nickName", author == null ? "" : author.nickName, "photo", author == null ? "" : author.photo),
                    "articleGoodsList", goodsJson(r, byIds(a.goods), null), "shareNum", String.valueOf(a.shareCount)));
        }
        return out.isEmpty() ? reply(END, "没有更多了", out) : ok("成功", out);
    }

    Article article(String id) {
        for (Article a : articles) if (a.id.equals(id)) return a;
        return null;
    }

    Object shareArticle(Req r) {
        Article a = article(r.p("id"));
        if (a == null) return refuse("文章不存在", map("imgs", new ArrayList<>(), "title", "", "categoryTitle", "", "shareImgURL", "", "pageURL", ""));
        a.shareCount++;
        List<String> imgs = new ArrayList<>();
        for (String i : a.imgs) imgs.add(r.abs(i));
        return ok("成功", map("imgs", imgs, "title", a.title, "categoryTitle", TOPICS.getOrDefault(a.topic, a.topic),
                "shareImgURL", r.abs(a.imgURL), "pageURL", r.base + "/web/page/article/" + a.id));
    }

    Object xslist(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Article a : topic(r.p("topic"))) {
            out.add(map("id", a.id, "imgURL", r.abs(a.imgURL), "title", a.title, "createDate", date(a).substring(0, 10),
                    "categoryTitle", TOPICS.getOrDefault(a.topic, a.topic), "pageURL", r.base + "/web/page/article/" + a.id,
                    "shareImgURL", r.abs(a.imgURL), "content", a.content));
        }
        return ok("成功", out);
    }

    Object aboutApp(Req r) {
        JsonObject a = seed.getAsJsonObject("about");
        return ok("成功", map("imgURL", r.abs(a.get("imgURL").getAsString()), "versionName", a.get("versionName").getAsString()));
    }

    Object customerService(Req r) {
        JsonObject c = seed.getAsJsonObject("customerService");
        return ok("成功", map("imgURL", r.abs(c.get("imgURL").getAsString()), "weixin", c.get("weixin").getAsString()));
    }

    /** Served pages: article/<id>, banner/<id>, goods/<id>, download. */
    String page(Req r, String rest) {
        String[] p = rest.split("/", 2);
        String id = p.length > 1 ? p[1] : "";
        String title, body;
        if (p[0].equals("article") && article(id) != null) {
            Article a = article(id);
            title = a.title;
            body = "<p>" + date(a) + " · " + TOPICS.getOrDefault(a.topic, a.topic) + "</p>" + a.content.replace("src=\"image/", "src=\"/web/image/");
        } else if (p[0].equals("banner") && bannerById(id) != null) {
            Banner b = bannerById(id);
            title = b.title;
            StringBuilder sb = new StringBuilder("<img src=\"/web/image/" + b.imgURL + "\" width=\"100%\"/><p>" + nz(b.info) + "</p><ul>");
            for (Goods g : byIds(b.goods)) sb.append("<li><a href=\"/web/page/goods/").append(g.num_iid).append("\">").append(g.title).append("</a></li>");
            body = sb + "</ul>";
        } else if (p[0].equals("goods") && goodsById(id) != null) {
            Goods g = goodsById(id);
            title = g.title;
            body = "<img src=\"/web/image/" + g.images.get(0) + "\" width=\"50%\"/><p>券后价 ￥" + money(g.after()) + "</p>"
                    + (g.coupon_value > 0 ? "<p>领券立减 ￥" + plain(g.coupon_value) + "</p>" : "<p>暂无优惠券</p>");
        } else if (p[0].equals("download")) {
            title = "下载App";
            body = "<img src=\"/web/image/" + str("downloadQR") + "\"/><p>扫码下载，注册时填写邀请码</p>";
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ------------------------------------------------------------------ orders and earnings

    List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.userId == u.id) list.add(o);
        return list;
    }

    Map<String, Object> orderJson(Req r, Order o) {
        Goods g = goodsById(o.num_iid);
        return map("trade_id", o.trade_id, "num_iid", o.num_iid, "item_title", g == null ? "" : g.title,
                "pict_url", g == null ? "" : r.abs(g.images.get(0)), "create_time", o.created.format(TIME),
                "earning_time", o.earned == null ? "" : o.earned.format(TIME), "comsume_price", money(o.price),
                "currentIncome", money(o.income), "tk_status", o.tk_status);
    }

    Object orderList(Req r) {
        String status = r.p("tkStatus"), month = r.p("date");
        List<Order> list = new ArrayList<>();
        for (Order o : ordersOf(r.user)) {
            if (!status.isEmpty() && !status.equals(o.tk_status)) continue;
            if (!month.isEmpty() && !o.created.format(MONTH).equals(month)) continue;
            list.add(o);
        }
        list.sort((a, b) -> b.created.compareTo(a.created));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : slice(list, r.page("pageIndex", 1), ORDER_PAGE)) {
            Map<String, Object> m = orderJson(r, o);
            if (status.equals("23")) m.put("create_time", o.earned == null ? "" : o.earned.format(TIME));
            out.add(m);
        }
        return out.isEmpty() ? reply(END, "没有更多了", out) : ok("成功", out);
    }

    /** Settled orders by earning time, newest first, one page grouped by month with each month's whole sum; an empty page ends the list. */
    Object settledList(Req r) {
        String month = r.p("date");
        List<Order> list = new ArrayList<>();
        for (Order o : ordersOf(r.user)) {
            if (!o.tk_status.equals("3") || o.earned == null) continue;
            if (!month.isEmpty() && !o.earned.format(MONTH).equals(month)) continue;
            list.add(o);
        }
        list.sort((a, b) -> b.earned.compareTo(a.earned));
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Order o : slice(list, r.page("pageIndex", 1), ORDER_PAGE)) {
            String m = o.earned.format(MONTH);
            Map<String, Object> g = groups.computeIfAbsent(m, k -> map("month", k, "money", 0.0, "settledState", "", "orders", new ArrayList<>()));
            @SuppressWarnings("unchecked") List<Object> rows = (List<Object>) g.get("orders");
            rows.add(orderJson(r, o));
        }
        // A month's money is its whole sum, also on a page that holds only part of it: the app
        // keeps the first page's money when it joins a month split across pages.
        for (Order o : list) groups.computeIfPresent(o.earned.format(MONTH), (k, g) -> { g.put("money", (Double) g.get("money") + o.income); return g; });
        for (Map<String, Object> g : groups.values()) g.put("money", money((Double) g.get("money")));
        return ok("成功", new ArrayList<>(groups.values()));
    }

    double settledTotal(User u) {
        double sum = 0;
        for (Order o : ordersOf(u)) if (o.tk_status.equals("3")) sum += o.income;
        return sum;
    }

    /** Settled commissions less the withdrawals that are pending or paid out. */
    double usable(User u) {
        double sum = settledTotal(u);
        for (Withdrawal w : withdrawals) if (w.userId == u.id && !w.state.equals("2")) sum -= w.amount;
        return Math.round(sum * 100) / 100.0;
    }

    Map<String, Object> overview(User u) {
        double lastMonth = 0, thisMonth = 0, today = 0, yesterday = 0, todayOther = 0, yesterdayOther = 0;
        int todayCount = 0, yesterdayCount = 0;
        LocalDate now = LocalDate.now();
        YearMonth ym = YearMonth.from(now);
        for (Order o : u == null ? new ArrayList<Order>() : ordersOf(u)) {
            if (o.tk_status.equals("23")) continue;
            LocalDate d = o.created.toLocalDate();
            if (YearMonth.from(d).equals(ym)) thisMonth += o.income;
            if (YearMonth.from(d).equals(ym.minusMonths(1))) lastMonth += o.income;
            if (d.equals(now)) {
                if (o.share) todayOther += o.income;
                else { today += o.income; todayCount++; }
            }
            if (d.equals(now.minusDays(1))) {
                if (o.share) yesterdayOther += o.income;
                else { yesterday += o.income; yesterdayCount++; }
            }
        }
        return map("totalAmount", money(u == null ? 0 : settledTotal(u)), "lastMonthEstimate", money(lastMonth),
                "thisMonthEstimate", money(thisMonth), "lastDayEstimate", money(yesterday),
                "thisDayPayOrder", String.valueOf(todayCount), "thisDayEstimate", money(today), "thisDayOther", money(todayOther),
                "lastDayPayOrder", String.valueOf(yesterdayCount), "lastDayOther", money(yesterdayOther),
                "usableAmount", money(u == null ? 0 : usable(u)));
    }

    Object withdrawList(Req r) {
        List<Withdrawal> list = new ArrayList<>();
        for (Withdrawal w : withdrawals) if (w.userId == r.user.id) list.add(w);
        list.sort((a, b) -> b.created.compareTo(a.created));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Withdrawal w : slice(list, r.page("pageIndex", 1), ORDER_PAGE)) {
            out.add(map("state", w.state, "order_id", w.order_id, "createDate", w.created.format(TIME), "amount", money(w.amount)));
        }
        return out.isEmpty() ? reply(END, "没有更多了", out) : ok("成功", out);
    }

    Object withdraw(Req r) {
        double amount;
        try {
            amount = Double.parseDouble(r.p("amount"));
        } catch (NumberFormatException e) {
            return refuse("请输入正确的提现金额", map());
        }
        amount = Math.round(amount * 100) / 100.0;
        if (!(amount > 0)) return refuse("请输入正确的提现金额", map());
        if (nz(r.user.payee_account).isEmpty()) return refuse("请先绑定支付宝账号", map());
        if (amount > usable(r.user)) return refuse("提现金额超过可提现余额", map());
        Withdrawal w = new Withdrawal();
        w.order_id = "TX" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (100 + random.nextInt(900));
        w.userId = r.user.id;
        w.amount = amount;
        w.state = "0";
        w.created = LocalDateTime.now().withNano(0);
        withdrawals.add(w);
        return ok("提现申请已提交", map("order_id", w.order_id, "usableAmount", money(usable(r.user))));
    }
}
