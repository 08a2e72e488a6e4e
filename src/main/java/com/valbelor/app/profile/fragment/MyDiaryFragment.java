/*
 * Shows one user's diary list in a paged recycler view and lets the viewer like, unlike, follow or
 * unfollow from each row. The user id arrives through fragment arguments set by newInstance.
 * initView reads it, creates the presenter and starts the first load, then wires the adapter,
 * divider, pull-to-refresh and load-more. The presenter answers through the DiscoveryDiaryView
 * methods: showDiaries replaces the list, showMoreDiaries appends and advances page, and
 * showDiaryEmpty stops load-more. The diaries list mirrors the adapter's contents so that
 * getViewType can choose a row layout by position.
 */
package com.valbelor.app.profile.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.adapter.MyDiaryDetailViewHolder;
import com.valbelor.app.profile.adapter.MyDiaryVideoViewHolder;
import com.valbelor.app.profile.adapter.MyDiaryViewHolder;
import com.valbelor.app.profile.presenter.DiscoveryPresenter;
import com.valbelor.app.profile.view.DiscoveryDiaryView;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDiaryFragment extends BaseFragment implements DiscoveryDiaryView {

    /**
     * Set by the generated view binder from the view with id rv_discovery_content.
     */
    @Bind(R.id.rv_discovery_content)
    SqmRecyclerView rvDiary;
    /**
     * Last page shown. Refresh resets it to 1, and loading more asks for page + 1 but advances it
     * only when that page brings rows.
     */
    protected int page = 1;
    protected int pageSize = 10;
    /**
     * Created in initView. The presenter callbacks and the row actions all use it, so they rely on
     * initView having run first.
     */
    private BaseRecyclerArrayAdapter adapter;
    private DiscoveryPresenter presenter;
    /**
     * Local copy of the rows given to the adapter, read by getViewType. showDiaries and
     * showMoreDiaries must update it in step with the adapter, or view types would be chosen from
     * the wrong rows.
     */
    private List<DiscoveryDiary> diaries = new ArrayList<>();
    /**
     * Row holders report taps through this listener: onProgress follows, onLoad unfollows,
     * onPageProgress likes and onLoadPage unlikes. onRefresh does nothing.
     */
    private HomeListener actionListener = new HomeListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onProgress(String userId, int position) {
            followUser(userId, position);
        }

        @Override
        public void onLoad(String userId, int position) {
            unfollowUser(userId, position);
        }

        @Override
        public void onPageProgress(String id, String userId, int likeCount, int position) {
            likeDiary(id, userId, likeCount, position);
        }

        @Override
        public void onLoadPage(String id, String userId, int likeCount, int position) {
            unlikeDiary(id, userId, likeCount, position);
        }

    };
    /**
     * Id of the user whose diaries are listed, sent with every list request. The row actions take
     * their own userId parameter, which hides this field inside them.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mydiary_pager;
    }

    /**
     * Stores userId under the key that loadUserId reads back. A fragment created any other way has
     * null arguments, and initView would then throw.
     */
    public static MyDiaryFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        MyDiaryFragment fragment = new MyDiaryFragment();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadUserId() {
        userId = getArguments().getString("userId");
    }

    @Override
    protected void initView(View view) {

        loadUserId();
        presenter = new DiscoveryPresenter(this);
        refreshDiaries();
        rvDiary.setAdapter(adapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 0 gets MyDiaryViewHolder, 2 gets MyDiaryDetailViewHolder and any other
                // value gets the video holder; all three share actionListener. For example, a type
                // 1 diary with three pictures maps to 2 and so to the detail holder.
                return viewType == 0 ? new MyDiaryViewHolder(parent, actionListener) :
                        viewType == 2 ? new MyDiaryDetailViewHolder(parent, actionListener) :
                                new MyDiaryVideoViewHolder(parent, actionListener);
            }

            // type 1 with pictures -> 2, type 1 without pictures -> 0, any other type -> 1
            @Override
            public int getViewType(int position) {
                return 1 == diaries.get(position).getType() ?
                        (diaries.get(position).getPics() != null && diaries.get(position).getPics().size() > 0
                                ? 2 : 0) : 1;
            }
        });
        // Divider one dp thick with no side insets, drawn only between rows: not after the last
        // row and not around the header or footer.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(1.0F), 0, 0);
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        rvDiary.addItemDecoration(dividerDecoration);
        rvDiary.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDiaries();
            }
        });
        // Both showing and tapping the load-more footer request the next page.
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
    }


    /**
     * Resets paging and requests the first page for userId, with the page size passed as the text
     * "10". The rows arrive through showDiaries.
     */
    protected void refreshDiaries() {
        page = 1;
        presenter.loadDiscovery(AppUtils.getToken2(), "10",userId);
    }

    /**
     * Requests page + 1 without changing page. showMoreDiaries advances page only when rows come
     * back, so after an empty reply the next attempt asks for the same page. Example: after the
     * first load page is 1, so page 2 is requested, and page becomes 2 once its rows arrive.
     */
    protected void loadMoreDiaries() {

        presenter.loadMoreDiscovery(AppUtils.getToken2(), page + 1, "10",userId);
    }

    @Override
    public void showDiaries(List<DiscoveryDiary> discoveryDiaries) {
        diaries.clear();
        diaries.addAll(discoveryDiaries);
        adapter.addAll(true, diaries);
    }

    @Override
    public void showMoreDiaries(List<DiscoveryDiary> discoveryDiaries) {
        // Stops the pull-to-refresh spinner, then counts the page as loaded only if it has rows.
        rvDiary.setRefreshing(false);
        if (discoveryDiaries != null && discoveryDiaries.size() > 0) {
            page++;
        }
        // Appends to the local list and to the adapter in the same order, so positions stay
        // matched for getViewType.
        diaries.addAll(discoveryDiaries);
        adapter.addAll(discoveryDiaries);
    }

    @Override
    public void showDiaryEmpty() {
        // Called when no further rows exist; stops the adapter's load-more footer.
        adapter.stopMore();
    }

    @Override
    public void showDiaryCount(int count) {

    }

    /**
     * On success, marks the row at the tapped position as liked: it sets the like flag to 1, sets
     * the count to the likeCount the row reported plus one (5 becomes 6), and redraws only that
     * row. A failure changes nothing. Here id and userId belong to the tapped diary, not to the
     * field.
     */
    private void likeDiary(String id, String userId, int likeCount, int position) {

        // When isVisitor() is true the login screen opens and no request is sent; only the false
        // case goes on to call the server.
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback resultCallback = new ResultCallback() {

                @Override
                public void onSuccess(Object model) {
                    ToastUtils.show("已赞~");
                    DiscoveryDiary dairy = (DiscoveryDiary) adapter.getItem(position);
                    dairy.setLikeCount(likeCount + 1);
                    dairy.setLike(1);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable t) {
                }
            };
            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(resultCallback, getActivity()),
                    AppUtils.getToken2(), userId, id);
        }
    }

    /**
     * Works like likeDiary, but on success it sets the like flag to 2 and lowers the reported
     * count by one, so 6 becomes 5. Visitors are sent to login and no request is made.
     */
    private void unlikeDiary(String id, String userId, int likeCount, int position) {

        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback resultCallback = new ResultCallback() {

                @Override
                public void onSuccess(Object model) {
                    ToastUtils.show("取消点赞~");
                    DiscoveryDiary dairy = (DiscoveryDiary) adapter.getItem(position);
                    dairy.setLikeCount(likeCount - 1);
                    dairy.setLike(2);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable t) {
                }
            };
            DiscoveryApi.buildUserAgent().saveLike(
                    new LoadingObserver(resultCallback, getActivity()),
                    AppUtils.getToken2(), userId, id);
        }
    }

    /**
     * For a logged-in user, sends an unfollow request for the row's userId with the value "2". On
     * success it sets the row's focus to 1 and redraws it; the position is the one captured at tap
     * time. Visitors are sent to login.
     */
    private void unfollowUser(String userId, int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback resultCallback = new ResultCallback() {

                @Override
                public void onSuccess(Object model) {
                    ToastUtils.show("取消关注成功");
                    DiscoveryDiary diaryPage = (DiscoveryDiary) adapter.getItem(position);
                    diaryPage.setFocus(1);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable t) {
                }
            };
            DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver(resultCallback, getActivity()),
                    userId, "2");
        }
    }

    /**
     * Mirror of unfollowUser: it sends "1" to the follow call and on success sets the row's focus
     * to 2.
     */
    private void followUser(String userId, int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            ResultCallback resultCallback = new ResultCallback() {

                @Override
                public void onSuccess(Object model) {
                    ToastUtils.show("关注成功");
                    DiscoveryDiary diaryPage = (DiscoveryDiary) adapter.getItem(position);
                    diaryPage.setFocus(2);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable t) {
                }
            };
            DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver(resultCallback, getActivity()),
                    userId, "1");
        }
    }
}
