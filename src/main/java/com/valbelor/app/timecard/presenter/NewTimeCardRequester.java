package com.valbelor.app.timecard.presenter;

/**
 * New cards of a card type, and the money types and compliant details of a card.
 */
public interface NewTimeCardRequester {

    void fetchNewTimeCards(String typeId);

    void fetchCompliantDetails(String token, String timeCardId);

    void fetchMoneyTypes(String timeCardId);
}
