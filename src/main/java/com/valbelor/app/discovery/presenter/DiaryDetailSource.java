package com.valbelor.app.discovery.presenter;

/**
 * Diary detail screen actions: likes, comments, follow, delete, navigation, collection and like
 * toggling.
 */
public interface DiaryDetailSource {
    void loadLikeList(String token, int pageNumber, String pageSize, String diaryId);

    void loadDiaryDetail(String token, String diaryId);

    void loadCommentList(String token, String diaryId, int pageNumber, String pageSize);

    void loadMoreCommentList(String token, String diaryId, int pageNumber, String pageSize);

    void saveFocus(String token, String focusUserId, String type);

    void deleteDiary(String token, String diaryId);

    void loadNavigation(String token, String type);

    void addCollection(String token, String type, String collectionId);

    void saveLike(String token, String diaryId, String type);
}
