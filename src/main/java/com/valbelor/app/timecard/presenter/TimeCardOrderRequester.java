package com.valbelor.app.timecard.presenter;

/**
 * Card types, last card, creating an order and cancelling an order.
 */
public interface TimeCardOrderRequester {

    void fetchTimeCardTypes();

    void fetchLastTimeCard(String productCode);

    void createOrder(String token, String productId, String storeId, String priceId, String friendPhone);

    void cancelOrder(String productCode);
}
