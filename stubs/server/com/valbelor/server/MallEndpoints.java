/*
 * Stand-in server (see StandInServer): the endpoints of the mall and exchange codes (issue 13).
 */
package com.valbelor.server;

class MallEndpoints {

    static void register(StandInServer server) {
    }
}
