/*
 * Shows a paged list of StarInfo entries for the userId passed in the launching Intent, and lets
 * the user follow or unfollow each entry. onCreate creates the presenter, reads the extras, wires
 * the recycler view and adapter, then requests page 1; the presenter answers through showFansList,
 * showFansError and showFansLoading. The page and isRefreshing fields are shared between the load
 * methods and showFansList: each load sets them before its request, and the response handler reads
 * isRefreshing to decide whether to replace or append. Tapping a row opens OtherProfileActivity
 * for that row's user.
 */
package com.valbelor.app.sqstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homefragment.listener.HomeListener;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.sqstar.adapter.StarFansViewHolder;
import com.valbelor.app.sqstar.model.StarInfo;
import com.valbelor.app.sqstar.presenter.StarRankPresenterImpl;
import com.valbelor.app.sqstar.view.StarFansListView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastHelper;

public class StarFocusActivity extends BaseActivity implements StarFansListView {

    @Bind(R.id.recycler_view)
    SqmRecyclerView rvSingleAppintmentList;
    private BaseRecyclerArrayAdapter<StarInfo> adapter;

    private StarRankPresenterImpl presenter;
    /**
     * Sent as the string "10" with every list request.
     */
    private String pageSize = "10";
    /**
     * Last page shown. loadNextPage asks for page + 1, and only showFansList advances page, and
     * only when that page is non-empty. For example, with page 1, a request for page 2 that
     * returns items sets page to 2; if page 2 comes back empty, page stays 1 and the next
     * load-more asks for page 2 again.
     */
    private int page;
    /**
     * True for a first-page request and false for a load-more request. showFansList reads the
     * value at response time, so a response is handled according to whichever load method ran
     * last.
     */
    private boolean isRefreshing;
    /**
     * Read from the "userId" extra; it stays null when the Intent has no such extra, and it is
     * passed unchanged to every list request.
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_fans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关注");
        presenter = new StarRankPresenterImpl(this);
        // The order matters: the presenter and userId must exist before initData, and the adapter
        // must be set up before any response reaches showFansList.
        readIntentExtras();
        setupRecyclerView();
        initOther();
        initData();
    }

    private void initData() {
        loadFirstPage();
    }

    private void initOther() {

    }

    private void setupRecyclerView() {
        // Each row holder gets a HomeListener whose onProgress follows and whose onLoad unfollows
        // the row's user, passing the row position along; the other three callbacks do nothing.
        adapter =  new BaseRecyclerArrayAdapter<StarInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new StarFansViewHolder(parent, new HomeListener() {
                    @Override
                    public void onProgress(String targetUserId,int position) {
                        follow(targetUserId,position);
                    }

                    @Override
                    public void onLoad(String targetUserId,int position) {
                        cancelFollow(targetUserId,position);
                    }

                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onPageProgress(String targetUserId, String targetSkillId, int skillAppointmentFlag,int position) {

                    }

                    @Override
                    public void onLoadPage(String curAppointmentNum, String appointmentTotalNum, int skillAppointmentFlag,int position) {

                    }
                });
            }
        };

        rvSingleAppintmentList.setAdapter(adapter);
        rvSingleAppintmentList.getRecyclerView().setHasFixedSize(true);
        // This layout appears when showFansList calls showEmpty for an empty first page.
        rvSingleAppintmentList.setEmptyView(R.layout.empty_seckill_diarylist);
        // Pull-to-refresh restarts from page 1, so the next response replaces the list instead of
        // appending to it.
        rvSingleAppintmentList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), OtherProfileActivity.class);
                // Uses the same "userId" extra key that readIntentExtras reads here.
                intent.putExtra("userId", adapter.getItem(position).getUserId());
                startActivity(intent);
            }
        });

        /**加载更多 刷新*/
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            // Both showing the load-more footer and tapping it request page + 1; showFansList
            // calls stopMore after each appended response.
            @Override
            public void onMoreShow() {
                loadNextPage();
            }

            @Override
            public void onMoreClick() {
                loadNextPage();
            }
        });

    }

    /**
     * Opens the login screen when LoginGuard.isVisitor() returns true; otherwise it asks the
     * presenter to unfollow with code "2".
     */
    private void cancelFollow(String targetUserId, int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(this.getActivity());
        } else {
            presenter.unfollowRankStar(targetUserId,  "2", position);
        }
    }

    /**
     * Mirrors cancelFollow: a visitor is sent to login, and anyone else triggers a follow request
     * with code "1". The row position is passed through so the presenter's callback can update
     * that row.
     */
    private void follow( String targetUserId, int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(this.getActivity());
        } else {
            presenter.followRankStar(targetUserId,  "1", position);
        }
    }



    private void loadFirstPage() {
        // Page is reset before the request is sent, so it stays at 1 even if the refresh gets no
        // response.
        page = 1;
        isRefreshing = true;
        presenter.loadRankStars(userId, page, pageSize);
    }

    private void loadNextPage() {
        // Page is not changed here; it only grows once showFansList receives a non-empty page.
        isRefreshing = false;
        presenter.loadRankStars(userId, page + 1, pageSize);
    }

    /**
     * 读取Intent中的参数信息
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // With a null Intent, userId keeps its default of null.
        if (intent != null) {
            userId = intent.getStringExtra("userId");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles a list response. With isRefreshing set, a non-empty list replaces the adapter
     * contents and an empty or null one goes to the view's showEmpty() call. When appending, a non-empty
     * page is added and page is incremented, and adapter.stopMore() runs either way.
     */
    @Override
    public void showFansList(ListEntitiy<StarInfo> result) {
        if (isRefreshing) {
            if (result.getList() != null && result.getList().size() > 0) {
                adapter.clear();
                adapter.addAll(result.getList());
            } else {
                rvSingleAppintmentList.showEmpty();
            }
        } else {
            if (result.getList() != null && result.getList().size() > 0) {
                page++;
                adapter.addAll(result.getList());
            }
            adapter.stopMore();
        }
    }

    /**
     * Shows a toast, sets isFollow to 2 on the item at position, redraws only that row, and
     * broadcasts the action "com.valbelor.app.refresh.user" to any receiver registered for it. The
     * position must still be within the adapter's item range.
     */
    @Override
    public void showFansError(int position) {
        ToastHelper.show("关注成功");
        adapter.getItem(position).setIsFollow(2);
        adapter.notifyItemChanged(position);
        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.user");
        sendBroadcast(intent);
    }

    /**
     * Same steps as showFansError, but it sets isFollow to 1 and shows its own toast text.
     */
    @Override
    public void showFansLoading(int position) {
        ToastHelper.show("取消关注成功");
        adapter.getItem(position).setIsFollow(1);
        adapter.notifyItemChanged(position);
        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.user");
        sendBroadcast(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
