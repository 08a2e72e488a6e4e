/*
 * Loads one page of seckill entries for a tab and passes the ListEntitiy result to the SeckillView
 * given at construction. The SeckillType picks the request: LIFE calls getSeckillList, and MEDICAL
 * calls getSeckillListByTab with the cached location's adcode. Any other type sends no request, so
 * the view is not called.
 */
package com.valbelor.app.medicalcom.presenter;

import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.view.SeckillView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.utils.log.Logger2;

public class SeckillListPresenter implements SeckillListView {
    private SeckillView view;


    @Override
    public void execute() {


    }

    public SeckillListPresenter(SeckillView view) {
        this.view = view;
    }

    @Override
    public void loadSeckillList(SeckillType typeEnum, String tabId, int start_index,int per_page) {
        Logger2.log("--seckill getSeckillPagerList  = " + tabId);

        ResultCallback callback = new ResultCallback<ListEntitiy<SeckillEntity>>() {

            @Override
            public void onSuccess(ListEntitiy<SeckillEntity> result) {

                view.showSeckillList(result);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        // Both branches pass start_index and per_page unchanged, with a fixed 10 between them. For
        // example, start_index 0 and per_page 20 give the LIFE call the arguments (tabId, 0, 10,
        // 20).
        if (typeEnum== SeckillType.LIFE){
            SeckillRepository.buildUserAgent().getSeckillList(new BaseObserver<>(callback),tabId, start_index,10,per_page);
        }else if (typeEnum== SeckillType.MEDICAL){
            // Falls back to an empty adcode when no location is cached, so the request still goes
            // out.
            String adcode = "";
            LocationEntity locationEntity = LocationCache.getLocation();
            if (locationEntity != null){
                adcode = locationEntity.getAdcode();
            }
            SeckillRepository.buildUserAgent().getSeckillListByTab(new BaseObserver<>(callback),tabId, start_index,10,adcode,per_page);

        }

    }

}
