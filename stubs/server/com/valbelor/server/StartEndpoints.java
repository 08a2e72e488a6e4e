/*
 * Stand-in server (see StandInServer): the endpoints the start screens call.
 */
package com.valbelor.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;

class StartEndpoints {

    /** Points a signed-in user gets once a day for opening the app. */
    static final int DAILY_POINTS = 5;

    static void register(StandInServer server) {
        server.on("GET home/listStartAdvert", request -> server.array("startAdverts"));
        server.on("GET user/updateUserPoint", request -> {
            JsonObject user = server.signedInUser(request);
            String today = LocalDate.now().toString();
            if (!today.equals(StandInServer.string(user, "pointDate"))) {
                user.addProperty("pointDate", today);
                ProfileEndpoints.addPoints(server, user, DAILY_POINTS, "每日登录");
            }
            return null;
        });
    }
}
