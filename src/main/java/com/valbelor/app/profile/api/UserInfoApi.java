/*
 * Groups profile requests on the api2 ProfileApi service behind one lazily built instance: user
 * info, default address, region list, share data, region saving and a string map from
 * getStarEndorseStatus. Each method passes its arguments to one service call and the observer to
 * subscribeAsync. Only getDefaultAddress obtains its token itself, from AppUtils.getToken2, so
 * callers need not supply one.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.account.model.User;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.profile.model.AddressInfo;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.profile.model.Region;
import com.valbelor.framework.utils.log.Logger2;

import cn.qqtheme.framework.entity.Province;

import java.util.List;
import java.util.Map;

public class UserInfoApi extends RetrofitClient {
    private com.valbelor.app.profile.api2.ProfileApi service = ServiceFactory.create( com.valbelor.app.profile.api2.ProfileApi.class);



    private UserInfoApi() {
    }

    public static UserInfoApi buildUserAgent() {
        return InstanceHolder.INSTANCE;
    }

    public void getMyInfo(BaseObserver<User> subscriber, String token){
        subscribeAsync(service.getUserInfo(token), subscriber);
        // This runs once subscribeAsync returns, so it logs that the request was issued, not its
        // response.
        Logger2.log("----------getMyInfos (NetworkSubscriber<MyInfo> subscriber, String token)-----------");
    }

    public void getDefaultAddress(BaseObserver<AddressInfo> subscriber){
        // The token comes from AppUtils.getToken2 at call time, not from the caller.
        subscribeAsync(service.getDefaultAddress(AppUtils.getToken2()), subscriber);
    }

    public void getMenuItems(BaseObserver<List<Province>> subscriber){
        // This needs no token. getRegionList results are delivered as a list of Province.
        subscribeAsync(service.getRegionList(), subscriber);
    }

    /**
     * The five values go positionally to getSpuDetailShare in the same order; isCoupon is passed
     * as a string.
     */
    public void getMyShare(BaseObserver<MyShare> subscriber,String token, String goodCode, String isCoupon,
                           String share_code, String share_uid){
        subscribeAsync(service.getSpuDetailShare(token, goodCode, isCoupon, share_code, share_uid), subscriber);
    }

    /**
     * This calls the service's getMyShare with an int type and good_code and no share fields,
     * whereas the method above uses getSpuDetailShare.
     */
    public void getMyShareByType(BaseObserver<MyShare> subscriber,String token, int sencince_type, String good_code){
        subscribeAsync(service.getMyShare(token, sencince_type, good_code), subscriber);
    }

    /**
     * The call behind this method is saveRegion, which is given regionCode and subscribedAt; its
     * reply is typed as Region.
     */
    public void getRegion(BaseObserver<Region> subscriber, String token, String regionCode, String subscribedAt){
        subscribeAsync(service.saveRegion(token, regionCode, subscribedAt), subscriber);
    }

    public void getRegionMap(BaseObserver<Map<String, String>> mapBaseObserver, String token){
        // The request is getStarEndorseStatus, whose reply is a plain string-to-string map.
        subscribeAsync(service.getStarEndorseStatus(token), mapBaseObserver);
    }

    private static class InstanceHolder {
        private static final UserInfoApi INSTANCE = new UserInfoApi();
    }
}
