package com.valbelor.app.timecard.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Count of time cards for a product.
 */
public interface TimeCardCountRequester extends ActionCallback {

    void fetchTimeCardCount(String productCode);
}
