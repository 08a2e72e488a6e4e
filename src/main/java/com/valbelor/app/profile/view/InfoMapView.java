/*
 * Display contract that shows a string map of info and is told when an update succeeds.
 */
package com.valbelor.app.profile.view;

import com.valbelor.framework.base.ContextProvider;

import java.util.Map;

/**
 * @className InfoMapView
 */
public interface InfoMapView extends ContextProvider {

    void showInfoMap(Map<String, String> infoMap);

    void onUpdateSuccess();

}
