/*
 * Pairs two SqmCardInfo values, one per carousel slide, through public fields plus getters and
 * setters; either one stays null until it is set.
 */
package com.valbelor.app.homefragment.model;

public class SeckillViewPagerResult {

    public SqmCardInfo sqmCardInfo;//第一张轮播
    public SqmCardInfo sqmCardInfoTwo;//第二张轮播

    public SqmCardInfo getSqmCardInfo() {
        return sqmCardInfo;
    }

    public void setSqmCardInfo(SqmCardInfo sqmCardInfo) {
        this.sqmCardInfo = sqmCardInfo;
    }

    public SqmCardInfo getSqmCardInfoTwo() {
        return sqmCardInfoTwo;
    }

    public void setSqmCardInfoTwo(SqmCardInfo sqmCardInfoTwo) {
        this.sqmCardInfoTwo = sqmCardInfoTwo;
    }
}
