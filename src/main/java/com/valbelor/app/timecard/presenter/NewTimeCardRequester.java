package com.valbelor.app.timecard.presenter;

/**
 * New cards, compliant details and money types for a product.
 */
public interface NewTimeCardRequester {

    void fetchNewTimeCards(String productCode);

    void fetchCompliantDetails(String productCode, String insuranceId);

    void fetchMoneyTypes(String productCode);
}
