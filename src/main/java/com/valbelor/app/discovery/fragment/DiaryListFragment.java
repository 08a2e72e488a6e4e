/*
 * Shows one diary book: the author header, before and after covers, the linked product, the
 * author's own diaries, recommended diaries in a pager, and a pageable list of related diaries.
 * initViews reads bookId and diaryUserId from the hosting DiaryListActivity, builds the adapters
 * and registers a local refresh receiver; onLazyLoad then fires three independent requests. The
 * author's diary list is fetched only after the book info arrives, and it uses the shared
 * sortType. Follow and like actions on related diaries return through diaryActionListener and
 * patch relatedAdapter items in place. Follow on the header instead updates userInfo and the
 * button text.
 */
package com.valbelor.app.discovery.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.view.MiddleTextView;
import com.valbelor.app.customview.StickyScrollView;
import com.valbelor.app.discovery.activity.DiaryCoverSelectActivity;
import com.valbelor.app.discovery.activity.DiaryListActivity;
import com.valbelor.app.discovery.adapter.DiaryIntetedAdapter;
import com.valbelor.app.discovery.adapter.DiaryListAdapter;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.DiaryItem;
import com.valbelor.app.discovery.model.DiaryRecomend;
import com.valbelor.app.discovery.model.DiaryUserInfo;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.discovery.util.NonPageTransformer;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.adapter.MyDiaryDetailViewHolder;
import com.valbelor.app.profile.adapter.MyDiaryVideoViewHolder;
import com.valbelor.app.profile.adapter.MyDiaryViewHolder;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DiaryListFragment extends BaseFragment {
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_follow_button)
    Button btnFollowButton;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.cover1)
    ImageView cover1;
    @Bind(R.id.cover1count)
    TextView cover1count;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.line4)
    View line4;
    @Bind(R.id.cover2)
    ImageView cover2;
    @Bind(R.id.cover2count)
    TextView cover2count;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.productinfo)
    LinearLayout productinfo;
    @Bind(R.id.mtv_my_dary)
    MiddleTextView mtvMyDary;
    @Bind(R.id.mydiaryRecycleview)
    RecyclerView mydiaryRecycleview;
    @Bind(R.id.btn_loadmore)
    Button btnLoadmore;
    @Bind(R.id.line_divider)
    View lineDivider;
    @Bind(R.id.tv_maybe_interest)
    TextView tvMaybeInterest;
    @Bind(R.id.interestedViewpager)
    ViewPager interestedViewpager;
    @Bind(R.id.mtv_relation_diary)
    MiddleTextView mtvRelationDiary;
    @Bind(R.id.aboutRecycleView)
    EasyRecyclerLoadMoreView aboutRecycleView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.stickscrollview)
    StickyScrollView stickscrollview;
    @Bind(R.id.listScrollToTop)
    ImageView listScrollToTop;
    /**
     * Holds the last book info received and stays null until loadUserInfo succeeds. onClick checks
     * it before handling product or follow taps, and followUser/unfollowUser change its focus
     * value.
     */
    private DiaryUserInfo userInfo;
    private DiaryIntetedAdapter recommendAdapter;
    private DiaryListAdapter diaryListAdapter;
    /**
     * Sort codes passed as the sort argument of getDiaryByBook. onSortChanged can replace sortType
     * with whatever value the adapter reports.
     */
    private static final int SORT_TIME = 1;
    private static final int SORT_HOT = 2;
    private String bookId;//卡片id
    private String diaryUserId;//用户id

    /**
     * Because this field is static, every instance of the fragment shares it. loadUserInfo's
     * success path and loadMoreDiaries both read it.
     */
    private static int sortType = SORT_TIME;//默认按照时间排序
    /**
     * Last related-diary page shown. loadRelatedDiaries resets it to 1, and it rises only when a
     * load-more returns items.
     */
    private int relatedPage = 1;
    /**
     * Last page of the author's diaries shown. loadDiaryList resets it to 1, and loadMoreDiaries
     * advances it only on a non-empty page.
     */
    private int listPage = 1;
    /**
     * True while a load-more request for related diaries is waiting for its response.
     */
    private boolean loadingMoreRelated = false;
    /**
     * Page size is sent as a string. loadDiaryList compares result sizes against a literal 10, so
     * the two values have to be changed together.
     */
    private String pageSize = "10";

    private BroadcastReceiver refreshReceiver;
    /**
     * One screen height in pixels, read once when the fragment is constructed. Scrolling further
     * than this shows the scroll-to-top button.
     */
    private int scrollThreshold = DisplayUtils.getScreenHeight();
    /**
     * Raw-typed, so every getItem result is cast back to DiscoveryDiary before use.
     */
    private BaseRecyclerArrayAdapter relatedAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_list;
    }

    @Override
    protected void initViews(View view) {
        // Reading bookId and diaryUserId must come before building adapters and loading data,
        // because every request and every cover intent uses them.
        tvTitle.setVisibility(View.GONE);
        initArguments();
        initAdapters();
        registerRefreshReceiver();
    }

    @Override
    protected void onLazyLoad() {
        // Loading waits for this callback, so the adapters built in initViews must already exist
        // when the response callbacks fill them.
        super.onLazyLoad();
        loadData();
    }

    /**
     * Listens for the diary refresh action through a local receiver; onDestroy unregisters it.
     */
    private void registerRefreshReceiver() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valbelor.app.refresh.diary");
        registerLocalReceiver(refreshReceiver, filter);
    }

    /**
     * The three requests run concurrently and may answer in any order. Each callback only touches
     * its own section's views.
     */
    private void loadData() {
        /*获取用户信息，商品详情，作者其他日记*/
        loadUserInfo();
        /*获取推荐的日记列表*/
        loadRecommends();
        /*获取相关日记列表*/
        loadRelatedDiaries();
    }

    /*
     * 获取用户信息，商品详情，作者其他日记
     * */
    private void loadUserInfo() {
        // On success the header is drawn and then the author's diaries are requested with the
        // current sortType. On failure nothing happens: the header stays empty and the list is
        // never requested.
        ResultCallback<DiaryUserInfo> callback = new ResultCallback<DiaryUserInfo>() {
            @Override
            public void onSuccess(DiaryUserInfo result) {
                showUserInfo(result);
                loadDiaryList(sortType);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        DiscoveryApi.getInstance().getBook(
                new BaseObserver<>(callback),
                AppUtils.getToken2(), bookId);
    }

    /*
     * 获取作者的卡片日记
     * */
    private void loadDiaryList(int sort) {
        // Resetting to page 1 makes a sort change or refresh replace the list rather than append
        // to it. loadMoreDiaries then asks for listPage + 1.
        listPage = 1;
        ResultCallback<ListEntitiy<DiaryItem>> callback = new ResultCallback<ListEntitiy<DiaryItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryItem> result) {
                if (result.getList() != null && result.getList().size() > 0) {
                    mtvMyDary.setVisibility(View.VISIBLE);
                    mydiaryRecycleview.setVisibility(View.VISIBLE);
                    // setItems replaces the adapter's contents with this first page.
                    diaryListAdapter.setItems(result.getList());
                    // A short first page means there is nothing more to load. For example, 7 items
                    // hide the load-more button, while exactly 10 items show it.
                    if (result.getList().size() < 10) {
                        btnLoadmore.setVisibility(View.GONE);
                    } else {
                        btnLoadmore.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null or empty result hides the heading, the list and the load-more button
                    // together.
                    mtvMyDary.setVisibility(View.GONE);
                    mydiaryRecycleview.setVisibility(View.GONE);
                    btnLoadmore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };

        DiscoveryApi.getInstance().getDiaryByBook(
                new BaseObserver(callback),
                AppUtils.getToken2(), bookId, sort, listPage, pageSize);
    }

    /*
     * 加载更多日记列表
     * */
    private void loadMoreDiaries() {
        // Requests listPage + 1 but advances listPage only when that page has items. After the
        // first page, listPage is 1 and a tap asks for page 2; items move it to 2, so the next tap
        // asks for 3. An empty or failed response leaves the same page to be requested again.
        ResultCallback<ListEntitiy<DiaryItem>> callback = new ResultCallback<ListEntitiy<DiaryItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryItem> result) {
                if (result.getList() != null && result.getList().size() > 0) {
                    listPage++;
                    diaryListAdapter.appendItems(result.getList());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        DiscoveryApi.getInstance().getDiaryByBook(
                new BaseObserver(callback), AppUtils.getToken2(),
                bookId, sortType, listPage + 1, pageSize);
    }

    /**
     * 获取推荐的日记列表
     */
    public void loadRecommends() {
        // The pager, its caption and the divider are shown or hidden as one group. A failure only
        // logs the error and leaves their visibility as it was.
        ResultCallback<List<DiaryRecomend>> callback = new ResultCallback<List<DiaryRecomend>>() {
            @Override
            public void onSuccess(List<DiaryRecomend> result) {
                if (result != null && result.size() > 0) {
                    interestedViewpager.setVisibility(View.VISIBLE);
                    tvMaybeInterest.setVisibility(View.VISIBLE);
                    lineDivider.setVisibility(View.VISIBLE);
                    recommendAdapter.setData(result);
                } else {
                    lineDivider.setVisibility(View.GONE);
                    interestedViewpager.setVisibility(View.GONE);
                    tvMaybeInterest.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger.getInstance().logError(e);
            }
        };

        DiscoveryApi.getInstance().getRecommendServer(
                new BaseObserver<>(callback),
                AppUtils.getToken2(), bookId);
    }

    /*
     * 获取相关日记列表
     * */
    public void loadRelatedDiaries() {
        // Resets paging so later load-mores continue from page 2. addAll appends to whatever the
        // adapter already holds.
        relatedPage = 1;
        ResultCallback<ListEntitiy<DiscoveryDiary>> callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> result) {
                if (result.getList() != null && result.getList().size() > 0) {
                    mtvRelationDiary.setVisibility(View.VISIBLE);
                    aboutRecycleView.setVisibility(View.VISIBLE);
                    relatedAdapter.addAll(result.getList());
                } else {
                    // No related diaries hides both the heading and the list.
                    mtvRelationDiary.setVisibility(View.GONE);
                    aboutRecycleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        DiscoveryApi.getInstance().getRelationDiarys(
                new BaseObserver(callback), AppUtils.getToken2(),
                bookId, relatedPage, pageSize);
    }

    /*
     * 加载更多的相关日记
     * */
    public void loadMoreRelated() {
        // While a load-more is pending, further triggers return here immediately. The scroll
        // listener can fire several times at the bottom, and this guard absorbs those repeats.
        if (loadingMoreRelated) {
            return;
        }
        // The flag is set before the request and cleared in both callbacks, so a success or a
        // failure re-enables loading.
        loadingMoreRelated = true;
        ResultCallback<ListEntitiy<DiscoveryDiary>> callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> result) {
                loadingMoreRelated = false;
                if (result.getList() != null && result.getList().size() > 0) {
                    // As with the author list, the counter moves only on a non-empty page. From
                    // relatedPage 1, the request is for page 2; items bring relatedPage to 2, and
                    // the next request is for page 3.
                    relatedPage++;
                    relatedAdapter.addAll(result.getList());
                }
                // stopMore ends the adapter's load-more state whether or not items came back.
                relatedAdapter.stopMore();
            }

            @Override
            public void onFailure(Throwable e) {
                loadingMoreRelated = false;
                relatedAdapter.stopMore();
            }
        };
        DiscoveryApi.getInstance().getRelationDiarys(
                new BaseObserver(callback), AppUtils.getToken2(),
                bookId, relatedPage + 1, pageSize);
    }

    /*
     * 显示用户相关信息
     * */
    private void showUserInfo(DiaryUserInfo info) {
        // Kept so that onClick can route product and follow taps later.
        userInfo = info;
        // 用户头像
        ImageLoader.loadAvatar(info.getHeadUrl(), ivAvatar);
        tvName.setText(info.getNickName());

        // Focus 2 shows the followed label in grey; any other value shows the follow label in
        // orange. followUser and unfollowUser set 2 and 1 respectively, so the button and userInfo
        // stay in step.
        if (info.getFocus() == 2) {
            btnFollowButton.setText("√ 已关注");
            btnFollowButton.setTextColor(getResources().getColor(R.color.color_text_cccccc));
        } else {
            btnFollowButton.setText("+ 关注");
            btnFollowButton.setTextColor(getResources().getColor(R.color.color_37_orange));
        }

        // 卡片的左右图
        ImageLoader.loadSquareNoAnimation(info.getBeforePic(), cover1);
        ImageLoader.loadSquareNoAnimation(info.getAfterPic(), cover2);
        cover1count.setText(info.getBeforeCount());
        cover2count.setText(info.getAfterCount());

        // 商品详情
        ImageLoader.loadSquareNoAnimation(info.getPic(), icon);
        title.setText(info.getTitle());
        money.setText(info.getAmount());
    }

    /*
     * 获取传递的参数
     * */
    private void initArguments() {
        // The cast assumes DiaryListActivity is the host; any other activity makes this line throw
        // ClassCastException.
        DiaryListActivity diaryListActivity = (DiaryListActivity) getActivity();
        bookId = diaryListActivity.getDiaryId();
        diaryUserId = diaryListActivity.getDiaryUserId();
    }

    private void initAdapters() {
        mydiaryRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        diaryListAdapter = new DiaryListAdapter(getActivity(), new ArrayList<DiaryItem>());
        // Nested scrolling is off so this list moves with the outer StickyScrollView instead of
        // scrolling on its own.
        mydiaryRecycleview.setNestedScrollingEnabled(false);
        diaryListAdapter.setListener(new DiaryListAdapter.OnDiaryActionListener() {
            @Override
            public void onDeleteDiary(String bookId) {

            }

            @Override
            public void onSortChanged(int type) {
                // The new sort is stored so that later load-mores use it, and then page 1 is
                // reloaded.
                sortType = type;
                loadDiaryList(type);
            }

            @Override
            public void onVerifyClick() {

            }

            @Override
            public void onRewardDiary(String userName) {

            }
        });
        mydiaryRecycleview.setAdapter(diaryListAdapter);

        //相关日记
        aboutRecycleView.getRecyclerView().setNestedScrollingEnabled(false);
        // Draws a 1dp divider between related diaries, but not after the last item or around
        // header and footer views.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(1.0F), 0, 0);
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        aboutRecycleView.addItemDecoration(dividerDecoration);
        aboutRecycleView.getRecyclerView().setHasFixedSize(false);
        LinearLayoutManager aboutStaggeredGridLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        aboutRecycleView.setLayoutManager(aboutStaggeredGridLayoutManager);
        relatedAdapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder;
                // View types map to holders: 0 is the plain diary, 2 the diary with pictures, and
                // any other value the video holder. All three receive diaryActionListener.
                if (viewType == 0) {
                    holder = new MyDiaryViewHolder(parent, diaryActionListener);
                } else if (viewType == 2) {
                    holder = new MyDiaryDetailViewHolder(parent, diaryActionListener);
                } else {
                    holder = new MyDiaryVideoViewHolder(parent, diaryActionListener);
                }
                return holder;
            }

            @Override
            public int getViewType(int position) {
                DiscoveryDiary discoveryDiary = (DiscoveryDiary) relatedAdapter.getItem(position);
                // Type 1 with at least one picture gives view type 2, and type 1 without pictures
                // gives 0. Any other type gives 1, which OnCreateViewHolder sends to the video
                // holder.
                if (1 == discoveryDiary.getType()) {
                    if (discoveryDiary.getPics() != null &&
                            discoveryDiary.getPics().size() > 0) {
                        return 2;
                    } else {
                        return 0;
                    }
                } else {
                    return 1;
                }
            }
        };
        aboutRecycleView.setAdapter(relatedAdapter);

        recommendAdapter = new DiaryIntetedAdapter(getActivity());
        // Keeps three pages on each side of the current one alive in the recommendation pager.
        interestedViewpager.setOffscreenPageLimit(3);
        interestedViewpager.setPageTransformer(true, new NonPageTransformer());
        interestedViewpager.setAdapter(recommendAdapter);
        stickscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll-to-top button appears only after the user has scrolled more than one
                // screen height.
                if (scrollY > scrollThreshold) {
                    listScrollToTop.setVisibility(View.VISIBLE);
                } else {
                    listScrollToTop.setVisibility(View.GONE);
                }

                // 滑到底部时加载更多相关日记
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height. For example, 3000 − 1200 = 1800, and only that exact value
                    // triggers a load.
                    loadMoreRelated();
                }
            }
        });
    }


    /**
     * Routes holder callbacks to requests: onLoad unfollows, onProgress follows, onLoadPage
     * unlikes and onPageProgress likes. As a field initializer it already exists before initViews
     * creates any holder.
     */
    private HomeListener diaryActionListener = new HomeListener() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoad(String userId, int focus) {
            unfollowDiary(userId, focus);
        }

        @Override
        public void onProgress(String userId, int focus) {
            followDiary(userId, focus);
        }

        @Override
        public void onLoadPage(String entityId, String isZan, int zan, int position) {
            unlikeDiary(entityId, isZan, zan, position);
        }

        @Override
        public void onPageProgress(String entityId, String isZan, int zan, int position) {
            likeDiary(entityId, isZan, zan, position);
        }
    };

    /*
     * 关注日记的作者
     * */
    private void followDiary(String userId, final int position) {
        // Visitors are sent to login and no request is made; the same gate opens every follow and
        // like method below.
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback<Object> responseCallback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("关注成功");
                    ((DiscoveryDiary) relatedAdapter.getItem(position)).setFocus(2);
                    relatedAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };
            DiscoveryApi.getInstance().saveFocusFollow(new LoadingObserver(responseCallback, getActivity()), userId, "1");
        }
    }

    /*取消关注*/
    private void unfollowDiary(String userId, final int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback<Object> responseCallback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("取消关注成功");
                    ((DiscoveryDiary) relatedAdapter.getItem(position)).setFocus(1);
                    relatedAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };
            DiscoveryApi.getInstance().saveFocusUnfollow(new LoadingObserver(responseCallback, getActivity()), userId, "2");
        }


    }

    /*点赞日记*/
    private void likeDiary(String entityId, String userId, final int like, final int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback<Object> responseCallback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("已赞~");
                    DiscoveryDiary diaryItem = (DiscoveryDiary) relatedAdapter.getItem(position);
                    // The count comes from the caller's value rather than the server. A like turns
                    // 5 into 6 and sets the like flag to 1.
                    diaryItem.setLikeCount(like + 1);
                    diaryItem.setLike(1);
                    relatedAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };
            DiscoveryApi.getInstance().saveLike(new LoadingObserver(responseCallback, getActivity()), AppUtils.getToken2(), userId, entityId);
        }
    }

    /*取消点赞*/
    private void unlikeDiary(String entityId, String userId, final int like, final int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback<Object> responseCallback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("取消点赞~");
                    DiscoveryDiary diaryItem = (DiscoveryDiary) relatedAdapter.getItem(position);
                    // Unlike turns 5 into 4 and sets the like flag to 2. The request itself is the
                    // same saveLike call that likeDiary makes.
                    diaryItem.setLikeCount(like - 1);
                    diaryItem.setLike(2);
                    relatedAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };
            DiscoveryApi.getInstance().saveLike(new LoadingObserver(responseCallback, getActivity()), AppUtils.getToken2(), userId, entityId);
        }
    }

    @OnClick({R.id.cover1, R.id.cover2, R.id.btn_loadmore, R.id.productinfo, R.id.listScrollToTop, R.id.btn_follow_button})
    public void onClick(View view) {
        // One handler serves the six bound clickable views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.cover1: {
                // cover1 and cover2 open the same screen. They differ only in the "type" extra,
                // "1" or "2".
                Intent intent = new Intent(getActivity(), DiaryCoverSelectActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("diaryuserid", diaryUserId);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
                break;
            }
            case R.id.cover2: {
                Intent intent = new Intent(getActivity(), DiaryCoverSelectActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("diaryuserid", diaryUserId);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
                break;
            }
            case R.id.btn_loadmore://查看更多
                loadMoreDiaries();
                break;
            case R.id.productinfo:
                // Product taps are ignored until the book info has loaded.
                if (userInfo == null) {
                    break;
                }
                // Book type 1 opens the Konami detail page and any other value opens the medical
                // detail page. Both pass spuId under "id".
                if (userInfo.getBookType() == 1) {
                    openKonamiDetail();
                } else {
                    openMedicalDetail();
                }
                break;
            case R.id.listScrollToTop:
                // fullScroll with FOCUS_UP jumps the outer scroll view to its top.
                stickscrollview.fullScroll(View.FOCUS_UP);
                break;
            case R.id.btn_follow_button://关注
                if (userInfo != null) {
                    // Focus 1 triggers a follow request; any other value, including 2, triggers an
                    // unfollow.
                    if (1 == userInfo.getFocus()) {
                        followUser(userInfo.getUserId());
                    } else {
                        unfollowUser(userInfo.getUserId());
                    }
                }
                break;
            default:
                break;
        }
    }

    /*跳转到商品详情页*/
    protected void openKonamiDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("id", userInfo.getSpuId());
        ActivityNavigator.startActivityWithBundle(getActivity(), KonamiCosmetologyDetailActivity.class, bundle);
    }

    /*跳转到医疗美容详情页*/
    protected void openMedicalDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("id", userInfo.getSpuId());
        ActivityNavigator.startActivityWithBundle(getActivity(), MedicalCosmetologyDetailActivity.class, bundle);
    }

    /*取消关注用户*/
    private void unfollowUser(String userId) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback<Object> responseCallback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("取消关注成功");
                    // Resets focus to 1 and restyles the button exactly as showUserInfo's else
                    // branch does.
                    userInfo.setFocus(1);
                    btnFollowButton.setText("+ 关注");
                    btnFollowButton.setTextColor(getResources().getColor(R.color.color_37_orange));
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };
            DiscoveryApi.getInstance().saveFocusUnfollow(new LoadingObserver(responseCallback, getActivity()), userId, "2");
        }
    }

    /*关注用户*/
    private void followUser(String userId) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback<Object> responseCallback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.show("关注成功");
                    // Sets focus to 2 and restyles the button exactly as showUserInfo's followed
                    // branch does.
                    userInfo.setFocus(2);
                    btnFollowButton.setText("√ 已关注");
                    btnFollowButton.setTextColor(getResources().getColor(R.color.color_text_cccccc));
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };
            DiscoveryApi.getInstance().saveFocusFollow(new LoadingObserver(responseCallback, getActivity()), userId, "1");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the fragment is destroyed before
        // registerRefreshReceiver ran.
        if (refreshReceiver != null) {
            unregisterLocalReceiver(refreshReceiver);
        }
    }

    /**
     * 刷新日记详情的广播接收器
     *
     */
    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.valbelor.app.refresh.diary":
                    String userId = intent.getStringExtra("diaryuserid");
                    // Reloads only when the broadcast's diary user id equals the signed-in user's
                    // id. That reload also refreshes the author's diary list through
                    // loadUserInfo's success callback.
                    if (AppUtils.getUid2().equals(userId)) {
                        loadUserInfo();
                    }
                    break;
            }
        }
    }
}
