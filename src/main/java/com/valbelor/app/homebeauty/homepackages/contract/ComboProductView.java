package com.valbelor.app.homebeauty.homepackages.contract;

import com.valbelor.app.homebeauty.homepackages.model.LifeComboProduct;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProductList;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

/**
 * 生活美容套餐列表界面
 */
public interface ComboProductView extends ContextProvider {

    /**
     * 第一页：替换列表
     */
    void showComboProducts(ListEntitiy<LifeComboProduct> lifeComboProducts);

    /**
     * 后续页：追加到列表
     */
    void appendComboProducts(ListEntitiy<LifeComboProduct> lifeComboProducts);

    /**
     * 已是最后一页
     */
    void showLastPage();

    /**
     * 套餐包含的商品
     */
    void showComboProductList(List<LifeComboProductList> lifeComboProductLists);

    /**
     * 第一页加载失败
     */
    void showError();
}
