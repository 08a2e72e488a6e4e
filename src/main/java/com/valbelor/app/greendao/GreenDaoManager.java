/*
 * Opens the app database lazily and holds one eager singleton around it. The first isDatabaseReady
 * call opens "app_db" through DevOpenHelper and creates a session. It then stores that session in
 * BaseDaoManager's daoSession field, which every later call checks. If opening throws, the error
 * is logged, false is returned and daoSession stays null, so the next call tries again.
 */
package com.valbelor.app.greendao;

import com.valbelor.framework.AppUtils;
import com.valbelor.framework.database.dao.BaseDaoManager;
import com.valbelor.framework.session.SessionProvider;
import com.valbelor.framework.utils.log.Logger;

import org.greenrobot.greendao.database.Database;

/**
 * The app's own database ("app_db", tables of AppDaoMaster), opened on first use; the queries and
 * writes are BaseDaoManager's.
 */
public class GreenDaoManager extends BaseDaoManager {
    private static final GreenDaoManager INSTANCE = new GreenDaoManager();
    /**
     * Kept only so initialize can close it. Queries go through the session.
     */
    private Database database = null;

    private GreenDaoManager() {
    }

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected void setDaoSession(SessionProvider daoSession) {
        // Writes the inherited field, which isDatabaseReady uses as its "already open" flag.
        super.daoSession = daoSession;
    }

    @Override
    protected void initialize() {
        // Null until the first successful open, so the close is skipped before then.
        if (database != null) {
            database.close();
        }
    }

    @Override
    protected synchronized boolean isDatabaseReady() {
        if (null == super.daoSession) {
            try {
                // getWritableDb runs onCreate or onUpgrade as needed. Any exception from that,
                // including one thrown by the DDL, is caught below.
                database = new AppDaoMaster.DevOpenHelper(AppUtils.getContext(), "app_db").getWritableDb();
                setDaoSession(new AppDaoMaster(database).newSession());
            } catch (Throwable t) {
                Logger.getInstance().error(t);
                return false;
            }
        }
        return true;
    }

}
