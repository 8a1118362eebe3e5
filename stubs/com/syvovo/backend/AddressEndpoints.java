/*
 * Part of the backend stand-in (see BackendServer): delivery addresses of the logged-in user, return
 * addresses of the user's shops, the region tree, the city list and the located city. Regions are the
 * seeded "provinces"; addresses start from seed-address.json and live in the server's state.
 */
package com.syvovo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

final class AddressEndpoints {
    private final BackendServer s;

    private AddressEndpoints(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        AddressEndpoints a = new AddressEndpoints(s);
        JsonObject seed = JsonParser.parseString(read("seed-address.json")).getAsJsonObject();
        s.db.add("receiveAddresses", seed.get("receiveAddresses"));
        s.db.add("refundAddresses", seed.get("refundAddresses"));

        s.route("/order/app/receiveAddress/query/list", true, a::receiveList);
        s.route("/order/app/receiveAddress/query", true, c -> a.receiveOut(a.ownReceive(c)));
        s.route("/order/app/receiveAddress/add", true, a::receiveAdd);
        s.route("/order/app/receiveAddress/update", true, a::receiveUpdate);
        s.route("/order/app/receiveAddress/delete", true, a::receiveDelete);
        s.route("/order/app/receiveAddress/setDefault", true, a::receiveSetDefault);

        s.route("/order/app/refundAddress/query/list", true, a::refundList);
        s.route("/order/app/refundAddress/query", true, c -> a.refundOut(a.ownRefund(c)));
        s.route("/order/app/refundAddress/add", true, a::refundAdd);
        s.route("/order/app/refundAddress/update", true, a::refundUpdate);
        s.route("/order/app/refundAddress/delete", true, a::refundDelete);
        s.route("/order/app/refundAddress/setDefault", true, a::refundSetDefault);
        s.route("/usercenter/app/shop/query/areaAndContact", true, a::shopAreaAndContact);

        s.route("/api/commonDict/getAllDistrictInfo", false, a::regionTree);
        s.route("/api/region/selectAllCity", false, a::allCities);
        s.route("/api/region/getIdByName", false, a::cityIdByName);
    }

    // ---- delivery addresses: the user's own, at most one default ----

    private Object receiveList(BackendServer.Call c) {
        return outList(s.db.getAsJsonArray("receiveAddresses"), "appRegisterId", me(c), false);
    }

    private JsonObject ownReceive(BackendServer.Call c) {
        JsonObject a = s.find("receiveAddresses", "receiveAddressId", c.str("receiveAddressId"));
        if (a == null || !BackendServer.str(a, "appRegisterId").equals(me(c)))
            throw new BackendServer.Refusal(BackendServer.FAILED, "地址不存在");
        return a;
    }

    private Object receiveAdd(BackendServer.Call c) {
        JsonObject a = new JsonObject();
        a.addProperty("receiveAddressId", nextId("receiveAddresses", "receiveAddressId", 80001));
        a.addProperty("appRegisterId", me(c));
        fill(a, c, "receiveAddress");
        JsonArray all = s.db.getAsJsonArray("receiveAddresses");
        boolean first = outList(all, "appRegisterId", me(c), false).size() == 0;
        all.add(a);
        a.addProperty("defaultAddress", false);
        if (first || bool(c.body, "defaultAddress")) makeDefault(all, "appRegisterId", a);
        return null;
    }

    private Object receiveUpdate(BackendServer.Call c) {
        JsonObject a = ownReceive(c);
        fill(a, c, "receiveAddress");
        if (bool(c.body, "defaultAddress")) makeDefault(s.db.getAsJsonArray("receiveAddresses"), "appRegisterId", a);
        return null;
    }

    private Object receiveDelete(BackendServer.Call c) {
        remove(s.db.getAsJsonArray("receiveAddresses"), "appRegisterId", ownReceive(c));
        return null;
    }

    private Object receiveSetDefault(BackendServer.Call c) {
        makeDefault(s.db.getAsJsonArray("receiveAddresses"), "appRegisterId", ownReceive(c));
        return null;
    }

    private JsonObject receiveOut(JsonObject a) {
        return out(a, "receiveAddressId", "receiveAddress");
    }

    // ---- return addresses: a shop's, managed by its owner, at most one default per shop ----

