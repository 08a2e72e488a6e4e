/*
 * Stand-in server (see StandInServer): the endpoints of files the framework services fetch (issue 16).
 */
package com.valbelor.server;

class FileEndpoints {

    static void register(StandInServer server) {
    }
}
