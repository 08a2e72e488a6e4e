package com.valbelor.app.appointment.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * 我的预约列表
 */

public interface AppointedListContract extends ActionCallback {
    /**
     * 刷新列表
     */
    void refresh();

    /**
     * 加载下一页
     */
    void loadMore();
}
