/*
 * Shared singleton that opens the "framework_db" database lazily and hands its session to
 * BaseDaoManager. The first isDatabaseReady call opens a writable database through
 * DatabaseOpenHelper, wraps it in a FrameworkDaoMaster and stores the resulting
 * FrameworkDaoSession as the base class's daoSession. Later calls find the session set and return
 * true at once. initialize closes the database handle kept in the database field.
 */
package com.valbelor.framework.database;

import com.valbelor.framework.AppUtils;
import com.valbelor.framework.database.dao.BaseDaoManager;
import com.valbelor.framework.session.SessionProvider;
import com.valbelor.framework.downloader.bean.DownloadTask;
import com.valbelor.framework.utils.log.Logger;

import org.greenrobot.greendao.database.Database;

/**
 * <p>对数据库相关操作的管理类</p>
 *
 * @see com.valbelor.framework.database.dao.BaseDaoManager
 */
public class DatabaseManager extends BaseDaoManager {
    /**
     * Kept only so initialize can close the connection that isDatabaseReady opened.
     */
    private Database database = null;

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
            database.close();
        }
    }

    @Override
    protected synchronized boolean isDatabaseReady() {
        // The check and open run under the method's lock, so two threads cannot both open the
        // database.
        if (null == super.daoSession) {
            try {
                // getWritableDb runs DatabaseOpenHelper's onCreate or onUpgrade when the file is
                // new or its version differs.
                database = new DatabaseOpenHelper(AppUtils.getContext(), "framework_db").getWritableDb();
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
        // DownloadTask is the only entity class passed to deleteAll here.
        this.deleteAll(DownloadTask.class);
    }
}
