/*
 * Contract for loading seckill start times by type id and SeckillType; SeckillPresenter implements
 * it.
 */
package com.valbelor.app.medicalcom.presenter;

import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.framework.base.ActionCallback;

public interface SeckillTypeView extends ActionCallback {
    void loadSeckill(int typeid,SeckillType typeEnum);


}
