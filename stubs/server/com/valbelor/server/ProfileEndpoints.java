/*
 * Stand-in server (see StandInServer): the endpoints of the star tab, profiles, my info, addresses, income and points (issue 10).
 */
package com.valbelor.server;

class ProfileEndpoints {

    static void register(StandInServer server) {
    }
}
