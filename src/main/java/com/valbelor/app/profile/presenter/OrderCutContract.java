/*
 * Declares loading the detail of one order cut, identified by token, uid and order_id.
 */
package com.valbelor.app.profile.presenter;

public interface OrderCutContract {
    public void loadOrderCutDetail(String token, String uid, String order_id);
}
