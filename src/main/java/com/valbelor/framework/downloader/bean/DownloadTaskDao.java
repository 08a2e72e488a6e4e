/*
 * Maps DownloadTask objects to rows of the DOWNLOAD_TASK SQLite table through greenDAO. greenDAO
 * calls these hooks to create the table, to bind an entity into an insert or update statement, and
 * to rebuild an entity from a cursor row. Three lists must keep the same column order: the
 * Properties ordinals, the CREATE TABLE column list, and the one-based bind indexes, which run one
 * above the ordinals. The ranges field is stored as text through rangesConverter. The string task
 * id is the primary key, so SQLite row ids play no part in identity.
 */
package com.valbelor.framework.downloader.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_TASK", keyed by the task id.
 */
public class DownloadTaskDao extends AbstractDao<DownloadTask, String> {

	/**
	 * Table name for queries; createTable and dropTable spell it out literally, so a rename has to
	 * change all three.
	 */
	public static final String TABLENAME = "DOWNLOAD_TASK";

	/**
	 * Properties of entity DownloadTask.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 and the only primary-key property; readKey and readEntity read it at cursor
		 * offset plus 0.
		 */
		public final static Property TaskId = new Property(0, String.class, "taskId", true, "TASK_ID");
		public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
		public final static Property Url = new Property(2, String.class, "url", false, "URL");
		public final static Property DownloadUrl = new Property(3, String.class, "downloadUrl", false, "DOWNLOAD_URL");
		public final static Property SavePath = new Property(4, String.class, "savePath", false, "SAVE_PATH");
		public final static Property FilePath = new Property(5, String.class, "filePath", false, "FILE_PATH");
		public final static Property FileName = new Property(6, String.class, "fileName", false, "FILE_NAME");
		public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
		public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
		public final static Property ImageUrl = new Property(9, String.class, "imageUrl", false, "IMAGE_URL");
		public final static Property Priority = new Property(10, int.class, "priority", false, "PRIORITY");
		/**
		 * The boolean properties are stored as NOT NULL INTEGER columns holding 0 or 1.
		 */
		public final static Property AutoStart = new Property(11, boolean.class, "autoStart", false, "AUTO_START");
		public final static Property Resumable = new Property(12, boolean.class, "resumable", false, "RESUMABLE");
		public final static Property ShowNotification = new Property(13, boolean.class, "showNotification", false, "SHOW_NOTIFICATION");
		public final static Property State = new Property(14, int.class, "state", false, "STATE");
		public final static Property TotalSize = new Property(15, long.class, "totalSize", false, "TOTAL_SIZE");
		public final static Property CompletedSize = new Property(16, long.class, "completedSize", false, "COMPLETED_SIZE");
		/**
		 * Only property stored through a converter; its column holds whatever text
		 * RangeArrayConverter produces.
		 */
		public final static Property Ranges = new Property(17, String.class, "ranges", false, "RANGES");
	}

	/**
	 * One converter instance serves every bind and every read made by this DAO.
	 */
	private final RangeArrayConverter rangesConverter = new RangeArrayConverter();

	public DownloadTaskDao(DaoConfig config) {
		super(config);
	}

	public DownloadTaskDao(DaoConfig config, DownloadDaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
		// against an existing table does nothing instead of raising an SQL error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK\" (" + //
				"\"TASK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: taskId
				"\"TYPE\" INTEGER NOT NULL ," + // 1: type
				"\"URL\" TEXT," + // 2: url
				"\"DOWNLOAD_URL\" TEXT," + // 3: downloadUrl
				"\"SAVE_PATH\" TEXT," + // 4: savePath
				"\"FILE_PATH\" TEXT," + // 5: filePath
				"\"FILE_NAME\" TEXT," + // 6: fileName
				"\"TITLE\" TEXT," + // 7: title
				"\"DESCRIPTION\" TEXT," + // 8: description
				"\"IMAGE_URL\" TEXT," + // 9: imageUrl
				"\"PRIORITY\" INTEGER NOT NULL ," + // 10: priority
				"\"AUTO_START\" INTEGER NOT NULL ," + // 11: autoStart
				"\"RESUMABLE\" INTEGER NOT NULL ," + // 12: resumable
				"\"SHOW_NOTIFICATION\" INTEGER NOT NULL ," + // 13: showNotification
				"\"STATE\" INTEGER NOT NULL ," + // 14: state
				"\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 15: totalSize
				"\"COMPLETED_SIZE\" INTEGER NOT NULL ," + // 16: completedSize
				"\"RANGES\" TEXT);"); // 17: ranges
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		// With ifExists false, dropping a table that is not there makes execSQL fail.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, DownloadTask entity) {
		// Clearing first matters because bindString skips null values; a null field then binds as
		// SQL NULL rather than keeping the previous entity's value.
		stmt.clearBindings();
		bindString(stmt, 1, entity.taskId);
		stmt.bindLong(2, entity.type);
		bindString(stmt, 3, entity.url);
		bindString(stmt, 4, entity.downloadUrl);
		bindString(stmt, 5, entity.savePath);
		bindString(stmt, 6, entity.filePath);
		bindString(stmt, 7, entity.fileName);
		bindString(stmt, 8, entity.title);
		bindString(stmt, 9, entity.description);
		bindString(stmt, 10, entity.imageUrl);
		stmt.bindLong(11, entity.priority);
		// Booleans become 1 or 0, which readEntity turns back with getShort(...) != 0.
		stmt.bindLong(12, entity.autoStart ? 1L : 0L);
		stmt.bindLong(13, entity.resumable ? 1L : 0L);
		stmt.bindLong(14, entity.showNotification ? 1L : 0L);
		stmt.bindLong(15, entity.state);
		stmt.bindLong(16, entity.totalSize);
		stmt.bindLong(17, entity.completedSize);
		// Index 18 is property ordinal 17; if the converter returns null, nothing is bound and the
		// column is stored as NULL.
		bindString(stmt, 18, rangesConverter.convertToDatabaseValue(entity.ranges));
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, DownloadTask entity) {
		stmt.clearBindings();
		bindString(stmt, 1, entity.taskId);
		stmt.bindLong(2, entity.type);
		bindString(stmt, 3, entity.url);
		bindString(stmt, 4, entity.downloadUrl);
		bindString(stmt, 5, entity.savePath);
		bindString(stmt, 6, entity.filePath);
		bindString(stmt, 7, entity.fileName);
		bindString(stmt, 8, entity.title);
		bindString(stmt, 9, entity.description);
		bindString(stmt, 10, entity.imageUrl);
		stmt.bindLong(11, entity.priority);
		stmt.bindLong(12, entity.autoStart ? 1L : 0L);
		stmt.bindLong(13, entity.resumable ? 1L : 0L);
		stmt.bindLong(14, entity.showNotification ? 1L : 0L);
		stmt.bindLong(15, entity.state);
		stmt.bindLong(16, entity.totalSize);
		stmt.bindLong(17, entity.completedSize);
		bindString(stmt, 18, rangesConverter.convertToDatabaseValue(entity.ranges));
	}

	private static void bindString(DatabaseStatement stmt, int index, String value) {
		if (value != null) {
			stmt.bindString(index, value);
		}
	}

	private static void bindString(SQLiteStatement stmt, int index, String value) {
		if (value != null) {
			stmt.bindString(index, value);
		}
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.getString(offset + 0);
	}

	@Override
	public DownloadTask readEntity(Cursor cursor, int offset) {
		DownloadTask entity = new DownloadTask();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, DownloadTask entity, int offset) {
		// Each column is read at offset plus its property ordinal, where offset is the first
		// column of this entity in the cursor row. taskId and the primitive columns are NOT NULL,
		// so they are read without a null check.
		entity.taskId = cursor.getString(offset + 0);
		entity.type = cursor.getInt(offset + 1);
		entity.url = readString(cursor, offset + 2);
		entity.downloadUrl = readString(cursor, offset + 3);
		entity.savePath = readString(cursor, offset + 4);
		entity.filePath = readString(cursor, offset + 5);
		entity.fileName = readString(cursor, offset + 6);
		entity.title = readString(cursor, offset + 7);
		entity.description = readString(cursor, offset + 8);
		entity.imageUrl = readString(cursor, offset + 9);
		entity.priority = cursor.getInt(offset + 10);
		entity.autoStart = cursor.getShort(offset + 11) != 0;
		entity.resumable = cursor.getShort(offset + 12) != 0;
		entity.showNotification = cursor.getShort(offset + 13) != 0;
		entity.state = cursor.getInt(offset + 14);
		entity.totalSize = cursor.getLong(offset + 15);
		entity.completedSize = cursor.getLong(offset + 16);
		// The text column, or null when the column is NULL, goes back through the converter.
		entity.ranges = rangesConverter.convertToEntityProperty(readString(cursor, offset + 17));
		// downloadedBytes and totalBytes have no columns of their own; every load starts them from
		// the stored completedSize and totalSize.
		entity.downloadedBytes = entity.completedSize;
		entity.totalBytes = entity.totalSize;
	}

	private static String readString(Cursor cursor, int index) {
		// Nullable text columns are checked first so that SQL NULL comes back as Java null.
		return cursor.isNull(index) ? null : cursor.getString(index);
	}

	@Override
	protected final String updateKeyAfterInsert(DownloadTask entity, long rowId) {
		// The key is the taskId the caller supplies, so the row id returned by the insert is
		// ignored.
		return entity.taskId;
	}

	@Override
	public String getKey(DownloadTask entity) {
		// A null entity gives a null key instead of throwing.
		return entity != null ? entity.taskId : null;
	}

	@Override
	public boolean hasKey(DownloadTask entity) {
		// Unlike getKey, this dereferences the entity, so a null entity throws
		// NullPointerException.
		return entity.taskId != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
