/*
 * Stand-in server (see StandInServer): the endpoints of the mall and exchange codes.
 *
 * Mall products are the "products" of spuType 3, each with its SKUs (listSku: skuId, skuName,
 * skuPrice), pictures (listPic), detail pictures (detailPics), postage and allowFetch ("2": may be
 * picked up at a store). A mall order goes into "orders" (type "mall"). Exchange codes live in
 * "exchangeCodes" (code, uid once redeemed, formatId, ...), their gifts in "exchangeGifts".
 */
package com.valbelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class MallEndpoints {

    static void register(StandInServer server) {
        server.on("GET mall/getMallHeadInfo", request -> {
            JsonObject product = mallProduct(server, request.required("mallSpuId"));
            JsonObject head = new JsonObject();
            head.add("title", product.get("showTitle"));
            head.add("price", product.get("price"));
            head.addProperty("saleNum", StandInServer.string(product, "saleCount"));
            head.add("postage", product.get("postage"));
            head.add("allowFetch", product.get("allowFetch"));
            head.add("listPic", product.get("listPic"));
            head.add("listSku", product.get("listSku"));
            return head;
        });
        server.on("GET mall/getMallDetailInfo", request -> {
            JsonObject product = mallProduct(server, request.required("mallSpuId"));
            List<JsonElement> pics = new ArrayList<>();
            if (product.has("detailPics")) {
                product.getAsJsonArray("detailPics").forEach(pics::add);
            }
            JsonObject page = StandInServer.page(pics, request.param("pageNumber"), request.param("pageSize"));
            JsonObject detail = new JsonObject();
            detail.add("isLastPage", page.get("isLastPage"));
            detail.add("listDetailPic", page.get("list"));
            return detail;
        });
        // fetchType 1: sent to the receiver's address, with postage; 2: picked up at a store.
        server.on("POST mall/saveMallOrder", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject product = mallProduct(server, request.required("mallSpuId"));
            JsonObject sku = StandInServer.find(product.getAsJsonArray("listSku"), "skuId", request.required("skuId"));
            if (sku == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请选择商品属性");
            }
            int num = Integer.parseInt(request.required("num"));
            if (num < 1) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "购买数量有误");
            }
            double price = sku.get("skuPrice").getAsDouble() * num;
            String receiptInfo;
            String fetchType = request.required("fetchType");
            if ("1".equals(fetchType)) {
                String address = request.param("address");
                if (address == null || address.isEmpty()) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请选择收货地址");
                }
                price += product.get("postage").getAsDouble();
                receiptInfo = request.param("receiver") + " " + request.param("phone") + " " + address;
            } else {
                JsonObject store = StandInServer.find(server.array("stores"), "storeId", request.param("storeId"));
                if (store == null || !"2".equals(StandInServer.string(product, "allowFetch"))) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请选择自提门店");
                }
                receiptInfo = StandInServer.string(store, "storeTitle") + " " + StandInServer.string(store, "address");
            }
            JsonObject order = OrderEndpoints.newOrder(server, user, "mall", product, num, price);
            order.addProperty("showTitle", StandInServer.string(product, "showTitle") + " " + StandInServer.string(sku, "skuName"));
            order.addProperty("skuId", StandInServer.string(sku, "skuId"));
            order.addProperty("fetchType", fetchType);
            order.addProperty("receiptInfo", receiptInfo);
            order.addProperty("storeId", request.param("storeId"));
            order.addProperty("deliveryCode", "2".equals(fetchType) ? String.valueOf(100000 + Math.abs(order.hashCode()) % 900000) : "");
            JsonObject answer = new JsonObject();
            answer.add("orderCode", order.get("orderCode"));
            answer.addProperty("price", price);
            return answer;
        });
        // The pick-up stores of the mall: those of the area (all when none is known), paged.
        server.on("GET appointment/listAppointmentRealStore", request -> {
            server.signedInUser(request);
            return OrderEndpoints.stores(server, request.param("adCode"), String.valueOf(request.param("pageNumber")),
                    request.param("pageSize"));
        });

        server.on("POST exchange/updateExchangeCodeState", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject code = StandInServer.find(server.array("exchangeCodes"), "code", request.required("code"));
            if (code == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "兑换码不存在");
            }
            if (code.has("uid") && !code.get("uid").isJsonNull()) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "兑换码已被使用");
            }
            code.addProperty("uid", StandInServer.string(user, "uid"));
            code.addProperty("useTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return null;
        });
        server.on("GET exchange/listExchangeCode", request -> {
            JsonObject user = server.signedInUser(request);
            List<JsonElement> codes = new ArrayList<>();
            for (JsonElement element : server.array("exchangeCodes")) {
                if (StandInServer.string(user, "uid").equals(StandInServer.string(element.getAsJsonObject(), "uid"))) {
                    codes.add(0, element);
                }
            }
            return StandInServer.page(codes, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("GET exchange/getExchangeCodeGift", request -> {
            String formatId = request.required("formatId");
            JsonArray gifts = new JsonArray();
            for (JsonElement element : server.array("exchangeGifts")) {
                if (formatId.equals(StandInServer.string(element.getAsJsonObject(), "formatId"))) {
                    gifts.add(element);
                }
            }
            return gifts;
        });
    }

    private static JsonObject mallProduct(StandInServer server, String id) throws StandInServer.Failure {
        JsonObject product = OrderEndpoints.product(server, id);
        if (!"3".equals(StandInServer.string(product, "spuType")) || !product.has("listSku")) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "商品不存在");
        }
        return product;
    }
}
