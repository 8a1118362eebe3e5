/*
 * Part of the backend stand-in (see BackendServer): the post bar ("content/app") endpoints, the
 * discover ("find") channels and feeds, and the supply/demand info detail with its likes,
 * collections and comments. Seed data: seed-posts.json, added to the server's state.
 */
package com.syvovo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class PostsEndpoints {
    private static final int PAGE_SIZE = 10;
    private static final String FOLLOW_CHANNEL = "follow";

    private final BackendServer s;
    private int lastId = 90000;

    private PostsEndpoints(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        PostsEndpoints p = new PostsEndpoints(s);
        p.seed();
        s.route("/content/app/channel/getPostBarChannelList", false, p::postBarChannels);
        s.route("/content/app/contentList/getPostBarContentList", false, p::postBarContents);
        s.route("/content/app/contentList/getFollowContentList", false, p::followContents);
        s.route("/content/app/content/saveContentInfo", true, p::saveContent);
        s.route("/api/find/getFindModuelChannelList", false, p::findChannels);
        s.route("/api/find/getFindContentListByChannelId", false, p::findContents);
        s.route("/api/information/getAccessInformation", false, p::infoDetail);
        s.route("/api/information/getRecommend", false, p::recommend);
        s.route("/api/inforComments/getInForComments", false, p::comments);
        s.route("/api/inforComments/saveInforComment", true, p::saveComment);
        s.route("/api/inforComments/clickInforComment", true, p::clickComment);
        s.route("/api/inforComments/delInforComment", true, p::delComment);
        s.route("/api/information/clickInfor", true, p::clickInfo);
        s.route("/api/goodCollect/collectSuppliesInfo", true, p::collectInfo);
        s.route("/api/goodCollect/unCollectSuppliesInfo", true, p::unCollectInfo);
    }

    /** Appends seed-posts.json's arrays to the state's arrays of the same name; adds the rest. */
    private void seed() {
        try (InputStream in = PostsEndpoints.class.getResourceAsStream("seed-posts.json")) {
            String text = new String(BackendServer.readAll(in), StandardCharsets.UTF_8)
                    .replace("{server}", s.getUrl().substring(0, s.getUrl().length() - 1));
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray() && s.db.has(e.getKey())) s.db.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                else s.db.add(e.getKey(), e.getValue());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- post bar ----

    private Object postBarChannels(BackendServer.Call c) {
        return s.db.getAsJsonArray("postBarChannels");
    }

    /** Posts of one channel, newest first; pageNum counts from 1. */
    private Object postBarContents(BackendServer.Call c) {
        String channel = c.str("channnelCode");
        if (s.find("postBarChannels", "channelCode", channel) == null) throw new BackendServer.Refusal(BackendServer.FAILED, "栏目不存在");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : postsNewestFirst()) if (BackendServer.str(p, "channelCode").equals(channel)) posts.add(p);
        return page(posts, pageNum(c), "该栏目还没有帖子");
    }

    /** Posts of the channels the user follows; page 1 marks them seen (the red dot goes out). */
    private Object followContents(BackendServer.Call c) {
        if (c.user == null) return page(new ArrayList<JsonObject>(), pageNum(c), "登录后查看关注的内容");
        List<JsonObject> posts = followedPosts(c.user, pageNum(c));
        return page(posts, pageNum(c), "你关注的栏目还没有新内容");
    }

    /** Saves a PostingBean; the post is first in its channel's list. */
    private Object saveContent(BackendServer.Call c) {
        String desc = c.str("contentDesc").trim();
        if (desc.isEmpty()) throw new BackendServer.Refusal(BackendServer.FAILED, "请输入帖子内容");
        if (desc.length() > 200) throw new BackendServer.Refusal(BackendServer.FAILED, "帖子内容不能超过200字");
        if (s.find("postBarChannels", "channelCode", c.str("channelCode")) == null)
            throw new BackendServer.Refusal(BackendServer.FAILED, "请选择发帖板块");
        JsonArray media = c.body.has("contentImageList") && c.body.get("contentImageList").isJsonArray()
                ? c.body.getAsJsonArray("contentImageList") : new JsonArray();
        if (media.size() > 9) throw new BackendServer.Refusal(BackendServer.FAILED, "最多上传9张图片");
        JsonArray images = new JsonArray();
        for (JsonElement m : media) {
            // "<id>,<video url>,<cover url>" is a video; anything else is an image url
            String[] parts = m.getAsString().split(",");
            JsonObject image = new JsonObject();
            image.addProperty("isVideo", parts.length == 3 ? "1" : "0");
            image.addProperty("picture", parts.length == 3 ? parts[2] : parts[0]);
            image.addProperty("source", parts.length == 3 ? parts[2] : parts[0]);
            image.addProperty("target", parts.length == 3 ? parts[1] : "");
            images.add(image);
        }
        JsonObject post = new JsonObject();
        post.addProperty("contentInfoId", newId());
        post.addProperty("channelCode", c.str("channelCode"));
        post.addProperty("appRegisterId", BackendServer.str(c.user, "appRegisterId"));
        post.addProperty("enterpInfoId", c.str("enterpInfoId"));
        post.addProperty("showPhone", c.str("showPhone"));
        post.addProperty("contentTitle", desc.length() > 30 ? desc.substring(0, 30) : desc);
        post.addProperty("contentDesc", desc);
        post.addProperty("createTime", now());
        post.addProperty("browseNum", 0);
        post.addProperty("clickNum", 0);
        post.addProperty("commentNum", 0);
        post.add("images", images);
        JsonArray all = new JsonArray();
        all.add(post);
        all.addAll(s.db.getAsJsonArray("posts"));
        s.db.add("posts", all);
        return new BackendServer.Answer("发布成功", null);
    }

    // ---- discover ----

    /** The followed-content channel first, then one channel per post bar channel. */
    private Object findChannels(BackendServer.Call c) {
        JsonArray list = new JsonArray();
        list.add(findChannel(FOLLOW_CHANNEL, "关注", true));
        for (JsonElement e : s.db.getAsJsonArray("postBarChannels")) {
            JsonObject ch = e.getAsJsonObject();
            list.add(findChannel(BackendServer.str(ch, "channelCode"), BackendServer.str(ch, "channelName"), false));
        }
        return list;
    }

    private JsonObject findChannel(String id, String name, boolean follow) {
        JsonObject ch = new JsonObject();
        ch.addProperty("appChannelId", id);
        ch.addProperty("channelName", name);
        ch.addProperty("contentListUrl", "");
        ch.addProperty("isFollowChannel", follow);
        return ch;
    }

    /** A channel's feed as cards (ContentListItemBean); pageNum counts from 1. */
    private Object findContents(BackendServer.Call c) {
        String channel = c.str("appChannelId");
        int pageNum = pageNum(c);
        List<JsonObject> posts = new ArrayList<>();
        String empty = "这里还没有内容";
        if (FOLLOW_CHANNEL.equals(channel)) {
            if (c.user == null) empty = "登录后查看关注的内容";
            else posts = followedPosts(c.user, pageNum);
        } else {
            if (s.find("postBarChannels", "channelCode", channel) == null) throw new BackendServer.Refusal(BackendServer.FAILED, "频道不存在");
            for (JsonObject p : postsNewestFirst()) if (BackendServer.str(p, "channelCode").equals(channel)) posts.add(p);
        }
        JsonObject result = new JsonObject();
        JsonArray cards = new JsonArray();
        int total = posts.size();
        for (int i = (pageNum - 1) * PAGE_SIZE; i >= 0 && i < Math.min(total, pageNum * PAGE_SIZE); i++) cards.add(card(posts.get(i)));
        result.addProperty("currentPage", pageNum);
        result.add("returnData", cards);
        result.addProperty("totalCount", total);
        result.addProperty("totalPage", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        return total == 0 ? new BackendServer.Answer(empty, result) : result;
    }

    private JsonObject card(JsonObject post) {
        JsonObject author = s.find("users", "appRegisterId", BackendServer.str(post, "appRegisterId"));
        JsonObject shop = s.find("shops", "enterpInfoId", BackendServer.str(author, "enterpInfoId"));
        JsonArray images = images(post);
        JsonArray pictures = new JsonArray();
        for (JsonElement i : images) pictures.add(BackendServer.str(i.getAsJsonObject(), "picture"));
        boolean video = images.size() > 0 && "1".equals(BackendServer.str(images.get(0).getAsJsonObject(), "isVideo"));
        JsonObject card = new JsonObject();
        card.addProperty("contentInfoId", BackendServer.str(post, "contentInfoId"));
        card.addProperty("contentTitle", BackendServer.str(post, "contentTitle"));
        card.addProperty("contentUrl", contentUrl(post));
        card.addProperty("contentLabelName", BackendServer.str(post, "contentLabelName"));
        card.addProperty("coverImage", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
        card.addProperty("coverMedia", video ? BackendServer.str(images.get(0).getAsJsonObject(), "target") : "");
        card.add("contentImageList", pictures);
        card.addProperty("videoOrImage", video);
        card.addProperty("companyName", shop != null ? BackendServer.str(shop, "enterpName") : BackendServer.str(author, "nickName"));
        card.addProperty("enterpLogo", shop != null ? BackendServer.str(shop, "enterpLogo") : BackendServer.str(author, "registerImage"));
        card.addProperty("enterpAuth", shop != null && "1".equals(BackendServer.str(shop, "isVerify")));
        card.addProperty("enterpMember", shop != null && "1".equals(BackendServer.str(shop, "isVip")));
        card.addProperty("browseNum", String.valueOf(count(post, "browseNum")));
        card.addProperty("clickNum", String.valueOf(count(post, "clickNum")));
        card.addProperty("commentNum", String.valueOf(count(post, "commentNum")));
        card.addProperty("createTime", BackendServer.str(post, "createTime"));
        card.addProperty("date", BackendServer.str(post, "createTime").split(" ")[0]);
        card.addProperty("isDelete", "0");
        card.addProperty("status", "1");
        return card;
    }

    // ---- posts as lists ----

    private List<JsonObject> postsNewestFirst() {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("posts")) posts.add(e.getAsJsonObject());
        // stable: of two posts of the same second, the one saved later (earlier in the array) stays first
        posts.sort((a, b) -> BackendServer.str(b, "createTime").compareTo(BackendServer.str(a, "createTime")));
        return posts;
    }

    private List<JsonObject> followedPosts(JsonObject user, int pageNum) {
        JsonArray follows = user.has("followChannels") ? user.getAsJsonArray("followChannels") : new JsonArray();
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : postsNewestFirst()) if (follows.contains(p.get("channelCode"))) posts.add(p);
        if (pageNum == 1) user.addProperty("followSeenTime", now());
        return posts;
    }

    /** FocusBean: one page of ReturnData; with no posts at all the info says why. */
    private Object page(List<JsonObject> posts, int pageNum, String empty) {
        JsonObject bean = new JsonObject();
        JsonArray data = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i >= 0 && i < Math.min(posts.size(), pageNum * PAGE_SIZE); i++) data.add(returnData(posts.get(i)));
        bean.addProperty("currentPage", pageNum);
        bean.addProperty("totalCount", posts.size());
        bean.addProperty("totalPage", (posts.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        bean.add("returnData", data);
        return posts.isEmpty() ? new BackendServer.Answer(empty, bean) : bean;
    }

    private JsonObject returnData(JsonObject post) {
        JsonObject author = s.find("users", "appRegisterId", BackendServer.str(post, "appRegisterId"));
        JsonObject shop = s.find("shops", "enterpInfoId", BackendServer.str(author, "enterpInfoId"));
        JsonObject creator = new JsonObject();
        creator.addProperty("image", BackendServer.str(author, "registerImage"));
        creator.addProperty("name", BackendServer.str(author, "nickName"));
        creator.addProperty("isVerify", shop != null ? BackendServer.str(shop, "isVerify") : "0");
        creator.addProperty("isVip", shop != null ? BackendServer.str(shop, "isVip") : "0");
        creator.addProperty("signName", shop != null && "1".equals(BackendServer.str(shop, "isVerify")) ? BackendServer.str(shop, "enterpName") : "");
        creator.addProperty("userLevel", BackendServer.str(author, "userLevel").isEmpty() ? "" : "LV" + BackendServer.str(author, "userLevel"));
        JsonObject r = new JsonObject();
        r.addProperty("contentInfoId", BackendServer.str(post, "contentInfoId"));
        r.addProperty("linkUrl", contentUrl(post));
        r.addProperty("contentDesc", post.has("contentDesc") ? BackendServer.str(post, "contentDesc") : BackendServer.str(post, "contentTitle"));
        if (post.has("contentLabelName")) r.addProperty("contentLabelName", BackendServer.str(post, "contentLabelName"));
        r.addProperty("createTime", BackendServer.str(post, "createTime"));
        r.addProperty("browseNum", String.valueOf(count(post, "browseNum")));
        r.addProperty("clickNum", String.valueOf(count(post, "clickNum")));
        r.addProperty("commentNum", String.valueOf(count(post, "commentNum")));
        r.add("contentCreator", creator);
        r.add("imageList", images(post));
        return r;
    }

    private String contentUrl(JsonObject post) {
        return WebEndpoints.route(s.getUrl() + "h5/content.html?contentInfoId=" + BackendServer.str(post, "contentInfoId"));
    }

    private static JsonArray images(JsonObject post) {
        return post.has("images") ? post.getAsJsonArray("images") : new JsonArray();
    }

    // ---- info detail ----

    private JsonObject info(String suppliesId) {
        JsonObject info = s.find("infos", "suppliesId", suppliesId);
        if (info == null) throw new BackendServer.Refusal(BackendServer.FAILED, "信息不存在或已删除");
        return info;
    }

    private JsonObject details(String suppliesId) {
        JsonObject all = s.db.getAsJsonObject("infoDetails");
        if (!all.has(suppliesId)) all.add(suppliesId, new JsonObject());
        return all.getAsJsonObject(suppliesId);
    }

    /** InfoDetailBean; a view that is no preview counts as a browse. */
    private Object infoDetail(BackendServer.Call c) {
        String id = c.str("suppliesid");
        JsonObject info = info(id);
        JsonObject more = details(id);
        if (!"true".equals(c.str("preview"))) more.addProperty("browseNumber", count(more, "browseNumber") + 1);
        JsonObject author = s.find("users", "appRegisterId", BackendServer.str(info, "appregisterid"));
        String me = BackendServer.str(c.user, "appRegisterId");
        JsonObject bean = new JsonObject();
        for (String k : new String[]{"suppliesId", "informationTitle", "informationContent", "informationClassId", "inforclassName",
                "appregisterid", "enterpinfoId", "price", "createTime", "status"})
            bean.addProperty(k, BackendServer.str(info, k));
        bean.add("customLabelList", info.has("customLabelList") ? info.get("customLabelList") : new JsonArray());
        bean.addProperty("nickname", BackendServer.str(author, "nickName"));
        bean.addProperty("registerimage", BackendServer.str(author, "registerImage"));
        bean.addProperty("phonenumber", BackendServer.str(author, "phoneNumber"));
        bean.addProperty("browseNumber", String.valueOf(count(more, "browseNumber")));
        bean.add("labels", labels(more));
        for (String k : new String[]{"goodFilterVMList", "mainInforMediaList", "detailInforMediaList"})
            bean.add(k, more.has(k) ? more.get(k) : new JsonArray());
        bean.addProperty("talkUrl", WebEndpoints.route(s.getUrl() + "h5/talk.html?accid=" + BackendServer.str(author, "imAccid")));
        bean.addProperty("commentListUrl", WebEndpoints.route(s.getUrl() + "h5/info_comments.html?suppliesid=" + id));
        bean.addProperty("isClick", marked("infoLikes", id, me) != null ? "1" : "0");
        bean.addProperty("isCollect", marked("infoCollects", id, me) != null ? "1" : "0");
        addNumbers(bean, id, null);
        return bean;
    }

    private static JsonArray labels(JsonObject more) {
        JsonArray labels = new JsonArray();
        if (more.has("labels")) for (JsonElement l : more.getAsJsonArray("labels")) {
            JsonObject label = new JsonObject();
            label.addProperty("operationLabelName", l.getAsString());
            labels.add(label);
        }
        return labels;
    }

    /** Other infos on show: the same class first, then the rest. */
    private Object recommend(BackendServer.Call c) {
        String id = c.str("suppliesid");
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("infos")) {
            JsonObject info = e.getAsJsonObject();
            if (BackendServer.str(info, "suppliesId").equals(id) || !"1".equals(BackendServer.str(info, "status"))) continue;
            (BackendServer.str(info, "informationClassId").equals(c.str("inforClassId")) ? same : rest).add(info);
        }
        same.addAll(rest);
        JsonArray list = new JsonArray();
        for (JsonObject info : same.subList(0, Math.min(same.size(), PAGE_SIZE))) {
            JsonObject more = details(BackendServer.str(info, "suppliesId"));
            JsonObject author = s.find("users", "appRegisterId", BackendServer.str(info, "appregisterid"));
            JsonObject shop = s.find("shops", "enterpInfoId", BackendServer.str(info, "enterpinfoId"));
            JsonArray media = more.has("mainInforMediaList") ? more.getAsJsonArray("mainInforMediaList") : new JsonArray();
            JsonObject r = new JsonObject();
            r.addProperty("suppliesId", BackendServer.str(info, "suppliesId"));
            r.addProperty("informationTitle", BackendServer.str(info, "informationTitle"));
            r.addProperty("informationContent", BackendServer.str(info, "informationContent"));
            r.addProperty("informationClassName", BackendServer.str(info, "inforclassName"));
            r.addProperty("price", BackendServer.str(info, "price"));
            r.addProperty("browseNumber", String.valueOf(count(more, "browseNumber")));
            r.addProperty("informationFigureUrl", media.size() > 0 ? BackendServer.str(media.get(0).getAsJsonObject(), "imageUrl") : "");
            r.addProperty("enterpinfoId", BackendServer.str(info, "enterpinfoId"));
            r.addProperty("companyName", shop != null ? BackendServer.str(shop, "enterpName") : BackendServer.str(author, "nickName"));
            r.addProperty("enterpLogo", shop != null ? BackendServer.str(shop, "enterpLogo") : BackendServer.str(author, "registerImage"));
            r.add("labels", labels(more));
            r.add("customLabelList", info.has("customLabelList") ? info.get("customLabelList") : new JsonArray());
            list.add(r);
        }
        return list;
    }

    /** One page of an info's comments, newest first; pageNum counts from 0. */
    private Object comments(BackendServer.Call c) {
        String id = c.str("suppliesid");
        info(id);
        int size = c.body.has("pageSize") ? c.body.get("pageSize").getAsInt() : PAGE_SIZE;
        int pageNum = c.body.has("pageNum") ? c.body.get("pageNum").getAsInt() : 0;
        List<JsonObject> all = commentsOf(id);
        JsonArray list = new JsonArray();
        for (int i = pageNum * size; i >= 0 && i < Math.min(all.size(), (pageNum + 1) * size); i++)
            list.add(commentBean(all.get(i), c.user, true));
        return list;
    }

    private List<JsonObject> commentsOf(String suppliesId) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = s.db.getAsJsonArray("infoComments");
        for (int i = all.size() - 1; i >= 0; i--)
            if (BackendServer.str(all.get(i).getAsJsonObject(), "suppliesId").equals(suppliesId)) list.add(all.get(i).getAsJsonObject());
        return list;
    }

    private JsonObject commentBean(JsonObject comment, JsonObject viewer, boolean withParent) {
        JsonObject author = s.find("users", "appRegisterId", BackendServer.str(comment, "appRegisterId"));
        JsonArray thumbs = comment.getAsJsonArray("thumbUsers");
        JsonObject b = new JsonObject();
        b.addProperty("commentId", BackendServer.str(comment, "commentId"));
        b.addProperty("appRegisterId", BackendServer.str(comment, "appRegisterId"));
        b.addProperty("commentContent", BackendServer.str(comment, "commentDesc"));
        b.addProperty("commentTime", BackendServer.str(comment, "createTime"));
        b.addProperty("observer", BackendServer.str(author, "nickName"));
        b.addProperty("registerImage", BackendServer.str(author, "registerImage"));
        b.addProperty("phonenumber", BackendServer.str(author, "phoneNumber"));
        b.addProperty("thumbNumber", String.valueOf(thumbs.size()));
        String me = BackendServer.str(viewer, "appRegisterId");
        b.addProperty("clicked", !me.isEmpty() && thumbs.contains(viewer.get("appRegisterId")) ? "1" : "0");
        b.addProperty("isMyComment", !me.isEmpty() && me.equals(BackendServer.str(comment, "appRegisterId")) ? "1" : "0");
        JsonObject parent = s.find("infoComments", "commentId", BackendServer.str(comment, "parentId"));
        if (withParent && parent != null) b.add("parent", commentBean(parent, viewer, false));
        return b;
    }

    private Object saveComment(BackendServer.Call c) {
        String id = c.str("suppliesId");
        info(id);
        String text = c.str("commentDesc").trim();
        if (text.isEmpty()) throw new BackendServer.Refusal(BackendServer.FAILED, "请输入评论内容");
        JsonObject parent = s.find("infoComments", "commentId", c.str("parentId"));
        if (!c.str("parentId").isEmpty() && (parent == null || !BackendServer.str(parent, "suppliesId").equals(id)))
            throw new BackendServer.Refusal(BackendServer.FAILED, "回复的评论不存在");
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", newId());
        comment.addProperty("suppliesId", id);
        comment.addProperty("appRegisterId", BackendServer.str(c.user, "appRegisterId"));
        comment.addProperty("commentDesc", text);
        comment.addProperty("parentId", c.str("parentId"));
        comment.addProperty("createTime", now());
        comment.add("thumbUsers", new JsonArray());
        s.db.getAsJsonArray("infoComments").add(comment);
        return addNumbers(new JsonObject(), id, comment);
    }

    private Object clickComment(BackendServer.Call c) {
        JsonObject comment = s.find("infoComments", "commentId", c.str("commentId"));
        if (comment == null) throw new BackendServer.Refusal(BackendServer.FAILED, "评论不存在或已删除");
        JsonArray thumbs = comment.getAsJsonArray("thumbUsers");
        if (thumbs.contains(c.user.get("appRegisterId"))) throw new BackendServer.Refusal(BackendServer.FAILED, "您已经点过赞了");
        thumbs.add(c.user.get("appRegisterId"));
        return addNumbers(new JsonObject(), BackendServer.str(comment, "suppliesId"), comment);
    }

    private Object delComment(BackendServer.Call c) {
        JsonObject comment = s.find("infoComments", "commentId", c.str("inforCommentId"));
        if (comment == null) throw new BackendServer.Refusal(BackendServer.FAILED, "评论不存在或已删除");
        if (!BackendServer.str(comment, "appRegisterId").equals(BackendServer.str(c.user, "appRegisterId")))
            throw new BackendServer.Refusal(BackendServer.FAILED, "只能删除自己的评论");
        s.db.getAsJsonArray("infoComments").remove(comment);
        return addNumbers(new JsonObject(), BackendServer.str(comment, "suppliesId"), null);
    }

    private Object clickInfo(BackendServer.Call c) {
        String id = c.str("suppliesId");
        info(id);
        if (marked("infoLikes", id, BackendServer.str(c.user, "appRegisterId")) != null)
            throw new BackendServer.Refusal(BackendServer.FAILED, "您已经点过赞了");
        s.db.getAsJsonArray("infoLikes").add(mark(id, c.user));
        return addNumbers(new JsonObject(), id, null);
    }

    private Object collectInfo(BackendServer.Call c) {
        String id = c.str("suppliesId");
        info(id);
        if (marked("infoCollects", id, BackendServer.str(c.user, "appRegisterId")) == null)
            s.db.getAsJsonArray("infoCollects").add(mark(id, c.user));
        return addNumbers(new JsonObject(), id, null);
    }

    private Object unCollectInfo(BackendServer.Call c) {
        String id = c.str("suppliesId");
        info(id);
        s.db.getAsJsonArray("infoCollects").remove(marked("infoCollects", id, BackendServer.str(c.user, "appRegisterId")));
        return addNumbers(new JsonObject(), id, null);
    }

    private static JsonObject mark(String suppliesId, JsonObject user) {
        JsonObject m = new JsonObject();
        m.addProperty("suppliesId", suppliesId);
        m.addProperty("appRegisterId", BackendServer.str(user, "appRegisterId"));
        return m;
    }

    /** The like or collection of one user on one info, or null. */
    private JsonObject marked(String array, String suppliesId, String userId) {
        for (JsonElement e : s.db.getAsJsonArray(array)) {
            JsonObject m = e.getAsJsonObject();
            if (BackendServer.str(m, "suppliesId").equals(suppliesId) && BackendServer.str(m, "appRegisterId").equals(userId)) return m;
        }
        return null;
    }

    /** The counters of InfoNumResponsBean (and of InfoDetailBean), from the state. */
    private JsonObject addNumbers(JsonObject bean, String suppliesId, JsonObject comment) {
        int likes = 0;
        int collects = 0;
        for (JsonElement e : s.db.getAsJsonArray("infoLikes")) if (BackendServer.str(e.getAsJsonObject(), "suppliesId").equals(suppliesId)) likes++;
        for (JsonElement e : s.db.getAsJsonArray("infoCollects")) if (BackendServer.str(e.getAsJsonObject(), "suppliesId").equals(suppliesId)) collects++;
        bean.addProperty("clickNumber", String.valueOf(likes));
        bean.addProperty("collectNumber", String.valueOf(collects));
        bean.addProperty("commentNumber", String.valueOf(commentsOf(suppliesId).size()));
        bean.addProperty("commentClickNumber", comment == null ? "0" : String.valueOf(comment.getAsJsonArray("thumbUsers").size()));
        return bean;
    }

    // ---- helpers ----

    private static int pageNum(BackendServer.Call c) {
        return c.body.has("pageNum") ? Math.max(1, c.body.get("pageNum").getAsInt()) : 1;
    }

    private static int count(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
