package com.valbelor.framework.database;

import android.database.sqlite.SQLiteDatabase;

import com.valbelor.framework.downloader.bean.DownloadDaoMaster;
import com.valbelor.framework.downloader.bean.DownloadDaoSession;

public class FrameworkDaoMaster extends DownloadDaoMaster {
    public FrameworkDaoMaster(SQLiteDatabase db) {
        super(db);
    }

    public FrameworkDaoMaster(org.a.a.d.a_2 db) {
        super(db);
    }

    public FrameworkDaoSession newSession2() {
        return new FrameworkDaoSession(this.b, org.a.a.e.d_2.Session, this.d);
    }

    @Override
    public FrameworkDaoSession newSession(org.a.a.e.d_2 type) {
        return new FrameworkDaoSession(this.b, type, this.d);
    }

    @Override
    public org.a.a.c_2 b() {
        return newSession2();
    }

    @Override
    public DownloadDaoSession newSession() {
        return newSession2();
    }

    @Override
    public org.a.a.c_2 b(org.a.a.e.d_2 type) {
        return newSession(type);
    }
}
