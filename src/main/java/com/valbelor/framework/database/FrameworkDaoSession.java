package com.valbelor.framework.database;

import com.valbelor.framework.session.SessionProvider;
import com.valbelor.framework.downloader.bean.DownloadDaoSession;

import java.util.Map;

public class FrameworkDaoSession extends DownloadDaoSession implements SessionProvider {
    public FrameworkDaoSession(org.a.a.d.a_2 db, org.a.a.e.d_2 type, Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.f.a_2> daoConfigMap) {
        super(db, type, daoConfigMap);
    }

    @Override
    public org.a.a.a_2<?, ?> getDao(Class<? extends Object> clazz) {
        return super.e(clazz);
    }

    @Override
    public void clear() {
        this.clearIdentityScope();
    }
}
