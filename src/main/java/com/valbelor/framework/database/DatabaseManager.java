package com.valbelor.framework.database;

import com.valbelor.framework.AppUtils;
import com.valbelor.framework.database.dao.AbstractDao;
import com.valbelor.framework.session.SessionProvider;
import com.valbelor.framework.downloader.bean.DownloadTask;
import com.valbelor.framework.utils.log.Logger;

/**
 * <p>对数据库相关操作的管理类</p>
 *
 * @see com.valbelor.framework.database.dao.AbstractDao
 */
public class DatabaseManager extends AbstractDao {
    private org.a.a.d.a_2 database = null;

    public static DatabaseManager INSTANCE = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected void setDaoSession(SessionProvider daoSession) {
        super.daoSession = daoSession;
    }

    @Override
    protected void initialize() {
        if (database != null) {
            database.f();
        }
    }

    @Override
    protected synchronized boolean isDatabaseReady() {
        if (null == super.daoSession) {
            try {
                database = new DatabaseOpenHelper(AppUtils.getContext(), "framework_db").a();
                FrameworkDaoMaster daoMaster = new FrameworkDaoMaster(database);
                FrameworkDaoSession newSession = daoMaster.newSession2();
                this.setDaoSession(newSession);
            } catch (Throwable t) {
                Logger.getInstance().error(t);
                return false;
            }
        }
        return true;
    }


    public void dropTables() {
        this.deleteAll2(DownloadTask.class);
    }
}
