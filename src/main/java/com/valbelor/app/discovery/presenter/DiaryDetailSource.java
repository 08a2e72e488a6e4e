package com.valbelor.app.discovery.presenter;

/**
 * Diary detail screen actions: loading the diary, its likes and comments, posting a comment,
 * following and unfollowing the author, and liking and cancelling a like.
 */
public interface DiaryDetailSource {
    void loadLikeList(String token, int pageNumber, String pageSize, String diaryId);

    void loadDiaryDetail(String token, String diaryId);

    void loadCommentList(String token, String diaryId, int pageNumber, String pageSize);

    void loadMoreCommentList(String token, String diaryId, int pageNumber, String pageSize);

    void postComment(String token, String diaryId, String content);

    void followUser(String userId, String type);

    void unfollowUser(String userId, String type);

    void likeDiary(String token, String diaryId, String type);

    void cancelLike(String token, String diaryId, String type);
}
