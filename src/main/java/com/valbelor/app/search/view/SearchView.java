package com.valbelor.app.search.view;

import android.text.SpannableString;

import com.valbelor.app.search.model.SearchHotLabel;
import com.valbelor.framework.base.ContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks a search screen implements; the ContextProvider parent supplies the context the caller
 * needs.
 */
public interface SearchView extends ContextProvider {
    /**
     * Show search keys.
     */
    void showSearchKeyword(String keys);

    /**
     * Show history words.
     */
    void showHistoryWords(ArrayList<String> words);

    /**
     * show hot labels
     */
    void showHotLabels(List<SearchHotLabel> hotLabels);

    /**
     * The argument is passed as a String even though it is named index.
     */
    void showTip(String index);

    /**
     * show searched results.
     */
    void showSuggestions(List<String> suggestionses);

    /**
     * show searched results
     */
    void showHighlights(List<SpannableString> highlights);

}
