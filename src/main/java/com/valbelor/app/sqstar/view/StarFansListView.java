/*
 * Fans list callbacks: one delivers a page of entries, and the error and loading callbacks each
 * take an int type not defined here.
 */
package com.valbelor.app.sqstar.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.sqstar.model.StarInfo;
import com.valbelor.framework.base.ContextProvider;

public interface StarFansListView extends ContextProvider {
    void showFansList(ListEntitiy<StarInfo> starInfo);
    void showFansError(int type);
    void showFansLoading(int type);
}
