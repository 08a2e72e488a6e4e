/*
 * Shows the user's first-level endorsers in a paged list. initView builds the presenter and
 * adapter and requests page 1. The presenter answers through showEndorsements for the first page
 * and showMoreEndorsements for later pages, while the adapter's load-more footer calls
 * loadNextPage. currentPage is the state shared by these steps. An optional RefreshListener is
 * told when a first load ends or progress hides, and setting it reloads page 1.
 */
package com.valbelor.app.sqstar.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.sqstar.adapter.MyEndorsementListAdapter;
import com.valbelor.app.sqstar.callback.RefreshListener;
import com.valbelor.app.sqstar.model.MyEndorsementPeopleItem;
import com.valbelor.app.sqstar.presenter.EndorsementPresenterImpl;
import com.valbelor.app.sqstar.view.EndorsementListView;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.scrolllayout.ScrollableChild;

public class MyFirstLevelEndorsementpeopleFragment extends BaseFragment implements EndorsementListView,ScrollableChild {


    @Bind(R.id.rv_endorsement_people)
    SqmRecyclerView rvEndorsementPeople;
    @Bind(R.id.iv_share_get_endorsement)
    ImageView ivShareGetEndorsement;
    @Bind(R.id.lin_empty)
    LinearLayout linEmpty;

    /**
     * Created in initView; every load goes through it, so no load may run before initView.
     */
    private EndorsementPresenterImpl presenter;
    /**
     * Last page actually shown. Requests ask for currentPage + 1, and only a non-empty reply
     * advances it.
     */
    private int currentPage;
    private MyEndorsementListAdapter adapter;
    /**
     * May stay null, so each use is null-checked.
     */
    private RefreshListener callback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first_level_endorsement_people;
    }

    public static MyFirstLevelEndorsementpeopleFragment newInstance(){
        Bundle bundle = new Bundle();
        MyFirstLevelEndorsementpeopleFragment fragment = new MyFirstLevelEndorsementpeopleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        presenter = new EndorsementPresenterImpl(this);
        adapter = new MyEndorsementListAdapter(getActivity());

        //解决scrollview嵌套recyclerview内容显示不完整的问题
        rvEndorsementPeople.getRecyclerView().setNestedScrollingEnabled(false);

        // Light grey divider 0.5dp thick, with no divider after the last row or around header and
        // footer.
        DividerDecoration mDividerDecoration = new DividerDecoration(Color.parseColor("#EEEEEE"), DisplayUtils.dpToPx(0.5f),0,0);
        mDividerDecoration.setDrawLastItem(false);
        mDividerDecoration.setDrawHeaderFooter(false);
        rvEndorsementPeople.addItemDecoration(mDividerDecoration);
        //上拉加载监听器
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
        rvEndorsementPeople.setAdapter(adapter);
        loadFirstPage();
    }

    private void loadFirstPage() {
        currentPage = 1;
        // The second argument "1" separates this list from the second-level fragment, which passes
        // "2"; the page size is 10.
        presenter.loadEndorsements(AppUtils.getToken2(),"1","10",currentPage);
    }

    private void loadNextPage() {
        // Leaves currentPage unchanged. Example: after page 1, this asks for 2; if page 2 comes
        // back empty, currentPage stays 1 and the next call asks for 2 again.
        presenter.loadMoreEndorsements(AppUtils.getToken2(),"1","10",currentPage + 1);
    }

    @Override
    public void showEndorsements(ListEntitiy<MyEndorsementPeopleItem> endorsements) {
        // Runs before the size check, so the listener hears of every first-page reply, empty or
        // not.
        if (callback != null){
            callback.onRefresh();
        }
        // Only a non-empty reply replaces the adapter's rows. An empty one shows the empty view
        // and hides the list without clearing the old rows.
        if (endorsements.getList().size()>0){
            adapter.clear();
            adapter.addAll(endorsements.getList());
            linEmpty.setVisibility(View.GONE);
            rvEndorsementPeople.setVisibility(View.VISIBLE);
        }else {
            linEmpty.setVisibility(View.VISIBLE);
            rvEndorsementPeople.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideProgress() {
        if (callback != null){
            callback.onRefresh();
        }
    }

    @Override
    public void showMoreEndorsements(ListEntitiy<MyEndorsementPeopleItem> endorsements) {
        // Ends the footer's loading state before rows are added, even when nothing arrived.
        adapter.stopMore();
        if (endorsements.getList().size()>0){
            // Advances only on items. Example: page 2 returns 10 rows, so currentPage becomes 2
            // and the next request asks for 3.
            currentPage += 1;
            adapter.addAll(endorsements.getList());
        }
    }

    @OnClick(R.id.iv_share_get_endorsement)
    public void onClick() {
        //获取最新的分享
        ShareHelper.fetchShareByType(AppUtils.getToken2(), ShareHelper.ShareType.Celebrity,"", new ShareHelper.ShareCallback() {
            @Override
            public void onShareLoaded(MyShare share) {
                ShareHelper.showShare(getActivity(),share);
            }
        });
    }

    public void setCallback(RefreshListener callback) {
        this.callback = callback;
        // Reloads from page 1 through presenter, so this needs initView to have run.
        loadFirstPage();
    }

    @Override
    public View getScrollableView() {
        // Hands out the inner RecyclerView, not the SqmRecyclerView wrapper.
        return rvEndorsementPeople.getRecyclerView();
    }
}