    private Object refundList(BackendServer.Call c) {
        return outList(s.db.getAsJsonArray("refundAddresses"), "shopInfoId", ownShop(c, c.str("shopInfoId")), true);
    }

    private JsonObject ownRefund(BackendServer.Call c) {
        JsonObject a = s.find("refundAddresses", "refundAddressId", c.str("refundAddressId"));
        if (a == null) throw new BackendServer.Refusal(BackendServer.FAILED, "地址不存在");
        ownShop(c, BackendServer.str(a, "shopInfoId"));
        return a;
    }

    private Object refundAdd(BackendServer.Call c) {
        JsonObject a = new JsonObject();
        a.addProperty("refundAddressId", nextId("refundAddresses", "refundAddressId", 81001));
        a.addProperty("shopInfoId", ownShop(c, c.str("shopInfoId")));
        a.addProperty("orderId", c.str("orderId"));
        fill(a, c, "refundAddress");
        JsonArray all = s.db.getAsJsonArray("refundAddresses");
        boolean first = outList(all, "shopInfoId", c.str("shopInfoId"), true).size() == 0;
        all.add(a);
        a.addProperty("defaultAddress", false);
        if (first || bool(c.body, "defaultAddress")) makeDefault(all, "shopInfoId", a);
        return null;
    }

    private Object refundUpdate(BackendServer.Call c) {
        JsonObject a = ownRefund(c);
        fill(a, c, "refundAddress");
        if (bool(c.body, "defaultAddress")) makeDefault(s.db.getAsJsonArray("refundAddresses"), "shopInfoId", a);
        return null;
    }

    private Object refundDelete(BackendServer.Call c) {
        remove(s.db.getAsJsonArray("refundAddresses"), "shopInfoId", ownRefund(c));
        return null;
    }

    private Object refundSetDefault(BackendServer.Call c) {
        makeDefault(s.db.getAsJsonArray("refundAddresses"), "shopInfoId", ownRefund(c));
        return null;
    }

    private JsonObject refundOut(JsonObject a) {
        JsonObject o = out(a, "refundAddressId", "refundAddress");
        o.addProperty("orderId", BackendServer.str(a, "orderId"));
        o.addProperty("shopInfoId", BackendServer.str(a, "shopInfoId"));
        return o;
    }

    /** The shop's region and contact phone, the defaults of a new return address. */
    private Object shopAreaAndContact(BackendServer.Call c) {
        JsonObject shop = s.find("shops", "enterpInfoId", ownShop(c, c.str("shopInfoId")));
        JsonObject province = child(s.db.getAsJsonArray("provinces"), BackendServer.str(shop, "provinceId"));
        JsonObject city = province == null ? null : child(province.getAsJsonArray("cities"), BackendServer.str(shop, "cityId"));
        JsonObject county = null;
        if (city != null)
            for (JsonElement e : city.getAsJsonArray("districts"))
                if (BackendServer.str(e.getAsJsonObject(), "name").equals(BackendServer.str(shop, "areaName"))) county = e.getAsJsonObject();
        JsonObject r = new JsonObject();
        r.addProperty("provinceId", province == null ? "" : BackendServer.str(province, "regionId"));
        r.addProperty("provinceName", province == null ? "" : BackendServer.str(province, "name"));
        r.addProperty("cityId", city == null ? "" : BackendServer.str(city, "regionId"));
        r.addProperty("cityName", city == null ? "" : BackendServer.str(city, "name"));
        r.addProperty("countryId", county == null ? "" : BackendServer.str(county, "regionId"));
        r.addProperty("countryName", county == null ? "" : BackendServer.str(county, "name"));
        r.addProperty("contactNumber", BackendServer.str(shop, "linkmanPhone"));
        return r;
    }

    // ---- regions and cities ----

    /** The province / city / county tree as RegionBean reads it. */
    private Object regionTree(BackendServer.Call c) {
        JsonArray provinces = new JsonArray();
        for (JsonElement p : s.db.getAsJsonArray("provinces")) {
            JsonArray cities = new JsonArray();
            for (JsonElement ci : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonArray counties = new JsonArray();
                for (JsonElement d : ci.getAsJsonObject().getAsJsonArray("districts"))
                    counties.add(region(d.getAsJsonObject(), ci.getAsJsonObject(), null));
                cities.add(region(ci.getAsJsonObject(), p.getAsJsonObject(), counties));
            }
            provinces.add(region(p.getAsJsonObject(), null, cities));
        }
        return provinces;
    }

