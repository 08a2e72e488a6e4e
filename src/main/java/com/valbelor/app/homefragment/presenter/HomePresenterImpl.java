/*
 * Loads each home screen section and pushes the result into the HomeView given at construction.
 * Every load method follows one pattern: build a ResultCallback, wrap it in a BaseObserver, and
 * pass it to a statically built API client; on success the callback calls the matching show method
 * on the view. Most failures are ignored; banners and menus only log the message, and packages
 * report null to the view. The promotion result is dispatched by type to nothing, a dialog leading
 * to the time card package screen, or a dialog that routes by its link. Navigation requests tabs
 * only when the view has none, and otherwise asks the view to refresh all tabs.
 */
package com.valbelor.app.homefragment.presenter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valbelor.app.AppUtils;
import com.valbelor.app.dialog.DialogManager;
import com.valbelor.app.dialog.callback.DialogCallback;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.Navigation;
import com.valbelor.app.homefragment.api.HomePageApi;
import com.valbelor.app.homefragment.view.HomeView;
import com.valbelor.app.homefragment.fragment.RecommendContentFragment;
import com.valbelor.app.homefragment.model.HomePageMenu;
import com.valbelor.app.homefragment.model.HomePagePackageInfo;
import com.valbelor.app.homefragment.model.RecommendAdvertise;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.newer.model.IntroduceApp;
import com.valbelor.app.newer.model.NewerRecommend;
import com.valbelor.app.search.repository.SearchRepository;
import com.valbelor.app.timecard.activity.TimeCardPackageActivity;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.utils.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/*
 * Presenter层实现类
 * */
public class HomePresenterImpl implements HomePresenter {

