/*
 * Callback interface, implemented by SeckillListFragment, that receives one page of seckill
 * entities.
 */
package com.valbelor.app.medicalcom.view;

import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.ContextProvider;

public interface SeckillView extends ContextProvider {
    void showSeckillList(ListEntitiy<SeckillEntity> seckillPageP);
}
