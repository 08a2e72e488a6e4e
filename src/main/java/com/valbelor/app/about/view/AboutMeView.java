/*
 * Defines what the About Me screen must display: the user profile, endorsement earnings, points
 * and a display config map. The presenter calls these methods with each result it loads, and each
 * method updates its own part of the screen.
 */
package com.valbelor.app.about.view;

import com.valbelor.app.about.model.MyIntegrationInfo;
import com.valbelor.app.account.model.User;
import com.valbelor.app.profile.model.MycelebrityInfo;
import com.valbelor.framework.base.ContextProvider;

import java.util.Map;

public interface AboutMeView extends ContextProvider {

    /**
     * 个人信息
     * @param user
     */
    void showUser(User user);

    /**
     * 代言信息
     * @param mycelebrityInfo
     */
    void showCelebrityInfo(MycelebrityInfo mycelebrityInfo);

    /**
     * 积分信息
     * @param myIntegrationInfo
     */
    void showIntegrationInfo(MyIntegrationInfo myIntegrationInfo);

    /**
     * 显示代言配置
     * @param map
     */
    void showDisplayConfig(Map<String,String> map);
}
