/*
 * Shows the paged list of users who liked one diary, chosen by the "diaryId" intent extra,
 * together with the total like count. onCreate creates a DiaryLikeRepository with this activity as
 * its view, reads the id, sets up the recycler and requests page 1. The repository answers through
 * showLikes for a fresh first page and through showMoreLikes for later pages. Pull-to-refresh and
 * the adapter's more footer are the two triggers, and the page field tracks the last page
 * appended.
 */
package com.valbelor.app.discovery.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.discovery.adapter.DiaryLikeListViewHolder;
import com.valbelor.app.discovery.model.DiaryLikeItem;
import com.valbelor.app.discovery.presenter.DiaryLikeRepository;
import com.valbelor.app.discovery.view.DiaryLikeView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseActivity;

public class DiaryLikedListActivity extends BaseActivity implements DiaryLikeView {

    /**
     * Created in onCreate with this activity, which it reports back to through the DiaryLikeView
     * callbacks.
     */
    private DiaryLikeRepository presenter;
    private BaseRecyclerArrayAdapter adapter;
    private String diaryId;
    /**
     * Last page loaded: refresh resets it to 1 and only showMoreLikes advances it, so a load-more
     * that never reaches showMoreLikes leaves it unchanged and the next attempt requests the same
     * page.
     */
    private int page=1;

    @Bind(R.id.encouragecount)
    TextView encouragecount;
    @Bind(R.id.recycler_view)
    SqmRecyclerView rvSingleAppintmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diary_liked_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("点赞详情");
        this.presenter=new DiaryLikeRepository(this);
        // The id is read before loadData because the first request passes it to the repository.
        loadIntentData();
        // initViews creates the adapter that showLikes fills, so it runs before the first request.
        initViews();
        loadData();
    }

    private void loadIntentData() {
        diaryId = getIntent().getStringExtra("diaryId");
    }

    private void loadData(){
        refresh();
    }

    public void refresh(){
        page=1;
        // Asks for page 1 in pages of "10"; the visible list is replaced only when showLikes
        // arrives.
        this.presenter.loadLikeList(AppUtils.getToken2(),1,"10", diaryId);
    }

    public void loadMore(){

        // Requests the page after the last one appended, for example page 3 when page is 2; page
        // itself moves only in showMoreLikes.
        this.presenter.loadMoreLikeList(AppUtils.getToken2(),page+1,"10", diaryId);
    }

    private void initViews(){

        // Each row is built by DiaryLikeListViewHolder; the adapter is kept in a field so both
        // show callbacks can fill it.
        rvSingleAppintmentList.setAdapter(adapter=new BaseRecyclerArrayAdapter<ListEntitiy<DiaryLikeItem>>(this){

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DiaryLikeListViewHolder(parent);
            }
        });
        rvSingleAppintmentList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Both showing the more footer and tapping it call loadMore, so a tap retries the next
        // page.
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

    }

    @Override
    public void showLikes(ListEntitiy<DiaryLikeItem> likeItems) {
        // Clearing first makes a refresh replace the list instead of appending to it.
        adapter.clear();
        adapter.addAll(likeItems.getList());
        // The count shown is the total of likers, not the size of the page.
        encouragecount.setText(likeItems.getTotal()+"人觉得赞");

    }

    @Override
    public void showMoreLikes(ListEntitiy<DiaryLikeItem> likeItems) {
        adapter.addAll(likeItems.getList());
        // Incremented after the items are added, so the next loadMore asks for the page after this
        // one.
        this.page++;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
