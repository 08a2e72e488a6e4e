/*
 * Stand-in server (see StandInServer): the endpoints of sign-up, login, SMS codes and passwords (issue 7).
 */
package com.valbelor.server;

class AccountEndpoints {

    static void register(StandInServer server) {
    }
}
