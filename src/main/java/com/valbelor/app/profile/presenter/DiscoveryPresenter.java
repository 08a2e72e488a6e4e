/*
 * Loads discovery diaries for a user near the cached location and feeds them to a
 * DiscoveryDiaryView. Both methods read the adcode from LocationCache before sending the request,
 * so a location has to be cached by then. Both call getDiarysByNavigation with the same arguments
 * apart from the page. The first page goes to showDiaries together with the total count, and later
 * pages go to showMoreDiaries with an end marker on the last page.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.view.DiscoveryDiaryView;

public class DiscoveryPresenter implements DiscoveryContract {
    private DiscoveryDiaryView view;

    public DiscoveryPresenter(DiscoveryDiaryView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void loadDiscovery(String token, String uid, String scenic_id) {
        // The adcode is read once when the call starts, so a location change before the response
        // does not affect this request.
        String adcode = LocationCache.getLocation().getAdcode();
        ResultCallback callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> item) {

                // The count is shown only when positive. For example, totalRows 0 skips
                // showDiaryCount, leaving the view's count as it was, while showDiaries still gets
                // the list.
                if (item.getTotalRows() > 0) {
                    view.showDiaryCount(item.getTotalRows());
                }
                view.showDiaries(item.getList());
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        // Page 1 is fixed here. The literal 0 sits between adcode and scenic_id in
        // getDiarysByNavigation's parameter order.
        DiscoveryApi.buildUserAgent().getDiarysByNavigation(new BaseObserver(callback), AppUtils.getToken2(), 1, uid,
                adcode, 0, scenic_id);
    }

    @Override
    public void loadMoreDiscovery(String token, int page, String uid, String scenic_id) {
        String adcode = LocationCache.getLocation().getAdcode();
        ResultCallback callback = new ResultCallback<ListEntitiy<DiscoveryDiary>>() {
            @Override
            public void onSuccess(ListEntitiy<DiscoveryDiary> item) {
                // Calling equals on the literal lets a null isLastPage count as not last. On the
                // last page showDiaryEmpty runs before showMoreDiaries; for example, a final page
                // of 4 items gives showDiaryEmpty, then showMoreDiaries with those 4.
                if (item != null && "1".equals(item.getIsLastPage())) {
                    view.showDiaryEmpty();
                }
                if (item != null) {
                    view.showMoreDiaries(item.getList());
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        };
        // Here the caller chooses the page; the presenter keeps no page counter.
        DiscoveryApi.buildUserAgent().getDiarysByNavigation(new BaseObserver(callback), AppUtils.getToken2(), page, uid,
                adcode, 0, scenic_id);
    }


}
