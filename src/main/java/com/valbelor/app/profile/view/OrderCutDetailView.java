/*
 * Display contract that receives order-cut detail info to show.
 */
package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.OrderCutDetailInfo;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className OrderCutDetailView
 */
public interface OrderCutDetailView extends ContextProvider {

    void showOrderCutDetail(OrderCutDetailInfo orderCutDetailInfo);
}
