/*
 * Contract for a context-providing view that is handed app upgrade info to show.
 */
package com.valbelor.app.main.upgrade;

import com.valbelor.app.homefragment.model.UpgradeAppInfo;
import com.valbelor.framework.base.ContextProvider;

public interface UpgradeCheckView extends ContextProvider {

    void showUpgrade(UpgradeAppInfo upgradeInfo);
}
