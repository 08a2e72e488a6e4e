/*
 * Paged list callbacks: one replaces the shown endorsement list, another appends a further page,
 * and hideProgress ends a loading indicator.
 */
package com.valbelor.app.sqstar.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.sqstar.model.MyEndorsementPeopleItem;
import com.valbelor.framework.base.ContextProvider;

public interface EndorsementListView extends ContextProvider {
    void showEndorsements(ListEntitiy<MyEndorsementPeopleItem> info);

    void showMoreEndorsements(ListEntitiy<MyEndorsementPeopleItem> info);
    void hideProgress();
}
