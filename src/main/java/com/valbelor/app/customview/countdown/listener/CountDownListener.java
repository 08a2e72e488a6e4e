package com.valbelor.app.customview.countdown.listener;

/**
 * 倒计时完成后回调.
 */
public interface CountDownListener {

    /**
     * 计时完成.
     */
    void onFinish();
}
