/*
 * Stand-in server (see StandInServer): the endpoints of the Me tab, settings, feedback, upgrade and messages (issue 6).
 */
package com.valbelor.server;

class MeEndpoints {

    static void register(StandInServer server) {
    }
}
