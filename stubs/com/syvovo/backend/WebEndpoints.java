/*
 * Stands in for the H5 pages of the app's web server (part of the backend stand-in): serves the
 * pages of seed-web.json by GET under /h5/, with "{server}" replaced by the stand-in's address, and
 * the pages of one item (a post, an info, a commodity, their comments, a shop, a chat partner, the
 * orders a payment was for) computed from the ids in the address. Their script talks to the app through the JS bridge (window.JsBridge, which the app's
 * BridgeWebView puts into each page). Also serves the pictures under /static/.
 */
package com.syvovo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

class WebEndpoints {
    private static final String PICTURE = "/static/(\\w[\\w-]*/)*\\w[\\w-]*\\.(png|jpe?g|gif|webp)";
    private static final int PICTURE_SIZE = 64;

    static void register(final BackendServer s) {
        final JsonObject pages = load().getAsJsonObject("pages");
        s.rawRoute("/static/", WebEndpoints::picture);
        s.http.createContext("/h5/", ex -> {
            int status = 200;
            String reply;
            JsonElement page = pages.get(ex.getRequestURI().getPath());
            String item = page == null ? itemPage(s, ex.getRequestURI().getPath(), ex.getRequestURI().getQuery()) : null;
            if (!"GET".equals(ex.getRequestMethod())) {
                status = 405;
                reply = "only GET";
            } else if (item != null) {
                reply = item;
            } else if (page == null) {
                status = 404;
                reply = "no page " + ex.getRequestURI().getPath();
            } else {
                StringBuilder html = new StringBuilder();
                for (JsonElement line : (JsonArray) page) html.append(line.getAsString()).append('\n');
                String server = s.getUrl();
                reply = html.toString().replace("{server}", server.substring(0, server.length() - 1));
            }
            System.out.println("[backend] GET " + ex.getRequestURI().getPath() + " -> " + status);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (status == 200 ? "text/html" : "text/plain") + ";charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** The route by which the app opens an address in its web screen. */
    static String route(String address) {
        try {
            return "yplpjingpin://webview?url=" + URLEncoder.encode(address, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page of the post, info, info's comments or chat partner the address names; null for no such item. */
    private static String itemPage(BackendServer s, String path, String query) {
        Map<String, String> q = new HashMap<>();
        if (query != null) for (String kv : query.split("&")) if (kv.contains("=")) q.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        StringBuilder body = new StringBuilder();
        if (path.equals("/h5/content.html")) {
            JsonObject post = s.find("posts", "contentInfoId", q.get("contentInfoId"));
            if (post == null) return null;
            JsonObject author = s.find("users", "appRegisterId", str(post, "appRegisterId"));
            body.append("<p>").append(esc(str(author, "nickName"))).append(" ").append(esc(str(post, "createTime"))).append("</p>\n")
                    .append("<p>").append(esc(str(post, post.has("contentDesc") ? "contentDesc" : "contentTitle"))).append("</p>\n");
            if (post.has("images")) for (JsonElement i : post.getAsJsonArray("images"))
                body.append("<img src=\"").append(esc(str(i.getAsJsonObject(), "picture"))).append("\" width=\"100%\">\n");
            return html(str(post, "contentTitle"), body);
        }
        if (path.equals("/h5/talk.html")) {
            JsonObject user = s.find("users", "imAccid", q.get("accid"));
            if (user == null) return null;
            body.append("<p>").append(esc(str(user, "nickName"))).append("</p>\n");
            return html("在线沟通", body);
        }
        if (path.equals("/h5/payment_status.html")) {
            for (String orderId : String.valueOf(q.get("orderIds")).split(",")) {
                JsonObject order = s.db.has("orders") ? s.find("orders", "orderId", orderId) : null;
                if (order == null) continue;
                int status = order.get("status").getAsInt();
                body.append("<p>订单 ").append(esc(orderId)).append("：").append(status == OrderEndpoints.CANCELLED ? "已取消"
                        : status == OrderEndpoints.UNPAID ? "待支付" : "已支付").append("</p>\n");
            }
            return html("支付结果", body);
        }
        if (path.equals("/h5/shop.html")) {
            JsonObject shop = s.find("shops", "enterpInfoId", q.get("shopId"));
            if (shop == null) return null;
            body.append("<p>").append(esc(str(shop, "cityName"))).append(" ").append(esc(str(shop, "signature"))).append("</p>\n");
            for (JsonElement g : s.db.getAsJsonArray("commodities"))
                if (str(shop, "enterpInfoId").equals(str(g.getAsJsonObject(), "shopInfoId")))
                    body.append("<p>").append(esc(str(g.getAsJsonObject(), "goodName"))).append("</p>\n");
            return html(str(shop, "enterpName"), body);
        }
        String goodId = path.equals("/h5/comments.html") ? q.get("goodInfoId")
                : idIn(path, "/h5/good/");
        JsonObject good = s.find("commodities", "goodInfoId", goodId);
        if (good != null && path.startsWith("/h5/good/")) {
            body.append("<img src=\"").append(esc(str(good, "baseImage"))).append("\" width=\"100%\">\n")
                    .append("<p>").append(esc(str(good, "commodityDesc"))).append("</p>\n");
            return html(str(good, "goodName"), body);
        }
        if (good != null) {
            body.append("<p>").append(esc(str(good, "goodName"))).append("</p>\n");
            for (JsonElement e : s.db.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (goodId.equals(str(c, "commodityId")))
                    body.append("<p>").append(esc(str(s.find("users", "appRegisterId", str(c, "appRegisterId")), "nickName")))
                            .append("：").append(esc(str(c, "commodityScore"))).append("分 ").append(esc(str(c, "commentDesc"))).append("</p>\n");
            }
            return html("全部评价", body);
        }
        String id = path.equals("/h5/info_comments.html") ? q.get("suppliesid")
                : idIn(path, "/h5/info/");
        JsonObject info = s.find("infos", "suppliesId", id);
        if (info == null) return null;
        if (path.startsWith("/h5/info/")) {
            body.append("<p>").append(esc(str(info, "inforclassName"))).append(" ").append(esc(str(info, "price"))).append("</p>\n")
                    .append("<p>").append(esc(str(info, "informationContent"))).append("</p>\n");
            return html(str(info, "informationTitle"), body);
        }
        body.append("<p>").append(esc(str(info, "informationTitle"))).append("</p>\n");
        JsonArray comments = s.db.getAsJsonArray("infoComments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i).getAsJsonObject();
            if (!id.equals(str(c, "suppliesId"))) continue;
            body.append("<p>").append(esc(str(s.find("users", "appRegisterId", str(c, "appRegisterId")), "nickName")))
                    .append("：").append(esc(str(c, "commentDesc"))).append("</p>\n");
        }
        return html("全部评论", body);
    }

    /** The id of an address folder/<id>.html, or null when the path is not one. */
    private static String idIn(String path, String folder) {
        return path.matches(folder + "\\w+\\.html") ? path.substring(folder.length(), path.length() - ".html".length()) : null;
    }

    private static String html(String title, CharSequence body) {
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n<title>" + esc(title) + "</title>\n</head>\n"
                + "<body>\n<h3>" + esc(title) + "</h3>\n" + body + "</body>\n</html>\n";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String str(JsonObject o, String key) {
        return BackendServer.str(o, key);
    }

    /** GET /static/<picture>: the file seeded beside this class as static/<picture>, else a PNG of one colour from the path. */
    private static void picture(HttpExchange ex, String path) throws IOException {
        int status = 200;
        byte[] out = null;
        if (!"GET".equals(ex.getRequestMethod())) {
            status = 405;
        } else if (!path.matches(PICTURE)) {
            status = 404;
        } else {
            try (InputStream in = WebEndpoints.class.getResourceAsStream(path.substring(1))) {
                if (in != null) out = BackendServer.readAll(in);
            }
            if (out == null) {
                int[] pixels = new int[PICTURE_SIZE * PICTURE_SIZE];
                Arrays.fill(pixels, path.hashCode() & 0xffffff);
                BufferedImage image = new BufferedImage(PICTURE_SIZE, PICTURE_SIZE, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, PICTURE_SIZE, PICTURE_SIZE, pixels, 0, PICTURE_SIZE);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                out = png.toByteArray();
            }
        }
        System.out.println("[backend] GET " + path + " -> " + status);
        if (out == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        String type = path.substring(path.lastIndexOf('.') + 1);
        ex.getResponseHeaders().set("Content-Type", "image/" + (type.equals("jpg") ? "jpeg" : type));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject load() {
        try (InputStream in = WebEndpoints.class.getResourceAsStream("seed-web.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
