/*
 * Callbacks that receive a first page of diary user items and then further pages, each wrapped in
 * a ListEntitiy.
 */
package com.valbelor.app.discovery.view;

import com.valbelor.app.discovery.model.DiaryUserItem;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.ContextProvider;

public interface DiaryUserView extends ContextProvider {

    void showUsers(ListEntitiy<DiaryUserItem> data);

    void showMoreUsers(ListEntitiy<DiaryUserItem> data);
}
