/*
 * Sets up the app's greenDAO schema. The constructor registers SendFriendBeanDao's config under
 * the schema version, and newSession hands that config map to a new AppDaoSession that builds the
 * actual DAO. The static create and drop helpers run the DDL for every registered table.
 * DevOpenHelper ties them to SQLite's open lifecycle: it creates all tables when the database file
 * is new, and when the stored version differs from SCHEMA_VERSION it drops every table and creates
 * them again. Any new entity has to be added in the constructor, the create helper and the drop
 * helper, and the version raised, or its table will not exist.
 */
package com.valbelor.app.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valbelor.app.timecard.model.SendFriendBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's DAOs (schema version 1): knows all DAOs.
 */
public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * Stored in the database file. Opening a file stored with a different number sends
     * DevOpenHelper through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true the DDL tolerates an existing table. With false, creation fails if
        // the table is already present.
        SendFriendBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SendFriendBeanDao.dropTable(db, ifExists);
    }

    public AppDaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public AppDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Builds the DaoConfig held in daoConfigMap. Every session later clones its config from
        // there.
        registerDaoClass(SendFriendBeanDao.class);
    }

    @Override
    public AppDaoSession newSession() {
        // The default session uses Session identity scope, so within one session a row loaded
        // twice yields the same object.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AppDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is fine here because onCreate runs only on a database with no tables
            // yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion
                    + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the drop does not fail on a table that is missing. Tables are
            // dropped before onCreate so the create step starts empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