    /**
     * The only state, set once in the constructor; every callback and both dialogs read it,
     * including the context used to show dialogs and start activities.
     */
    private HomeView view;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
    }

    /**
     * Required by the base callback contract but empty, so sections load only through the explicit
     * load calls.
     */
    @Override
    public void execute() {
    }

    @Override
    public void loadBanners(String adcode) {
        ResultCallback<List<LinkImage>> resultCallback = new ResultCallback<List<LinkImage>>() {
            @Override
            public void onSuccess(List<LinkImage> linkImages) {
                view.showBanners(linkImages);
            }

            @Override
            public void onFailure(Throwable e) {
                // The view is not called on failure, so the banner area gets no update from this
                // request.
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        // Sends the literal type 1 together with the area code; the view is updated only when the
        // observer delivers the result.
        HomePageApi.buildUserAgent().loadBanners(new BaseObserver<>(resultCallback), 1, adcode);
    }

    @Override
    public void loadMenus() {
        ResultCallback<List<HomePageMenu>> resultCallback = new ResultCallback<List<HomePageMenu>>() {
            @Override
            public void onSuccess(List<HomePageMenu> menus) {
                view.showMenus(menus);
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        // Unlike banners and packages, menus are requested without an area code.
        HomePageApi.buildUserAgent().loadMenus(new BaseObserver<>(resultCallback));
    }

    @Override
    public void loadPackages(String adcode) {
        ResultCallback<List<HomePagePackageInfo>> resultCallback = new ResultCallback<List<HomePagePackageInfo>>() {
            @Override
            public void onSuccess(List<HomePagePackageInfo> pagePackageInfos) {
                view.showPackages(pagePackageInfos);
            }

            @Override
            public void onFailure(Throwable e) {
                // Unlike the other sections, a failure still reaches the view, as a null list, so
                // showPackages must treat null as the failed case.
                view.showPackages(null);
            }
        };
        HomePageApi.buildUserAgent().loadPackages(new BaseObserver<>(resultCallback), adcode);
    }

    @Override
    public void loadPromotion() {
        ResultCallback<LinkImage> resultCallback = new ResultCallback<LinkImage>() {

            @Override
            public void onSuccess(LinkImage linkImage) {
                // Type 0 shows nothing and 1 opens the payment dialog. Any other value, for
                // example 2, opens the link dialog, but only while the host activity exists and is
                // not finishing.
                switch (linkImage.getType()) {
                    case 0:
                        break;
                    case 1:
                        showPromotionDialog(linkImage);
                        break;
                    default:
                        if (view.getHostActivity() != null && !view.getHostActivity().isFinishing()) {
                            // Anything thrown while building or showing the link dialog is caught
                            // and discarded, so it does not leave this callback.
                            try {
                                showPromotionPage(linkImage);
                            } catch (Throwable e) {
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // Sends only the token from AppUtils.getToken2, with no area code.
        HomePageApi.buildUserAgent().loadLinkImage(new BaseObserver<>(resultCallback), AppUtils.getToken2());
    }

    // 显示弹框
    public void showPromotionDialog(LinkImage linkImage) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing link or
        // image means no dialog appears.
        if (TextUtils.isEmpty(linkImage.getLinkUrl()) || TextUtils.isEmpty(linkImage.getRemindPic())) {
            return;
        }
        // The confirm callback opens TimeCardPackageActivity; it does not route through
        // RouteDispatcher as showPromotionPage does.
        DialogManager.getInstance().showHomepagePayment(HomePresenterImpl.this.view.getContext(), linkImage, new DialogCallback() {
            @Override
            public void onConfirm() {
                ActivityNavigator.startActivity(HomePresenterImpl.this.view.getContext(), TimeCardPackageActivity.class);
            }
        });
    }

    // 显示弹框,确认后按链接跳转
    public void showPromotionPage(LinkImage linkImage) {
        if (TextUtils.isEmpty(linkImage.getLinkUrl()) || TextUtils.isEmpty(linkImage.getRemindPic())) {
            return;
        }
        DialogManager.getInstance().showPaymentDialog(view.getContext(), linkImage, new DialogCallback() {
            @Override
            public void onConfirm() {
                // Confirming passes the whole LinkImage to RouteDispatcher.dispatchJson rather
                // than opening a fixed screen.
                RouteDispatcher.dispatchJson(HomePresenterImpl.this.view.getContext(), linkImage);
            }
        });
    }

    @Override
    public void loadNavigation() {
        // Tabs are fetched only while none are set up. Otherwise no request is made and every tab
        // reloads its diaries instead.
        if (view.hasNoTabs()) {
            ResultCallback<List<Navigation>> resultCallback = new ResultCallback<List<Navigation>>() {

                @Override
                public void onSuccess(List<Navigation> navigations) {
                    // The current position is read before building the list and passed to
                    // setupTabs, so the new tabs are set up at the position the view reports now.
                    int position = view.getCurrentTab();
                    List<Fragment> fragments = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    // One RecommendContentFragment per entry, with titles added in the same order,
                    // so fragments.get(i) pairs with titles.get(i); for example, three entries
                    // give three fragments and three titles.
                    for (int i = 0; i < navigations.size(); i++) {
                        fragments.add(RecommendContentFragment.newInstance(navigations.get(i).getNavigationId()));
                        titles.add(navigations.get(i).getName());
                    }
                    view.setupTabs(fragments, titles, position);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };
            // Sends the token and the literal string "1".
            DiscoveryApi.buildUserAgent().getNavigation(new BaseObserver<>(resultCallback), AppUtils.getToken2(), "1");
        } else {
            view.refreshAllTabs();
        }
    }

    @Override
    public void loadAdvertise(String adcode) {
        ResultCallback<List<RecommendAdvertise>> resultCallback = new ResultCallback<List<RecommendAdvertise>>() {
            @Override
            public void onSuccess(List<RecommendAdvertise> recommendAdvertises) {
                view.showAdvertise(recommendAdvertises);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        // Uses the same endpoint as loadRecommendAds; only the type, 1 here and 2 there, separates
        // the two sections.
        HomePageApi.buildUserAgent().loadAdvertises(new BaseObserver<>(resultCallback), 1, adcode);
    }

    @Override
    public void loadIntroduce() {
        ResultCallback<ListEntitiy<IntroduceApp>> resultCallback = new ResultCallback<ListEntitiy<IntroduceApp>>() {
            @Override
            public void onSuccess(ListEntitiy<IntroduceApp> introduceAppListEntitiy) {
                // Only the inner list of the ListEntitiy wrapper reaches the view.
                view.showIntroduce(introduceAppListEntitiy.getList());
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        // The last argument is the string "10" built with String.valueOf, not an int.
        HomePageApi.buildUserAgent().loadIntroduceApps(new BaseObserver<>(resultCallback), 1, 1, String.valueOf(10));
    }

    @Override
    public void loadProducts(String adcode) {
        ResultCallback<List<ProductionEntity>> resultCallback = new ResultCallback<List<ProductionEntity>>() {

            @Override
            public void onSuccess(List<ProductionEntity> productions) {
                // A null list is dropped, so showProducts only receives a non-null list.
                if (productions != null) {
                    view.showProducts(productions);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        // Only adcode varies between calls; every other search argument is a fixed literal.
        SearchRepository.buildUserAgent().searchProductsSorted(new BaseObserver<>(resultCallback), "", 1, 10, 3, 0, 0, "", adcode);
    }

    @Override
    public void loadNewerRecommend(String adcode) {
        ResultCallback<NewerRecommend> resultCallback = new ResultCallback<NewerRecommend>() {
            @Override
            public void onSuccess(NewerRecommend newerRecommends) {
                // A null result is dropped, so showNewerRecommend only receives a non-null value.
                if (newerRecommends != null) {
                    view.showNewerRecommend(newerRecommends);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        HomePageApi.buildUserAgent().loadNewerRecommend(new BaseObserver<>(resultCallback), AppUtils.getToken2(), adcode);
    }

    @Override
    public void loadRecommendAds(String adcode) {
        ResultCallback<List<RecommendAdvertise>> resultCallback = new ResultCallback<List<RecommendAdvertise>>() {
            @Override
            public void onSuccess(List<RecommendAdvertise> recommendAdvertises) {
                view.showRecommendAds(recommendAdvertises);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        HomePageApi.buildUserAgent().loadAdvertises(new BaseObserver<>(resultCallback), 2, adcode);
    }

    @Override
    public void loadRemind() {
        ResultCallback<LinkImage> resultCallback = new ResultCallback<LinkImage>() {
            @Override
            public void onSuccess(LinkImage linkImage) {
                // Unlike loadPromotion, there is no type check and no dialog; the result goes
                // straight to showPromotion.
                view.showPromotion(linkImage);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // Sends no token and no area code.
        HomePageApi.buildUserAgent().loadDefaultLinkImage(new BaseObserver<>(resultCallback));
    }
}
