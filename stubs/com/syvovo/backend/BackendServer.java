/*
 * Stands in for the app's backend (its business API server, which can't be had), and takes the
 * log posts of the Aliyun SLS stand-in. A small HTTP server on loopback: state in memory, seeded
 * from seed.json next to this class; every answer is computed from the request and that state.
 * Requests are checked as GlobalInterceptor signs them; answers are the envelope ResponseBean reads.
 */
package com.syvovo.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    static final String APP_ID = "YOUR_APP_ID";
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    static final String OK = "001";
    static final String LOGGED_OUT = "099";
    static final String BAD_SIGN = "002";
    static final String FAILED = "003";
    static final String NO_API = "004";

    /** One endpoint: the data of its answer, from the request and the state. */
    interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** A path outside the signed API (files, storage): the endpoint writes the whole answer. */
    interface RawEndpoint {
        void handle(HttpExchange ex, String path) throws Exception;
    }

    /** A checked request as an endpoint sees it; user is null while nobody is logged in. */
    static class Call {
        final String path;
        final JsonObject body;
        final JsonObject user;

        Call(String path, JsonObject body, JsonObject user) {
            this.path = path;
            this.body = body;
            this.user = user;
        }

        String str(String key) {
            return BackendServer.str(body, key);
        }
    }

    /** An answer with a code other than 001. */
    static class Refusal extends RuntimeException {
        final String code;
        final int status;

        Refusal(String code, String info, int status) {
            super(info);
            this.code = code;
            this.status = status;
        }

        Refusal(String code, String info) {
            this(code, info, 200);
        }
    }

    /** An answer (code 001) whose info says something, e.g. why a list is empty. */
    static class Answer {
        final String info;
        final Object data;

        Answer(String info, Object data) {
            this.info = info;
            this.data = data;
        }
    }

    private final Gson gson = new Gson();
    final HttpServer http;
    private final String root;
    /** The state, seeded from seed.json. */
    final JsonObject db;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Set<String> loginRequired = new HashSet<>();
    /** path prefix -> raw endpoint; reverse order tries a longer prefix before its own start. */
    private final Map<String, RawEndpoint> rawRoutes = new TreeMap<>(Collections.reverseOrder());
    /** login token -> appRegisterId; one token per user, a new login replaces the old one. */
    private final Map<String, String> tokens = new HashMap<>();
    /** phone -> SMS code issued and not used yet. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final SecureRandom random = new SecureRandom();

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort();
        db = loadSeed();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String getUrl() {
        return root + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The log entries the SLS stand-in posted, oldest first. */
    public List<Map<String, String>> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackendServer listening on " + server.getUrl());
    }

    // ---- routing table: one handler method per path ----

    private void routes() {
        route("/api/getAppStart", false, this::appStart);
        route("/api/getAppMenuBar", false, this::appMenuBar);
        route("/api/config/getConfig", false, this::config);
        route("/api/config/getTrackConfig", false, this::trackConfig);
        route("/api/reportMsg/getReportMsgList", false, this::reportMsgList);
        route("/api/sms/getLoginCode", false, this::loginCode);
        route("/api/appRegister/login", false, this::login);
        route("/api/appRegister/logout", true, this::logout);
        route("/usercenter/app/individual/user/login/check", true, this::checkLogin);
        route("/api/appRegister/updateUmToken", true, this::updateUmToken);
        route("/api/imusermsg/getMsgCount", true, this::msgCount);
        route("/api/find/getFollowChannelHasNewContentList", true, this::followChannelHasNew);
        route("/api/imuserinfo/getImUserInfo", true, this::imUserInfo);
        AddressEndpoints.register(this);
        PostsEndpoints.register(this);
        DetailEndpoints.register(this);
        HomeEndpoints.register(this);
        WebEndpoints.register(this);
        LaunchEndpoints.register(this);
        OrderEndpoints.register(this);
        AccountEndpoints.register(this);
        MessageEndpoints.register(this);
        WeexEndpoints.register(this);
    }

    void route(String path, boolean needsLogin, Endpoint endpoint) {
        routes.put(path, endpoint);
        if (needsLogin) loginRequired.add(path);
    }

    void rawRoute(String pathPrefix, RawEndpoint endpoint) {
        rawRoutes.put(pathPrefix, endpoint);
    }

    // ---- start path ----

    private Object appStart(Call c) {
        return db.get("appStart");
    }

    private Object appMenuBar(Call c) {
        JsonObject bar = new JsonObject();
        bar.add("icons", db.get("menuBarIcons"));
        return bar;
    }

    private Object config(Call c) {
        JsonArray values = new JsonArray();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("config").entrySet()) {
            JsonObject v = new JsonObject();
            v.addProperty("key", e.getKey());
            v.add("value", e.getValue());
            values.add(v);
        }
        JsonObject list = new JsonObject();
        list.add("values", values);
        return list;
    }

    /** The log settings as JSON, AES/ECB/PKCS5Padding with the aes_key setting, in Base64. */
    private Object trackConfig(Call c) throws Exception {
        JsonObject plain = db.getAsJsonObject("trackConfig").deepCopy();
        String endpoint = System.getProperty("sls_endpoint");
        if (endpoint != null) plain.addProperty("endpoint", endpoint);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(setting("aes_key").getBytes(StandardCharsets.UTF_8), "AES"));
        JsonObject data = new JsonObject();
        data.addProperty("cipherText", Base64.getEncoder().encodeToString(
                cipher.doFinal(plain.toString().getBytes(StandardCharsets.UTF_8))));
        return data;
    }

    private Object reportMsgList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("reportMsgs")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "reportMsgType").equals(c.str("reportMsgType"))) continue;
            if (!str(m, "msgId").isEmpty() && !str(m, "msgId").equals(c.str("msgId"))) continue;
            JsonObject b = new JsonObject();
            b.addProperty("reportImage", str(m, "reportImage"));
            b.addProperty("reportText", str(m, "reportText"));
            list.add(b);
        }
        return list;
    }

    private Object checkLogin(Call c) {
        return true;
    }

    private Object updateUmToken(Call c) {
        c.user.addProperty("uMToken", c.str("uMToken"));
        return true;
    }

    /** Unread messages of the user per message type. */
    private Object msgCount(Call c) {
        Set<Integer> types = new TreeSet<>();
        for (JsonElement e : db.getAsJsonArray("messages")) types.add(e.getAsJsonObject().get("msgType").getAsInt());
        JsonArray counts = new JsonArray();
        for (int type : types) {
            int n = 0;
            for (JsonElement e : db.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("msgType").getAsInt() == type && str(m, "appRegisterId").equals(str(c.user, "appRegisterId"))
                        && m.get("msgState").getAsInt() == 0) n++;
            }
            JsonObject count = new JsonObject();
            count.addProperty("count", n);
            count.addProperty("msgType", type);
            counts.add(count);
        }
        return counts;
    }

    /** hasNew "1" when a channel the user follows got a post after the user last looked. */
    private Object followChannelHasNew(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("hasNew", "0");
        JsonArray follows = c.user.getAsJsonArray("followChannels");
        for (JsonElement e : db.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            if (follows.contains(post.get("channelCode"))
                    && str(post, "createTime").compareTo(str(c.user, "followSeenTime")) > 0) {
                data.addProperty("appChannelId", str(post, "channelCode"));
                data.addProperty("hasNew", "1");
            }
        }
        return data;
    }

    private Object imUserInfo(Call c) {
        JsonObject im = new JsonObject();
        im.addProperty("accid", str(c.user, "imAccid"));
        im.addProperty("icon", str(c.user, "registerImage"));
        im.addProperty("mobile", str(c.user, "phoneNumber"));
        im.addProperty("name", str(c.user, "nickName"));
        im.addProperty("sign", str(c.user, "signature"));
        im.addProperty("token", str(c.user, "imToken"));
        return im;
    }

    // ---- login / logout ----

    /** The SMS gateway is a device: the code goes to this server's log and is kept for the phone. */
    private Object loginCode(Call c) {
        String phone = c.str("phoneNumber");
        if (!phone.matches("1\\d{10}")) throw new Refusal(FAILED, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS login code for " + phone + ": " + code);
        return null;
    }

    /** loginType "1": md5 password; otherwise the SMS code issued to the phone. */
    private Object login(Call c) {
        String phone = c.str("phoneNumber");
        JsonObject user = find("users", "phoneNumber", phone);
        if ("1".equals(c.str("loginType"))) {
            if (user == null || !str(user, "password").equalsIgnoreCase(c.str("password")))
                throw new Refusal(FAILED, "手机号或密码错误");
        } else {
            if (c.str("verificationCode").isEmpty() || !c.str("verificationCode").equals(smsCodes.get(phone)))
                throw new Refusal(FAILED, "验证码错误");
            smsCodes.remove(phone);
            if (user == null) throw new Refusal(FAILED, "该手机号未注册");
        }
        String id = str(user, "appRegisterId");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.values().remove(id);
        tokens.put(token, id);
        JsonObject r = new JsonObject();
        r.addProperty("appRegisterId", id);
        r.addProperty("appregisterid", id);
        for (String k : new String[]{"enterpInfoId", "auditStatus", "phoneNumber", "registerImage", "uValue", "userLevel", "interestUrl"})
            r.addProperty(k, str(user, k));
        r.addProperty("token", token);
        return r;
    }

    private Object logout(Call c) {
        tokens.values().remove(str(c.user, "appRegisterId"));
        return true;
    }

    // ---- request checking ----

    private synchronized void serve(HttpExchange ex) throws IOException {
        String plainPath = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        for (Map.Entry<String, RawEndpoint> raw : rawRoutes.entrySet()) {
            if (!plainPath.startsWith(raw.getKey())) continue;
            try {
                raw.getValue().handle(ex, plainPath);
            } catch (Exception e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            }
            ex.close();
            return;
        }
        int status = 200;
        String reply;
        try {
            URI uri = ex.getRequestURI();
            String raw = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (raw.contains("/logstores/")) {
                receiveLogs(body);
                reply = "{}";
            } else {
                JsonObject env = new JsonObject();
                try {
                    Object data = answer(ex, raw, body);
                    env.addProperty("code", OK);
                    env.addProperty("info", data instanceof Answer ? ((Answer) data).info : "成功");
                    if (data instanceof Answer) data = ((Answer) data).data;
                    env.add("data", gson.toJsonTree(data));
                } catch (Refusal r) {
                    env.addProperty("code", r.code);
                    env.addProperty("info", r.getMessage());
                    status = r.status;
                }
                reply = env.toString();
                System.out.println("[backend] " + raw.replaceFirst("\\?appId=.*", "") + " -> " + env.get("code").getAsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = "{\"code\":\"500\",\"info\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * GlobalInterceptor signs the request url after "http://host[:port]/", then appends
     * "?appId=..&version=..&sign=.." ("&appId=.." after a query of its own). That part of the
     * request line is what was signed.
     */
    private Object answer(HttpExchange ex, String raw, String body) throws Exception {
        if (!"POST".equals(ex.getRequestMethod())) throw new Refusal(FAILED, "只接受POST请求", 405);
        int q = Math.max(raw.lastIndexOf("?appId="), raw.lastIndexOf("&appId="));
        if (q < 0) throw new Refusal(BAD_SIGN, "缺少签名参数");
        String signedPath = raw.substring(1, q);
        Map<String, String> query = new HashMap<>();
        for (String kv : raw.substring(q + 1).split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) query.put(kv.substring(0, eq), kv.substring(eq + 1));
        }
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String params = contentType.matches(".*(text|json|x-www-form-urlencoded|html|xml).*") ? body : "This params isn't parsed";
        String postTime = String.valueOf(ex.getRequestHeaders().getFirst("postTime"));
        String sign = md5(APP_ID + "" + signedPath + postTime + params + SIGN_SALT);
        if (!APP_ID.equals(query.get("appId")) || !sign.equals(query.get("sign"))
                || !sign.equals(ex.getRequestHeaders().getFirst("signCode")))
            throw new Refusal(BAD_SIGN, "签名校验失败");

        String path = signedPath;
        if (path.indexOf('?') >= 0) path = path.substring(0, path.indexOf('?'));
        path = URI.create("/" + path).getPath();
        Endpoint endpoint = routes.get(path);
        for (Map.Entry<String, Endpoint> r : routes.entrySet()) // a route ending in "/" takes the rest as a parameter
            if (endpoint == null && r.getKey().endsWith("/") && path.startsWith(r.getKey())) endpoint = r.getValue();
        if (endpoint == null) {
            System.out.println("[backend] no endpoint for " + path);
            throw new Refusal(NO_API, "接口不存在: " + path, 404);
        }
        JsonObject user = find("users", "appRegisterId", tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("LoginToken"))));
        if (user == null && loginRequired.contains(path)) throw new Refusal(LOGGED_OUT, "登录已失效，请重新登录");
        JsonObject json = new JsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(body);
            if (parsed.isJsonObject()) json = parsed.getAsJsonObject();
        } catch (RuntimeException notJson) {
            // a body that is no JSON object reads as no fields
        }
        return endpoint.answer(new Call(path, json, user));
    }

    private void receiveLogs(String body) {
        JsonObject group = JsonParser.parseString(body).getAsJsonObject();
        for (JsonElement e : group.getAsJsonArray("logs")) {
            Map<String, String> entry = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet())
                entry.put(kv.getKey(), kv.getValue().isJsonPrimitive() ? kv.getValue().getAsString() : kv.getValue().toString());
            logs.add(entry);
        }
    }

    // ---- state and helpers ----

    private JsonObject loadSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{server}", root);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /** A system property, else the seed's "settings" entry. */
    String setting(String key) {
        String value = System.getProperty(key);
        return value != null ? value : str(db.getAsJsonObject("settings"), key);
    }

    /** The first element of a seeded array whose field equals value. */
    JsonObject find(String array, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : db.getAsJsonArray(array))
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
