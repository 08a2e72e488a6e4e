/*
 * Stand-in server (see StandInServer): the endpoints of the home feed, newcomer zone and search (issue 8).
 */
package com.valbelor.server;

class HomeEndpoints {

    static void register(StandInServer server) {
    }
}
