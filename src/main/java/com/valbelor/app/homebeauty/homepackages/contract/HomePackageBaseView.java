package com.valbelor.app.homebeauty.homepackages.contract;

import com.valbelor.framework.base.ContextProvider;

/**
 * 商品详情界面的基础约定：只需提供 Context
 */
public interface HomePackageBaseView extends ContextProvider {
}
