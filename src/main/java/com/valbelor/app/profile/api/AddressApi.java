/*
 * Wraps the address endpoints of the api2 AddressApi service in one process-wide instance. Each
 * request method builds a single service call from its arguments and passes it, with the caller's
 * observer, to the inherited subscribeAsync, so results reach the observer instead of being
 * returned. The methods share only the service field and keep no other state.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.AddressDetailInfo;
import com.valbelor.app.profile.model.AddressInfo;

public class AddressApi extends RetrofitClient {

    /**
     * Created once, when the single instance is constructed, and reused by every request.
     */
    private com.valbelor.app.profile.api2.AddressApi service = ServiceFactory.create( com.valbelor.app.profile.api2.AddressApi.class);

    private AddressApi() {
    }

    /**
     * The JVM initialises the nested holder class on first access here, so the instance and its
     * service are built lazily and only once.
     */
    public static AddressApi buildUserAgent() {
        return InstanceHolder.INSTANCE;
    }

    public void getAddressList(BaseObserver<ListEntitiy<AddressInfo>> subscriber, String receiptId, String deleteIds){
        subscribeAsync(service.listAddress(receiptId, deleteIds), subscriber);
    }

    /**
     * The call behind this method is the service's deleteAddress, which is given token and
     * deleteIds; the raw observer gets an untyped reply.
     */
    public void getAddressOptions(BaseObserver subscriber, String token, String deleteIds){
        subscribeAsync(service.deleteAddress(token, deleteIds), subscriber);
    }

    /**
     * regionCode is sent to the service's setDefaultAddress.
     */
    public void getAddressRegions(BaseObserver subscriber, String token, String regionCode){
        subscribeAsync(service.setDefaultAddress(token, regionCode), subscriber);
    }

    /**
     * All twelve strings go positionally to updateAddress in this same order, so a change to
     * either parameter list must be matched in the other.
     */
    public void saveAddress(BaseObserver subscriber,String token, String receipt, String deleteIds, String name, String phone, String telephone
            , String province, String city, String county, String detail, String landmark, String gender){
        subscribeAsync(service.updateAddress(token, receipt, deleteIds, name, phone, telephone, province, city, county, detail, landmark, gender), subscriber);
    }

    public void getAddressDetail(BaseObserver<AddressDetailInfo> subscriber, String token, String receiptId){
        subscribeAsync(service.getAddressDetail(token, receiptId), subscriber);
    }

    private static class InstanceHolder {
        private static final AddressApi INSTANCE = new AddressApi();
    }
}
