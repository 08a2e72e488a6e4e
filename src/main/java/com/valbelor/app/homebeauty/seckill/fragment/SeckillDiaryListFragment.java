/*
 * Shows the diaries linked to one seckill item as a paged, vertically scrolling list with like and
 * follow actions. initViews reads the id, type and status from the arguments built by newInstance,
 * sets up the list and adapter, registers a receiver for two diary broadcasts, then loads the
 * first page. refresh and loadMore both call getRelationDiarysBySpu and pass the results to
 * showDiaries, sharing the page counter. Row holders report taps through actionListener, which
 * routes them to follow, unfollow, likeDiary and unlikeDiary; each success callback edits the
 * diary at the tapped position and redraws that row.
 */
package com.valbelor.app.homebeauty.seckill.fragment;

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
import com.valbelor.app.homebeauty.seckill.activity.SeckillDetailActivity;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.List;

/**
 *
 * 秒杀日记列表
 */

public class SeckillDiaryListFragment extends BaseFragment {

    /**
     * Set by the generated view binder from the view with id loadmorerecycle and nulled again on
     * unbind.
     */
    @Bind(R.id.loadmorerecycle)
    EasyRecyclerLoadMoreView loadMoreRecyclerView;

    private BaseRecyclerArrayAdapter adapter;
    private BroadcastReceiver receiver;
    /**
     * Number of the last page shown; refresh resets it to 1 and loadMore requests page + 1,
     * raising it only when that page comes back non-empty.
     */
    private int page = 1;
    /**
     * Passed as text to every diary request, for both refresh and loadMore.
     */
    private String pageSize = "10";
    private int seckillId;
    private String seckillType;
    private int status = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill_diarylist;
    }

    /**
     * The keys "id", "status" and "seckillType" are the ones initViews reads back, so initViews
     * needs a fragment built through this method.
     */
    public static SeckillDiaryListFragment newInstance(int id, String type, int status){
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("status",status);
        bundle.putString("seckillType", type);
        SeckillDiaryListFragment fragment = new SeckillDiaryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View content) {
        // Light grey 10 dp gaps between rows, drawn neither after the last row nor around header
        // and footer.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#F5F8FA"),
                DisplayUtils.dpToPx(10.0F), 0, 0);
        decoration.setDrawLastItem(false);
        decoration.setDrawHeaderFooter(false);
        loadMoreRecyclerView.setEmptyView(R.layout.empty_seckill_diarylist);
        loadMoreRecyclerView.addItemDecoration(decoration);
        // The inner RecyclerView stops taking part in nested scrolling, and fixed size tells it
        // adapter changes do not resize the view itself.
        loadMoreRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        loadMoreRecyclerView.getRecyclerView().setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        loadMoreRecyclerView.setLayoutManager(manager);
        // Must come before refresh(), which sends seckillId and seckillType with the request.
        seckillId = getArguments().getInt("id");
        seckillType = getArguments().getString("seckillType");
        status = getArguments().getInt("status");

        // The adapter must exist before refresh() and the more listener run, because every network
        // callback reads or writes it.
        adapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder<DiscoveryDiary> viewHolder = null;
                // getViewType only returns 0 or 1, so one of these cases always matches and the
                // holder is never left null.
                switch (viewType){
                    case 0:
                        viewHolder = new DiscoveryDiaryHolder(parent, actionListener);
                        break;
                    case 1:
                        viewHolder = new DiscoveryDiaryHolderVideo(parent, actionListener);
                        break;
                }
                return viewHolder;
            }

            // type 1 uses the plain holder, everything else the video holder
            @Override
            public int getViewType(int position) {
                // Reads the item through the adapter field; the cast holds because showDiaries
                // only ever adds DiscoveryDiary lists.
                return 1 == ((DiscoveryDiary) adapter.getItem(position)).getType()
                        ? 0 : 1;
            }
        };
        loadMoreRecyclerView.setAdapter(adapter);
        // Both showing and tapping the load-more footer fetch the next page.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadMore();
            }

            @Override
            public void onMoreClick() {
                loadMore();
            }
        });

        // The receiver is registered before the first load, so a publish or refresh broadcast
        // arriving during it also reloads the list.
        registerReceiver();
        refresh();
    }

    private void registerReceiver(){
        receiver = new DiaryRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valbelor.app.publish.diary");
        filter.addAction("com.valbelor.app.refresh.diary");
        registerBroadcastReceiver(receiver, filter);
    }

    /**
     * On refresh the old rows are cleared before adding, so the list holds only the first page;
     * otherwise the new page is appended below the current rows.
     */
    private void showDiaries(List<DiscoveryDiary> entitiy, boolean refresh){
        if(refresh) {
            adapter.clear();
            adapter.addAll(entitiy);
        } else {
            adapter.addAll(entitiy);
        }
    }

    /**
     * num is the like count the row showed when tapped; the new local count is derived from it
     * rather than from the server, e.g. 5 becomes 6 on success.
     */
    private void likeDiary(String user_id, String diary_id, final int position, final int num){
        // Both this check and the ones in unlikeDiary and follow open the login screen when
        // isVisitor() returns true and only send the request when it returns false.
        if(LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
            return;
        }

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("已赞~");
                // position is resolved against the adapter when the response arrives, so it refers
                // to whichever diary holds that index at that moment.
                DiscoveryDiary entitiy = (DiscoveryDiary) adapter.getItem(position);
                entitiy.setLikeCount(num + 1);
                // Liked state is stored as 1; unlikeDiary stores 2.
                entitiy.setLike(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback, getActivity())
                , AppUtils.getToken2(), user_id, diary_id);
    }

    /**
     * Sends the same saveLike request as likeDiary; only the local update differs, lowering the
     * count by one (5 becomes 4) and storing 2.
     */
    private void unlikeDiary(String user_id, String diary_id, final int position, final int num) {
        if(LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
            return;
        }

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("取消点赞~");
                DiscoveryDiary entitiy = (DiscoveryDiary) adapter.getItem(position);
                entitiy.setLikeCount(num - 1);
                entitiy.setLike(2);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback, getActivity())
                , AppUtils.getToken2(), user_id, diary_id);
    }

    /**
     * Sends "2" to saveFocusUnfollow and on success stores focus 1; follow sends "1" and stores 2.
     */
    private void unfollow(String user_id, final int position){
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("取消关注成功");
                DiscoveryDiary entitiy = (DiscoveryDiary) adapter.getItem(position);
                entitiy.setFocus(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver(callback, getActivity()),
                user_id, "2");
    }

    private void follow(String user_id, final int position){
        if(LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
            return;
        }

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("关注成功");
                DiscoveryDiary entitiy = (DiscoveryDiary) adapter.getItem(position);
                entitiy.setFocus(2);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver(callback, getActivity()),
                user_id, "1");
    }

    public void loadMore(){
        ResultCallback<ListEntitiy<DiscoveryDiary>> callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> discoveryDiaryListEntitiy) {
                // A non-empty page is appended and counted; page advances only here, so a failed
                // or empty request is retried with the same page number.
                if (discoveryDiaryListEntitiy.getList().size() > 0){
                    showDiaries(discoveryDiaryListEntitiy.getList(), false);
                    page++;
                } else {
                    // An empty page means there is nothing more to load.
                    adapter.stopMore();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request stops the load-more footer the same way an empty page does.
                adapter.stopMore();
            }
        };
        // Asks for page + 1 without changing page. Example: after refresh page is 1, so this
        // requests 2; if diaries come back page becomes 2 and the next call requests 3.
        DiscoveryApi.buildUserAgent().getRelationDiarysBySpu(new BaseObserver(callback),
                AppUtils.getToken2(), seckillType, seckillId + "", page+1, pageSize);
    }

    public void refresh(){
        // The reset happens before the request is sent, so a loadMore issued afterwards asks for
        // page 2.
        page = 1;
        ResultCallback<ListEntitiy<DiscoveryDiary>> callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> discoveryDiaryListEntitiy) {
                if (discoveryDiaryListEntitiy.getList().size() > 0){
                    showDiaries(discoveryDiaryListEntitiy.getList(), true);
                    loadMoreRecyclerView.setVisibility(View.VISIBLE);
                    // Reports the first page's size to the host; when the host is not a
                    // SeckillDetailActivity the cast throws and the exception is swallowed, so
                    // only the list updates.
                    try {
                        ((SeckillDetailActivity) getActivity()).setBooksCount(discoveryDiaryListEntitiy.getList().size());
                    } catch (Exception e) {
                    }
                } else {
                    // An empty first page shows the empty layout set in initViews.
                    loadMoreRecyclerView.showEmpty();
                }
            }

            // A failed refresh leaves the current rows and page as they were after the reset.
            @Override
            public void onFailure(Throwable e) {
            }
        };
        // Always requests page 1, whatever the page field held before.
        DiscoveryApi.buildUserAgent().getRelationDiarysBySpu(new BaseObserver(callback),
                AppUtils.getToken2(), seckillType, seckillId + "", 1, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is only assigned in initViews, so the check skips unregistering for a fragment
        // destroyed before its views were set up.
        if (receiver != null) {
            unregisterBroadcastReceiver(receiver);
        }
    }


    /**
     * Created with the fragment, before initViews builds the holders that receive it; onProgress
     * follows, onLoad unfollows, onPageProgress likes, onLoadPage unlikes, and onRefresh does
     * nothing.
     */
    private HomeListener actionListener = new HomeListener() {

        @Override
        public void onRefresh() {
        }

        @Override
        public void onProgress(String user_id, int position) {
            follow(user_id, position);
        }

        @Override
        public void onLoad(String user_id, int position) {
            unfollow(user_id, position);
        }

        @Override
        public void onPageProgress(String diary_id, String user_id, int num, int position) {
            likeDiary(user_id, diary_id, position, num);
        }

        @Override
        public void onLoadPage(String diary_id, String user_id, int num, int position) {
            unlikeDiary(user_id, diary_id, position, num);
        }
    };


    private class DiaryRefreshReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent){

            // Both actions registered in registerReceiver reload the list from page 1.
            switch (intent.getAction()){
                case "com.valbelor.app.publish.diary":
                    refresh();
                    break;
                case "com.valbelor.app.refresh.diary":
                    refresh();
                    break;
            }
        }
    }

}
