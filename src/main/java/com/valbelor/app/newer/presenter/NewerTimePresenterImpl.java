/*
 * Loads the price tabs and the time-detail lists for a NewerPageView through NewerRepository. The
 * time-detail reply is read by position: entries 0 to 3 each feed one show method, and an entry
 * whose buyed is 2 triggers one matching set call with 0. Failure callbacks do nothing, so the
 * view keeps its previous content.
 */
package com.valbelor.app.newer.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.newer.api.NewerRepository;
import com.valbelor.app.newer.model.NewerPriceTab;
import com.valbelor.app.newer.model.NewerTime;
import com.valbelor.app.newer.view.NewerPageView;

import java.util.List;

public class NewerTimePresenterImpl implements NewerTimePresenter {

    private NewerPageView view;

    public NewerTimePresenterImpl(NewerPageView view) {
        this.view = view;
    }

    @Override
    public void loadPriceTabs() {
        final ResultCallback<List<NewerPriceTab>> callback = new ResultCallback<List<NewerPriceTab>>() {
            @Override
            public void onSuccess(List<NewerPriceTab> data) {
                view.showPriceTabs(data);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        NewerRepository.buildUserAgent().loadPriceTabs(new BaseObserver<>(callback));
    }

    @Override
    public void loadNewerTimes() {
        final ResultCallback<List<NewerTime>> callback = new ResultCallback<List<NewerTime>>() {
            @Override
            public void onSuccess(List<NewerTime> data) {
                // Each index maps to a fixed view slot: 0 to showTimeItems, 1 to
                // showSecondTimeItems, 2 to showThirdTimeItems and 3 to showFourthTimeItems. A
                // null entry skips only its own slot.
                if (data.get(0)!=null) {
                    view.showTimeItems(data.get(0).getValue());
                }
                if (data.get(1)!=null) {
                    view.showSecondTimeItems(data.get(1).getValue());
                }
                if (data.get(2)!=null) {
                    view.showThirdTimeItems(data.get(2).getValue());
                }
                if (data.get(3)!=null) {
                    view.showFourthTimeItems(data.get(3).getValue());
                }
                // The buyed checks map differently from the show calls: entry 0 sets the price tab
                // index, entry 1 calls setTimeBuyed, entry 2 calls setSecondTimeBuyed and entry 3
                // calls setThirdTimeBuyed, each with 0.
                if(data.get(0) != null && data.get(0).getBuyed()== 2) {
                    view.setPriceTabIndex(0);
                }
                if(data.get(1) != null && data.get(1).getBuyed()== 2) {
                    view.setTimeBuyed(0);
                }
                if(data.get(2) != null && data.get(2).getBuyed()== 2) {
                    view.setSecondTimeBuyed(0);
                }
                if(data.get(3) != null && data.get(3).getBuyed()== 2) {
                    view.setThirdTimeBuyed(0);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        NewerRepository.buildUserAgent().loadTimeDetails(new BaseObserver<>(callback), AppUtils.getToken2());
    }

    @Override
    public void execute() {
        
    }
    
}
