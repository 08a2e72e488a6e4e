/*
 * Stand-in server (see StandInServer): the endpoints of life beauty, combos, seckill and medical beauty (issues 11 and 12).
 */
package com.valbelor.server;

class ShopEndpoints {

    static void register(StandInServer server) {
    }
}
