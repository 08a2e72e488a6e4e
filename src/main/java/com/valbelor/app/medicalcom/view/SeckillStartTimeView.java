/*
 * Callback interface that receives the seckill sessions together with an int multipleType, and
 * supplies a context through ContextProvider.
 */
package com.valbelor.app.medicalcom.view;

import com.valbelor.app.homebeauty.seckill.model.SeckillStartTime;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface SeckillStartTimeView extends ContextProvider {


    void showSeckillStartTimes(int multipleType, List<SeckillStartTime> seckillStartTimePages);
}
