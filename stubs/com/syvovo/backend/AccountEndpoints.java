/*
 * Part of the backend stand-in (BackendServer): the personal centre, the profile and its edits, the
 * role/duty dictionaries, the shop wallet and withdrawals, the firm centre. (Regions are
 * AddressEndpoints', the upload gateway LaunchEndpoints'.)
 * State is the server's (users, shops, provinces from seed.json) plus seed-account.json next to this
 * class; every answer is computed from the request and that state.
 */
package com.syvovo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

class AccountEndpoints {
    private final BackendServer server;
    private final JsonObject seed;

    private AccountEndpoints(BackendServer server) throws IOException {
        this.server = server;
        try (InputStream in = AccountEndpoints.class.getResourceAsStream("seed-account.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{server}/", server.getUrl());
            seed = JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject extras = seed.getAsJsonObject("userExtras");
        for (JsonElement e : server.db.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            JsonObject extra = extras.getAsJsonObject(BackendServer.str(user, "appRegisterId"));
            if (extra == null) continue;
            for (Map.Entry<String, JsonElement> kv : extra.entrySet())
                if (!user.has(kv.getKey())) user.add(kv.getKey(), kv.getValue().deepCopy());
        }
    }

    static void register(BackendServer s) {
        AccountEndpoints a;
        try {
            a = new AccountEndpoints(s);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        s.route("/usercenter/app/individual/user/head/query", true, a::header);
        s.route("/app/api/getNewAppIconInfoList", false, a::icons);
        s.route("/usercenter/app/individual/user/detail/query", true, a::detail);
        s.route("/api/user/updateArea", true, a::updateArea);
        s.route("/api/user/updateAppRegisterImage", true, a::updateImage);
        s.route("/api/user/updateAppRegisterNickname", true, a::updateNickname);
        s.route("/app/api/user/saveUserSignature", true, a::saveSignature);
        s.route("/api/user/getDicRole", false, c -> a.seed.get("roles"));
        s.route("/api/user/getDicDuty", false, c -> a.seed.get("duties"));
        s.route("/api/user/updateAppRegisterRole", true, a::updateRole);
        s.route("/api/user/updateAppRegisterDuty", true, a::updateDuty);
        s.route("/paycenter/app/account/getAccountOverview", true, a::overview);
        s.route("/paycenter/app/account/calculateServiceFee", true, a::serviceFee);
        s.route("/paycenter/app/account/withdrawal", true, a::withdraw);
        s.route("/api/enterpriseQuery/getEnterpriseHeaderInfo", true, a::firmHeader);
    }

    // ---- personal centre ----

    private Object header(BackendServer.Call c) {
        JsonObject u = c.user;
        JsonObject h = new JsonObject();
        h.addProperty("authState", num(u, "authState"));
        h.addProperty("enterpInfoId", str(u, "enterpInfoId"));
        h.addProperty("hasIdentity", str(u, "roleId").isEmpty() ? 0 : 1);
        h.addProperty("hasInterest", str(u, "interestName").isEmpty() ? 0 : 1);
        h.addProperty("hasVip", num(u, "hasVip"));
        h.addProperty("nickName", str(u, "nickName"));
        h.addProperty("registerImage", str(u, "registerImage"));
        if (!str(u, "signature").isEmpty()) h.addProperty("signature", str(u, "signature"));
        h.addProperty("uValue", str(u, "uValue"));
        h.addProperty("userLevel", str(u, "userLevel").isEmpty() ? "" : "LV" + str(u, "userLevel"));
        JsonArray reminders = new JsonArray();
        if (str(u, "roleId").isEmpty()) reminders.add("身份未设置");
        if (str(u, "interestName").isEmpty()) reminders.add("兴趣未设置");
        h.add("remindTagList", reminders);
        return h;
    }

    /** iconId "" is the personal centre (for everybody); any other group is a firm page of the user's shop. */
    private Object icons(BackendServer.Call c) {
        String iconId = c.str("iconId");
        JsonArray group = seed.getAsJsonObject("iconGroups").getAsJsonArray(iconId);
        if (group == null) throw new BackendServer.Refusal(BackendServer.FAILED, "图标分组不存在");
        String shopId = c.user == null ? "" : str(c.user, "enterpInfoId");
        if (!iconId.isEmpty()) {
            if (c.user == null) throw new BackendServer.Refusal(BackendServer.LOGGED_OUT, "登录已失效，请重新登录");
            if (shopId.isEmpty()) throw new BackendServer.Refusal("096", "您还没有入驻企业，请先完成企业认证");
            if (!"1".equals(str(c.user, "auditStatus"))) throw new BackendServer.Refusal("097", "企业信息审核中，请稍后再试");
        }
        JsonArray modules = new JsonArray();
        for (JsonElement e : group) {
            JsonObject module = e.getAsJsonObject().deepCopy();
            if (module.has("needsShop") && shopId.isEmpty()) continue;
            module.remove("needsShop");
            module.addProperty("linkUrl", str(module, "linkUrl").replace("{shopId}", shopId));
            for (JsonElement i : module.getAsJsonArray("iconList")) {
                JsonObject icon = i.getAsJsonObject();
                icon.addProperty("iconLink", str(icon, "iconLink").replace("{shopId}", shopId));
                if (!icon.has("pointStyle")) icon.addProperty("pointStyle", 0);
            }
            modules.add(module);
        }
        return modules;
    }

    // ---- profile ----

    private Object detail(BackendServer.Call c) {
        JsonObject u = c.user;
        String asked = c.str("appRegisterId");
        if (!asked.isEmpty() && !asked.equals(str(u, "appRegisterId")))
            throw new BackendServer.Refusal(BackendServer.FAILED, "无权查看该用户信息");
        JsonObject d = new JsonObject();
        d.addProperty("appRegisterId", str(u, "appRegisterId"));
        d.addProperty("enterpInfoId", str(u, "enterpInfoId"));
        d.addProperty("phoneNumber", str(u, "phoneNumber"));
        d.addProperty("headImg", str(u, "registerImage"));
        d.addProperty("nickName", str(u, "nickName"));
        d.addProperty("hasNickName", str(u, "nickName").isEmpty() ? 0 : 1);
        d.addProperty("signature", str(u, "signature"));
        d.addProperty("hasSignature", str(u, "signature").isEmpty() ? 0 : 1);
        d.addProperty("hasPassword", str(u, "password").isEmpty() ? 0 : 1);
        JsonObject role = byId(seed.getAsJsonArray("roles"), "roleId", str(u, "roleId"));
        d.addProperty("roleId", str(u, "roleId"));
        d.addProperty("roleName", str(role, "roleName"));
        d.addProperty("hasRole", role == null ? 0 : 1);
        d.addProperty("interestName", str(u, "interestName"));
        d.addProperty("hasInterest", str(u, "interestName").isEmpty() ? 0 : 1);
        d.addProperty("hasAuthorize", num(u, "authState") == 1 ? 1 : 0);
        d.addProperty("hasCard", num(u, "hasCard"));
        d.addProperty("provinceId", str(u, "provinceId"));
        d.addProperty("cityId", str(u, "cityId"));
        d.addProperty("countryId", str(u, "countryId"));
        boolean hasArea = !str(u, "cityId").isEmpty();
        d.addProperty("hasArea", hasArea ? 1 : 0);
        d.addProperty("areaName", hasArea ? str(u, "provinceName") + " " + str(u, "cityName") + " " + str(u, "countryName") : "");
        return d;
    }

    /** The ids must name a district of a city of a province; the names stored are the state's. */
    private Object updateArea(BackendServer.Call c) {
        JsonObject province = byId(server.db.getAsJsonArray("provinces"), "regionId", c.str("provinceId"));
        JsonObject city = province == null ? null : byId(province.getAsJsonArray("cities"), "regionId", c.str("cityId"));
        JsonObject district = city == null ? null : byId(city.getAsJsonArray("districts"), "regionId", c.str("countryId"));
        if (district == null) throw new BackendServer.Refusal(BackendServer.FAILED, "所选地区不存在");
        c.user.addProperty("provinceId", str(province, "regionId"));
        c.user.addProperty("provinceName", str(province, "name"));
        c.user.addProperty("cityId", str(city, "regionId"));
        c.user.addProperty("cityName", str(city, "name"));
        c.user.addProperty("countryId", str(district, "regionId"));
        c.user.addProperty("countryName", str(district, "name"));
        return null;
    }

    private Object updateImage(BackendServer.Call c) {
        String url = c.str("registerImage");
        if (!url.matches("https?://.+")) throw new BackendServer.Refusal(BackendServer.FAILED, "头像地址无效");
        c.user.addProperty("registerImage", url);
        return null;
    }

    private Object updateNickname(BackendServer.Call c) {
        String name = c.str("nickName").trim();
        if (name.isEmpty()) throw new BackendServer.Refusal(BackendServer.FAILED, "昵称不能为空");
        if (name.codePointCount(0, name.length()) > 16) throw new BackendServer.Refusal(BackendServer.FAILED, "昵称不能超过16个字");
        c.user.addProperty("nickName", name);
        return null;
    }

    private Object saveSignature(BackendServer.Call c) {
        String value = c.str("value").trim();
        if (value.codePointCount(0, value.length()) > 30) throw new BackendServer.Refusal(BackendServer.FAILED, "个性签名不能超过30个字");
        c.user.addProperty("signature", value);
        return null;
    }

    private Object updateRole(BackendServer.Call c) {
        if (byId(seed.getAsJsonArray("roles"), "roleId", c.str("roleId")) == null)
            throw new BackendServer.Refusal(BackendServer.FAILED, "身份不存在");
        c.user.addProperty("roleId", c.str("roleId"));
        return null;
    }

    private Object updateDuty(BackendServer.Call c) {
        if (byId(seed.getAsJsonArray("duties"), "dutyId", c.str("dutyId")) == null)
            throw new BackendServer.Refusal(BackendServer.FAILED, "职务不存在");
        c.user.addProperty("dutyId", c.str("dutyId"));
        return null;
    }

    // ---- shop wallet ----

    /** The wallet of the shop asked for, which must be the user's. */
    private JsonObject wallet(BackendServer.Call c) {
        String shopId = c.str("shopInfoId");
        JsonObject shop = server.find("shops", "enterpInfoId", shopId);
        JsonObject wallet = seed.getAsJsonObject("wallets").getAsJsonObject(shopId);
        if (shop == null || wallet == null) throw new BackendServer.Refusal(BackendServer.FAILED, "店铺账户不存在");
        if (!str(shop, "ownerId").equals(str(c.user, "appRegisterId")))
            throw new BackendServer.Refusal(BackendServer.FAILED, "无权查看该店铺账户");
        return wallet;
    }

    private Object overview(BackendServer.Call c) {
        JsonObject w = wallet(c);
        JsonObject o = new JsonObject();
        o.addProperty("accountBalance", money(w, "accountBalance"));
        o.addProperty("amountToSettled", money(w, "amountToSettled"));
        JsonObject bank = new JsonObject();
        for (String k : new String[]{"bankCardNo", "bankLogo", "bankName"}) bank.addProperty(k, str(w, k));
        o.add("bankInfoResponse", bank);
        o.addProperty("serviceFeeRule", "提现手续费为提现金额的" + w.get("feeRate").getAsBigDecimal().movePointRight(2).stripTrailingZeros().toPlainString()
                + "%，最低" + yuan(w.get("minFee").getAsBigDecimal()) + "元，从账户余额中另行扣除");
        return o;
    }

    /** The fee of an amount, or a refusal text when the balance can't pay amount and fee. */
    private static String check(JsonObject w, BigDecimal amount, BigDecimal fee) {
        if (amount.signum() <= 0) return "请输入提现金额";
        BigDecimal total = amount.add(fee);
        if (total.compareTo(w.get("accountBalance").getAsBigDecimal()) > 0)
            return "余额不足：提现¥" + yuan(amount) + "需手续费¥" + yuan(fee) + "，共需¥" + yuan(total);
        return null;
    }

    private static BigDecimal fee(JsonObject w, BigDecimal amount) {
        BigDecimal fee = amount.multiply(w.get("feeRate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
        return fee.max(w.get("minFee").getAsBigDecimal());
    }

    private static BigDecimal amount(BackendServer.Call c) {
        try {
            return new BigDecimal(c.str("withdrawalFee")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private Object serviceFee(BackendServer.Call c) {
        JsonObject w = wallet(c);
        BigDecimal amount = amount(c);
        BigDecimal fee = fee(w, amount);
        String refusal = check(w, amount, fee);
        JsonObject r = new JsonObject();
        r.addProperty("showButton", refusal == null);
        r.addProperty("calculateResultInfo", refusal != null ? refusal
                : "手续费¥" + yuan(fee) + "，将从余额中扣除¥" + yuan(amount.add(fee)));
        return r;
    }

    private Object withdraw(BackendServer.Call c) {
        JsonObject w = wallet(c);
        BigDecimal amount = amount(c);
        BigDecimal fee = fee(w, amount);
        String refusal = check(w, amount, fee);
        if (refusal != null) throw new BackendServer.Refusal(BackendServer.FAILED, refusal);
        w.addProperty("accountBalance", w.get("accountBalance").getAsBigDecimal().subtract(amount).subtract(fee));
        if (!w.has("withdrawals")) w.add("withdrawals", new JsonArray());
        JsonObject record = new JsonObject();
        record.addProperty("amount", amount);
        record.addProperty("fee", fee);
        w.getAsJsonArray("withdrawals").add(record);
        return null;
    }

    // ---- firm centre ----

    private Object firmHeader(BackendServer.Call c) throws Exception {
        String shopId = str(c.user, "enterpInfoId");
        JsonObject shop = server.find("shops", "enterpInfoId", shopId);
        if (shop == null) throw new BackendServer.Refusal(BackendServer.FAILED, "您还没有入驻企业");
        JsonObject firm = seed.getAsJsonObject("firm").getAsJsonObject(shopId);
        JsonObject h = new JsonObject();
        for (String k : new String[]{"enterpInfoId", "enterpName", "enterpLogo", "enterpSign", "creditLevel", "grade",
                "isVerify", "isVip", "cityName", "areaName", "signature"})
            h.addProperty(k, str(shop, k));
        h.addProperty("isAdmin", str(shop, "ownerId").equals(str(c.user, "appRegisterId")) ? "1" : "0");
        h.addProperty("linkUrl", "yplpjingpin://web?url="
                + URLEncoder.encode(server.getUrl() + "h5/shop.html?shopId=" + shopId, "utf-8"));
        JsonArray statistics = new JsonArray();
        if (firm != null) {
            h.add("enterpSignList", firm.get("tags").deepCopy());
            for (Map.Entry<String, JsonElement> e : firm.getAsJsonObject("statistics").entrySet()) {
                JsonObject s = e.getValue().getAsJsonObject().deepCopy();
                s.addProperty("statisticType", e.getKey());
                statistics.add(s);
            }
        }
        h.add("statisticList", statistics);
        return h;
    }

    // ---- helpers ----

    private static String str(JsonObject o, String key) {
        return BackendServer.str(o, key);
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject byId(JsonArray array, String field, String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonElement e : array)
            if (id.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    private static BigDecimal money(JsonObject w, String key) {
        return w.get(key).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private static String yuan(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
