package com.valbelor.app.timecard.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Price list and creating a charge order for a card.
 */
public interface TimeCardChargeRequester extends ActionCallback {

    void fetchMoneyTypes(String timeCardId);

    /**
     * monthNum is the number of months, passed straight through to the charge request.
     */
    void createChargeOrder(String token, String cardId, String priceId, int monthNum);
}
