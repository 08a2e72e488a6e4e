/*
 * Callbacks for a diary detail screen: it receives the detail, the likes, and a first page plus
 * further pages of comments, with a failure hook only for further comment pages. The remaining
 * methods carry no data and report a posted comment, a follow or unfollow, and a like or its
 * cancellation.
 */
package com.valbelor.app.discovery.view;

import com.valbelor.app.discovery.model.DiaryDetailCommentItem;
import com.valbelor.app.discovery.model.DiaryDetailInfo;
import com.valbelor.app.discovery.model.DiaryLikeItem;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.ContextProvider;

public interface DiaryDetailView extends ContextProvider {

    void showDiaryDetail(DiaryDetailInfo data);

    void showLikes(ListEntitiy<DiaryLikeItem> data);

    void showComments(ListEntitiy<DiaryDetailCommentItem> data);

    void showMoreComments(ListEntitiy<DiaryDetailCommentItem> data);

    void onMoreCommentsFailed();

    void onCommentPosted();

    void onUserFollowed();

    void onUserUnfollowed();

    void onDiaryLiked();

    void onLikeCancelled();
}
