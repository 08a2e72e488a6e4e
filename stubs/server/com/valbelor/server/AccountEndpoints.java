/*
 * Stand-in server (see StandInServer): the endpoints of sign-up, login, SMS codes and passwords.
 */
package com.valbelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

class AccountEndpoints {

    /** The user field that keeps a third-party account id, by login2's type: 1 QQ, 2 WeChat, 3 Weibo. */
    private static final String[] PLATFORM_FIELDS = {null, "qqUid", "wechatUid", "sinaUid"};

    static void register(StandInServer server) {
        server.on("POST user/login", request -> {
            JsonObject user = userByPhone(server, request.required("user.phone"));
            String password = request.required("user.passwd");
            if (user == null || !password.equals(StandInServer.string(user, "password"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "账号或密码错误");
            }
            return session(server, user);
        });
        server.on("GET user/login2", request -> {
            String field = platformField(request.required("type"));
            JsonObject user = StandInServer.find(server.array("users"), field, request.required("oid"));
            if (user == null) {
                // Not bound to a phone yet: the app goes on to VerifyActivity.
                JsonObject unbound = new JsonObject();
                unbound.addProperty("token", "0");
                return unbound;
            }
            return session(server, user);
        });
        // A code to any phone (SMS login, binding a third-party account).
        server.on("POST user/regSendCode", request -> {
            server.sendSmsCode(request.required("user.phone"));
            return null;
        });
        // A sign-up code: only to a phone that has no account yet.
        server.on("POST user/regSendCodeCheck", request -> {
            String phone = request.required("user.phone");
            if (userByPhone(server, phone) != null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "该手机号已注册");
            }
            server.sendSmsCode(phone);
            return null;
        });
        server.on("POST user/register", request -> {
            String phone = request.required("user.phone");
            String password = request.required("user.passwd");
            if (userByPhone(server, phone) != null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "该手机号已注册");
            }
            server.useSmsCode(phone, request.param("smscode"));
            newUser(server, phone, password);
            return null;
        });
        // Signs in with a phone and its code, creating the account when the phone has none, and
        // binds the QQ/WeChat/Weibo id sent. An existing account's password, when one is sent,
        // must be its own.
        server.on("POST user/register2", request -> {
            String phone = request.required("user.phone");
            String password = request.param("user.passwd") == null ? "" : request.param("user.passwd");
            JsonObject user = userByPhone(server, phone);
            if (user != null && !password.isEmpty() && !password.equals(StandInServer.string(user, "password"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "密码错误");
            }
            server.useSmsCode(phone, request.param("smscode"));
            if (user == null) {
                user = newUser(server, phone, password);
                setIfSent(user, "nickName", request.param("user.nickName"));
                setIfSent(user, "headUrl", request.param("user.headUrl"));
            }
            for (String field : new String[]{"qqUid", "wechatUid", "sinaUid"}) {
                setIfSent(user, field, request.param("user." + field));
            }
            return session(server, user);
        });
        // Forgotten password: a code only to a phone that has an account.
        server.on("POST user/getPwdSendCode", request -> {
            String phone = request.required("user.phone");
            if (userByPhone(server, phone) == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "该手机号未注册");
            }
            server.sendSmsCode(phone);
            return null;
        });
        server.on("POST user/updatePwd", request -> {
            String phone = request.required("user.phone");
            String password = request.required("user.passwd");
            JsonObject user = userByPhone(server, phone);
            if (user == null) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "该手机号未注册");
            }
            server.useSmsCode(phone, request.param("smscode"));
            user.addProperty("password", password);
            return null;
        });
        server.on("POST myInfo/updatePassword", request -> {
            JsonObject user = server.signedInUser(request);
            String newPassword = request.required("newPassword");
            if (!request.required("oldPassword").equals(StandInServer.string(user, "password"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "原密码错误");
            }
            if (!newPassword.equals(request.param("newPasswordTwo"))) {
                throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "两次输入的新密码不一致");
            }
            user.addProperty("password", newPassword);
            return null;
        });
    }

    private static JsonObject userByPhone(StandInServer server, String phone) {
        return StandInServer.find(server.array("users"), "phone", phone);
    }

    private static String platformField(String type) throws StandInServer.Failure {
        int index = "1".equals(type) ? 1 : "2".equals(type) ? 2 : "3".equals(type) ? 3 : 0;
        if (index == 0) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "不支持的登录方式");
        }
        return PLATFORM_FIELDS[index];
    }

    /** Starts a session for the user and answers the User the app saves: the user's fields and the token, no password. */
    private static JsonObject session(StandInServer server, JsonObject user) {
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        answer.addProperty("token", server.signIn(StandInServer.string(user, "uid")));
        return answer;
    }

    private static JsonObject newUser(StandInServer server, String phone, String password) {
        JsonArray users = server.array("users");
        int uid = 1000;
        for (JsonElement element : users) {
            uid = Math.max(uid, Integer.parseInt(StandInServer.string(element.getAsJsonObject(), "uid")));
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid + 1));
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nickName", phone);
        user.addProperty("headUrl", "");
        user.addProperty("userType", 1);
        user.addProperty("isNewbie", 1);
        user.addProperty("points", 0);
        user.add("pointDate", JsonNull.INSTANCE);
        users.add(user);
        return user;
    }

    private static void setIfSent(JsonObject user, String field, String value) {
        if (value != null && !value.isEmpty()) {
            user.addProperty(field, value);
        }
    }
}
