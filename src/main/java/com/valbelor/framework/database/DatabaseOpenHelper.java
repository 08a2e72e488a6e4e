/*
 * Opens the framework database for greenDAO using the DownloadDaoMaster schema. A new file gets
 * all tables created. A version change drops every table and creates them again, so stored rows
 * are lost on upgrade.
 */
package com.valbelor.framework.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valbelor.framework.downloader.bean.DownloadDaoMaster;
import com.valbelor.framework.utils.log.Logger;

import org.greenrobot.greendao.database.Database;

public class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
    /**
     * Changing this value makes onUpgrade run on existing installs, which wipes their data.
     */
    public static final int VERSION = 1;  // 当数据库表增加或删除时请将此版本增加1

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, VERSION);
    }

    public DatabaseOpenHelper(Context context, String name) {
        super(context, name, VERSION);
    }

    @Override
    public void onCreate(Database db) {
        Logger.getInstance().debug("greenDAO Creating tables for schema version " + VERSION);
        // The second argument, false, means the tables are created without IF NOT EXISTS, which is
        // fine on a fresh file.
        DownloadDaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger.getInstance().debug("greenDAO Upgrading schema from version " + oldVersion + "" + newVersion + " by dropping all tables");
        // The second argument, true, adds IF EXISTS, so dropping a table that is missing does not
        // fail.
        DownloadDaoMaster.dropAllTables(db, true);
        // Creating the tables again after dropping them leaves the current schema in place, with
        // no rows.
        onCreate(db);
    }
}
