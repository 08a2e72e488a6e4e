/*
 * Stand-in server (see StandInServer): the files the framework services fetch: the
 * app's installer that the upgrade check and the download screen fetch, served with ranges.
 */
package com.valbelor.server;

import java.nio.charset.StandardCharsets;

class FileEndpoints {

    /** The installer's bytes: a small file made here, the same on every request. */
    static byte[] installer() {
        // Generated text lines stand in for the installer, not a real APK zip archive.
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 20000; i++) {
            content.append("installer line ").append(i).append('\n');
        }
        return content.toString().getBytes(StandardCharsets.UTF_8);
    }

    static void register(StandInServer server) {
        server.on("GET app_version/android/20171229/app-release.apk_2.0.0.apk",
                request -> new StandInServer.FileAnswer(installer()));
    }
}
