/*
 * Extends the generated download DAO master so that every session it creates is a
 * FrameworkDaoSession, which implements SessionProvider. All newSession overloads build the
 * session from the same database and DAO config map.
 */
package com.valbelor.framework.database;

import android.database.sqlite.SQLiteDatabase;

import com.valbelor.framework.downloader.bean.DownloadDaoMaster;
import com.valbelor.framework.downloader.bean.DownloadDaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class FrameworkDaoMaster extends DownloadDaoMaster {
    public FrameworkDaoMaster(SQLiteDatabase db) {
        super(db);
    }

    public FrameworkDaoMaster(Database db) {
        super(db);
    }

    public FrameworkDaoSession newSession2() {
        // Uses the Session identity scope, so loaded entities are cached per session until it is
        // cleared.
        return new FrameworkDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public FrameworkDaoSession newSession(IdentityScopeType type) {
        return new FrameworkDaoSession(this.db, type, this.daoConfigMap);
    }

    @Override
    public DownloadDaoSession newSession() {
        // The declared type is DownloadDaoSession, but the object is a FrameworkDaoSession.
        // DatabaseManager calls newSession2 to get the subtype without a cast.
        return newSession2();
    }
}
