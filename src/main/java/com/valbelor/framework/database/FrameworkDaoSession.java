/*
 * Lets the generated download DAO session act as a SessionProvider for DatabaseManager. DAO lookup
 * passes straight through to the generated session, and clearing only empties its identity scope
 * of cached entities.
 */
package com.valbelor.framework.database;

import com.valbelor.framework.session.SessionProvider;
import com.valbelor.framework.downloader.bean.DownloadDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class FrameworkDaoSession extends DownloadDaoSession implements SessionProvider {
    public FrameworkDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
    }

    @Override
    public AbstractDao getDao(Class<? extends Object> clazz) {
        return super.getDao(clazz);
    }

    @Override
    public void clear() {
        // Only cached entity instances are dropped; rows in the database are not touched.
        this.clearIdentityScope();
    }
}
