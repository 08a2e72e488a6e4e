/*
 * Defines the greenDAO database schema for download tasks, which at version 1 has a single table,
 * backed by DownloadTaskDao. The constructor registers that DAO so that each new session can build
 * it from the shared config map. The open helpers create the table on a fresh database.
 * DevOpenHelper handles a version change by dropping and recreating the table, which deletes every
 * stored row.
 */
package com.valbelor.framework.downloader.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DownloadDaoMaster extends AbstractDaoMaster {
	/**
	 * Passed to the open helper. Raising it makes an existing database go through onUpgrade, which
	 * in DevOpenHelper wipes all tasks.
	 */
	public static final int SCHEMA_VERSION = 1;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(Database db, boolean ifNotExists) {
		DownloadTaskDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(Database db, boolean ifExists) {
		DownloadTaskDao.dropTable(db, ifExists);
	}

	/**
	 * WARNING: Drops all table on Upgrade!
	 * Convenience method using a {@link DevOpenHelper}.
	 */
	public static DownloadDaoSession newSession(Context context, String name) {
		// Opening through DevOpenHelper means a schema version change on disk drops all saved
		// download tasks before the session is returned.
		Database db = new DevOpenHelper(context, name).getWritableDb();
		DownloadDaoMaster master = new DownloadDaoMaster(db);
		return master.newSession();
	}

	public DownloadDaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	public DownloadDaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		// Registration puts a DaoConfig for the table into daoConfigMap, and each session clones
		// it. Without this call, DownloadDaoSession would find no config for DownloadTaskDao.
		registerDaoClass(DownloadTaskDao.class);
	}

	@Override
	public DownloadDaoSession newSession() {
		// Defaults to a per-session identity scope, so repeated loads of the same key within one
		// session return the same cached entity.
		return new DownloadDaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DownloadDaoSession newSession(IdentityScopeType type) {
		return new DownloadDaoSession(db, type, daoConfigMap);
	}

	/**
	 * Calls createAllTables in onCreate.
	 */
	public static abstract class OpenHelper extends DatabaseOpenHelper {
		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		public OpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version "
					+ SCHEMA_VERSION);
			// Creates the table without IF NOT EXISTS, because onCreate runs only when the
			// database has no schema yet.
			createAllTables(db, false);
		}
	}

	/** WARNING: Drops all table on Upgrade! */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		public DevOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion
					+ " to " + newVersion + " by dropping all tables");
			// The order matters: the table is dropped first so that onCreate can recreate it
			// without a name clash. All existing rows are lost.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

}
