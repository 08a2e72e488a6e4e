/*
 * Shows a paged list of diary messages of type "3", requested through MessageListApi with the
 * token from AppUtils.getToken2(). The first page is loaded from loadData and from
 * pull-to-refresh. Further pages load when the adapter's load-more footer is shown or clicked.
 * Both paths share the page counter and the adapter: the first page replaces the list or shows the
 * empty placeholder, and later pages append. Tapping a row opens DiaryDetailActivity for that
 * message's diary.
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
import com.valbelor.app.msglist.adapter.DiaryCommentViewHolder;
import com.valbelor.app.msglist.api.MessageListApi;
import com.valbelor.app.msglist.model.DiaryMsg;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseTabOptionFragment;

public class CommentMsgFragment extends BaseTabOptionFragment {

    @Bind(R.id.recycler_view)
    SqmRecyclerView recyclerView;
    @Bind(R.id.re_my_time_card_empty)
    LinearLayout reMyTimeCardEmpty;

    private BaseRecyclerArrayAdapter<DiaryMsg> adapter;
    /**
     * Number of the last page appended. loadNextPage asks for page + 1 and raises the counter only
     * on a non-empty reply. After the first load page is 1, and two successful more-loads request
     * pages 2 and 3, leaving it at 3.
     */
    private int page = 1;
    private String pageSize = "10";
    private String msgType = "3";//消息类型：3 评论；4 喜欢

    public static CommentMsgFragment newInstance() {
        CommentMsgFragment diaryMsgFragment = new CommentMsgFragment();
        return diaryMsgFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_msg;
    }

    @Override
    protected void initView(View view) {
        // The adapter is assigned inside the call so the anonymous listeners below can reach it.
        // Every row is built by DiaryCommentViewHolder, whatever the view type.
        recyclerView.setAdapter(adapter = new BaseRecyclerArrayAdapter<DiaryMsg>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DiaryCommentViewHolder(parent);
            }
        });

        // The footer coming into view and a click on it both start the same next-page request.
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
                // The item is read from the adapter at the clicked position, so that position must
                // lie within the current contents.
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
        // Reset before the request so a later loadNextPage counts on from the first page. The
        // request itself sends the literal 1.
        page = 1;
        ResultCallback callback = new ResultCallback<ListEntitiy<DiaryMsg>>() {

            @Override
            public void onSuccess(ListEntitiy<DiaryMsg> diaryMsgListEntitiy) {
                // The refresh spinner is stopped on success and on failure alike.
                recyclerView.setRefreshing(false);
                // An empty first page hides the list and shows the placeholder. The old items stay
                // in the adapter because `clear()` is skipped.
                if (diaryMsgListEntitiy.getList().size() == 0) {
                    reMyTimeCardEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    reMyTimeCardEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Clearing before adding replaces earlier pages instead of appending to them.
                    adapter.clear();
                    adapter.addAll(diaryMsgListEntitiy.getList());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                recyclerView.setRefreshing(false);
            }
        };

        // Sends page 1 with the shared page size and message type. The result reaches the callback
        // above through BaseObserver.
        MessageListApi.buildUserAgent().postMessage(new BaseObserver(callback), AppUtils.getToken2(), 1, pageSize, msgType);

    }

    private void loadNextPage() {
        ResultCallback callback = new ResultCallback<ListEntitiy<DiaryMsg>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryMsg> diaryMsgListEntitiy) {
                if (diaryMsgListEntitiy.getList() != null && diaryMsgListEntitiy.getList().size() > 0) {
                    // The counter moves only after a page actually arrived, so an empty or failed
                    // load does not skip a page number.
                    page++;
                    adapter.addAll(diaryMsgListEntitiy.getList());
                } else {
                    // An empty page means there is nothing more to load.
                    adapter.stopMore();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure ends load-more the same way an empty page does.
                adapter.stopMore();
            }
        };

        MessageListApi.buildUserAgent().postMessage(new BaseObserver(callback), AppUtils.getToken2(), page + 1, pageSize, msgType);
    }
}
