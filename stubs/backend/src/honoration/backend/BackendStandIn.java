// Stand-in for the app's HTTP backend (the one MyMapper.kt talks to), used by the tests and the
// README's start command; not built into the app. State lives in memory; goods come from goods.json.
package honoration.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import static java.nio.charset.StandardCharsets.*;

public class BackendStandIn {
    static final String SIGN_KEY = "YOUR_SIGN_KEY", LIST = "good_sku_img good_sku_name good_sku_price good_tag_name total_count have_count sale_time good_sku_good_mark good_sku_id_no good_sku_type_id";

    static class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Refuse(String m) { super(m); }
    }

    static class User {
        String tel, name, card = "0", invite, realName, realCard;
        User inviter;
        long created;
        final List<Order> orders = new ArrayList<>();
        final List<Item> items = new ArrayList<>();
    }

    static class Order {
        String id, number, status = "0";
        int serial;
        JsonObject good;
        User user;
    }

    static class Item {
        String id, hash;
        long created;
        Order order;
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final long started = now();
    private final SecureRandom rnd = new SecureRandom();
    private JsonObject data;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>(), tokens = new HashMap<>(), invites = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Item> items = new HashMap<>();
    private int seq;

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + port();
        try { load(); } catch (IOException | RuntimeException e) { stop(); throw e; }
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendStandIn start(int port) throws IOException { return new BackendStandIn(port); }
    public String url() { return base + "/index.php/"; }
    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); pool.shutdownNow(); }
    public synchronized String smsCode(String tel) { return sms.get(tel); }
    public synchronized String signIn(String tel) { return token(userFor(tel, null)); }

    /** Test-only billing step (not reachable over HTTP): an unpaid order becomes 已完成 ("2") and its item is owned. */
    public synchronized void markPaid(String orderIdNo) {
        Order o = orders.get(orderIdNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderIdNo);
        if (!"0".equals(o.status)) return;
        o.status = "2";
        Item it = new Item();
        it.id = "UG" + (100000 + ++seq);
        it.created = now();
        it.order = o;
        it.hash = "0x" + hex("SHA-256", it.id + o.number + it.created + rnd.nextLong());
        o.user.items.add(it);
        items.put(it.id, it);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in running at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void load() throws IOException {
        InputStream in = BackendStandIn.class.getResourceAsStream("/goods.json");
        try (Reader r = new InputStreamReader(in != null ? in : new FileInputStream("stubs/backend/goods.json"), UTF_8)) {
            data = absolute(JsonParser.parseReader(r)).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("sale_time", String.valueOf(started + g.get("sale_offset").getAsLong()));
            g.add("author", data.getAsJsonObject("authors").get(s(g, "author")));
            goods.put(s(g, "good_sku_id_no"), g);
        }
    }

    /** Prefixes every string value starting with "/" with this server's base url. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue()));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i))); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        JsonObject r;
        byte[] out;
        if (!path.startsWith("/page/") && !path.startsWith("/index.php/")) {
            // Images are not served: the app shows its placeholders.
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        } else if (path.startsWith("/page/")) {
            JsonElement t = data.getAsJsonObject("pages").get(path.substring(6));
            String title = esc(t == null ? "荣耀藏品" : t.getAsString()), q = ex.getRequestURI().getQuery();
            out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                    + (q != null && q.startsWith("code=") ? "<p>邀请码：" + esc(q.substring(5)) + "</p>" : "") + "</body></html>").getBytes(UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            try {
                Map<String, String> f = form(ex);
                synchronized (this) { r = answer(200, "成功", route(path, f)); }
            } catch (Refuse e) {
                r = answer(0, e.getMessage(), null);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                r = answer(0, "服务器错误", null);
            }
            out = new Gson().toJson(r).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    /** Query string plus the url-encoded form body (OkGo's stub posts an okhttp FormBody). */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(b)) > 0; ) buf.write(b, 0, n);
        urlForm(ex.getRequestURI().getRawQuery(), f);
        urlForm(new String(buf.toByteArray(), UTF_8), f);
        return f;
    }

    private static void urlForm(String s, Map<String, String> f) throws UnsupportedEncodingException {
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) f.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private JsonObject answer(int code, String str, JsonElement d) {
        JsonObject r = obj("msg", obj("str", str, "dialog", ""), "code", code, "timestamp", now());
        if (d != null) r.add("data", d);
        return r;
    }

    private JsonElement route(String path, Map<String, String> f) {
        TreeMap<String, String> signed = new TreeMap<>(f);
        String sign = signed.remove("sign");
        if (sign == null || !sign.equals(sign(signed))) throw new Refuse("签名错误");
        switch (path.substring(11)) {
            case "home/good/getGoodSkuList": {
                JsonArray list = new JsonArray();
                for (JsonObject g : goods.values()) list.add(good(g, LIST));
                return obj("notice_info", data.get("notice"), "banner_list", data.get("banners"), "good_sku_list", list);
            }
            case "home/login/sendVaild": {
                String tel = need(f, "user_tel", "请输入手机号"), code = String.format("%06d", rnd.nextInt(1000000));
                sms.put(tel, code);
                // The code only goes to standard output and stays readable through smsCode; no SMS
                // reaches the phone, whereas the real backend texts the code to the number.
                System.out.println("SMS code for " + tel + ": " + code);
                return new JsonObject();
            }
            case "home/login/login": {
                String tel = need(f, "user_tel", "请输入手机号");
                if (!need(f, "code", "请输入验证码").equals(sms.get(tel))) throw new Refuse("验证码错误");
                return obj("user_token", token(userFor(tel, invites.get(f.get("invite_code")))));
            }
            case "home/good/getGoodSkuInfo": {
                user(f);
                JsonObject g = goods.get(f.get("good_sku_id_no"));
                if (g == null) throw new Refuse("藏品不存在");
                return good(g, LIST + " good_sku_hash good_sku_contract_address good_sku_info_img good_sku_need");
            }
            case "home/order/addOrder": return addOrder(user(f), goods.get(f.get("good_sku_id_no")));
            case "home/pay/payOrder": return payOrder(user(f), f.get("order_id_no"));
            case "home/order/getOrderList": {
                String st = f.get("order_status");
                List<Order> l = new ArrayList<>();
                for (Order o : user(f).orders) if (st == null || st.isEmpty() || st.equals(o.status)) l.add(0, o);
                JsonArray a = new JsonArray();
                for (Order o : page(l, f)) a.add(put(pick(o.good, "good_sku_img good_sku_name"), "order_status", o.status, "order_id_no", o.id,
                        "author_name", s(o.good.getAsJsonObject("author"), "author_name"), "order_price", s(o.good, "good_sku_price")));
                return a;
            }
            case "home/user/getMyGoodList": {
                List<Item> l = new ArrayList<>(user(f).items);
                Collections.reverse(l);
                JsonArray a = new JsonArray();
                for (Item i : page(l, f)) a.add(put(pick(i.order.good, "good_sku_img good_sku_name"), "user_good_id_no", i.id));
                return a;
            }
            case "home/user/getMyGoodInfo": {
                Item i = item(user(f), f);
                JsonObject g = i.order.good;
                return put(pick(g, "good_sku_img good_sku_name good_sku_max_img good_sku_contract_address good_sku_hash total_count"),
                        "user_good_id_no", i.id, "good_sku_number", number(i), "createtime", time(i.created), "user_name", i.order.user.name,
                        "author_info", pick(g.getAsJsonObject("author"), "author_name author_img"), "good_sku_count", String.valueOf(i.order.serial));
            }
            case "home/user/getMyGoodCerInfo": {
                Item i = item(user(f), f);
                JsonObject g = i.order.good, a = g.getAsJsonObject("author");
                return put(pick(g, "good_sku_img good_sku_name good_sku_hash good_sku_contract_address total_count"), "user_name", i.order.user.name,
                        "good_sku_number", number(i), "user_good_id_no", i.id, "author_info", pick(a, "author_name author_img author_number create_name"),
                        "trade_info", obj("user_name", i.order.user.name, "trade_hash", i.hash, "createtime", time(i.created)),
                        "up_info", obj("user_name", s(a, "create_name"), "trade_hash", s(g, "good_sku_hash"), "createtime", time(Long.parseLong(s(g, "sale_time")))));
            }
            case "home/user/getInfo": {
                User u = user(f);
                return obj("user_head_img", s(data, "user_head_img"), "user_name", u.name, "user_tel", u.tel, "user_card_status", u.card);
            }
            case "home/user/upMyName": {
                User u = user(f);
                u.name = need(f, "user_name", "昵称不能为空");
                return new JsonObject();
            }
            case "home/user/addUserCard": {
                User u = user(f);
                String n = need(f, "real_name", "请输入真实姓名"), c = need(f, "real_card", "请输入身份证号");
                u.realName = n;
                u.realCard = c;
                u.card = "1";
                return new JsonObject();
            }
            case "home/user/getInviteInfo": {
                User u = user(f);
                return put(pick(data.getAsJsonObject("invite"), "back_img_url user_invite_txt user_invite_txt0 user_invite_txt1"),
                        "user_invite_code", u.invite, "user_invite_url", base + "/page/invite?code=" + u.invite);
            }
            case "home/user/getInviteList": {
                User u = user(f);
                int bought = 0, count = 0;
                JsonArray a = new JsonArray();
                for (User v : users.values()) {
                    if (v.inviter != u) continue;
                    count++;
                    bought += v.items.size();
                    String t = v.tel.length() >= 7 ? v.tel.substring(0, 3) + "****" + v.tel.substring(v.tel.length() - 4) : v.tel;
                    a.add(obj("user_invite_tel", t, "createtime", time(v.created)));
                }
                Collections.reverse(a.asList());
                return obj("user_invite_txt", s(data.getAsJsonObject("invite"), "list_txt"), "good_buy_count", String.valueOf(bought),
                        "user_invite_count", String.valueOf(count), "user_invite_list", a);
            }
            default: throw new Refuse("接口不存在");
        }
    }

    private JsonObject addOrder(User u, JsonObject g) {
        if (g == null) throw new Refuse("藏品不存在");
        if ("2".equals(s(g, "good_sku_type_id"))) throw new Refuse("该藏品仅限邀请获得");
        if (Long.parseLong(s(g, "sale_time")) > now()) throw new Refuse("尚未开售");
        int have = g.get("have_count").getAsInt();
        if (have <= 0) throw new Refuse("已售罄");
        g.addProperty("have_count", String.valueOf(--have));
        Order o = new Order();
        o.serial = g.get("total_count").getAsInt() - have;
        o.good = g;
        o.user = u;
        o.id = String.valueOf(100000 + ++seq);
        o.number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq % 10000);
        u.orders.add(o);
        orders.put(o.id, o);
        return obj("order_id_no", o.id, "order_number", o.number);
    }

    /** WeChat-style prepay answer for the user's own unpaid order; the order stays unpaid (see markPaid). */
    private JsonObject payOrder(User u, String id) {
        Order o = orders.get(id);
        if (o == null || o.user != u) throw new Refuse("订单不存在");
        if (!"0".equals(o.status)) throw new Refuse("订单已支付或已取消");
        // The prepayid is built here from the order number and an MD5, whereas a real WeChat Pay
        // prepay id comes from WeChat's unified-order call, so WeChat does not know this one.
        JsonObject os = put(pick(data.getAsJsonObject("wx"), "appid partnerid"), "prepayid", "wx" + o.number + hex("MD5", o.number + o.id + SIGN_KEY).substring(0, 16),
                "noncestr", hex("MD5", o.number + rnd.nextLong()), "package", "Sign=WXPay", "timestamp", now());
        String sign = sign(new TreeMap<>(os.asMap()));
        os.remove("package");
        return obj("orderstring", put(os, "sign", sign));
    }

    private User user(Map<String, String> f) {
        User u = tokens.get(f.get("user_token"));
        if (u == null) throw new Refuse("请先登录");
        return u;
    }

    private User userFor(String tel, User inviter) {
        User u = users.get(tel);
        if (u != null) return u;
        u = new User();
        u.tel = tel;
        u.name = "用户" + (tel.length() > 4 ? tel.substring(tel.length() - 4) : tel);
        u.inviter = inviter;
        u.created = now();
        do u.invite = Long.toString(60466176L + rnd.nextInt(2116316160), 36).toUpperCase(); while (invites.containsKey(u.invite));
        users.put(tel, u);
        invites.put(u.invite, u);
        return u;
    }

    private String token(User u) {
        String t = hex("SHA-256", u.tel + rnd.nextLong() + System.nanoTime()).substring(0, 32);
        tokens.put(t, u);
        return t;
    }

    private Item item(User u, Map<String, String> f) {
        Item i = items.get(f.get("user_good_id_no"));
        if (i == null || i.order.user != u) throw new Refuse("藏品不存在");
        return i;
    }

    private static <T> List<T> page(List<T> l, Map<String, String> f) {
        int p;
        try { p = Math.max(0, Integer.parseInt(f.get("page"))); } catch (RuntimeException e) { p = 0; }
        return l.subList(Math.min(l.size(), p * 10), Math.min(l.size(), p * 10 + 10));
    }

    private JsonObject good(JsonObject g, String keys) {
        return put(pick(g, keys), "now_time", String.valueOf(now()), "author_info", pick(g.getAsJsonObject("author"), "author_name author_img"));
    }

    private static String number(Item i) {
        String total = s(i.order.good, "total_count");
        return s(i.order.good, "good_sku_id_no") + "#" + String.format("%0" + total.length() + "d", i.order.serial);
    }

    private static String need(Map<String, String> f, String k, String msg) {
        String v = f.get(k);
        if (v == null || v.trim().isEmpty()) throw new Refuse(msg);
        return v.trim();
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** New object with the given space-separated keys of o, as strings. */
    private static JsonObject pick(JsonObject o, String keys) {
        JsonObject r = new JsonObject();
        for (String k : keys.split(" ")) r.addProperty(k, s(o, k));
        return r;
    }

    private static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    private static long now() { return System.currentTimeMillis() / 1000; }
    private static String time(long sec) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000)); }

    /** Upper-case MD5 of "k=v&...&key=" + SIGN_KEY over the map in key order, as the app signs. */
    private static String sign(TreeMap<String, ?> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : fields.entrySet()) {
            Object v = e.getValue();
            sb.append(e.getKey()).append('=').append(v instanceof JsonElement ? ((JsonElement) v).getAsString() : v).append('&');
        }
        return md5(sb + "key=" + SIGN_KEY);
    }

    private static String md5(String s) { return hex("MD5", s).toUpperCase(Locale.ROOT); }

    private static String hex(String alg, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(alg).digest(s.getBytes(UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
