/*
 * Stand-in server (see StandInServer): the endpoints of orders and payment.
 *
 * Orders live in the data's "orders", each with the fields the app's order models read (orderId,
 * orderCode, state, stateInfo, showTitle, showPic, payPrice, num, createTime ...) and the stand-in's
 * own: uid, type ("life", "medical" or "mall"), paid. A new order is unpaid (state "1"); only a
 * test's call of markPaid pays it, and order/updateTime refuses an order that is not paid.
 */
package com.valbelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers the order and payment handlers. The confirm screens price a product, combo or seckill
 * item through activities and checkInfo. The save handlers create an unpaid order with newOrder in
 * the shared orders array, and pay/generateOrder, markPaid and order/updateTime move it on from
 * there. Listing and lookup pass each order through expire, which cancels unpaid orders older than
 * 12 hours. Order state is always the state and stateInfo pair written by setState. tabStates maps
 * a list tab to the states it includes, with its own table for mall orders. Seckill stock is
 * checked when the item is looked up, then checked again and taken when the order is saved.
 */
public class OrderEndpoints {

    /** Points that make one yuan; at most a tenth of the price may be paid with points. */
    static final int POINTS_PER_YUAN = 10;

    private static final Pattern FULL_REDUCTION = Pattern.compile("满(\\d+(?:\\.\\d+)?)减(\\d+(?:\\.\\d+)?)");

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer server) {
        // The order-confirm screens of life beauty: discount activities, service regions, the order.
        server.on("GET life/getSpuActivity", request -> {
            // The combo confirm screen asks with the combo's id: a combo has no activities.
            if (StandInServer.find(server.array("combos"), "id", request.required("spuId")) != null) {
                return new JsonArray();
            }
            JsonObject product = product(server, request.required("spuId"));
            return activities(product, Integer.parseInt(request.required("num")));
        });
        server.on("GET life/getRegion", request -> {
            server.signedInUser(request);
            String regionId = request.param("regionId");
            Set<String> districts = new LinkedHashSet<>();
            for (JsonElement element : server.array("stores")) {
                JsonObject store = element.getAsJsonObject();
                if (regionId == null || regionId.isEmpty() || regionId.equals(StandInServer.string(store, "adCode"))) {
                    districts.add(StandInServer.string(store, "regionArea"));
                }
            }
            JsonArray regions = new JsonArray();
            for (String district : districts) {
                JsonObject region = new JsonObject();
                region.addProperty("district", district);
                regions.add(region);
            }
            return regions;
        });
        server.on("POST life/saveNewOrder", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject product = product(server, request.required("spuId"));
            int num = quantity(request.required("num"));
            double payMoney = product.get("price").getAsDouble() * num;
            String activityId = request.param("activityId");
            for (JsonElement activity : activities(product, num)) {
                if (activityId != null && !activityId.isEmpty()
                        && activityId.equals(StandInServer.string(activity.getAsJsonObject(), "activityId"))) {
                    payMoney = activity.getAsJsonObject().get("payMoney").getAsDouble();
                }
            }
            JsonObject order = newOrder(server, user, "life", product, num, payMoney);
            order.addProperty("orderType", "1");
            order.addProperty("adCode", request.param("regionId"));
            return StandInServer.string(order, "orderCode");
        });
        server.on("POST lifeMeal/saveOrder", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject product = combo(server, request.required("mealId"));
            int num = quantity(request.required("num"));
            JsonObject order = newOrder(server, user, "life", product, num, product.get("price").getAsDouble() * num);
            order.addProperty("orderType", "2");
            order.addProperty("adCode", request.param("adCode"));
            return StandInServer.string(order, "orderCode");
        });
        server.on("POST seckill/saveOrder", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject product = seckillProduct(server, request.required("killId"));
            int num = quantity(request.required("num"));
            take(server, product, num);
            JsonObject order = newOrder(server, user, "life", product, num, product.get("secSkillPrice").getAsDouble() * num);
            order.addProperty("orderType", "1");
            return StandInServer.string(order, "orderCode");
        });

        // The order-confirm screens of medical beauty: hospital, branch stores, points, the order.
        server.on("GET medical/getRegionHospital", request -> hospitals(server, product(server, request.required("spuId"))));
        // The medical seckill confirm screen asks here with the seckill item's id (its product's).
        server.on("GET medicalMeal/getRegionHospital", request -> {
            JsonObject seckill = StandInServer.find(server.array("seckillItems"), "spuId", request.required("mealId"));
            return hospitals(server, seckill != null ? product(server, request.required("mealId"))
                    : combo(server, request.required("mealId")));
        });
        server.on("GET medical/getUserScore", request -> checkInfo(server.signedInUser(request),
                product(server, request.required("spuId")), quantity(request.required("num"))));
        server.on("GET medicalMeal/getUserScore", request -> checkInfo(server.signedInUser(request),
                combo(server, request.required("mealId")), quantity(request.required("num"))));
        server.on("GET seckill/getUserScore", request -> checkInfo(server.signedInUser(request),
                seckillProduct(server, request.required("killId")), quantity(request.required("num"))));
        server.on("GET medical/listRealStore", request -> {
            server.signedInUser(request);
            return stores(server, request.param("regionId"), request.param("startIndex"), "10");
        });
        server.on("POST medical/saveOrder", request -> medicalOrder(server, request,
                product(server, request.required("spuId")), false));
        server.on("GET medicalMeal/saveOrder", request -> medicalOrder(server, request,
                combo(server, request.required("mealId")), false));
        server.on("POST seckill/saveMedicalOrder", request -> medicalOrder(server, request,
                seckillProduct(server, request.required("killId")), true));

        // Payment.
        server.on("POST pay/generateOrder", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject order = userOrderByCode(server, user, request.required("out_trade_no"));
            if (!isUnpaid(order)) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "订单已支付或已失效");
            }
            String channel = request.required("channel");
            String price = String.format("%.2f", order.get("payPrice").getAsDouble());
            if ("2".equals(channel)) {
                JsonObject prepay = new JsonObject();
                prepay.addProperty("appid", "wx0000000000000000");
                prepay.addProperty("partnerid", "1000000001");
                prepay.addProperty("prepayid", "wx" + StandInServer.string(order, "orderCode"));
                prepay.addProperty("noncestr", Integer.toHexString(order.hashCode()));
                prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The signature is a fixed text in this stub, while the WeChat Pay SDK needs a
                // sign computed over these fields with the merchant key, so a real client payment
                // with this prepay would not go through.
                prepay.addProperty("sign", "standin");
                return prepay;
            }
            // Alipay's signed order string, as the app hands it to PayTask.payV2.
            return "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + StandInServer.string(order, "orderCode") + "\",\"total_amount\":\"" + price
                    + "\",\"subject\":\"" + StandInServer.string(order, "showTitle") + "\"}&sign_type=RSA2&sign=standin";
        });
        server.on("GET order/updateTime", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject order = userOrderByCode(server, user, request.required("orderCode"));
            if (!order.has("paid") || !order.get("paid").getAsBoolean()) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "订单未支付");
            }
            order.addProperty("orderTime", now());
            order.addProperty("payChannel", request.param("payChannel"));
            return null;
        });

        // My orders.
        server.on("POST myInfo/order/listLifeOrder", request -> listOrders(server, request, "life"));
        server.on("GET myInfo/order/listMedicalOrder", request -> listOrders(server, request, "medical"));
        server.on("GET myInfo/order/listMallOrder", request -> listOrders(server, request, "mall"));
        server.on("GET myInfo/order/getUserOrder", request -> userOrder(server, server.signedInUser(request), request.required("orderId")));
        server.on("POST myInfo/order/deleteOrderById", request -> {
            JsonObject order = userOrder(server, server.signedInUser(request), request.required("orderId"));
            if (!isUnpaid(order)) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "订单不可取消");
            }
            setState(order, "4", "已取消");
            return null;
        });
        // The app posts the refund request to this path.
        server.on("POST myInfo/order/deleteRefundOrder", request -> {
            JsonObject order = userOrder(server, server.signedInUser(request), request.required("orderId"));
            if (!"2".equals(StandInServer.string(order, "state")) || !"0".equals(StandInServer.string(order, "appointCount"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "该订单不可退款");
            }
            setState(order, "5", "退款中");
            return null;
        });
        server.on("GET myInfo/order/confirmMallOrder", request -> {
            JsonObject order = userOrder(server, server.signedInUser(request), request.required("orderId"));
            if (!"mall".equals(StandInServer.string(order, "type")) || !"3".equals(StandInServer.string(order, "state"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "订单未发货");
            }
            setState(order, "4", "已完成");
            return null;
        });
        server.on("POST myInfo/order/getLogisticInfo", request -> {
            JsonObject order = StandInServer.find(server.array("orders"), "logisticCode", request.required("logisticCode"));
            if (order == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "暂无物流信息");
            }
            JsonObject detail = new JsonObject();
            detail.add("shipperCode", order.get("shipperCode"));
            detail.add("logisticCode", order.get("logisticCode"));
            detail.add("listTraces", order.has("traces") ? order.get("traces") : new JsonArray());
            return detail;
        });
    }

    /**
     * Marks an order paid, as the payment platform's notice would: only tests call this. Life and
     * medical orders wait for a booking then, mall orders for shipping.
     */
    public static void markPaid(StandInServer server, String orderCode) {
        synchronized (server) {
            JsonObject order = StandInServer.find(server.array("orders"), "orderCode", orderCode);
            order.addProperty("paid", true);
            setState(order, "2", "mall".equals(StandInServer.string(order, "type")) ? "待发货" : "待预约");
        }
    }

    /** A product of the data by its id. */
    static JsonObject product(StandInServer server, String id) throws StandInServer.Failure {
        JsonObject product = StandInServer.find(server.array("products"), "id", id);
        if (product == null) {
            product = StandInServer.find(server.array("products"), "spuId", id);
        }
        if (product == null) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "商品不存在");
        }
        return product;
    }

    /** A combo of the data by its id (life and medical combos). */
    private static JsonObject combo(StandInServer server, String mealId) throws StandInServer.Failure {
        JsonObject combo = StandInServer.find(server.array("combos"), "id", mealId);
        if (combo == null) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "套餐不存在");
        }
        JsonObject item = combo.deepCopy();
        JsonArray products = combo.getAsJsonArray("products");
        if (products != null && products.size() > 0) {
            JsonObject first = product(server, StandInServer.string(products.get(0).getAsJsonObject(), "spuId"));
            item.add("hospitalId", first.get("hospitalId"));
        }
        return item;
    }

    /**
     * The product of a seckill with its seckill price; one with none left to sell fails. Taking
     * the stock is the order's (take).
     */
    private static JsonObject seckillProduct(StandInServer server, String killId) throws StandInServer.Failure {
        JsonObject seckill = StandInServer.find(server.array("seckillItems"), "killId", killId);
        if (seckill == null) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "秒杀活动不存在");
        }
        if (seckill.get("num").getAsInt() - seckill.get("soldNumber").getAsInt() <= 0) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "已抢光");
        }
        JsonObject item = product(server, StandInServer.string(seckill, "spuId")).deepCopy();
        item.add("secSkillPrice", seckill.get("secSkillPrice"));
        item.addProperty("killId", killId);
        return item;
    }

    /** Takes an order's quantity from a seckill's stock: num is the whole stock, soldNumber what is sold. */
    private static void take(StandInServer server, JsonObject item, int num) throws StandInServer.Failure {
        JsonObject seckill = StandInServer.find(server.array("seckillItems"), "killId", StandInServer.string(item, "killId"));
        if (seckill.get("num").getAsInt() - seckill.get("soldNumber").getAsInt() < num) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "库存不足");
        }
        seckill.addProperty("soldNumber", seckill.get("soldNumber").getAsInt() + num);
    }

    private static int quantity(String num) throws StandInServer.Failure {
        int quantity = Integer.parseInt(num);
        if (quantity < 1 || quantity > 99) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "购买数量有误");
        }
        return quantity;
    }

    /**
     * The product's discount activities that a quantity reaches ("满200减20": 20 yuan off a total of
     * 200 or more), each with the money to pay, then "不使用优惠"; none when no activity applies.
     */
    private static JsonArray activities(JsonObject product, int num) {
        JsonArray list = new JsonArray();
        if (!product.has("activities")) {
            return list;
        }
        double total = product.get("price").getAsDouble() * num;
        for (JsonElement element : product.getAsJsonArray("activities")) {
            JsonObject activity = element.getAsJsonObject().deepCopy();
            Matcher rule = FULL_REDUCTION.matcher(StandInServer.string(activity, "content"));
            if (rule.matches() && total >= Double.parseDouble(rule.group(1))) {
                activity.addProperty("payMoney", String.format("%.2f", total - Double.parseDouble(rule.group(2))));
                activity.addProperty("isShow", "1");
                list.add(activity);
            }
        }
        if (list.size() == 0) {
            return list;
        }
        JsonObject none = new JsonObject();
        none.addProperty("activityId", "");
        none.addProperty("label", "");
        none.addProperty("content", "不使用优惠");
        none.addProperty("payMoney", String.format("%.2f", total));
        none.addProperty("isShow", "1");
        list.add(none);
        return list;
    }

    /** The hospital that serves a medical product or combo, as a list of one. */
    private static JsonArray hospitals(StandInServer server, JsonObject product) {
        JsonArray list = new JsonArray();
        JsonObject hospital = hospital(server, product);
        if (hospital != null) {
            list.add(hospital.deepCopy());
        }
        return list;
    }

    private static JsonObject hospital(StandInServer server, JsonObject product) {
        return StandInServer.find(server.array("hospitals"), "id", StandInServer.string(product, "hospitalId"));
    }

    /** The price and the user's points for an order of num: points pay at most a tenth of it. */
    private static JsonObject checkInfo(JsonObject user, JsonObject product, int num) {
        // A seckill is paid at its seckill price.
        double price = product.has("killId") ? product.get("secSkillPrice").getAsDouble() : product.get("price").getAsDouble();
        double totalPrice = price * num;
        int points = user.has("points") ? user.get("points").getAsInt() : 0;
        int useScore = Math.min(points, (int) Math.floor(totalPrice / 10 * POINTS_PER_YUAN));
        double offsetPrice = (double) useScore / POINTS_PER_YUAN;
        JsonObject info = new JsonObject();
        info.addProperty("totalPoint", points);
        info.addProperty("useScore", useScore);
        info.addProperty("totalPrice", totalPrice);
        info.addProperty("offsetPrice", offsetPrice);
        info.addProperty("payMoney", totalPrice - offsetPrice);
        info.addProperty("totalSecSkillPrice", totalPrice);
        return info;
    }

    /**
     * Stores of an area (all when none is given), paged; the first is the one recommended. Fields
     * as the app's IntroduceStore and StoreInfo read them.
     */
    static JsonObject stores(StandInServer server, String adCode, String pageNumber, String pageSize) {
        List<JsonElement> stores = new ArrayList<>();
        for (JsonElement element : server.array("stores")) {
            String storeAdCode = StandInServer.string(element.getAsJsonObject(), "adCode");
            if (adCode == null || adCode.isEmpty() || adCode.equals(storeAdCode)) {
                stores.add(element);
            }
        }
        JsonObject page = StandInServer.page(stores, pageNumber, pageSize);
        JsonObject answer = new JsonObject();
        answer.add("listStore", page.get("list"));
        answer.add("isLastPage", page.get("isLastPage"));
        answer.add("upperStore", stores.isEmpty() ? null : stores.get(0).deepCopy());
        return answer;
    }

    /** A medical order: the points used are taken from the user; the store must exist. */
    private static String medicalOrder(StandInServer server, StandInServer.Request request, JsonObject product,
                                       boolean seckill) throws StandInServer.Failure {
        JsonObject user = server.signedInUser(request);
        JsonObject store = StandInServer.find(server.array("stores"), "storeId", request.required("storeId"));
        if (store == null) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请选择相关分店");
        }
        int num = quantity(request.required("num"));
        JsonObject info = checkInfo(user, product, num);
        int useScore = request.param("useScore") == null ? 0 : Integer.parseInt(request.param("useScore"));
        if (useScore > info.get("useScore").getAsInt()) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "美豆不足");
        }
        if (seckill) {
            take(server, product, num);
        }
        double total = info.get("totalPrice").getAsDouble();
        JsonObject order = newOrder(server, user, "medical", product, num, total - (double) useScore / POINTS_PER_YUAN);
        if (useScore > 0) {
            ProfileEndpoints.addPoints(server, user, -useScore, "订单抵扣");
        }
        order.addProperty("usePoint", String.valueOf(useScore));
        order.addProperty("deductPoint", String.format("%.2f", (double) useScore / POINTS_PER_YUAN));
        order.addProperty("storeId", StandInServer.string(store, "storeId"));
        JsonObject hospital = hospital(server, product);
        order.add("hospitalName", hospital == null ? null : hospital.get("name"));
        order.add("hospitalAddress", hospital == null ? null : hospital.get("address"));
        order.add("hospitalPhone", hospital == null ? null : hospital.get("phone"));
        return StandInServer.string(order, "orderCode");
    }

    /** Adds an unpaid order of the user for a product and returns it. */
    static JsonObject newOrder(StandInServer server, JsonObject user, String type, JsonObject product, int num,
                               double payPrice) {
        JsonArray orders = server.array("orders");
        int next = 1;
        for (JsonElement element : orders) {
            next = Math.max(next, Integer.parseInt(StandInServer.string(element.getAsJsonObject(), "orderId")) + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(next));
        order.addProperty("orderCode", "SO" + (20260000 + next));
        order.addProperty("uid", StandInServer.string(user, "uid"));
        order.addProperty("type", type);
        order.addProperty("productId", product.has("id") ? StandInServer.string(product, "id") : StandInServer.string(product, "spuId"));
        order.add("showTitle", product.get("showTitle"));
        order.add("showPic", product.get("showPic"));
        order.addProperty("salePrice", String.format("%.2f", product.get("price").getAsDouble()));
        order.addProperty("payPrice", String.format("%.2f", payPrice));
        order.addProperty("num", String.valueOf(num));
        order.addProperty("createTime", now());
        order.addProperty("orderTime", now());
        order.addProperty("appointCount", "0");
        order.addProperty("paid", false);
        setState(order, "1", "待付款");
        orders.add(order);
        return order;
    }

    /** An unpaid order is cancelled 12 hours after it was placed. */
    private static JsonObject expire(JsonObject order) {
        if (isUnpaid(order) && LocalDateTime.parse(StandInServer.string(order, "createTime"), TIME)
                .plusHours(12).isBefore(LocalDateTime.now())) {
            setState(order, "4", "已取消");
        }
        return order;
    }

    private static boolean isUnpaid(JsonObject order) {
        return tabStates(StandInServer.string(order, "type"), "2").contains(StandInServer.string(order, "state"));
    }

    static void setState(JsonObject order, String state, String stateInfo) {
        order.addProperty("state", state);
        order.addProperty("stateInfo", stateInfo);
    }

    private static JsonObject userOrder(StandInServer server, JsonObject user, String orderId) throws StandInServer.Failure {
        JsonObject order = StandInServer.find(server.array("orders"), "orderId", orderId);
        if (order == null || !StandInServer.string(user, "uid").equals(StandInServer.string(order, "uid"))) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "订单不存在");
        }
        return expire(order);
    }

    private static JsonObject userOrderByCode(StandInServer server, JsonObject user, String orderCode) throws StandInServer.Failure {
        JsonObject order = StandInServer.find(server.array("orders"), "orderCode", orderCode);
        if (order == null || !StandInServer.string(user, "uid").equals(StandInServer.string(order, "uid"))) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "订单不存在");
        }
        return expire(order);
    }

    /**
     * The states each tab of a kind of order shows: tab "1" is all of them. Life and medical: 2
     * unpaid, 3 to book, 4 done, 5 refund. Mall: 2 unpaid, 3 to ship, 4 to receive, 5 done, 6 refund.
     */
    private static List<String> tabStates(String type, String tab) {
        boolean mall = "mall".equals(type);
        switch (tab == null ? "1" : tab) {
            case "2":
                return mall ? Arrays.asList("1", "8") : Arrays.asList("1", "7");
            case "3":
                return Arrays.asList("2");
            case "4":
                return Arrays.asList("3");
            case "5":
                return mall ? Arrays.asList("4") : Arrays.asList("5", "6");
            case "6":
                return Arrays.asList("5", "6", "7");
            default:
                return null;
        }
    }

    /** The user's orders of a kind in a tab's states, newest first, paged by startIndex (page number). */
    private static JsonObject listOrders(StandInServer server, StandInServer.Request request, String type) throws StandInServer.Failure {
        JsonObject user = server.signedInUser(request);
        List<String> states = tabStates(type, request.param("state"));
        List<JsonElement> orders = new ArrayList<>();
        for (JsonElement element : server.array("orders")) {
            JsonObject order = expire(element.getAsJsonObject());
            if (type.equals(StandInServer.string(order, "type"))
                    && StandInServer.string(user, "uid").equals(StandInServer.string(order, "uid"))
                    && (states == null || states.contains(StandInServer.string(order, "state")))) {
                orders.add(0, order);
            }
        }
        return StandInServer.page(orders, request.param("startIndex"), "10");
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
