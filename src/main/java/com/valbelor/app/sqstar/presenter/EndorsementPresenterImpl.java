/*
 * Fetches pages of endorsement people through StarRepository and hands them to an
 * EndorsementListView. Both methods make the same repository call with the same arguments. They
 * differ only in the success handler: loadEndorsements calls showEndorsements and
 * loadMoreEndorsements calls showMoreEndorsements. On failure, both only call hideProgress on the
 * view.
 */
package com.valbelor.app.sqstar.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.sqstar.api.StarRepository;
import com.valbelor.app.sqstar.model.MyEndorsementPeopleItem;
import com.valbelor.app.sqstar.view.EndorsementListView;

public class EndorsementPresenterImpl implements EndorsementPresenter {

    /**
     * View that receives every result. It is set once in the constructor.
     */
    private EndorsementListView view;

    public EndorsementPresenterImpl(EndorsementListView view) {
        this.view = view;
    }

    @Override
    public void loadEndorsements(String userId, String starId, String endorseType, int page) {
        ResultCallback<ListEntitiy<MyEndorsementPeopleItem>> callback = new ResultCallback<ListEntitiy<MyEndorsementPeopleItem>>() {
            @Override
            public void onSuccess(ListEntitiy<MyEndorsementPeopleItem> result) {
                view.showEndorsements(result);
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideProgress();
            }
        };
        // A new repository agent is built for each request. The page number is passed through
        // unchanged, so the caller tracks paging.
        StarRepository.buildUserAgent().loadEndorsementPeople(new BaseObserver<>(callback), userId, starId, endorseType, page);
    }

    @Override
    public void loadMoreEndorsements(String userId, String starId, String endorseType, int page) {
        ResultCallback<ListEntitiy<MyEndorsementPeopleItem>> callback = new ResultCallback<ListEntitiy<MyEndorsementPeopleItem>>() {
            @Override
            public void onSuccess(ListEntitiy<MyEndorsementPeopleItem> result) {
                view.showMoreEndorsements(result);
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideProgress();
            }
        };
        // This is the same call as in loadEndorsements. Only the callback's success handler
        // differs.
        StarRepository.buildUserAgent().loadEndorsementPeople(new BaseObserver<>(callback), userId, starId, endorseType, page);
    }
}
