/*
 * Stand-in server (see StandInServer): the endpoints of diaries, books, comments, likes and follows.
 * Data: "navigations", "books" (one per bought service; covers are picIds), "diaries" (beforePics, afterPics,
 * likes [{userId, createTime}]), "comments", and each user's "follows" (the uids the user follows).
 * Flags as the app reads them: like 1 liked / 2 not; focus 2 followed / 1 not.
 */
package com.valbelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class DiscoveryEndpoints {

    /** Pictures of a new entry are kept as paths on the stand-in server. */
    private static final String UPLOAD_PATH = "upload/diary/";

    static void register(StandInServer server) {
        server.on("POST discover/getNavigation", request -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement element : server.array("navigations")) {
                if (request.required("type").equals(StandInServer.string(element.getAsJsonObject(), "type"))) {
                    list.add(element);
                }
            }
            return list;
        });
        server.on("POST discover/getDiarysByNavigation", request -> {
            JsonObject viewer = viewer(server, request);
            String userId = request.param("userId");
            String regionId = request.param("regionId");
            JsonObject navigation = StandInServer.find(server.array("navigations"), "navigationId", request.param("navigationId"));
            String bookType = navigation == null ? null : StandInServer.string(navigation, "bookType");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject diary : newestFirst(server.array("diaries"))) {
                JsonObject book = book(server, diary);
                if ((isEmpty(userId) || userId.equals(StandInServer.string(diary, "userId")))
                        && (isEmpty(regionId) || regionId.equals(StandInServer.string(book, "regionId")))
                        && (bookType == null || bookType.equals(StandInServer.string(book, "bookType")))) {
                    list.add(card(server, diary, viewer));
                }
            }
            return StandInServer.page(list, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("POST discover/getRelationDiarys", request -> {
            JsonObject viewer = viewer(server, request);
            JsonObject book = requiredBook(server, request);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject diary : newestFirst(server.array("diaries"))) {
                JsonObject other = book(server, diary);
                if (!other.equals(book) && StandInServer.string(other, "bookType").equals(StandInServer.string(book, "bookType"))) {
                    list.add(card(server, diary, viewer));
                }
            }
            return StandInServer.page(list, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("POST discover/getRelationDiarysBySpu", request -> {
            JsonObject viewer = viewer(server, request);
            String spuId = request.required("spuId");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject diary : newestFirst(server.array("diaries"))) {
                if (spuId.equals(StandInServer.string(book(server, diary), "spuId"))) {
                    list.add(card(server, diary, viewer));
                }
            }
            return StandInServer.page(list, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("POST discover/getDaiary", request -> {
            JsonObject viewer = viewer(server, request);
            JsonObject diary = requiredDiary(server, request);
            diary.addProperty("viewCount", diary.get("viewCount").getAsInt() + 1);
            JsonObject book = book(server, diary);
            JsonObject detail = author(server, diary, viewer);
            detail.addProperty("diaryId", StandInServer.string(diary, "diaryId"));
            detail.addProperty("pic", StandInServer.string(book, "pic"));
            detail.addProperty("title", StandInServer.string(book, "title"));
            detail.addProperty("amount", StandInServer.string(book, "amount"));
            detail.addProperty("content", StandInServer.string(diary, "content"));
            detail.addProperty("createTime", StandInServer.string(diary, "createTime"));
            detail.addProperty("number", StandInServer.string(diary, "number"));
            detail.addProperty("like", liked(diary, viewer) ? 1 : 2);
            detail.addProperty("serverTitle", StandInServer.string(book, "serverTitle"));
            detail.addProperty("serverName", StandInServer.string(book, "serverName"));
            detail.addProperty("city", StandInServer.string(book, "city"));
            detail.add("bookType", book.get("bookType"));
            detail.addProperty("spuId", StandInServer.string(book, "spuId"));
            detail.add("type", diary.get("type"));
            JsonArray pics = new JsonArray();
            pics.addAll(paths(diary.getAsJsonArray("beforePics")));
            pics.addAll(paths(diary.getAsJsonArray("afterPics")));
            detail.add("pics", pics);
            detail.addProperty("video", StandInServer.string(diary, "video"));
            detail.addProperty("videoPic", StandInServer.string(diary, "videoPic"));
            return detail;
        });
        server.on("POST discover/getLikeList", request -> {
            JsonObject diary = requiredDiary(server, request);
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement element : diary.getAsJsonArray("likes")) {
                JsonObject like = element.getAsJsonObject();
                list.add(0, person(server, StandInServer.string(like, "userId"), StandInServer.string(like, "createTime")));
            }
            return StandInServer.page(list, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("POST discover/saveLike", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject diary = requiredDiary(server, request);
            boolean liked = liked(diary, user);
            String type = request.required("type");
            JsonArray likes = diary.getAsJsonArray("likes");
            if ("1".equals(type)) {
                if (liked) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "已经赞过了");
                }
                JsonObject like = new JsonObject();
                like.addProperty("userId", StandInServer.string(user, "uid"));
                like.addProperty("createTime", now());
                likes.add(like);
            } else if ("2".equals(type)) {
                if (!liked) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "还没有赞过");
                }
                likes.remove(StandInServer.find(likes, "userId", StandInServer.string(user, "uid")));
            } else {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "type参数错误");
            }
            return null;
        });
        server.on("POST discover/saveFocus", request -> {
            JsonObject user = server.signedInUser(request);
            String focusUserId = request.required("focusUserId");
            if (StandInServer.find(server.array("users"), "uid", focusUserId) == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "用户不存在");
            }
            if (focusUserId.equals(StandInServer.string(user, "uid"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "不能关注自己");
            }
            JsonArray follows = follows(user);
            JsonPrimitive id = new JsonPrimitive(focusUserId);
            String type = request.required("type");
            if ("1".equals(type)) {
                if (follows.contains(id)) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "已经关注了");
                }
                follows.add(id);
            } else if ("2".equals(type)) {
                if (!follows.remove(id)) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "还没有关注");
                }
            } else {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "type参数错误");
            }
            return null;
        });
        server.on("POST discover/getComment", request -> {
            JsonObject diary = requiredDiary(server, request);
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement element : server.array("comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (StandInServer.string(diary, "diaryId").equals(StandInServer.string(comment, "diaryId"))) {
                    JsonObject item = person(server, StandInServer.string(comment, "userId"), StandInServer.string(comment, "createTime"));
                    item.addProperty("content", StandInServer.string(comment, "content"));
                    list.add(0, item);
                }
            }
            return StandInServer.page(list, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("POST discover/addComment", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject diary = requiredDiary(server, request);
            String content = request.param("content") == null ? "" : request.param("content").trim();
            if (content.isEmpty() || content.length() > 100) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "评论内容为1-100个字");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", nextId(server.array("comments"), "commentId"));
            comment.addProperty("diaryId", StandInServer.string(diary, "diaryId"));
            comment.addProperty("userId", StandInServer.string(user, "uid"));
            comment.addProperty("content", content);
            comment.addProperty("createTime", now());
            server.array("comments").add(comment);
            return null;
        });
        server.on("POST discover/getBook", request -> {
            JsonObject viewer = viewer(server, request);
            JsonObject book = requiredBook(server, request);
            JsonObject info = author(server, book, viewer);
            info.addProperty("beforePic", coverPath(server, book, "beforePics", "beforeCover"));
            info.addProperty("afterPic", coverPath(server, book, "afterPics", "afterCover"));
            info.addProperty("beforeCount", String.valueOf(pictures(server, book, "beforePics").size()));
            info.addProperty("afterCount", String.valueOf(pictures(server, book, "afterPics").size()));
            info.addProperty("pic", StandInServer.string(book, "pic"));
            info.addProperty("title", StandInServer.string(book, "title"));
            info.addProperty("amount", StandInServer.string(book, "amount"));
            info.add("bookType", book.get("bookType"));
            info.addProperty("spuId", StandInServer.string(book, "spuId"));
            info.addProperty("total", StandInServer.string(book, "total"));
            info.addProperty("unReceive", StandInServer.string(book, "unReceive"));
            return info;
        });
        server.on("POST discover/getDiaryByBook", request -> {
            JsonObject book = requiredBook(server, request);
            List<JsonObject> diaries = entries(server, book);
            if ("2".equals(request.param("sort"))) {
                // 按热度：赞多的在前，一样多时浏览多的在前
                diaries.sort(Comparator.comparingInt((JsonObject d) -> d.getAsJsonArray("likes").size())
                        .thenComparingInt(d -> d.get("viewCount").getAsInt()).reversed());
            }
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject diary : diaries) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"diaryId", "userId", "createTime", "number", "content", "viewCount", "reward", "video", "videoPic"}) {
                    item.addProperty(field, StandInServer.string(diary, field));
                }
                item.addProperty("likeCount", String.valueOf(diary.getAsJsonArray("likes").size()));
                item.addProperty("commentCount", String.valueOf(commentCount(server, diary)));
                item.add("pics", paths(diary.getAsJsonArray("afterPics")));
                list.add(item);
            }
            return StandInServer.page(list, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("POST discover/getRecommendServer", request -> {
            JsonObject book = requiredBook(server, request);
            List<JsonElement> list = new ArrayList<>();
            List<String> spuIds = new ArrayList<>();
            spuIds.add(StandInServer.string(book, "spuId"));
            for (JsonElement element : server.array("books")) {
                JsonObject other = element.getAsJsonObject();
                if (!spuIds.contains(StandInServer.string(other, "spuId"))) {
                    spuIds.add(StandInServer.string(other, "spuId"));
                    JsonObject item = new JsonObject();
                    item.addProperty("spuId", StandInServer.string(other, "spuId"));
                    item.addProperty("pic", StandInServer.string(other, "pic"));
                    item.addProperty("title", StandInServer.string(other, "title"));
                    item.addProperty("amount", StandInServer.string(other, "amount"));
                    item.add("type", other.get("bookType"));
                    list.add(item);
                }
            }
            return list;
        });
        server.on("POST discover/getPicList", request -> {
            JsonObject book = requiredBook(server, request);
            boolean before = "1".equals(request.required("type"));
            String coverField = before ? "beforeCover" : "afterCover";
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement pic : pictures(server, book, before ? "beforePics" : "afterPics")) {
                JsonObject item = pic.getAsJsonObject().deepCopy();
                item.addProperty("cover", item.get("picId").getAsString().equals(StandInServer.string(book, coverField)) ? "1" : "0");
                list.add(item);
            }
            return StandInServer.page(list, request.param("pageNumber"), request.param("pageSize"));
        });
        server.on("POST discover/setPicCover", request -> {
            JsonObject book = ownBook(server, request);
            boolean before = "1".equals(request.required("type"));
            String picId = request.required("picId");
            if (StandInServer.find(pictures(server, book, before ? "beforePics" : "afterPics"), "picId", picId) == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "照片不在这个日记本里");
            }
            book.addProperty(before ? "beforeCover" : "afterCover", picId);
            return null;
        });
        server.on("POST discover/getBookList", request -> {
            JsonObject user = server.signedInUser(request);
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement element : server.array("books")) {
                JsonObject book = element.getAsJsonObject();
                if (StandInServer.string(user, "uid").equals(StandInServer.string(book, "userId"))) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"bookId", "unReceive", "pic", "createTime", "total", "title"}) {
                        item.addProperty(field, StandInServer.string(book, field));
                    }
                    item.addProperty("count", entries(server, book).size());
                    list.add(item);
                }
            }
            JsonObject page = StandInServer.page(list, request.param("pageNumber"), request.param("pageSize"));
            // 3 有日记本；没有时 1 已下单未预约，2 还没有下单
            page.addProperty("state", !list.isEmpty() ? 3 : hasOrder(server, user) ? 1 : 2);
            return page;
        });
        server.on("POST discover/getDiaryByAppointment", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject book = StandInServer.find(server.array("books"), "appointmentId", request.required("appointmentId"));
            if (book == null || !StandInServer.string(user, "uid").equals(StandInServer.string(book, "userId"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "这次预约还没有日记本");
            }
            JsonObject writable = new JsonObject();
            writable.addProperty("bookId", StandInServer.string(book, "bookId"));
            writable.addProperty("count", entries(server, book).size());
            writable.addProperty("unReceive", StandInServer.string(book, "unReceive"));
            return writable;
        });
        server.on("POST discover/deleteDiary", request -> {
            JsonObject diary = ownDiary(server, request);
            server.array("diaries").remove(diary);
            JsonArray comments = server.array("comments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (StandInServer.string(diary, "diaryId").equals(StandInServer.string(comments.get(i).getAsJsonObject(), "diaryId"))) {
                    comments.remove(i);
                }
            }
            return null;
        });
        server.on("POST discover/apply", request -> {
            JsonObject diary = ownDiary(server, request);
            JsonObject book = book(server, diary);
            if (!"0".equals(StandInServer.string(diary, "reward")) || new BigDecimal(StandInServer.string(book, "unReceive")).signum() <= 0) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "这篇日记不能申请奖励");
            }
            claimReward(diary, book);
            return null;
        });
        server.on("POST discover/addDiary", request -> {
            JsonObject user = server.signedInUser(request);
            JsonObject book = ownBook(server, request);
            String content = request.param("content") == null ? "" : request.param("content");
            if (content.length() < 20 || content.length() > 500) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "内容为20-500个字");
            }
            JsonArray beforePics = uploads(request, "beforePic");
            JsonArray afterPics = uploads(request, "afterPic");
            boolean video = request.files.containsKey("video");
            boolean first = entries(server, book).isEmpty();
            if (first && beforePics.size() < 3) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请上传至少3张before图片");
            }
            if (!video && afterPics.size() < 3) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "请上传至少3张after图片");
            }
            JsonObject diary = new JsonObject();
            diary.addProperty("diaryId", nextId(server.array("diaries"), "diaryId"));
            diary.addProperty("bookId", StandInServer.string(book, "bookId"));
            diary.addProperty("userId", StandInServer.string(user, "uid"));
            int number = 0;
            for (JsonObject entry : entries(server, book)) {
                number = Math.max(number, entry.get("number").getAsInt());
            }
            diary.addProperty("number", number + 1);
            diary.addProperty("createTime", now());
            diary.addProperty("content", content);
            diary.addProperty("type", video ? 2 : 1);
            diary.add("beforePics", beforePics);
            diary.add("afterPics", afterPics);
            diary.addProperty("video", video ? UPLOAD_PATH + request.files.get("video") : "");
            diary.addProperty("videoPic", request.files.containsKey("videoPic") ? UPLOAD_PATH + request.files.get("videoPic") : "");
            diary.addProperty("viewCount", 0);
            diary.addProperty("reward", "0");
            diary.add("likes", new JsonArray());
            server.array("diaries").add(diary);
            if ("1".equals(request.param("reward")) && new BigDecimal(StandInServer.string(book, "unReceive")).signum() > 0) {
                claimReward(diary, book);
            }
            return null;
        });
        server.on("GET myInfo/getMyShare", request -> {
            JsonObject user = server.signedInUser(request);
            // The star pages share with an empty bizId: the signed-in user's own page.
            String bizId = "1".equals(request.param("type")) && (request.param("bizId") == null || request.param("bizId").isEmpty())
                    ? StandInServer.string(user, "uid") : request.required("bizId");
            JsonObject share = new JsonObject();
            if ("1".equals(request.param("type"))) {
                JsonObject star = StandInServer.find(server.array("users"), "uid", bizId);
                if (star == null) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "用户不存在");
                }
                share.addProperty("title", StandInServer.string(star, "nickName") + "的美星主页");
                share.addProperty("content", "来看看" + StandInServer.string(star, "nickName") + "的变美日记");
                share.addProperty("logo", StandInServer.string(star, "headUrl"));
                share.addProperty("url", "views/star.html?userId=" + bizId);
            } else if ("2".equals(request.param("type"))) {
                // 日记：bizId 为作者，分享作者的日记本
                JsonObject author = StandInServer.find(server.array("users"), "uid", bizId);
                if (author == null) {
                    throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "用户不存在");
                }
                int books = 0;
                int entries = 0;
                for (JsonElement element : server.array("books")) {
                    if (bizId.equals(StandInServer.string(element.getAsJsonObject(), "userId"))) {
                        books++;
                        entries += entries(server, element.getAsJsonObject()).size();
                    }
                }
                share.addProperty("title", StandInServer.string(author, "nickName") + "的美丽日记");
                share.addProperty("content", books + "本日记本，" + entries + "篇日记，快来看看变美的过程");
                share.addProperty("logo", StandInServer.string(author, "headUrl"));
                share.addProperty("url", "views/diary.html?userId=" + bizId);
            } else {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "暂不支持这种分享");
            }
            return share;
        });
    }

    /** The signed-in user of the request, or null for a visitor (lists are open to visitors). */
    static JsonObject viewer(StandInServer server, StandInServer.Request request) {
        String userId = server.sessions.get(request.param("token"));
        return userId == null ? null : StandInServer.find(server.array("users"), "uid", userId);
    }

    /** A diary card as DiscoveryDiary reads it. */
    private static JsonObject card(StandInServer server, JsonObject diary, JsonObject viewer) {
        JsonObject book = book(server, diary);
        JsonObject card = author(server, diary, viewer);
        card.addProperty("createTime", StandInServer.string(diary, "createTime"));
        card.addProperty("beforePic", coverPath(server, book, "beforePics", "beforeCover"));
        card.addProperty("afterPic", coverPath(server, book, "afterPics", "afterCover"));
        card.addProperty("content", StandInServer.string(diary, "content"));
        card.add("viewCount", diary.get("viewCount"));
        card.addProperty("likeCount", diary.getAsJsonArray("likes").size());
        card.addProperty("commentCount", String.valueOf(commentCount(server, diary)));
        card.addProperty("like", liked(diary, viewer) ? 1 : 2);
        for (String field : new String[]{"serverTitle", "serverName", "city", "bookId"}) {
            card.addProperty(field, StandInServer.string(book, field));
        }
        card.add("bookType", book.get("bookType"));
        card.addProperty("diaryId", StandInServer.string(diary, "diaryId"));
        card.addProperty("afterDiaryId", StandInServer.string(diary, "diaryId"));
        card.add("type", diary.get("type"));
        card.add("pics", paths(diary.getAsJsonArray("afterPics")));
        card.addProperty("video", StandInServer.string(diary, "video"));
        card.addProperty("videoPic", StandInServer.string(diary, "videoPic"));
        return card;
    }

    /** The author of a diary or book: userId, headUrl, nickName and whether the viewer follows them. */
    private static JsonObject author(StandInServer server, JsonObject owned, JsonObject viewer) {
        String userId = StandInServer.string(owned, "userId");
        JsonObject author = person(server, userId, null);
        author.remove("createTime");
        author.addProperty("focus", viewer != null && follows(viewer).contains(new JsonPrimitive(userId)) ? 2 : 1);
        return author;
    }

    private static JsonObject person(StandInServer server, String userId, String createTime) {
        JsonObject user = StandInServer.find(server.array("users"), "uid", userId);
        JsonObject person = new JsonObject();
        person.addProperty("userId", userId);
        person.addProperty("headUrl", user == null ? "" : StandInServer.string(user, "headUrl"));
        person.addProperty("nickName", user == null ? "" : StandInServer.string(user, "nickName"));
        person.addProperty("createTime", createTime);
        return person;
    }

    static JsonArray follows(JsonObject user) {
        if (!user.has("follows") || user.get("follows").isJsonNull()) {
            user.add("follows", new JsonArray());
        }
        return user.getAsJsonArray("follows");
    }

    private static boolean liked(JsonObject diary, JsonObject viewer) {
        return viewer != null && StandInServer.find(diary.getAsJsonArray("likes"), "userId", StandInServer.string(viewer, "uid")) != null;
    }

    private static JsonObject book(StandInServer server, JsonObject diary) {
        return StandInServer.find(server.array("books"), "bookId", StandInServer.string(diary, "bookId"));
    }

    private static JsonObject requiredBook(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        JsonObject book = StandInServer.find(server.array("books"), "bookId", request.required("bookId"));
        if (book == null) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "日记本不存在");
        }
        return book;
    }

    private static JsonObject requiredDiary(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        JsonObject diary = StandInServer.find(server.array("diaries"), "diaryId", request.required("diaryId"));
        if (diary == null) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "日记不存在");
        }
        return diary;
    }

    private static JsonObject ownBook(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        JsonObject user = server.signedInUser(request);
        JsonObject book = requiredBook(server, request);
        if (!StandInServer.string(user, "uid").equals(StandInServer.string(book, "userId"))) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "这不是您的日记本");
        }
        return book;
    }

    private static JsonObject ownDiary(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        JsonObject user = server.signedInUser(request);
        JsonObject diary = requiredDiary(server, request);
        if (!StandInServer.string(user, "uid").equals(StandInServer.string(diary, "userId"))) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "这不是您的日记");
        }
        return diary;
    }

    /** A book's entries in the order they were written. */
    private static List<JsonObject> entries(StandInServer server, JsonObject book) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.array("diaries")) {
            if (StandInServer.string(book, "bookId").equals(StandInServer.string(element.getAsJsonObject(), "bookId"))) {
                list.add(element.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt(d -> d.get("number").getAsInt()));
        return list;
    }

    private static List<JsonObject> newestFirst(JsonArray diaries) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : diaries) {
            list.add(element.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject d) -> StandInServer.string(d, "createTime")).reversed());
        return list;
    }

    /** The book's pictures of one kind (beforePics or afterPics), over all its entries. */
    private static JsonArray pictures(StandInServer server, JsonObject book, String kind) {
        JsonArray pics = new JsonArray();
        for (JsonObject diary : entries(server, book)) {
            pics.addAll(diary.getAsJsonArray(kind));
        }
        return pics;
    }

    /** The chosen cover's path, else the first picture's, else "". */
    private static String coverPath(StandInServer server, JsonObject book, String kind, String coverField) {
        JsonArray pics = pictures(server, book, kind);
        JsonObject cover = StandInServer.find(pics, "picId", StandInServer.string(book, coverField));
        if (cover == null && pics.size() > 0) {
            cover = pics.get(0).getAsJsonObject();
        }
        return cover == null ? "" : StandInServer.string(cover, "path");
    }

    private static JsonArray paths(JsonArray pics) {
        JsonArray paths = new JsonArray();
        for (JsonElement pic : pics) {
            JsonObject bean = new JsonObject();
            bean.addProperty("path", StandInServer.string(pic.getAsJsonObject(), "path"));
            paths.add(bean);
        }
        return paths;
    }

    /** The file parts named prefix1, prefix2, ... as pictures with new ids. */
    private static JsonArray uploads(StandInServer.Request request, String prefix) {
        JsonArray pics = new JsonArray();
        for (int i = 1; request.files.containsKey(prefix + i); i++) {
            JsonObject pic = new JsonObject();
            pic.addProperty("picId", prefix + System.nanoTime() + i);
            pic.addProperty("path", UPLOAD_PATH + request.files.get(prefix + i));
            pics.add(pic);
        }
        return pics;
    }

    private static int commentCount(StandInServer server, JsonObject diary) {
        int count = 0;
        for (JsonElement element : server.array("comments")) {
            if (StandInServer.string(diary, "diaryId").equals(StandInServer.string(element.getAsJsonObject(), "diaryId"))) {
                count++;
            }
        }
        return count;
    }

    /** The book's unreceived reward goes to this entry, which waits for verification (reward "1"). */
    private static void claimReward(JsonObject diary, JsonObject book) {
        diary.addProperty("reward", "1");
        book.addProperty("unReceive", "0.00");
    }

    private static boolean hasOrder(StandInServer server, JsonObject user) {
        for (JsonElement element : server.array("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (StandInServer.string(user, "uid").equals(StandInServer.string(order, "userId"))
                    || StandInServer.string(user, "uid").equals(StandInServer.string(order, "uid"))) {
                return true;
            }
        }
        return false;
    }

    private static String nextId(JsonArray array, String field) {
        long max = 0;
        for (JsonElement element : array) {
            try {
                max = Math.max(max, Long.parseLong(StandInServer.string(element.getAsJsonObject(), field)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
