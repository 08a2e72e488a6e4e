/*
 * Single no-argument callback used to request a refresh.
 */
package com.valbelor.app.sqstar.callback;

/**
 * @explain 是否刷新
 */

public interface RefreshListener {

    void onRefresh();

}
