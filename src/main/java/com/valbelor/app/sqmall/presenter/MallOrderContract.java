/*
 * Declares the order screen's actions: loading nearby stores, loading the user's addresses, and
 * creating an order.
 */
package com.valbelor.app.sqmall.presenter;

public interface MallOrderContract {

    void loadStore(String userId, String token, String longitude,
            String latitude, String province, String city, int copartnerId);

    
    void loadAddresses(String userId, String token);
    
    void createOrder(String userId, String token, int amount, int redBagId,
            String successUrl, String failUrl,String attdies, String ptype);
    
}
