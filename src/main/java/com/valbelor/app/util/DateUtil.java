/*
 * Derives seckill state and countdowns from yyyy-MM-dd HH:mm:ss strings, measured against the
 * device clock. Every public method goes through parse, so a null or unparseable time is treated
 * the same way everywhere.
 */
package com.valbelor.app.util;

import com.valbelor.app.homebeauty.seckill.model.SeckillState;

import java.util.Date;

/**
 * 秒杀时间相关的工具（时间格式：yyyy-MM-dd HH:mm:ss），通用的日期方法在 DateUtils
 */
public class DateUtil {

    /**
     * 按当前时间判断秒杀活动状态：未到开始时间为即将开始，开始到结束之间为进行中，过了结束时间为已结束
     */
    public static SeckillState getSeckillState(String startTime, String endTime) {
        Date now = new Date();
        Date start = parse(startTime);
        Date end = parse(endTime);
        // A missing start counts as already started.
        if (start != null && now.before(start)) {
            return SeckillState.WILL_BEGIN;
        }
        // A missing end never finishes, so the state stays in progress.
        if (end == null || now.before(end)) {
            return SeckillState.IN_PROGRESS;
        }
        return SeckillState.FINISHED;
    }

    /**
     * 距离某个时间还有多少秒，已过去或无法解析时为 0
     */
    public static int secondsUntil(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return 0;
        }
        long millis = date.getTime() - System.currentTimeMillis();
        // Zero or negative differences become 0, and partial seconds are dropped, so 1999 ms gives
        // 1.
        return millis > 0 ? (int) (millis / 1000) : 0;
    }

    /**
     * 距离结束时间的倒计时文字，例如 "23小时59分"
     */
    public static String formatCountdown(String endTime) {
        int seconds = secondsUntil(endTime);
        // Hours are not capped at 24: 90000 seconds gives 25小时0分, and a past end gives 0小时0分.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        return hours + "小时" + minutes + "分";
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss，为空或格式不对时返回 null
     */
    private static Date parse(String dateTime) {
        return dateTime == null ? null : DateUtils.parseDateTime(dateTime);
    }
}
