package com.valbelor.framework.converter;

import java.util.Date;

/**
 * 将数据库中存储的Long和bean中的Date进行转换
 *
 * @see org.a.a.c.a_2
 */
public class DateLongConverter implements org.a.a.c.a_2<Date, Long> {
    @Override
    public Date b(Long aLong) {
        return toDate(aLong);
    }

    @Override
    public Long a(Date date) {
        return toLong(date);
    }

    public Date toDate(Long aLong) {
        return toDateFromMillis(aLong);
    }

    public Long toLong(Date date) {
        return toMillis(date);
    }

    private Date toDateFromMillis(long millis) {
        if (millis <= 0) return null;
        return new Date(millis);
    }

    private long toMillis(Date date) {
        return date == null ? 0 : date.getTime();
    }
}
