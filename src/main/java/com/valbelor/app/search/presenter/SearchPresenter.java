/*
 * Operations of the search screen's presenter: searching by typed text or by hot label, reading
 * and editing the saved history, and loading suggestions and hot labels.
 */
package com.valbelor.app.search.presenter;

import com.valbelor.app.search.model.SearchHotLabel;
import com.valbelor.framework.base.ActionCallback;

public interface SearchPresenter extends ActionCallback {
    void search(String str);

    void searchHotLabel(SearchHotLabel hotLabel);

    void submitSearch(String searchStr);

    void saveHotLabel(SearchHotLabel hotLabel);

    void loadSearchHistory();

    void saveHistory(String str);

    void removeHistory(String str);

    void loadAssociativeWords(final String associativeWord);

    void loadHotLabels();
}
