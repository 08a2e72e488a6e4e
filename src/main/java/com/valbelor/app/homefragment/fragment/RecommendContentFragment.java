/*
 * Shows one category's feed of diary items as a paged, vertically scrolling list, and lets the
 * user like, unlike, follow or unfollow from each row. initView builds the adapter, wires the
 * scroll and load-more listeners, registers the broadcast receiver and fetches the first page.
 * onViewCreated then finds the tab bar, content pager and floating ad container in the host's view
 * tree. The scroll listener moves the tab bar by its top margin and toggles pager swiping. Row
 * actions arrive through itemListener, call DiscoveryApi, and on success patch the item at the
 * given adapter position and redraw only that row.
 */
package com.valbelor.app.homefragment.fragment;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.discovery.adapter.DiscoveryDiaryHolder;
import com.valbelor.app.discovery.adapter.DiscoveryDiaryHolderVideo;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.scrolllayout.ScrollableChild;
import com.valbelor.framework.view.viewpager.ScrollViewPager;

/**
 * 首页推荐->内容页
 */

public class RecommendContentFragment extends BaseFragment implements ScrollableChild {


    /**
     * The wrapping list view that owns the empty view and load-more footer; recyclerView is the
     * inner RecyclerView taken from it.
     */
    EasyRecyclerLoadMoreView loadMoreRecycler;
    private RecyclerView recyclerView;
    private BaseRecyclerArrayAdapter adapter;
    /**
     * Category sent with every list request; read from the "id" argument that newInstance stores.
     */
    private int categoryId;
    private BroadcastReceiver receiver;
    private LinearLayoutManager layoutManager;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Tab bar of the host screen; hidden by animating its top margin from 0 to -45dp and back.
     */
    private View tabLayout;
    // 下面是分页相关变量
    private int page = 1;
    /**
     * Sent as a string to the list API. The page counter above holds the last page already shown,
     * so load-more asks for page + 1.
     */
    private String pageSize = "10";

    // 标志正在动画
    private boolean animating = false;
    /**
     * Floating ad view of the host screen; may be absent, so setFloatAdvAlpha checks it for null.
     */
    private View floatAdvContainer;
    private ScrollViewPager contentPager;

