package com.valbelor.framework.session;

public interface SessionProvider {

    /**
     * 获取数据库操作类
     */
    org.a.a.a_2<?, ?> getDao(Class<?> entityClass);

    void clear();
}
