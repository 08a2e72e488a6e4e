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

/**
 * Shared entry point for star, endorsement and profile requests; each method starts an async call
 * and delivers the result to the given observer.
 */
public class StarRepository extends RetrofitClient {
    private StarApi starService;

    /**
     * Private so the only instance is the one held by SingletonHolder.
     */
    private StarRepository() {
        super();
        starService = ServiceFactory.create(StarApi.class);
    }

    /**
     * Returns the single shared instance; the holder class is initialised on first call, which
     * makes creation lazy and thread-safe by the JVM class-init rules.
     */
    public static StarRepository buildUserAgent() {
        return SingletonHolder.INSTANCE;
    }

    public void loadStars(BaseObserver<ListEntitiy<ListStarInfo>> observer, int pages) {
        // Page size is fixed at 10; pages is the page number passed through unchanged.
        subscribeAsync(starService.listStar(AppUtils.getToken2(), 10, pages), observer);
    }


    public void loadEndorsements(BaseObserver<List<EndoresInfo>> observer, int pages) {
        // The constant 1 is sent ahead of the page argument; its meaning rests in StarApi.
        subscribeAsync(starService.listEndorse(AppUtils.getToken2(), 1, pages), observer);
    }

    public void searchStars(BaseObserver<ListEntitiy<ListStarInfo>> observer, String key) {
        subscribeAsync(starService.getStart(AppUtils.getToken2(), key), observer);
    }

    public void loadFocusInfo(BaseObserver<FocusInfoEntity> observer, String userId) {
        subscribeAsync(starService.getFocusCount(AppUtils.getToken2(), userId), observer);
    }

    /**
     * Sent without a token, unlike most calls here, so it depends only on userId.
     */
    public void loadStarPersonalInfo(BaseObserver<SqmStarPersonalInfo> observer, String userId) {
        subscribeAsync(starService.getUserInfoById(userId), observer);
    }

    public void loadSettings(BaseObserver<Map<String, String>> observer) {
        subscribeAsync(starService.getUserIsStar(AppUtils.getToken2()), observer);
    }

    public void loadPosts(BaseObserver<List<PostInfo>> observer, int page, int pagesize, String userId) {
        subscribeAsync(starService.getStarPost(AppUtils.getToken2(), page, pagesize, userId), observer);
    }

    public void submitApplication(BaseObserver<Map<String, Integer>> observer, String name, String address, String height, String weight, int age, String birthday, int sex, String sign, String activityPicUrl, String wxNum) {
        subscribeAsync(starService.updateUser(
                AppUtils.getToken2(), name, address, height, weight,
                age, birthday, sex, sign, activityPicUrl, wxNum
        ), observer);
    }

    /**
     * userId is not sent; the server resolves the user from the token alone.
     */
    public void loadMyEndorsementPeople(BaseObserver<MyEndorsementPeople> observer, String userId) {
        subscribeAsync(starService.getMyEndorseInfo(AppUtils.getToken2()), observer);
    }

    public void loadEndorsementPeople(BaseObserver<ListEntitiy<MyEndorsementPeopleItem>> observer,
                                      String userId,
                                      String order,
                                      String fansMy,
                                      int page) {
        // No token is sent; the request is identified by userId only.
        subscribeAsync(starService.listMyEndorse(
                userId, order, fansMy, page
        ), observer);
    }

    /**
     * Despite the method name, this requests the user's fans list.
     */
    public void loadStarsByCategory(BaseObserver<ListEntitiy<StarInfo>> observer,
                                    String userId,
                                    int page,
                                    String searchKey) {
        subscribeAsync(starService.listUserFans(AppUtils.getToken2(), userId,
                page, searchKey), observer);
    }

    /**
     * Despite the method name, this requests the list of users this user follows.
     */
    public void loadFilteredStars(BaseObserver<ListEntitiy<StarInfo>> observer,
                                  String userId,
                                  int page,
                                  String searchKey) {
        subscribeAsync(starService.listUserFollow(AppUtils.getToken2(), userId,
                page, searchKey), observer);
    }

    public void loadMyStarInfo(BaseObserver<MyselfStarInfo> observer, String userId) {
        subscribeAsync(starService.getMyStarInfo(userId), observer);
    }

    public void loadLinkImages(BaseObserver<List<LinkImage>> observer, String urlType, String userId) {
        subscribeAsync(starService.listStarBanner(urlType, userId), observer);
    }

    public void loadStarProfile(BaseObserver<StarProfile> observer, String userId, int visitorId) {
        subscribeAsync(starService.getUserHomeInfo(AppUtils.getToken2(), userId, visitorId), observer);
    }

    public void loadStarPhotos(BaseObserver<ListEntitiy<StarPhotos>> observer, String typeId,
                               String userId,
                               int page,
                               String type) {
        subscribeAsync(starService.getPicListByUser(typeId, userId, page, type), observer);
    }

    /**
     * Returns the raw bytes of the resource at url, as fetched by getMyQrCodeWithHead.
     */
    public void downloadImage(BaseObserver<byte[]> observer, String url) {
        subscribeAsync(starService.getMyQrCodeWithHead(url), observer);
    }

    private static class SingletonHolder {
        private static final StarRepository INSTANCE = new StarRepository();
    }
}
