/*
 * Lists, page by page, the fans of the user whose id arrives in the userId extra, with a follow
 * button on each row. onCreate reads the id, builds the list, then asks the presenter for page 1.
 * showStarInfoList either replaces or appends rows, depending on the refreshing flag set by
 * whichever call started the load. Row buttons pass the login check and go to the presenter with
 * the row position; the two position callbacks then set that row's follow state, redraw it and
 * send the refresh broadcast.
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
import com.valbelor.app.sqstar.presenter.FollowStarPresenterImpl;
import com.valbelor.app.sqstar.view.StarListView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

public class StarFansActivity extends BaseActivity implements StarListView {

    /**
     * Sent as a string with every page request.
     */
    private String pageSize = "10";

    @Bind(R.id.recycler_view)
    SqmRecyclerView rvSingleAppintmentList;

    /**
     * True after loadFirstPage and false after loadNextPage; it tells showStarInfoList whether to
     * replace the rows or append to them.
     */
    private boolean refreshing;
    /**
     * The last page shown. Reset to 1 on refresh and raised only when a next page returns rows;
     * for example, if page 2 comes back empty, page stays 1 and the next request asks for 2 again.
     */
    private int page;

    private BaseRecyclerArrayAdapter<StarInfo> adapter;

    private String userId;
    private FollowStarPresenterImpl presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_star_fans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("粉丝");
        presenter = new FollowStarPresenterImpl(this);
        // The id is read and the adapter built before initData, because the request needs userId
        // and its result fills the adapter.
        readUserId();
        setupRecyclerView();
        reserved();
        initData();
    }

    private void readUserId() {
        Intent intent = getIntent();
        if (intent != null) {
            // Same key as OtherProfileActivity.EXTRA_USER_ID, which the callers use.
            userId = intent.getStringExtra("userId");
        }
    }

    private void initData() {
        loadFirstPage();
    }

    private void reserved() {
    }

    private void setupRecyclerView() {
        // The adapter is assigned inside the call so the item and more listeners below can use the
        // field.
        rvSingleAppintmentList.setAdapter(adapter =
                new BaseRecyclerArrayAdapter<StarInfo>(this) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new StarFansViewHolder(parent, new HomeListener() {
                            @Override
                            public void onRefresh() {

                            }

                            // The row fires onProgress on "+ 关注" (follow) and onLoad otherwise
                            // (unfollow), each with the row position.
                            @Override
                            public void onLoad(String id, int position) {
                                unfollowStar(id, position);
                            }

                            @Override
                            public void onProgress(String id, int position) {
                                followStar(id, position);
                            }

                            @Override
                            public void onLoadPage(String title, String id, int page, int productType) {
                                // doNothing
                            }

                            @Override
                            public void onPageProgress(String title, String id, int page, int productType) {
                                // doNothing
                            }

                        });
                    }
                });
        rvSingleAppintmentList.getRecyclerView().setHasFixedSize(true);
        // This layout appears when showEmpty is called after a refresh with no rows.
        rvSingleAppintmentList.setEmptyView(R.layout.empty_seckill_diarylist);
        rvSingleAppintmentList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 with refreshing set, so the rows are
                // replaced.
                loadFirstPage();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), OtherProfileActivity.class);
                // Opens the profile of the tapped row's user.
                intent.putExtra(OtherProfileActivity.EXTRA_USER_ID, adapter.getItem(position).getUserId());
                startActivity(intent);
            }
        });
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
    }

    private void unfollowStar(String id, int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            // The string "2" means unfollow and "1" means follow; the position goes with the
            // request so the callback can update that row.
            presenter.unfollowStar(id, "2", position);
        }
    }

    private void followStar(String id, int position) {
        if (LoginGuard.getInstance().isVisitor()) {
            LoginGuard.getInstance().startLoginActivity(getActivity());
        } else {
            presenter.followStar(id, "1", position);
        }
    }

    private void loadFirstPage() {
        page = 1;
        // Must be set before the request so the answer replaces the rows instead of being
        // appended.
        refreshing = true;
        presenter.loadStars(userId, page, pageSize);
    }

    private void loadNextPage() {
        refreshing = false;
        presenter.loadStars(userId, page + 1, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showStarInfoList(ListEntitiy<StarInfo> entitiy) {
        if (refreshing) {
            // 刷新
            if (entitiy.getList() != null && entitiy.getList().size() > 0) {
                adapter.clear();
                adapter.addAll(entitiy.getList());
            } else {
                rvSingleAppintmentList.showEmpty();
            }
        } else {
            // 加载下一页
            if (entitiy.getList() != null && entitiy.getList().size() > 0) {
                // The page counter moves forward only when the page had rows, so an empty or null
                // list leaves it unchanged.
                page++;
                adapter.addAll(entitiy.getList());
            }
            // Runs on every next-page result, with or without rows, and ends the more footer's
            // loading state.
            adapter.stopMore();
        }
    }

    @Override
    public void showListError(int position) {
        // Marks the row at position as followed (2), redraws only that row, and broadcasts the
        // refresh action that profile screens listen for.
        ToastUtils.show("关注成功");
        adapter.getItem(position).setIsFollow(2);
        adapter.notifyItemChanged(position);
        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.user");
        sendBroadcast(intent);
    }

    @Override
    public void showListLoading(int position) {
        // Marks the row at position as not followed (1), redraws it, and broadcasts the same
        // refresh action as showListError.
        ToastUtils.show("取消关注成功");
        adapter.getItem(position).setIsFollow(1);
        adapter.notifyItemChanged(position);
        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.user");
        sendBroadcast(intent);
    }

    @Override
    public Context getContext() {
        return StarFansActivity.this;
    }
}
