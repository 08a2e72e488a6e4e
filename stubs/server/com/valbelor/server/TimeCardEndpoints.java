/*
 * Stand-in server (see StandInServer): the endpoints of time cards and appointments (issue 15).
 */
package com.valbelor.server;

class TimeCardEndpoints {

    static void register(StandInServer server) {
    }
}
