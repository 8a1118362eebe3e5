/*
 * Stands in for the H5 pages of the app's web server (part of the backend stand-in): serves the
 * pages of seed-web.json by GET under /h5/, with "{server}" replaced by the stand-in's address.
 * Their script talks to the app through the JS bridge (window.JsBridge, which the app's
 * BridgeWebView puts into each page).
 */
package com.syvovo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class WebEndpoints {
    static void register(final BackendServer s) {
        final JsonObject pages = load().getAsJsonObject("pages");
        s.http.createContext("/h5/", ex -> {
            int status = 200;
            String reply;
            JsonElement page = pages.get(ex.getRequestURI().getPath());
            if (!"GET".equals(ex.getRequestMethod())) {
                status = 405;
                reply = "only GET";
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
