/*
 * View contract for the my-order screen: an action callback that can switch tabs by checked id.
 */
package com.valbelor.app.order.myorder.view;

import com.valbelor.framework.base.ActionCallback;

public interface MyOrderView extends ActionCallback{
    void switchTab(int checkedId);
}
