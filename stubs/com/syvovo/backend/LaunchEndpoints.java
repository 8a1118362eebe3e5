/*
 * Part of the backend stand-in (see BackendServer): the app release the start data announces, the
 * developer template's test call, the APK download, the upload gateway, the object-storage upload
 * config and the object storage itself (which can't be had either: files put with the issued
 * credentials are kept in memory and served back). Storage settings and the APK's size come from
 * seed-launch.json.
 */
package com.syvovo.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class LaunchEndpoints {
    private final BackendServer s;
    private final JsonObject storage;
    private final byte[] apk;
    /** stored path ("/files/.." or "/oss/<bucket>/<object>") -> content type and bytes. */
    private final Map<String, Object[]> files = new HashMap<>();
    /** object name -> security token issued with the upload config for it. */
    private final Map<String, String> issued = new HashMap<>();

    private LaunchEndpoints(BackendServer s, JsonObject seed) throws IOException {
        this.s = s;
        this.storage = seed.getAsJsonObject("storage");
        this.apk = makeApk(seed.get("apkSize").getAsInt());
    }

    static void register(BackendServer s) {
        LaunchEndpoints e;
        try (InputStream in = LaunchEndpoints.class.getResourceAsStream("seed-launch.json")) {
            e = new LaunchEndpoints(s, JsonParser.parseString(
                    new String(BackendServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException io) {
            throw new IllegalStateException(io);
        }
        s.route("/app/api/upload/getUploadConfig", true, e::uploadConfig);
        s.route("/api/user/getAppregisterInfo/", false, e::registerInfo);
        s.rawRoute("/static/app.apk", e::apk);
        s.rawRoute("/zuul/api/upload", e::gateway);
        s.rawRoute("/files/", e::stored);
        s.rawRoute("/oss/", e::storage);
    }

    /**
     * Publishes a release: the start data announces it (force: no way around it) until the answer
     * is closed, which brings the release before it back.
     */
    public static AutoCloseable publishRelease(BackendServer s, String version, boolean force, String description) {
        JsonObject start = s.db.getAsJsonObject("appStart");
        JsonObject before = start.getAsJsonObject("androidApp");
        JsonObject app = before.deepCopy();
        app.addProperty("releaseVersion", version);
        app.addProperty("force", force);
        app.addProperty("releaseDesc", description);
        start.add("androidApp", app);
        return () -> start.add("androidApp", before);
    }

    /** The developer template's test call: a user's public registration info by its id in the path. */
    private Object registerInfo(BackendServer.Call c) {
        JsonObject user = s.find("users", "appRegisterId", c.path.substring(c.path.lastIndexOf('/') + 1));
        if (user == null) throw new BackendServer.Refusal(BackendServer.FAILED, "用户不存在");
        JsonObject info = new JsonObject();
        for (String k : new String[]{"appRegisterId", "nickName", "registerImage", "userLevel"})
            info.addProperty(k, BackendServer.str(user, k));
        return info;
    }

    // ---- APK download ----

    private void apk(HttpExchange ex, String path) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(405, -1);
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive", apk);
    }

    /** A zip (the APK's format) holding the release note and size bytes of stored content. */
    private static byte[] makeApk(int size) throws IOException {
        byte[] content = new byte[size];
        for (int i = 0; i < size; i++) content[i] = (byte) (i * 31 + 7);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/release.txt"));
            zip.write("uauslese release".getBytes(StandardCharsets.UTF_8));
            ZipEntry raw = new ZipEntry("res/raw/content.bin");
            raw.setMethod(ZipEntry.STORED);
            raw.setSize(size);
            CRC32 crc = new CRC32();
            crc.update(content);
            raw.setCrc(crc.getValue());
            zip.putNextEntry(raw);
            zip.write(content);
        }
        return out.toByteArray();
    }

    // ---- upload gateway: multipart "file" part, kept and served under /files/ ----

    private void gateway(HttpExchange ex, String path) throws Exception {
        if (!"POST".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(405, -1);
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        Object[] file = b < 0 ? null : filePart(BackendServer.readAll(ex.getRequestBody()), type.substring(b + 9));
        JsonObject env = new JsonObject();
        if (file == null) {
            env.addProperty("code", BackendServer.FAILED);
            env.addProperty("info", "没有收到文件");
        } else {
            String stored = "/files/" + UUID.randomUUID().toString().replace("-", "") + "-" + file[2];
            files.put(stored, new Object[]{file[0], file[1]});
            JsonObject data = new JsonObject();
            data.addProperty("url", s.getUrl() + stored.substring(1));
            env.addProperty("code", BackendServer.OK);
            env.addProperty("info", "上传成功");
            env.add("data", data);
        }
        System.out.println("[backend] upload gateway -> " + env.get("code").getAsString());
        send(ex, 200, "application/json;charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The part named "file" of a multipart body: {content type, bytes, file name}, or null. */
    private static Object[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            if (!head.contains("name=\"file\"")) continue;
            String name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String type = head.replaceAll("(?s).*Content-Type: *([^\\r\\n]*).*", "$1");
            String content = part.substring(headEnd + 4, part.length() - 2);
            return new Object[]{type, content.getBytes(StandardCharsets.ISO_8859_1), name.replaceAll("[^\\w.-]", "_")};
        }
        return null;
    }

    private void stored(HttpExchange ex, String path) throws IOException {
        Object[] file = files.get(path);
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        send(ex, 200, (String) file[0], (byte[]) file[1]);
    }

    // ---- object storage ----

    /**
     * Credentials for one object: the storage settings and a fresh security token, as JSON,
     * AES/ECB/PKCS5Padding with the aes_key setting, in Base64; the object's name and final URL beside.
     */
    private Object uploadConfig(BackendServer.Call c) throws Exception {
        String fileName = c.str("fileName").replaceAll("[^\\w.-]", "_");
        if (fileName.isEmpty()) throw new BackendServer.Refusal(BackendServer.FAILED, "文件名不能为空");
        String objectName = "upload/" + BackendServer.str(c.user, "appRegisterId") + "/"
                + UUID.randomUUID().toString().replace("-", "") + "-" + fileName;
        String token = UUID.randomUUID().toString();
        issued.put(objectName, token);
        String endpoint = s.getUrl() + "oss";
        JsonObject plain = new JsonObject();
        plain.addProperty("accessKeyId", BackendServer.str(storage, "accessKeyId"));
        plain.addProperty("accessKeySecret", BackendServer.str(storage, "accessKeySecret"));
        plain.addProperty("secretToken", token);
        plain.addProperty("bucketName", BackendServer.str(storage, "bucketName"));
        plain.addProperty("endpoint", endpoint);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(s.setting("aes_key").getBytes(StandardCharsets.UTF_8), "AES"));
        JsonObject data = new JsonObject();
        data.addProperty("cipherText", Base64.getEncoder().encodeToString(
                cipher.doFinal(plain.toString().getBytes(StandardCharsets.UTF_8))));
        data.addProperty("objectName", objectName);
        data.addProperty("fileName", fileName);
        data.addProperty("path", "/" + BackendServer.str(storage, "bucketName") + "/" + objectName);
        data.addProperty("fileUrl", endpoint + data.get("path").getAsString());
        return data;
    }

    /**
     * PUT /oss/<bucket>/<object> with "Authorization: OSS <accessKeyId>:<signature>" (Base64 of
     * HMAC-SHA1 with the secret over "PUT\n<Content-MD5>\n<Content-Type>\n<Date>\n
     * x-oss-security-token:<token>\n/<bucket>/<object>") and the token issued for that object;
     * GET serves what was put.
     */
    private void storage(HttpExchange ex, String path) throws Exception {
        if ("GET".equals(ex.getRequestMethod())) {
            stored(ex, path);
            return;
        }
        if (!"PUT".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(405, -1);
            return;
        }
        String resource = path.substring("/oss".length());
        String bucket = "/" + BackendServer.str(storage, "bucketName") + "/";
        String objectName = resource.startsWith(bucket) ? resource.substring(bucket.length()) : "";
        String token = String.valueOf(ex.getRequestHeaders().getFirst("x-oss-security-token"));
        String toSign = "PUT\n" + header(ex, "Content-MD5") + "\n" + header(ex, "Content-Type") + "\n"
                + header(ex, "Date") + "\nx-oss-security-token:" + token + "\n" + resource;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(BackendServer.str(storage, "accessKeySecret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = "OSS " + BackendServer.str(storage, "accessKeyId") + ":"
                + Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        if (!token.equals(issued.get(objectName)) || !expected.equals(header(ex, "Authorization"))) {
            System.out.println("[backend] storage PUT " + resource + " -> 403");
            ex.sendResponseHeaders(403, -1);
            return;
        }
        issued.remove(objectName);
        files.put(path, new Object[]{header(ex, "Content-Type"), body});
        System.out.println("[backend] storage PUT " + resource + " -> 200 (" + body.length + " bytes)");
        ex.sendResponseHeaders(200, -1);
    }

    // ---- helpers ----

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
