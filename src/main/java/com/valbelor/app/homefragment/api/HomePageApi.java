/*
 * Gathers the home page's network requests in one shared instance. Each public method calls one
 * HomeApi endpoint with the given arguments and passes the result and an observer, typed for that
 * endpoint's result, to the inherited subscribeAsync. The methods share no state except the
 * service proxy, so they can be called in any order.
 */
package com.valbelor.app.homefragment.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.homefragment.service.HomeApi;
import com.valbelor.app.homefragment.model.ExitsCompanyInfo;
import com.valbelor.app.homefragment.model.ExitsHospitalInfo;
import com.valbelor.app.homefragment.model.HomePageMenu;
import com.valbelor.app.homefragment.model.HomePagePackageInfo;
import com.valbelor.app.homefragment.model.RecommendAdvertise;
import com.valbelor.app.homefragment.model.UpgradeAppInfo;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.newer.model.IntroduceApp;
import com.valbelor.app.newer.model.NewerRecommend;
import com.valbelor.app.welcome.model.LinkImage;

import java.util.List;

/**
 * 首页Api请求
 */
public class HomePageApi extends RetrofitClient {

    /**
     * The holder class loads only on first access, so the JVM creates the single instance lazily
     * and only once, even across threads.
     */
    private static class InstanceHolder {
        private static final HomePageApi instance = new HomePageApi();
    }

    private HomePageApi() {
    }

    public static HomePageApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the same shared instance as getInstance; it builds nothing new.
     */
    public static HomePageApi buildUserAgent() {
        return InstanceHolder.instance;
    }

    /**
     * This field initializer runs during construction, so the service exists as soon as the
     * singleton does.
     */
    private HomeApi service = ServiceFactory.create(HomeApi.class);

    /**
     * 获取首页推荐活动套餐
     */
    public void loadPackages(BaseObserver<List<HomePagePackageInfo>> observer, String cityCode) {
        // The only request here that sends the user token from AppUtils together with the city
        // code.
        subscribeAsync(service.listIndexMeal(AppUtils.getToken2(), cityCode), observer);
    }

    /**
     * 检测新版本
     */
    public void checkUpgrade(BaseObserver<UpgradeAppInfo> observer, int versionCode, int os) {
        subscribeAsync(service.getUpgradeApp(versionCode, os), observer);
    }

    /**
     * 检测公司是否存在
     */
    public void checkCompany(BaseObserver<ExitsCompanyInfo> observer, String code) {
        subscribeAsync(service.getExitsCompany(code), observer);
    }

    /**
     * 检测城市是否开通线下店或商家
     */
    public void checkHospital(BaseObserver<ExitsHospitalInfo> observer, String cityCode) {
        subscribeAsync(service.getExistHospital(cityCode), observer);
    }

    /**
     * 首页的推荐图片
     */
    public void loadLinkImage(BaseObserver<LinkImage> observer, String cityCode) {
        subscribeAsync(service.getIndexRemind(cityCode), observer);
    }

    /**
     * 获取推荐页产品列表
     */
    public void loadIntroduceApps(BaseObserver<ListEntitiy<IntroduceApp>> observer, int type, int pageNo,
                                  String cityCode) {
        // pageNo selects the page of the paged list; type and cityCode pass through unchanged.
        subscribeAsync(service.getInformationColumn(type, pageNo, cityCode), observer);
    }

    /**
     * 获取商家推荐
     */
    public void loadAdvertises(BaseObserver<List<RecommendAdvertise>> observer, int pageNo, String cityCode) {
        subscribeAsync(service.getAdvertisement(pageNo, cityCode), observer);
    }

    /**
     * 获取首页菜单
     */
    public void loadMenus(BaseObserver<List<HomePageMenu>> observer) {
        subscribeAsync(service.getIndexMenus(), observer);
    }

    /**
     * 获取首页宣传图片
     * @param cityId 城市id
     * @param marking 首页标识
     */
    public void loadBanners(BaseObserver<List<LinkImage>> observer,int cityId,String marking){
        // Banners are keyed by numeric city id, while most other calls take a city code string.
        subscribeAsync(service.getBanners(cityId,marking),observer);
    }

    /**
     * 获取悬浮图显示信息
     */
    public void loadNewerRecommend(BaseObserver<NewerRecommend> observer,String cityCode,String promotionCode){
        subscribeAsync(service.getActivityInfo(cityCode,promotionCode),observer);
    }

    /**
     * 加载默认悬浮推荐图片
     */
    public void loadDefaultLinkImage(BaseObserver<LinkImage> observer){
       // Takes no arguments and delivers a single LinkImage.
       subscribeAsync(service.getPromotionAdvertisement(),observer);
    }

}
