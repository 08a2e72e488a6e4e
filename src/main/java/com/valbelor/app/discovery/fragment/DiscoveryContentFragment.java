/*
 * Shows one category's diary feed in a load-more list and lets the user like, unlike, follow or
 * unfollow authors from it. initView reads the category ID from the arguments, sets up the list
 * and adapter, registers a broadcast receiver and loads page one. Reaching or tapping the end of
 * the list loads the next page. The page counter is shared by refreshDiaries, which resets it to
 * 1, and loadMoreDiaries, which advances it only when a page brings items. Item holders report
 * taps through diaryCallback, whose handlers send a request and, on success, patch the item at the
 * reported position and redraw that row.
 */
package com.valbelor.app.discovery.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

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
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.adapter.MyDiaryDetailViewHolder;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.List;

/**
 * 发现主界面内容Fragment
 */
public class DiscoveryContentFragment extends BaseFragment {

    /**
     * Filled in and cleared by DiscoveryContentFragment$$ViewBinder from the layout view
     * rv_discovery_content.
     */
    @Bind(R.id.rv_discovery_content)
    EasyRecyclerLoadMoreView loadMoreRecyclerView;

    /**
     * Raw type whose items are DiscoveryDiary objects; every getItem result below is cast back to
     * that type.
     */
    private BaseRecyclerArrayAdapter adapter;
    private BroadcastReceiver refreshReceiver;
    /**
     * Number of the last page whose items are in the list; loadMoreDiaries asks for page + 1.
     */
    private int page = 1;
    /**
     * Sent as a string to getDiarysByNavigation by both the refresh and the load-more requests.
     */
    private String pageSize = "10";

