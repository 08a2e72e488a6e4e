/*
 * Stand-in server (see StandInServer): the endpoints of the home feed, newcomer zone and search.
 */
package com.valbelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class HomeEndpoints {

    /** At most this many suggestions answer solr/getLable. */
    static final int MAX_LABELS = 10;

    /** Order type of a newcomer order: it is paid as a life-beauty order. */
    static final String NEWER_ORDER_TYPE = "1";

    static void register(StandInServer server) {
        // The home feed: banners, menus, ads, introduce items, packages, the newcomer grid.
        server.on("POST home/getBanners", request ->
                byTypeAndArea(server.array("homeBanners"), request.param("type"), request.param("adCode")));
        server.on("POST home/getIndexMenus", request -> server.array("homeMenus"));
        server.on("POST home/getAdvertisement", request ->
                byTypeAndArea(server.array("advertisements"), request.param("type"), request.param("adCode")));
        server.on("POST home/getInformationColumn", request -> StandInServer.page(
                byTypeAndArea(server.array("informationColumns"), request.required("type"), null),
                request.param("pageNumber"), request.param("pageSize")));
        server.on("GET meal/listIndexMeal", request ->
                byTypeAndArea(server.array("indexMeals"), null, request.param("adCode")));

        // Whether an area is in service: the branch company of a store there, a hospital there
        // (the id is left out when the area has none).
        server.on("GET home/exitsCompany", request -> {
            JsonObject store = StandInServer.find(server.array("stores"), "adCode", request.param("adcode"));
            JsonObject company = new JsonObject();
            if (store != null) {
                company.add("companyId", store.get("branchCompanyId"));
            }
            return company;
        });
        server.on("GET home/existHospital", request -> {
            JsonObject hospital = StandInServer.find(server.array("hospitals"), "adCode", request.param("adcode"));
            JsonObject answer = new JsonObject();
            if (hospital != null) {
                answer.add("hospitalId", hospital.get("id"));
            }
            return answer;
        });

        // The promotion pop-ups: a signed-in user's reminder, and the promotion for everyone.
        server.on("GET home/getIndexRemind", request -> {
            JsonObject user = server.signedInUser(request);
            for (JsonElement element : server.array("reminds")) {
                JsonObject remind = element.getAsJsonObject();
                if (StandInServer.string(user, "uid").equals(StandInServer.string(remind, "uid"))) {
                    return remind;
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("type", 0);
            return none;
        });
        server.on("GET home/homePromotionAdvertisement", request -> {
            JsonArray promotions = server.array("promotionAdverts");
            return promotions.size() == 0 ? new JsonObject() : promotions.get(0);
        });

        // The newcomer zone: shown to visitors and to users still marked as newcomers.
        server.on("POST newUserActivity/getActivityInfo", request -> {
            JsonObject activity = server.data.getAsJsonObject("newerActivity").deepCopy();
            activity.addProperty("isShow", isNewcomer(server, request) ? 1 : 0);
            JsonArray detail = new JsonArray();
            for (JsonElement element : server.array("newerPriceTabs")) {
                detail.add(element.getAsJsonObject().get("recommend"));
            }
            activity.add("detail", detail);
            return activity;
        });
        server.on("POST newUserActivity/listActivityType", request -> server.array("newerPriceTabs"));
        server.on("POST newUserActivity/listActivityDetailByKey", request -> {
            JsonObject user = server.sessions.containsKey(request.param("token")) ? server.signedInUser(request) : null;
            JsonArray times = new JsonArray();
            for (JsonElement tab : server.array("newerPriceTabs")) {
                String headKey = StandInServer.string(tab.getAsJsonObject(), "headKey");
                JsonArray value = new JsonArray();
                boolean bought = false;
                for (JsonElement element : server.array("newerProducts")) {
                    JsonObject product = element.getAsJsonObject();
                    if (headKey.equals(StandInServer.string(product, "headKey"))) {
                        value.add(product.deepCopy());
                        bought |= user != null && newerOrder(server, user, StandInServer.string(product, "spuId")) != null;
                    }
                }
                JsonObject time = new JsonObject();
                time.addProperty("headKey", headKey);
                time.addProperty("buyed", bought ? 2 : 1);
                time.add("value", value);
                times.add(time);
            }
            return times;
        });
        server.on("GET newUserActivity/getSpuDetailBySpuId", request ->
                newerProduct(server, request.required("spuId")));
        server.on("POST newUserActivity/saveNewOrder", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject product = newerProduct(server, request.required("spuId"));
            if (newerOrder(server, user, StandInServer.string(product, "spuId")) != null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "您已抢购过该商品");
            }
            // Paid as a life-beauty order at the newcomer price.
            JsonObject item = product.deepCopy();
            item.add("showPic", product.get("spuPic"));
            JsonObject order = OrderEndpoints.newOrder(server, user, "life", item, 1, product.get("price").getAsDouble());
            order.addProperty("orderType", NEWER_ORDER_TYPE);
            order.addProperty("newer", true);
            return StandInServer.string(order, "orderCode");
        });

        // Search: hot labels, suggestions, the combined and the per-type product lists.
        server.on("GET solr/getSearchHotLabel", request -> {
            List<JsonElement> labels = new ArrayList<>();
            server.array("searchHotLabels").forEach(labels::add);
            return StandInServer.page(labels, "1", String.valueOf(labels.size()));
        });
        server.on("GET solr/getLable", request -> {
            String keyWord = request.param("keyWord");
            Set<String> labels = new LinkedHashSet<>();
            if (keyWord != null && !keyWord.isEmpty()) {
                for (JsonElement element : server.array("searchHotLabels")) {
                    String name = StandInServer.string(element.getAsJsonObject(), "name");
                    if (name.contains(keyWord)) {
                        labels.add(name);
                    }
                }
                for (JsonElement element : server.array("products")) {
                    String title = solr(element.getAsJsonObject()).get("showtitle").getAsString();
                    if (title.contains(keyWord)) {
                        labels.add(title);
                    }
                }
            }
            return new ArrayList<>(labels).subList(0, Math.min(MAX_LABELS, labels.size()));
        });
        server.on("GET solr/listAllProduct", request -> {
            String pageSize = request.param("pageSize");
            JsonObject data = new JsonObject();
            data.add("lifeList", pageOf(products(server, request, 1), "1", pageSize));
            data.add("medicalList", pageOf(products(server, request, 2), "1", pageSize));
            data.add("shopList", pageOf(products(server, request, 3), "1", pageSize));
            return data;
        });
        server.on("GET solr/listProduct", request -> {
            List<JsonElement> products = products(server, request, number(request.required("spuType")));
            sort(products, request.param("sort"));
            return pageOf(products, request.param("pageNumber"), request.param("pageSize"));
        });
        // The category drop-down: the children of categoryId (0 for the top level) of one product type.
        server.on("GET shop/listCategory", request -> {
            String spuType = request.required("spuType");
            String parent = request.param("categoryId");
            JsonArray children = new JsonArray();
            for (JsonElement element : server.array("categories")) {
                JsonObject category = element.getAsJsonObject();
                String parentId = category.has("parentId") ? StandInServer.string(category, "parentId") : "0";
                if (spuType.equals(StandInServer.string(category, "spuType"))
                        && parentId.equals(parent == null || parent.isEmpty() ? "0" : parent)) {
                    children.add(category);
                }
            }
            return children;
        });
    }

    /** Entries of the given type (any type when null) for the area (entries without adCode are everywhere). */
    static List<JsonElement> byTypeAndArea(JsonArray entries, String type, String adCode) {
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if ((type == null || type.equals(StandInServer.string(entry, "type"))) && inArea(entry, adCode)) {
                matching.add(entry);
            }
        }
        return matching;
    }

    /** An entry with an adCode is only for that area; a request without a known area sees them all. */
    static boolean inArea(JsonObject entry, String adCode) {
        String own = StandInServer.string(entry, "adCode");
        return own == null || own.isEmpty() || adCode == null || adCode.isEmpty() || "0".equals(adCode)
                || own.equals(adCode);
    }

    /** A visitor, or a signed-in user whose isNewbie is 1. */
    static boolean isNewcomer(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        if (!server.sessions.containsKey(request.param("token"))) {
            return true;
        }
        JsonObject user = server.signedInUser(request);
        return user.has("isNewbie") && user.get("isNewbie").getAsInt() == 1;
    }

    static JsonObject newerProduct(StandInServer server, String spuId) throws StandInServer.Failure {
        JsonObject product = StandInServer.find(server.array("newerProducts"), "spuId", spuId);
        if (product == null) {
            throw new StandInServer.Failure("02", "产品已下架");
        }
        return product;
    }

    /** The user's newcomer order of a product, or null. */
    static JsonObject newerOrder(StandInServer server, JsonObject user, String spuId) {
        for (JsonElement element : server.array("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("newer") && StandInServer.string(user, "uid").equals(StandInServer.string(order, "uid"))
                    && spuId.equals(StandInServer.string(order, "productId"))) {
                return order;
            }
        }
        return null;
    }

    /**
     * The products of one spuType, as the search reads them, matching the request's keyWord
     * (in the title), category range lft..rgt (none when both are 0) and adCode.
     */
    static List<JsonElement> products(StandInServer server, StandInServer.Request request, int spuType) {
        String keyWord = request.param("keyWord");
        int lft = number(request.param("lft"));
        int rgt = number(request.param("rgt"));
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement element : server.array("products")) {
            JsonObject product = element.getAsJsonObject();
            if (number(StandInServer.string(product, "spuType")) != spuType || !inArea(product, request.param("adCode"))) {
                continue;
            }
            JsonObject found = solr(product);
            if (keyWord != null && !keyWord.isEmpty() && !found.get("showtitle").getAsString().contains(keyWord)) {
                continue;
            }
            if (lft != 0 || rgt != 0) {
                int position = categoryLft(server, product);
                if (position < lft || position > rgt) {
                    continue;
                }
            }
            matching.add(found);
        }
        return matching;
    }

    /** The lft of the product's category (its own "lft" if it carries one). */
    static int categoryLft(StandInServer server, JsonObject product) {
        if (product.has("lft")) {
            return product.get("lft").getAsInt();
        }
        JsonObject category = StandInServer.find(server.array("categories"), "id", StandInServer.string(product, "categoryId"));
        return category == null ? -1 : category.get("lft").getAsInt();
    }

    /** A product as the search answers it (the app's ProductionEntity). */
    static JsonObject solr(JsonObject product) {
        JsonObject found = new JsonObject();
        found.addProperty("sid", first(product, "spuId", "id", "sid"));
        found.addProperty("showtitle", first(product, "showTitle", "title", "name", "showtitle"));
        found.addProperty("showpic", first(product, "showPic", "picUrl", "pic", "showpic"));
        found.addProperty("newprice", first(product, "price", "newPrice", "salePrice", "newprice"));
        found.addProperty("marketprice", first(product, "marketPrice", "marketprice"));
        found.addProperty("salecount", first(product, "saleCount", "salecount", "sales"));
        found.addProperty("createtime", first(product, "createTime", "createtime"));
        return found;
    }

    private static String first(JsonObject object, String... fields) {
        for (String field : fields) {
            String value = StandInServer.string(object, field);
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    /**
     * Sorts by "field:code" as SortType writes it: code 1 puts the highest first, code 2 the
     * lowest; an empty sort keeps the data's order.
     */
    static void sort(List<JsonElement> products, String sort) {
        if (sort == null || !sort.contains(":")) {
            return;
        }
        String field = sort.substring(0, sort.indexOf(':'));
        if (products.isEmpty() || !products.get(0).getAsJsonObject().has(field)) {
            return;
        }
        Comparator<JsonElement> order = (a, b) -> {
            String x = a.getAsJsonObject().get(field).getAsString();
            String y = b.getAsJsonObject().get(field).getAsString();
            return field.equals("createtime") ? x.compareTo(y) : decimal(x).compareTo(decimal(y));
        };
        products.sort(sort.endsWith(":1") ? order.reversed() : order);
    }

    private static Double decimal(String value) {
        return value == null || value.isEmpty() ? 0d : Double.valueOf(value);
    }

    /** A whole number sent as text; 0 when absent or not a number. */
    private static int number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One page of the list, as a plain array (solr answers a list, not a ListEntitiy). */
    static JsonArray pageOf(List<JsonElement> items, String pageNumber, String pageSize) {
        return StandInServer.page(items, pageNumber, pageSize).getAsJsonArray("list");
    }
}
