/*
 * Contract for loading a page of seckill entries by type and tab; SeckillListPresenter implements
 * it.
 */
package com.valbelor.app.medicalcom.presenter;

import com.valbelor.app.homebeauty.seckill.model.SeckillType;
import com.valbelor.framework.base.ActionCallback;

public interface SeckillListView extends ActionCallback {
    //获取服务秒杀列表
    void loadSeckillList(SeckillType typeEnum,String tabId, int start_index, int per_page);


}
