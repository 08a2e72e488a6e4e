/*
 * Lets managers fetch DAOs by entity class and clear the session.
 */
package com.valbelor.framework.session;

import org.greenrobot.greendao.AbstractDao;

public interface SessionProvider {

    /**
     * 获取数据库操作类
     */
    AbstractDao getDao(Class<?> entityClass);

    void clear();
}
