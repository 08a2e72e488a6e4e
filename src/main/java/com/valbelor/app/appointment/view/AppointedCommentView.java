/*
 * View contract for the comment screen's appointment list, with separate calls for an initial
 * list, a further page, an empty state and loading.
 */
package com.valbelor.app.appointment.view;

import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface AppointedCommentView extends ContextProvider {
    void showComments(List<AppointmentedInfo> list);

    void showLoading();

    void appendComments(List<AppointmentedInfo> list);

    void showEmpty();
}
