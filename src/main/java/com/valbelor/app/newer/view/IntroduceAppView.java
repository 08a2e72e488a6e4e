/*
 * View contract a presenter calls to display IntroduceApp data, either as a plain list, as one
 * ListEntitiy page, or as an empty state.
 */
package com.valbelor.app.newer.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.newer.model.IntroduceApp;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface IntroduceAppView extends ContextProvider{
    void showIntroduceApps(List<IntroduceApp> introduceApps);
    void showIntroduceAppPage(ListEntitiy<IntroduceApp> listEntity);
    void showEmpty();
}
