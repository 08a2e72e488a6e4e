/*
 * Presenter side of the my-order screen, told which tab id the view just switched to.
 */
package com.valbelor.app.order.myorder.presenter;

import com.valbelor.framework.base.ContextProvider;

public interface MyOrderPresenter extends ContextProvider {

    void onTabSelected(int checkedId);
}
