/*
 * Shows a user's photos in an expandable list whose groups come from StarPhotosAdapter, requesting
 * pages of size "10" from StarRepository as the user pulls to load more. initView reads the user
 * id, attaches an empty adapter, turns off pull refresh and group collapsing, and loads the first
 * page. The first page replaces the adapter's photos or swaps in the empty layout; later pages are
 * appended. After each load that brings photos, all groups are expanded. page holds the last page
 * that returned photos.
 */
package com.valbelor.app.sqstar.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.sqstar.adapter.StarPhotosAdapter;
import com.valbelor.app.sqstar.api.StarRepository;
import com.valbelor.app.sqstar.model.StarPhotos;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.view.expandablelistview.XExpandableListView;
import com.valbelor.framework.view.scrolllayout.ScrollableChild;

import java.util.ArrayList;

public class StarPhotosFragment extends BaseFragment implements ScrollableChild {
    @Bind(R.id.expandlistview)
    XExpandableListView expandlistview;
    @Bind(R.id.star_photos_empty)
    LinearLayout starPhotosEmpty;
    private StarPhotosAdapter adapter;
    private int page = 1;
    private String pageSize = "10";
    private String userId;
    /**
     * Puts userId under the key initView reads; a fragment without these arguments gets a null
     * Bundle there and throws.
     */
    public static StarPhotosFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId",userId);
        StarPhotosFragment fragment = new StarPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        return expandlistview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_star_photos;
    }

    @Override
    protected void initView(View v) {
       Bundle args = getArguments();
        userId = args.getString("userId");
        adapter = new StarPhotosAdapter(getActivity(),new ArrayList<StarPhotos>());
        expandlistview.setAdapter(adapter);
        // Only load-more is enabled, so the empty onRefresh below is not reached by a pull.
        expandlistview.setPullRefreshEnable(false);
        expandlistview.setPullLoadEnable(true);
        expandlistview.setGroupIndicator(null);
        expandlistview.setXListViewListener(new XExpandableListView.XListViewListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // Returning true consumes group clicks, so groups opened by expandGroup stay open.
        expandlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        loadFirstPage();

    }

    /**
     * Always requests page 1. The expandlistview null check skips the update when the reply
     * arrives after unbind has cleared the views; a null or empty list hides the list and shows
     * starPhotosEmpty.
     */
    private void loadFirstPage() {
        page=1;
        ResultCallback<ListEntitiy<StarPhotos>> callback=new ResultCallback<ListEntitiy<StarPhotos>>() {
            @Override
            public void onSuccess(ListEntitiy<StarPhotos> entitiy) {
                if(expandlistview!=null){
                    expandlistview.stopRefresh();
                    if(entitiy.getList()!=null&&entitiy.getList().size()>0){
                        expandlistview.setVisibility(View.VISIBLE);
                        starPhotosEmpty.setVisibility(View.GONE);
                        adapter.clearPhotos();
                        adapter.addPhotos(entitiy.getList());
                        // Groups are expanded in code because clicking a group does nothing.
                        for(int i=0;i<adapter.getGroupCount();i++){
                            expandlistview.expandGroup(i);
                        }
                    }else{
                      expandlistview.setVisibility(View.GONE);
                       starPhotosEmpty.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                if(expandlistview!=null)
                    expandlistview.stopRefresh();
            }
        };
        StarRepository.buildUserAgent().loadStarPhotos(new BaseObserver<ListEntitiy<StarPhotos>>(callback), AppUtils.getToken2(),userId,1,pageSize);
    }
    /**
     * Requests page + 1 and raises page only when photos come back, so an empty reply makes the
     * next load-more ask for the same page again. Example: with page 1 this asks for 2, and a
     * non-empty reply sets page to 2. Failure only ends the load-more indicator.
     */
    private void loadNextPage() {
       ResultCallback<ListEntitiy<StarPhotos>> callback=new ResultCallback<ListEntitiy<StarPhotos>>() {
           @Override
           public void onSuccess(ListEntitiy<StarPhotos> entitiy) {
               expandlistview.stopLoadMore();
               if(entitiy.getList().size()>0){
                   page++;
                   adapter.addPhotos(entitiy.getList());
                   // Re-expands every group, including the ones this page added.
                   for(int i=0;i<adapter.getGroupCount();i++){
                       expandlistview.expandGroup(i);
                   }
               }
           }

           @Override
           public void onFailure(Throwable throwable) {
               expandlistview.stopLoadMore();
           }
       };
        StarRepository.buildUserAgent().loadStarPhotos(new BaseObserver<ListEntitiy<StarPhotos>>(callback), AppUtils.getToken2(),userId,page + 1,pageSize);
    }

}
