/*
 * Shows a user's diary posts as a paged vertical list and lets the viewer follow, unfollow, like
 * or unlike from a row. initView reads the user id, builds the presenter, divider, empty view and
 * a three-type adapter, then requests the first page. The DiscoveryDiaryView methods fill the
 * adapter, append later pages, stop load-more or update the host activity's tab title. Row taps
 * arrive through itemListener, pass a login check and send a DiscoveryApi request; on success the
 * item at the tapped position is patched in place and only that row is redrawn.
 */
package com.valbelor.app.sqstar.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valbelor.app.customview.SqmRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.presenter.DiscoveryPresenter;
import com.valbelor.app.profile.view.DiscoveryDiaryView;
import com.valbelor.app.sqstar.activity.OtherProfileActivity;
import com.valbelor.app.sqstar.adapter.StarDiaryDetailViewHolder;
import com.valbelor.app.sqstar.adapter.StarDiaryVideoViewHolder;
import com.valbelor.app.sqstar.adapter.StarDiaryViewHolder;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.scrolllayout.ScrollableChild;

import java.util.List;

public class StarDiaryFragment extends BaseFragment implements DiscoveryDiaryView,ScrollableChild {
    @Bind(R.id.rv_discovery_content)
    SqmRecyclerView loadMoreRecyclerView;
    private DiscoveryPresenter presenter;
    private BaseRecyclerArrayAdapter adapter;
    /**
     * Number of the last page that was shown. loadFirstPage resets it to 1 and showMoreDiaries
     * raises it only when a page brings items, so loadNextPage asks for the page after the last
     * one that had content.
     */
    protected int page = 1;
    protected int pageSize = 10;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mydiary_pager;
    }

    /**
     * Stores userId in the arguments Bundle, which Android keeps when it recreates the fragment;
     * readArguments reads it back under the same "userId" key.
     */
    public static StarDiaryFragment newInstance(String userId) {
        Bundle args = new Bundle();
        StarDiaryFragment fragment = new StarDiaryFragment();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the arguments set by newInstance; a fragment created without them gets null from
     * getArguments and this throws.
     */
    private void readArguments() {
        Bundle args = getArguments();
        userId = args.getString("userId");
    }

    @Override
    protected void initView(View v) {
        // Must run before loadFirstPage at the end of initView, which sends userId and uses
        // presenter.
        readArguments();
        presenter = new DiscoveryPresenter(this);
        // Rows are separated by a 10 dp divider that is not drawn after the last item or around
        // header and footer views.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(10.0F), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        loadMoreRecyclerView.addItemDecoration(itemDecoration);
        loadMoreRecyclerView.setEmptyView(R.layout.empty_star_diarylist);
        // Nested scrolling is off on the inner RecyclerView, the view that getScrollableView hands
        // to the scrolling host.
        loadMoreRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // Works only after setEmptyView above; the empty layout's child at index 1 is expected to
        // be a TextView, otherwise the cast throws.
        LinearLayout linearLayout=(LinearLayout)loadMoreRecyclerView.getEmptyView().findViewById(R.id.re_my_time_card_empty);
        TextView tv=(TextView)linearLayout.getChildAt(1);
        tv.setText("这个人很懒，什么都没有");
        adapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every holder gets itemListener, so follow and like taps from any row type end in
                // this fragment's methods below.
                if (viewType == 0) {
                    return new StarDiaryViewHolder(parent,itemListener);
                } else if (viewType == 2) {
                    return new StarDiaryDetailViewHolder(parent,itemListener);
                } else {
                    return new StarDiaryVideoViewHolder(parent,itemListener);
                }
            }
            // type 1 diaries: 2 with pictures, 0 without; any other type: 1
            @Override
            public int getViewType(int position) {
                DiscoveryDiary diary = (DiscoveryDiary)adapter.getItem(position);
                if (1 == diary.getType()) {
                    if (diary.getPics() != null && diary.getPics().size() > 0) {
                        return 2;
                    } else {
                        return 0;
                    }
                } else {
                    return 1;
                }
            }
        };
        // Both showing and clicking the load-more footer request the next page; showDiaryEmpty
        // calls stopMore to end this.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadNextPage();
            }

            @Override
            public void onMoreClick() {
               loadNextPage();
            }
        });
        loadMoreRecyclerView.getRecyclerView().setHasFixedSize(true);
        // 1 is the vertical orientation and false keeps items in normal, non-reversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),1,false);
        loadMoreRecyclerView.setLayoutManager(linearLayoutManager);
        loadMoreRecyclerView.setAdapter(adapter);
        loadFirstPage();
    }

    /**
     * Resets page to 1 before the request, so the following loadNextPage asks for page 2.
     */
    protected void loadFirstPage() {
        page = 1;
        presenter.loadDiscovery(AppUtils.getToken2(), "10", userId);
    }

    protected void loadNextPage() {
        // Asks for page + 1 without changing page; only showMoreDiaries advances it, so an empty
        // or failed load leaves page as it was and the next call repeats the same number. Example:
        // after the first page page is 1, so this asks for 2; a non-empty reply makes page 2 and
        // the next call asks for 3.
        presenter.loadMoreDiscovery(AppUtils.getToken2(), page + 1, "10", userId);
    }



    @Override
    public void showDiaries(List<DiscoveryDiary> discoveryBeans) {
        // A non-empty list replaces the current items; an empty one shows the empty view set in
        // initView and leaves the adapter untouched.
        if(discoveryBeans.size()>0){
            adapter.clear();
            adapter.addAll(discoveryBeans);
        }else{
            loadMoreRecyclerView.showEmpty();
        }
    }

    @Override
    public void showMoreDiaries(List<DiscoveryDiary> discoveryBeans) {
        // Advancing only for a non-empty list keeps page equal to the last page that brought
        // items.
        if (discoveryBeans != null && discoveryBeans.size() > 0) {
            page++;
        }
        adapter.addAll(discoveryBeans);
    }

    @Override
    public void showDiaryEmpty() {
        // stopMore ends the adapter's load-more state, the source of the onMoreShow and
        // onMoreClick calls to loadNextPage.
        adapter.stopMore();
    }

    /**
     * Requires the host activity to be OtherProfileActivity; in any other activity the cast
     * throws.
     */
    @Override
    public void showDiaryCount(int count) {
        ((OtherProfileActivity)getActivity()).updateDiaryTabTitle(count);
    }
    /**
     * Routes row taps: onProgress follows, onLoad unfollows, onPageProgress likes, onLoadPage
     * unlikes, and onRefresh does nothing here.
     */
    private HomeListener itemListener=new HomeListener() {

        @Override
        public void onProgress(String userId, int position) {
            followUser(userId,position);
        }

        @Override
        public void onLoad(String userId, int position) {
            unfollowUser(userId,position);
        }

        @Override
        public void onPageProgress(String targetUserId, String articleId, int likes, int position) {
            likeDiary(targetUserId,articleId,likes,position);
        }

        @Override
        public void onLoadPage(String targetUserId, String articleId, int likes, int position) {
            unlikeDiary(targetUserId,articleId,likes,position);
        }

        @Override
        public void onRefresh() {

        }
    };

    /**
     * When login is required the login screen opens and no request is sent. Otherwise saveLike is
     * sent, and on success the item at position gets the passed likes plus one and is redrawn,
     * e.g. 5 becomes 6. Failure changes nothing.
     */
    private void likeDiary(String targetUserId, String articleId, int likes, final int position) {
        if(LoginGuard.getInstance().isLoginRequired()){
            LoginGuard.getInstance().startLoginActivity(getActivity());
        }else{
            final int temlikes=likes;
            ResultCallback<Object> callback=new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object entitiy) {
                    ToastUtils.show("已赞~");
                    DiscoveryDiary discoveryDiary = (DiscoveryDiary) adapter.getItem(position);
                    discoveryDiary.setLikeCount(temlikes+1);
                    discoveryDiary.setLike(1);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            };
            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback,getActivity()),AppUtils.getToken2(),articleId,targetUserId);
        }
    }
    /**
     * Same flow as likeDiary, but success lowers the passed count by one (5 becomes 4) and sets
     * the like flag to 2 instead of 1.
     */
    private void unlikeDiary(String targetUserId, String articleId, int likes, final int position) {
        if(LoginGuard.getInstance().isLoginRequired()){
            LoginGuard.getInstance().startLoginActivity(getActivity());
        }else{
            final int temlikes=likes;
            ResultCallback<Object> callback=new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object entitiy) {
                    ToastUtils.show("取消点赞~");
                    DiscoveryDiary discoveryDiary = (DiscoveryDiary) adapter.getItem(position);
                    discoveryDiary.setLikeCount(temlikes-1);
                    discoveryDiary.setLike(2);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            };
            // Same saveLike call as in likeDiary; only the local update in onSuccess differs.
            DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback,getActivity()),AppUtils.getToken2(),articleId,targetUserId);
        }
    }


    /**
     * Login check as in likeDiary; on success only the item's focus flag changes and its row is
     * redrawn, without reloading the list. Failure changes nothing.
     */
    private void unfollowUser(String userId, final int position) {
        if(LoginGuard.getInstance().isLoginRequired()){
            LoginGuard.getInstance().startLoginActivity(getActivity());
        }else{
            ResultCallback<Object> callback=new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object entitiy) {
                    ToastUtils.show("取消关注成功");
                    DiscoveryDiary discoveryDiary = (DiscoveryDiary) adapter.getItem(position);
                    discoveryDiary.setFocus(1);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            };
            DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver(callback,getActivity()),userId,"2");
        }

    }

    /**
     * Mirror of unfollowUser, sending saveFocusFollow and setting the focus flag to 2.
     */
    private void followUser(String userId, final int position) {
        if(LoginGuard.getInstance().isLoginRequired()){
            LoginGuard.getInstance().startLoginActivity(getActivity());
        }else{
            ResultCallback<Object> callback=new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object entitiy) {
                    ToastUtils.show("关注成功");
                    DiscoveryDiary discoveryDiary = (DiscoveryDiary) adapter.getItem(position);
                    discoveryDiary.setFocus(2);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            };
            DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver(callback,getActivity()),userId,"1");
        }

    }

    /**
     * Hands the scrolling host the inner RecyclerView rather than the SqmRecyclerView wrapper.
     */
    @Override
    public View getScrollableView() {
        return loadMoreRecyclerView.getRecyclerView();
    }
}
