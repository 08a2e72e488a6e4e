/*
 * Maps SendFriendBean to a three-column table for the greenDAO framework. The column order, 0 id,
 * 1 name and 2 phone, must match in Properties, createTable, both bindValues methods (where bind
 * indexes are one higher) and the read methods (where columns sit at offset plus ordinal). Adding
 * or reordering a column means changing all of these together. Null fields are stored as SQL NULL
 * and read back as null.
 */
package com.valbelor.app.timecard.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valbelor.app.greendao.AppDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEND_FRIEND_BEAN", keyed by the entity id.
 */
public class SendFriendBeanDao extends AbstractDao<SendFriendBean, Long> {

    public static final String TABLENAME = "SEND_FRIEND_BEAN";

    /**
     * Properties of entity SendFriendBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps to "_id"; the other columns use upper-case names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
    }

    public SendFriendBeanDao(DaoConfig config) {
        super(config);
    }

    public SendFriendBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so an insert with a null id gets a new
        // row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_FRIEND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT);"); // 2: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_FRIEND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SendFriendBean entity) {
        // Clearing first means a null field leaves its parameter NULL instead of keeping the
        // previous entity's value on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the property ordinal.
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SendFriendBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the entity's first column in the cursor row, so the key is read from offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SendFriendBean readEntity(Cursor cursor, int offset) {
        // Each null column stays null instead of becoming 0 or an empty string.
        return new SendFriendBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // phone
        );
    }

    @Override
    public void readEntity(Cursor cursor, SendFriendBean entity, int offset) {
        // Fills an existing entity in place using the same column positions as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SendFriendBean entity, long rowId) {
        // The SQLite row id becomes the entity id; after an insert that returns row id 42, getId()
        // gives 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SendFriendBean entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SendFriendBean entity) {
        // Expects a non-null entity; a null id means the entity is not stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Stored rows can be updated in place by their key.
        return true;
    }

}