    private int categoryId;//分类ID

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_content_pager;
    }

    /**
     * Stores the category ID under "id", where initView reads it back; a fragment built without
     * this factory has no arguments, so that read would fail.
     */
    public static DiscoveryContentFragment newInstance(int cateId) {
        Bundle args = new Bundle();
        args.putInt("id", cateId);
        DiscoveryContentFragment fragment = new DiscoveryContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        categoryId = getArguments().getInt("id");
        // Draws a #F5F8FA gap 10 dp high, converted to pixels, between rows; the next two calls
        // keep it off the last item and off any header and footer.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F5F8FA"), DisplayUtils
                .dpToPx(10f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        loadMoreRecyclerView.addItemDecoration(itemDecoration);
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadMoreRecyclerView.getRecyclerView().setHasFixedSize(true);
        // Layout shown by showEmpty() when the first page comes back with no items.
        loadMoreRecyclerView.setEmptyView(R.layout.empty_discover_diarylist);
        // Chooses a holder for each item from getViewType and hands every holder diaryCallback, so
        // taps on like and follow reach the handlers below.
        adapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == 0) {
                    new DiscoveryDiaryHolder(parent, diaryCallback);
                } else if (viewType == 2) {//图文
                    return new MyDiaryDetailViewHolder(parent, diaryCallback);
                } else if (viewType == 1) {//video
                    return new DiscoveryDiaryHolderVideo(parent, diaryCallback);
                }
                // Type 0 and any unrecognised type are served by a DiscoveryDiaryHolder from this
                // return.
                return new DiscoveryDiaryHolder(parent, diaryCallback);
            }

            @Override
            public int getViewType(int position) {
                // Example: a type-1 diary with two pictures gives 2, a type-1 diary with a null or
                // empty picture list gives 0, and a diary of any other type gives 1.
                DiscoveryDiary diary = (DiscoveryDiary) adapter.getItem(position);
                if (diary.getType() == 1) {
                    if (diary.getPics() != null && diary.getPics().size() > 0) {
                        return 2;//一张或者以上图片
                    }
                    return 0;
                } else {
                    return 1;
                }
            }

        };
        loadMoreRecyclerView.setAdapter(adapter);
        // Both showing and tapping the load-more footer fetch the next page, so a footer reached
        // again after a failed or empty load asks for the same page again.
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

        // Registered here and unregistered in onDestroy, so broadcasts reload the list at any time
        // between those two calls.
        registerRefreshReceiver();

        refreshDiaries();
    }

    private void registerRefreshReceiver() {
        refreshReceiver = new DiscoveryRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        // Each of these four actions makes DiscoveryRefreshReceiver call refreshDiaries.
        filter.addAction("com.valbelor.app.publish.diary");
        filter.addAction("com.valbelor.app.refresh.diary");
        filter.addAction("com.valbelor.app.loginsuccess");
        filter.addAction("com.valbelor.app.logoutsuccess");
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * A refresh clears the adapter and then adds data, replacing the contents; otherwise data is
     * appended after the existing items.
     */
    private void updateDiaries(List<DiscoveryDiary> data, boolean refresh) {
        if (refresh) {
            adapter.clear();
            adapter.addAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    /**
     * Goes to the login screen when isVisitor() is true, and sends the request otherwise.
     */
    private void likeDiary(final String userId, String diaryId, final int likeCount, final int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            // On success the like count becomes the count the holder passed plus one, not the
            // item's current count (4 passed gives 5), and the like flag becomes 1. A failure
            // changes nothing and shows nothing.
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    ToastUtils.show("已赞~");

                    DiscoveryDiary d = (DiscoveryDiary) adapter.getItem(position);
                    d.setLikeCount(likeCount + 1);
                    d.setLike(1);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };
            // Sends the token and the diary and user IDs; cancelLike makes the same saveLike call
            // and differs only in how it updates the item.
            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(resultCallback, getActivity()),
                    AppUtils.getToken2(), diaryId, userId);
        }
    }

    /**
     * Visitors are sent to login. Otherwise, on success the count becomes the passed count minus
     * one (5 gives 4), the like flag becomes 2 and that row is redrawn; a failure is silent.
     */
    private void cancelLike(final String userId, String diaryId, final int likeCount, final int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    ToastUtils.show("取消点赞~");
                    DiscoveryDiary d = (DiscoveryDiary) adapter.getItem(position);
                    d.setLikeCount(likeCount - 1);
                    d.setLike(2);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };

            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(resultCallback, getActivity()),
                    AppUtils.getToken2(), diaryId, userId);

        }
    }

    /**
     * Visitors are sent to login. Otherwise it calls saveFocusUnfollow with "2" and no token, and
     * on success shows the unfollow-success toast and sets the item's focus flag to 1.
     */
    private void followUser(final String userId, final int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    ToastUtils.show("取消关注成功");
                    DiscoveryDiary d = (DiscoveryDiary) adapter.getItem(position);
                    d.setFocus(1);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };

            DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver(resultCallback, getActivity()),
                    userId, "2");

        }
    }

    /**
     * Visitors are sent to login. Otherwise it calls saveFocusFollow with "1" and no token, and on
     * success shows the follow-success toast and sets the item's focus flag to 2.
     */
    private void unfollowUser(final String userId, final int position) {

        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    ToastUtils.show("关注成功");
                    DiscoveryDiary d = (DiscoveryDiary) adapter.getItem(position);
                    d.setFocus(2);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };

            DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver(resultCallback, getActivity()),
                    userId, "1");

        }
    }


    /**
     * Created with the fragment, before initView runs, so it is already set when the adapter hands
     * it to holders. onPageProgress goes to likeDiary, onLoadPage to cancelLike, onProgress to
     * unfollowUser and onLoad to followUser; onRefresh does nothing.
     */
    private HomeListener diaryCallback = new HomeListener() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onPageProgress(String userId, String diaryId, int likeCount, int position) {
            likeDiary(userId, diaryId, likeCount, position);
        }

        @Override
        public void onLoadPage(String userId, String diaryId, int likeCount, int position) {
            cancelLike(userId, diaryId, likeCount, position);
        }

        @Override
        public void onProgress(String userId, int position) {
            unfollowUser(userId, position);
        }

        @Override
        public void onLoad(String userId, int position) {
            followUser(userId, position);
        }
    };

    /**
     * Resets page to 1 and requests page one for this category and the cached area code. The list
     * is replaced only when the reply has items.
     */
    public void refreshDiaries() {
        page = 1;
        String areaCode = LocationCache.getInstance().getAdcode();
        ResultCallback<ListEntitiy<DiscoveryDiary>> callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> data) {
                // An empty first page leaves existing items in place and calls showEmpty() on the list
                // view instead of clearing it.
                if (data.getList().size() > 0) {
                    updateDiaries(data.getList(), true);
                } else {
                    loadMoreRecyclerView.showEmpty();
                }
                // Calls finishRefresh on tab 1 of MainTabActivity, cast to DiscoveryFragment. A
                // wrong activity or tab type, or a missing activity, throws here, and the
                // exception is logged instead of crashing.
                try {
                    ((DiscoveryFragment) ((MainTabActivity) getActivity())
                            .getTabFragment(1)).finishRefresh();
                } catch (Exception e) {
                    Logger.getInstance().log(e);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request also finishes the parent's refresh, and the list is left as it
                // was.
                try {
                    ((DiscoveryFragment) ((MainTabActivity) getActivity())
                            .getTabFragment(1)).finishRefresh();
                } catch (Exception ex) {
                    Logger.getInstance().log(ex);
                }
            }
        };
        DiscoveryApi.buildUserAgent().getDiarysByNavigation(new BaseObserver<ListEntitiy<DiscoveryDiary>>(callback),
                AppUtils.getToken2(), 1, pageSize, areaCode, categoryId, "");
    }

    /**
     * Requests page + 1 because page still names the last loaded page. Example: after a refresh
     * page is 1, so page 2 is requested; if it has items, page becomes 2 and the next call asks
     * for 3.
     */
    public void loadMoreDiaries() {
        String areaCode = LocationCache.getInstance().getAdcode();
        ResultCallback<ListEntitiy<DiscoveryDiary>> callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> data) {
                if (data.getList().size() > 0) {
                    updateDiaries(data.getList(), false);
                    // Advanced only after items arrive, so an empty reply leaves the next request
                    // pointing at the same page.
                    page++;
                }
                // "1" marks the last page, after which adapter.stopMore() ends further loading; a null
                // flag would throw here.
                if (data.getIsLastPage().equals("1"))//是否是最后一页（1：是）
                    adapter.stopMore();
            }

            // A failed page changes nothing, so the next footer show or click asks for it again.
            @Override
            public void onFailure(Throwable e) {

            }
        };
        DiscoveryApi.buildUserAgent().getDiarysByNavigation(new BaseObserver<ListEntitiy<DiscoveryDiary>>(callback),
                AppUtils.getToken2(), page + 1, pageSize, areaCode, categoryId, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when initView has registered the receiver.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    private class DiscoveryRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the reload when isAlive() is false; otherwise every one of the four actions
            // reloads page one.
            if (isAlive()) {
                switch (intent.getAction()) {
                    case "com.valbelor.app.publish.diary":
                        refreshDiaries();
                        break;
                    case "com.valbelor.app.refresh.diary":
                        refreshDiaries();
                        break;
                    case "com.valbelor.app.loginsuccess":
                        refreshDiaries();
                        break;
                    case "com.valbelor.app.logoutsuccess":
                        refreshDiaries();
                        break;
                }
            }
        }
    }

}