    /**
     * Maps row-holder callbacks to actions: onProgress follows, onLoad unfollows, onPageProgress
     * likes, onLoadPage unlikes; onRefresh does nothing.
     */
    private HomeListener itemListener = new HomeListener() {
        @Override
        public void onRefresh() {
        }


        @Override
        public void onProgress(String userId, int position) {
            followUser(userId,position);
        }

        @Override
        public void onLoad(String userId, int position) {
            unfollowUser(userId,position);
        }

        @Override
        public void onPageProgress(String diaryId, String userId, int likeCount, int position) {
            likeDiary(diaryId, userId, likeCount, position);
        }

        @Override
        public void onLoadPage(String diaryId, String userId, int likeCount, int position) {
            unlikeDiary(diaryId, userId, likeCount, position);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.homepagefragment_content_pager;
    }

    /**
     * Stores the category under "id", the key initView reads back with getArguments().getInt.
     */
    public static RecommendContentFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        RecommendContentFragment fragment = new RecommendContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        loadMoreRecycler = (EasyRecyclerLoadMoreView) v.findViewById(R.id.loadmorerecycle);
        recyclerView = loadMoreRecycler.getRecyclerView();
        // Divider is 10dp tall with no side insets, and is not drawn after the last item or around
        // headers and footers.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F5F8FA"), DisplayUtils.dpToPx(10), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        loadMoreRecycler.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        loadMoreRecycler.setLayoutManager(layoutManager);
        categoryId = getArguments().getInt("id");
        loadMoreRecycler.setEmptyView(R.layout.empty_discover_diarylist);
        // Rows are DiscoveryDiary items; the two view types choose between the plain and the video
        // holder.
        adapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public int getViewType(int position) {
                DiscoveryDiary diary = (DiscoveryDiary)adapter.getItem(position);
                // Type 1 maps to view type 0 (DiscoveryDiaryHolder); any other type maps to 1
                // (DiscoveryDiaryHolderVideo). getViewType only returns 0 or 1, so the switch
                // below always assigns a holder.
                int itemType = diary.getType() == 1 ? 0 : 1;
                return itemType;
            }

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup v, int viewType){
                BaseViewHolder<DiscoveryDiary>  baseViewHolder = null;
                switch (viewType) {
                    case 0:
                        baseViewHolder = new DiscoveryDiaryHolder(v,itemListener);
                        break;
                    case 1:
                        baseViewHolder = new DiscoveryDiaryHolderVideo(v, itemListener);
                        break;
                }
                return baseViewHolder;
            }

        };
        loadMoreRecycler.setAdapter(adapter);

        // Reacts only when scrolling stops: it may slide the tab bar and sets the floating ad to
        // full opacity. Any other scroll state dims the ad to 0.3.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The first visible child gives the scroll offset. findViewByPosition can
                        // return null, for example when the list is empty, and then the tab bar is
                        // left alone.
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        View firstVisibleView = layoutManager.findViewByPosition(firstPosition);
                        if (firstVisibleView != null) {
                            int itemHeight = firstVisibleView.getHeight();
                            // Estimates how far the list has scrolled, assuming every row has the
                            // first visible row's height. Example: position 2, height 300px, top
                            // -50px gives 2*300+50 = 650; position 0 with top 0 gives 0, which
                            // counts as being at the top.
                            int scrollHeight = (firstPosition) * itemHeight - firstVisibleView.getTop();
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
                            // 当前显示的View滑出指定高度时，标题栏向上移动消失
                            if (scrollHeight > 0 && layoutParams.topMargin == 0) {
                                // Created lazily on first use, then reused. The topMargin == 0
                                // check means it only starts when the bar is fully shown.
                                if (hideAnimator == null) {
                                    hideAnimator = ValueAnimator.ofFloat(0, -DisplayUtils.dpToPx(45));
                                    hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            animating = true;
                                            Number value = (Number) valueAnimator.getAnimatedValue();
                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
                                            //当float值达到目标值时，恢复标志
                                            if (value.intValue() == -DisplayUtils.dpToPx(45)) {
                                                // Clears the flag only when the rounded value equals
                                                // the end margin exactly. At density 3, dpToPx(45)
                                                // is 135, so this fires at -135.
                                                animating = false;
                                            }
                                            layoutParams.topMargin = value.intValue();
                                            tabLayout.setLayoutParams(layoutParams);
                                            //禁用触摸滑动
                                            contentPager.setEnableTouchScroll(false);
                                        }
                                    });
                                    hideAnimator.setDuration(200);
                                }
                                // If either animator is still running, the cancel stops it before
                                // the restart; otherwise start() runs directly.
                                if (animating) hideAnimator.cancel();
                                hideAnimator.start();
                            } else if (scrollHeight == 0 && layoutParams.topMargin == -DisplayUtils.dpToPx(45)) {
                                //下拉标题栏显示标题栏
                                //当前标题栏不在正常位置则恢复到原来位置
                                if (showAnimator == null) {
                                    // Mirror of the hide animation, from -45dp back to 0. It
                                    // starts only when the list is at the very top and the bar is
                                    // fully hidden.
                                    showAnimator = ValueAnimator.ofFloat(-DisplayUtils.dpToPx(45), 0);
                                    showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            animating = true;
                                            Number value = (Number) valueAnimator.getAnimatedValue();
                                            // Reaching 0 marks the end of the show animation. The
                                            // update also turns swiping between pages back on.
                                            if (value.intValue() == 0) {
                                                animating = false;
                                            }
                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
                                            layoutParams.topMargin = value.intValue();
                                            tabLayout.setLayoutParams(layoutParams);
                                            //恢复，可以滑动
                                            contentPager.setEnableTouchScroll(true);
                                        }
                                    });
                                    showAnimator.setDuration(200);
                                }
                                if (animating) showAnimator.cancel();
                                showAnimator.start();
                            }
                        }
                        setFloatAdvAlpha(1);
                        break;
                    default:
                        setFloatAdvAlpha(0.3f);
                        break;
                }
            }
        });

        // The footer asks for the next page both when it scrolls into view and when it is tapped,
        // such as after pauseMore on a failed request.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadMoreDiaries();
            }

            @Override
            public void onMoreClick() {
                loadMoreDiaries();
            }
        });
        // The receiver is registered before the first fetch, so publish or refresh broadcasts from
        // then on reload this list. It is unregistered in onDestroy.
        registerDiaryReceiver();
        refreshDiaries();
    }

    public void setFloatAdvAlpha(float alpha) {
        // Writes alpha only if the container exists, is visible and differs from the current
        // value, so repeated idle or scroll events don't touch the view.
        if (this.floatAdvContainer != null && this.floatAdvContainer.getVisibility() == View.VISIBLE && this.floatAdvContainer.getAlpha() != alpha) {
            this.floatAdvContainer.setAlpha(alpha);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up views in the whole window hierarchy through recyclerView's root, so
        // recyclerView must already be set by initView. These ids belong to the host layout, not
        // this fragment's.
        this.tabLayout = recyclerView.getRootView().findViewById(R.id.tablayout_id);
        this.contentPager = (ScrollViewPager) recyclerView.getRootView().findViewById(R.id.pagertabcontent);
        this.floatAdvContainer = recyclerView.getRootView().findViewById(R.id.floatAdvImg_container);
    }

    private void registerDiaryReceiver() {
        receiver = new DiaryActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valbelor.app.publish.diary");
        filter.addAction("com.valbelor.app.refresh.diary");
        this.registerReceiver(receiver, filter);
    }

    /**
     * 点赞
     */
    private void likeDiary(String diaryId, String userId, int likeCount, int position) {
        // Visitors are sent to login and no request is made.
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.show("已赞~");
                    // The item is read by position when the response arrives. The new count is the
                    // count passed in when the button was tapped plus one, and like flag 1 marks
                    // it as liked.
                    DiscoveryDiary diary = (DiscoveryDiary) adapter.getItem(position);
                    diary.setLikeCount(likeCount + 1);
                    diary.setLike(1);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {

                }
            };
            // Like and unlike both call saveLike with the token, author and diary ids. Only the
            // callback decides which local state is written.
            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback, getActivity()), AppUtils.getToken(), userId, diaryId);
        }
    }

    /**
     * 取消点赞
     */
    private void unlikeDiary(String diaryId, String userId, int likeCount, int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.show("取消点赞~");
                    DiscoveryDiary diary = (DiscoveryDiary) adapter.getItem(position);
                    // Unlike writes the tapped count minus one and like flag 2. Example: tapped at
                    // 5, the row shows 4 after success.
                    diary.setLikeCount(likeCount - 1);
                    diary.setLike(2);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {

                }
            };
            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback, getActivity()), AppUtils.getToken(), userId, diaryId);
        }
    }

    /**
     * 取消关注用户
     */
    private void unfollowUser(String userId, int position) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("取消关注成功");
                ((DiscoveryDiary)adapter.getItem(position)).setFocus(1);
                // Focus 1 is the value written after unfollowing and 2 after following. Only the
                // row at that position is redrawn.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // The last argument is "2" here and "1" in followUser. Failures are ignored, so the row
        // keeps its old state.
        DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver(callback, getActivity()), userId, "2");
    }

    /**
     * 关注用户
     */
    private void followUser(String userId, int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.show("关注成功");
                    ((DiscoveryDiary)adapter.getItem(position)).setFocus(2);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {

                }
            };
            // The follow request goes through LoadingObserver with the activity, like the like and
            // unlike calls.
            DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver(callback, getActivity()), userId, "1");
        }
    }


    /**
     * Hands the inner RecyclerView to the scroll-aware parent layout through ScrollableChild.
     */
    @Override
    public View getScrollableView() {
        return this.recyclerView;
    }

    /**
     * Public so the load-more listener and callers can fetch the next page. Each call sends page +
     * 1 and does not change page until a response arrives.
     */
    public void loadMoreDiaries() {
        String adcode = LocationCache.getInstance().getAdcode();
        ResultCallback callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> data) {
                // page only advances when rows come back. An empty non-final page leaves it
                // unchanged, so the same page number is requested again next time.
                if (data.getList().size() > 0) {
                    adapter.addAll(data.getList());
                    page++;
                }
                // Compared as a string; "1" means the server has no further pages and the footer
                // stops asking.
                if (data.getIsLastPage().equals("1")) {
                    adapter.stopMore();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Pausing leaves the footer in a state where onMoreClick can retry the same page.
                adapter.pauseMore();
            }
        };
        // Example: after refreshDiaries page is 1, so this asks for page 2; a non-empty reply
        // makes page 2 and the next call asks for 3.
        DiscoveryApi.buildUserAgent().getDiarysByNavigation(new BaseObserver(callback), AppUtils.getToken(), page + 1, pageSize, adcode, categoryId, "");
    }


    /**
     * 刷新日记列表
     */
    public void refreshDiaries() {
        // Resets the counter before the request, so a load-more reply that arrives during a
        // refresh increments from 1.
        page = 1;
        String adcode = LocationCache.getInstance().getAdcode();
        ResultCallback callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> data) {
                // Old rows are cleared only on success. A failed refresh keeps the current list.
                adapter.clear();
                if (data.getList().size() > 0) {
                    adapter.addAll(data.getList());
                } else {
                    // An empty first page shows the layout set by setEmptyView in initView.
                    loadMoreRecycler.showEmpty();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // Always requests page 1 with the same page size, location code and category as load-more.
        DiscoveryApi.buildUserAgent().getDiarysByNavigation(new BaseObserver(callback), AppUtils.getToken(), 1, pageSize, adcode, categoryId, "");
    }


    /**
     * Both listened actions, a new diary being published or an explicit refresh request, reload
     * the list from page 1.
     */
    private class DiaryActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.valbelor.app.publish.diary":
                    refreshDiaries();
                    break;
                case "com.valbelor.app.refresh.diary":
                    refreshDiaries();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView has registered a receiver.
        if(receiver!=null)
            this.unregisterReceiver(receiver);
    }
}
