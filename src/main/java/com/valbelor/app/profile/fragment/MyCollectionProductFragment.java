/*
 * Shows the user's collected goods for one collection type in a pull-to-refresh, load-more list,
 * requested ten at a time through CollectionApi. loadData is the single entry for both modes: a
 * refresh resets page to 1, and a load-more raises it. The response callback then adds the results
 * using the mode of that call. The type comes from the arguments set by newInstance, so the
 * fragment must be created there.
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
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.adapter.CollectionProductViewHolder;
import com.valbelor.app.profile.api.CollectionApi;
import com.valbelor.app.profile.model.MyCollectionGoodsInfo;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.List;

public class MyCollectionProductFragment extends BaseFragment {
    @Bind(R.id.rv_collection)
    SqmRecyclerView rvCollection;
    BaseRecyclerArrayAdapter adapter;

    private String type;
    private boolean isRefreshing;

    /**
     * Page most recently requested. Refresh, load-more and the failure rollback all share it.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycollection_pager;
    }

    @Override
    protected void initView(View view) {
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        type = getArguments().getString("type");
        loadData(true);
        rvCollection.setAdapter(adapter = new BaseRecyclerArrayAdapter<MyCollectionGoodsInfo>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CollectionProductViewHolder(MyCollectionProductFragment.this,
                        MyCollectionProductFragment.this.context, parent);
            }
        });
        // Puts 7dp gaps between items, leaving them out after the last item and around a header or
        // footer.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7), 0, 0);
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        rvCollection.addItemDecoration(dividerDecoration);
        rvCollection.setEmptyView(R.layout.empty_my_collection);
        // Pull-to-refresh calls loadData with true, and the load-more footer calls it with false.
        rvCollection.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                loadData(false);
            }

            @Override
            public void onMoreClick() {
                loadData(false);

            }

        });
    }

    public static MyCollectionProductFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyCollectionProductFragment fragment = new MyCollectionProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void loadData(final boolean isRefreshing) {

        this.isRefreshing = isRefreshing;

        if (isRefreshing) {
            page = 1;
        } else {
            // Raised before the request; a failed load moves it back so the page is asked for again.
            page++;
        }
        // Snapshot of the page this request asks for, so the failure handler can tell whether a
        // newer call has moved page since.
        final int requestPage = page;

        ResultCallback callback = new ResultCallback<List<MyCollectionGoodsInfo>>() {

            @Override
            public void onSuccess(List<MyCollectionGoodsInfo> myCollectionGoodsInfos) {
                // Uses the mode of the call that made this request.
                adapter.addAll(isRefreshing, myCollectionGoodsInfos);
            }

            // A failed load-more moves the page back and pauses the load-more state.
            @Override
            public void onFailure(Throwable e) {
                // Rolls back only for a load-more whose page is still current. Page 2 is shown,
                // load-more asks for 3 and fails, page returns to 2, and the next attempt asks for
                // 3 again. A refresh in between sets page to 1, so nothing is rolled back.
                if (!isRefreshing && page == requestPage) {
                    page--;
                    adapter.pauseMore();
                }
            }
        };
        // Sends the page as text, a fixed size of "10", the token and the collection type.
        CollectionApi.buildUserAgent().getCollectionGoods(new BaseObserver<List<MyCollectionGoodsInfo>>(callback), AppUtils.getToken2(), String.valueOf(page), "10", type);
    }

}
