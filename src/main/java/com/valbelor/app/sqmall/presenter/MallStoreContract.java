/*
 * Declares two store-loading actions. Both take the same token, user, coordinate, province and
 * city filter arguments, plus an int id.
 */
package com.valbelor.app.sqmall.presenter;

public interface MallStoreContract {

    void loadStore(String token, String userId, String longitude,
            String latitude, String filterprovince, String filtercity,
            int copartnerId);

    void loadStoreAlt(String token, String userId, String longitude, String latitude,
            String filterprovince, String filtercity, int providerId);
    
}