    private static JsonObject region(JsonObject r, JsonObject parent, JsonArray children) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", BackendServer.str(r, "regionId"));
        o.addProperty("itemName", BackendServer.str(r, "name"));
        o.addProperty("itemValue", BackendServer.str(r, "regionId"));
        o.addProperty("itemDesc", BackendServer.str(r, "shortName"));
        o.addProperty("parentId", parent == null ? "0" : BackendServer.str(parent, "regionId"));
        o.addProperty("hasEnable", "1");
        if (children != null) o.add("subTreeList", children);
        return o;
    }

    /** Every city, grouped by the first letter of its pinyin, the groups in letter order. */
    private Object allCities(BackendServer.Call c) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonElement p : s.db.getAsJsonArray("provinces"))
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject city = e.getAsJsonObject();
                String letter = BackendServer.str(city, "pinYin").substring(0, 1).toUpperCase();
                JsonObject o = new JsonObject();
                o.addProperty("regionId", city.get("regionId").getAsInt());
                o.addProperty("parentId", p.getAsJsonObject().get("regionId").getAsInt());
                o.addProperty("name", BackendServer.str(city, "name"));
                o.addProperty("pinYin", BackendServer.str(city, "pinYin"));
                o.addProperty("abbreviate", BackendServer.str(city, "abbreviate"));
                o.addProperty("ascii", String.valueOf((int) letter.charAt(0)));
                o.addProperty("shortName", letter);
                o.addProperty("isDel", "0");
                groups.computeIfAbsent(letter, k -> new JsonArray()).add(o);
            }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("customId", g.getKey());
            o.addProperty("name", g.getKey());
            o.addProperty("shortName", g.getKey());
            o.add("citys", g.getValue());
            list.add(o);
        }
        return list;
    }

    /** The region of a located city, by its full or short name. */
    private Object cityIdByName(BackendServer.Call c) {
        String name = c.str("cityName");
        for (JsonElement p : s.db.getAsJsonArray("provinces"))
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject city = e.getAsJsonObject();
                if (!name.isEmpty() && (name.equals(BackendServer.str(city, "name")) || name.equals(BackendServer.str(city, "shortName")))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("regionId", BackendServer.str(city, "regionId"));
                    r.addProperty("regionName", BackendServer.str(city, "name"));
                    return r;
                }
            }
        throw new BackendServer.Refusal(BackendServer.FAILED, "当前城市暂未开通服务");
    }

    // ---- helpers ----

    private static String me(BackendServer.Call c) {
        return BackendServer.str(c.user, "appRegisterId");
    }

    /** The shop id when the logged-in user owns that shop. */
    private String ownShop(BackendServer.Call c, String shopInfoId) {
        JsonObject shop = s.find("shops", "enterpInfoId", shopInfoId);
        if (shop == null) throw new BackendServer.Refusal(BackendServer.FAILED, "店铺不存在");
        if (!BackendServer.str(shop, "ownerId").equals(me(c)))
            throw new BackendServer.Refusal(BackendServer.FAILED, "无权管理该店铺的地址");
        return shopInfoId;
    }

    /** Copies the form's fields into the address; the region must be a county of a city of a province. */
    private void fill(JsonObject a, BackendServer.Call c, String detailKey) {
        String[] required = {detailKey, "receiveName", "receiveContact"};
        String[] names = {"详细地址", "联系人", "手机号码"};
        for (int i = 0; i < required.length; i++)
            if (c.str(required[i]).trim().isEmpty()) throw new BackendServer.Refusal(BackendServer.FAILED, "请填写" + names[i]);
        if (!c.str("receiveContact").matches("1\\d{10}")) throw new BackendServer.Refusal(BackendServer.FAILED, "请输入正确的手机号码");
        JsonObject province = child(s.db.getAsJsonArray("provinces"), c.str("provinceId"));
        JsonObject city = province == null ? null : child(province.getAsJsonArray("cities"), c.str("cityId"));
        JsonObject county = city == null ? null : child(city.getAsJsonArray("districts"), c.str("countyId"));
        if (county == null) throw new BackendServer.Refusal(BackendServer.FAILED, "请选择所在地区");
        a.addProperty("provinceId", c.str("provinceId"));
        a.addProperty("cityId", c.str("cityId"));
        a.addProperty("countyId", c.str("countyId"));
        a.addProperty(detailKey, c.str(detailKey));
        a.addProperty("receiveName", c.str("receiveName"));
        a.addProperty("receiveContact", c.str("receiveContact"));
    }

    /** The owner's addresses (key = owner field), the default first, as the app's entities read them. */
    private JsonArray outList(JsonArray all, String ownerKey, String owner, boolean refund) {
        JsonArray list = new JsonArray();
        for (int pass = 0; pass < 2; pass++)
            for (JsonElement e : all) {
                JsonObject a = e.getAsJsonObject();
                if (BackendServer.str(a, ownerKey).equals(owner) && bool(a, "defaultAddress") == (pass == 0))
                    list.add(refund ? refundOut(a) : receiveOut(a));
            }
        return list;
    }

    private JsonObject out(JsonObject a, String idKey, String detailKey) {
        JsonObject province = child(s.db.getAsJsonArray("provinces"), BackendServer.str(a, "provinceId"));
        JsonObject city = child(province.getAsJsonArray("cities"), BackendServer.str(a, "cityId"));
        JsonObject county = child(city.getAsJsonArray("districts"), BackendServer.str(a, "countyId"));
        JsonObject o = new JsonObject();
        o.addProperty(idKey, BackendServer.str(a, idKey));
        o.addProperty("provinceId", BackendServer.str(a, "provinceId"));
        o.addProperty("provinceName", BackendServer.str(province, "name"));
        o.addProperty("cityId", BackendServer.str(a, "cityId"));
        o.addProperty("cityName", BackendServer.str(city, "name"));
        o.addProperty("countyId", BackendServer.str(a, "countyId"));
        o.addProperty("countyName", BackendServer.str(county, "name"));
        o.addProperty(detailKey, BackendServer.str(a, detailKey));
        o.addProperty("receiveName", BackendServer.str(a, "receiveName"));
        o.addProperty("receiveContact", BackendServer.str(a, "receiveContact"));
        o.addProperty("defaultAddress", bool(a, "defaultAddress"));
        o.addProperty("jointedAddress", BackendServer.str(province, "name") + BackendServer.str(city, "name")
                + BackendServer.str(county, "name") + BackendServer.str(a, detailKey));
        return o;
    }

    /** Makes the address the only default among its owner's. */
    private static void makeDefault(JsonArray all, String ownerKey, JsonObject a) {
        for (JsonElement e : all)
            if (BackendServer.str(e.getAsJsonObject(), ownerKey).equals(BackendServer.str(a, ownerKey)))
                e.getAsJsonObject().addProperty("defaultAddress", e.getAsJsonObject() == a);
    }

    /** Removes the address; when it was the default, the owner's first remaining one becomes default. */
    private static void remove(JsonArray all, String ownerKey, JsonObject a) {
        all.remove(a);
        if (!bool(a, "defaultAddress")) return;
        for (JsonElement e : all)
            if (BackendServer.str(e.getAsJsonObject(), ownerKey).equals(BackendServer.str(a, ownerKey))) {
                makeDefault(all, ownerKey, e.getAsJsonObject());
                return;
            }
    }

    private String nextId(String array, String idKey, int first) {
        int next = first;
        for (JsonElement e : s.db.getAsJsonArray(array))
            next = Math.max(next, Integer.parseInt(BackendServer.str(e.getAsJsonObject(), idKey)) + 1);
        return String.valueOf(next);
    }

    private static JsonObject child(JsonArray list, String regionId) {
        if (list == null) return null;
        for (JsonElement e : list)
            if (BackendServer.str(e.getAsJsonObject(), "regionId").equals(regionId)) return e.getAsJsonObject();
        return null;
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && ("true".equals(e.getAsString()) || "1".equals(e.getAsString()));
    }

    private static String read(String name) {
        try (InputStream in = AddressEndpoints.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
