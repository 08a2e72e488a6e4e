/*
 * Maps a List<String> entity property to one comma-joined text column for greenDAO. Reading splits
 * the column on ",", and a null or empty column yields an empty list rather than null.
 */
package com.valbelor.framework.converter;

import org.greenrobot.greendao.converter.PropertyConverter;

import android.text.TextUtils;

import com.valbelor.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 将数据库中存储的String和bean中的List<String>进行转换
 *
 * @see PropertyConverter
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String s) {
        return splitToList(s);
    }

    @Override
    public String convertToDatabaseValue(List<String> strings) {
        return joinList(strings);

    }

    public List<String> splitToList(String str) {
        List<String> stringList;
        if (!TextUtils.isEmpty(str)) {
            // Arrays.asList gives a fixed-size list backed by the split array, so calling add or
            // remove on it throws UnsupportedOperationException.
            stringList = Arrays.asList(StringUtils.split(str, ","));
        } else {
            // Unlike StringArrayConverter, which returns null here, this branch returns a mutable
            // empty list.
            stringList =  new ArrayList<String>(1);
        }
        return stringList;
    }

    public String joinList(List<String> stringList) {
        return StringUtils.join(stringList, ",");
    }
}
