/*
 * Lists the flash-sale states, each pairing a label for the whole sale event with a label for one
 * item's progress; SOLD_OUT has an empty event label because it only describes an item.
 */
package com.valbelor.app.homebeauty.seckill.model;

/**
 * 秒杀状态
 */

public enum  SeckillState {
    // 秒杀活动状态&商品进度展示状态
    IN_PROGRESS("进行中", "抢购中"),
    WILL_BEGIN("即将开始", "即将开始"),
    FINISHED("已结束", "已结束"),
    SOLD_OUT("", "已抢光");

    private final String seckillState;
    private final String productState;

    SeckillState(String seckillState, String productState) {
        this.seckillState = seckillState;
        this.productState = productState;
    }

    public String getSeckillState() {
        return seckillState;
    }

    public String getProductState() {
        return productState;
    }
}
