/*
 * Maps a boolean entity property to an integer column for greenDAO: true is stored as 1 and false
 * as 0, and reading checks the column for exactly 1.
 */
package com.valbelor.framework.converter;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 将数据库中存储的Int和bean中的boolean进行转换
 *
 * @see PropertyConverter
 */
public class BooleanIntegerConverter implements PropertyConverter<Boolean, Integer> {
    @Override
    public Boolean convertToEntityProperty(Integer integer) {
        return toBoolean(integer);
    }

    @Override
    public Integer convertToDatabaseValue(Boolean aBoolean) {
        return toInteger(aBoolean);
    }

    public Boolean toBoolean(Integer integer) {
        // Any stored value other than 1 reads back as false, so a column holding 2 or -1 becomes
        // false.
        return integer == 1;
    }

    public Integer toInteger(Boolean aBoolean) {
        if (aBoolean) return 1;
        return 0;
    }
}
