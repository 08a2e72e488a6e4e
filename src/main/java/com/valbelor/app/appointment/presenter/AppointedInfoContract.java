package com.valbelor.app.appointment.presenter;

import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.framework.base.ActionCallback;

/**
 * 我的预约列表
 */

public interface AppointedInfoContract extends ActionCallback {

    /**
     * 查看预约详情
     * @param info
     */
    void showDetail(AppointmentedInfo info);

    /**
     * 刷新列表
     */
    void refresh();

    /**
     * 加载下一页
     */
    void loadMore();
}
