/*
 * Loads seckill start times for a tab id and returns them to the SeckillStartTimeView together
 * with that tab id. The adcode comes from the cached location, or is empty when none is cached.
 * Only SeckillType.MEDICAL sends a request; for any other type the view receives nothing.
 */
package com.valbelor.app.medicalcom.presenter;

import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.homebeauty.seckill.model.SeckillStartTime;
import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.view.SeckillStartTimeView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;

import java.util.List;

public class SeckillPresenter implements SeckillTypeView {

    private SeckillStartTimeView view;

    @Override
    public void execute() {

    }

    public SeckillPresenter(SeckillStartTimeView view){
        this.view = view;
    }

    @Override
    public void loadSeckill(final int tabid, SeckillType typeEnum){


        // tabid is final so the callback can hand it back with the result, which tells the view
        // which tab the times belong to when several loads overlap.
        ResultCallback result = new ResultCallback<List<SeckillStartTime>>() {
            @Override
            public void onSuccess(List<SeckillStartTime> seckillStartTimes) {
                view.showSeckillStartTimes(tabid,seckillStartTimes);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        // The location is read before the type check, so the cache is consulted even when no
        // request follows.
        String adcode = "";
        LocationEntity locationEntity = LocationCache.getLocation();
        if (locationEntity != null){
            adcode = locationEntity.getAdcode();
        }

        if (typeEnum== SeckillType.MEDICAL){
            SeckillRepository.buildUserAgent().getSeckillStartTimesByType(new BaseObserver<List<SeckillStartTime>>(result),tabid,adcode);
        }



    }
}
