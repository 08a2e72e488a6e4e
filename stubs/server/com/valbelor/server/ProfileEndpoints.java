/*
 * Stand-in server (see StandInServer): the endpoints of the star tab, profiles, my info, addresses, income and points.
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
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

class ProfileEndpoints {

    /** Bill types that are endorsement income (the commission detail opens for these). */
    static final List<String> INCOME_TYPES = List.of("4", "5", "6");
    /** Bill type of a withdrawal. */
    static final String WITHDRAW_TYPE = "1";
    /** Money a user may withdraw each month without tax. */
    static final BigDecimal NO_TAX_PER_MONTH = new BigDecimal("800.00");
    /** Page size of the lists paged by startIndex (the page number). */
    static final String START_INDEX_PAGE_SIZE = "10";

    static void register(StandInServer server) {
        registerStar(server);
        registerMyInfo(server);
        registerAddresses(server);
        registerAccount(server);
    }

    // ---- star/*

    private static void registerStar(StandInServer server) {
        server.on("GET star/getUserIsStar", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject answer = new JsonObject();
            answer.addProperty("userType", String.valueOf(userType(user)));
            return answer;
        });
        server.on("GET star/listStarBanner", request -> {
            List<JsonElement> banners = new ArrayList<>();
            for (JsonElement banner : server.array("starBanners")) {
                if (request.required("type").equals(StandInServer.string(banner.getAsJsonObject(), "position"))) {
                    banners.add(banner);
                }
            }
            return banners;
        });
        server.on("GET star/listStar", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject star : ranking(server)) {
                JsonObject row = person(star);
                row.addProperty("endorseMoney", money(endorseMoney(server, star)));
                rows.add(row);
            }
            return StandInServer.page(rows, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("GET star/getMyStarInfo", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject info = person(user);
            String since = StandInServer.string(user, "starSince");
            long days = since == null ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(since), LocalDate.now());
            info.addProperty("day", String.valueOf(days));
            info.addProperty("endorseNumber", String.valueOf(endorsers(server, user, 1).size() + endorsers(server, user, 2).size()));
            info.addProperty("money", money(endorseMoney(server, user)));
            int rank = ranking(server).indexOf(user);
            info.addProperty("rank", rank < 0 ? "-" : String.valueOf(rank + 1));
            return info;
        });
        server.on("GET star/getUserHomeInfo", request -> {
            JsonObject viewer = server.signedInUser(request);
            JsonObject user = user(server, request.required("userId"));
            JsonObject profile = new JsonObject();
            profile.addProperty("isStar", userType(user));
            profile.addProperty("headUrl", StandInServer.string(user, "headUrl"));
            profile.addProperty("nickName", StandInServer.string(user, "nickName"));
            profile.addProperty("endorseMoney", money(endorseMoney(server, user)));
            profile.addProperty("endorseNumber", String.valueOf(endorsers(server, user, 1).size() + endorsers(server, user, 2).size()));
            profile.addProperty("followNumber", String.valueOf(follows(user).size()));
            profile.addProperty("fansNumber", String.valueOf(fans(server, user).size()));
            profile.addProperty("isFollow", follows(viewer).contains(uid(user)) ? 2 : 1);
            return profile;
        });
        server.on("GET star/listUserFans", request -> {
            JsonObject viewer = server.signedInUser(request);
            JsonObject user = user(server, request.required("userId"));
            return StandInServer.page(fanRows(viewer, fans(server, user)), request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("GET star/listUserFollow", request -> {
            JsonObject viewer = server.signedInUser(request);
            JsonObject user = user(server, request.required("userId"));
            List<JsonObject> followed = new ArrayList<>();
            for (String id : follows(user)) {
                JsonObject other = StandInServer.find(server.array("users"), "uid", id);
                if (other != null) {
                    followed.add(other);
                }
            }
            return StandInServer.page(fanRows(viewer, followed), request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("GET star/getMyEndorseInfo", request -> {
            JsonObject user = server.signedInUser(request);
            List<JsonObject> first = endorsers(server, user, 1);
            List<JsonObject> second = endorsers(server, user, 2);
            JsonObject info = new JsonObject();
            info.addProperty("endorseNumber", String.valueOf(first.size() + second.size()));
            info.addProperty("endorseOneNumber", String.valueOf(first.size()));
            info.addProperty("endorseOneMoney", money(broughtBy(server, user, first)));
            info.addProperty("endorseTwoNumber", String.valueOf(second.size()));
            info.addProperty("endorseTwoMoney", money(broughtBy(server, user, second)));
            return info;
        });
        server.on("GET star/listMyEndorse", request -> {
            JsonObject user = server.signedInUser(request);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject endorser : endorsers(server, user, Integer.parseInt(request.required("type")))) {
                JsonObject row = person(endorser);
                row.addProperty("endorseMoney", money(broughtBy(server, user, List.of(endorser))));
                rows.add(row);
            }
            return StandInServer.page(rows, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("GET discover/getPicListByUser", request -> {
            server.signedInUser(request);
            String userId = request.required("userId");
            // The photos of the user's diaries, grouped by month, the newest month first.
            java.util.TreeMap<String, JsonArray> months = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (JsonElement element : server.array("diaries")) {
                JsonObject diary = element.getAsJsonObject();
                if (userId.equals(StandInServer.string(diary, "userId"))) {
                    JsonArray pics = months.computeIfAbsent(StandInServer.string(diary, "createTime").substring(0, 7), m -> new JsonArray());
                    for (String key : new String[]{"beforePics", "afterPics"}) {
                        if (diary.has(key)) {
                            for (JsonElement pic : diary.getAsJsonArray(key)) {
                                JsonObject item = new JsonObject();
                                item.add("path", pic.getAsJsonObject().get("path"));
                                pics.add(item);
                            }
                        }
                    }
                }
            }
            List<JsonElement> groups = new ArrayList<>();
            months.forEach((month, pics) -> {
                if (pics.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.addProperty("month", month);
                    group.add("pics", pics);
                    groups.add(group);
                }
            });
            return StandInServer.page(groups, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("GET star/getMyQrCodeWithHead", request -> {
            // The app reads HttpResult<byte[]>: the PNG's bytes as a JSON array of numbers.
            JsonArray bytes = new JsonArray();
            for (byte b : qrCard(shareLink(server.signedInUser(request)))) {
                bytes.add(b);
            }
            return bytes;
        });
    }

    // ---- myInfo/*

    private static void registerMyInfo(StandInServer server) {
        server.on("POST myInfo/updateNickName", request -> {
            JsonObject user = server.signedInUser(request);
            String nickName = request.required("nickName");
            if (nickName.length() > 20) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "昵称长度限制在20个字符之内");
            }
            user.addProperty("nickName", nickName);
            JsonObject answer = new JsonObject();
            answer.addProperty("nickName", nickName);
            return answer;
        });
        server.on("POST myInfo/updateSex", request -> {
            JsonObject user = server.signedInUser(request);
            String sex = request.required("sex");
            if (!"男".equals(sex) && !"女".equals(sex)) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "性别只能是男或女");
            }
            user.addProperty("sex", sex);
            return new JsonObject();
        });
        server.on("GET myInfo/saveAge", request -> {
            JsonObject user = server.signedInUser(request);
            String age = request.required("age");
            int value;
            try {
                value = Integer.parseInt(age);
            } catch (NumberFormatException e) {
                value = -1;
            }
            if (value < 0 || value > 127) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "年龄应在0到127之间");
            }
            user.addProperty("age", String.valueOf(value));
            JsonObject answer = new JsonObject();
            answer.addProperty("age", String.valueOf(value));
            return answer;
        });
        server.on("POST myInfo/saveMotto", request -> {
            JsonObject user = server.signedInUser(request);
            String motto = request.param("motto") == null ? "" : request.param("motto");
            if (motto.length() > 140) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "个性签名限制在140个字符之内");
            }
            user.addProperty("motto", motto);
            JsonObject answer = new JsonObject();
            answer.addProperty("motto", motto);
            return answer;
        });
        server.on("GET myInfo/getConstant", request -> {
            String type = request.required("type");
            List<JsonElement> constants = new ArrayList<>();
            for (JsonElement constant : server.array("constants")) {
                if (type.equals(StandInServer.string(constant.getAsJsonObject(), "type"))) {
                    JsonObject row = new JsonObject();
                    row.add("typeId", constant.getAsJsonObject().get("typeId"));
                    row.add("typeName", constant.getAsJsonObject().get("typeName"));
                    constants.add(row);
                }
            }
            return constants;
        });
        server.on("POST myInfo/saveConstant", request -> {
            JsonObject user = server.signedInUser(request);
            String type = request.required("type");
            JsonArray chosen = JsonParser.parseString(request.required("constantList")).getAsJsonArray();
            List<String> names = new ArrayList<>();
            JsonArray saved = new JsonArray();
            for (JsonElement element : chosen) {
                String typeId = StandInServer.string(element.getAsJsonObject(), "typeId");
                JsonObject constant = constant(server, type, typeId);
                if (constant == null) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "没有这个选项");
                }
                names.add(StandInServer.string(constant, "typeName"));
                JsonObject item = new JsonObject();
                item.addProperty("typeId", typeId);
                item.add("typeName", constant.get("typeName"));
                saved.add(item);
            }
            if (names.isEmpty() || ("1".equals(type) ? names.size() > 3 : names.size() > 1)) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "1".equals(type) ? "最多选择3个爱好" : "请选择一项");
            }
            String typeName = String.join(",", names);
            String firstId = StandInServer.string(saved.get(0).getAsJsonObject(), "typeId");
            switch (type) {
                case "1":
                    user.addProperty("hobbyName", typeName);
                    user.addProperty("hobbyJsonString", saved.toString());
                    break;
                case "2":
                    user.addProperty("constellation", typeName);
                    user.addProperty("constellatId", Integer.parseInt(firstId));
                    break;
                default:
                    user.addProperty("job", typeName);
                    user.addProperty("jobId", Integer.parseInt(firstId));
                    break;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("typeName", typeName);
            return answer;
        });
        server.on("POST myInfo/uploadHead", request -> {
            JsonObject user = server.signedInUser(request);
            String head = request.files.get("headFile");
            if (head == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请选择头像");
            }
            int count = user.has("headUploads") ? user.get("headUploads").getAsInt() + 1 : 1;
            user.addProperty("headUploads", count);
            user.addProperty("headFileName", head);
            String headUrl = "upload/head/" + uid(user) + "_" + count + ".jpg";
            user.addProperty("headUrl", headUrl);
            JsonObject answer = new JsonObject();
            answer.addProperty("headUrl", headUrl);
            return answer;
        });
        server.on("GET myInfo/listRegion", request -> server.array("regions"));
        server.on("POST myInfo/saveRegion", request -> {
            JsonObject user = server.signedInUser(request);
            user.addProperty("districtId", request.required("districtId"));
            user.addProperty("district", request.required("district"));
            JsonObject answer = new JsonObject();
            answer.addProperty("district", request.required("district"));
            return answer;
        });
        server.on("GET myInfo/listBillPoint", request -> {
            JsonObject user = server.signedInUser(request);
            return StandInServer.page(owned(server, "pointBills", user), request.param("startIndex"), START_INDEX_PAGE_SIZE);
        });
        server.on("POST myInfo/listMyCollect", request -> {
            JsonObject user = server.signedInUser(request);
            List<JsonElement> goods = new ArrayList<>();
            // The collections that the product screens keep (uid, type, spuId), each with its product.
            for (JsonElement collection : owned(server, "collections", user)) {
                JsonObject item = collection.getAsJsonObject();
                JsonObject product = StandInServer.find(server.array("products"), "spuId", StandInServer.string(item, "spuId"));
                if (product != null && request.required("type").equals(StandInServer.string(item, "type"))) {
                    JsonObject good = new JsonObject();
                    good.addProperty("id", StandInServer.string(product, "spuId"));
                    good.addProperty("type", Integer.parseInt(StandInServer.string(item, "type")));
                    good.add("showPic", product.get("showPic"));
                    good.add("showTitle", product.get("showTitle"));
                    good.addProperty("state", "");
                    good.add("price", product.get("price"));
                    JsonObject row = new JsonObject();
                    row.add("goods", good);
                    goods.add(row);
                }
            }
            return StandInServer.page(goods, request.param("pageNumber"), request.param("pageSize")).get("list");
        });
    }

    // ---- myInfo/*Address*

    private static void registerAddresses(StandInServer server) {
        server.on("GET myInfo/listAddress", request -> {
            JsonObject user = server.signedInUser(request);
            List<JsonElement> addresses = owned(server, "addresses", user);
            // The default address comes first.
            addresses.sort(Comparator.comparing(a -> "1".equals(StandInServer.string(a.getAsJsonObject(), "sign")) ? 0 : 1));
            return StandInServer.page(addresses, request.param("startIndex"), START_INDEX_PAGE_SIZE);
        });
        server.on("POST myInfo/saveAddress", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject address = new JsonObject();
            int next = 1;
            for (JsonElement other : server.array("addresses")) {
                next = Math.max(next, Integer.parseInt(StandInServer.string(other.getAsJsonObject(), "addressId")) + 1);
            }
            address.addProperty("addressId", String.valueOf(next));
            address.addProperty("uid", uid(user));
            fillAddress(request, address);
            if (owned(server, "addresses", user).isEmpty()) {
                address.addProperty("sign", "1");
            }
            if ("1".equals(StandInServer.string(address, "sign"))) {
                clearDefault(server, user);
            }
            server.array("addresses").add(address);
            return null;
        });
        server.on("POST myInfo/updateAddressById", request -> {
            JsonObject address = ownAddress(server, request);
            fillAddress(request, address);
            if ("1".equals(StandInServer.string(address, "sign"))) {
                clearDefault(server, server.signedInUser(request));
                address.addProperty("sign", "1");
            }
            return null;
        });
        server.on("POST myInfo/deleteAddressById", request -> {
            JsonObject address = ownAddress(server, request);
            server.array("addresses").remove(address);
            return null;
        });
        server.on("POST myInfo/updateDefaultAddressById", request -> {
            JsonObject address = ownAddress(server, request);
            clearDefault(server, server.signedInUser(request));
            address.addProperty("sign", "1");
            return null;
        });
    }

    // ---- account/* and the commission detail

    private static void registerAccount(StandInServer server) {
        server.on("GET account/getMyAccountInfo", request -> {
            JsonObject user = server.signedInUser(request);
            BigDecimal income = endorseMoney(server, user);
            BigDecimal cashed = BigDecimal.ZERO;
            BigDecimal asked = BigDecimal.ZERO;
            for (JsonElement cash : owned(server, "cashes", user)) {
                BigDecimal amount = new BigDecimal(StandInServer.string(cash.getAsJsonObject(), "cashMoney"));
                asked = asked.add(amount);
                if ("2".equals(StandInServer.string(cash.getAsJsonObject(), "state"))) {
                    cashed = cashed.add(amount);
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("money", money(income));
            info.addProperty("alreadyCashMoney", money(cashed));
            info.addProperty("noCashMoney", money(income.subtract(asked)));
            return info;
        });
        server.on("GET account/getCashingInfo", request -> {
            JsonObject user = server.signedInUser(request);
            for (JsonElement cash : owned(server, "cashes", user)) {
                if ("1".equals(StandInServer.string(cash.getAsJsonObject(), "state"))) {
                    return cash;
                }
            }
            return null;
        });
        server.on("GET account/listMyAccountBill", request -> {
            JsonObject user = server.signedInUser(request);
            List<JsonElement> bills = owned(server, "bills", user);
            bills.sort(Comparator.comparing((JsonElement b) -> StandInServer.string(b.getAsJsonObject(), "operationTime")).reversed());
            return StandInServer.page(bills, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("POST life/getOrderDetailInfo", request -> {
            JsonObject user = server.signedInUser(request);
            for (JsonElement bill : owned(server, "bills", user)) {
                JsonObject item = bill.getAsJsonObject();
                if (request.required("sourceId").equals(StandInServer.string(item, "sourceId"))
                        && request.required("code").equals(StandInServer.string(item, "orderCode"))) {
                    JsonObject detail = new JsonObject();
                    detail.addProperty("settleMoney", StandInServer.string(item, "money"));
                    detail.addProperty("orderCode", StandInServer.string(item, "orderCode"));
                    detail.addProperty("createTime", StandInServer.string(item, "operationTime"));
                    detail.addProperty("typeInfo", StandInServer.string(item, "title"));
                    detail.addProperty("payChannel", StandInServer.string(item, "payChannel"));
                    detail.addProperty("storeName", StandInServer.string(item, "storeName"));
                    return detail;
                }
            }
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "没有这笔订单");
        });
        server.on("GET account/getLastCashInfo", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject info = new JsonObject();
            List<JsonElement> cashes = owned(server, "cashes", user);
            JsonObject last = cashes.isEmpty() ? new JsonObject() : cashes.get(cashes.size() - 1).getAsJsonObject();
            info.addProperty("IDCard", StandInServer.string(last, "IDCard"));
            info.addProperty("account", StandInServer.string(last, "account"));
            info.addProperty("userName", StandInServer.string(last, "userName"));
            info.addProperty("setType", last.has("setType") ? StandInServer.string(last, "setType") : "2");
            info.addProperty("cashMoney", money(balance(server, user)));
            info.addProperty("remainMoney", money(noTaxLeft(server, user)));
            return info;
        });
        server.on("POST account/getSmsCode", request -> {
            JsonObject user = server.signedInUser(request);
            String phone = StandInServer.string(user, "phone");
            // The code screen sends the code when its fourth digit is typed.
            server.sendSmsCode(phone, 4);
            JsonObject answer = new JsonObject();
            answer.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(7));
            return answer;
        });
        server.on("POST account/saveUserCash", request -> {
            JsonObject user = server.signedInUser(request);
            server.useSmsCode(StandInServer.string(user, "phone"), request.required("smsCode"));
            BigDecimal amount = new BigDecimal(request.required("cashMoney"));
            if (amount.compareTo(BigDecimal.ONE) < 0) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "每次至少提现1元");
            }
            if (amount.compareTo(balance(server, user)) > 0) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "可提现金额不足");
            }
            for (JsonElement cash : owned(server, "cashes", user)) {
                if ("1".equals(StandInServer.string(cash.getAsJsonObject(), "state"))) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "您有一笔正在提现中的代言费,请稍后再试");
                }
            }
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            JsonObject cash = new JsonObject();
            cash.addProperty("uid", uid(user));
            cash.addProperty("account", request.required("account"));
            cash.addProperty("userName", request.required("userName"));
            cash.addProperty("IDCard", request.required("IDCard"));
            cash.addProperty("setType", request.param("setType"));
            cash.addProperty("cashMoney", money(amount));
            cash.addProperty("cashTime", now);
            cash.addProperty("state", "1");
            server.array("cashes").add(cash);
            JsonObject bill = new JsonObject();
            bill.addProperty("uid", uid(user));
            bill.addProperty("operationTime", now);
            bill.addProperty("title", "提现到支付宝");
            bill.addProperty("money", "-" + money(amount));
            bill.addProperty("type", WITHDRAW_TYPE);
            server.array("bills").add(bill);
            return null;
        });
    }

    // ---- helpers

    static String uid(JsonObject user) {
        return StandInServer.string(user, "uid");
    }

    static int userType(JsonObject user) {
        return user.has("userType") ? user.get("userType").getAsInt() : 1;
    }

    static JsonObject user(StandInServer server, String userId) throws StandInServer.Failure {
        JsonObject user = StandInServer.find(server.array("users"), "uid", userId);
        if (user == null) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "用户不存在");
        }
        return user;
    }

    /** The uids a user follows (the "follows" list that discover/saveFocus keeps). */
    static List<String> follows(JsonObject user) {
        List<String> ids = new ArrayList<>();
        if (user != null && user.has("follows")) {
            for (JsonElement id : user.getAsJsonArray("follows")) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    static List<JsonObject> fans(StandInServer server, JsonObject user) {
        List<JsonObject> fans = new ArrayList<>();
        for (JsonElement other : server.array("users")) {
            if (follows(other.getAsJsonObject()).contains(uid(user))) {
                fans.add(other.getAsJsonObject());
            }
        }
        return fans;
    }

    /** Rows of a fans or follows list, each telling whether the viewer follows that user. */
    static List<JsonElement> fanRows(JsonObject viewer, List<JsonObject> users) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject other : users) {
            JsonObject row = person(other);
            row.addProperty("userType", userType(other));
            row.addProperty("isFollow", follows(viewer).contains(uid(other)) ? 2 : 1);
            rows.add(row);
        }
        return rows;
    }

    static JsonObject person(JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", uid(user));
        row.addProperty("headUrl", StandInServer.string(user, "headUrl"));
        row.addProperty("nickName", StandInServer.string(user, "nickName"));
        return row;
    }

    /** The user's spokesmen of a level: 1 those the user invited, 2 those they invited. */
    static List<JsonObject> endorsers(StandInServer server, JsonObject user, int level) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.array("users")) {
            JsonObject other = element.getAsJsonObject();
            String inviter = StandInServer.string(other, "inviter");
            if (level == 1 && uid(user).equals(inviter)) {
                found.add(other);
            } else if (level == 2 && inviter != null) {
                JsonObject parent = StandInServer.find(server.array("users"), "uid", inviter);
                if (parent != null && uid(user).equals(StandInServer.string(parent, "inviter"))) {
                    found.add(other);
                }
            }
        }
        return found;
    }

    /** The endorsement income of a user: the sum of their income bills. */
    static BigDecimal endorseMoney(StandInServer server, JsonObject user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement bill : owned(server, "bills", user)) {
            if (INCOME_TYPES.contains(StandInServer.string(bill.getAsJsonObject(), "type"))) {
                sum = sum.add(new BigDecimal(StandInServer.string(bill.getAsJsonObject(), "money")));
            }
        }
        return sum;
    }

    /** The income a user's bills record as brought by the given spokesmen. */
    static BigDecimal broughtBy(StandInServer server, JsonObject user, List<JsonObject> endorsers) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement bill : owned(server, "bills", user)) {
            for (JsonObject endorser : endorsers) {
                if (uid(endorser).equals(StandInServer.string(bill.getAsJsonObject(), "fromUid"))) {
                    sum = sum.add(new BigDecimal(StandInServer.string(bill.getAsJsonObject(), "money")));
                }
            }
        }
        return sum;
    }

    /** The stars, the highest endorsement income first. */
    static List<JsonObject> ranking(StandInServer server) {
        List<JsonObject> stars = new ArrayList<>();
        for (JsonElement element : server.array("users")) {
            if (userType(element.getAsJsonObject()) == 2) {
                stars.add(element.getAsJsonObject());
            }
        }
        stars.sort(Comparator.comparing((JsonObject star) -> endorseMoney(server, star)).reversed());
        return stars;
    }

    /** What the user may still withdraw: the income less every withdrawal asked for. */
    static BigDecimal balance(StandInServer server, JsonObject user) {
        BigDecimal balance = endorseMoney(server, user);
        for (JsonElement cash : owned(server, "cashes", user)) {
            balance = balance.subtract(new BigDecimal(StandInServer.string(cash.getAsJsonObject(), "cashMoney")));
        }
        return balance;
    }

    /** What the user may still withdraw this month without tax. */
    static BigDecimal noTaxLeft(StandInServer server, JsonObject user) {
        String month = LocalDate.now().toString().substring(0, 7);
        BigDecimal left = NO_TAX_PER_MONTH;
        for (JsonElement cash : owned(server, "cashes", user)) {
            String time = StandInServer.string(cash.getAsJsonObject(), "cashTime");
            if (time != null && time.startsWith(month)) {
                left = left.subtract(new BigDecimal(StandInServer.string(cash.getAsJsonObject(), "cashMoney")));
            }
        }
        return left.max(BigDecimal.ZERO);
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** Changes the user's points by the amount and writes the row of the points history. */
    static void addPoints(StandInServer server, JsonObject user, int amount, String content) {
        user.addProperty("points", (user.has("points") ? user.get("points").getAsInt() : 0) + amount);
        JsonObject bill = new JsonObject();
        bill.addProperty("uid", StandInServer.string(user, "uid"));
        bill.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        bill.addProperty("content", content);
        bill.addProperty("point", (amount >= 0 ? "+" : "") + amount);
        server.array("pointBills").add(bill);
    }

    /** The entries of a top-level array that belong to the user (their "uid"). */
    static List<JsonElement> owned(StandInServer server, String key, JsonObject user) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement item : server.array(key)) {
            if (uid(user).equals(StandInServer.string(item.getAsJsonObject(), "uid"))) {
                items.add(item);
            }
        }
        return items;
    }

    static JsonObject constant(StandInServer server, String type, String typeId) {
        for (JsonElement element : server.array("constants")) {
            JsonObject constant = element.getAsJsonObject();
            if (type.equals(StandInServer.string(constant, "type")) && String.valueOf(typeId).equals(StandInServer.string(constant, "typeId"))) {
                return constant;
            }
        }
        return null;
    }

    static JsonObject ownAddress(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        JsonObject user = server.signedInUser(request);
        JsonObject address = StandInServer.find(server.array("addresses"), "addressId", request.required("addressId"));
        if (address == null || !uid(user).equals(StandInServer.string(address, "uid"))) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "地址不存在");
        }
        return address;
    }

    static void fillAddress(StandInServer.Request request, JsonObject address) throws StandInServer.Failure {
        for (String field : new String[]{"receiver", "phone", "province", "city", "area", "detailarea"}) {
            address.addProperty(field, request.required(field));
        }
        for (String field : new String[]{"sign", "provinceId", "cityId", "regionId"}) {
            address.addProperty(field, request.param(field));
        }
    }

    static void clearDefault(StandInServer server, JsonObject user) {
        for (JsonElement address : owned(server, "addresses", user)) {
            address.getAsJsonObject().addProperty("sign", "0");
        }
    }

    static String shareLink(JsonObject user) {
        return "views/share.html?inviter=" + uid(user);
    }

    /**
     * A QR-like PNG of the share link: three finder squares and modules drawn from the link's
     * SHA-256 bits, on white, drawn with the JDK's image classes.
     */
    static byte[] qrCard(String link) throws StandInServer.Failure {
        int modules = 25;
        int scale = 8;
        BufferedImage image = new BufferedImage(modules * scale + 32, modules * scale + 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        try {
            // The modules outside the three finder squares are raw bits of the link's SHA-256
            // digest. They do not encode the link, and the PNG has none of the format, timing or
            // error-correction parts the QR standard requires, so a QR reader cannot get the link
            // back from it as it could from a real QR code.
            byte[] bits = MessageDigest.getInstance("SHA-256").digest(link.getBytes(StandardCharsets.UTF_8));
            for (int y = 0; y < modules; y++) {
                for (int x = 0; x < modules; x++) {
                    boolean finder = (x < 8 && y < 8) || (x >= modules - 8 && y < 8) || (x < 8 && y >= modules - 8);
                    int bit = (y * modules + x) % (bits.length * 8);
                    boolean dark = finder ? finderDark(x % (modules - 7), y % (modules - 7))
                            : ((bits[bit / 8] >> (bit % 8)) & 1) == 1;
                    if (dark) {
                        g.fillRect(16 + x * scale, 16 + y * scale, scale, scale);
                    }
                }
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "二维码生成失败");
        }
    }

    private static boolean finderDark(int x, int y) {
        if (x == 7 || y == 7) {
            return false;
        }
        int ring = Math.max(Math.abs(x - 3), Math.abs(y - 3));
        return ring != 2;
    }
}
