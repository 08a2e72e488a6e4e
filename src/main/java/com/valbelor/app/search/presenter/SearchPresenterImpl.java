/*
 * Drives the search screen. Each search path records its query in a history list stored in
 * PrefsManager under one key, then asks SearchView to show a tip and the keyword. The history is
 * read, edited and written back whole on every change, and the view gets the new list after each
 * save or removal. Suggestions and hot labels are requested through SearchRepository, with
 * callbacks that build display data for the view; on failure they only log.
 */
package com.valbelor.app.search.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.search.model.SearchHotLabel;
import com.valbelor.app.search.repository.SearchRepository;
import com.valbelor.app.search.view.SearchView;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.utils.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenterImpl implements SearchPresenter {
    private final SearchView view;
    /**
     * Every history read and write uses this key, so typed searches and hot labels share one list.
     */
    private final String historyKey = "searchHistoryKey";

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    @Override
    public void search(String str) {
        // A 35-character query is cut to its first 30 characters before it is shown and saved;
        // submitSearch does not shorten its query.
        if (str.length() > 30) {
            str = str.substring(0, 30);
        }
        view.showTip(str);
        saveHistory(str);
        view.showSearchKeyword(str);
    }

    @Override
    public void searchHotLabel(SearchHotLabel hotLabel) {
        view.showTip(hotLabel.getName());
        // Hot labels are saved as Gson JSON so that SearchHistoryViewHolder can read the name back
        // out; typed searches are saved as raw text.
        saveHistory(new Gson().toJson(hotLabel));
        view.showSearchKeyword(hotLabel.getName());
    }

    @Override
    public void submitSearch(String searchStr) {
        saveHistory(searchStr);
        view.showTip(searchStr);
        view.showSearchKeyword(searchStr);
    }

    /**
     * Same three steps as searchHotLabel, with the history saved first.
     */
    @Override
    public void saveHotLabel(SearchHotLabel hotLabel) {
        saveHistory(new Gson().toJson(hotLabel));
        view.showTip(hotLabel.getName());
        view.showSearchKeyword(hotLabel.getName());
    }


    @Override
    public void loadSearchHistory() {
        ArrayList<String> searchHistorys = PrefsManager.getInstance().getStringList(historyKey);
        // With no stored list, the view is not updated.
        if (null != searchHistorys) {
            view.showSuggestions(searchHistorys);
        }
    }

    @Override
    public void saveHistory(String str) {
        ArrayList<String> searchHistorys = PrefsManager.getInstance().getStringList(historyKey);
        if (searchHistorys == null) {
            searchHistorys = new ArrayList<>();
        }

        // drop older entries that overlap with the new one
        ArrayList<String> reportedHistorys = new ArrayList<>();
        // History ["red lipstick","shoes"] with the new query "lipstick" drops "red lipstick" and
        // ends as ["lipstick","shoes"]. Exact duplicates also match, because each contains the
        // other. An empty query matches every entry. JSON entries are compared as plain text.
        for (String oldhistoryStr : searchHistorys) {
            if (oldhistoryStr.contains(str) || str.contains(oldhistoryStr)) {
                reportedHistorys.add(oldhistoryStr);
            }
        }
        // Removal runs in a second loop because removing from searchHistorys while the first loop
        // iterates it would throw ConcurrentModificationException.
        for (String oldhistoryStr : reportedHistorys) {
            searchHistorys.remove(oldhistoryStr);
        }

        // The newest query goes first.
        searchHistorys.add(0, str);

        Logger2.debug(" searchHistorys = " + searchHistorys);
        // Each save adds exactly one entry, so removing index 10 drops the oldest entry and keeps
        // a list that held ten at ten.
        if (searchHistorys.size() > 10) {
            searchHistorys.remove(10);
        }
        PrefsManager.getInstance().putStringList(historyKey, searchHistorys);

        view.showHistoryWords(searchHistorys);
    }

    @Override
    public void removeHistory(String str) {
        ArrayList<String> searchHistorys = PrefsManager.getInstance().getStringList(historyKey);
        if (searchHistorys == null) {
            searchHistorys = new ArrayList<>();
        }
        // The match uses equals, so the exact stored string is needed, such as the JSON form of a
        // hot label. When there is no match, the unchanged list is still written and shown.
        if (searchHistorys.contains(str)) {
            searchHistorys.remove(str);
        }
        PrefsManager.getInstance().putStringList(historyKey, searchHistorys);
        view.showHistoryWords(searchHistorys);
    }

    @Override
    public void loadAssociativeWords(final String associativeWord) {

        ResultCallback<List<String>> callback = new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> s) {
                Logger2.debug("getAssociativeWords associativeWord= " + s);
                List<SpannableString> spans = new ArrayList<>();
                // A null result still calls showHighlights, with an empty list.
                if (s != null) {
                    for (int i = 0; i < s.size(); i++) {
                        String word = s.get(i);
                        SpannableString spannableString = new SpannableString(word);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUtils.getContext().getResources().getColor(R.color.color_37_orange));
                        // The match is case-sensitive and only the first occurrence is coloured:
                        // typed "red" in "red dress" colours indices 0 to 3. Words without the
                        // typed text are added uncoloured.
                        int keywordIndexOf = word.indexOf(associativeWord);
                        if (keywordIndexOf != -1) {
                            spannableString.setSpan(foregroundColorSpan, keywordIndexOf, keywordIndexOf + associativeWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        spans.add(spannableString);
                    }
                }
                view.showHighlights(spans);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the view is not notified.
                Logger2.debug("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };

        BaseObserver<List<String>> observer = new BaseObserver<>(callback);

        // The observer wraps the callback above, which receives the suggestion list for this word.
        SearchRepository.buildUserAgent().getSuggestions(observer, associativeWord);
    }

    @Override
    public void loadHotLabels() {
        fetchHotLabels();
    }

    private void fetchHotLabels() {
        ResultCallback<ListEntitiy<SearchHotLabel>> callback = new ResultCallback<ListEntitiy<SearchHotLabel>>() {
            @Override
            public void onSuccess(ListEntitiy<SearchHotLabel> labelListEntitiy) {
                Logger2.debug("getSearchHotLable hotLabels= " + labelListEntitiy);

                // Only the list inside the wrapper reaches the view.
                view.showHotLabels(labelListEntitiy.getList());
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.debug("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };

        BaseObserver<ListEntitiy<SearchHotLabel>> observer = new BaseObserver<>(callback);

        SearchRepository.buildUserAgent().getHotLabels(observer);
    }

    @Override
    public void execute() {

    }
}
