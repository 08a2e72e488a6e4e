package com.valbelor.framework.converter;

import org.greenrobot.greendao.converter.PropertyConverter;

import android.text.TextUtils;

import com.valbelor.framework.utils.StringUtils;

/**
 * 将数据库中存储的String和bean中的String[]进行转换
 *
 * @see PropertyConverter
 */
public class StringArrayConverter implements PropertyConverter<String[], String> {
    @Override
    public String[] convertToEntityProperty(String s) {
        return splitString(s);
    }

    @Override
    public String convertToDatabaseValue(String[] s) {
        return joinStrings(s);
    }

    /**
     * @param str String :String字符串。
     * @return String[] ；String类型数组
     * @Description：将 String以","切割，转换成 String数组。
     */
    public String[] splitString(String str) {
        return TextUtils.isEmpty(str) ? null : StringUtils.split(str, ",");
    }

    /**
     * @param strArray String[] ：String数组。
     * @return String :String字符串
     * @Description：将String数组对各个值以","连接成String字符串。
     */
    public String joinStrings(String[] strArray) {
        return StringUtils.join(strArray, ",");
    }
}
