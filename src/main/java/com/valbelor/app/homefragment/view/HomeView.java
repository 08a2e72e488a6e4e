/*
 * Screen contract driven by the home presenter: one show method per home section, tab setup and
 * refresh, plus the host activity, the current tab state, and the context from ContextProvider
 * that the presenter uses for dialogs and navigation.
 */
package com.valbelor.app.homefragment.view;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.valbelor.app.homefragment.model.HomePageMenu;
import com.valbelor.app.homefragment.model.HomePagePackageInfo;
import com.valbelor.app.homefragment.model.RecommendAdvertise;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.newer.model.IntroduceApp;
import com.valbelor.app.newer.model.NewerRecommend;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

/*
 * View层接口
 * */
public interface HomeView extends ContextProvider {

    void showBanners(List<LinkImage> banners);

    void setupTabs(List<Fragment> fragments, List<String> titles, int position);

    void showMenus(List<HomePageMenu> menus);

    void refreshAllTabs();

    void showPackages(List<HomePagePackageInfo> pagePackageInfos);

    void showProducts(List<ProductionEntity> productions);

    void showIntroduce(List<IntroduceApp> introduceApps);

    void showPromotion(LinkImage linkImage);

    void showAdvertise(List<RecommendAdvertise> recommendAdvertises);

    void showNewerRecommend(NewerRecommend newerRecommends);

    void showRecommendAds(List<RecommendAdvertise> recommendAds);

    /**
     * The presenter shows the link dialog only when this returns non-null and the activity is not
     * finishing.
     */
    Activity getHostActivity();

    /**
     * Decides whether the tab request runs or the tabs reload their diaries.
     */
    boolean hasNoTabs();

    /**
     * Read just before setupTabs, and the rebuilt tabs are given this position.
     */
    int getCurrentTab();
}
