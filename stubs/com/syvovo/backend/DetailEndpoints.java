/*
 * Part of the backend stand-in (see BackendServer): the commodity detail with its store card and
 * comment summary, favourites, share data, the seller notifications of the detail page, and the
 * shopping cart of each user. Commodities, shops, users and addresses are the shared ones of the
 * server's state; seed-detail.json adds a few commodities and what only the detail page shows. The
 * cart lives in the shared "carts" state (user id -> lines), so an order made from it takes its
 * lines away.
 */
package com.syvovo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DetailEndpoints {
    private final BackendServer s;
    private final JsonObject seed;

    private DetailEndpoints(BackendServer s) {
        this.s = s;
        String base = s.getUrl().substring(0, s.getUrl().length() - 1);
        seed = JsonParser.parseString(read("seed-detail.json").replace("{server}", base)).getAsJsonObject();
        JsonArray commodities = s.db.getAsJsonArray("commodities");
        for (JsonElement e : seed.getAsJsonArray("detailCommodities"))
            if (s.find("commodities", "goodInfoId", BackendServer.str(e.getAsJsonObject(), "goodInfoId")) == null)
                commodities.add(e);
        if (!s.db.has("comments")) s.db.add("comments", new JsonArray());
        s.db.getAsJsonArray("comments").addAll(seed.getAsJsonArray("comments"));
        if (!s.db.has("carts")) s.db.add("carts", new JsonObject());
    }

    static void register(BackendServer s) {
        DetailEndpoints d = new DetailEndpoints(s);
        s.route("/product/app/commodity/getCommodity", false, d::commodity);
        s.route("/api/enterpriseQuery/getEnterpriseBasicInfo", false, d::store);
        s.route("/api/goodCollect/collectGoodsInfo", true, c -> d.collect(c, true));
        s.route("/api/goodCollect/unCollectGoodsInfo", true, c -> d.collect(c, false));
        s.route("/api/common/getShareInfo", false, d::share);
        s.route("/api/imusermsg/notifyCallBackMessage", false, d::notifyOwner);

        s.route("/cart/app/shoppingCart/addCommodity", true, d::addToCart);
        s.route("/cart/app/shoppingCart/getShoppingCart", true, d::cartDetail);
        s.route("/cart/app/shoppingCart/checkAll", true, d::checkAll);
        s.route("/cart/app/shoppingCart/checkOne", true, d::checkOne);
        s.route("/cart/app/shoppingCart/updateCommodityCount", true, d::updateCount);
        s.route("/cart/app/shoppingCart/removeCommodity", true, d::removeFromCart);
    }

    // ---- commodity detail ----

    /** {preview, goodInfoId[, receiveAddressId]}: the commodity as the detail page shows it. */
    private Object commodity(BackendServer.Call c) {
        JsonObject g = good(c.str("goodInfoId"));
        JsonObject shop = s.find("shops", "enterpInfoId", str(g, "shopInfoId"));
        JsonObject owner = s.find("users", "appRegisterId", str(shop, "ownerId"));
        JsonObject extra = obj(seed.getAsJsonObject("detailShops"), str(g, "shopInfoId"));
        String id = str(g, "goodInfoId");
        JsonObject address = address(c);

        JsonObject base = new JsonObject();
        base.addProperty("baseImage", str(g, "baseImage"));
        base.addProperty("browseNum", g.get("browseNum").getAsInt());
        base.addProperty("categoryId", str(g, "categoryId"));
        base.addProperty("categoryName", str(g, "categoryName"));
        base.add("customLabelList", g.get("customLabelList"));
        base.addProperty("commodityDesc", str(g, "commodityDesc"));
        base.addProperty("goodInfoId", id);
        base.addProperty("goodIsCollect", c.user != null && collected(c.user).contains(new JsonPrimitive(id)));
        base.addProperty("goodName", str(g, "goodName"));
        base.addProperty("phoneNumber", str(shop, "linkmanPhone"));
        base.addProperty("deliveryPlace", str(g, "deliveryPlace"));
        base.addProperty("shopInfoId", str(g, "shopInfoId"));
        base.addProperty("status", str(g, "status"));
        base.addProperty("shopUrl", shopUrl(str(g, "shopInfoId")));
        base.addProperty("talkUrl", WebEndpoints.route(s.getUrl() + "h5/talk.html?accid=" + str(owner, "imAccid")));
        base.addProperty("freight", str(g, "freight"));
        JsonObject media = obj(seed.getAsJsonObject("detailMedia"), id);
        if (media.has("main")) {
            base.add("mainGoodsMediaList", media.get("main"));
        } else {
            JsonArray main = new JsonArray();
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", str(g, "baseImage"));
            image.addProperty("type", "0");
            image.addProperty("videoPlayUrl", "");
            main.add(image);
            base.add("mainGoodsMediaList", main);
        }
        base.add("detailGoodsMediaList", media.has("detail") ? media.get("detail") : new JsonArray());
        base.addProperty("receiveAddress", address == null ? "" : addressText(address));
        base.addProperty("areaSupported", address == null || delivers(id, str(address, "provinceId")));

        JsonArray specs = new JsonArray();
        boolean chosen = false;
        for (JsonElement e : g.getAsJsonArray("specs")) {
            JsonObject sp = e.getAsJsonObject();
            boolean canCheck = intOf(sp, "stock") > 0;
            JsonObject vm = new JsonObject();
            vm.addProperty("canCheck", canCheck);
            vm.addProperty("checked", canCheck && !chosen);
            chosen |= canCheck;
            vm.addProperty("freight", str(g, "freight"));
            vm.addProperty("goodInfoId", id);
            vm.addProperty("goodModelId", str(sp, "goodModelId"));
            vm.addProperty("modelName", str(sp, "modelName"));
            vm.addProperty("stock", str(sp, "stock"));
            vm.addProperty("modelUnit", str(sp, "modelUnit"));
            vm.add("wholesaleInfoList", sp.get("wholesaleInfoList"));
            specs.add(vm);
        }

        JsonArray labels = new JsonArray();
        for (JsonElement e : arr(seed.getAsJsonObject("detailLabels"), id)) {
            JsonObject label = new JsonObject();
            label.add("goodsLabelName", e);
            labels.add(label);
        }

        JsonObject r = new JsonObject();
        r.addProperty("commentPageUrl", WebEndpoints.route(s.getUrl() + "h5/comments.html?goodInfoId=" + id));
        r.addProperty("accountOpened", extra.has("accountOpened") && extra.get("accountOpened").getAsBoolean());
        r.add("commodityCommentInfo", commentInfo(id));
        r.add("goodBaseInfoVM", base);
        r.add("goodFilterVMList", arr(seed.getAsJsonObject("detailFilters"), id));
        r.add("goodLabelVMList", labels);
        r.add("goodServiceVMList", arr(seed.getAsJsonObject("detailServices"), id));
        r.add("goodSpecVMList", specs);
        r.addProperty("invoiceMessage", str(extra, "invoiceMessage"));
        return r;
    }

    /** The commodity; unpublished ones (status other than 1 or 4) are not found. */
    private JsonObject good(String id) {
        JsonObject g = s.find("commodities", "goodInfoId", id);
        if (g == null || !(str(g, "status").equals("1") || str(g, "status").equals("4")))
            throw new BackendServer.Refusal(BackendServer.FAILED, "商品不存在");
        return g;
    }

    /** The address asked for (it must be the user's), else the user's default; null without a user. */
    private JsonObject address(BackendServer.Call c) {
        if (c.user == null || !s.db.has("receiveAddresses")) return null;
        String me = str(c.user, "appRegisterId");
        String wanted = c.str("receiveAddressId");
        for (JsonElement e : s.db.getAsJsonArray("receiveAddresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "appRegisterId").equals(me)) continue;
            if (wanted.isEmpty() ? a.has("defaultAddress") && a.get("defaultAddress").getAsBoolean() : str(a, "receiveAddressId").equals(wanted))
                return a;
        }
        if (!wanted.isEmpty()) throw new BackendServer.Refusal(BackendServer.FAILED, "地址不存在");
        return null;
    }

    /** Province, city and district names followed by the street address. */
    private String addressText(JsonObject a) {
        StringBuilder b = new StringBuilder();
        for (JsonElement pe : s.db.getAsJsonArray("provinces")) {
            JsonObject p = pe.getAsJsonObject();
            if (!str(p, "regionId").equals(str(a, "provinceId"))) continue;
            b.append(str(p, "name"));
            for (JsonElement ce : p.getAsJsonArray("cities")) {
                JsonObject city = ce.getAsJsonObject();
                if (!str(city, "regionId").equals(str(a, "cityId"))) continue;
                b.append(str(city, "name"));
                for (JsonElement de : city.getAsJsonArray("districts"))
                    if (str(de.getAsJsonObject(), "regionId").equals(str(a, "countyId"))) b.append(str(de.getAsJsonObject(), "name"));
            }
        }
        return b.append(str(a, "receiveAddress")).toString();
    }

    /** A commodity without listed provinces is delivered everywhere. */
    private boolean delivers(String goodInfoId, String provinceId) {
        JsonArray provinces = arr(seed.getAsJsonObject("detailDeliveryProvinces"), goodInfoId);
        return provinces.size() == 0 || provinces.contains(new JsonPrimitive(provinceId));
    }

    /** Count and mean scores of the commodity's comments; null when it has none. */
    private JsonObject commentInfo(String goodInfoId) {
        int n = 0;
        BigDecimal good = BigDecimal.ZERO, express = BigDecimal.ZERO, shop = BigDecimal.ZERO;
        for (JsonElement e : s.db.getAsJsonArray("comments")) {
            JsonObject k = e.getAsJsonObject();
            if (!goodInfoId.equals(commentedCommodity(k))) continue;
            n++;
            good = good.add(new BigDecimal(str(k, "commodityScore")));
            express = express.add(new BigDecimal(str(k, "expressScore")));
            shop = shop.add(new BigDecimal(str(k, "shopScore")));
        }
        if (n == 0) return null;
        JsonObject info = new JsonObject();
        info.addProperty("commentCount", n);
        info.addProperty("commodityScore", mean(good, n));
        info.addProperty("expressScore", mean(express, n));
        info.addProperty("shopScore", mean(shop, n));
        return info;
    }

    /** The commodity a comment is about: its own commodityId, else that of the order line it names. */
    private String commentedCommodity(JsonObject comment) {
        if (comment.has("commodityId")) return str(comment, "commodityId");
        if (!s.db.has("orders")) return "";
        for (JsonElement o : s.db.getAsJsonArray("orders")) {
            JsonObject order = o.getAsJsonObject();
            if (!str(order, "orderId").equals(str(comment, "orderId")) || !order.has("lines")) continue;
            for (JsonElement l : order.getAsJsonArray("lines"))
                if (str(l.getAsJsonObject(), "orderCommodityId").equals(str(comment, "orderCommodityId")))
                    return str(l.getAsJsonObject(), "commodityId");
        }
        return "";
    }

    /** {enterpInfoId}: the store card of a shop. */
    private Object store(BackendServer.Call c) {
        JsonObject shop = s.find("shops", "enterpInfoId", c.str("enterpInfoId"));
        if (shop == null) throw new BackendServer.Refusal(BackendServer.FAILED, "店铺不存在");
        JsonObject extra = obj(seed.getAsJsonObject("detailShops"), str(shop, "enterpInfoId"));
        int goods = 0;
        for (JsonElement e : s.db.getAsJsonArray("commodities"))
            if (str(e.getAsJsonObject(), "shopInfoId").equals(str(shop, "enterpInfoId")) && str(e.getAsJsonObject(), "status").equals("1")) goods++;
        JsonObject r = new JsonObject();
        for (String k : new String[]{"areaName", "cityName", "creditLevel", "enterpInfoId", "enterpLogo", "enterpName", "enterpSign",
                "grade", "isVerify", "isVip", "linkmanPhone", "signature"})
            r.addProperty(k, str(shop, k));
        r.add("operatingTagList", extra.has("operatingTagList") ? extra.get("operatingTagList") : new JsonArray());
        r.add("customTagList", extra.has("customTagList") ? extra.get("customTagList") : new JsonArray());
        r.addProperty("goodsNum", String.valueOf(goods));
        r.addProperty("linkUrl", shopUrl(str(shop, "enterpInfoId")));
        return r;
    }

    private String shopUrl(String shopId) {
        return WebEndpoints.route(s.getUrl() + "h5/shop.html?shopId=" + shopId);
    }

    // ---- favourites, share, seller notices ----

    /** {goodsInfoId}: adds it to or takes it from the user's favourites. */
    private Object collect(BackendServer.Call c, boolean add) {
        String id = str(good(c.str("goodsInfoId")), "goodInfoId");
        JsonArray mine = collected(c.user);
        JsonPrimitive p = new JsonPrimitive(id);
        if (add && mine.contains(p)) throw new BackendServer.Refusal(BackendServer.FAILED, "已收藏");
        if (!add && !mine.contains(p)) throw new BackendServer.Refusal(BackendServer.FAILED, "尚未收藏");
        if (add) mine.add(p);
        else mine.remove(p);
        return null;
    }

    private static JsonArray collected(JsonObject user) {
        if (!user.has("collectedGoods")) user.add("collectedGoods", new JsonArray());
        return user.getAsJsonArray("collectedGoods");
    }

    /** {shareId, shareType}: 1 a commodity, 4 a supply/demand info. */
    private Object share(BackendServer.Call c) {
        String id = c.str("shareId");
        JsonObject r = new JsonObject();
        if ("1".equals(c.str("shareType"))) {
            JsonObject g = good(id);
            r.addProperty("title", str(g, "goodName"));
            r.addProperty("description", str(g, "commodityDesc"));
            r.addProperty("url", s.getUrl() + "h5/good/" + id + ".html");
            r.addProperty("thumbImg", str(g, "baseImage"));
        } else if ("4".equals(c.str("shareType")) && s.find("infos", "suppliesId", id) != null) {
            JsonObject i = s.find("infos", "suppliesId", id);
            r.addProperty("title", str(i, "informationTitle"));
            r.addProperty("description", str(i, "informationContent"));
            r.addProperty("url", s.getUrl() + "h5/info/" + id + ".html");
            r.addProperty("thumbImg", "");
        } else {
            throw new BackendServer.Refusal(BackendServer.FAILED, "分享内容不存在");
        }
        return r;
    }

    /**
     * {msgId, msgSourceType (1 commodity, 4 info), msgType (5 shared, 9 chat, 10 call)}: an
     * interactive message to the owner of the commodity or info.
     */
    private Object notifyOwner(BackendServer.Call c) {
        String id = c.str("msgId");
        String owner, name;
        if ("1".equals(c.str("msgSourceType"))) {
            JsonObject g = good(id);
            owner = str(s.find("shops", "enterpInfoId", str(g, "shopInfoId")), "ownerId");
            name = "商品「" + str(g, "goodName") + "」";
        } else if ("4".equals(c.str("msgSourceType")) && s.find("infos", "suppliesId", id) != null) {
            JsonObject i = s.find("infos", "suppliesId", id);
            owner = str(i, "appregisterid");
            name = "信息「" + str(i, "informationTitle") + "」";
        } else {
            throw new BackendServer.Refusal(BackendServer.FAILED, "内容不存在");
        }
        String who = c.user == null ? "有用户" : str(c.user, "nickName");
        String what;
        switch (c.str("msgType")) {
            case "5": what = "分享了你的"; break;
            case "9": what = "在聊天中咨询了你的"; break;
            case "10": what = "致电咨询了你的"; break;
            default: throw new BackendServer.Refusal(BackendServer.FAILED, "消息类型不支持");
        }
        JsonArray messages = s.db.getAsJsonArray("messages");
        int next = 0;
        for (JsonElement e : messages) next = Math.max(next, intOf(e.getAsJsonObject(), "msgId"));
        JsonObject m = new JsonObject();
        m.addProperty("msgId", String.valueOf(next + 1));
        m.addProperty("appRegisterId", owner);
        m.addProperty("msgType", 2);
        m.addProperty("msgState", 0);
        m.addProperty("title", who + what + name);
        m.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        messages.add(m);
        return null;
    }

    // ---- cart: lines {shoppingCartCommodityId, commodityId, commoditySpecId, commodityAmount, checked} ----

    private JsonArray cart(BackendServer.Call c) {
        JsonObject carts = s.db.getAsJsonObject("carts");
        String user = str(c.user, "appRegisterId");
        if (!carts.has(user)) carts.add(user, new JsonArray());
        return carts.getAsJsonArray(user);
    }

    private JsonObject line(BackendServer.Call c, int id) {
        for (JsonElement e : cart(c))
            if (intOf(e.getAsJsonObject(), "shoppingCartCommodityId") == id) return e.getAsJsonObject();
        throw new BackendServer.Refusal(BackendServer.FAILED, "购物车中没有该商品");
    }

    private static String cartId(BackendServer.Call c) {
        return "cart" + str(c.user, "appRegisterId");
    }

    /** {commodityAmount, commodityId, commoditySpecId}: a spec already in the cart gets the amount added. */
    private Object addToCart(BackendServer.Call c) {
        JsonObject g = good(c.str("commodityId"));
        JsonObject spec = spec(g, c.str("commoditySpecId"));
        int amount = intOf(c.body, "commodityAmount");
        JsonObject line = null;
        for (JsonElement e : cart(c)) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "commodityId").equals(str(g, "goodInfoId")) && str(l, "commoditySpecId").equals(str(spec, "goodModelId"))) line = l;
        }
        int total = amount + (line == null ? 0 : intOf(line, "commodityAmount"));
        checkAmount(g, spec, amount, total);
        if (line == null) {
            int next = 0;
            for (JsonElement e : allLines())
                next = Math.max(next, intOf(e.getAsJsonObject(), "shoppingCartCommodityId"));
            line = new JsonObject();
            line.addProperty("shoppingCartCommodityId", Math.max(next + 1, 90001));
            line.addProperty("commodityId", str(g, "goodInfoId"));
            line.addProperty("commoditySpecId", str(spec, "goodModelId"));
            line.addProperty("checked", true);
            cart(c).add(line);
        }
        line.addProperty("commodityAmount", total);
        return success();
    }

    /** Every line of every cart, so line ids stay unique across users. */
    private JsonArray allLines() {
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonElement> e : s.db.getAsJsonObject("carts").entrySet()) all.addAll(e.getValue().getAsJsonArray());
        return all;
    }

    /** The commodity must be on sale, and amount (the total in the cart) within the first tier's minimum and the stock. */
    private static void checkAmount(JsonObject g, JsonObject spec, int amount, int total) {
        if (!str(g, "status").equals("1")) throw new BackendServer.Refusal(BackendServer.FAILED, "商品已下架");
        if (amount <= 0) throw new BackendServer.Refusal(BackendServer.FAILED, "商品数量不能少于1件");
        if (total > intOf(spec, "stock")) throw new BackendServer.Refusal(BackendServer.FAILED, "库存不足");
        if (price(spec, total).signum() <= 0) throw new BackendServer.Refusal(BackendServer.FAILED, "该商品暂无报价，请联系商家");
    }

    /** {}: the user's lines grouped by shop in the order first added; no data while the cart is empty. */
    private Object cartDetail(BackendServer.Call c) {
        JsonArray lines = cart(c);
        if (lines.size() == 0) return null;
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        boolean all = true;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = s.find("commodities", "goodInfoId", str(l, "commodityId"));
            JsonObject spec = spec(g, str(l, "commoditySpecId"));
            String shopId = str(g, "shopInfoId");
            JsonObject group = shops.get(shopId);
            if (group == null) {
                JsonObject shop = s.find("shops", "enterpInfoId", shopId);
                group = new JsonObject();
                group.addProperty("checkAll", true);
                group.add("commodityList", new JsonArray());
                group.addProperty("shopInfoId", shopId);
                group.addProperty("shopInfoName", str(shop, "enterpName"));
                group.addProperty("shopLogo", str(shop, "enterpLogo"));
                group.addProperty("shopPageUrl", shopUrl(shopId));
                shops.put(shopId, group);
            }
            int amount = intOf(l, "commodityAmount");
            boolean checked = l.get("checked").getAsBoolean();
            JsonObject item = new JsonObject();
            item.addProperty("checked", checked);
            item.addProperty("commodityAmount", amount);
            item.addProperty("commodityId", str(g, "goodInfoId"));
            item.addProperty("commodityMainUrl", str(g, "baseImage"));
            item.addProperty("commodityName", str(g, "goodName"));
            item.addProperty("commoditySpecId", str(spec, "goodModelId"));
            item.addProperty("commoditySpecName", str(spec, "modelName"));
            item.addProperty("price", money(price(spec, amount)));
            item.addProperty("shoppingCartCommodityId", intOf(l, "shoppingCartCommodityId"));
            item.addProperty("unit", str(spec, "modelUnit"));
            item.addProperty("showSalePrice", true);
            item.addProperty("warnMessage", warning(g, spec, amount));
            group.getAsJsonArray("commodityList").add(item);
            if (!checked) {
                group.addProperty("checkAll", false);
                all = false;
            }
        }
        JsonArray groups = new JsonArray();
        for (JsonObject group : shops.values()) groups.add(group);
        JsonObject r = new JsonObject();
        r.addProperty("checkAll", all);
        r.add("shoppingCartCommodities", groups);
        r.addProperty("shoppingCartId", cartId(c));
        r.addProperty("totalCost", totalCost(c));
        r.addProperty("userId", str(c.user, "appRegisterId"));
        return r;
    }

    private static String warning(JsonObject g, JsonObject spec, int amount) {
        if (!str(g, "status").equals("1")) return "商品已下架";
        if (amount > intOf(spec, "stock")) return "库存不足";
        return "";
    }

    /** {checked, shoppingCartId} */
    private Object checkAll(BackendServer.Call c) {
        if (!cartId(c).equals(c.str("shoppingCartId"))) throw new BackendServer.Refusal(BackendServer.FAILED, "购物车不存在");
        boolean checked = c.body.get("checked").getAsBoolean();
        for (JsonElement e : cart(c)) e.getAsJsonObject().addProperty("checked", checked);
        return cost(c);
    }

    /** {checkType (1 a line, 2 all lines of a shop), checked, shopInfoId, shoppingCartCommodityId} */
    private Object checkOne(BackendServer.Call c) {
        boolean checked = c.body.get("checked").getAsBoolean();
        if ("1".equals(c.str("checkType"))) {
            line(c, intOf(c.body, "shoppingCartCommodityId")).addProperty("checked", checked);
        } else if ("2".equals(c.str("checkType"))) {
            for (JsonElement e : cart(c)) {
                JsonObject l = e.getAsJsonObject();
                if (str(s.find("commodities", "goodInfoId", str(l, "commodityId")), "shopInfoId").equals(c.str("shopInfoId")))
                    l.addProperty("checked", checked);
            }
        } else {
            throw new BackendServer.Refusal(BackendServer.FAILED, "选择类型错误");
        }
        return cost(c);
    }

    /** {commodityAmount, commodityId, commoditySpecId, shoppingCartCommodityId}: the unit price at the new amount and the total. */
    private Object updateCount(BackendServer.Call c) {
        JsonObject l = line(c, intOf(c.body, "shoppingCartCommodityId"));
        if (!str(l, "commodityId").equals(c.str("commodityId")) || !str(l, "commoditySpecId").equals(c.str("commoditySpecId")))
            throw new BackendServer.Refusal(BackendServer.FAILED, "购物车中没有该商品");
        JsonObject g = good(str(l, "commodityId"));
        JsonObject spec = spec(g, str(l, "commoditySpecId"));
        int amount = intOf(c.body, "commodityAmount");
        checkAmount(g, spec, amount, amount);
        l.addProperty("commodityAmount", amount);
        JsonObject r = new JsonObject();
        r.addProperty("price", money(price(spec, amount)));
        r.addProperty("totalCost", totalCost(c));
        return r;
    }

    /** {shoppingCartCommodityIds: [int]} */
    private Object removeFromCart(BackendServer.Call c) {
        JsonArray ids = c.body.has("shoppingCartCommodityIds") ? c.body.getAsJsonArray("shoppingCartCommodityIds") : new JsonArray();
        if (ids.size() == 0) throw new BackendServer.Refusal(BackendServer.FAILED, "请选择商品");
        List<JsonObject> gone = new ArrayList<>();
        for (JsonElement id : ids) gone.add(line(c, id.getAsInt()));
        for (JsonObject l : gone) cart(c).remove(l);
        return success();
    }

    private JsonObject cost(BackendServer.Call c) {
        JsonObject r = new JsonObject();
        r.addProperty("totalCost", totalCost(c));
        return r;
    }

    /** The checked lines at their tier prices. */
    private String totalCost(BackendServer.Call c) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : cart(c)) {
            JsonObject l = e.getAsJsonObject();
            if (!l.get("checked").getAsBoolean()) continue;
            JsonObject spec = spec(s.find("commodities", "goodInfoId", str(l, "commodityId")), str(l, "commoditySpecId"));
            int amount = intOf(l, "commodityAmount");
            sum = sum.add(price(spec, amount).multiply(BigDecimal.valueOf(amount)));
        }
        return money(sum);
    }

    private static JsonObject success() {
        JsonObject r = new JsonObject();
        r.addProperty("isSuccess", true);
        return r;
    }

    // ---- helpers ----

    private static JsonObject spec(JsonObject good, String specId) {
        for (JsonElement e : good.getAsJsonArray("specs"))
            if (str(e.getAsJsonObject(), "goodModelId").equals(specId)) return e.getAsJsonObject();
        throw new BackendServer.Refusal(BackendServer.FAILED, "规格不存在");
    }

    /** The price of the last tier whose minimum the amount reaches (the first tier below all minimums). */
    private static BigDecimal price(JsonObject spec, int amount) {
        String price = null;
        for (JsonElement e : spec.getAsJsonArray("wholesaleInfoList")) {
            JsonObject tier = e.getAsJsonObject();
            if (price == null || amount >= tier.get("minCount").getAsInt()) price = str(tier, "price");
        }
        return new BigDecimal(price == null ? "0" : price);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String mean(BigDecimal sum, int n) {
        return sum.divide(BigDecimal.valueOf(n), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** A number field, also when sent as text ("200"). */
    private static int intOf(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : new BigDecimal(v).intValue();
    }

    private static String str(JsonObject o, String key) {
        return BackendServer.str(o, key);
    }

    private static JsonObject obj(JsonObject map, String key) {
        return map != null && map.has(key) ? map.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonArray arr(JsonObject map, String key) {
        return map != null && map.has(key) ? map.getAsJsonArray(key) : new JsonArray();
    }

    private static String read(String name) {
        try (InputStream in = DetailEndpoints.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
