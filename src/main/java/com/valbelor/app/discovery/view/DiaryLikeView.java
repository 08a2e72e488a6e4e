/*
 * Callbacks that receive a first page of diary like items and then further pages, each wrapped in
 * a ListEntitiy.
 */
package com.valbelor.app.discovery.view;

import com.valbelor.app.discovery.model.DiaryLikeItem;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.ContextProvider;

public interface DiaryLikeView extends ContextProvider {

    void showLikes(ListEntitiy<DiaryLikeItem> data);

    void showMoreLikes(ListEntitiy<DiaryLikeItem> data);

}
