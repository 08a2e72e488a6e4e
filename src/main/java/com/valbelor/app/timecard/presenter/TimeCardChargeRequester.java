package com.valbelor.app.timecard.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Price list and creating a charge order for a card.
 */
public interface TimeCardChargeRequester extends ActionCallback {

    void fetchMoneyTypes(String productCode);

    /**
     * actualPaid is an int amount that is passed straight through to the charge request.
     */
    void createChargeOrder(String productCode, String storeId, String priceId, int actualPaid);
}
