/*
 * Stand-in server (see StandInServer): the endpoints of diaries, books, comments, likes and follows (issue 9).
 */
package com.valbelor.server;

class DiscoveryEndpoints {

    static void register(StandInServer server) {
    }
}
