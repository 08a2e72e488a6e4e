/*
 * Stand-in server (see StandInServer): the endpoints of orders and payment (issue 14).
 */
package com.valbelor.server;

class OrderEndpoints {

    static void register(StandInServer server) {
    }
}
