/*
 * Part of the backend stand-in (BackendServer): the message centre (system, interactive and activity
 * messages of a user, kept in the server's "messages" whose unread states getMsgCount counts; msgType
 * 1 system, 2 interactive, 3 activity), the chat partner's profile, conversation ratings and the
 * user's business card. Seed: seed-messages.json next to this class (its users and messages join the
 * server's; messageExtras fill in seed.json's messages). Every answer is computed from the request
 * and that state.
 */
package com.syvovo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MessageEndpoints {
    private static final int PAGE_SIZE = 10;
    private final BackendServer server;
    private final JsonObject seed;

    private MessageEndpoints(BackendServer server) throws IOException {
        this.server = server;
        try (InputStream in = MessageEndpoints.class.getResourceAsStream("seed-messages.json")) {
            seed = JsonParser.parseString(new String(BackendServer.readAll(in), StandardCharsets.UTF_8)
                    .replace("{server}/", server.getUrl())).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("users")) server.db.getAsJsonArray("users").add(e.deepCopy());
        for (JsonElement e : seed.getAsJsonArray("messages")) server.db.getAsJsonArray("messages").add(e.deepCopy());
        for (JsonElement e : server.db.getAsJsonArray("messages")) {
            JsonObject extra = seed.getAsJsonObject("messageExtras").getAsJsonObject(str(e.getAsJsonObject(), "msgId"));
            if (extra != null) for (java.util.Map.Entry<String, JsonElement> kv : extra.entrySet()) e.getAsJsonObject().add(kv.getKey(), kv.getValue());
        }
        server.db.add("imEvaluations", new JsonArray());
    }

    static void register(BackendServer s) {
        MessageEndpoints m;
        try {
            m = new MessageEndpoints(s);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        s.route("/api/imusermsg/getSystemMsgList", true, m::systemList);
        s.route("/api/imusermsg/updateSystemState", true, m::updateSystem);
        s.route("/api/imusermsg/deleteSystemMsg", true, c -> m.delete(c, 1, c.str("msgId")));
        s.route("/api/imusermsg/getInteractiveMsgList", true, m::interactiveList);
        s.route("/api/imusermsg/deleteInteractiveMsg", true, c -> m.delete(c, 2, c.str("id")));
        s.route("/app/api/imusermsg/getActivityMsgList", true, m::activityList);
        s.route("/api/user/getImUserInfo", true, m::partner);
        s.route("/api/imuserinfo/imEvaluation", true, m::evaluate);
        s.route("/usercenter/app/individual/user/card/query", true, m::card);
    }

    /** The user's messages of the type, newest first. */
    private List<JsonObject> mine(BackendServer.Call c, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("msgType").getAsInt() == type && str(m, "appRegisterId").equals(str(c.user, "appRegisterId"))) list.add(m);
        }
        list.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return list;
    }

    /** One page ({pageNumber}, from 1) of the list as {totalPage, msgList}; listed messages become read unless keepState. */
    private JsonObject page(BackendServer.Call c, List<JsonObject> all, boolean keepState, java.util.function.Function<JsonObject, JsonObject> row) {
        int page = Math.max(1, c.body.has("pageNumber") ? c.body.get("pageNumber").getAsInt() : 1);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            rows.add(row.apply(all.get(i)));
            if (!keepState) all.get(i).addProperty("msgState", 1);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.add("msgList", rows);
        return data;
    }

    private Object systemList(BackendServer.Call c) {
        return page(c, mine(c, 1), true, m -> {
            JsonObject r = new JsonObject();
            r.addProperty("msgState", m.get("msgState").getAsInt());
            r.addProperty("msgTitle", str(m, "title"));
            r.addProperty("msgType", 1);
            r.addProperty("msgTypeText", str(m, "typeText").isEmpty() ? "系统通知" : str(m, "typeText"));
            r.addProperty("systemMsgId", str(m, "msgId"));
            r.addProperty("msgId", str(m, "msgId"));
            r.addProperty("href", str(m, "href"));
            r.addProperty("msgTime", str(m, "createTime"));
            return r;
        });
    }

    private Object updateSystem(BackendServer.Call c) {
        find(c, 1, c.str("msgId")).addProperty("msgState", Integer.parseInt(c.str("msgState")));
        return true;
    }

    private Object delete(BackendServer.Call c, int type, String msgId) {
        server.db.getAsJsonArray("messages").remove(find(c, type, msgId));
        return true;
    }

    private JsonObject find(BackendServer.Call c, int type, String msgId) {
        for (JsonObject m : mine(c, type)) if (str(m, "msgId").equals(msgId)) return m;
        throw new BackendServer.Refusal(BackendServer.FAILED, "消息不存在");
    }

    /** The other user's name, avatar and shop fill each row. */
    private Object interactiveList(BackendServer.Call c) {
        return page(c, mine(c, 2), false, m -> {
            JsonObject actor = server.find("users", "appRegisterId", str(m, "actorId"));
            JsonObject shop = server.find("shops", "enterpInfoId", str(actor, "enterpInfoId"));
            JsonObject r = new JsonObject();
            r.addProperty("commentDesc", str(m, "commentDesc"));
            r.addProperty("contentCommentId", str(m, "contentCommentId"));
            r.addProperty("interactiveImage", str(actor, "registerImage"));
            r.addProperty("interactiveName", str(actor, "nickName"));
            r.addProperty("interactiveCompanyName", str(shop, "enterpName"));
            r.addProperty("href", str(m, "href"));
            r.addProperty("msgId", str(m, "msgId"));
            r.addProperty("msgSourceType", num(m, "sourceType"));
            r.addProperty("id", Integer.parseInt(str(m, "msgId")));
            r.addProperty("msgImage", str(m, "image"));
            r.addProperty("msgText", str(m, "text"));
            r.addProperty("msgTime", str(m, "createTime"));
            r.addProperty("msgType", num(m, "kind"));
            r.addProperty("msgTypeText", str(m, "title"));
            return r;
        });
    }

    private Object activityList(BackendServer.Call c) {
        return page(c, mine(c, 3), false, m -> {
            JsonObject r = new JsonObject();
            r.addProperty("href", str(m, "href"));
            r.addProperty("msgId", str(m, "msgId"));
            r.addProperty("msgText", str(m, "text"));
            r.addProperty("msgTime", str(m, "createTime"));
            r.addProperty("msgTitle", str(m, "title"));
            return r;
        });
    }

    /** {appRegisterId} of the chat partner (their IM account is taken too). */
    private Object partner(BackendServer.Call c) {
        String id = c.str("appRegisterId");
        JsonObject u = server.find("users", "appRegisterId", id);
        if (u == null) u = server.find("users", "imAccid", id);
        if (u == null) throw new BackendServer.Refusal(BackendServer.FAILED, "用户不存在");
        JsonObject r = new JsonObject();
        r.addProperty("auditStatus", str(u, "auditStatus"));
        r.add("creditFileUrls", new JsonArray());
        r.addProperty("isVerify", "1".equals(str(u, "auditStatus")) ? "1" : "0");
        r.addProperty("linkUrl", str(u, "imLinkUrl"));
        r.addProperty("nickName", str(u, "nickName"));
        r.addProperty("phoneNumber", str(u, "phoneNumber"));
        r.addProperty("userType", u.has("imUserType") ? u.get("imUserType").getAsInt() : 0);
        return r;
    }

    /** {imReceiverId, score 1-5}: the user's rating of a conversation with that IM account; a new one replaces the old. */
    private Object evaluate(BackendServer.Call c) {
        String receiver = c.str("imReceiverId");
        int score = c.body.has("score") ? c.body.get("score").getAsInt() : 0;
        if (server.find("users", "imAccid", receiver) == null) throw new BackendServer.Refusal(BackendServer.FAILED, "会话对象不存在");
        if (score < 1 || score > 5) throw new BackendServer.Refusal(BackendServer.FAILED, "请选择1-5星评价");
        JsonArray all = server.db.getAsJsonArray("imEvaluations");
        for (Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) {
            JsonObject e = it.next().getAsJsonObject();
            if (str(e, "from").equals(str(c.user, "appRegisterId")) && str(e, "to").equals(receiver)) it.remove();
        }
        JsonObject e = new JsonObject();
        e.addProperty("from", str(c.user, "appRegisterId"));
        e.addProperty("to", receiver);
        e.addProperty("score", score);
        all.add(e);
        return new BackendServer.Answer("感谢您的评价", true);
    }

    private Object card(BackendServer.Call c) {
        JsonObject card = seed.getAsJsonObject("cards").getAsJsonObject(str(c.user, "appRegisterId"));
        JsonObject r = new JsonObject();
        r.addProperty("hasCardInfo", card == null ? 0 : 1);
        if (card != null) {
            card = card.deepCopy();
            card.addProperty("appRegisterId", str(c.user, "appRegisterId"));
            r.add("businessCard", card);
        }
        return r;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        return BackendServer.str(o, key);
    }
}
