/*
 * Stand-in server (see StandInServer): the endpoints of the Me tab, settings, feedback, upgrade and messages.
 */
package com.valbelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeEndpoints {

    /** Text of the points account: how points are earned and spent. */
    static final String POINTS_RULE = "每日打开应用得5积分，积分可在兑换中使用";

    /** Channel of the Android app in upgrade/getUpgradeApp. */
    static final int CHANNEL_ANDROID = 1;

    static void register(StandInServer server) {
        // The Me tab's profile card.
        server.on("GET myInfo/getUserInfo", request -> {
            JsonObject user = server.signedInUser(request).deepCopy();
            user.remove("password");
            user.addProperty("token", request.param("token"));
            return user;
        });
        server.on("GET myInfo/getRepresent", request -> {
            JsonObject user = server.signedInUser(request);
            Map<String, String> represent = new HashMap<>();
            // The endorsement income, summed from the bills as the income screen does.
            represent.put("freeMoney", ProfileEndpoints.money(ProfileEndpoints.endorseMoney(server, user)));
            return represent;
        });
        server.on("GET myInfo/getPointAccount", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject account = new JsonObject();
            account.addProperty("point", user.has("points") ? user.get("points").getAsInt() : 0);
            account.addProperty("content", POINTS_RULE);
            return account;
        });
        // isShow "2" shows the spokesman row: the user is a star endorser.
        server.on("POST myInfo/getUserIsStarEndorse", request -> {
            JsonObject user = server.signedInUser(request);
            boolean endorser = user.has("isStarEndorse") && user.get("isStarEndorse").getAsBoolean();
            Map<String, String> answer = new HashMap<>();
            answer.put("isShow", endorser ? "2" : "1");
            return answer;
        });

        // Settings: log out, feedback, upgrade.
        server.on("GET myInfo/deleteToken", request -> {
            server.signedInUser(request);
            server.sessions.remove(request.param("token"));
            return null;
        });
        server.on("POST myInfo/saveFeedBack", request -> {
            JsonObject user = server.signedInUser(request);
            String content = request.required("feedContent");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("uid", StandInServer.string(user, "uid"));
            feedback.addProperty("feedContent", content);
            feedback.addProperty("createTime", now());
            server.array("feedbacks").add(feedback);
            return null;
        });
        // The newest version of the channel: isVersion 2 when it is newer than the one sent, else 1.
        server.on("GET upgrade/getUpgradeApp", request -> {
            int version = Integer.parseInt(request.required("version"));
            String channel = request.param("channel") == null ? String.valueOf(CHANNEL_ANDROID) : request.param("channel");
            JsonObject newest = null;
            for (JsonElement element : server.array("appVersions")) {
                JsonObject release = element.getAsJsonObject();
                if (channel.equals(StandInServer.string(release, "channel")) && (newest == null
                        || release.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                    newest = release;
                }
            }
            JsonObject answer = new JsonObject();
            if (newest != null && newest.get("versionCode").getAsInt() > version) {
                answer.addProperty("isVersion", 2);
                answer.addProperty("isForce", newest.get("isForce").getAsInt());
                answer.addProperty("description", StandInServer.string(newest, "description"));
                answer.addProperty("appUrl", StandInServer.string(newest, "appUrl"));
            } else {
                answer.addProperty("isVersion", 1);
                answer.addProperty("isForce", 0);
            }
            return answer;
        });

        // Message lists: comments (type 3) and likes (type 4) on my diaries, and system messages.
        server.on("POST discover/getMessageList", request -> {
            String uid = StandInServer.string(server.signedInUser(request), "uid");
            String type = request.required("type");
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement element : server.array("diaries")) {
                JsonObject diary = element.getAsJsonObject();
                if (!uid.equals(StandInServer.string(diary, "userId"))) {
                    continue;
                }
                JsonArray from = "3".equals(type) ? server.array("comments") : "4".equals(type) ? diary.getAsJsonArray("likes") : new JsonArray();
                for (JsonElement item : from) {
                    JsonObject entry = item.getAsJsonObject();
                    if ("4".equals(type) || StandInServer.string(diary, "diaryId").equals(StandInServer.string(entry, "diaryId"))) {
                        mine.add(message(server, diary, entry));
                    }
                }
            }
            mine.sort((one, other) -> StandInServer.string(other.getAsJsonObject(), "createTime")
                    .compareTo(StandInServer.string(one.getAsJsonObject(), "createTime")));
            return StandInServer.page(mine, request.param("pageNumber"), request.param("pageSize"));
        });
        // A system message goes to every user, or to the one its uid names.
        server.on("GET message/listSystemMessageNew", request -> {
            String uid = StandInServer.string(server.signedInUser(request), "uid");
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement element : server.array("systemMessages")) {
                String to = StandInServer.string(element.getAsJsonObject(), "uid");
                if (to == null || to.equals(uid)) {
                    mine.add(element);
                }
            }
            return StandInServer.page(mine, request.param("pageNumber"), request.param("pageSize"));
        });

        // Store chat: the customer-service chat id of a hospital (by area), a real store or the
        // life-beauty service; "0" when there is none.
        server.on("GET im/getChatIdbyHospital", request -> {
            server.signedInUser(request);
            return chatId(server, "hospital", "adcode", request.param("adcode"));
        });
        server.on("GET im/getChatIdbyRealStore", request -> {
            server.signedInUser(request);
            return chatId(server, "store", "storeId", request.required("storeId"));
        });
        server.on("GET im/exitsLifeChatId", request -> chatId(server, "life", "adcode", request.param("adcode")));
        server.on("GET im/getImUser", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject account = new JsonObject();
            account.addProperty("userId", "im" + StandInServer.string(user, "uid"));
            account.addProperty("nickName", StandInServer.string(user, "nickName"));
            return account;
        });
    }

    /**
     * Publishes a newer Android release, as the app's back office would. Only tests call it.
     */
    public static void publishRelease(StandInServer server, int versionCode, int isForce, String description, String appUrl) {
        JsonObject release = new JsonObject();
        release.addProperty("channel", String.valueOf(CHANNEL_ANDROID));
        release.addProperty("versionCode", versionCode);
        release.addProperty("isForce", isForce);
        release.addProperty("description", description);
        release.addProperty("appUrl", appUrl);
        synchronized (server) {
            server.array("appVersions").add(release);
        }
    }

    /** A comment or like on a diary as the message lists show it: who, what, when, and the diary's first picture. */
    private static JsonObject message(StandInServer server, JsonObject diary, JsonObject entry) {
        JsonObject sender = StandInServer.find(server.array("users"), "uid", StandInServer.string(entry, "userId"));
        JsonArray pics = diary.getAsJsonArray("afterPics");
        JsonObject message = new JsonObject();
        message.addProperty("diaryId", StandInServer.string(diary, "diaryId"));
        message.addProperty("headUrl", sender == null ? "" : StandInServer.string(sender, "headUrl"));
        message.addProperty("nickName", sender == null ? "" : StandInServer.string(sender, "nickName"));
        message.addProperty("content", entry.has("content") ? StandInServer.string(entry, "content") : "");
        message.addProperty("createTime", StandInServer.string(entry, "createTime"));
        message.addProperty("pic", pics == null || pics.size() == 0 ? "" : StandInServer.string(pics.get(0).getAsJsonObject(), "path"));
        return message;
    }

    private static Map<String, String> chatId(StandInServer server, String kind, String field, String value) {
        Map<String, String> answer = new HashMap<>();
        answer.put("id", "0");
        JsonArray accounts = server.array("chatAccounts");
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            if (kind.equals(StandInServer.string(account, "kind")) && value != null
                    && value.equals(StandInServer.string(account, field))) {
                answer.put("id", StandInServer.string(account, "chatId"));
            }
        }
        return answer;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
