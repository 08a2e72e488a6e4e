/*
 * Display contract for a diary list: a total count, a first batch, further batches and an empty
 * state.
 */
package com.valbelor.app.profile.view;

import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

/**
 * @className DiscoveryDiaryView
 */
public interface DiscoveryDiaryView extends ContextProvider {

    void showDiaryCount(int count);

    void showDiaries(List<DiscoveryDiary> diaries);

    void showMoreDiaries(List<DiscoveryDiary> diaries);

    void showDiaryEmpty();

}
