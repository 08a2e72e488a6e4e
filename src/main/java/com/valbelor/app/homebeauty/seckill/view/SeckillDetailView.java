package com.valbelor.app.homebeauty.seckill.view;

import com.valbelor.framework.base.ContextProvider;

/**
 * 秒杀详情界面：只需提供 Context
 */
public interface SeckillDetailView extends ContextProvider {
}
