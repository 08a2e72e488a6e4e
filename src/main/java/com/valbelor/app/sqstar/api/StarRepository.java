/*
 * Gives one shared entry point for star-related requests: each public method builds a call on the
 * StarApi service and hands it, with the caller's observer, to subscribeAsync inherited from
 * RetrofitClient, so results arrive through the observer rather than as a return value. Most
 * methods send the token from AppUtils.getToken2(), while loadEndorsementPeople, loadMyStarInfo,
 * loadLinkImages, loadStarPhotos and downloadImage send their token argument, and
 * loadStarPersonalInfo sends none. The single instance is reached through buildUserAgent.
 */
package com.valbelor.app.sqstar.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.PostInfo;
import com.valbelor.app.sqstar.api2.StarApi;
import com.valbelor.app.sqstar.model.EndoresInfo;
import com.valbelor.app.sqstar.model.FocusInfoEntity;
import com.valbelor.app.sqstar.model.ListStarInfo;
import com.valbelor.app.sqstar.model.MyEndorsementPeople;
import com.valbelor.app.sqstar.model.MyEndorsementPeopleItem;
import com.valbelor.app.sqstar.model.MyselfStarInfo;
import com.valbelor.app.sqstar.model.SqmStarPersonalInfo;
import com.valbelor.app.sqstar.model.StarInfo;
import com.valbelor.app.sqstar.model.StarPhotos;
import com.valbelor.app.sqstar.model.StarProfile;
import com.valbelor.app.welcome.model.LinkImage;

import java.util.List;
import java.util.Map;

public class StarRepository extends RetrofitClient {
    /**
     * Built once in the private constructor and reused by every request method.
     */
    private StarApi starService;

    /**
     * Private so the holder class below is the only place an instance is made; super() runs the
     * RetrofitClient setup before the service is created.
     */
    private StarRepository() {
        super();
        starService = ServiceFactory.create(StarApi.class);
    }

    /**
     * Returns the same instance on every call, so all callers share one starService.
     */
    public static StarRepository buildUserAgent() {
        return SingletonHolder.INSTANCE;
    }

    public void loadStars(BaseObserver<ListEntitiy<ListStarInfo>> observer, int pageNumber) {
        // Page size is fixed at 10; pageNumber is passed through unchanged.
        subscribeAsync(starService.listStar(AppUtils.getToken2(), 10, pageNumber), observer);
    }


    public void loadEndorsements(BaseObserver<List<EndoresInfo>> observer, int level) {
        // The constant 1 is sent as startIndex, and level is passed through unchanged.
        subscribeAsync(starService.listEndorse(AppUtils.getToken2(), 1, level), observer);
    }

    /**
     * Unlike loadStars, no paging values are sent; only the stored token and userId go to
     * getStart.
     */
    public void searchStars(BaseObserver<ListEntitiy<ListStarInfo>> observer, String userId) {
        subscribeAsync(starService.getStart(AppUtils.getToken2(), userId), observer);
    }

    public void loadFocusInfo(BaseObserver<FocusInfoEntity> observer, String userId) {
        subscribeAsync(starService.getFocusCount(AppUtils.getToken2(), userId), observer);
    }

    /**
     * The only request here sent without any token, just userId.
     */
    public void loadStarPersonalInfo(BaseObserver<SqmStarPersonalInfo> observer, String userId) {
        subscribeAsync(starService.getUserInfoById(userId), observer);
    }

    /**
     * Takes nothing but the observer; the reply is delivered as a map of string keys to string
     * values.
     */
    public void loadSettings(BaseObserver<Map<String, String>> observer) {
        subscribeAsync(starService.getUserIsStar(AppUtils.getToken2()), observer);
    }

    public void loadPosts(BaseObserver<List<PostInfo>> observer, int page, int pagesize, String userId) {
        subscribeAsync(starService.getStarPost(AppUtils.getToken2(), page, pagesize, userId), observer);
    }

    /**
     * All ten values go to updateUser in the order received, after the stored token; none are
     * checked here, so empty values are sent as given.
     */
    public void submitApplication(BaseObserver<Map<String, Integer>> observer, String sex, String age, String districtId, String district, int constellationId, String constellation, int jobId, String job, String hobbyList, String motto) {
        subscribeAsync(starService.updateUser(
                AppUtils.getToken2(), sex, age, districtId, district,
                constellationId, constellation, jobId, job, hobbyList, motto
        ), observer);
    }

    /**
     * The token argument is not sent; the stored token is read and sent instead.
     */
    public void loadMyEndorsementPeople(BaseObserver<MyEndorsementPeople> observer, String token) {
        subscribeAsync(starService.getMyEndorseInfo(AppUtils.getToken2()), observer);
    }

    /**
     * pageSize is a String while pageNumber is an int; both are passed on unchanged after type.
     */
    public void loadEndorsementPeople(BaseObserver<ListEntitiy<MyEndorsementPeopleItem>> observer,
                                      String token,
                                      String type,
                                      String pageSize,
                                      int pageNumber) {
        // The token is the one passed in, not read from storage here.
        subscribeAsync(starService.listMyEndorse(
                token, type, pageSize, pageNumber
        ), observer);
    }

    /**
     * Requests the fans list of the user userId.
     */
    public void loadStarsByCategory(BaseObserver<ListEntitiy<StarInfo>> observer,
                                    String userId,
                                    int pageNumber,
                                    String pageSize) {
        subscribeAsync(starService.listUserFans(AppUtils.getToken2(), userId,
                pageNumber, pageSize), observer);
    }

    /**
     * Requests the list of users the user userId follows.
     */
    public void loadFilteredStars(BaseObserver<ListEntitiy<StarInfo>> observer,
                                  String userId,
                                  int pageNumber,
                                  String pageSize) {
        subscribeAsync(starService.listUserFollow(AppUtils.getToken2(), userId,
                pageNumber, pageSize), observer);
    }

    public void loadMyStarInfo(BaseObserver<MyselfStarInfo> observer, String token) {
        subscribeAsync(starService.getMyStarInfo(token), observer);
    }

    public void loadLinkImages(BaseObserver<List<LinkImage>> observer, String token, String type) {
        subscribeAsync(starService.listStarBanner(token, type), observer);
    }

    /**
     * type is forwarded as an int to getUserHomeInfo together with the stored token and userId.
     */
    public void loadStarProfile(BaseObserver<StarProfile> observer, String userId, int type) {
        subscribeAsync(starService.getUserHomeInfo(AppUtils.getToken2(), userId, type), observer);
    }

    /**
     * Uses the caller's token rather than the stored one, so the caller is responsible for passing
     * a current token.
     */
    public void loadStarPhotos(BaseObserver<ListEntitiy<StarPhotos>> observer, String token,
                               String userId,
                               int pageNumber,
                               String pageSize) {
        subscribeAsync(starService.getPicListByUser(token, userId, pageNumber, pageSize), observer);
    }

    /**
     * Returns the raw bytes fetched by getMyQrCodeWithHead for the token.
     */
    public void downloadImage(BaseObserver<byte[]> observer, String token) {
        subscribeAsync(starService.getMyQrCodeWithHead(token), observer);
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialised, which happens
     * on the first buildUserAgent call, and the JVM's class initialisation makes that creation
     * happen once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final StarRepository INSTANCE = new StarRepository();
    }
}
