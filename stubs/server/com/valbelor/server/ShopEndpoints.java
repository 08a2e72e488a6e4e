/*
 * Stand-in server (see StandInServer): the endpoints of life beauty, combos, seckill and medical beauty.
 * Products ("products", spuType 1 life / 2 medical / 3 mall: spuId, showTitle, showPic, price, marketPrice, saleCount,
 * categoryId, as the search maps them to ProductionEntity) reach the detail screens as ProductDetail.
 * Seckill sessions hold hours relative to the current hour (startHour, hours), so a session is always running or
 * coming when the data is read.
 */
package com.valbelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

class ShopEndpoints {

    static final String CODE_OFF_SALE = "02";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer server) {
        // Life beauty home
        server.on("GET life/getBanner", request -> server.array("lifeBanners"));
        server.on("GET life/listPageLifeCatagoryLogo", request -> server.array("lifeCategoryLogos"));
        server.on("GET life/listCategory", request -> categories(server, request));

        // Product detail, life and medical
        server.on("GET life/getProductDetail", request -> detail(product(server, request.required("spuId"))));
        server.on("GET medical/getProductDetail", request -> detail(product(server, request.required("spuId"))));
        server.on("GET life/getProductDesc", request -> desc(product(server, request.required("spuId"))));
        server.on("GET medical/getProductDesc", request -> desc(product(server, request.required("spuId"))));
        server.on("GET life/listSpuActivity", request -> {
            JsonObject product = product(server, request.required("spuId"));
            return product.has("activities") ? product.get("activities") : new JsonArray();
        });
        server.on("GET life/getTimeCardBySpuId", request -> {
            JsonObject product = product(server, request.required("spuId"));
            JsonObject card = new JsonObject();
            card.addProperty("cardId", product.has("timeCardId") ? StandInServer.string(product, "timeCardId") : "");
            card.addProperty("typeId", "1");
            return card;
        });
        server.on("GET life/listSetBySpuId", request -> packages(server, request));
        server.on("GET life/getLifeDetailInfo", request -> {
            JsonObject product = product(server, request.required("spuId"));
            List<JsonElement> pictures = new ArrayList<>();
            for (JsonElement pic : product.has("pics") ? product.getAsJsonArray("pics") : new JsonArray()) {
                JsonObject item = new JsonObject();
                item.addProperty("picUrl", StandInServer.string(pic.getAsJsonObject(), "pic"));
                item.addProperty("videoUrl", "");
                pictures.add(item);
            }
            JsonObject page = StandInServer.page(pictures, request.param("pageNumber"), request.param("pageSize"));
            page.add("serverVedio", null);
            return page;
        });

        // Collect, on every kind of product (CollectType index as type)
        server.on("GET medical/isCollect", request -> isCollected(server, request, request.required("type")));
        server.on("GET life/isCollect", request -> isCollected(server, request, "3"));
        server.on("GET medical/updateCollect", request -> {
            JsonObject user = server.signedInUser(request);
            setCollected(server, user, request.required("type"), request.required("spuId"), "1".equals(request.required("state")));
            return null;
        });
        server.on("GET life/updateCollect", request -> {
            JsonObject user = server.signedInUser(request);
            boolean collected = collection(server, user, request.required("type"), request.required("spuId")) != null;
            setCollected(server, user, request.required("type"), request.required("spuId"), !collected);
            return null;
        });

        // Share of a product, combo or seckill item
        server.on("GET life/getSpuDetailShare", request -> {
            server.signedInUser(request);
            String title;
            if (!isEmpty(request.param("setId"))) {
                title = StandInServer.string(combo(server, request.param("setId")), "showTitle");
            } else {
                title = StandInServer.string(product(server, request.required("spuId")), "showTitle");
            }
            JsonObject share = new JsonObject();
            share.addProperty("title", title);
            share.addProperty("content", "我在美丽生活发现了" + title);
            share.addProperty("logo", "");
            share.addProperty("url", server.getBaseUrl() + "views/share.html?type=" + request.required("type")
                    + "&spuId=" + nullToEmpty(request.param("spuId")) + "&setId=" + nullToEmpty(request.param("setId"))
                    + "&killId=" + nullToEmpty(request.param("killId")));
            return share;
        });

        // Combos, life (type 1) and medical (type 2)
        server.on("GET lifeMeal/listMeal", request -> mealPage(server, request, 1, null));
        server.on("GET medicalMeal/listMeal", request -> mealPage(server, request, 2, request.param("adCode")));
        server.on("GET lifeMeal/listProduct", request -> mealProducts(server, request.required("mealId")));
        server.on("GET medicalMeal/listProduct", request -> mealProducts(server, request.required("mealId")));
        server.on("GET meal/getProductDetail", request -> mealDetail(server, combo(server, request.required("mealId"))));
        server.on("GET meal/getProductDesc", request -> desc(combo(server, request.required("mealId"))));
        server.on("GET medicalMeal/getIndexMedicalMeal", request -> {
            JsonArray cards = new JsonArray();
            for (JsonElement element : server.array("combos")) {
                JsonObject combo = element.getAsJsonObject();
                if (combo.get("type").getAsInt() == 2) {
                    JsonObject card = new JsonObject();
                    card.addProperty("id", combo.get("id").getAsInt());
                    card.addProperty("showPic", StandInServer.string(combo, "showPic"));
                    card.addProperty("showTitle", StandInServer.string(combo, "showTitle"));
                    card.addProperty("price", StandInServer.string(combo, "price"));
                    cards.add(card);
                }
            }
            return cards;
        });

        // Seckill
        server.on("GET seckill/listStartTime", request -> {
            JsonArray times = new JsonArray();
            for (JsonElement element : server.array("seckillSessions")) {
                JsonObject session = element.getAsJsonObject();
                if (session.get("type").getAsString().equals(request.required("type"))) {
                    times.add(sessionTimes(session));
                }
            }
            return times;
        });
        server.on("GET seckill/listSeckill", request -> seckillPage(server, request, 1));
        server.on("GET seckill/listMedicalSeckill", request -> seckillPage(server, request, 2));
        server.on("GET seckill/getIndexSeckill", request -> {
            JsonArray cards = new JsonArray();
            for (JsonElement element : server.array("seckillItems")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject session = session(server, item);
                if (session.get("type").getAsInt() == 2) {
                    JsonObject product = product(server, StandInServer.string(item, "spuId"));
                    JsonObject times = sessionTimes(session);
                    JsonObject card = new JsonObject();
                    card.addProperty("id", item.get("killId").getAsInt());
                    card.addProperty("showPic", StandInServer.string(product, "showPic"));
                    card.addProperty("showTitle", StandInServer.string(product, "showTitle"));
                    card.addProperty("secSkillPrice", StandInServer.string(item, "secSkillPrice"));
                    card.addProperty("price", StandInServer.string(product, "price"));
                    card.add("startTime", times.get("startTime"));
                    card.add("endTime", times.get("endTime"));
                    cards.add(card);
                }
            }
            return cards;
        });
        server.on("GET seckill/saveRemind", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject item = seckillItem(server, request.required("killId"));
            if (reminder(server, user, item) == null) {
                JsonObject reminder = new JsonObject();
                reminder.addProperty("uid", StandInServer.string(user, "uid"));
                reminder.addProperty("killId", StandInServer.string(item, "killId"));
                reminder.addProperty("type", request.required("type"));
                server.array("seckillReminders").add(reminder);
            }
            return "true";
        });
        server.on("GET seckill/cancelRemind", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject reminder = reminder(server, user, seckillItem(server, request.required("killId")));
            if (reminder != null) {
                server.array("seckillReminders").remove(reminder);
            }
            return "true";
        });
        server.on("GET seckill/getProductDetail", request -> seckillDetail(server, request));
        server.on("GET seckill/getMedicalProductDetail", request -> seckillDetail(server, request));

        // Medical beauty: hospitals and experts
        server.on("GET medical/getMedicalDesc", request -> {
            JsonArray hospitals = new JsonArray();
            for (JsonElement element : server.array("hospitals")) {
                JsonObject hospital = element.getAsJsonObject();
                String regionId = request.param("regionId");
                if (isEmpty(regionId) || regionId.equals(StandInServer.string(hospital, "adCode"))) {
                    hospitals.add(hospital);
                }
            }
            if (hospitals.size() == 0 && server.array("hospitals").size() > 0) {
                // No hospital in the region: the head hospital stands for all.
                hospitals.add(server.array("hospitals").get(0));
            }
            return hospitals;
        });
        server.on("GET medical/getHospital", request -> {
            JsonArray hospitals = new JsonArray();
            hospitals.add(hospital(server, request.required("hospitalId")));
            return hospitals;
        });
        server.on("GET medical/listHospitalPic", request -> {
            JsonObject hospital = hospital(server, request.required("hospitalId"));
            return hospital.has("pics") ? hospital.get("pics") : new JsonArray();
        });
        server.on("GET medical/listExpert", request -> {
            String hospitalId = request.required("hospitalId");
            JsonArray experts = new JsonArray();
            for (JsonElement element : server.array("experts")) {
                if (hospitalId.equals(StandInServer.string(element.getAsJsonObject(), "hospitalId"))) {
                    experts.add(element);
                }
            }
            return experts;
        });
    }

    // region products

    static JsonObject product(StandInServer server, String spuId) throws StandInServer.Failure {
        JsonObject product = StandInServer.find(server.array("products"), "spuId", spuId);
        if (product == null || (product.has("state") && product.get("state").getAsInt() != 1)) {
            throw new StandInServer.Failure(CODE_OFF_SALE, "产品已下架");
        }
        return product;
    }

    /** A product as the detail screens read it (ProductDetail with one SpuBean). */
    static JsonObject detail(JsonObject product) {
        JsonObject detail = new JsonObject();
        JsonArray spu = new JsonArray();
        spu.add(spu(product));
        detail.add("spu", spu);
        detail.add("pics", product.has("pics") ? product.get("pics") : new JsonArray());
        detail.add("lables", product.has("lables") ? product.get("lables") : new JsonArray());
        detail.addProperty("sellNumber", String.valueOf(product.get("saleCount").getAsInt()));
        return detail;
    }

    static JsonObject spu(JsonObject product) {
        JsonObject spu = new JsonObject();
        spu.addProperty("id", Integer.parseInt(StandInServer.string(product, "spuId")));
        spu.addProperty("spuId", Integer.parseInt(StandInServer.string(product, "spuId")));
        spu.addProperty("sid", StandInServer.string(product, "spuId"));
        spu.addProperty("showTitle", StandInServer.string(product, "showTitle"));
        spu.addProperty("showPic", StandInServer.string(product, "showPic"));
        spu.addProperty("price", Double.parseDouble(StandInServer.string(product, "price")));
        spu.addProperty("marketPrice", Double.parseDouble(StandInServer.string(product, "marketPrice")));
        spu.addProperty("spuType", product.get("spuType").getAsInt());
        spu.addProperty("state", 1);
        spu.addProperty("num", 1);
        spu.addProperty("validState", "1");
        spu.addProperty("branchCompanyId", product.has("branchCompanyId") ? product.get("branchCompanyId").getAsInt() : 0);
        return spu;
    }

    static JsonArray desc(JsonObject item) {
        JsonArray descs = new JsonArray();
        JsonObject desc = new JsonObject();
        desc.addProperty("descText", StandInServer.string(item, "descText"));
        descs.add(desc);
        return descs;
    }

    static JsonArray categories(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        String spuType = request.required("spuType");
        String parentId = isEmpty(request.param("categoryId")) ? "0" : request.param("categoryId");
        JsonArray categories = new JsonArray();
        for (JsonElement element : server.array("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (spuType.equals(StandInServer.string(category, "spuType"))
                    && parentId.equals(StandInServer.string(category, "parentId"))) {
                categories.add(category);
            }
        }
        return categories;
    }

    /** The combos that hold the product, as the detail screen's package row reads them. */
    static JsonObject packages(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        String spuId = request.required("spuId");
        List<JsonElement> packs = new ArrayList<>();
        for (JsonElement element : server.array("combos")) {
            JsonObject combo = element.getAsJsonObject();
            double full = 0;
            boolean holds = false;
            JsonArray spuList = new JsonArray();
            for (JsonElement content : combo.getAsJsonArray("products")) {
                JsonObject product = StandInServer.find(server.array("products"), "spuId", StandInServer.string(content.getAsJsonObject(), "spuId"));
                int num = content.getAsJsonObject().get("num").getAsInt();
                holds |= spuId.equals(StandInServer.string(product, "spuId"));
                full += Double.parseDouble(StandInServer.string(product, "price")) * num;
                JsonObject details = new JsonObject();
                details.addProperty("showPic", StandInServer.string(product, "showPic"));
                details.addProperty("showTitle", StandInServer.string(product, "showTitle"));
                details.addProperty("price", StandInServer.string(product, "price"));
                details.addProperty("num", num);
                spuList.add(details);
            }
            if (holds) {
                JsonObject pack = new JsonObject();
                pack.addProperty("setId", StandInServer.string(combo, "id"));
                pack.addProperty("showTitle", StandInServer.string(combo, "showTitle"));
                pack.addProperty("price", StandInServer.string(combo, "price"));
                pack.addProperty("cheapMoney", String.format("%.2f", full - combo.get("price").getAsDouble()));
                pack.add("spuList", spuList);
                packs.add(pack);
            }
        }
        JsonObject page = StandInServer.page(packs, request.param("pageNumber"), request.param("pageSize"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isShow", packs.isEmpty() ? "0" : "1");
        answer.add("list", page.get("list"));
        return answer;
    }

    // endregion

    // region collect

    static JsonObject collection(StandInServer server, JsonObject user, String type, String spuId) {
        for (JsonElement element : server.array("collections")) {
            JsonObject collection = element.getAsJsonObject();
            if (StandInServer.string(user, "uid").equals(StandInServer.string(collection, "uid"))
                    && type.equals(StandInServer.string(collection, "type"))
                    && spuId.equals(StandInServer.string(collection, "spuId"))) {
                return collection;
            }
        }
        return null;
    }

    static boolean isCollected(StandInServer server, StandInServer.Request request, String type) throws StandInServer.Failure {
        JsonObject user = server.signedInUser(request);
        return collection(server, user, type, request.required("spuId")) != null;
    }

    static void setCollected(StandInServer server, JsonObject user, String type, String spuId, boolean collect) {
        JsonObject collection = collection(server, user, type, spuId);
        if (collect && collection == null) {
            collection = new JsonObject();
            collection.addProperty("uid", StandInServer.string(user, "uid"));
            collection.addProperty("type", type);
            collection.addProperty("spuId", spuId);
            server.array("collections").add(collection);
        } else if (!collect && collection != null) {
            server.array("collections").remove(collection);
        }
    }

    // endregion

    // region combos

    static JsonObject combo(StandInServer server, String id) throws StandInServer.Failure {
        JsonObject combo = StandInServer.find(server.array("combos"), "id", id);
        if (combo == null) {
            throw new StandInServer.Failure(CODE_OFF_SALE, "产品已下架");
        }
        return combo;
    }

    static JsonObject mealPage(StandInServer server, StandInServer.Request request, int type, String adCode) {
        String mealId = request.param("mealId");
        List<JsonElement> combos = new ArrayList<>();
        for (JsonElement element : server.array("combos")) {
            JsonObject combo = element.getAsJsonObject();
            // mealId: a home entry's group of combos, or one combo (the medical package card); 0 for all
            boolean inGroup = isEmpty(mealId) || "0".equals(mealId) || mealId.equals(StandInServer.string(combo, "groupId"))
                    || mealId.equals(StandInServer.string(combo, "id"));
            boolean inRegion = isEmpty(adCode) || !combo.has("adCode") || adCode.equals(StandInServer.string(combo, "adCode"));
            if (combo.get("type").getAsInt() == type && inGroup && inRegion) {
                combos.add(combo);
            }
        }
        return StandInServer.page(combos, request.param("pageNumber"), request.param("pageSize"));
    }

    static JsonArray mealProducts(StandInServer server, String mealId) throws StandInServer.Failure {
        JsonArray list = new JsonArray();
        for (JsonElement content : combo(server, mealId).getAsJsonArray("products")) {
            JsonObject product = StandInServer.find(server.array("products"), "spuId", StandInServer.string(content.getAsJsonObject(), "spuId"));
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(StandInServer.string(product, "spuId")));
            item.addProperty("showPic", StandInServer.string(product, "showPic"));
            item.addProperty("showTitle", StandInServer.string(product, "showTitle"));
            item.addProperty("price", Double.parseDouble(StandInServer.string(product, "price")));
            item.addProperty("num", content.getAsJsonObject().get("num").getAsInt());
            list.add(item);
        }
        return list;
    }

    static JsonObject mealDetail(StandInServer server, JsonObject combo) {
        JsonObject spu = new JsonObject();
        spu.addProperty("id", combo.get("id").getAsInt());
        spu.addProperty("spuId", combo.get("id").getAsInt());
        spu.addProperty("showTitle", StandInServer.string(combo, "showTitle"));
        spu.addProperty("showPic", StandInServer.string(combo, "showPic"));
        spu.addProperty("price", combo.get("price").getAsDouble());
        spu.addProperty("marketPrice", combo.get("totalPrice").getAsDouble());
        spu.addProperty("totalPrice", combo.get("totalPrice").getAsFloat());
        spu.addProperty("spuType", combo.get("type").getAsInt());
        spu.addProperty("num", 1);
        spu.addProperty("state", 1);
        spu.addProperty("validState", StandInServer.string(combo, "validState"));
        spu.addProperty("validInfo", StandInServer.string(combo, "validInfo"));
        JsonObject detail = new JsonObject();
        JsonArray spus = new JsonArray();
        spus.add(spu);
        detail.add("spu", spus);
        detail.add("pics", combo.has("pics") ? combo.get("pics") : new JsonArray());
        detail.add("lables", new JsonArray());
        detail.addProperty("sellNumber", StandInServer.string(combo, "saleCount"));
        return detail;
    }

    // endregion

    // region seckill

    static JsonObject session(StandInServer server, JsonObject item) {
        return StandInServer.find(server.array("seckillSessions"), "id", StandInServer.string(item, "sessionId"));
    }

    /** The session's start and end, counted in hours from the current hour. */
    static JsonObject sessionTimes(JsonObject session) {
        LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        LocalDateTime start = hour.plusHours(session.get("startHour").getAsInt());
        JsonObject times = new JsonObject();
        times.addProperty("startTime", start.format(TIME));
        times.addProperty("endTime", start.plusHours(session.get("hours").getAsInt()).format(TIME));
        return times;
    }

    static JsonObject seckillItem(StandInServer server, String killId) throws StandInServer.Failure {
        JsonObject item = StandInServer.find(server.array("seckillItems"), "killId", killId);
        if (item == null) {
            throw new StandInServer.Failure(CODE_OFF_SALE, "产品已下架");
        }
        return item;
    }

    static JsonObject reminder(StandInServer server, JsonObject user, JsonObject item) {
        for (JsonElement element : server.array("seckillReminders")) {
            JsonObject reminder = element.getAsJsonObject();
            if (StandInServer.string(user, "uid").equals(StandInServer.string(reminder, "uid"))
                    && StandInServer.string(item, "killId").equals(StandInServer.string(reminder, "killId"))) {
                return reminder;
            }
        }
        return null;
    }

    /** One session's items (the session whose start the app sends), as SeckillEntity reads them. */
    static JsonObject seckillPage(StandInServer server, StandInServer.Request request, int type) throws StandInServer.Failure {
        String startTime = request.required("startTime");
        String seckillId = request.param("seckillId");
        String uid = server.sessions.get(request.param("token"));
        JsonObject user = uid == null ? null : StandInServer.find(server.array("users"), "uid", uid);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement element : server.array("seckillItems")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject session = session(server, item);
            JsonObject times = sessionTimes(session);
            boolean inTask = isEmpty(seckillId) || "0".equals(seckillId) || seckillId.equals(StandInServer.string(item, "seckillId"));
            if (session.get("type").getAsInt() == type && startTime.equals(StandInServer.string(times, "startTime")) && inTask) {
                JsonObject product = product(server, StandInServer.string(item, "spuId"));
                JsonObject entity = new JsonObject();
                entity.addProperty("id", Integer.parseInt(StandInServer.string(product, "spuId")));
                entity.addProperty("killId", item.get("killId").getAsInt());
                entity.addProperty("showPic", StandInServer.string(product, "showPic"));
                entity.addProperty("showTitle", StandInServer.string(product, "showTitle"));
                entity.addProperty("price", Float.parseFloat(StandInServer.string(product, "price")));
                entity.addProperty("secSkillPrice", item.get("secSkillPrice").getAsFloat());
                // The list reads num as the stock left.
                entity.addProperty("num", item.get("num").getAsInt() - item.get("soldNumber").getAsInt());
                entity.addProperty("soldNumber", item.get("soldNumber").getAsInt());
                entity.add("startTime", times.get("startTime"));
                entity.add("endTime", times.get("endTime"));
                entity.addProperty("remind", user != null && reminder(server, user, item) != null ? 1 : 0);
                items.add(entity);
            }
        }
        return StandInServer.page(items, request.param("pageNumber"), request.param("pageSize"));
    }

    /** A seckill item as ProductDetail: the product with the session's times, the stock left and the seckill price. */
    static JsonObject seckillDetail(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        JsonObject item = seckillItem(server, request.required("killId"));
        JsonObject product = product(server, StandInServer.string(item, "spuId"));
        JsonObject detail = detail(product);
        JsonObject spu = detail.getAsJsonArray("spu").get(0).getAsJsonObject();
        JsonObject times = sessionTimes(session(server, item));
        spu.add("startTime", times.get("startTime"));
        spu.add("endTime", times.get("endTime"));
        spu.addProperty("num", item.get("num").getAsInt());
        spu.addProperty("killId", item.get("killId").getAsInt());
        spu.addProperty("secSkillPrice", item.get("secSkillPrice").getAsDouble());
        detail.addProperty("sellNumber", String.valueOf(item.get("soldNumber").getAsInt()));
        return detail;
    }

    // endregion

    static JsonObject hospital(StandInServer server, String id) throws StandInServer.Failure {
        JsonObject hospital = StandInServer.find(server.array("hospitals"), "id", id);
        if (hospital == null) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "医院不存在");
        }
        return hospital;
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
