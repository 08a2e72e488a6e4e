/*
 * Callbacks for a cover-picking screen: it receives the first page of cover items, further pages
 * to append, and the position of a cover once it has been set.
 */
package com.valbelor.app.discovery.view;

import com.valbelor.app.discovery.model.DiaryCoverItem;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.ContextProvider;

public interface DiaryCoverView extends ContextProvider {

    void showCovers(ListEntitiy<DiaryCoverItem> data);

    void onCoverSet(int position);

    void showMoreCovers(ListEntitiy<DiaryCoverItem> data);

}
