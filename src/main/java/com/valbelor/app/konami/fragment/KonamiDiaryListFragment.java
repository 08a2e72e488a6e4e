/*
 * Shows a paged list of diaries tied to the id and seckill type passed in through newInstance,
 * fetched with getRelationDiarysBySpu at ten per page. initViews reads the arguments, builds the
 * list and adapter, registers a broadcast receiver and loads the first page. refreshDiaries
 * restarts from page 1, and loadMoreDiaries appends the next page when the end of the list shows.
 * Follow, unfollow, like and unlike taps from each row holder come in through itemListener and
 * send a request; on success they patch that row's DiscoveryDiary and redraw it. The receiver
 * reloads the list on two broadcast actions until onDestroy unregisters it.
 */
package com.valbelor.app.konami.fragment;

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
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.List;

public class KonamiDiaryListFragment extends BaseFragment {
    @Bind(R.id.loadmorerecycle)
    EasyRecyclerLoadMoreView loadMoreRecyclerView;

    /**
     * Highest page appended so far. A refresh sets it to 1, and loadMoreDiaries requests page + 1,
     * raising it only when that page comes back non-empty.
     */
    private int page = 1;
    private String pageSize = "10";
    private int status = -1;
    private BaseRecyclerArrayAdapter adapter;
    /**
     * Sent to the server as a decimal string in both list requests.
     */
    private int targetId;
    private BroadcastReceiver diaryReceiver;
    /**
     * Passed unchanged to both list requests; it is read from the arguments in initViews.
     */
    private String seckillType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill_diarylist;
    }

    /**
     * Packs id, status and type into the arguments bundle, and initViews reads them back by the
     * same keys. The fragment must be created here or given an equal bundle, because otherwise
     * getArguments() is null.
     */
    public static KonamiDiaryListFragment newInstance(int id, String type, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("status", status);
        bundle.putString("seckillType", type);
        KonamiDiaryListFragment fragment = new KonamiDiaryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Draws a 10 dp gap in colour #F5F8FA between rows, but not after the last row or around
        // header and footer views.
        final DividerDecoration divider = new DividerDecoration(
                Color.parseColor("#F5F8FA"),
                DisplayUtils.dpToPx(10.0F), 0, 0);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        loadMoreRecyclerView.setEmptyView(R.layout.empty_seckill_diarylist);
        loadMoreRecyclerView.addItemDecoration(divider);
        loadMoreRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        loadMoreRecyclerView.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        loadMoreRecyclerView.setLayoutManager(layoutManager);
        // The arguments are read before refreshDiaries runs at the end of this method, because
        // both list requests send targetId and seckillType.
        targetId = getArguments().getInt("id");
        seckillType = getArguments().getString("seckillType");
        status = getArguments().getInt("status");

        adapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = null;
                switch (viewType) {
                    case 0:
                        holder = new DiscoveryDiaryHolder(parent, itemListener);
                        break;
                    case 1:
                        holder = new DiscoveryDiaryHolderVideo(parent, itemListener);
                        break;
                    default:
                        break;
                }
                return holder;
            }

            @Override
            public int getViewType(int position) {
                // type 1 uses the picture holder, everything else the video holder
                return (1 == ((DiscoveryDiary) adapter.getItem(position)).getType())
                        ? 0 : 1;
            }
        };
        loadMoreRecyclerView.setAdapter(adapter);

        // Both showing and tapping the load-more footer call loadMoreDiaries; the stopMore calls
        // in its callback end paging once data runs out or a request fails.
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
        // Registered before the first load; onDestroy unregisters it.
        registerDiaryReceiver();
        //加载diary列表
        refreshDiaries();
    }

    /**
     * Listens for the publish and refresh diary actions; DiaryReceiver turns both into
     * refreshDiaries.
     */
    private void registerDiaryReceiver() {
        diaryReceiver = new DiaryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valbelor.app.publish.diary");
        intentFilter.addAction("com.valbelor.app.refresh.diary");
        registerReceiver(diaryReceiver, intentFilter);
    }

    /**
     * isNewData true replaces the list (used by refresh); false appends to it (used by load-more).
     */
    private void showDiaries(List<DiscoveryDiary> diaryList, boolean isNewData) {
        if (isNewData) {
            adapter.clear();
            adapter.addAll(diaryList);
        } else {
            adapter.addAll(diaryList);
        }
    }

    /**
     * Routes the holder callbacks: onProgress follows and onLoad unfollows a user, onPageProgress
     * likes and onLoadPage unlikes a diary, and onRefresh does nothing.
     */
    private HomeListener itemListener = new HomeListener() {


        @Override
        public void onProgress(String targetId, int position) {
            followUser(targetId, position);
        }

        @Override
        public void onLoad(String targetId, int position) {
            unfollowUser(targetId, position);
        }

        @Override
        public void onPageProgress(String diaryId, String userId, int likeCount, int position) {
            likeDiary(diaryId, userId, likeCount, position);
        }

        @Override
        public void onLoadPage(String diaryId, String userId, int likeCount, int position) {
            unlikeDiary(diaryId, userId, likeCount, position);
        }

        @Override
        public void onRefresh() {

        }
    };

    /**
     * The login screen opens when isVisitor() returns true; the request is sent only when it
     * returns false.
     */
    private void likeDiary(String diaryId, String userId, final int likeCount, final int position) {
        boolean isVisitor = LoginGuard.getInstance().isVisitor();
        if (isVisitor) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback<Object> callback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtils.show("已赞~");
                    // position and likeCount are the row index and the count at tap time, and the
                    // new count is derived from them. For example, a row showing 5 likes becomes
                    // 6, with like flag 1.
                    DiscoveryDiary diary = (DiscoveryDiary) adapter.getItem(position);
                    diary.setLikeCount(likeCount + 1);
                    diary.setLike(1);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            };
            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback, getActivity()),
                    AppUtils.getToken2(), userId, diaryId);
        }
    }


    /**
     * Sends the same saveLike call, with the same arguments, as likeDiary; only the success step
     * differs. It lowers the tap-time count by one (5 becomes 4) and sets the like flag to 2.
     * Visitors are sent to login instead.
     */
    private void unlikeDiary(String diaryId, String userId, final int likeCount, final int position) {
        boolean isVisitor = LoginGuard.getInstance().isVisitor();
        if (isVisitor) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback<Object> callback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtils.show("取消点赞~");
                    DiscoveryDiary diary = (DiscoveryDiary) adapter.getItem(position);
                    diary.setLikeCount(likeCount - 1);
                    diary.setLike(2);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            };
            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback, getActivity()),
                    AppUtils.getToken2(), userId, diaryId);
        }
    }

    /**
     * Sends saveFocusUnfollow with action "2"; unlike the other three actions, it makes no visitor
     * check. On success the row's focus flag becomes 1 and only that row is redrawn.
     */
    private void unfollowUser(String targetId, final int position) {
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("取消关注成功");
                ((DiscoveryDiary) adapter.getItem(position)).setFocus(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver(callback, getActivity()),
                targetId, "2");
    }

    /**
     * Visitors go to login. Others send saveFocusFollow with action "1", and on success the row's
     * focus flag becomes 2 and only that row is redrawn.
     */
    private void followUser(String targetId, final int position) {
        boolean isVisitor = LoginGuard.getInstance().isVisitor();
        if (isVisitor) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback<Object> callback = new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtils.show("关注成功");
                    ((DiscoveryDiary) adapter.getItem(position)).setFocus(2);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            };
            DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver(callback, getActivity()),
                    targetId, "1");
        }
    }

    /**
     * Requests page + 1 rather than page, so page stays at the last page shown until data arrives.
     * Example: after a refresh, page is 1 and this asks for 2. A non-empty reply appends it and
     * sets page to 2, while an empty reply or a failure calls stopMore and leaves page at 1.
     */
    public void loadMoreDiaries() {
        ResultCallback<ListEntitiy<DiscoveryDiary>> callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> entitiy) {
                if (entitiy.getList().size() > 0) {
                    showDiaries(entitiy.getList(), false);
                    page++;
                } else {
                    // An empty page means there is nothing more to load.
                    adapter.stopMore();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                adapter.stopMore();
            }
        };
        DiscoveryApi.buildUserAgent().getRelationDiarysBySpu(new BaseObserver(callback),
                AppUtils.getToken2(), seckillType, "" + targetId, page + 1, "10");
    }

    /**
     * Resets page to 1 and always asks for page 1, so the next load-more asks for 2.
     */
    public void refreshDiaries() {
        page = 1;
        ResultCallback<ListEntitiy<DiscoveryDiary>> callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> entitiy) {
                // A non-empty first page replaces the adapter contents and makes the list visible,
                // while an empty one shows the empty layout set in initViews. A failed request
                // leaves the list as it was.
                if (entitiy.getList().size() > 0) {
                    showDiaries(entitiy.getList(), true);
                    loadMoreRecyclerView.setVisibility(View.VISIBLE);
                    // The host is cast to KonamiCosmetologyDetailActivity to report the count.
                    // With any other host the cast throws and the exception is swallowed, so no
                    // count is set. The count passed is the size of this first page only.
                    try {
                        ((KonamiCosmetologyDetailActivity) getActivity()).setBooksCount(entitiy.getList().size());
                    } catch (Exception e) {
                    }
                } else {
                    loadMoreRecyclerView.showEmpty();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        DiscoveryApi.buildUserAgent().getRelationDiarysBySpu(new BaseObserver(callback),
                AppUtils.getToken2(), seckillType, "" + targetId, 1, "10");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initViews registered the receiver.
        if (diaryReceiver != null) {
            unregisterReceiver(diaryReceiver);
        }
    }

    /**
     * Only intents matching the filter from registerDiaryReceiver arrive here, so the action is
     * one of the two cases, and each reloads from page 1.
     */
    private class DiaryReceiver extends BroadcastReceiver {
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
}
