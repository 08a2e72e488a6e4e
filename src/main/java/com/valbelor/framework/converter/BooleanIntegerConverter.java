package com.valbelor.framework.converter;

/**
 * 将数据库中存储的Int和bean中的boolean进行转换
 *
 * @see org.a.a.c.a_2
 */
public class BooleanIntegerConverter implements org.a.a.c.a_2<Boolean, Integer> {
    @Override
    public Boolean b(Integer integer) {
        return toBoolean(integer);
    }

    @Override
    public Integer a(Boolean aBoolean) {
        return toInteger(aBoolean);
    }

    public Boolean toBoolean(Integer integer) {
        return integer == 1;
    }

    public Integer toInteger(Boolean aBoolean) {
        if (aBoolean) return 1;
        return 0;
    }
}
