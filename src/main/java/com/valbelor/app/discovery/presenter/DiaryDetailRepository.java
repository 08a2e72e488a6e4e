/*
 * Connects the diary detail screen to the discovery endpoints. It fetches a diary, its likes and
 * pages of its comments, and sends comment, follow, unfollow, like and unlike requests, passing
 * each success to a matching DiaryDetailView method. No results are kept. The only state is the
 * view, which every callback and every LoadingObserver reads, so it must outlive any pending call.
 * Paging depends entirely on the caller's pageNumber, and first and later comment pages use the
 * same getComment call.
 */
package com.valbelor.app.discovery.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.DiaryDetailCommentItem;
import com.valbelor.app.discovery.model.DiaryDetailInfo;
import com.valbelor.app.discovery.model.DiaryLikeItem;
import com.valbelor.app.discovery.view.DiaryDetailView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;

/**
 * Each method builds a one-off callback that updates the view on success and ignores failure,
 * except the next comment page, whose failure the view is told of. List loads use BaseObserver. Single actions use LoadingObserver, which takes the view's context.
 */
public class DiaryDetailRepository implements DiaryDetailSource {

    /**
     * Read when a request starts, for getContext() on action calls, and again when it finishes, to
     * deliver the result.
     */
    private DiaryDetailView view;

    public DiaryDetailRepository(DiaryDetailView view) {
        this.view = view;
    }

    @Override
    public void loadLikeList(String token, int pageNumber, String pageSize, String diaryId) {
        ResultCallback<ListEntitiy<DiaryLikeItem>> callback = new ResultCallback<ListEntitiy<DiaryLikeItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryLikeItem> obj) {
                view.showLikes(obj);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // The same request DiaryLikeRepository sends, but here the page goes to this screen's
        // showLikes.
        DiscoveryApi.buildUserAgent().getLikeList(new BaseObserver<>(callback), token, pageNumber, pageSize, diaryId);
    }

    @Override
    public void loadDiaryDetail(String token, String diaryId) {
        ResultCallback<DiaryDetailInfo> callback = new ResultCallback<DiaryDetailInfo>() {
            @Override
            public void onSuccess(DiaryDetailInfo obj) {
                view.showDiaryDetail(obj);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // The detail reaches the view only on success. On failure the view gets no call and keeps
        // what it showed before.
        DiscoveryApi.buildUserAgent().getDiary(new BaseObserver<>(callback), token, diaryId);
    }

    @Override
    public void loadCommentList(String token, String diaryId, int pageNumber, String pageSize) {
        ResultCallback<ListEntitiy<DiaryDetailCommentItem>> callback = new ResultCallback<ListEntitiy<DiaryDetailCommentItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryDetailCommentItem> obj) {
                view.showComments(obj);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // First comment page. Unlike loadMoreCommentList, a failure here reaches the view through
        // no method at all, whereas an empty page still arrives through showComments.
        DiscoveryApi.buildUserAgent().getComment(new BaseObserver<>(callback), token, diaryId, pageNumber, pageSize);
    }

    @Override
    public void loadMoreCommentList(String token, String diaryId, int pageNumber, String pageSize) {
        ResultCallback<ListEntitiy<DiaryDetailCommentItem>> callback = new ResultCallback<ListEntitiy<DiaryDetailCommentItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryDetailCommentItem> obj) {
                view.showMoreComments(obj);
            }

            @Override
            public void onFailure(Throwable t) {
                view.onMoreCommentsFailed();
            }
        };
        DiscoveryApi.buildUserAgent().getComment(new BaseObserver<>(callback), token, diaryId, pageNumber, pageSize);
    }

    @Override
    public void postComment(String token, String diaryId, String content) {
        // On success the view is only told that the comment was posted; the response body is not
        // passed on.
        ResultCallback callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                view.onCommentPosted();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // view.getContext() is read when the request is sent, so the view needs a context at this
        // point.
        DiscoveryApi.buildUserAgent().addComment(new LoadingObserver(callback, view.getContext()), token, diaryId, content);
    }

    @Override
    public void followUser(String userId, String type) {
        // Raw ResultCallback, so onSuccess receives Object. This method takes no token, so the
        // request gets only the user id and type.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                view.onUserFollowed();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // Following and unfollowing use separate calls, saveFocusFollow and saveFocusUnfollow, and
        // type is still passed to each.
        DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver(callback, view.getContext()), userId, type);
    }

    @Override
    public void unfollowUser(String userId, String type) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                view.onUserUnfollowed();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver(callback, view.getContext()), userId, type);
    }

    @Override
    public void likeDiary(String token, String diaryId, String type) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                view.onDiaryLiked();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // likeDiary and cancelLike both go through saveLike with the caller's type. Only the view
        // callback and the source of the token differ.
        DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback, view.getContext()), token, diaryId, type);
    }

    @Override
    public void cancelLike(String token, String diaryId, String type) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                view.onLikeCancelled();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // the stored app token is sent instead of the token argument
        DiscoveryApi.buildUserAgent().saveLike(new LoadingObserver(callback, view.getContext()), AppUtils.getToken2(), diaryId, type);
    }
}
