/*
 * Part of the backend stand-in: the home feed, the category tree and its commodity/info lists,
 * keyword search with its counts and recommendations. Seeded from seed-home.json next to this
 * class; the commodities, infos, shops, posts, users and categories are the shared ones in seed.json.
 */
package com.syvovo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HomeEndpoints {
    private final BackendServer s;
    private final JsonObject seed;

    private HomeEndpoints(BackendServer s) {
        this.s = s;
        seed = load(s);
        JsonArray commodities = s.db.getAsJsonArray("commodities");
        for (JsonElement e : seed.getAsJsonArray("classCommodities"))
            if (s.find("commodities", "goodInfoId", BackendServer.str(e.getAsJsonObject(), "goodInfoId")) == null)
                commodities.add(e);
    }

    static void register(BackendServer s) {
        HomeEndpoints h = new HomeEndpoints(s);
        // HOME_INFO_API ends in a space, which URL parsing trims away.
        s.route("/content/app/appHomePage/getHomePageInfo", false, h::homePage);
        s.route("/api/da/getUserGuessList", false, h::guessList);
        s.route("/api/allClass/getAppClass", false, h::appClass);
        s.route("/api/allClass/getSubClass", false, h::subClass);
        s.route("/api/dicFilteritem/getDicFilteritem", false, h::filterItems);
        s.route("/api/goods/getGoodsListBySubclassid", false, h::classList);
        s.route("/api/getQueryCount", false, h::queryCount);
        s.route("/api/goods/getGoodListByKeyword", false, c -> page(c, sorted(c, h.goodsMatching(c), "4"), h::searchGood));
        s.route("/api/information/getInfoListByKeyword", false, c -> page(c, h.infosMatching(c), h::searchInfo));
        s.route("/api/shop/getShopListByKeyword", false, c -> page(c, h.shopsMatching(c), h::searchShop));
        s.route("/api/content/getContentListByKeyword", false, c -> page(c, h.postsMatching(c), h::searchContent));
        s.route("/api/recommendlist/getGoodsList", false, h::recommendGoods);
        s.route("/api/recommendlist/getInfoList", false, h::recommendInfos);
    }

    // ---- home feed ----

    /** The seeded components; the enterprise block lists the shops. */
    private Object homePage(BackendServer.Call c) {
        JsonArray components = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("homePage")) {
            JsonObject comp = e.getAsJsonObject().deepCopy();
            if (comp.get("items").isJsonPrimitive()) {
                JsonArray items = new JsonArray();
                for (JsonElement sh : s.db.getAsJsonArray("shops")) {
                    JsonObject shop = sh.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("dataId", str(shop, "enterpInfoId"));
                    item.addProperty("itemTitle", str(shop, "enterpName"));
                    item.addProperty("itemDesc", str(shop, "signature"));
                    item.addProperty("itemLogUrl", str(shop, "enterpLogo"));
                    item.addProperty("imageUrl", str(shop, "enterpLogo"));
                    item.addProperty("itemLinkUrl", shopUrl(shop));
                    items.add(item);
                }
                comp.add("items", items);
            }
            components.add(comp);
        }
        JsonObject data = new JsonObject();
        data.add("homePageComponentVMS", components);
        return data;
    }

    /** Commodities then infos, {pageNum (1-based), pageSize}. */
    private Object guessList(BackendServer.Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : onSale()) {
            JsonObject shop = s.find("shops", "enterpInfoId", str(g, "shopInfoId"));
            JsonObject u = new JsonObject();
            u.addProperty("type", "0");
            u.addProperty("itemId", str(g, "goodInfoId"));
            u.addProperty("title", str(g, "goodName"));
            u.addProperty("desc", str(g, "commodityDesc"));
            u.addProperty("image", str(g, "baseImage"));
            u.addProperty("logo", str(shop, "enterpLogo"));
            u.addProperty("name", str(shop, "enterpName"));
            u.addProperty("sellPrice", price(g));
            u.addProperty("originPrice", "");
            u.addProperty("browsenum", g.get("browseNum").getAsInt());
            u.add("tag", strings(str(shop, "enterpSign")));
            u.add("customLabelList", g.get("customLabelList"));
            u.addProperty("linkUrl", "yplpjingpin://commoditydetail?goodInfoId=" + str(g, "goodInfoId"));
            all.add(u);
        }
        for (JsonObject i : list("infos")) {
            JsonObject u = new JsonObject();
            u.addProperty("type", "1");
            u.addProperty("itemId", str(i, "suppliesId"));
            u.addProperty("title", str(i, "informationTitle"));
            u.addProperty("desc", str(i, "informationContent"));
            u.addProperty("image", "");
            u.addProperty("name", publisher(i));
            u.addProperty("sellPrice", str(i, "price"));
            u.addProperty("browsenum", 0);
            u.add("tag", strings(str(i, "inforclassName")));
            u.add("customLabelList", i.get("customLabelList"));
            u.addProperty("linkUrl", "yplpjingpin://infodetail?suppliesid=" + str(i, "suppliesId"));
            all.add(u);
        }
        int size = pageSize(c, 20);
        JsonObject data = new JsonObject();
        data.addProperty("totalPageCount", (all.size() + size - 1) / size);
        data.add("userGuessInfoList", slice(all, pageNum(c), size));
        return data;
    }

    // ---- categories ----

    /** The goods categories and the info categories, each with its sub-classes. */
    private Object appClass(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        List<JsonObject> tops = list("categories");
        for (JsonElement e : seed.getAsJsonArray("infoClasses")) tops.add(e.getAsJsonObject());
        for (JsonObject top : tops) {
            JsonObject cl = new JsonObject();
            cl.addProperty("classType", str(top, "categoryType"));
            cl.addProperty("classetName", str(top, "categoryName"));
            cl.addProperty("firstCategoryId", str(top, "categoryId"));
            cl.addProperty("secondCategoryId", "");
            cl.add("subClassList", top.get("subClassList"));
            out.add(cl);
        }
        return out;
    }

    /** The classes whose parent is parentId. */
    private Object subClass(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject cl : allClasses())
            if (str(cl, "parentId").equals(c.str("parentId"))) out.add(cl);
        return out;
    }

    private Object filterItems(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        JsonElement items = seed.getAsJsonObject("filterItems").get(c.str("subclassid"));
        if (items == null) return out;
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject f = new JsonObject();
            for (String k : new String[]{"filterItemId", "filterItemName", "filterItemDisplay"}) f.addProperty(k, str(item, k));
            f.addProperty("subClassId", c.str("subclassid"));
            JsonArray labels = new JsonArray();
            int n = 0;
            for (JsonElement l : item.getAsJsonArray("labels")) {
                JsonObject label = new JsonObject();
                label.addProperty("filterlabelid", str(item, "filterItemId") + "-" + (++n));
                label.addProperty("filteritemid", str(item, "filterItemId"));
                label.addProperty("filterlabelname", l.getAsString());
                labels.add(label);
            }
            f.add("dicFilterLabels", labels);
            out.add(f);
        }
        return out;
    }

    /**
     * {pageNum, pageSize, subclassid, type (1 goods, 2 infos), sortid (0, 1 price up, 2 price
     * down, 3 hot), filters {filterItemId: [{filterlabelname}]}}. A commodity passes a filter when
     * one of its labels is among the chosen names. dataTotal is the page count.
     */
    private Object classList(BackendServer.Call c) {
        String sub = c.str("subclassid");
        List<JsonObject> goods = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        if ("2".equals(c.str("type"))) {
            JsonObject cl = classById(sub);
            for (JsonObject i : list("infos"))
                if (cl != null && str(i, "informationClassId").equals(str(cl, "informationClassId"))) goods.add(i);
        } else {
            JsonObject filters = c.body.has("filters") && c.body.get("filters").isJsonObject() ? c.body.getAsJsonObject("filters") : new JsonObject();
            JsonObject labelsOf = seed.getAsJsonObject("commodityFilterLabels");
            for (JsonObject g : onSale()) {
                if (!inClass(g, sub)) continue;
                JsonArray labels = labelsOf.has(str(g, "goodInfoId")) ? labelsOf.getAsJsonArray(str(g, "goodInfoId")) : new JsonArray();
                boolean pass = true;
                for (Map.Entry<String, JsonElement> f : filters.entrySet()) {
                    boolean any = false;
                    for (JsonElement chosen : f.getValue().getAsJsonArray())
                        any |= labels.contains(chosen.getAsJsonObject().get("filterlabelname"));
                    pass &= any;
                }
                if (pass) goods.add(g);
            }
            goods = sorted(c, goods, "3");
        }
        for (JsonObject g : goods) rows.add("2".equals(c.str("type")) ? classInfo(g) : classGood(g));
        int size = pageSize(c, 20);
        JsonObject data = new JsonObject();
        data.addProperty("dataTotal", (rows.size() + size - 1) / size);
        data.add("goodList", slice(rows, pageNum(c), size));
        data.addProperty("hasFilterItem", seed.getAsJsonObject("filterItems").has(sub) ? 1 : 0);
        return data;
    }

    private JsonObject classGood(JsonObject g) {
        JsonObject shop = s.find("shops", "enterpInfoId", str(g, "shopInfoId"));
        JsonObject b = new JsonObject();
        b.addProperty("goodsinfoid", str(g, "goodInfoId"));
        b.addProperty("goodsName", str(g, "goodName"));
        b.addProperty("goodsDesc", str(g, "commodityDesc"));
        b.addProperty("baseImage", str(g, "baseImage"));
        b.addProperty("sellPrice", price(g));
        b.addProperty("originPrice", "");
        b.addProperty("browseNum", str(g, "browseNum"));
        b.add("goodsLabels", labels(str(shop, "enterpSign"), str(g, "goodInfoId")));
        b.add("customLabelList", g.get("customLabelList"));
        b.addProperty("enterpName", str(shop, "enterpName"));
        b.addProperty("enterpLogo", str(shop, "enterpLogo"));
        return b;
    }

    private JsonObject classInfo(JsonObject i) {
        JsonObject b = new JsonObject();
        b.addProperty("goodsinfoid", str(i, "suppliesId"));
        b.addProperty("goodsName", str(i, "informationTitle"));
        b.addProperty("goodsDesc", str(i, "informationContent"));
        b.addProperty("baseImage", "");
        b.addProperty("sellPrice", str(i, "price"));
        b.addProperty("browseNum", "0");
        b.add("goodsLabels", labels(str(i, "inforclassName"), str(i, "suppliesId")));
        b.add("customLabelList", i.get("customLabelList"));
        b.addProperty("enterpName", publisher(i));
        return b;
    }

    // ---- search ----

    /** {keywords, shopinfoid}: what each of the four searches finds. */
    private Object queryCount(BackendServer.Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("goodCount", goodsMatching(c).size());
        data.addProperty("infoCount", infosMatching(c).size());
        data.addProperty("shopCount", shopsMatching(c).size());
        data.addProperty("contentCount", postsMatching(c).size());
        return data;
    }

    /** Name, description or category holds the keyword; within shopinfoid if given. */
    private List<JsonObject> goodsMatching(BackendServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : onSale()) {
            if (!c.str("shopinfoid").isEmpty() && !c.str("shopinfoid").equals(str(g, "shopInfoId"))) continue;
            if (has(c, str(g, "goodName"), str(g, "commodityDesc"), str(g, "categoryName"))) out.add(g);
        }
        return out;
    }

    private List<JsonObject> infosMatching(BackendServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : list("infos"))
            if ((c.str("shopinfoid").isEmpty() || c.str("shopinfoid").equals(str(i, "enterpinfoId")))
                    && has(c, str(i, "informationTitle"), str(i, "informationContent"), str(i, "inforclassName"))) out.add(i);
        return out;
    }

    private List<JsonObject> shopsMatching(BackendServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : list("shops"))
            if ((c.str("shopinfoid").isEmpty() || c.str("shopinfoid").equals(str(sh, "enterpInfoId")))
                    && has(c, str(sh, "enterpName"), str(sh, "enterpSign"), str(sh, "signature"), str(sh, "cityName"))) out.add(sh);
        return out;
    }

    private List<JsonObject> postsMatching(BackendServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("posts"))
            if (c.str("shopinfoid").isEmpty() && has(c, str(p, "contentTitle"))) out.add(p);
        return out;
    }

    private JsonObject searchGood(JsonObject g) {
        JsonObject shop = s.find("shops", "enterpInfoId", str(g, "shopInfoId"));
        JsonObject b = new JsonObject();
        b.addProperty("goodInfoId", str(g, "goodInfoId"));
        b.addProperty("goodsName", str(g, "goodName"));
        b.addProperty("goodsDesc", str(g, "commodityDesc"));
        b.addProperty("baseImage", str(g, "baseImage"));
        b.addProperty("browseNum", g.get("browseNum").getAsInt());
        b.addProperty("enterpIsAuth", "1".equals(str(shop, "isVerify")));
        b.addProperty("enterpLogo", str(shop, "enterpLogo"));
        b.addProperty("enterpName", str(shop, "enterpName"));
        b.addProperty("status", str(g, "status"));
        JsonArray labels = new JsonArray();
        JsonObject label = new JsonObject();
        label.addProperty("goodLabelName", str(g, "categoryName"));
        labels.add(label);
        b.add("goodsLabels", labels);
        b.add("customLabelList", g.get("customLabelList"));
        JsonObject model = new JsonObject();
        JsonObject spec = g.getAsJsonArray("specs").get(0).getAsJsonObject();
        model.addProperty("goodsModelId", str(spec, "goodModelId"));
        model.addProperty("modelName", str(spec, "modelName"));
        model.addProperty("price", price(g));
        model.addProperty("originprice", "");
        model.addProperty("stock", str(spec, "stock"));
        b.add("goodsModels", model);
        return b;
    }

    private JsonObject searchInfo(JsonObject i) {
        JsonObject b = new JsonObject();
        b.addProperty("suppliesId", str(i, "suppliesId"));
        b.addProperty("browseNumber", 0);
        b.addProperty("enterpinfoId", str(i, "enterpinfoId"));
        b.addProperty("enterpName", publisher(i));
        JsonArray labels = new JsonArray();
        JsonObject label = new JsonObject();
        label.addProperty("goodLabelName", str(i, "inforclassName"));
        labels.add(label);
        b.add("goodsLabels", labels);
        b.add("customLabelList", i.get("customLabelList"));
        b.addProperty("informationContent", str(i, "informationContent"));
        b.addProperty("informationFigureUrl", "");
        b.addProperty("informationTitle", str(i, "informationTitle"));
        b.addProperty("price", str(i, "price"));
        return b;
    }

    private JsonObject searchShop(JsonObject sh) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"enterpInfoId", "cityId", "cityName", "areaName", "provinceId", "creditLevel", "grade", "enterpLogo", "enterpSign"})
            b.addProperty(k, str(sh, k));
        b.addProperty("shopInfoId", str(sh, "enterpInfoId"));
        b.addProperty("shopName", str(sh, "enterpName"));
        b.addProperty("enterpriseDesc", str(sh, "signature"));
        b.addProperty("openImage", str(sh, "enterpLogo"));
        b.addProperty("shopLogo", str(sh, "enterpLogo"));
        b.addProperty("cornerTag", "1".equals(str(sh, "isVip")) ? "VIP" : "");
        b.add("enterpSignList", strings(str(sh, "enterpSign")));
        b.add("customLabelList", new JsonArray());
        b.addProperty("enterInfoUrl", shopUrl(sh));
        int goods = 0;
        for (JsonObject g : onSale()) if (str(g, "shopInfoId").equals(str(sh, "enterpInfoId"))) goods++;
        b.addProperty("goodsNum", goods);
        return b;
    }

    private JsonObject searchContent(JsonObject p) {
        JsonObject user = s.find("users", "appRegisterId", str(p, "appRegisterId"));
        JsonObject channel = s.find("postBarChannels", "channelCode", str(p, "channelCode"));
        JsonObject b = new JsonObject();
        b.addProperty("contentId", str(p, "contentInfoId"));
        b.addProperty("contentInfoId", str(p, "contentInfoId"));
        b.addProperty("contentTitle", str(p, "contentTitle"));
        b.addProperty("contentDesc", str(p, "contentTitle"));
        b.addProperty("contentTag", str(channel, "channelName"));
        b.addProperty("date", str(p, "createTime"));
        b.addProperty("browseNum", "0");
        b.addProperty("likeCount", "0");
        b.addProperty("commentNum", "0");
        b.addProperty("linkManId", str(p, "appRegisterId"));
        b.addProperty("memo", "");
        b.addProperty("shopInfoId", str(user, "enterpInfoId"));
        b.addProperty("status", "1");
        b.add("imageList", new JsonArray());
        b.addProperty("contentUrl", WebEndpoints.route(s.getUrl() + "h5/content.html?contentInfoId=" + str(p, "contentInfoId")));
        JsonObject creator = new JsonObject();
        creator.addProperty("image", str(user, "registerImage"));
        creator.addProperty("name", str(user, "nickName"));
        creator.addProperty("signName", str(user, "signature"));
        creator.addProperty("userLevel", str(user, "userLevel"));
        creator.addProperty("isVerify", str(user, "enterpInfoId").isEmpty() ? "0" : "1");
        creator.addProperty("isVip", "0");
        b.add("contentCreator", creator);
        return b;
    }

    /** {pageNum, keyWord}: the most viewed commodities, ten a page. */
    private Object recommendGoods(BackendServer.Call c) {
        List<JsonObject> goods = onSale();
        goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("browseNum").getAsInt()).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject b = new JsonObject();
            b.addProperty("goodsinfoid", str(g, "goodInfoId"));
            b.addProperty("goodsName", str(g, "goodName"));
            b.addProperty("goodsDesc", str(g, "commodityDesc"));
            b.addProperty("baseImage", str(g, "baseImage"));
            b.addProperty("browseNum", str(g, "browseNum"));
            b.addProperty("sellPrice", price(g));
            b.addProperty("originPrice", "");
            JsonArray labels = new JsonArray();
            JsonObject label = new JsonObject();
            label.addProperty("goodsLabelName", str(g, "categoryName"));
            labels.add(label);
            b.add("goodsLabels", labels);
            b.add("customLabelList", g.get("customLabelList"));
            rows.add(b);
        }
        return recommendPage(c, rows);
    }

    /** {pageNum, keyWord}: the infos, newest first, ten a page. */
    private Object recommendInfos(BackendServer.Call c) {
        List<JsonObject> infos = list("infos");
        infos.sort(Comparator.comparing((JsonObject i) -> str(i, "createTime")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : infos) rows.add(searchInfo(i));
        return recommendPage(c, rows);
    }

    private static Object recommendPage(BackendServer.Call c, List<JsonObject> rows) {
        int page = pageNum(c);
        JsonObject data = new JsonObject();
        data.addProperty("currentPage", page);
        data.addProperty("totalCount", rows.size());
        data.addProperty("totalPage", (rows.size() + 9) / 10);
        data.add("returnData", slice(rows, page, 10));
        return data;
    }

    // ---- helpers ----

    private interface Row {
        JsonObject of(JsonObject source);
    }

    /** {pageNum (1-based), pageSize (0: ten)} over rows, as SearchResultBean. */
    private static Object page(BackendServer.Call c, List<JsonObject> found, Row row) {
        int size = pageSize(c, 10), page = pageNum(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : found) rows.add(row.of(f));
        JsonObject data = new JsonObject();
        data.addProperty("currentPage", page);
        data.addProperty("totalCount", rows.size());
        data.addProperty("totalPage", (rows.size() + size - 1) / size);
        data.add("returnData", slice(rows, page, size));
        return data;
    }

    /** sortid 1: price rising, 2: price falling, hotCode: most viewed first; else as seeded. */
    private static List<JsonObject> sorted(BackendServer.Call c, List<JsonObject> goods, String hotCode) {
        List<JsonObject> out = new ArrayList<>(goods);
        String sort = c.str("sortid");
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> Double.parseDouble(price(g)));
        if ("1".equals(sort)) out.sort(byPrice);
        else if ("2".equals(sort)) out.sort(byPrice.reversed());
        else if (hotCode.equals(sort)) out.sort(Comparator.comparingInt((JsonObject g) -> g.get("browseNum").getAsInt()).reversed());
        return out;
    }

    /** The first tier price of the first spec. */
    private static String price(JsonObject g) {
        JsonObject spec = g.getAsJsonArray("specs").get(0).getAsJsonObject();
        return str(spec.getAsJsonArray("wholesaleInfoList").get(0).getAsJsonObject(), "price");
    }

    private static boolean has(BackendServer.Call c, String... fields) {
        String key = c.str("keywords").trim().toLowerCase();
        for (String f : fields) if (f.toLowerCase().contains(key)) return true;
        return false;
    }

    private String publisher(JsonObject info) {
        JsonObject shop = s.find("shops", "enterpInfoId", str(info, "enterpinfoId"));
        if (shop != null) return str(shop, "enterpName");
        return str(s.find("users", "appRegisterId", str(info, "appregisterid")), "nickName");
    }

    private String shopUrl(JsonObject shop) {
        return WebEndpoints.route(s.getUrl() + "h5/shop.html?shopId=" + str(shop, "enterpInfoId"));
    }

    private JsonArray labels(String name, String owner) {
        JsonArray out = new JsonArray();
        if (name.isEmpty()) return out;
        JsonObject label = new JsonObject();
        label.addProperty("goodsInfoId", owner);
        label.addProperty("goodsLabelName", name);
        label.addProperty("goodLabelName", name);
        out.add(label);
        return out;
    }

    private List<JsonObject> allClasses() {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> tops = list("categories");
        for (JsonElement e : seed.getAsJsonArray("infoClasses")) tops.add(e.getAsJsonObject());
        for (JsonObject top : tops) {
            JsonObject t = top.deepCopy();
            t.remove("subClassList");
            out.add(t);
            for (JsonElement e : top.getAsJsonArray("subClassList")) out.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("thirdClasses")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject classById(String id) {
        for (JsonObject cl : allClasses()) if (str(cl, "categoryId").equals(id)) return cl;
        return null;
    }

    /** The commodity's own class or one of the classes above it is id. */
    private boolean inClass(JsonObject g, String id) {
        JsonObject mapped = seed.getAsJsonObject("commodityClasses");
        String cl = mapped.has(str(g, "goodInfoId")) ? BackendServer.str(mapped, str(g, "goodInfoId")) : str(g, "categoryId");
        while (!cl.isEmpty()) {
            if (cl.equals(id)) return true;
            JsonObject node = classById(cl);
            cl = node == null ? "" : str(node, "parentId");
        }
        return false;
    }

    /** The commodities on sale (status 1). */
    private List<JsonObject> onSale() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list("commodities")) if ("1".equals(str(g, "status"))) out.add(g);
        return out;
    }

    private List<JsonObject> list(String array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray(array)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray slice(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) out.add(rows.get(i));
        return out;
    }

    private static int pageNum(BackendServer.Call c) {
        return Math.max(1, num(c.body, "pageNum", 1));
    }

    private static int pageSize(BackendServer.Call c, int otherwise) {
        int n = num(c.body, "pageSize", 0);
        return n > 0 ? n : otherwise;
    }

    private static int num(JsonObject o, String key, int otherwise) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : otherwise;
        } catch (RuntimeException notNumber) {
            return otherwise;
        }
    }

    private static JsonArray strings(String... values) {
        JsonArray out = new JsonArray();
        for (String v : values) if (!v.isEmpty()) out.add(v);
        return out;
    }

    private static String str(JsonObject o, String key) {
        return BackendServer.str(o, key);
    }

    private static JsonObject load(BackendServer s) {
        try (InputStream in = HomeEndpoints.class.getResourceAsStream("seed-home.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            String root = s.getUrl().substring(0, s.getUrl().length() - 1);
            return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{server}", root)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
