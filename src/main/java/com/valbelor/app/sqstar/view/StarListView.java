/*
 * Delivers a page of star info and reports error or loading states, each tagged with an int type
 * whose meaning is not set here.
 */
package com.valbelor.app.sqstar.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.sqstar.model.StarInfo;
import com.valbelor.framework.base.ContextProvider;

/**
 * @desc 星探排行榜 星探列表
 */

public interface StarListView extends ContextProvider {
    void showStarInfoList(ListEntitiy<StarInfo> starInfo);
    void showListError(int type);
    void showListLoading(int type);
}
