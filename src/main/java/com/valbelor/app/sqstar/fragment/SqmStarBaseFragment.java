/*
 * Drives a tab screen that shows a paged ranking list of stars under a header whose content
 * depends on the current user's type. initView creates the StarHomePresenterImpl, sets up the list
 * and its listeners, and requests the first page. The presenter reports back through the
 * StarHomeView callbacks, which fill the views and update the shared paging state pageIndex and
 * loadingMore. Pull-to-refresh, the reload button, becoming visible and a double tap on the tab
 * all refresh the header: logged-in users request the config, while visitors go straight to
 * updateStarState. Scrolling the outer StickyScrollView switches the title bar between a light and
 * a dark style, shows a back-to-top button and, at the bottom, loads the next page.
 */
package com.valbelor.app.sqstar.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.StickyScrollView;
import com.valbelor.app.customview.rollviewpager.OnRollItemClickListener;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.navigation.web.UrlLauncher;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.activity.CelebrityActivity;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.sqstar.activity.IamSpokesManShareActivity;
import com.valbelor.app.sqstar.activity.MySpokesmanActivity;
import com.valbelor.app.sqstar.activity.OtherProfileActivity;
import com.valbelor.app.sqstar.adapter.SqmStarBannerAdapter;
import com.valbelor.app.sqstar.adapter.SqmStarListViewHolder;
import com.valbelor.app.sqstar.model.ListStarInfo;
import com.valbelor.app.sqstar.model.MyselfStarInfo;
import com.valbelor.app.sqstar.presenter.StarHomePresenterImpl;
import com.valbelor.app.sqstar.view.StarHomeView;
import com.valbelor.app.timecard.activity.TimeCardActivity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqmStarBaseFragment extends BaseTabOptionFragment implements StarHomeView {
    /**
     * The bound fields below are filled in by SqmStarBaseFragment$$ViewBinder, so they are null
     * before bind and after unbind.
     */
    @Bind(R.id.empty_container)
    View emptyContainer;

    @Bind(R.id.star_tv_star_rule)
    TextView starTvStarRule;

    @Bind(R.id.iv_headimg)
    ImageView headImg;
    @Bind(R.id.tv_nickName)
    TextView tvNickName;
    @Bind(R.id.tv_endorsement_time)
    TextView tvEndorsementTime;
    @Bind(R.id.iv_my_qrcode)
    ImageView ivMyQrcode;
    @Bind(R.id.lin_qr_code)
    LinearLayout linQrCode;
    @Bind(R.id.tv_spokesman)
    TextView tvSpokesman;
    @Bind(R.id.lin_my_spokesman)
    LinearLayout linMySpokesman;
    @Bind(R.id.tv_endorsement_fee)
    TextView tvEndorsementFee;
    @Bind(R.id.lin_my_celebrity)
    LinearLayout linMyCelebrity;
    @Bind(R.id.tv_my_rank)
    TextView tvMyRank;
    @Bind(R.id.iv_star_share)
    ImageView ivStarShare;
    @Bind(R.id.star_container)
    LinearLayout starContainer;

    @Bind(R.id.rpv_banner)
    RollPagerView rpvBanner;
    @Bind(R.id.common_tv_star_rule)
    TextView commonTvStarRule;
    @Bind(R.id.iv_to_become_sqmstar)
    ImageView ivToBecomeSqmstar;
    @Bind(R.id.to_star_container)
    LinearLayout toStarContainer;
    @Bind(R.id.rv_star_rank_list)
    EasyRecyclerLoadMoreView rvStarRankList;
    @Bind(R.id.nestedscrollview)
    StickyScrollView nestedScrollView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.listScrollToTop)
    ImageView listScrollToTop;
    @Bind(R.id.star_top_view)
    View starTopView;
    @Bind(R.id.tv_star_title)
    TextView tvStarTitle;
    @Bind(R.id.re_star_header)
    RelativeLayout reStarHeader;
    @Bind(R.id.layout_rootView)
    RelativeLayout layoutRootView;
    @Bind(R.id.iv_not_star_share)
    ImageView ivNotStarShare;
    private BaseRecyclerArrayAdapter adapter;
    private StarHomePresenterImpl presenter;
    private SqmStarBannerAdapter bannerAdapter;
    /**
     * Stays null until showMyStarInfo runs. The QR-code and avatar click handlers check for null
     * before using it.
     */
    private MyselfStarInfo myselfStarInfo;
    /**
     * The number of the last page shown. refreshRankList resets it to 1, and showMoreStars
     * increments it only when a page brings rows.
     */
    private int pageIndex = 1;
    /**
     * True while a load-more request is waiting for its response.
     */
    private boolean loadingMore = false;
    /**
     * Scroll offset in pixels beyond which the title bar uses the dark style.
     */
    private int scrollThreshold = DisplayUtils.dpToPx(100.0F);
    /**
     * The back-to-top button appears once the scroll offset exceeds one screen height.
     */
    private int scrollTopThreshold = DisplayUtils.getScreenHeight();
    /**
     * Time of the tap that opened the current double-tap window. Starting at 0 means the first tab
     * tap always opens a new window.
     */
    private long lastClickTime = 0;
    /**
     * 双击判定时长
     */
    private long doubleTapTimeout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sqm_star_base;
    }

    @Override
    protected void initView(View view) {
        presenter = new StarHomePresenterImpl(this);
        // The network check only decides which container is visible. refreshData below still asks
        // the presenter for the first page either way.
        if (NetworkUtil.isNetAvailable(getActivity())) {
            emptyContainer.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            applyDarkTheme();
        }
        // Dividers are 0.5 dp lines, drawn neither after the last item nor around headers and
        // footers.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#EEEEEE"), DisplayUtils.dpToPx(0.5f), 0, 0);
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        rvStarRankList.addItemDecoration(dividerDecoration);
        rvStarRankList.getRecyclerView().setHasFixedSize(false);
        rvStarRankList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the list scrolls with the outer StickyScrollView. For that
        // reason the bottom-reached check in setupListeners watches the outer view, not the list.
        rvStarRankList.getRecyclerView().setNestedScrollingEnabled(false);
        setupListeners();
        // Only the rank list is requested here. The header is filled by the onVisible, refresh,
        // reload and double-tap paths.
        refreshData();
    }


    private void refreshData() {
        refreshRankList();
    }

    private void setupListeners() {
        // Follows the same steps as the reload button. When offline it must also stop the spinner,
        // because no request is sent that could end it through hideProgress or showStarList.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetAvailable(getActivity())) {
                    emptyContainer.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                    if (!LoginGuard.getInstance().isVisitor()) {
                        loadDefaultData();
                    } else {
                        updateStarState();
                    }
                    refreshRankList();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    emptyContainer.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                }
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is enabled only at offset 0, so a drag on a scrolled page
                // scrolls instead of refreshing. onTabClick reads this flag to tell whether the
                // page is scrolled.
                swipeRefreshLayout.setEnabled(scrollY == 0);
                // Past 100 dp the spinner is stopped and the title turns dark. Both theme methods
                // skip the work when their style is already applied, so calling them on every
                // scroll event costs little.
                if (scrollY > scrollThreshold) {
                    swipeRefreshLayout.setRefreshing(false);
                    applyDarkTheme();
                } else {
                    applyLightTheme();
                }
                if (scrollY > scrollTopThreshold) {
                    listScrollToTop.setVisibility(View.VISIBLE);
                } else {
                    listScrollToTop.setVisibility(View.GONE);
                }
                //滑动到底部的时候加载更多数据
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Runs when scrollY equals the child height minus the viewport height, for
                    // example 3000 - 1800 = 1200 px. Several bottom events can each post a delayed
                    // load, but loadingMore lets only the first send a request until showMoreStars
                    // or hideProgress clears it.
                    nestedScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreRankList();
                        }
                    }, 500);
                }
            }
        });
        rvStarRankList.setAdapter(adapter = new BaseRecyclerArrayAdapter<ListStarInfo>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SqmStarListViewHolder(SqmStarBaseFragment.this.context, parent);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), OtherProfileActivity.class);
                // The position indexes the adapter's current rows, and the row's user id is passed
                // under the key userId, the same key the avatar click uses.
                intent.putExtra("userId", ((ListStarInfo) adapter.getAllData().get(position)).getUserId());
                startActivity(intent);
            }
        });
    }

    /**
     * 根据美星状态展示不同布局
     */
    private void updateStarState() {

        // Only a logged-in user whose cached user type is 2 gets the star layout; visitors and
        // every other type get the not-star layout. Each call re-attaches that layout's click
        // listeners and requests its data again.
        if (!LoginGuard.getInstance().isVisitor() && AppUtils.getCurrentUser().getUserType() == 2) {
            ivNotStarShare.setVisibility(View.GONE);
            toStarContainer.setVisibility(View.GONE);
            starContainer.setVisibility(View.VISIBLE);
            nestedScrollView.resetScroll();
            setupStarLayout();
        } else {
            ivNotStarShare.setVisibility(View.VISIBLE);
            toStarContainer.setVisibility(View.VISIBLE);
            starContainer.setVisibility(View.GONE);
            nestedScrollView.resetScroll();
            setupNotStarLayout();
        }
    }

    /**
     * 未成为美星的布局
     */
    private void setupNotStarLayout() {
        // The banners are requested here but shown later, when the presenter calls showBanners.
        loadBanners();
        ivToBecomeSqmstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), TimeCardActivity.class);
            }
        });
        commonTvStarRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlLauncher.openUrl(getActivity(), "starExplain.html");
            }
        });
    }

    /**
     * 已经是美星的布局
     */
    private void setupStarLayout() {
        // The star info arrives later in showMyStarInfo, so the listeners below can fire before
        // myselfStarInfo is set.
        loadMyStarInfo();
        linMySpokesman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), MySpokesmanActivity.class);
            }
        });
        linMyCelebrity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), CelebrityActivity.class);
            }
        });
        linQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until showMyStarInfo has run, a tap here only shows a loading toast instead of
                // opening the share screen.
                if (myselfStarInfo == null) {
                    ToastUtils.show("正在加载用户信息");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("headUrl", myselfStarInfo.getHeadUrl());
                    params.put("nickName", myselfStarInfo.getNickName());
                    ActivityNavigator.startActivityWithExtras(getActivity(), IamSpokesManShareActivity.class, params);
                }

            }
        });
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps are ignored until the star info has loaded.
                if (myselfStarInfo == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), OtherProfileActivity.class);
                intent.putExtra("userId", myselfStarInfo.getUserId());
                startActivity(intent);
            }
        });
        ivStarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share content is fetched first and only shared from the callback.
                // ivNotStarShare's handler in onClick makes the same call.
                ShareHelper.fetchShareByType(AppUtils.getToken2(), ShareHelper.ShareType.Celebrity, "", new ShareHelper.ShareCallback() {
                    @Override
                    public void onShareLoaded(MyShare myShare) {
                        ShareHelper.share(getActivity(), myShare);
                    }
                });
            }
        });
        starTvStarRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlLauncher.openUrl(getActivity(), "starExplain.html");
            }
        });
    }

    /**
     * 改变主题颜色
     */
    private void applyDarkTheme() {
        // The tag on starTopView records the style applied last, so the views are only rewritten
        // when the tag is null or different. Both theme methods share this tag.
        if (starTopView.getTag() == null) {
            starTopView.setTag("dark");
            starTopView.setBackgroundColor(getResources().getColor(R.color.white));
            tvStarTitle.setTextColor(getResources().getColor(R.color.black));
            ivNotStarShare.setImageResource(R.drawable.ic_seckill_share);
        } else {
            if (!starTopView.getTag().equals("dark")) {
                starTopView.setTag("dark");
                starTopView.setBackgroundColor(getResources().getColor(R.color.white));
                tvStarTitle.setTextColor(getResources().getColor(R.color.black));
                ivNotStarShare.setImageResource(R.drawable.ic_seckill_share);
            }
        }
    }

    /**
     * 初始主题颜色
     */
    private void applyLightTheme() {
        // Shares the starTopView tag with applyDarkTheme. Switching styles rewrites all three
        // views, while repeated light calls change nothing.
        if (starTopView.getTag() == null) {
            starTopView.setTag("light");
            starTopView.setBackgroundColor(getResources().getColor(R.color.no_color));
            tvStarTitle.setTextColor(getResources().getColor(R.color.white));
            ivNotStarShare.setImageResource(R.drawable.icon_white_share);
        } else {
            if (!starTopView.getTag().equals("light")) {
                starTopView.setTag("light");
                starTopView.setBackgroundColor(getResources().getColor(R.color.no_color));
                tvStarTitle.setTextColor(getResources().getColor(R.color.white));
                ivNotStarShare.setImageResource(R.drawable.icon_white_share);
            }
        }
    }

    private void loadBanners() {
        presenter.loadBanners(AppUtils.getToken2(), "10");
    }

    private void loadMyStarInfo() {
        presenter.loadMyStarInfo(AppUtils.getToken2());
    }

    public void refreshRankList() {
        // Starts paging over at page 1 and clears loadingMore so the next bottom scroll can ask
        // for page 2. showStarList clears the adapter before adding the returned rows.
        pageIndex = 1;
        loadingMore = false;
        presenter.refreshStarList(pageIndex);
    }

    public void loadMoreRankList() {
        // Returns early while a request is pending. Otherwise it asks for the page after the last
        // one shown, for example page 2 right after a refresh.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        presenter.loadStarList(pageIndex + 1);
    }

    public void loadDefaultData() {
        // Used only for logged-in users. The header is rebuilt in showStarStats from the user type
        // it receives, not here.
        presenter.loadConfig();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the tab becomes visible the header is brought up to date; the rank list is not
        // reloaded here.
        if (!LoginGuard.getInstance().isVisitor()) {
            loadDefaultData();
        } else {
            updateStarState();
        }
    }

    @OnClick({R.id.iv_not_star_share, R.id.btn_empty_reload, R.id.listScrollToTop})
    public void onClick(View view) {
        // Receives clicks from the three views wired by the ViewBinder, and the view id picks the
        // branch.
        switch (view.getId()) {
            case R.id.iv_not_star_share:
                // Visitors are sent to the login screen instead of sharing.
                if (LoginGuard.getInstance().isVisitor()) {
                    LoginGuard.getInstance().startLoginActivity(getActivity());
                } else {
                    ShareHelper.fetchShareByType(AppUtils.getToken2(), ShareHelper.ShareType.Celebrity, "", new ShareHelper.ShareCallback() {
                        @Override
                        public void onShareLoaded(MyShare myShare) {
                            ShareHelper.share(getActivity(), myShare);
                        }
                    });
                }
                break;
            case R.id.btn_empty_reload:
                // Same steps as pull-to-refresh, except that the spinner is never touched.
                if (NetworkUtil.isNetAvailable(getActivity())) {
                    emptyContainer.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                    if (!LoginGuard.getInstance().isVisitor()) {
                        loadDefaultData();
                    } else {
                        updateStarState();
                    }
                    refreshRankList();
                } else {
                    emptyContainer.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                }
                break;
            case R.id.listScrollToTop:
                // Scrolls the outer view back to offset 0. The scroll listener then sees an offset
                // below one screen height and hides this button again.
                nestedScrollView.fullScroll(View.FOCUS_UP);
                break;
            default:
                break;
        }
    }

    /**
     * 获取系统的双击超时时长
     */
    public SqmStarBaseFragment() {
        // Read once per instance; onTabClick compares the gap between tab taps against this value.
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    }

    @Override
    public void onTabClick() {
        super.onTabClick();
        // A tap more than doubleTapTimeout ms after lastClickTime only records itself. A tap
        // within that time refreshes the header without moving lastClickTime. With a 300 ms
        // timeout, taps at t, t+200 and t+250 refresh twice, because both later taps are measured
        // from t.
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime > doubleTapTimeout) {
            lastClickTime = clickTime;
        } else {
            Logger2.log("双击美星刷新");
            if (!LoginGuard.getInstance().isVisitor()) {
                loadDefaultData();
            } else {
                updateStarState();
            }
            // A disabled SwipeRefreshLayout means the page is scrolled away from the top (see the
            // scroll listener), so only in that case is it scrolled back up.
            if (!swipeRefreshLayout.isEnabled()) {
                nestedScrollView.fullScroll(View.FOCUS_UP);
            }
        }
    }

    @Override
    public void showBanners(final List<LinkImage> banners) {
        // A new adapter is built on every call, replacing the previous banners. With exactly one
        // banner the indicators are cleared and the play delay is set to 0.
        bannerAdapter = new SqmStarBannerAdapter(rpvBanner);
        if (banners.size() == 1) {
            rpvBanner.setIndicators(null, null);
            rpvBanner.setPlayDelay(0);
        }
        rpvBanner.setAdapter(bannerAdapter);
        bannerAdapter.setBanners(banners);
        // The listener keeps this banners list, so a click position indexes the same list that was
        // passed to setBanners.
        rpvBanner.setOnItemClickListener(new OnRollItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LinkImage banner = banners.get(position);
                RouteDispatcher.dispatchJson(getContext(), banner);
            }
        });
    }

    @Override
    public void showMyStarInfo(MyselfStarInfo myselfStarInfo) {
        // Storing the info first makes the QR-code and avatar clicks usable.
        this.myselfStarInfo = myselfStarInfo;
        ImageLoader.loadAvatar(myselfStarInfo.getHeadUrl(), headImg);
        tvNickName.setText(myselfStarInfo.getNickName());
        tvEndorsementTime.setText("已代言" + myselfStarInfo.getDay() + "天");
        tvSpokesman.setText(myselfStarInfo.getEndorseNumber());
        // The fee text is left unchanged when money is null or empty. The exact string 0.00 is
        // shown as 0, and anything else is shown as received.
        if (myselfStarInfo.getMoney() != null && !"".equals(myselfStarInfo.getMoney())) {
            if ("0.00".equals(myselfStarInfo.getMoney())) {
                tvEndorsementFee.setText("0");
            } else {
                tvEndorsementFee.setText(myselfStarInfo.getMoney());
            }
        }
        tvMyRank.setText(myselfStarInfo.getRank());
    }

    @Override
    public void showStarStats(Map<String, String> res) {
        // userType must be a decimal integer string, since Integer.valueOf throws
        // NumberFormatException for null or other text. It is written to the current user before
        // updateStarState reads it back, so the header reflects the new type.
        String userType = res.get("userType");
        Logger2.log("getUserType = " + userType);
        AppUtils.getCurrentUser().setUserType(Integer.valueOf(userType));
        updateStarState();
    }

    @Override
    public void showStarList(ListEntitiy<ListStarInfo> data) {
        // Replaces all rows with the returned page and stops the pull-to-refresh spinner.
        adapter.clear();
        adapter.addAll(data.getList());
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMoreStars(ListEntitiy<ListStarInfo> data) {
        // The flag is cleared first so the next bottom scroll may request again. An empty page
        // leaves pageIndex unchanged, so the next load asks for the same page number again, and an
        // isLastPage of 1 stops the adapter's load-more.
        loadingMore = false;
        if (data.getList() != null && data.getList().size() > 0) {
            adapter.addAll(data.getList());
            pageIndex++;
        }
        if (data.getIsLastPage().equals("1")) {
            adapter.stopMore();
        }
    }

    @Override
    public void hideProgress() {
        // Clears both busy states so that a later bottom scroll can request a page and the spinner
        // stops.
        loadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
    }
}
