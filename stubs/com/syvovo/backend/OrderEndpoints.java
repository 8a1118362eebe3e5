/*
 * Orders part of the backend stand-in: confirm and submit an order from the cart (or buy-now), pay
 * (answers pay parameters and the cashier page; nothing here ever marks an order paid), my orders
 * with their buttons, order detail, cancel/delete/receipt, invoice check, evaluation, the merchant's
 * orders and after-sales, pickup check and the after-sale return address. State lives in the
 * server's db: the carts (DetailEndpoints' "carts", user id -> lines), the addresses
 * (AddressEndpoints' receiveAddresses and refundAddresses) and comments (read by the commodity
 * detail) are shared; seed-orders.json adds to them and seeds orderCauses, orders and afterSales.
 * The cashier and the order H5 pages are served by GET under /order-h5/.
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
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class OrderEndpoints {
    static final String REFUSED = "003";
    /** Some lines can't be bought: asks the buyer to go on with the rest (skipCheck 1). */
    static final String CONFIRM_PARTLY = "040";
    /** The lines were already made into an order that waits for payment. */
    static final String ALREADY_ORDERED = "100";
    /** Nothing left to order. */
    static final String NO_COMMODITY = "101";

    static final int CANCELLED = 0, UNPAID = 1, PAID = 2, SHIPPED = 3, RECEIVED = 4, DONE = 5;
    static final String[] STATUS_TEXT = {"已取消", "待付款", "待发货", "待收货", "待评价", "已完成"};
    static final int INVOICE_DAYS = 30;

    private final BackendServer s;
    private final String root;
    private int nextId = 80001;

    private OrderEndpoints(BackendServer s) {
        this.s = s;
        String url = s.getUrl();
        this.root = url.substring(0, url.length() - 1);
    }

    static void register(BackendServer s) {
        OrderEndpoints o = new OrderEndpoints(s);
        o.seed();
        s.route("/cart/app/order/confirmOrder", true, o::confirmOrder);
        s.route("/cart/app/order/submitOrder", true, o::submitOrder);
        s.route("/order/app/order/manager/toPay", true, o::pay);
        s.route("/usercenter/app/shop/vip/order/pay", true, o::pay);
        s.route("/order/app/order/query/myOrderInfo", true, o::myOrders);
        s.route("/order/app/order/query/customer/details", true, o::customerDetails);
        s.route("/order/app/order/manager/delete", true, o::delete);
        s.route("/order/app/order/manager/cancelOrder", true, o::cancel);
        s.route("/order/app/order/manager/receipt", true, o::receipt);
        s.route("/content/app/dicAppCauseDescription/getCauseListByType", false, o::causes);
        s.route("/order/app/order/query/checkOverdue", true, o::checkOverdue);
        s.route("/product/app/commodity/getOrderComment", true, o::orderComment);
        s.route("/product/app/commodity/saveComment", true, o::saveComment);
        s.route("/order/app/order/query/list", true, o::shopOrders);
        s.route("/order/app/so/afterSale/query/list/commerce/paged", true, o::shopAfterSales);
        s.route("/order/app/order/query/merchant/details", true, o::merchantDetails);
        s.route("/order/app/order/query/checkSend", true, o::checkSend);
        s.route("/order/app/so/afterSale/flow/sendAddress", true, o::sendAddress);
        s.http.createContext("/order-h5/", o::page);
    }

    // ---- seed ----

    /** Adds seed-orders.json to the state; arrays another part already seeded are extended. */
    private void seed() {
        String text;
        try (InputStream in = OrderEndpoints.class.getResourceAsStream("seed-orders.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        text = text.replace("{server}", root).replace("{now}", now());
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            JsonElement have = s.db.get(e.getKey());
            if (have != null && have.isJsonArray() && e.getValue().isJsonArray()) {
                have.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else if (have != null && have.isJsonObject() && e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> kv : e.getValue().getAsJsonObject().entrySet())
                    if (!have.getAsJsonObject().has(kv.getKey())) have.getAsJsonObject().add(kv.getKey(), kv.getValue());
            } else {
                s.db.add(e.getKey(), e.getValue());
            }
        }
        for (JsonElement e : arr("orders")) {
            int id = Integer.parseInt(str(e.getAsJsonObject(), "orderId"));
            if (id >= nextId) nextId = id + 1;
        }
    }

    // ---- confirm and submit ----

    /** The lines priced and grouped by shop, with the delivery address. */
    private Object confirmOrder(BackendServer.Call c) {
        JsonArray groups = new JsonArray();
        int amount = 0;
        BigDecimal cost = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonElement e : array(c.body, "shoppingCartCommodityList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject good = s.find("commodities", "goodInfoId", str(line, "commodityId"));
            if (good == null) continue;
            byShop.computeIfAbsent(str(good, "shopInfoId"), k -> new ArrayList<>()).add(line);
        }
        if (byShop.isEmpty()) throw new BackendServer.Refusal(NO_COMMODITY, "没有可结算的商品");
        for (Map.Entry<String, List<JsonObject>> shop : byShop.entrySet()) {
            JsonObject info = s.find("shops", "enterpInfoId", shop.getKey());
            JsonArray list = new JsonArray();
            int groupAmount = 0;
            BigDecimal groupCost = BigDecimal.ZERO, groupFreight = BigDecimal.ZERO;
            for (JsonObject line : shop.getValue()) {
                JsonObject good = s.find("commodities", "goodInfoId", str(line, "commodityId"));
                JsonObject spec = spec(good, str(line, "commoditySpecId"));
                int n = line.get("commodityAmount").getAsInt();
                BigDecimal price = price(spec, n);
                JsonObject item = new JsonObject();
                item.addProperty("checked", true);
                item.addProperty("commodityAmount", n);
                item.addProperty("commodityId", str(good, "goodInfoId"));
                item.addProperty("commodityMainUrl", str(good, "baseImage"));
                item.addProperty("commodityName", str(good, "goodName"));
                item.addProperty("commoditySpecId", str(line, "commoditySpecId"));
                item.addProperty("commoditySpecName", spec == null ? "" : str(spec, "modelName"));
                item.addProperty("price", money(price));
                item.addProperty("shoppingCartCommodityId", intOf(line, "shoppingCartCommodityId"));
                item.addProperty("unit", spec == null ? "" : str(spec, "modelUnit"));
                item.addProperty("showSalePrice", true);
                item.addProperty("warnMessage", unavailable(good, spec, n));
                list.add(item);
                groupAmount += n;
                groupCost = groupCost.add(price.multiply(BigDecimal.valueOf(n)));
                groupFreight = groupFreight.max(new BigDecimal(str(good, "freight")));
            }
            JsonObject group = new JsonObject();
            group.addProperty("amountSum", groupAmount);
            group.add("commodityList", list);
            group.addProperty("costSum", money(groupCost));
            group.addProperty("freightSum", money(groupFreight));
            group.addProperty("shopInfoId", shop.getKey());
            group.addProperty("shopInfoName", str(info, "enterpName"));
            group.addProperty("shopLogo", str(info, "enterpLogo"));
            group.addProperty("totalFeeSum", money(groupCost.add(groupFreight)));
            groups.add(group);
            amount += groupAmount;
            cost = cost.add(groupCost);
            freight = freight.add(groupFreight);
        }
        JsonObject r = new JsonObject();
        r.add("commodityGroupList", groups);
        r.addProperty("commodityTotalAmount", amount);
        r.addProperty("commodityTotalCost", money(cost));
        r.addProperty("commodityTotalFee", money(cost.add(freight)));
        r.addProperty("commodityTotalFreight", money(freight));
        JsonObject address = address(c, c.str("receiveAddressId"));
        if (address != null) {
            JsonObject a = new JsonObject();
            a.addProperty("receiveAddress", jointed(address));
            a.addProperty("receiveAddressId", str(address, "receiveAddressId"));
            a.addProperty("recipient", str(address, "receiveName"));
            a.addProperty("recipientPhone", str(address, "receiveContact"));
            r.add("receiveAddress", a);
        }
        return r;
    }

    /**
     * One order per shop group. Cart lines must still be in the user's cart (they leave it when
     * ordered); a cart line already made into an order answers 100; lines off the shelf or short of
     * stock answer 040 unless skipCheck is 1, and are then left out; nothing left answers 101.
     */
    private Object submitOrder(BackendServer.Call c) {
        JsonObject address = address(c, c.str("receiveAddressId"));
        if (address == null || c.str("receiveAddressId").isEmpty()) throw new BackendServer.Refusal(REFUSED, "请选择收货地址");
        JsonArray cart = cart(c);
        boolean skip = "1".equals(c.str("skipCheck"));
        List<JsonObject> groups = new ArrayList<>();
        int left = 0, refused = 0;
        for (JsonElement g : array(c.body, "commodityList")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray lines = new JsonArray();
            for (JsonElement e : array(group, "shoppingCartCommodityList")) {
                JsonObject line = e.getAsJsonObject();
                int cartId = intOf(line, "shoppingCartCommodityId");
                if (cartId != 0 && cartLine(cart, cartId) == null) {
                    if (orderedFromCart(c, cartId)) throw new BackendServer.Refusal(ALREADY_ORDERED, "订单已提交，请在待付款订单中完成支付");
                    continue;
                }
                JsonObject good = s.find("commodities", "goodInfoId", str(line, "commodityId"));
                JsonObject spec = good == null ? null : spec(good, str(line, "commoditySpecId"));
                if (good == null || !unavailable(good, spec, line.get("commodityAmount").getAsInt()).isEmpty()
                        || !str(good, "shopInfoId").equals(str(group, "shopInfoId"))) {
                    refused++;
                    continue;
                }
                lines.add(line);
                left++;
            }
            JsonObject kept = group.deepCopy();
            kept.add("shoppingCartCommodityList", lines);
            if (lines.size() > 0) groups.add(kept);
        }
        if (left == 0) throw new BackendServer.Refusal(NO_COMMODITY, "购物车中没有可结算的商品，请返回购物车重新选择");
        if (refused > 0 && !skip) throw new BackendServer.Refusal(CONFIRM_PARTLY, "部分商品已下架或库存不足，是否继续提交其余商品？");

        JsonArray created = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonObject group : groups) {
            JsonObject order = newOrder(c, group, address);
            arr("orders").add(order);
            for (JsonElement e : order.getAsJsonArray("fromCart")) cart.remove(cartLine(cart, e.getAsInt()));
            JsonObject id = new JsonObject();
            id.addProperty("orderId", str(order, "orderId"));
            id.addProperty("orderNumber", str(order, "orderNumber"));
            created.add(id);
            ids.add(str(order, "orderId"));
        }
        JsonObject r = new JsonObject();
        r.add("createdOrders", created);
        r.addProperty("redirectUrl", cashierUrl(String.join(",", ids)));
        return r;
    }

    private JsonObject newOrder(BackendServer.Call c, JsonObject group, JsonObject address) {
        JsonObject order = new JsonObject();
        String id = String.valueOf(nextId++);
        order.addProperty("orderId", id);
        order.addProperty("orderNumber", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.addProperty("appRegisterId", str(c.user, "appRegisterId"));
        order.addProperty("shopInfoId", str(group, "shopInfoId"));
        order.addProperty("status", UNPAID);
        order.addProperty("createTime", now());
        order.addProperty("customerRemark", str(group, "customerRemark"));
        JsonObject receiver = new JsonObject();
        receiver.addProperty("receiveAddress", jointed(address));
        receiver.addProperty("receiveContact", str(address, "receiveContact"));
        receiver.addProperty("receiveName", str(address, "receiveName"));
        order.add("receiver", receiver);
        JsonArray lines = new JsonArray();
        JsonArray fromCart = new JsonArray();
        BigDecimal freight = BigDecimal.ZERO;
        int n = 1;
        for (JsonElement e : group.getAsJsonArray("shoppingCartCommodityList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject good = s.find("commodities", "goodInfoId", str(line, "commodityId"));
            JsonObject spec = spec(good, str(line, "commoditySpecId"));
            int amount = line.get("commodityAmount").getAsInt();
            JsonObject l = new JsonObject();
            l.addProperty("orderCommodityId", id + "-" + n++);
            l.addProperty("commodityId", str(good, "goodInfoId"));
            l.addProperty("commoditySpecId", str(spec, "goodModelId"));
            l.addProperty("commodityName", str(good, "goodName"));
            l.addProperty("commoditySpecName", str(spec, "modelName"));
            l.addProperty("commodityPicture", str(good, "baseImage"));
            l.addProperty("commodityPrice", money(price(spec, amount)));
            l.addProperty("commodityQuantity", amount);
            lines.add(l);
            freight = freight.max(new BigDecimal(str(good, "freight")));
            if (intOf(line, "shoppingCartCommodityId") != 0) fromCart.add(intOf(line, "shoppingCartCommodityId"));
        }
        order.add("lines", lines);
        order.add("fromCart", fromCart);
        order.addProperty("freight", money(freight));
        return order;
    }

    // ---- pay ----

    /** Pay parameters for an unpaid order of the user: 1 Alipay, 2 WeChat, 4 the cashier page. */
    private Object pay(BackendServer.Call c) throws Exception {
        JsonObject order = buyerOrder(c);
        if (status(order) != UNPAID) throw new BackendServer.Refusal(REFUSED, "订单状态已变更，无需支付");
        String id = str(order, "orderId");
        JsonObject r = new JsonObject();
        switch (c.str("payType")) {
            case "1": {
                JsonObject ali = new JsonObject();
                ali.addProperty("alipayClient", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8"
                        + "&biz_content=" + URLEncoder.encode("{\"out_trade_no\":\"" + str(order, "orderNumber")
                        + "\",\"total_amount\":\"" + money(total(order)) + "\",\"subject\":\"" + id + "\"}", "UTF-8"));
                r.add("alipayResponse", ali);
                break;
            }
            case "2":
                r.add("wechatPayResponse", wechat(str(order, "orderNumber")));
                break;
            case "4":
                r.addProperty("redirectUrl", cashierUrl(id));
                break;
            default:
                throw new BackendServer.Refusal(REFUSED, "不支持的支付方式");
        }
        return r;
    }

    /** A prepay of the trade, signed: what the app hands to the WeChat SDK. */
    private JsonObject wechat(String tradeNo) throws Exception {
        JsonObject w = new JsonObject();
        w.addProperty("appId", "YOUR_WX_APP_ID");
        w.addProperty("partnerId", "YOUR_WX_PARTNER_ID");
        w.addProperty("prepayId", "wx" + tradeNo);
        w.addProperty("nonceStr", UUID.nameUUIDFromBytes(tradeNo.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        w.addProperty("sign", BackendServer.md5(str(w, "prepayId") + str(w, "nonceStr") + str(w, "timestamp")).toUpperCase());
        return w;
    }

    private String cashierUrl(String orderIds) {
        return root + "/order-h5/cashier.html?orderIds=" + orderIds;
    }

    // ---- my orders ----

    private Object myOrders(BackendServer.Call c) {
        int tab = intOf(c.body, "orderStatus");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "appRegisterId").equals(str(c.user, "appRegisterId")) || o.has("deleted")) continue;
            if (tab == 0 || status(o) == tab) mine.add(o);
        }
        JsonArray items = new JsonArray();
        JsonObject page = page(c.body, mine, items);
        for (JsonObject o : pageOf(c.body, mine)) {
            JsonObject item = new JsonObject();
            item.add("commodityInfoModelList", commodities(o, true));
            item.add("dispalyButtonModelList", buyerButtons(o));
            item.addProperty("orderId", str(o, "orderId"));
            item.addProperty("orderStatus", STATUS_TEXT[status(o)]);
            item.add("shopInfoModel", shopInfo(o));
            fees(o, item);
            item.addProperty("refundStatus", afterSaleOf(o) == null ? "" : "售后中");
            items.add(item);
        }
        return page;
    }

    private Object customerDetails(BackendServer.Call c) {
        JsonObject o = buyerOrder(c);
        JsonObject shop = s.find("shops", "enterpInfoId", str(o, "shopInfoId"));
        JsonObject owner = s.find("users", "appRegisterId", str(shop, "ownerId"));
        JsonObject d = new JsonObject();
        d.add("commodityInfoModelList", commodities(o, false));
        d.addProperty("customerRemark", str(o, "customerRemark"));
        d.add("dispalyButtonModelList", buyerButtons(o));
        if (status(o) >= SHIPPED) d.add("logisticsInfoModel", logistics(o));
        JsonObject merchant = new JsonObject();
        merchant.addProperty("merchantContact", str(shop, "linkmanPhone"));
        merchant.addProperty("linkmanId", str(shop, "ownerId"));
        merchant.addProperty("talkUrl", h5("talk.html?accid=" + str(owner, "imAccid")));
        d.add("merchantInfoModel", merchant);
        d.addProperty("orderId", str(o, "orderId"));
        d.add("orderInfoOperateRecordModelList", records(o));
        d.add("receiverInfoModel", o.get("receiver"));
        d.addProperty("refundStatus", afterSaleOf(o) == null ? "" : "售后中");
        d.add("shopInfoModel", shopInfo(o));
        fees(o, d);
        d.add("statusInfo", statusInfo(o));
        return d;
    }

    /** Cancelled or finished orders only; a deleted order is gone from every list. */
    private Object delete(BackendServer.Call c) {
        JsonObject o = buyerOrder(c);
        if (status(o) != CANCELLED && status(o) != DONE) throw new BackendServer.Refusal(REFUSED, "该订单当前不能删除");
        o.addProperty("deleted", true);
        return true;
    }

    /** Unpaid orders only, with a reason of the cancel list. */
    private Object cancel(BackendServer.Call c) {
        JsonObject o = buyerOrder(c);
        if (status(o) != UNPAID) throw new BackendServer.Refusal(REFUSED, "该订单当前不能取消");
        JsonObject cause = null;
        for (JsonElement e : arr("orderCauses"))
            if (str(e.getAsJsonObject(), "causeId").equals(c.str("causeId"))) cause = e.getAsJsonObject();
        if (cause == null) throw new BackendServer.Refusal(REFUSED, "请选择取消原因");
        o.addProperty("status", CANCELLED);
        o.addProperty("cancelTime", now());
        o.addProperty("cancelCause", c.str("causeContent").isEmpty() ? str(cause, "causeDescription") : c.str("causeContent"));
        return true;
    }

    private Object receipt(BackendServer.Call c) {
        JsonObject o = buyerOrder(c);
        if (status(o) != SHIPPED) throw new BackendServer.Refusal(REFUSED, "该订单当前不能确认收货");
        o.addProperty("status", RECEIVED);
        o.addProperty("receiveTime", now());
        return true;
    }

    private Object causes(BackendServer.Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("orderCauses")) {
            JsonObject cause = e.getAsJsonObject();
            if (!str(cause, "causeType").equals(c.str("causeType"))) continue;
            JsonObject r = new JsonObject();
            r.addProperty("causeDescription", str(cause, "causeDescription"));
            r.addProperty("causeId", cause.get("causeId").getAsInt());
            list.add(r);
        }
        return list;
    }

    /** "" while an invoice can be asked for: paid, and within INVOICE_DAYS of the payment. */
    private Object checkOverdue(BackendServer.Call c) throws ParseException {
        JsonObject o = buyerOrder(c);
        if (status(o) == UNPAID || status(o) == CANCELLED) return "订单未支付，暂不能开票";
        long days = (System.currentTimeMillis() - format().parse(str(o, "payTime")).getTime()) / 86_400_000L;
        return days > INVOICE_DAYS ? "订单已超过" + INVOICE_DAYS + "天开票时效，无法申请开票" : "";
    }

    // ---- evaluation ----

    private Object orderComment(BackendServer.Call c) {
        JsonObject o = buyerOrder(c);
        if (status(o) != RECEIVED) throw new BackendServer.Refusal(REFUSED, "该订单当前不能评价");
        JsonObject shop = s.find("shops", "enterpInfoId", str(o, "shopInfoId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("commodityMainUrl", str(l, "commodityPicture"));
            item.addProperty("commodityName", str(l, "commodityName"));
            item.addProperty("commoditySpecName", str(l, "commoditySpecName"));
            item.addProperty("orderCommodityId", str(l, "orderCommodityId"));
            list.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("orderCommodityList", list);
        r.addProperty("orderId", str(o, "orderId"));
        r.addProperty("shopInfoId", str(o, "shopInfoId"));
        r.addProperty("shopInfoName", str(shop, "enterpName"));
        r.addProperty("shopLogo", str(shop, "enterpLogo"));
        return r;
    }

    /** Scores 1 to 5 for the shop, the delivery and every commodity of the order; the order is then done. */
    private Object saveComment(BackendServer.Call c) {
        JsonObject o = buyerOrder(c);
        if (status(o) != RECEIVED) throw new BackendServer.Refusal(REFUSED, "该订单当前不能评价");
        if (!score(c.body, "shopScore") || !score(c.body, "expressScore")) throw new BackendServer.Refusal(REFUSED, "请为店铺和物流服务打分");
        JsonArray comments = array(c.body, "commentList");
        for (JsonElement e : o.getAsJsonArray("lines")) {
            String lineId = str(e.getAsJsonObject(), "orderCommodityId");
            JsonObject comment = null;
            for (JsonElement k : comments)
                if (str(k.getAsJsonObject(), "orderCommodityId").equals(lineId)) comment = k.getAsJsonObject();
            if (comment == null || !score(comment, "commodityScore")) throw new BackendServer.Refusal(REFUSED, "请为每件商品打分");
        }
        for (JsonElement k : comments) {
            JsonObject saved = k.getAsJsonObject().deepCopy();
            for (JsonElement e : o.getAsJsonArray("lines"))
                if (str(e.getAsJsonObject(), "orderCommodityId").equals(str(saved, "orderCommodityId")))
                    saved.addProperty("commodityId", str(e.getAsJsonObject(), "commodityId"));
            saved.addProperty("orderId", str(o, "orderId"));
            saved.addProperty("appRegisterId", str(c.user, "appRegisterId"));
            saved.addProperty("shopScore", c.body.get("shopScore").getAsInt());
            saved.addProperty("expressScore", c.body.get("expressScore").getAsInt());
            saved.addProperty("createTime", now());
            arr("comments").add(saved);
        }
        o.addProperty("status", DONE);
        o.addProperty("commentTime", now());
        JsonObject r = new JsonObject();
        r.addProperty("isSuccess", true);
        return r;
    }

    // ---- merchant ----

    private Object shopOrders(BackendServer.Call c) {
        String shopId = ownShop(c);
        int tab = intOf(c.body, "orderStatus");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "shopInfoId").equals(shopId)) continue;
            int st = status(o);
            if (tab == 0 || st == tab || (tab == SHIPPED && st > SHIPPED)) list.add(o);
        }
        JsonObject page = page(c.body, list, new JsonArray());
        JsonArray items = page.getAsJsonArray("returnData");
        for (JsonObject o : pageOf(c.body, list)) {
            JsonObject item = new JsonObject();
            item.add("commodityInfoModelList", commodities(o, false));
            item.add("dispalyButtonModelList", merchantButtons(o));
            item.addProperty("orderId", str(o, "orderId"));
            item.addProperty("orderStatus", STATUS_TEXT[status(o)]);
            item.addProperty("totalFreightFee", str(o, "freight"));
            item.addProperty("totalPayFee", money(total(o)));
            item.addProperty("totalQuantity", quantity(o));
            item.addProperty("createOrderTime", str(o, "createTime"));
            item.addProperty("orderNumber", str(o, "orderNumber"));
            item.add("customerInfoModel", customer(o));
            items.add(item);
        }
        return page;
    }

    private Object shopAfterSales(BackendServer.Call c) {
        String shopId = ownShop(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("afterSales"))
            if (str(e.getAsJsonObject(), "shopInfoId").equals(shopId)) list.add(e.getAsJsonObject());
        JsonObject page = page(c.body, list, new JsonArray());
        JsonArray items = page.getAsJsonArray("returnData");
        for (JsonObject a : pageOf(c.body, list)) {
            JsonObject order = s.find("orders", "orderId", str(a, "orderId"));
            JsonObject buyer = s.find("users", "appRegisterId", str(order, "appRegisterId"));
            JsonObject item = new JsonObject();
            item.addProperty("aftersaleId", str(a, "aftersaleId"));
            item.addProperty("aftersaleNum", str(a, "aftersaleNum"));
            item.addProperty("aftersaleStatus", a.get("aftersaleStatus").getAsInt());
            item.addProperty("aftersaleStatusStr", str(a, "aftersaleStatusStr"));
            item.addProperty("aftersaleType", a.get("aftersaleType").getAsInt());
            item.addProperty("aftersaleTypeStr", a.get("aftersaleType").getAsInt() == 1 ? "仅退款" : "退货退款");
            JsonArray goods = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("commodities")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject line = null;
                for (JsonElement l : order.getAsJsonArray("lines"))
                    if (str(l.getAsJsonObject(), "orderCommodityId").equals(str(r, "orderCommodityId"))) line = l.getAsJsonObject();
                JsonObject g = new JsonObject();
                g.addProperty("commodityId", str(line, "commodityId"));
                g.addProperty("commodityName", str(line, "commodityName"));
                g.addProperty("commodityNum", str(line, "commodityQuantity"));
                g.addProperty("picUrl", str(line, "commodityPicture"));
                g.addProperty("refundQuantity", r.get("refundQuantity").getAsInt());
                g.addProperty("specifications", str(line, "commoditySpecName"));
                goods.add(g);
            }
            item.add("commodityList", goods);
            item.addProperty("customer", str(buyer, "nickName"));
            item.addProperty("customerContact", str(buyer, "phoneNumber"));
            item.add("detailButton", button("", "查看详情", h5("aftersale.html?aftersaleId=" + str(a, "aftersaleId") + "&shopId=" + shopId)));
            item.addProperty("orderId", str(a, "orderId"));
            item.addProperty("orderNum", str(order, "orderNumber"));
            items.add(item);
        }
        return page;
    }

    private Object merchantDetails(BackendServer.Call c) {
        JsonObject o = shopOrder(c);
        JsonObject d = new JsonObject();
        d.addProperty("merchantRemark", str(o, "merchantRemark"));
        d.add("commodityInfoModelList", commodities(o, false));
        d.addProperty("createOrderTime", str(o, "createTime"));
        d.add("customerInfoModel", customer(o));
        d.addProperty("customerRemark", str(o, "customerRemark"));
        d.add("dispalyButtonModelList", merchantButtons(o));
        if (status(o) >= SHIPPED) d.add("logisticsInfoModel", logistics(o));
        d.addProperty("orderId", str(o, "orderId"));
        d.addProperty("hasPay", status(o) >= PAID);
        d.add("orderInfoOperateRecordModelList", records(o));
        d.addProperty("orderNumber", str(o, "orderNumber"));
        d.add("receiverInfoModel", o.get("receiver"));
        d.add("statusInfo", statusInfo(o));
        d.addProperty("totalFreightFee", str(o, "freight"));
        d.addProperty("totalPayFee", money(total(o)));
        d.addProperty("totalQuantity", quantity(o));
        d.addProperty("totalRatedFee", money(rated(o)));
        return d;
    }

    /** Whether an open after-sale blocks the pickup, and the return address made for this order. */
    private Object checkSend(BackendServer.Call c) {
        JsonObject o = shopOrder(c);
        JsonObject a = afterSaleOf(o);
        JsonObject r = new JsonObject();
        r.addProperty("hasAftersale", a != null);
        String addressId = null;
        for (JsonElement e : arr("refundAddresses")) {
            JsonObject ad = e.getAsJsonObject();
            if (str(ad, "orderId").equals(str(o, "orderId")) && str(ad, "shopInfoId").equals(str(o, "shopInfoId")))
                addressId = str(ad, "refundAddressId");
        }
        r.addProperty("refundAddressId", addressId);
        return r;
    }

    /** The shop's return address goes to an after-sale that waits for it; the buyer then sends the goods back. */
    private Object sendAddress(BackendServer.Call c) {
        JsonObject a = null;
        for (JsonElement e : arr("afterSales"))
            if (str(e.getAsJsonObject(), "aftersaleId").equals(c.str("aftersaleId"))) a = e.getAsJsonObject();
        if (a == null || !owns(c, str(a, "shopInfoId"))) throw new BackendServer.Refusal(REFUSED, "售后单不存在");
        JsonObject address = null;
        for (JsonElement e : arr("refundAddresses")) {
            JsonObject ad = e.getAsJsonObject();
            if (str(ad, "refundAddressId").equals(c.str("refundAddressId")) && str(ad, "shopInfoId").equals(str(a, "shopInfoId")))
                address = ad;
        }
        if (address == null) throw new BackendServer.Refusal(REFUSED, "退货地址不存在");
        if (a.get("aftersaleStatus").getAsInt() != 1) throw new BackendServer.Refusal(REFUSED, "该售后单当前不需要退货地址");
        a.addProperty("refundAddressId", str(address, "refundAddressId"));
        a.addProperty("aftersaleStatus", 2);
        a.addProperty("aftersaleStatusStr", "等待买家退货");
        return true;
    }

    // ---- pages ----

    /** The cashier and the order pages the buttons link to; the cashier calls the app's walletEvents. */
    private void page(com.sun.net.httpserver.HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
        String name = path.substring("/order-h5/".length());
        if (name.contains("?")) {
            query = name.substring(name.indexOf('?') + 1);
            name = name.substring(0, name.indexOf('?'));
        }
        Map<String, String> q = new LinkedHashMap<>();
        for (String kv : query.split("&")) if (kv.contains("=")) q.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        int status = 200;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>");
        switch (name) {
            case "cashier.html": {
                BigDecimal sum = BigDecimal.ZERO;
                StringBuilder trade = new StringBuilder();
                for (String id : String.valueOf(q.get("orderIds")).split(",")) {
                    JsonObject o = s.find("orders", "orderId", id);
                    if (o == null) continue;
                    sum = sum.add(total(o));
                    trade.append(str(o, "orderNumber"));
                }
                String wx;
                try {
                    JsonObject w = wechat(trade.toString());
                    w.addProperty("timeStamp", str(w, "timestamp"));
                    w.addProperty("packageValue", "Sign=WXPay");
                    wx = w.toString();
                } catch (Exception e) {
                    throw new IOException(e);
                }
                html.append("收银台</title></head><body><h3>收银台</h3><p>订单 ").append(q.get("orderIds"))
                        .append("</p><p>应付 ¥").append(money(sum)).append("</p>")
                        .append("<button onclick='walletEvents.walletEvents(\"WEIXINAPPPAY\", JSON.stringify(").append(wx).append("))'>微信支付</button>")
                        .append("<button onclick='walletEvents.walletEvents(\"ALIWAPPAY\", JSON.stringify({payUrl:\"")
                        .append("intent://platformapi/startapp?orderIds=").append(q.get("orderIds"))
                        .append("#Intent;scheme=alipays;package=com.eg.android.AlipayGphone;end\"}))'>支付宝支付</button>")
                        .append("<button onclick='walletEvents.walletEvents(\"EXIT\", \"\")'>返回</button>")
                        .append("<script>function recvAppMsg(m){document.body.insertAdjacentHTML('beforeend','<p>'+m+'</p>')}</script>");
                break;
            }
            case "invoice.html":
                html.append("申请开票</title></head><body><h3>申请开票</h3><p>订单 ").append(q.get("orderId")).append("</p>");
                break;
            case "logistics.html":
                html.append("物流信息</title></head><body><h3>物流信息</h3><p>订单 ").append(q.get("orderId")).append("</p>");
                break;
            case "pickup.html":
                html.append("上门取件</title></head><body><h3>上门取件</h3><p>订单 ").append(q.get("orderId")).append("</p>");
                break;
            case "aftersale.html":
                html.append("售后详情</title></head><body><h3>售后详情</h3><p>售后单 ").append(q.get("aftersaleId"))
                        .append("</p><a href=\"yplpjingpin://postshoprefundaddress?shopId=").append(q.get("shopId"))
                        .append("&aftersaleId=").append(q.get("aftersaleId")).append("\">发送退货地址</a>");
                break;
            case "talk.html":
                html.append("在线沟通</title></head><body><h3>在线沟通</h3><p>").append(q.get("accid")).append("</p>");
                break;
            default:
                status = 404;
                html.append("404</title></head><body>no page ").append(name);
        }
        html.append("</body></html>");
        System.out.println("[backend] GET " + path + " -> " + status);
        byte[] out = html.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- order views ----

    private JsonArray commodities(JsonObject o, boolean withButtons) {
        JsonObject a = afterSaleOf(o);
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            String refund = "";
            if (a != null)
                for (JsonElement r : a.getAsJsonArray("commodities"))
                    if (str(r.getAsJsonObject(), "orderCommodityId").equals(str(l, "orderCommodityId"))) refund = str(a, "aftersaleStatusStr");
            item.addProperty("afterSaleStatus", refund);
            for (String k : new String[]{"commodityId", "commodityName", "commodityPicture", "commodityPrice", "commoditySpecName"})
                item.addProperty(k, str(l, k));
            item.addProperty("commodityQuantity", l.get("commodityQuantity").getAsInt());
            item.addProperty("orderId", str(o, "orderId"));
            item.add("dispalyButtonModelList", new JsonArray());
            list.add(item);
        }
        return list;
    }

    private JsonArray buyerButtons(JsonObject o) {
        JsonArray b = new JsonArray();
        String id = str(o, "orderId");
        switch (status(o)) {
            case UNPAID:
                b.add(button("101", "取消订单", ""));
                b.add(button("102", "去支付", ""));
                break;
            case PAID:
                b.add(button("106", "申请开票", h5("invoice.html?orderId=" + id)));
                break;
            case SHIPPED:
                b.add(button("104", "查看物流", h5("logistics.html?orderId=" + id)));
                b.add(button("105", "确认收货", ""));
                break;
            case RECEIVED:
                b.add(button("106", "申请开票", h5("invoice.html?orderId=" + id)));
                b.add(button("103", "评价", "yplpjingpin://orderevaluation?orderId=" + id));
                break;
            default:
                b.add(button("107", "删除订单", ""));
        }
        return b;
    }

    /** A paid order waits for the courier the shop books (108); its link takes the order id appended. */
    private JsonArray merchantButtons(JsonObject o) {
        JsonArray b = new JsonArray();
        if (status(o) == PAID) b.add(button("108", "上门取件", h5("pickup.html")));
        if (status(o) >= SHIPPED) b.add(button("104", "查看物流", h5("logistics.html?orderId=" + str(o, "orderId"))));
        return b;
    }

    private JsonObject button(String code, String text, String url) {
        JsonObject b = new JsonObject();
        b.addProperty("btnCode", code);
        b.addProperty("btnText", text);
        b.addProperty("btnUrl", url);
        return b;
    }

    /** An H5 page opened in the app's web view; the link ends with the encoded page URL. */
    private String h5(String page) {
        try {
            return "yplpjingpin://webview?url=" + URLEncoder.encode(root + "/order-h5/" + page, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject shopInfo(JsonObject o) {
        JsonObject shop = s.find("shops", "enterpInfoId", str(o, "shopInfoId"));
        JsonObject r = new JsonObject();
        r.addProperty("enterpInfoId", str(shop, "enterpInfoId"));
        r.addProperty("shopInfoId", str(shop, "enterpInfoId"));
        r.addProperty("shopLogo", str(shop, "enterpLogo"));
        r.addProperty("shopName", str(shop, "enterpName"));
        r.addProperty("jumpLink", "yplpjingpin://searchresult?type=0&shopId=" + str(shop, "enterpInfoId"));
        return r;
    }

    private JsonObject customer(JsonObject o) {
        JsonObject buyer = s.find("users", "appRegisterId", str(o, "appRegisterId"));
        JsonObject r = new JsonObject();
        r.addProperty("customerContact", str(buyer, "phoneNumber"));
        r.addProperty("customerNickName", str(buyer, "nickName"));
        r.addProperty("linkmanId", str(buyer, "appRegisterId"));
        r.addProperty("talkUrl", h5("talk.html?accid=" + str(buyer, "imAccid")));
        return r;
    }

    private void fees(JsonObject o, JsonObject into) {
        into.addProperty("totalFreightFee", str(o, "freight"));
        into.addProperty("totalPayFee", money(total(o)));
        into.addProperty("totalQuantity", quantity(o));
        into.addProperty("totalRatedFee", money(rated(o)));
    }

    private JsonObject logistics(JsonObject o) {
        JsonObject l = new JsonObject();
        l.addProperty("logisticsCompany", "顺丰速运");
        l.addProperty("logisticsId", Integer.parseInt(str(o, "orderId")));
        l.addProperty("logisticsStatus", status(o) == SHIPPED ? "运输中" : "已签收");
        l.addProperty("logisticsUpdateTime", status(o) == SHIPPED ? str(o, "shipTime") : str(o, "receiveTime"));
        l.addProperty("logisticsPrompt", status(o) == SHIPPED ? "包裹正在运输途中" : "包裹已签收");
        l.addProperty("logisticsPostType", 1);
        l.addProperty("jumpLink", h5("logistics.html?orderId=" + str(o, "orderId")));
        return l;
    }

    private JsonArray records(JsonObject o) {
        JsonArray r = new JsonArray();
        record(r, "订单编号", str(o, "orderNumber"));
        record(r, "下单时间", str(o, "createTime"));
        record(r, "支付时间", str(o, "payTime"));
        record(r, "发货时间", str(o, "shipTime"));
        record(r, "收货时间", str(o, "receiveTime"));
        record(r, "取消时间", str(o, "cancelTime"));
        record(r, "取消原因", str(o, "cancelCause"));
        return r;
    }

    private void record(JsonArray into, String name, String value) {
        if (value.isEmpty()) return;
        JsonObject r = new JsonObject();
        r.addProperty("operateName", name);
        r.addProperty("operateValue", value);
        into.add(r);
    }

    private JsonObject statusInfo(JsonObject o) {
        String[] head = {"订单已取消", "等待买家付款", "等待卖家发货", "卖家已发货", "交易成功，待评价", "交易完成"};
        String[] desc = {str(o, "cancelCause"), "请尽快完成支付", "卖家正在备货", "请在收到商品后确认收货", "快来评价一下吧", "感谢您的评价"};
        JsonObject r = new JsonObject();
        r.addProperty("headline", head[status(o)]);
        JsonArray d = new JsonArray();
        if (!desc[status(o)].isEmpty()) d.add(desc[status(o)]);
        r.add("descList", d);
        return r;
    }

    private JsonObject afterSaleOf(JsonObject o) {
        for (JsonElement e : arr("afterSales")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "orderId").equals(str(o, "orderId")) && a.get("aftersaleStatus").getAsInt() != 9) return a;
        }
        return null;
    }

    // ---- paging ----

    private JsonObject page(JsonObject body, List<JsonObject> all, JsonArray items) {
        int size = Math.max(1, intOf(body, "pageSize"));
        JsonObject r = new JsonObject();
        r.addProperty("currentPage", Math.max(1, intOf(body, "pageNum")));
        r.addProperty("totalCount", all.size());
        r.addProperty("totalPage", (all.size() + size - 1) / size);
        r.add("returnData", items);
        return r;
    }

    /** Newest first. */
    private List<JsonObject> pageOf(JsonObject body, List<JsonObject> all) {
        List<JsonObject> sorted = new ArrayList<>(all);
        sorted.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")) != 0
                ? str(b, "createTime").compareTo(str(a, "createTime")) : str(b, "orderId").compareTo(str(a, "orderId")));
        int size = Math.max(1, intOf(body, "pageSize"));
        int from = (Math.max(1, intOf(body, "pageNum")) - 1) * size;
        return from >= sorted.size() ? new ArrayList<>() : sorted.subList(from, Math.min(sorted.size(), from + size));
    }

    // ---- lookups ----

    private JsonObject buyerOrder(BackendServer.Call c) {
        JsonObject o = s.find("orders", "orderId", c.str("orderId"));
        if (o == null || o.has("deleted") || !str(o, "appRegisterId").equals(str(c.user, "appRegisterId")))
            throw new BackendServer.Refusal(REFUSED, "订单不存在");
        return o;
    }

    private JsonObject shopOrder(BackendServer.Call c) {
        JsonObject o = s.find("orders", "orderId", c.str("orderId"));
        if (o == null || !str(o, "shopInfoId").equals(c.str("shopInfoId")) || !owns(c, c.str("shopInfoId")))
            throw new BackendServer.Refusal(REFUSED, "订单不存在");
        return o;
    }

    private String ownShop(BackendServer.Call c) {
        if (!owns(c, c.str("shopInfoId"))) throw new BackendServer.Refusal(REFUSED, "无权查看该店铺");
        return c.str("shopInfoId");
    }

    private boolean owns(BackendServer.Call c, String shopId) {
        JsonObject shop = s.find("shops", "enterpInfoId", shopId);
        return shop != null && str(shop, "ownerId").equals(str(c.user, "appRegisterId"));
    }

    /** The user's address of that id, else the user's default one. */
    private JsonObject address(BackendServer.Call c, String id) {
        JsonObject fallback = null;
        for (JsonElement e : arr("receiveAddresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "appRegisterId").equals(str(c.user, "appRegisterId")) || a.has("deleted")) continue;
            if (!id.isEmpty() && str(a, "receiveAddressId").equals(id)) return a;
            if (a.has("defaultAddress") && a.get("defaultAddress").getAsBoolean()) fallback = a;
        }
        return id.isEmpty() ? fallback : null;
    }

    private JsonArray cart(BackendServer.Call c) {
        JsonObject carts = s.db.getAsJsonObject("carts");
        String user = str(c.user, "appRegisterId");
        if (!carts.has(user)) carts.add(user, new JsonArray());
        return carts.getAsJsonArray(user);
    }

    private JsonElement cartLine(JsonArray cart, int id) {
        for (JsonElement e : cart) if (intOf(e.getAsJsonObject(), "shoppingCartCommodityId") == id) return e;
        return null;
    }

    private boolean orderedFromCart(BackendServer.Call c, int cartId) {
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "appRegisterId").equals(str(c.user, "appRegisterId")) && status(o) == UNPAID
                    && o.has("fromCart") && o.getAsJsonArray("fromCart").contains(new com.google.gson.JsonPrimitive(cartId)))
                return true;
        }
        return false;
    }

    private static JsonObject spec(JsonObject good, String specId) {
        if (good == null) return null;
        for (JsonElement e : good.getAsJsonArray("specs"))
            if (str(e.getAsJsonObject(), "goodModelId").equals(specId)) return e.getAsJsonObject();
        return null;
    }

    /** "" when the line can be bought, else why not. */
    private static String unavailable(JsonObject good, JsonObject spec, int amount) {
        if (!"1".equals(str(good, "status")) || spec == null) return "商品已下架";
        if (amount <= 0 || Integer.parseInt(str(spec, "stock")) < amount) return "库存不足";
        return "";
    }

    /** The tier price for the amount (the last tier above it, the first below it). */
    private static BigDecimal price(JsonObject spec, int amount) {
        if (spec == null) return BigDecimal.ZERO;
        String price = null;
        for (JsonElement e : spec.getAsJsonArray("wholesaleInfoList")) {
            JsonObject tier = e.getAsJsonObject();
            if (price == null || amount >= tier.get("minCount").getAsInt()) price = str(tier, "price");
        }
        return new BigDecimal(price == null ? "0" : price);
    }

    private static BigDecimal rated(JsonObject o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            sum = sum.add(new BigDecimal(str(l, "commodityPrice")).multiply(BigDecimal.valueOf(l.get("commodityQuantity").getAsInt())));
        }
        return sum;
    }

    private static BigDecimal total(JsonObject o) {
        return rated(o).add(new BigDecimal(str(o, "freight")));
    }

    private static int quantity(JsonObject o) {
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("lines")) n += e.getAsJsonObject().get("commodityQuantity").getAsInt();
        return n;
    }

    private static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    private static boolean score(JsonObject o, String key) {
        int v = intOf(o, key);
        return v >= 1 && v <= 5;
    }

    /** The address in one line: the region names of its ids (seed.json's provinces), then the street. */
    private String jointed(JsonObject a) {
        StringBuilder text = new StringBuilder();
        JsonArray level = arr("provinces");
        for (String key : new String[]{"provinceId", "cityId", "countyId"}) {
            JsonObject region = null;
            for (JsonElement e : level)
                if (str(e.getAsJsonObject(), "regionId").equals(str(a, key))) region = e.getAsJsonObject();
            if (region == null) break;
            text.append(str(region, "name"));
            level = array(region, key.equals("provinceId") ? "cities" : "districts");
        }
        return text + (a.has("refundAddress") ? str(a, "refundAddress") : str(a, "receiveAddress"));
    }

    private JsonArray arr(String key) {
        if (!s.db.has(key)) s.db.add(key, new JsonArray());
        return s.db.getAsJsonArray(key);
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        return BackendServer.str(o, key);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private static String now() {
        return format().format(new Date());
    }
}
