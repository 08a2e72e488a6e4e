/*
 * Card types, the last time card, and creating or cancelling a time card order.
 */
package com.valbelor.app.timecard.presenter;

public interface TimeCardOrderRequester {

    void fetchTimeCardTypes();

    void fetchLastTimeCard(String token);

    void createOrder(String token, String type, String timeCardPriceId, String giveUserName, String givePhone);

    void cancelOrder(String token);
}
