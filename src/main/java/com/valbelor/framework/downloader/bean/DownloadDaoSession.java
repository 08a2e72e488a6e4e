/*
 * Holds one DownloadTaskDao for a database session. It builds the DAO from its own copy of the
 * master's config, using the identity scope type it is given, and registers the DAO for
 * DownloadTask entities.
 */
package com.valbelor.framework.downloader.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DownloadDaoSession extends AbstractDaoSession {

	private final DownloadTaskDao downloadTaskDao;

	private final DaoConfig downloadTaskDaoConfig;

	public DownloadDaoSession(Database db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// The config is cloned so that this session's identity scope is not shared with other
		// sessions created from the same master.
		downloadTaskDaoConfig = daoConfigMap.get(DownloadTaskDao.class).clone();
		downloadTaskDaoConfig.initIdentityScope(type);

		downloadTaskDao = new DownloadTaskDao(downloadTaskDaoConfig, this);

		registerDao(DownloadTask.class, downloadTaskDao);
	}

	/**
	 * Drops the cached entities, so later loads read fresh rows from the database instead of
	 * returning stale objects.
	 */
	public void clearIdentityScope() {
		downloadTaskDaoConfig.clearIdentityScope();
	}

	public DownloadTaskDao getDownloadTaskDao() {
		return downloadTaskDao;
	}

}
