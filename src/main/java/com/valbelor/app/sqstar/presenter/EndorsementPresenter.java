/*
 * Contract for loading a page of endorsements and for loading further pages.
 */
package com.valbelor.app.sqstar.presenter;

public interface EndorsementPresenter {

    void loadEndorsements(String userId, String starId, String endorseType, int page);

    void loadMoreEndorsements(String userId, String starId, String endorseType, int page);

}
