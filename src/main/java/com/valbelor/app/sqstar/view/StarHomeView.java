/*
 * Home screen callbacks: a first page of stars and further appended pages, the user's own star
 * info, banner images, a string-keyed stats map, and hideProgress to end loading.
 */
package com.valbelor.app.sqstar.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.sqstar.model.ListStarInfo;
import com.valbelor.app.sqstar.model.MyselfStarInfo;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;
import java.util.Map;

public interface StarHomeView extends ContextProvider {
    void showStarList(ListEntitiy<ListStarInfo> info);
    void showMyStarInfo(MyselfStarInfo info);
    void showBanners(List<LinkImage> info);
    void showStarStats(Map<String, String> info);
    void showMoreStars(ListEntitiy<ListStarInfo> info);
    void hideProgress();
}
