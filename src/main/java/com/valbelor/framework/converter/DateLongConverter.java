/*
 * Maps a Date entity property to a long column of epoch milliseconds for greenDAO. A null date is
 * written as 0, and any value of 0 or less is read back as null.
 */
package com.valbelor.framework.converter;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.Date;

/**
 * 将数据库中存储的Long和bean中的Date进行转换
 *
 * @see PropertyConverter
 */
public class DateLongConverter implements PropertyConverter<Date, Long> {
    @Override
    public Date convertToEntityProperty(Long aLong) {
        return toDate(aLong);
    }

    @Override
    public Long convertToDatabaseValue(Date date) {
        return toLong(date);
    }

    public Date toDate(Long aLong) {
        return toDateFromMillis(aLong);
    }

    public Long toLong(Date date) {
        return toMillis(date);
    }

    private Date toDateFromMillis(long millis) {
        // Pairs with toMillis writing 0 for null, so a null date survives a round trip; a date
        // whose getTime() is 0 or negative also comes back null.
        if (millis <= 0) return null;
        return new Date(millis);
    }

    private long toMillis(Date date) {
        return date == null ? 0 : date.getTime();
    }
}
