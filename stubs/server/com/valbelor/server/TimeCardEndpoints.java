/*
 * Stand-in server (see StandInServer): the endpoints of time cards and appointments.
 *
 * Data: "timeCards" (the cards on sale: type, prices, items), "userTimeCards" (cards held or
 * given: uid the holder, giverUid the giver), "orders" (a card order has type "timeCard"; paid
 * life and medical orders in state "2" have an item to book),
 * "appointments" (state 1 reserved, 3 served, 5 expired, 6 cancelled; isComment 1 while the
 * technician may be rated), "stores", "artificerStars".
 */
package com.valbelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

class TimeCardEndpoints {

    static final String PAGE_SIZE = "10";
    /** An unpaid card order is kept this long before it lapses. */
    static final int PAY_HOURS = 24;
    static final String[] TIME_SLOTS = {"10:00-11:00", "14:00-15:00", "16:00-17:00"};
    static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer server) {
        registerCards(server);
        registerAppointments(server);
    }

    // ================================ time cards ================================

    private static void registerCards(StandInServer server) {
        server.on("GET timeCard/listTimeCardType", request -> {
            JsonArray types = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonElement element : server.array("timeCards")) {
                JsonObject card = element.getAsJsonObject();
                String typeId = str(card, "typeId");
                if (!seen.contains(typeId)) {
                    seen.add(typeId);
                    JsonObject type = new JsonObject();
                    type.addProperty("typeId", card.get("typeId").getAsInt());
                    type.addProperty("typeName", str(card, "typeName"));
                    types.add(type);
                }
            }
            return types;
        });
        server.on("GET timeCard/listTimeCard", request -> {
            String typeId = request.required("typeId");
            JsonArray cards = new JsonArray();
            for (JsonElement element : server.array("timeCards")) {
                JsonObject card = element.getAsJsonObject();
                if (typeId.equals(str(card, "typeId"))) {
                    JsonObject item = new JsonObject();
                    item.add("timeCardId", card.get("timeCardId"));
                    item.add("title", card.get("title"));
                    item.add("icon", card.get("icon"));
                    item.add("backImg", card.get("backImg"));
                    cards.add(item);
                }
            }
            return cards;
        });
        server.on("GET timeCard/listTimeCardPrice", request -> card(server, request.required("timeCardId")).get("prices"));
        server.on("GET timeCard/getMyTimeCardDetail", request -> card(server, request.required("timeCardId")).get("items"));

        server.on("POST timeCard/saveTimeCardOrder", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject[] found = price(server, request.required("timeCardPriceId"));
            String givePhone = request.param("givePhone");
            boolean gift = "2".equals(request.param("type"));
            if (gift && (givePhone == null || givePhone.isEmpty())) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请选择赠送的好友");
            }
            JsonObject order = newOrder(server, user, found[0], found[1], gift ? 2 : 1);
            JsonObject card = newCard(server, found[0], found[1], order);
            if (gift) {
                card.addProperty("giverUid", str(user, "uid"));
                card.addProperty("giveName", request.param("giveUserName"));
                card.addProperty("givePhone", givePhone);
                JsonObject friend = StandInServer.find(server.array("users"), "phone", givePhone);
                card.addProperty("uid", friend == null ? null : str(friend, "uid"));
            } else {
                card.addProperty("uid", str(user, "uid"));
            }
            return orderInfo(order, found[0]);
        });

        server.on("POST timeCard/saveTimeCard", request -> {
            JsonObject user = server.signedInUser(request);
            String userName = request.required("userName");
            String phone = request.required("phone");
            String storeId = request.required("storeId");
            JsonObject store = StandInServer.find(server.array("stores"), "storeId", storeId);
            if (store == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "门店不存在");
            }
            String photo = request.files.get("fileIdentity");
            if (photo == null || photo.isEmpty()) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请上传身份证照片");
            }
            String orderId = request.param("orderId");
            JsonObject card = null;
            JsonObject order = null;
            if (orderId != null && !orderId.isEmpty()) {
                // A card that was given to the user, or one bought before: bind it as it is. The user's
                // own unpaid order of a gift goes on to payment, and its card stays the friend's.
                card = StandInServer.find(server.array("userTimeCards"), "orderId", orderId);
                order = StandInServer.find(server.array("orders"), "orderId", orderId);
                boolean boughtGift = card != null && order != null && str(user, "uid").equals(str(order, "uid"))
                        && !order.get("paid").getAsBoolean();
                if (card == null || !str(user, "uid").equals(str(card, "uid")) && !boughtGift) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "时光卡不存在");
                }
                if (!str(user, "uid").equals(str(card, "uid"))) {
                    card = card.deepCopy();
                }
            } else {
                JsonObject[] found = price(server, request.required("timeCardPriceId"));
                order = newOrder(server, user, found[0], found[1], 1);
                card = newCard(server, found[0], found[1], order);
                card.addProperty("uid", str(user, "uid"));
            }
            card.addProperty("userName", userName);
            card.addProperty("phone", phone);
            card.addProperty("storeId", storeId);
            card.addProperty("storeName", str(store, "storeTitle"));
            card.addProperty("identityUrl", "identity/" + str(card, "cardId") + ".jpg");
            card.addProperty("identityFile", photo);
            boolean paid = order == null || order.get("paid").getAsBoolean();
            if (paid) {
                card.addProperty("state", 1);
                card.addProperty("stateInfo", "使用中");
            }
            JsonObject bind = new JsonObject();
            bind.addProperty("orderCode", paid ? "" : str(order, "orderCode"));
            bind.addProperty("desc", str(card, "title") + " " + str(card, "priceType"));
            bind.addProperty("price", paid ? "0" : str(order, "payPrice"));
            return bind;
        });

        server.on("GET timeCard/getCardLastTimeOrderInfo", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject info = new JsonObject();
            JsonObject order = lastCardOrder(server, user);
            JsonObject lastCard = null;
            for (JsonElement element : server.array("userTimeCards")) {
                JsonObject card = element.getAsJsonObject();
                if (str(user, "uid").equals(str(card, "uid")) && card.has("userName")) {
                    lastCard = card;
                }
            }
            info.addProperty("type", order == null ? 0 : order.get("cardOrderType").getAsInt());
            boolean unpaid = order != null && !order.get("paid").getAsBoolean()
                    && "1".equals(str(order, "state")) && !order.has("remindClosed");
            info.addProperty("isNoPay", unpaid ? 2 : 1);
            info.addProperty("endTime", order == null ? null : str(order, "endTime"));
            if (order != null) {
                JsonObject timeCard = new JsonObject();
                JsonObject card = StandInServer.find(server.array("userTimeCards"), "orderId", str(order, "orderId"));
                timeCard.addProperty("icon", card == null ? "" : str(card, "icon"));
                timeCard.addProperty("backImg", card == null ? "" : str(card, "backImg"));
                timeCard.addProperty("cardTitle", card == null ? "" : str(card, "title"));
                timeCard.addProperty("priceType", card == null ? "" : str(card, "priceType"));
                timeCard.add("price", order.get("payPrice"));
                timeCard.addProperty("timeCardId", card == null ? 0 : card.get("timeCardId").getAsInt());
                timeCard.addProperty("orderId", str(order, "orderId"));
                timeCard.addProperty("monthNum", card == null ? 0 : card.get("monthNum").getAsInt());
                timeCard.addProperty("timeCardPriceId", str(order, "timeCardPriceId"));
                timeCard.addProperty("orderCode", str(order, "orderCode"));
                timeCard.addProperty("desc", str(order, "showTitle"));
                info.add("timeCardInfo", timeCard);
            }
            if (lastCard != null) {
                JsonObject userLast = new JsonObject();
                userLast.addProperty("userName", str(lastCard, "userName"));
                userLast.addProperty("phone", str(lastCard, "phone"));
                userLast.addProperty("identityUrl", str(lastCard, "identityUrl"));
                info.add("userLastTime", userLast);
                JsonObject store = StandInServer.find(server.array("stores"), "storeId", str(lastCard, "storeId"));
                if (store != null) {
                    JsonObject storeLast = new JsonObject();
                    storeLast.addProperty("storeId", str(store, "storeId"));
                    storeLast.addProperty("storeName", str(store, "storeTitle"));
                    storeLast.addProperty("storeAddress", str(store, "address"));
                    info.add("storeLastTime", storeLast);
                }
            }
            return info;
        });
        server.on("POST timeCard/deleteOrderLastTime", request -> {
            JsonObject order = lastCardOrder(server, server.signedInUser(request));
            if (order == null || order.get("paid").getAsBoolean() || !"1".equals(str(order, "state"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "没有未支付的时光卡订单");
            }
            order.addProperty("state", "0");
            order.addProperty("stateInfo", "已取消");
            JsonObject card = StandInServer.find(server.array("userTimeCards"), "orderId", str(order, "orderId"));
            if (card != null && order.get("cardOrderType").getAsInt() != 3) {
                server.array("userTimeCards").remove(card);
            }
            return null;
        });
        server.on("POST timeCard/closeRemind", request -> {
            JsonObject order = lastCardOrder(server, server.signedInUser(request));
            if (order != null) {
                order.addProperty("remindClosed", true);
            }
            return null;
        });

        server.on("GET timeCard/listTimeCardRealStore", request -> {
            server.signedInUser(request);
            List<JsonElement> stores = new ArrayList<>();
            String regionId = request.param("regionId");
            for (JsonElement element : nearest(server, request.param("lat"), request.param("lon"))) {
                if (regionId == null || regionId.isEmpty()
                        || str(element.getAsJsonObject(), "adCode").startsWith(regionId)) {
                    stores.add(element);
                }
            }
            return introduceStore(stores, request.param("startIndex"));
        });

        server.on("GET timeCard/saveTimeCardRenewal", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject card = StandInServer.find(server.array("userTimeCards"), "cardId", request.required("cardId"));
            if (card == null || !str(user, "uid").equals(str(card, "uid"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "时光卡不存在");
            }
            JsonObject[] found = price(server, request.required("timeCardPriceId"));
            if (!str(found[0], "timeCardId").equals(str(card, "timeCardId"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "续费档位不属于此卡");
            }
            JsonObject order = newOrder(server, user, found[0], found[1], 3);
            order.addProperty("cardId", str(card, "cardId"));
            JsonObject charge = new JsonObject();
            charge.add("price", found[1].get("price"));
            charge.addProperty("orderCode", str(order, "orderCode"));
            charge.addProperty("desc", str(order, "showTitle"));
            return charge;
        });

        server.on("GET timeCard/getTimeCardNum", request -> {
            String uid = str(server.signedInUser(request), "uid");
            JsonObject count = new JsonObject();
            count.addProperty("myNum", cards(server, "uid", uid).size());
            count.addProperty("giveNum", cards(server, "giverUid", uid).size());
            return count;
        });
        server.on("GET timeCard/listMyTimeCard", request -> {
            String uid = str(server.signedInUser(request), "uid");
            return StandInServer.page(cards(server, "uid", uid), request.param("startIndex"), PAGE_SIZE);
        });
        server.on("GET timeCard/listGiveTimeCard", request -> {
            String uid = str(server.signedInUser(request), "uid");
            List<JsonElement> given = new ArrayList<>();
            for (JsonElement element : cards(server, "giverUid", uid)) {
                JsonObject card = element.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.add("icon", card.get("icon"));
                info.add("title", card.get("title"));
                info.add("backImg", card.get("backImg"));
                info.addProperty("stateInfo", card.has("userName") ? "已绑定" : "未绑定");
                info.addProperty("useName", str(card, "giveName"));
                info.addProperty("usePhone", str(card, "givePhone"));
                info.addProperty("createTime", str(card, "createTime"));
                given.add(info);
            }
            return StandInServer.page(given, request.param("startIndex"), PAGE_SIZE);
        });
    }

    private static JsonObject card(StandInServer server, String timeCardId) throws StandInServer.Failure {
        JsonObject card = StandInServer.find(server.array("timeCards"), "timeCardId", timeCardId);
        if (card == null) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "时光卡不存在");
        }
        return card;
    }

    /** The card on sale and its price of a price id. */
    private static JsonObject[] price(StandInServer server, String priceId) throws StandInServer.Failure {
        for (JsonElement element : server.array("timeCards")) {
            JsonObject price = StandInServer.find(element.getAsJsonObject().getAsJsonArray("prices"), "priceId", priceId);
            if (price != null) {
                return new JsonObject[]{element.getAsJsonObject(), price};
            }
        }
        throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请选择时光卡时长");
    }

    /** An unpaid card order: cardOrderType 1 bought and bound, 2 given, 3 renewal. */
    private static JsonObject newOrder(StandInServer server, JsonObject user, JsonObject card, JsonObject price,
                                       int cardOrderType) {
        JsonArray orders = server.array("orders");
        LocalDateTime now = LocalDateTime.now();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(7000 + orders.size() + 1));
        order.addProperty("orderCode", "TC" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (orders.size() + 1));
        order.addProperty("uid", str(user, "uid"));
        order.addProperty("type", "timeCard");
        order.addProperty("paid", false);
        order.addProperty("cardOrderType", cardOrderType);
        order.addProperty("timeCardPriceId", str(price, "priceId"));
        order.addProperty("showTitle", str(card, "title") + " " + str(price, "priceName"));
        order.addProperty("showPic", str(card, "icon"));
        order.add("payPrice", price.get("price"));
        order.addProperty("state", "1");
        order.addProperty("stateInfo", "待付款");
        order.addProperty("createTime", now.format(TIME));
        order.addProperty("endTime", now.plusHours(PAY_HOURS).format(TIME));
        orders.add(order);
        return order;
    }

    /** A card waiting for its order to be paid. */
    private static JsonObject newCard(StandInServer server, JsonObject card, JsonObject price, JsonObject order) {
        JsonArray cards = server.array("userTimeCards");
        JsonObject held = new JsonObject();
        held.addProperty("cardId", String.valueOf(9000 + cards.size() + 1));
        held.add("timeCardId", card.get("timeCardId"));
        held.add("title", card.get("title"));
        held.add("icon", card.get("icon"));
        held.add("backImg", card.get("backImg"));
        held.addProperty("renewalCardTitle", str(card, "title") + "续费");
        held.addProperty("type", 1);
        held.addProperty("state", 2);
        held.addProperty("stateInfo", "待支付");
        held.addProperty("expireInfo", "");
        held.addProperty("valid", 1);
        held.addProperty("priceType", str(price, "priceName"));
        held.add("price", price.get("price"));
        held.add("monthNum", price.get("monthNum"));
        held.addProperty("orderId", str(order, "orderId"));
        held.addProperty("limitStore", "0");
        held.addProperty("createTime", str(order, "createTime"));
        cards.add(held);
        return held;
    }

    private static JsonObject orderInfo(JsonObject order, JsonObject card) {
        JsonObject info = new JsonObject();
        info.addProperty("orderCode", str(order, "orderCode"));
        info.addProperty("orderId", str(order, "orderId"));
        info.addProperty("desc", str(order, "showTitle"));
        info.add("price", order.get("payPrice"));
        info.add("icon", card.get("icon"));
        info.add("backImg", card.get("backImg"));
        return info;
    }

    private static JsonObject lastCardOrder(StandInServer server, JsonObject user) {
        JsonObject last = null;
        for (JsonElement element : server.array("orders")) {
            JsonObject order = element.getAsJsonObject();
            if ("timeCard".equals(str(order, "type")) && str(user, "uid").equals(str(order, "uid"))) {
                last = order;
            }
        }
        return last;
    }

    private static List<JsonElement> cards(StandInServer server, String field, String uid) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : server.array("userTimeCards")) {
            if (uid.equals(str(element.getAsJsonObject(), field))) {
                found.add(element);
            }
        }
        return found;
    }

    // ================================ appointments ================================

    private static void registerAppointments(StandInServer server) {
        server.on("GET appointment/getAppointmentNum", request -> {
            JsonObject user = server.signedInUser(request);
            List<JsonElement> cardSpus = new ArrayList<>();
            for (JsonElement card : cards(server, "uid", str(user, "uid"))) {
                cardSpus.addAll(cardSpus(server, user, card.getAsJsonObject()));
            }
            // The items each kind has left to book.
            JsonObject num = new JsonObject();
            num.addProperty("lifeOrderNum", bookable(orderSpus(server, user, "life", null)));
            num.addProperty("medicalOrderNum", bookable(orderSpus(server, user, "medical", null)));
            num.addProperty("timeCardNum", bookable(cardSpus));
            return num;
        });
        server.on("GET appointment/listAppointOrder", request -> {
            JsonObject user = server.signedInUser(request);
            String state = request.required("state");
            expire(server);
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement element : server.array("appointments")) {
                JsonObject appointment = element.getAsJsonObject();
                if (str(user, "uid").equals(str(appointment, "uid")) && state.equals(str(appointment, "state"))) {
                    found.add(appointment);
                }
            }
            return StandInServer.page(found, request.param("startIndex"), PAGE_SIZE);
        });
        server.on("POST appointment/deleteAppoint", request -> {
            JsonObject appointment = reserved(server, request);
            appointment.addProperty("state", 6);
            appointment.addProperty("stateInfo", "已取消");
            return null;
        });
        server.on("POST appointment/updateAppointmentbyUser", request -> {
            JsonObject appointment = reserved(server, request);
            appointment.addProperty("state", 3);
            appointment.addProperty("stateInfo", "已服务");
            appointment.addProperty("servedTime", LocalDateTime.now().format(TIME));
            appointment.addProperty("isQrCode", 0);
            appointment.addProperty("isComment", 1);
            return null;
        });
        server.on("GET appointment/getAppointQrCode", request -> {
            // The reserved list asks by the appointment's order code.
            JsonObject appointment = StandInServer.find(server.array("appointments"), "orderCode", request.required("id"));
            if (appointment == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "预约不存在");
            }
            return qrPng(str(appointment, "verificationCode"));
        });
        server.on("GET appointment/getArtificerStar", request -> {
            server.signedInUser(request);
            return server.data.get("artificerStars");
        });
        server.on("POST appointment/saveArtificerStar", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject appointment = StandInServer.find(server.array("appointments"), "appointId", request.required("appointId"));
            if (appointment == null || !str(user, "uid").equals(str(appointment, "uid"))
                    || !"3".equals(str(appointment, "state"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "预约不存在");
            }
            if (appointment.get("isComment").getAsInt() != 1) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "已评价过了");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("starId", request.required("starId"));
            comment.addProperty("content", request.param("content"));
            comment.add("labelList", JsonParser.parseString(orEmpty(request.param("labelList"), "[]")));
            comment.addProperty("artificerId", request.param("artificerId"));
            appointment.add("comment", comment);
            appointment.addProperty("isComment", 0);
            return null;
        });
        server.on("GET appointment/getLastAppointUserInfo", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject info = new JsonObject();
            info.addProperty("userName", str(user, "nickName"));
            info.addProperty("phone", str(user, "phone"));
            for (JsonElement element : server.array("appointments")) {
                JsonObject appointment = element.getAsJsonObject();
                if (str(user, "uid").equals(str(appointment, "uid")) && appointment.has("userName")) {
                    info.addProperty("userName", str(appointment, "userName"));
                    info.addProperty("phone", str(appointment, "phone"));
                }
            }
            return info;
        });

        server.on("GET appointment/listAppointCardSpu", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject card = StandInServer.find(server.array("userTimeCards"), "cardId", request.required("myCardId"));
            if (card == null || !str(user, "uid").equals(str(card, "uid"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "时光卡不存在");
            }
            return StandInServer.page(cardSpus(server, user, card), request.param("startIndex"), PAGE_SIZE);
        });
        server.on("GET appointment/listAppointLifeOrderSpu", request -> StandInServer.page(
                orderSpus(server, server.signedInUser(request), "life", request.param("orderId")),
                request.param("startIndex"), PAGE_SIZE));
        server.on("GET appointment/listAppointMedicalOrderSpu", request -> StandInServer.page(
                orderSpus(server, server.signedInUser(request), "medical", request.param("orderId")),
                request.param("startIndex"), PAGE_SIZE));

        server.on("GET appointment/listAppointmentRealStoreByAppointLifeSpuPrimerKey", request -> {
            server.signedInUser(request);
            String adCode = request.param("adCode");
            List<JsonElement> stores = new ArrayList<>();
            for (JsonElement element : nearest(server, request.param("lat"), request.param("lon"))) {
                if (adCode == null || adCode.isEmpty() || adCode.equals(str(element.getAsJsonObject(), "adCode"))) {
                    stores.add(element);
                }
            }
            return introduceStore(stores, request.param("pageNumber"));
        });
        server.on("GET appointment/listAppointmentTimesBySpuId", request -> {
            server.signedInUser(request);
            String storeId = request.required("storeId");
            JsonArray days = new JsonArray();
            LocalDate today = LocalDate.now();
            for (int i = 1; i <= 5; i++) {
                LocalDate day = today.plusDays(i);
                JsonObject item = new JsonObject();
                item.addProperty("serviceTimeId", day.toString());
                item.addProperty("time", day.toString());
                item.addProperty("title", WEEK_DAYS[day.getDayOfWeek().getValue() - 1]);
                JsonArray slots = new JsonArray();
                for (int s = 0; s < TIME_SLOTS.length; s++) {
                    boolean taken = slotTaken(server, storeId, day.toString(), String.valueOf(s + 1));
                    JsonObject slot = new JsonObject();
                    slot.addProperty("timeSlotId", String.valueOf(s + 1));
                    slot.addProperty("timeSlot", TIME_SLOTS[s]);
                    slot.addProperty("state", taken ? 2 : 1);
                    slot.addProperty("stateInfo", taken ? "已约满" : "可预约");
                    slots.add(slot);
                }
                item.add("timeSlotList", slots);
                days.add(item);
            }
            return days;
        });

        server.on("POST appointment/saveAppointOrderNew", request -> {
            JsonObject user = server.signedInUser(request);
            int type = Integer.parseInt(request.required("type"));
            String storeId = request.required("storeId");
            String day = request.required("appointmentTime");
            String slotId = request.required("timeSlotId");
            String userName = request.required("userName");
            String phone = request.required("phone");
            JsonObject store = StandInServer.find(server.array("stores"), "storeId", storeId);
            if (store == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请选择门店");
            }
            int slot = Integer.parseInt(slotId) - 1;
            if (slot < 0 || slot >= TIME_SLOTS.length || !LocalDate.parse(day).isAfter(LocalDate.now())) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请选择预约时间");
            }
            if (slotTaken(server, storeId, day, slotId)) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "该时段已约满，请重新选择");
            }
            JsonArray spuList = JsonParser.parseString(request.required("spuList")).getAsJsonArray();
            if (spuList.size() == 0 || (type == 1 && spuList.size() > 3)) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请选择预约项目");
            }
            List<JsonObject> bookable = new ArrayList<>();
            String cardId = request.param("cardId");
            if (type == 1) {
                JsonObject card = StandInServer.find(server.array("userTimeCards"), "cardId", cardId);
                if (card == null || !str(user, "uid").equals(str(card, "uid"))) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "时光卡不存在");
                }
                for (JsonElement element : cardSpus(server, user, card)) {
                    bookable.add(element.getAsJsonObject());
                }
            } else {
                for (JsonElement element : orderSpus(server, user, type == 2 ? "life" : "medical", null)) {
                    bookable.add(element.getAsJsonObject());
                }
            }
            JsonArray appointments = server.array("appointments");
            for (JsonElement element : spuList) {
                String orderSpuId = str(element.getAsJsonObject(), "orderSpuId");
                JsonObject spu = null;
                for (JsonObject candidate : bookable) {
                    if (orderSpuId != null && orderSpuId.equals(str(candidate, "orderSpuId"))
                            && candidate.get("state").getAsInt() == 1) {
                        spu = candidate;
                    }
                }
                if (spu == null) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "项目不可预约");
                }
                JsonObject appointment = new JsonObject();
                appointment.addProperty("appointId", String.valueOf(8000 + appointments.size() + 1));
                appointment.addProperty("uid", str(user, "uid"));
                appointment.addProperty("type", type);
                appointment.addProperty("typeInfo", type == 1 ? "时光卡" : type == 2 ? "生活美容" : "医疗美容");
                appointment.addProperty("spuId", str(spu, "spuId"));
                appointment.addProperty("spuName", str(spu, "spuName"));
                appointment.addProperty("spuPic", str(spu, "spuPic"));
                appointment.addProperty("orderSpuId", orderSpuId);
                appointment.addProperty("cardId", type == 1 ? cardId : null);
                appointment.addProperty("orderId", str(spu, "orderId"));
                appointment.addProperty("storeId", storeId);
                appointment.addProperty("serverName", str(store, "storeTitle"));
                appointment.addProperty("serverPhone", str(store, "phone"));
                appointment.addProperty("serverAaddress", str(store, "address"));
                appointment.addProperty("lat", str(store, "lat"));
                appointment.addProperty("lon", str(store, "lon"));
                appointment.addProperty("artificerId", str(store, "artificerId"));
                appointment.addProperty("artificerName", str(store, "artificerName"));
                appointment.addProperty("artificerHeadUrl", "");
                appointment.addProperty("appointmentTime", day);
                appointment.addProperty("timeSlotId", slotId);
                appointment.addProperty("appointTimeDescription", day + " " + TIME_SLOTS[slot]);
                appointment.addProperty("userName", userName);
                appointment.addProperty("phone", phone);
                appointment.addProperty("state", 1);
                appointment.addProperty("isQrCode", 1);
                appointment.addProperty("isNote", 0);
                appointment.addProperty("isComment", 0);
                appointment.addProperty("orderCode", "AP" + (8000 + appointments.size() + 1));
                appointment.addProperty("verificationCode", String.valueOf(60000000 + (appointments.size() + 1) * 7919));
                appointments.add(appointment);
            }
            return null;
        });
    }

    /** A reserved appointment of the signed-in user named by appointId. */
    private static JsonObject reserved(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        JsonObject user = server.signedInUser(request);
        JsonObject appointment = StandInServer.find(server.array("appointments"), "appointId", request.required("appointId"));
        if (appointment == null || !str(user, "uid").equals(str(appointment, "uid"))) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "预约不存在");
        }
        if (!"1".equals(str(appointment, "state"))) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "该预约已不能修改");
        }
        return appointment;
    }

    /** Reserved appointments whose day has passed turn expired (state 5). */
    private static void expire(StandInServer server) {
        for (JsonElement element : server.array("appointments")) {
            JsonObject appointment = element.getAsJsonObject();
            if ("1".equals(str(appointment, "state"))
                    && LocalDate.parse(str(appointment, "appointmentTime")).isBefore(LocalDate.now())) {
                appointment.addProperty("state", 5);
            }
        }
    }

    private static boolean slotTaken(StandInServer server, String storeId, String day, String slotId) {
        for (JsonElement element : server.array("appointments")) {
            JsonObject appointment = element.getAsJsonObject();
            if ("1".equals(str(appointment, "state")) && storeId.equals(str(appointment, "storeId"))
                    && day.equals(str(appointment, "appointmentTime")) && slotId.equals(str(appointment, "timeSlotId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean booked(StandInServer server, String orderSpuId) {
        for (JsonElement element : server.array("appointments")) {
            JsonObject appointment = element.getAsJsonObject();
            if ("1".equals(str(appointment, "state")) && orderSpuId.equals(str(appointment, "orderSpuId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The items of a card the user may book: one booked now shows state 2; one served within its
     * cooling days shows the days left (coolingTime) of the whole (realCoolingTime).
     */
    private static List<JsonElement> cardSpus(StandInServer server, JsonObject user, JsonObject card) {
        List<JsonElement> spus = new ArrayList<>();
        if (card.get("state").getAsInt() != 1) {
            return spus;
        }
        JsonObject timeCard = StandInServer.find(server.array("timeCards"), "timeCardId", str(card, "timeCardId"));
        for (JsonElement element : timeCard.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            String orderSpuId = str(card, "cardId") + "-" + str(item, "spuId");
            JsonObject spu = spu(item, orderSpuId, booked(server, orderSpuId));
            spu.addProperty("cardId", str(card, "cardId"));
            spu.addProperty("storeId", str(card, "storeId"));
            spu.addProperty("storeName", str(card, "storeName"));
            spu.addProperty("limitStore", str(card, "limitStore"));
            spu.addProperty("userName", str(card, "userName"));
            spu.addProperty("phone", str(card, "phone"));
            int coolingDays = item.get("coolingDays").getAsInt();
            long left = 0;
            for (JsonElement a : server.array("appointments")) {
                JsonObject appointment = a.getAsJsonObject();
                if ("3".equals(str(appointment, "state")) && orderSpuId.equals(str(appointment, "orderSpuId"))
                        && appointment.has("servedTime")) {
                    long since = ChronoUnit.DAYS.between(
                            LocalDateTime.parse(str(appointment, "servedTime"), TIME).toLocalDate(), LocalDate.now());
                    left = Math.max(left, coolingDays - since);
                }
            }
            spu.addProperty("coolingTime", String.valueOf(left));
            spu.addProperty("realCoolingTime", String.valueOf(coolingDays));
            spu.addProperty("coolingMsg", left > 0 ? "距上次服务不足" + coolingDays + "天，建议" + left + "天后再预约" : "");
            spus.add(spu);
        }
        return spus;
    }

    /** The items of the user's paid life or medical orders (kind) not yet served. */
    private static List<JsonElement> orderSpus(StandInServer server, JsonObject user, String kind, String orderId) {
        List<JsonElement> spus = new ArrayList<>();
        for (JsonElement element : server.array("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!kind.equals(str(order, "type")) || !str(user, "uid").equals(str(order, "uid"))
                    || !order.get("paid").getAsBoolean() || !"2".equals(str(order, "state"))
                    || (orderId != null && !orderId.isEmpty() && !orderId.equals(str(order, "orderId")))) {
                continue;
            }
            String orderSpuId = "O" + str(order, "orderId");
            if (served(server, orderSpuId)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("spuId", str(order, "productId"));
            item.addProperty("projectName", str(order, "showTitle"));
            item.addProperty("spuPic", str(order, "showPic"));
            JsonObject spu = spu(item, orderSpuId, booked(server, orderSpuId));
            spu.addProperty("orderId", str(order, "orderId"));
            spu.addProperty("failureTime", str(order, "failureTime"));
            spu.addProperty("hospitalId", str(order, "hospitalId"));
            spu.addProperty("hospitalName", str(order, "hospitalName"));
            spu.addProperty("storeId", str(order, "storeId"));
            // "1": any store may serve an order's item (the store picker then offers the area choice).
            spu.addProperty("limitStore", "1");
            spu.addProperty("coolingTime", "0");
            spu.addProperty("realCoolingTime", "0");
            spus.add(spu);
        }
        return spus;
    }

    private static int bookable(List<JsonElement> spus) {
        int count = 0;
        for (JsonElement spu : spus) {
            count += spu.getAsJsonObject().get("state").getAsInt() == 1 ? 1 : 0;
        }
        return count;
    }

    private static boolean served(StandInServer server, String orderSpuId) {
        for (JsonElement element : server.array("appointments")) {
            JsonObject appointment = element.getAsJsonObject();
            if ("3".equals(str(appointment, "state")) && orderSpuId.equals(str(appointment, "orderSpuId"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject spu(JsonObject item, String orderSpuId, boolean booked) {
        JsonObject spu = new JsonObject();
        spu.addProperty("spuId", str(item, "spuId"));
        spu.addProperty("spuName", str(item, "projectName"));
        spu.addProperty("spuPic", orEmpty(str(item, "spuPic"), ""));
        spu.addProperty("orderSpuId", orderSpuId);
        spu.addProperty("state", booked ? 2 : 1);
        spu.addProperty("stateInfo", booked ? "已预约" : "可预约");
        return spu;
    }

    // ================================ stores ================================

    /** The stores, nearest first when a position is given, each with its distance. */
    private static List<JsonElement> nearest(StandInServer server, String lat, String lon) {
        if (!number(lat) || !number(lon) || Double.parseDouble(lat) == 0 && Double.parseDouble(lon) == 0) {
            lat = null; // no fix: the app sends 0,0
        }
        List<JsonElement> stores = new ArrayList<>();
        for (JsonElement element : server.array("stores")) {
            JsonObject store = element.getAsJsonObject().deepCopy();
            if (lat != null && !lat.isEmpty() && lon != null && !lon.isEmpty() && store.has("lat")) {
                double km = distance(Double.parseDouble(lat), Double.parseDouble(lon),
                        store.get("lat").getAsDouble(), store.get("lon").getAsDouble());
                store.addProperty("km", km);
                store.addProperty("distance", String.format("%.1fkm", km));
            } else {
                store.addProperty("km", store.has("lat") ? 0 : Double.MAX_VALUE);
            }
            stores.add(store);
        }
        stores.sort((a, b) -> Double.compare(a.getAsJsonObject().get("km").getAsDouble(),
                b.getAsJsonObject().get("km").getAsDouble()));
        return stores;
    }

    private static boolean number(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A page of stores as the app's IntroduceStore reads it; the first page names the nearest. */
    private static JsonObject introduceStore(List<JsonElement> stores, String pageNumber) {
        JsonObject page = StandInServer.page(stores, pageNumber, PAGE_SIZE);
        JsonObject answer = new JsonObject();
        answer.addProperty("isLastPage", str(page, "isLastPage"));
        answer.add("listStore", page.get("list"));
        answer.add("upperStore", stores.isEmpty() ? null : stores.get(0));
        return answer;
    }

    // ================================ QR code ================================

    /** A PNG of the QR code (version 1, level L, byte mode, mask 0) of a short text. */
    static byte[] qrPng(String text) throws StandInServer.Failure {
        boolean[][] modules = QrCode.encode(text);
        int scale = 8;
        int size = (modules.length + 8) * scale;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        g.setColor(Color.BLACK);
        for (int y = 0; y < modules.length; y++) {
            for (int x = 0; x < modules.length; x++) {
                if (modules[y][x]) {
                    g.fillRect((x + 4) * scale, (y + 4) * scale, scale, scale);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, e.getMessage());
        }
        return out.toByteArray();
    }

    static String str(JsonObject object, String field) {
        return StandInServer.string(object, field);
    }

    static String orEmpty(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
