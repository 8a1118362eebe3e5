/*
 * Stands in for the server of the app's Weex pages (part of the backend stand-in): serves the page
 * bundles of seed-weex.json by GET under /weex/. A bundle's script is not run by the Weex engine
 * stand-in: a run or test calls the modules it names as the script would.
 */
package com.syvovo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class WeexEndpoints {
    static void register(BackendServer s) {
        final JsonObject bundles;
        try (InputStream in = WeexEndpoints.class.getResourceAsStream("seed-weex.json")) {
            bundles = JsonParser.parseString(new String(BackendServer.readAll(in), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("bundles");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/weex/", ex -> {
            int status = 200;
            StringBuilder reply = new StringBuilder();
            JsonElement bundle = bundles.get(ex.getRequestURI().getPath());
            if (!"GET".equals(ex.getRequestMethod())) {
                status = 405;
                reply.append("only GET");
            } else if (bundle == null) {
                status = 404;
                reply.append("no bundle ").append(ex.getRequestURI().getPath());
            } else {
                for (JsonElement line : (JsonArray) bundle) reply.append(line.getAsString()).append('\n');
            }
            System.out.println("[backend] GET " + ex.getRequestURI().getPath() + " -> " + status);
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (status == 200 ? "application/javascript" : "text/plain") + ";charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }
}
