/*
 * Like-list paging for one diary: a first page and further pages, each chosen by pageNumber.
 */
package com.valbelor.app.discovery.presenter;

public interface LikeListSource {
    void loadLikeList(String token, int pageNumber, String pageSize, String diaryId);

    void loadMoreLikeList(String token, int pageNumber, String pageSize, String diaryId);
}
