/*
 * Callback that hands the view one endorsement summary to display, plus inherited context access.
 */
package com.valbelor.app.sqstar.view;

import com.valbelor.app.sqstar.model.MyEndorsementPeople;
import com.valbelor.framework.base.ContextProvider;

public interface EndorsementView extends ContextProvider {
    void showEndorsementPeople(MyEndorsementPeople people);
}
