/*
 * Pages through the life-beauty combo list for one meal id and sends each page to the view.
 * loadComboProducts resets to page 1 and has the view replace its list. loadMoreComboProducts
 * moves to the next page and has the view append it. Both send a single asynchronous request built
 * from the shared pageNumber, and the callback decides between error, replace, append and end of
 * list. pageNumber is read at the moment the request is built, so it must be set before load runs.
 */
package com.valbelor.app.homebeauty.homepackages.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.homebeauty.homepackages.api.LifeComboApi;
import com.valbelor.app.homebeauty.homepackages.contract.ComboProductView;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProduct;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;

/**
 * 生活美容套餐列表：第一页替换、后续页追加，最后一页时通知界面
 */
public class ComboProductPresenter {

    /**
     * Sent as pageSize. A returned page with fewer items than this also counts as the last page.
     */
    private static final int PAGE_SIZE = 10;

    private ComboProductView view;

    /**
     * 已加载到的页码，从 1 开始
     */
    private int pageNumber = 1;

    public ComboProductPresenter(ComboProductView view) {
        this.view = view;
    }

    public void loadComboProducts(int mealId) {
        // Reset before load, because load reads pageNumber when it builds the request.
        pageNumber = 1;
        load(mealId, true);
    }

    public void loadMoreComboProducts(int mealId) {
        // Raised before the request is sent. A failed load-more lowers it again below.
        pageNumber++;
        load(mealId, false);
    }

    private void load(int mealId, final boolean refresh) {
        ResultCallback<ListEntitiy<LifeComboProduct>> callback = new ResultCallback<ListEntitiy<LifeComboProduct>>() {
            @Override
            public void onSuccess(ListEntitiy<LifeComboProduct> result) {
                // A missing body on the first page shows the error state. On a later page it is
                // treated as end of list, with pageNumber left raised.
                if (result == null || result.getList() == null) {
                    if (refresh) {
                        view.showError();
                    } else {
                        view.showLastPage();
                    }
                    return;
                }
                if (refresh) {
                    view.showComboProducts(result);
                } else {
                    view.appendComboProducts(result);
                }
                // Example: a page of 7 items calls showLastPage even when isLastPage is false. A
                // page of 10 calls it only when the server sets isLastPage.
                if (result.isLastPage() || result.getList().size() < PAGE_SIZE) {
                    view.showLastPage();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (refresh) {
                    view.showError();
                } else {
                    // 失败的一页下次重新请求
                    pageNumber--;
                    // A failed later page also calls showLastPage, so the list stops asking for
                    // more.
                    view.showLastPage();
                }
            }
        };
        // Every argument is evaluated now. Changing pageNumber after this call does not affect
        // this request.
        LifeComboApi.buildUserAgent().listMeal(new BaseObserver<ListEntitiy<LifeComboProduct>>(callback),
                AppUtils.getToken2(), String.valueOf(mealId), pageNumber, PAGE_SIZE);
    }
}
