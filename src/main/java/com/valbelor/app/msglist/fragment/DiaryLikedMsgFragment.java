/*
 * Lists diary messages of type "4" in pages of "10", fetched through MessageListApi with the
 * user's token. loadData and pull-to-refresh request the first page, which replaces the adapter
 * contents or shows the empty placeholder. The load-more footer, whether shown or clicked,
 * requests the following page and appends it. The page counter links the two loads. A tapped row
 * opens DiaryDetailActivity with that item's diary id.
 */
package com.valbelor.app.msglist.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.msglist.adapter.DiaryLikedViewHolder;
import com.valbelor.app.msglist.api.MessageListApi;
import com.valbelor.app.msglist.model.DiaryMsg;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseTabOptionFragment;

public class DiaryLikedMsgFragment extends BaseTabOptionFragment {

    @Bind(R.id.recycler_view)
    SqmRecyclerView recyclerView;
    @Bind(R.id.re_my_time_card_empty)
    LinearLayout reMyTimeCardEmpty;

    private BaseRecyclerArrayAdapter<DiaryMsg> adapter;
    /**
     * Last page added to the adapter. With page at 1, the next request asks for 2, and a non-empty
     * reply raises page to 2.
     */
    private int page = 1;
    private String pageSize = "10";
    private String msgType = "4";//消息类型：3 评论；4 喜欢

    public static DiaryLikedMsgFragment newInstance() {
        DiaryLikedMsgFragment diaryMsgFragment = new DiaryLikedMsgFragment();
        return diaryMsgFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_msg;
    }

    @Override
    protected void initView(View view) {
        // Assigning inside setAdapter lets the listeners below use the same adapter. Each row uses
        // DiaryLikedViewHolder.
        recyclerView.setAdapter(adapter = new BaseRecyclerArrayAdapter<DiaryMsg>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DiaryLikedViewHolder(parent);
            }
        });

        // Showing the footer and clicking it lead to the same next-page request.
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

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), DiaryDetailActivity.class);
                // The diary id comes from the adapter item at the tapped position.
                intent.putExtra("diaryId", adapter.getItem(position).getDiaryId());
                startActivity(intent);
            }
        });
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });


    }

    @Override
    protected void loadData() {
        super.loadData();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Resetting first makes the next load-more ask for page 2. The request itself always sends
        // 1.
        page = 1;
        ResultCallback callback = new ResultCallback<ListEntitiy<DiaryMsg>>() {

            @Override
            public void onSuccess(ListEntitiy<DiaryMsg> diaryMsgListEntitiy) {
                // Stopped here and in onFailure so the spinner never stays on.
                recyclerView.setRefreshing(false);
                if (diaryMsgListEntitiy.getList().size() == 0) {
                    reMyTimeCardEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    reMyTimeCardEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Clear then add, so a refresh replaces earlier pages rather than appending to
                    // them.
                    adapter.clear();
                    adapter.addAll(diaryMsgListEntitiy.getList());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                recyclerView.setRefreshing(false);
            }
        };

        // Requests page 1 with the shared page size and type "4".
        MessageListApi.buildUserAgent().postMessage(new BaseObserver(callback), AppUtils.getToken2(), 1, pageSize, msgType);

    }

    private void loadNextPage() {
        ResultCallback callback = new ResultCallback<ListEntitiy<DiaryMsg>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryMsg> diaryMsgListEntitiy) {
                if (diaryMsgListEntitiy.getList() != null && diaryMsgListEntitiy.getList().size() > 0) {
                    // Raised only when items arrived, so a failed or empty reply keeps the same
                    // page number for the next try.
                    page++;
                    adapter.addAll(diaryMsgListEntitiy.getList());
                } else {
                    // An empty page means there is nothing more to load.
                    adapter.stopMore();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request ends load-more just as an empty page does.
                adapter.stopMore();
            }
        };

        MessageListApi.buildUserAgent().postMessage(new BaseObserver(callback), AppUtils.getToken2(), page + 1, pageSize, msgType);
    }
}
